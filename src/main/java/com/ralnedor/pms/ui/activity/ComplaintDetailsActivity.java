/*
 * Shows one complaint work order and lets staff assign it, handle it themselves, record its result
 * or accept it, using three panels that slide up from the bottom of the screen. initData reads the
 * order from the intent extras, or fetches it by id through loadRepairDetail when the house flag
 * is "2" or "3". refreshStatusView then picks the detail sections, action buttons and auto-opened
 * panel from the order's status. Panels rest off-screen, translated down by the screen height.
 * openTranslatAnim slides one in behind a half-transparent mask, and currentTab records which one
 * so resetTranslatPanel can slide it back. The three submit methods post JSON through
 * AbHttpManager; on a "200" status code they post an EventBus refresh event and finish the
 * activity.
 */
package com.ralnedor.pms.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.RepairCleaningList;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * initData, refreshStatusView and the submit methods all use the view fields set in initView, so
 * initView must have run before any of them.
 */
public class ComplaintDetailsActivity extends BaseActivity {
    /**
     * Holds TAB_ASSIGN, TAB_FINISH, TAB_ACCEPT or "". It is set just before a panel opens and
     * cleared when one closes, and resetTranslatPanel reads it to know which panel to slide away.
     */
    private String currentTab = "";//记录当前打开的TAB
    private RelativeLayout detailItem;//订单详情
    private RelativeLayout assignItem;//指派项目
    private RelativeLayout finishItem;//完工详情
    private RelativeLayout acceptItem;//验收项目
    private LinearLayout stateLayout;//图标底部背景
    private ImageView headImage;//图标
    private TextView tvStatus, tvCustomerName, tvUrgency, tvPhone, tvAddress, tvFeedback, tvAssign, tvFinish, tvAccept;//状态、姓名、紧急程度、手机号、地址、反馈、指派、完工、验收
    private TextView tvCheckName, tvCheckPhone, tvCheckTime, tvCheckRemark, tvCheckDoneTime;//验收人、手机、验收时间、更多描述、验收后的时间
    private TextView tvFinishName, tvFinishPhone, tvFinishTime, tvFinishAppointTime, tvFinishResult;//完工人、完工电话、完工时间、预约时间、完工反馈
    private TextView tvAssignName, tvAssignPhone, tvAssignTime, tvAssignRemark;//指派人、指派手机、指派时间、指派备注
    private TextView tvApplyTime;//申请时间
    private RelativeLayout gradeItem;//评价项目
    private TextView tvGradeTime, tvGradeFeedback;//评价时间和评价反馈
    private RatingBar gradeRating;//评价星星
    private PhotoHorizontalScrollView repairPhotos, finishPhotos, complaintPhotos;//报修图片、完工图片、投诉处理图片
    /**
     * Comes from the "repairCleaningList" parcel extra, or is replaced by the server result in
     * loadRepairDetail. Its id is what every submit method sends as "id".
     */
    private RepairCleaningList repairInfo;//申请详情的对象信息
    /**
     * Stays "" unless the "ishouseInfo" extra is present. "2" or "3" makes initData fetch the
     * order. After a successful submit, a non-empty value other than "3" posts the
     * "houseRepaicCleaningDetailsInfo" event.
     */
    private String houseInfo = "";//来自房屋详情的标记
    /**
     * refreshStatusView renders nothing unless this equals "3". When houseInfo is empty, a
     * successful submit posts "rentComplaintInfo" only for "3". getStringExtra can set it to null
     * when the extra is missing.
     */
    private String bjWxBjFlag = "";
    /**
     * Sent as "id" in the COMPLAINT_DETAIL request; it is only used when the order is fetched
     * rather than passed in.
     */
    private String prId = "";//要加载的工单id

    private View chooseBackground;//弹出面板时的背景遮罩
    private RelativeLayout complaintPanel;//整个完工工单大布局
    private EditText complaintInput;//投诉处理结果的说明输入框
    private ImageView complaintVoice;//投诉语音输入
    private TextView complaintSubmit;//投诉提交按钮

    private RelativeLayout assignPanel;//整个指派工单大布局
    private TextView tabAssignButton;//处理界面的指派button，为了切换背景色
    private TextView tabHandleButton;//处理界面的处理button，为了切换背景色
    private LinearLayout yesNoLayout, dispatchLayout, assignLayout;//指派和自己处理时，打开整个LayoutView，yesNoLayout为了隐藏是否重大决定View
    private ImageView yesNoIcon, voiceDispatchIcon, voiceAssignIcon, voiceAcceptIcon;//yesNoIcon为选中与未选中的图标，voiceDispatchIcon为了语音输入指派人员的备注，voiceAssignIcon为了语音输入自己处理的备注，voiceAcceptIcon为了语音输入验收内容
    private EditText dispatchRemarkInput, dispatchInput;//指派和自己处理的文字输入框，一个为自己处理中文字输入，一个为指派人员文字输入
    private TextView tvChoosePerson, tvDispatchSubmit;//选择人员和指派或处理的提交按钮
    private PhotoHorizontalScrollView dispatchPhotos;//自己处理时的上传图片组件
    /**
     * Selects both the submit branch in onClick and the endpoint and fields in submitDispatch. It
     * is set by the two tab buttons and reset to "1" by the cancel-order flow.
     */
    private String dispatchMode = "1";//指派还是处理,指派为1处理为2

    private RelativeLayout acceptPanel;//整个验收工单大布局
    private EditText acceptInput;//通过的输入内容
    private TextView tvCancelOrder, tvAcceptSubmit;//取消订单和验收通过按钮

    /**
     * Toggled by the yes/no row. submitDispatch sends "degree" from it in both modes, even though
     * the row is hidden in mode "2", so the value last chosen in assign mode carries over.
     */
    private boolean degreeNormal = true;//true时提交的degree为1，否则为2
    /**
     * Set only from the request-code-5 result. It is kept across later picks and panel openings
     * until a new result replaces it, and assign mode refuses to submit while it is null or has no
     * id.
     */
    private Personnel selectedStaff = null;//选择指派的员工对象

    /**
     * titleName and addStatusBarView come from BaseActivity; the status bar view is inserted above
     * the custom title area.
     */
    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("工单详情");
    }

    /**
     * Each key event the base class routes here closes the screen; nothing is checked about which
     * key it was.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 match the AlbumUtils.start calls in initOnClickListener: 1 adds photos
        // to the complaint panel and 2 to the self-handle panel. Code 5 matches the
        // SelectPersonActivity request.
        if (requestCode == 1) {
            complaintPhotos.addPhotos(AlbumUtils.getUriList(resultCode, data));
        } else if (requestCode == 2) {
            dispatchPhotos.addPhotos(AlbumUtils.getUriList(resultCode, data));
        } else {
            try {
                if (requestCode == 5) {
                    // The picker's result must carry a "bundle" extra holding "staffInfo"; a
                    // cancelled pick returns no data and leaves the previous selection untouched.
                    if (data != null && data.getBundleExtra("bundle") != null && data.getBundleExtra("bundle").get("staffInfo") != null) {
                        // If "staffInfo" is not a Personnel, the ClassCastException lands in the
                        // catch below and shows the toast instead.
                        selectedStaff = (Personnel) data.getBundleExtra("bundle").get("staffInfo");
                        // The staff object is kept even when its nickname is empty; only the label
                        // update is skipped.
                        if (StringUtil.isNotEmpty(selectedStaff.getNickName())) {
                            tvChoosePerson.setText(selectedStaff.getNickName());
                        }
                    }
                }
            } catch (Exception e) {
                showToast("未获取到指派人信息");
            }
        }
    }

    /**
     * Inflates the layout into the base content area first, because every findViewById below
     * depends on it. The grade views bound here are looked up again by bindGradeInfo with the same
     * ids.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_complaint_details);
        detailItem = (RelativeLayout) findViewById(R.id.ll_atci_dclitem);
        tvApplyTime = (TextView) findViewById(R.id.tv_atci_dclsqtime);
        tvStatus = (TextView) findViewById(R.id.tv_atci_logo);

        stateLayout = (LinearLayout) findViewById(R.id.ll_atci_state);
        headImage = (ImageView) findViewById(R.id.iv_atci_head);
        tvCustomerName = (TextView) findViewById(R.id.tv_atci_dclname);
        tvPhone = (TextView) findViewById(R.id.tv_atci_dclphone);
        tvAddress = (TextView) findViewById(R.id.tv_atci_dcladdress);
        tvUrgency = (TextView) findViewById(R.id.tv_atci_dclurgency);
        tvFeedback = (TextView) findViewById(R.id.tv_atci_dclfankui);
        repairPhotos = (PhotoHorizontalScrollView) findViewById(R.id.rl_atci_dPhoto);

        assignItem = (RelativeLayout) findViewById(R.id.rl_atci_assignitem);
        tvAssignTime = (TextView) findViewById(R.id.tv_atci_assigntime);
        tvAssignName = (TextView) findViewById(R.id.tv_atci_assignname);
        tvAssignPhone = (TextView) findViewById(R.id.tv_atci_assignphone);
        tvAssignRemark = (TextView) findViewById(R.id.tv_atci_assignfankui);

        finishItem = (RelativeLayout) findViewById(R.id.rl_atci_wgitem);
        tvFinishTime = (TextView) findViewById(R.id.tv_atci_wgtime);
        tvFinishAppointTime = (TextView) findViewById(R.id.tv_atci_wgyytime);
        tvFinishName = (TextView) findViewById(R.id.tv_atci_wgname);
        tvFinishPhone = (TextView) findViewById(R.id.tv_atci_wgphone);
        tvFinishResult = (TextView) findViewById(R.id.tv_atci_wgfankui);
        finishPhotos = (PhotoHorizontalScrollView) findViewById(R.id.psv_atci_photos);

        acceptItem = (RelativeLayout) findViewById(R.id.rl_atci_ysitem);
        tvCheckTime = (TextView) findViewById(R.id.tv_atci_ystime);
        tvCheckName = (TextView) findViewById(R.id.tv_atci_ysname);
        tvCheckPhone = (TextView) findViewById(R.id.tv_atci_ysphone);
        tvCheckDoneTime = (TextView) findViewById(R.id.tv_atci_ysyytime);
        tvCheckRemark = (TextView) findViewById(R.id.tv_atci_ysfankui);

        tvFinish = (TextView) findViewById(R.id.tv_atci_wancheng);
        tvAssign = (TextView) findViewById(R.id.tv_atci_zhipai);
        tvAccept = (TextView) findViewById(R.id.tv_atci_yanshou);

        chooseBackground = findViewById(R.id.v_atci_choose_background);//半黑色遮罩

        gradeItem = (RelativeLayout) findViewById(R.id.rl_arc_pjitem);//评价项目
        tvGradeTime = (TextView) findViewById(R.id.tv_arc_pjtime);//评价时间
        gradeRating = (RatingBar) findViewById(R.id.rb_arc_pfxx);//评价星星
        tvGradeFeedback = (TextView) findViewById(R.id.tv_arc_pjfankui);//评价反馈

        complaintPanel = (RelativeLayout) findViewById(R.id.rl_dwtsc_tosuall);
        LinearLayout complaintLayout = (LinearLayout) findViewById(R.id.ll_dwtsc_tsbuju);
        complaintInput = (EditText) findViewById(R.id.et_dwtsc_clbzsr);//投诉输入的框
        complaintVoice = (ImageView) findViewById(R.id.rl_dwtsc_clyuyin);
        complaintPhotos = (PhotoHorizontalScrollView) findViewById(R.id.psv_dwtsc_photos);
        complaintSubmit = (TextView) findViewById(R.id.tv_dwtsc_clsubmit);


        assignPanel = (RelativeLayout) findViewById(R.id.rl_dcah_zpbuju);
        LinearLayout assignContentLayout = (LinearLayout) findViewById(R.id.ll_dcah_tsbuju);
        tabAssignButton = (TextView) findViewById(R.id.tv_dcah_zhipai);
        tabHandleButton = (TextView) findViewById(R.id.tv_dcah_mychuli);
        yesNoLayout = (LinearLayout) findViewById(R.id.ll_dcah_yesnojj);
        yesNoIcon = (ImageView) findViewById(R.id.iv_dcah_yesnojj);
        ImageView cancelIcon = (ImageView) findViewById(R.id.iv_dcah_cloe);

        dispatchLayout = (LinearLayout) findViewById(R.id.ll_dcah_ziclitem);
        dispatchRemarkInput = (EditText) findViewById(R.id.et_dcah_ziclbeizu);
        voiceAssignIcon = (ImageView) findViewById(R.id.iv_dcah_ziclyy);
        dispatchPhotos = (PhotoHorizontalScrollView) findViewById(R.id.hsv_dcah_zjclshowphoto);

        assignLayout = (LinearLayout) findViewById(R.id.ll_dcah_assignview);
        tvChoosePerson = (TextView) findViewById(R.id.tv_dcah_choice_personnel);
        dispatchInput = (EditText) findViewById(R.id.et_dcah_zpbz);
        voiceDispatchIcon = (ImageView) findViewById(R.id.iv_dach_zpyy);
        tvDispatchSubmit = (TextView) findViewById(R.id.tv_dach_zpsubmit);


        acceptPanel = (RelativeLayout) findViewById(R.id.rl_dcc_tosuys);
        LinearLayout acceptContentLayout = (LinearLayout) findViewById(R.id.ll_dcc_tsysbuju);
        acceptInput = (EditText) findViewById(R.id.et_dcc_ysmore);
        voiceAcceptIcon = (ImageView) findViewById(R.id.iv_dcc_ysclyuyin);
        tvCancelOrder = (TextView) findViewById(R.id.tv_dcc_cancel_order);
        tvAcceptSubmit = (TextView) findViewById(R.id.tv_dcc_tsyssubmit);
    }

    /**
     * Every registered view routes to this activity's onClick, which dispatches on the view id, so
     * each view added here needs a matching case there.
     */
    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        chooseBackground.setOnClickListener(this);
        complaintSubmit.setOnClickListener(this);
        complaintVoice.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvAssign.setOnClickListener(this);
        tvAccept.setOnClickListener(this);

        tabAssignButton.setOnClickListener(this);
        tabHandleButton.setOnClickListener(this);
        yesNoLayout.setOnClickListener(this);
        tvChoosePerson.setOnClickListener(this);
        voiceDispatchIcon.setOnClickListener(this);
        voiceAssignIcon.setOnClickListener(this);
        voiceAcceptIcon.setOnClickListener(this);
        tvDispatchSubmit.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvAcceptSubmit.setOnClickListener(this);
        // Adding photos goes through isNetworkAvailable() before the album opens. The request code tells
        // onActivityResult which panel gets the pictures.
        complaintPhotos.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    AlbumUtils.builder().start(ComplaintDetailsActivity.this, 1);
                }
            }
        });
        dispatchPhotos.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    AlbumUtils.builder().start(ComplaintDetailsActivity.this, 2);
                }
            }
        });
    }

    /**
     * Detail photo strips are made display-only before any photos are bound into them.
     */
    @Override
    protected void initData() {
        finishPhotos.setIsCanAdd(false);
        repairPhotos.setIsCanAdd(false);
        // Any exception while reading extras is swallowed, leaving the fields with whatever the
        // assignments before the failure set. A missing "repairCleaningList" leaves repairInfo
        // null, and refreshStatusView then returns without drawing.
        try {
            Intent intent = getIntent();
            repairInfo = intent.getParcelableExtra("repairCleaningList");
            bjWxBjFlag = intent.getStringExtra("isBjWxBj");
            prId = intent.getStringExtra("prId");
            // Only overwritten when the extra exists, so houseInfo never becomes null and stays ""
            // by default.
            if (intent.getStringExtra("ishouseInfo") != null) {
                houseInfo = intent.getStringExtra("ishouseInfo");
            }
        } catch (Exception e) {
        }
        // Each panel is made VISIBLE but pushed down by the full screen height, which parks it
        // off-screen. openTranslatAnim later animates translationY from that same height back to
        // 0, so both places must use AppConfig.screenHeight.
        chooseBackground.setVisibility(View.GONE);
        assignPanel.setVisibility(View.VISIBLE);
        assignPanel.setTranslationY(AppConfig.screenHeight);

        chooseBackground.setVisibility(View.GONE);
        complaintPanel.setVisibility(View.VISIBLE);
        complaintPanel.setTranslationY(AppConfig.screenHeight);

        chooseBackground.setVisibility(View.GONE);
        acceptPanel.setVisibility(View.VISIBLE);
        acceptPanel.setTranslationY(AppConfig.screenHeight);


        // For example, houseInfo "1" or "" renders the parcelled order directly, while "2" or "3"
        // ignores the parcel and fetches the order by prId.
        if (StringUtil.isNotEmpty(houseInfo)) {
            if (!"2".equals(houseInfo) && !"3".equals(houseInfo)) {
                refreshStatusView();
            } else {
                loadRepairDetail();
            }
        } else {
            refreshStatusView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The "code" extra is chosen by house type: "1" when isJizhong is "1", else "2" when
            // isShared is "1", else "3". A house with isJizhong "0" and isShared "1" therefore
            // opens with code "2". Nothing happens without a house id.
            case R.id.tv_atci_dcladdress:
                HouseBean houseBean = repairInfo != null ? repairInfo.getHouse() : null;
                if (houseBean!=null&&StringUtil.isNotEmpty(houseBean.getId())) {
                    Bundle bundleParameter = new Bundle();
                    if (StringUtil.isNotEmpty(houseBean.getIsJizhong()) && houseBean.getIsJizhong().equals("1")) {
                        bundleParameter.putString("id", houseBean.getId());
                        bundleParameter.putString("code", "1");
                    } else if (StringUtil.isNotEmpty(houseBean.getIsShared()) && houseBean.getIsShared().equals("1")) {
                        bundleParameter.putString("id", houseBean.getId());
                        bundleParameter.putString("code", "2");
                    } else {
                        bundleParameter.putString("id", repairInfo.getHouse().getId());
                        bundleParameter.putString("code", "3");
                    }
                    startActivity(new Intent(context, HousingDetailsActivity.class).putExtras(bundleParameter).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }

                break;
            // Each action button waits 350 ms, the same length as every panel animation here,
            // before opening its panel. The isFinishing check skips the work if the activity
            // closed during the wait.
            case R.id.tv_atci_wancheng:
                MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        currentTab = TAB_FINISH;
                        openTranslatAnim(complaintPanel);
                    }
                });

                break;

            case R.id.tv_atci_zhipai:
                MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        currentTab = TAB_ASSIGN;
                        openTranslatAnim(assignPanel);
                    }
                });
                break;

            case R.id.tv_atci_yanshou:
                MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        currentTab = TAB_ACCEPT;
                        openTranslatAnim(acceptPanel);
                    }
                });


                break;
            // Tapping the mask closes whichever panel currentTab names; with no panel recorded it
            // does nothing.
            case R.id.v_atci_choose_background:
                resetTranslatPanel();
                break;
            // The result is only sent once hasNoPhotos() returns true; otherwise the user gets the
            // upload-in-progress toast and nothing is posted.
            case R.id.tv_dwtsc_clsubmit:
                if (!complaintPhotos.hasNoPhotos()) {
                    showToast("图片正在上传");
                } else {
                    // Network availability is checked before the permission key, and both must
                    // pass for the request to be built.
                    if (isNetworkAvailable() && Utils.havePermissions(true, "fq_zh_ts_wc")) {
                        submitComplaint(complaintPhotos.getPhotos());
                    }
                }

                break;
            // A new SpeechInputHelper is created on every tap, each bound to the input field it
            // should fill.
            case R.id.iv_dcc_ysclyuyin:
                new SpeechInputHelper(ComplaintDetailsActivity.this, acceptInput);//语音说的话显示到指定输入框
                break;
            case R.id.tv_dcc_tsyssubmit:
                if (isNetworkAvailable() && Utils.havePermissions(true, "fq_zh_ts_hy")) {
                    submitAccept();
                }
                break;
            case R.id.rl_dwtsc_clyuyin:
                new SpeechInputHelper(ComplaintDetailsActivity.this, complaintInput);//语音说的话显示到指定输入框
                break;
            case R.id.iv_dach_zpyy:
                new SpeechInputHelper(ComplaintDetailsActivity.this, dispatchInput);//语音说的话显示到指定输入框
                break;
            // Assign mode ("1") posts without photos. Handle mode ("2") first waits for photo
            // uploads like the complaint panel, then passes the list returned by
            // setPhotoTypes("125", "2") as picList. Any other dispatchMode value does nothing.
            case R.id.tv_dach_zpsubmit:
                if ("1".equals(dispatchMode)) {
                    if (isNetworkAvailable() && Utils.havePermissions(true, "fq_zh_ts_zp")) {
                        submitDispatch(null);
                    }
                } else if ("2".equals(dispatchMode)) {
                    if (!dispatchPhotos.hasNoPhotos()) {
                        showToast("图片正在上传");
                    } else {
                        if (isNetworkAvailable() && Utils.havePermissions(true, "fq_zh_ts_wc")) {
                            submitDispatch(dispatchPhotos.setPhotoTypes("125", "2"));
                        }
                    }
                }
                break;
            case R.id.iv_dcah_ziclyy:
                new SpeechInputHelper(ComplaintDetailsActivity.this, dispatchRemarkInput);//语音说的话显示到指定输入框
                break;
            case R.id.iv_tfour_back:
                goBack();
                break;
            // Switches the shared panel to assign mode: the yes/no row and staff picker show, the
            // self-handle inputs hide, and the two tab buttons swap text colour and background.
            case R.id.tv_dcah_zhipai:
                yesNoLayout.setVisibility(View.VISIBLE);//是否重大决定
                dispatchMode = "1";
                tabAssignButton.setTextColor(ColorUtil.getColor(R.color.white));//指派背景色
                tabAssignButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
                tabHandleButton.setTextColor(ColorUtil.getColor(R.color.green_up));//指派背景色
                tabHandleButton.setBackgroundResource(R.drawable.background_button_rightup_green);
                dispatchLayout.setVisibility(View.GONE);
                assignLayout.setVisibility(View.VISIBLE);
                break;
            // Switches to handle mode: the yes/no row and staff picker hide and the remark, voice
            // and photo inputs show.
            case R.id.tv_dcah_mychuli:
                yesNoLayout.setVisibility(View.GONE);//隐藏是否重大决定
                dispatchMode = "2";
                tabAssignButton.setTextColor(ColorUtil.getColor(R.color.green_up));//处理背景色
                tabAssignButton.setBackgroundResource(R.drawable.background_button_leftup_green);
                tabHandleButton.setTextColor(ColorUtil.getColor(R.color.white));//处理背景色
                tabHandleButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
                dispatchLayout.setVisibility(View.VISIBLE);
                assignLayout.setVisibility(View.GONE);
                break;
            // Flips degreeNormal and swaps the icon, so the icon shows "xuanzhong" exactly when
            // degreeNormal is true.
            case R.id.ll_dcah_yesnojj:
                if (degreeNormal) {
                    degreeNormal = false;
                    yesNoIcon.setImageResource(R.drawable.noxuanzhong);
                } else {
                    degreeNormal = true;
                    yesNoIcon.setImageResource(R.drawable.xuanzhong);
                }
                break;
            // Request code 5 is the one onActivityResult reads the chosen staff member back from.
            case R.id.tv_dcah_choice_personnel:
                startActivityForResult(new Intent(context, SelectPersonActivity.class), 5);
                break;
            // Cancelling from the accept panel posts nothing. It slides the accept panel away,
            // then after the 350 ms close animation reopens the assign panel already switched to
            // assign mode.
            case R.id.tv_dcc_cancel_order:
                resetTranslatPanel();
                MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        currentTab = TAB_ASSIGN;
                        dispatchLayout.setVisibility(View.GONE);
                        assignLayout.setVisibility(View.VISIBLE);
                        yesNoLayout.setVisibility(View.VISIBLE);//是否重大决定
                        dispatchMode = "1";
                        tabAssignButton.setTextColor(ColorUtil.getColor(R.color.white));//指派背景色
                        tabAssignButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
                        tabHandleButton.setTextColor(ColorUtil.getColor(R.color.green_up));//指派背景色
                        tabHandleButton.setBackgroundResource(R.drawable.background_button_rightup_green);
                        dispatchLayout.setVisibility(View.GONE);
                        assignLayout.setVisibility(View.VISIBLE);
                        openTranslatAnim(assignPanel);
                    }
                });

                break;
        }

    }

    /**
     * Fills the acceptance section. The check date, when present, is formatted into both time
     * fields. A null checkUser leaves the name and phone views as they were.
     */
    private void bindCheckInfo(RepairCleaningList repairCleaning) {
        if (StringUtil.isNotEmpty(repairCleaning.getCheckDate())) {
            tvCheckTime.setText("验收: " + DateUtils.getString(repairCleaning.getCheckDate(), DateFormats.YYYY_MM_DD_HH_MM_SS));
            tvCheckDoneTime.setText(DateUtils.getString(repairCleaning.getCheckDate(), DateFormats.YYYY_MM_DD_HH_MM_SS));
        } else {
            tvCheckTime.setText("验收: 暂无");
            tvCheckDoneTime.setText("暂无");
        }
        if (repairCleaning.getCheckUser() != null) {
            if (StringUtil.isNotEmpty(repairCleaning.getCheckUser().getNickName())) {
                tvCheckName.setText(repairCleaning.getCheckUser().getNickName());
            } else {
                tvCheckName.setText("暂无");
            }
            if (StringUtil.isNotEmpty(repairCleaning.getCheckUser().getPhone())) {
                tvCheckPhone.setText(repairCleaning.getCheckUser().getPhone());
            } else {
                tvCheckPhone.setText("暂无");
            }
        }
        if (StringUtil.isNotEmpty(repairCleaning.getCheckRemark())) {
            tvCheckRemark.setText("验收备注: " + repairCleaning.getCheckRemark());
        } else {
            tvCheckRemark.setText("验收备注: 没有任何描述哦!");
        }
    }


    /**
     * The views are looked up again by the same ids used in initView, so the fields point at
     * the same widgets.
     */
    private void bindGradeInfo(RepairCleaningList entity) {
        gradeItem = (RelativeLayout) findViewById(R.id.rl_arc_pjitem);//评价项目
        tvGradeTime = (TextView) findViewById(R.id.tv_arc_pjtime);//评价时间
        gradeRating = (RatingBar) findViewById(R.id.rb_arc_pfxx);//评价星星
        tvGradeFeedback = (TextView) findViewById(R.id.tv_arc_pjfankui);//评价反馈
        // The grade date is formatted like the other timestamps, with a fixed placeholder when it
        // is empty.
        if (StringUtil.isNotEmpty(entity.getGradeDate())) {
            tvGradeTime.setText("评价: " + DateUtils.getString(entity.getGradeDate(), DateFormats.YYYY_MM_DD_HH_MM_SS));
        } else {
            tvGradeTime.setText("评价: 暂无");
        }
        // Grades "1" to "5" show the section with that many stars and a fixed label. An empty
        // grade hides the section. Any other non-empty value leaves visibility as the caller set
        // it and the stars untouched.
        if (StringUtil.isNotEmpty(entity.getGrade())) {
            if (entity.getGrade().equals("1")) {
                gradeItem.setVisibility(View.VISIBLE);
                gradeRating.setVisibility(View.VISIBLE);
                gradeRating.setStar(1);//星星点亮的个数
                tvGradeFeedback.setText("非常不满意");
            } else if (entity.getGrade().equals("2")) {
                gradeItem.setVisibility(View.VISIBLE);
                gradeRating.setVisibility(View.VISIBLE);
                gradeRating.setStar(2);//星星点亮的个数
                tvGradeFeedback.setText("有点不满意");
            } else if (entity.getGrade().equals("3")) {
                gradeItem.setVisibility(View.VISIBLE);
                gradeRating.setVisibility(View.VISIBLE);
                gradeRating.setStar(3);//星星点亮的个数
                tvGradeFeedback.setText("一般还需改善");
            } else if (entity.getGrade().equals("4")) {
                gradeItem.setVisibility(View.VISIBLE);
                gradeRating.setVisibility(View.VISIBLE);
                gradeRating.setStar(4);//星星点亮的个数
                tvGradeFeedback.setText("满意");
            } else if (entity.getGrade().equals("5")) {
                gradeItem.setVisibility(View.VISIBLE);
                gradeRating.setVisibility(View.VISIBLE);
                gradeRating.setStar(5);//星星点亮的个数
                tvGradeFeedback.setText("非常满意");
            }
        } else {
            gradeItem.setVisibility(View.GONE);
        }
        // Written content replaces the fixed label; for example, grade "4" with content shows four
        // stars and the content text.
        if (StringUtil.isNotEmpty(entity.getGradeContent())) {
            tvGradeFeedback.setText(entity.getGradeContent());
        }
    }

    /**
     * Posts {"id": prId} to COMPLAINT_DETAIL. A non-null result replaces repairInfo and triggers
     * refreshStatusView. A null result or a failure leaves the screen as initData left it, with no
     * message.
     */
    private void loadRepairDetail() {
        String url = ApiUrls.COMPLAINT_DETAIL;
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("id", prId);
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The response can arrive after the user left the screen; binding views then is
                // skipped.
                if (isFinishing()) {
                    return;
                }
                // fastjson parses the body using the generic type captured by Gson's TypeToken, so
                // the result field is typed as RepairCleaningList.
                ResultObj<RepairCleaningList> data = JSON.parseObject(response, new TypeToken<ResultObj<RepairCleaningList>>() {
                }.getType());
                if (data.getResult() != null) {
                    repairInfo = data.getResult();
                    refreshStatusView();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * These three values are only compared against currentTab inside this class; no server value
     * is read from them.
     */
    private static String TAB_ASSIGN = "tszp";
    private static String TAB_FINISH = "tswc";
    private static String TAB_ACCEPT = "tsys";

    /**
     * 关闭移动动画
     */
    public void closeTranslatAnim(final View view) {
        // currentTab is cleared first so a second close request finds nothing to close. The panel
        // then slides from 0 down to the screen height in 350 ms while the mask fades.
        currentTab = "";
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", 0, AppConfig.screenHeight);
        animation.setDuration(350);
        animation.start();
        endAlphaAnim(chooseBackground);
    }

    /**
     * 半黑色背景渐变消失动画
     */
    public void endAlphaAnim(View view) {
        // Fades the mask from 0.5 to 0, then after the same 350 ms sets it GONE so it stops
        // catching taps. The delayed step hides chooseBackground whatever view was passed in.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 0.0f);
        animation.setDuration(350);
        animation.start();
        MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                chooseBackground.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 打开移动动画
     */
    public void openTranslatAnim(View view) {
        // The mask must be VISIBLE before the fade starts or it would not catch the tap that
        // closes the panel. The panel decelerates from the screen height back to its laid-out
        // position.
        chooseBackground.setVisibility(View.VISIBLE);
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", AppConfig.screenHeight, 0);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(350);
        animation.start();
        startAlphaAnim(chooseBackground);
    }

    /**
     * 半黑色背景渐变出现动画
     */
    public void startAlphaAnim(View view) {
        // Fades from fully transparent to half opacity over the same 350 ms as the panel slide.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.5f);
        animation.setDuration(350);
        animation.start();
    }


    /**
     * With currentTab "" this only clears the field. Only one panel is tracked, so the one closed
     * is the one most recently recorded.
     */
    private void resetTranslatPanel() {
        if (currentTab.equals(TAB_ASSIGN)) {
            closeTranslatAnim(assignPanel);//关闭指派界面
        } else if (currentTab.equals(TAB_FINISH)) {
            closeTranslatAnim(complaintPanel);//关闭投诉界面
        } else if (currentTab.equals(TAB_ACCEPT)) {
            closeTranslatAnim(acceptPanel);//关闭验收界面
        }
        currentTab = "";

    }

    /**
     * Fills the assignment section. The dispatch time is shown as received, without the date
     * formatting used for the other times. The remark is the "repairContentJjr" that assign mode
     * submits.
     */
    private void bindDispatchInfo(RepairCleaningList repairCleaning) {
        if (StringUtil.isNotEmpty(repairCleaning.getDispatchTime())) {
            tvAssignTime.setText("指派: " + repairCleaning.getDispatchTime());
        } else {
            tvAssignTime.setText("指派: 暂无");
        }

        if (repairCleaning.getPersonsInvolved() != null && StringUtil.isNotEmpty(repairCleaning.getPersonsInvolved().getNickName())) {
            tvAssignName.setText(repairCleaning.getPersonsInvolved().getNickName());
        } else {
            tvAssignName.setText("暂无");
        }

        if (repairCleaning.getPersonsInvolved() != null && StringUtil.isNotEmpty(repairCleaning.getPersonsInvolved().getPhone())) {
            tvAssignPhone.setText(repairCleaning.getPersonsInvolved().getPhone());
        } else {
            tvAssignPhone.setText("暂无");
        }

        if (StringUtil.isNotEmpty(repairCleaning.getRepairContentJjr())) {
            tvAssignRemark.setText("备注: " + repairCleaning.getRepairContentJjr());
        } else {
            tvAssignRemark.setText("备注: 没有任何描述哦!");
        }
    }

    /**
     * Every successful submit and the back button leave through here.
     */
    private void goBack() {
        finish();
    }

    /**
     * Draws nothing unless all of these hold: the order exists, its status is non-empty, and
     * bjWxBjFlag equals "3". With bjWxBjFlag "2", for example, the screen keeps its layout
     * defaults.
     */
    private void refreshStatusView() {
        if (repairInfo == null) {
            return;
        }
        if (!StringUtil.isNotEmpty(repairInfo.getStatus())) {
            return;
        }
        if (!StringUtil.isNotEmpty(bjWxBjFlag)) {
            return;
        }
        if (!bjWxBjFlag.equals("3")) {
            return;
        }
        // Status values other than "1" to "5" change nothing. Each case sets which sections and
        // action buttons show, then binds the matching sections from repairInfo.
        switch (repairInfo.getStatus()) {
            // Only the request section shows. The assign button reads "指派", and the assign panel
            // opens by itself 350 ms later in assign mode.
            case "1":
                //待处理
                tvStatus.setText("待处理");
                stateLayout.setBackgroundResource(R.drawable.background_round_leftcorners_blue);
                headImage.setImageResource(R.drawable.little_head);

                detailItem.setVisibility(View.VISIBLE);
                assignItem.setVisibility(View.GONE);
                finishItem.setVisibility(View.GONE);
                acceptItem.setVisibility(View.GONE);

                tvAssign.setVisibility(View.VISIBLE);
                tvAccept.setVisibility(View.GONE);
                tvFinish.setVisibility(View.GONE);
                tvAssign.setText("指派");
                dispatchLayout.setVisibility(View.GONE);
                assignLayout.setVisibility(View.VISIBLE);
                gradeItem.setVisibility(View.GONE);
                MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        currentTab = TAB_ASSIGN;
                        openTranslatAnim(assignPanel);
                    }
                });
                bindApplyInfo(repairInfo);
                break;
            // The assignment section is added and the finish button appears. The assign button is
            // relabelled "改派", and the assign panel again opens by itself.
            case "2":
                //已指派
                tvStatus.setText("已指派");
                stateLayout.setBackgroundResource(R.drawable.background_round_leftcorners_orange2);
                headImage.setImageResource(R.drawable.little_head);

                detailItem.setVisibility(View.VISIBLE);
                assignItem.setVisibility(View.VISIBLE);
                finishItem.setVisibility(View.GONE);
                acceptItem.setVisibility(View.GONE);
                tvAssign.setVisibility(View.VISIBLE);
                tvAccept.setVisibility(View.GONE);
                tvFinish.setVisibility(View.VISIBLE);
                tvAssign.setText("改派");
                dispatchLayout.setVisibility(View.GONE);
                assignLayout.setVisibility(View.VISIBLE);
                gradeItem.setVisibility(View.GONE);
                MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // 过0.35秒修改UI
                        currentTab = TAB_ASSIGN;
                        openTranslatAnim(assignPanel);
                    }
                });

                bindApplyInfo(repairInfo);
                bindDispatchInfo(repairInfo);
                break;
            // The sections up to the finish details show with no action buttons and no auto-opened
            // panel. The status label and background are not changed here.
            case "3":
                detailItem.setVisibility(View.VISIBLE);
                assignItem.setVisibility(View.VISIBLE);
                finishItem.setVisibility(View.VISIBLE);
                acceptItem.setVisibility(View.GONE);
                tvAssign.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                tvFinish.setVisibility(View.GONE);
                gradeItem.setVisibility(View.GONE);
                bindApplyInfo(repairInfo);
                bindDispatchInfo(repairInfo);
                bindFinishInfo(repairInfo);

                break;
            // The finish details are shown with the accept button, and the accept panel opens
            // after 350 ms. The grade section shows only when a grade exists.
            case "4":
                //待验收
                tvStatus.setText("待验收");
                stateLayout.setBackgroundResource(R.drawable.background_round_leftcorners_red2);
                headImage.setImageResource(R.drawable.little_head);

                detailItem.setVisibility(View.VISIBLE);
                assignItem.setVisibility(View.VISIBLE);
                finishItem.setVisibility(View.VISIBLE);
                acceptItem.setVisibility(View.GONE);
                tvAssign.setVisibility(View.GONE);
                tvAccept.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.GONE);
                MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // 过0.35秒修改UI
                        currentTab = TAB_ACCEPT;
                        openTranslatAnim(acceptPanel);
                    }
                });

                bindApplyInfo(repairInfo);
                bindDispatchInfo(repairInfo);
                bindFinishInfo(repairInfo);

                if (StringUtil.isNotEmpty(repairInfo.getGrade())) {
                    gradeItem.setVisibility(View.VISIBLE);
                    bindGradeInfo(repairInfo);
                } else {
                    // Without a grade, every branch hides the grade section. Branches where the
                    // current user's phone and nickname do not both match the order's customer
                    // also call resetTranslatPanel.
                    User user = BaseApplication.getCurrentUser();
                    if (repairInfo != null && user != null) {
                        if (StringUtil.isNotEmpty(repairInfo.getCustomerCalls()) &&
                                StringUtil.isNotEmpty(repairInfo.getCustomer()) &&
                                StringUtil.isNotEmpty(user.getPhone()) &&
                                StringUtil.isNotEmpty(user.getNickName())) {

                            if (repairInfo.getCustomerCalls().equals(user.getPhone()) && repairInfo.getCustomer().equals(user.getNickName())) {//手机号相同并且姓名相同
                                gradeItem.setVisibility(View.GONE);
                            } else {
                                gradeItem.setVisibility(View.GONE);
                                resetTranslatPanel();
                            }
                        } else {
                            gradeItem.setVisibility(View.GONE);
                            resetTranslatPanel();
                        }
                    } else {
                        gradeItem.setVisibility(View.GONE);
                        resetTranslatPanel();
                    }
                }
                break;
            // All four sections are shown with no action buttons and no panel. The grade section
            // is bound only when a grade exists.
            case "5":
                //已验收
                detailItem.setVisibility(View.VISIBLE);
                assignItem.setVisibility(View.VISIBLE);
                finishItem.setVisibility(View.VISIBLE);
                acceptItem.setVisibility(View.VISIBLE);

                tvStatus.setText("已验收");
                stateLayout.setBackgroundResource(R.drawable.background_round_leftcorners_green3);
                headImage.setImageResource(R.drawable.little_head);
                tvAssign.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                tvFinish.setVisibility(View.GONE);
                bindApplyInfo(repairInfo);
                bindDispatchInfo(repairInfo);
                bindFinishInfo(repairInfo);
                bindCheckInfo(repairInfo);
                if (StringUtil.isNotEmpty(repairInfo.getGrade())) {
                    bindGradeInfo(repairInfo);
                } else {
                    // Here only the phone is compared with the customer's number, not the
                    // nickname.
                    User user = BaseApplication.getCurrentUser();
                    if (StringUtil.isNotEmpty(repairInfo.getCustomerCalls()) &&
                            StringUtil.isNotEmpty(user.getPhone())) {

                        if (repairInfo.getCustomerCalls().equals(user.getPhone())) {//手机号相同
                            gradeItem.setVisibility(View.GONE);
                        } else {
                            gradeItem.setVisibility(View.GONE);
                            resetTranslatPanel();
                        }
                    } else {
                        gradeItem.setVisibility(View.GONE);
                        resetTranslatPanel();
                    }
                }
                break;
        }
    }


    /**
     * Requires non-empty text in the accept input, sent as "checkRemark"; otherwise it toasts and
     * returns before any request.
     */
    private void submitAccept() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        String url = "";
        try {
            url = ApiUrls.REPAIR_CHECK;
            if (acceptInput == null) {
                showToast("请输入通过内容");
                return;
            } else {
                if (StringUtil.isNotEmpty(acceptInput.getText().toString())) {
                    jsonObject.put("checkRemark", acceptInput.getText().toString());
                } else {
                    showToast("请输入通过内容");
                    return;
                }

            }
            // The id is added only when non-empty; the request is still sent without it.
            if (StringUtil.isNotEmpty(repairInfo.getId())) {
                jsonObject.put("id", repairInfo.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                // Success needs status.code "200". Any other non-empty code shows status.msg, and
                // an empty code gives no feedback.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                com.alibaba.fastjson.JSONObject status = jsonObject.getJSONObject("status");
                String code = status.getString("code");
                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("提交成功!");
                        resetTranslatPanel();
                        // houseInfo "1" posts the house-detail event; houseInfo "" with bjWxBjFlag
                        // "3" posts "rentComplaintInfo"; houseInfo "3" posts nothing. The activity
                        // finishes in every case.
                        if (StringUtil.isNotEmpty(houseInfo)) {
                            if (!houseInfo.equals("3")) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo"));
                            }
                        } else {
                            if (StringUtil.isNotEmpty(bjWxBjFlag) && bjWxBjFlag.equals("3")) {
                                EventBus.getDefault().post(new CommonEvent("rentComplaintInfo"));
                            }
                        }
                        goBack();
                    } else {
                        showToast(status.getString("msg"));
                    }
                }

            }

            // A failed request shows nothing and leaves the panel open.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Fills the finish section. wancheng is formatted into both time fields. The person shown is
     * the same personsInvolved as in the assignment section. The result text is the "repairDetail"
     * sent by submitComplaint and by handle mode.
     */
    private void bindFinishInfo(RepairCleaningList repairCleaning) {
        if (StringUtil.isNotEmpty(repairCleaning.getWancheng())) {
            tvFinishTime.setText("完成: " + DateUtils.getString(repairCleaning.getWancheng(), DateFormats.YYYY_MM_DD_HH_MM_SS));
            tvFinishAppointTime.setText(DateUtils.getString(repairCleaning.getWancheng(), DateFormats.YYYY_MM_DD_HH_MM_SS));
        } else {
            tvFinishTime.setText("完成: 暂无");
            tvFinishAppointTime.setText("暂无");
        }
        if (repairCleaning.getPersonsInvolved() != null) {
            if (StringUtil.isNotEmpty(repairCleaning.getPersonsInvolved().getNickName())) {
                tvFinishName.setText(repairCleaning.getPersonsInvolved().getNickName());
            } else {
                tvFinishName.setText("暂无");
            }

            if (StringUtil.isNotEmpty(repairCleaning.getPersonsInvolved().getPhone())) {
                tvFinishPhone.setText(repairCleaning.getPersonsInvolved().getPhone());
            } else {
                tvFinishPhone.setText("暂无");
            }
        }

        if (StringUtil.isNotEmpty(repairCleaning.getRepairDetail())) {
            tvFinishResult.setText("处理结果: " + repairCleaning.getRepairDetail());
        } else {
            tvFinishResult.setText("处理结果: 没有任何描述哦!");
        }

        // The strip is hidden when there are no finish pictures, so an empty gap never shows.
        if (repairCleaning.getFinishPicList() != null && repairCleaning.getFinishPicList().size() > 0) {
            finishPhotos.setVisibility(View.VISIBLE);
            finishPhotos.addDeletablePhotos(repairCleaning.getFinishPicList(), false);
        } else {
            finishPhotos.setVisibility(View.GONE);
        }
    }


    /**
     * Posts the result text as "repairDetail", the order id and picList to REPAIR_FINISH. Empty
     * text stops it with a toast before any request.
     */
    private void submitComplaint(List<PicUrl> picList) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        String url = "";
        try {
            url = ApiUrls.REPAIR_FINISH;
            if (complaintInput == null) {
                showToast("请输入投诉内容");
                return;
            } else {
                if (StringUtil.isNotEmpty(complaintInput.getText().toString())) {
                    jsonObject.put("repairDetail", complaintInput.getText().toString());
                } else {
                    showToast("请输入投诉内容");
                    return;
                }

            }
            if (StringUtil.isNotEmpty(repairInfo.getId())) {
                jsonObject.put("id", repairInfo.getId());
            }
            // picList is put as the given list, so an empty or null list is sent as-is.
            jsonObject.put("picList", picList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                com.alibaba.fastjson.JSONObject status = jsonObject.getJSONObject("status");
                String code = status.getString("code");
                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("提交成功!");
                        resetTranslatPanel();
                        if (StringUtil.isNotEmpty(houseInfo)) {
                            if (!houseInfo.equals("3")) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo"));
                            }
                        } else {
                            if (StringUtil.isNotEmpty(bjWxBjFlag) && bjWxBjFlag.equals("3")) {
                                EventBus.getDefault().post(new CommonEvent("rentComplaintInfo"));
                            }
                        }
                        goBack();
                    } else {
                        showToast(status.getString("msg"));
                    }
                }

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 指派或者处理
     */
    private void submitDispatch(List<PicUrl> picUrls) {
        // Mode "1" posts to REPAIR_ASSIGN and needs a staff id. For example, with degreeNormal
        // false it sends personsInvolvedId, repairContentJjr, "degree" "2" and id. Mode "2" posts
        // repairDetail, degree, picList and id to REPAIR_HANDLE.
        String url = "";
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        try {

            if ("1".equals(dispatchMode)) {
                url = ApiUrls.REPAIR_ASSIGN;
                if (selectedStaff != null && StringUtil.isNotEmpty(selectedStaff.getId())) {
                    jsonObject.put("personsInvolvedId", selectedStaff.getId());
                } else {
                    showToast("请选择指派人员");
                    return;
                }
                // Only a null Editable is skipped, so an empty remark is still sent as "", unlike
                // the complaint and accept submits that require text.
                if (dispatchInput.getText() != null) {
                    jsonObject.put("repairContentJjr", dispatchInput.getText().toString());
                }
                if (degreeNormal)
                {
                    jsonObject.put("degree", "1");
                } else {
                    jsonObject.put("degree", "2");
                }

            } else if ("2".equals(dispatchMode)) {
                url = ApiUrls.REPAIR_HANDLE;
                if (dispatchRemarkInput.getText() != null) {
                    jsonObject.put("repairDetail", dispatchRemarkInput.getText().toString());
                }
                if (degreeNormal)
                {
                    jsonObject.put("degree", "1");
                } else {
                    jsonObject.put("degree", "2");
                }
                jsonObject.put("picList", picUrls);
            }
            // The order id is checked after the mode fields; without it the method toasts and
            // returns, so nothing is posted.
            if (repairInfo != null && StringUtil.isNotEmpty(repairInfo.getId())) {
                jsonObject.put("id", repairInfo.getId());
            } else {
                showToast("未获取到当前订单");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                // Only this submit reports a failed request, using the shared network-error
                // string.
                showToast(context.getString(R.string.MSG_NET_ERROR));
            }

            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                com.alibaba.fastjson.JSONObject status = jsonObject.getJSONObject("status");
                String code = status.getString("code");
                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("提交成功!");
                        resetTranslatPanel();
                        if (StringUtil.isNotEmpty(houseInfo)) {
                            if (!houseInfo.equals("3")) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo"));
                            }
                        } else {
                            if (StringUtil.isNotEmpty(bjWxBjFlag) && bjWxBjFlag.equals("3")) {
                                EventBus.getDefault().post(new CommonEvent("rentComplaintInfo"));
                            }
                        }
                        goBack();
                    } else {
                        showToast(status.getString("msg"));
                    }
                }
            }
        });
    }

    /**
     * 绑定公用房源信息详情
     */
    private void bindApplyInfo(RepairCleaningList repairCleaning) {
        // Fills the request section. ct is formatted as the apply time, and empty customer name or
        // phone fall back to the placeholder.
        if (StringUtil.isNotEmpty(repairCleaning.getCt())) {
            tvApplyTime.setText("申请: " + DateUtils.getString(repairCleaning.getCt(), DateFormats.YYYY_MM_DD_HH_MM_SS));
        } else {
            tvApplyTime.setText("申请: 暂无");
        }

        if (StringUtil.isNotEmpty(repairCleaning.getCustomer())) {
            tvCustomerName.setText(repairCleaning.getCustomer());
        } else {
            tvCustomerName.setText("暂无");
        }
        if (StringUtil.isNotEmpty(repairCleaning.getCustomerCalls())) {
            tvPhone.setText(repairCleaning.getCustomerCalls());
        } else {
            tvPhone.setText("暂无");
        }
        // The address joins the present parts with unit words. For example, area "A", building
        // "3", entrance "2", room "501" and room name "B" give "A3栋2单元501-B". A null house leaves
        // the address view unchanged.
        HouseBean houseBean = repairCleaning.getHouse();
        if (houseBean != null) {
            StringBuilder sb = Utils.getThreadSafeStringBuilder();
            String quyuCName = houseBean.getQuyuCName();
            if (StringUtil.isNotEmpty(quyuCName)) {
                sb.append(quyuCName);
            }
            String louNo = houseBean.getLouNo();
            if (StringUtil.isNotEmpty(louNo)) {
                sb.append(louNo);
                sb.append("栋");
            }
            String men = houseBean.getMen();
            if (StringUtil.isNotEmpty(men)) {
                sb.append(men);
                sb.append("单元");
            }
            String fangNo = houseBean.getFangNo();
            if (StringUtil.isNotEmpty(fangNo)) {
                sb.append(fangNo);
                sb.append("-");
            }
            String fangjianName = houseBean.getFangjianName();
            if (StringUtil.isNotEmpty(fangjianName)) {
                sb.append(fangjianName);
            }
            tvAddress.setText(sb.toString());
        }
        // Only degree "1" gets the "紧急" label and red background; "2", any other value and empty
        // all show "一般". Value "1" is also what submitDispatch sends when degreeNormal is true.
        if (StringUtil.isNotEmpty(repairCleaning.getDegree())) {
            if (repairCleaning.getDegree().equals("1")) {
                tvUrgency.setText("紧急");
                tvUrgency.setBackgroundResource(R.drawable.background_round_red1);
            } else if (repairCleaning.getDegree().equals("2")) {
                tvUrgency.setText("一般");
                tvUrgency.setBackgroundResource(R.drawable.background_round_button_submitup);
            } else {
                tvUrgency.setText("一般");
                tvUrgency.setBackgroundResource(R.drawable.background_round_button_submitup);
            }
        } else {
            tvUrgency.setText("一般");
            tvUrgency.setBackgroundResource(R.drawable.background_round_button_submitup);
        }
        if (StringUtil.isNotEmpty(repairCleaning.getRepairServiceContent())) {
            tvFeedback.setText("租户反馈:" + repairCleaning.getRepairServiceContent());
        } else {
            tvFeedback.setText("没有任何描述哦!");
        }
        // Applied pictures go through the same addDeletablePhotos call with false as the finish
        // pictures, and the strip hides when the list is empty.
        if (repairCleaning.getApplyPicList() != null && repairCleaning.getApplyPicList().size() > 0) {
            repairPhotos.setVisibility(View.VISIBLE);
            repairPhotos.addDeletablePhotos(repairCleaning.getApplyPicList(), false);
        } else {
            repairPhotos.setVisibility(View.GONE);
        }
    }
}
