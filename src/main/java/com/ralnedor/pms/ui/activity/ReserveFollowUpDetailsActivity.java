/*
 * Shows one tenant's appointment details and follow-up history, and lets the user post follow-ups,
 * change the processing state and viewing time, edit the remark, and run the bottom-grid actions
 * (reminder, reserve, sign, assign, private/public conversion, invalid). initData reads the
 * intent, then either loads the detail from the server by guId or binds the passed bean. Either
 * way it ends in refreshFromServer, whose pull-to-refresh callback onRefresh fetches the history
 * through loadFollowUps or loadMoreFollowUps. Each action posts through AbHttpManager. On success
 * it either reloads the detail, or posts EventBus refresh events and finishes. The fields
 * detailBean, followUps (shared with the adapter), the canLoad/needReload pair gating requests,
 * and changed/followState are read across these methods.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.AppointmentDetailBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FollowUp;
import com.ralnedor.pms.bean.FragmentSwitchPageBean;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.SerializableHashMap;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.ResourceTenantEvent;
import com.ralnedor.pms.event.TenantReserveEvent;
import com.ralnedor.pms.listener.EmojiFilterWatcher;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.DictionaryManager;
import com.ralnedor.pms.utils.AppointmentDetailUtil;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.FollowUpAdapter;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.AreaPickerDialog;
import com.ralnedor.pms.dialog.ResourcePoolRemindDialog;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约详情-跟进界面
 */
public class ReserveFollowUpDetailsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    private RelativeLayout stateLayout;
    private TextView stateText;
    private TextView followModeText;
    private EditText inputEdit;
    private GridView botButtonGrid;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Built in setupRecycler over the same followUps list; loadFollowUps later hands it that list
     * again through setNewData.
     */
    private FollowUpAdapter followUpAdapter;
    private TextView editButton;
    private RelativeLayout inputBarLayout;
    /**
     * Paging state for the history list: loadFollowUps resets it with inItData, both loaders send
     * its getPageNo and feed isComplete with the result, and onRefresh asks isLoad to decide
     * between a full reload and another page.
     */
    private LoadMore loadMore;
    private TextView remarkText;

    /**
     * Set by refreshFromServer and cleared only after a successful loadFollowUps, so the next
     * onRefresh does a full first-page reload instead of fetching another page.
     */
    private boolean needReload;
    //-1未变更，1待受理，2已受理，3无效
    private int followState = -1;
    //当前处理的状态是否已经初始化过
    private boolean stateInitialized = false;
    //是否有更改,有更改就需要刷新列表
    private boolean changed = false;
    /**
     * Backing list of the history adapter; loadFollowUps refills it in reversed server order and
     * updateEmptyView and the input focus listener read its size to show or hide the empty
     * background.
     */
    private List<FollowUp> followUps = new ArrayList();
    /**
     * Trimmed input text captured by the send button; submitFollowUp sends it only when non-empty,
     * and the reminder and time-picker paths send whatever value it still holds.
     */
    private String followContent = "";
    //约看时间
    private String seeTime = "";
    /**
     * Holds the picker's selection only until the picker is dismissed, when it is moved into
     * seeTime and cleared, so a later dismissal without a selection submits nothing.
     */
    private String pickedTime = "";
    //设置的提醒时间
    private String remindTime = "";
    //设置的提醒内容
    private String remindContent = "";
    /**
     * Follow-mode dictionary entries filled by dictHandler; each entry's key is shown and its id
     * becomes the followType tag.
     */
    private List<DictionaryBean> followModes = new ArrayList();
    /**
     * Comes from the intent extra or from a successful loadDetail; saveProcessState, assignTo,
     * submitFollowUp, loadMoreFollowUps, buildPersonInfo and bindDetail dereference it without a
     * null check, so it must be set before those run.
     */
    private AppointmentDetailBean detailBean;
    /**
     * Read from the intent extra "id" and sent as guId by loadDetail only when resourceFlag is
     * non-empty.
     */
    private String detailId = "";
    //表明是否是资源分配跳转过来的
    private String resourceFlag = "";
    //是否可以发起新的加载请求
    private boolean canLoad = true;

    //获取数据字典的值
    private Handler dictHandler = new Handler() {
        // what 0 answers the request made in initData and only binds the default mode; what 1
        // answers the request made when the follow-mode row is tapped with an empty list, so the
        // picker is opened once the entries arrive.
        public void handleMessage(Message msg) {
            // The dictionary reply can arrive after the page has started closing; touching the
            // views then is skipped.
            if (isFinishing()) return;
            switch (msg.what) {
                case 0:
                    followModes.clear();
                    followModes.addAll(msg.getData().getParcelableArrayList("list"));
                    bindFollowMode();
                    break;
                case 1:
                    followModes.clear();
                    followModes.addAll(msg.getData().getParcelableArrayList("list"));
                    bindFollowMode();
                    showFollowModePicker(followModes, followModeText);
                    break;
            }
        }
    };

    //列表为空时显示背景提示
    private void updateEmptyView() {
        // Shows the empty-list background when followUps has no items and always hides the retry
        // view, which this page does not use.
        Utils.listBackgroundVisible(followUps.size(), findView(R.id.ll_rlv_background), "跟进");
        findView(R.id.tv_rlv_again).setVisibility(View.GONE);
    }

    private void showInvalidDialog() {
        // Only a positive button is set, so cancelling is done by dismissing; invalidClickListener
        // then calls markInvalid.
        AlertDialog dialog = (new AlertDialog.Builder(this)).create();
        dialog.setMessage("确定将该租客标记为无效吗?");
        dialog.setButton("确认", invalidClickListener);
        dialog.show();
    }

    /**
     * Opens the remark editor with the tenant id as a one-key parameter map, the state-saving URL,
     * the field name needRemark and the current note; request code 140 makes onActivityResult
     * reload the detail when the editor returns data.
     */
    private void openRemark() {
        if (detailBean == null || !StringUtil.isNotEmpty(detailBean.getId())) {
            showToast("当前租客标识为空!");
            return;
        }
        Bundle bundle = new Bundle();
        SerializableHashMap param = new SerializableHashMap();
        param.getMap().put("id", detailBean.getId());
        param.getKeys().add("id");
        bundle.putSerializable(getString(R.string.map_parameter), param);
        bundle.putString(getString(R.string.request_url), ApiUrls.saveStateUrl);
        bundle.putString(getString(R.string.note_name), "needRemark");
        bundle.putString(getString(R.string.note), detailBean.getNeedRemark());
        startActivityForResult(new Intent(context, AddRemarksAtTenantActivity.class).putExtras(bundle), 140);
    }

    /**
     * Sends the state value kept in stateText's tag (set by showStatePicker, bindDetail or
     * initData) together with seeTime when it has one. On success it marks the page changed and
     * reloads the detail, so bindDetail redraws the state from the server's value; a failure
     * leaves the page as it is.
     */
    private void saveProcessState() {
        String url = ApiUrls.saveStateUrl;
        JSONObject parameter = new JSONObject();
        parameter.put("id", detailBean.getId());
        if (stateText.getTag() != null)
            parameter.put("processState", stateText.getTag());
        if (StringUtil.isNotEmpty(seeTime))
            parameter.put("seeTime", seeTime);
        AbHttpManager.getInstance().post(this, url, parameter, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                changed = true;
                loadDetail();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * custType 2 converts the tenant to a private customer and adds the current user as follow
     * person; 1 converts to a public one without a follow person. On success it posts a full
     * refresh of the reserve list and a switch of the resource list, page 0 with refreshOne(0) for
     * custType 2 and page 1 with refreshOne(1) for custType 1, then closes the page.
     */
    private void submitCustType(int custType) {
        String url = ApiUrls.custTypeUrl;
        JSONObject parameter = new JSONObject();
        if (detailBean != null && StringUtil.isNotEmpty(detailBean.getId()))
            parameter.put("id", detailBean.getId());
        parameter.put("custType", custType);
        if (custType == 2) {
            User user = BaseApplication.getCurrentUser();
            if (user != null) {
                if (StringUtil.isNotEmpty(user.getId()))
                    parameter.put("followPersonId", user.getId());
                if (StringUtil.isNotEmpty(user.getNickName()))
                    parameter.put("followPerson", user.getNickName());
            }
        }
        AbHttpManager.getInstance().post(this, url, parameter, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().refreshOne(-1));
                EventBus.getDefault().post(new TenantReserveEvent(bundle));

                Bundle message = new Bundle();
                if (custType == 2)
                    message.putParcelable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(0).refreshOne(0));
                else
                    message.putParcelable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(1).refreshOne(1));
                EventBus.getDefault().post(new ResourceTenantEvent(message));
                finish();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * The house id is stored in the shared AppConfig field as well as passed in the extras, so the
     * opened screen can read it either way.
     */
    public void openHousing(String address, String houseId) {
        AppConfig.houseId = houseId;
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        bundle.putString("houseId", houseId);
        startActivity(new Intent(context, HousingReserveActivity.class).putExtras(bundle));
    }

    /**
     * Called only from confirmAssign after the user confirms; on success it refreshes the reserve
     * list through EventBus and closes the page, since the tenant now belongs to someone else.
     */
    public void assignTo(String nickName, String userId) {
        String url = ApiUrls.assignUrl;
        JSONObject parameter = new JSONObject();
        parameter.put("id", detailBean.getId());
        parameter.put("followPersonId", userId);
        parameter.put("followPerson", nickName);
        AbHttpManager.getInstance().post(this, url, parameter, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                showToast("指派成功！");
                Bundle bundle = new Bundle();
                bundle.putParcelable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().refreshOne(-1));
                EventBus.getDefault().post(new TenantReserveEvent(bundle));
                finish();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        exitPage();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (detailBean != null && "1".equals(detailBean.getIsTrunPool())) {
            showToast("已转客户，不可进行操作!");
        } else {
            switch (v.getId()) {
                case R.id.ll_afu_remark:
                    openRemark();
                    break;
                case R.id.ll_afu_seeTime:
                    showTimePicker();
                    break;
                case R.id.tv_afu_button:
                    // followContent is captured from the input before the network check, so it is
                    // kept even when the request is not sent.
                    if (Utils.havePermissions(true, "fq_zyc_zk_yy_gj")) {
                        followContent = inputEdit.getText().toString().trim();
                        if (isNetworkAvailable()) {
                            if (StringUtil.isNotEmpty(followContent))
                                submitFollowUp();
                            else
                                showToast("请输入跟进内容");
                        }
                    }
                    break;
                case R.id.ll_afu_followMode:
                    // With no entries loaded yet, the dictionary is fetched with what 1 so
                    // dictHandler opens the picker afterwards instead of this branch showing an
                    // empty sheet.
                    if (followModes == null || followModes.size() == 0)
                        DictionaryManager.instance().getGenJinTypeList(ReserveFollowUpDetailsActivity.this, true, dictHandler, 1);
                    else {
                        if (followModes.size() > 0)
                            showFollowModePicker(followModes, followModeText);
                    }
                    break;
                case R.id.rl_afu_state:
                    // Labels and values are parallel: "无效" sends "4", the same processState
                    // markInvalid sends, and bindDetail maps "4" to followState 3.
                    showStatePicker(new String[]{"待受理", "已受理", "无效"}, new String[]{"1", "2", "4"}, stateText);
                    break;
                case R.id.tv_tfour_size12_:
                    // The edit result uses request code 100; onActivityResult reloads the detail
                    // only when the returned extra "Refresh" equals "This".
                    if (Utils.havePermissions(true, "fq_zyc_zk_yy_bj")) {
                        Utils.closeInPut(ReserveFollowUpDetailsActivity.this, inputEdit);
                        bundle.putParcelable("AppointmentDetailBean", detailBean);
                        startActivityForResult(new Intent(context, ReserveEditInformationActivity.class).putExtras(bundle), 100);
                    }
                    break;
                case R.id.iv_afu_flYuyin:
                    new SpeechInputHelper(ReserveFollowUpDetailsActivity.this, inputEdit);
                    break;
                case R.id.ll_afu_address:
                    new AreaPickerDialog(ReserveFollowUpDetailsActivity.this).show(v);
                    break;
                case R.id.v_afu_background:
                    Utils.closeInPut(ReserveFollowUpDetailsActivity.this, inputEdit);
                    break;
            }
        }
    }

    /**
     * Compares the touch point with the view's window rectangle from getLocationInWindow using
     * strict inequalities, so a touch on the border counts as outside. Example: an EditText at
     * left 30, top 500, 600 wide and 80 high counts as hit only for 30 < x < 630 and 500 < y <
     * 580. Any focused view that is not an EditText gives false.
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        boolean flag = false;
        if (v != null && (v instanceof EditText)) {
            int location[] = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                // 点击外部，不放弃焦点，直接隐藏键盘
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Confirm-button listener for converting to a private customer, installed by showConfirmDialog
     * for type 2.
     */
    private DialogInterface.OnClickListener privateClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE)//确定
                submitCustType(2);
        }
    };

    /**
     * Confirm-button listener for converting to a public customer, installed by showConfirmDialog
     * for type 1.
     */
    private DialogInterface.OnClickListener publicClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE)//确定
                submitCustType(1);
        }
    };

    /**
     * Confirm-button listener for showInvalidDialog; only the positive button leads to
     * markInvalid.
     */
    private DialogInterface.OnClickListener invalidClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE)//确定
                markInvalid();

        }
    };

    //迷你菜单
    private void setupBottomGrid() {
        // icons and labels are parallel and their order fixes the grid positions: the switch below
        // and the dimming in BottomAdapter.getView both use positions 0 to 6, so reordering one
        // array requires updating both switches.
        int[] icons = new int[]{R.drawable.rf_ti_xing, R.drawable.rf_yu_ding, R.drawable.rf_qian_yue, R.drawable.rf_zhi_pai
                , R.drawable.change_to_private, R.drawable.change_to_public, R.drawable.rf_wu_xiao};
        String[] labels = new String[]{"提醒", "预定", "签约", "指派","转为私客","转为公客", "无效"};
        BottomAdapter adapter = new BottomAdapter(context, icons, labels);
        // Seven columns keep all seven items in a single row.
        botButtonGrid.setNumColumns(7);
        botButtonGrid.setAdapter(adapter);
        botButtonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.closeInPut(ReserveFollowUpDetailsActivity.this, inputEdit);
                Bundle bundle = new Bundle();
                // The transferred check is repeated here because grid items are only dimmed, not
                // disabled, so taps still arrive.
                if (detailBean != null && "1".equals(detailBean.getIsTrunPool())) {
                    showToast("已转客户，不可进行操作!");
                } else {
                    switch (position) {
                        case 0:
                            // The dialog's submit stores the reminder time and content, and
                            // submitFollowUp sends them with isRemind 1 alongside the last
                            // captured followContent, which is empty after a successful post. Both
                            // fields are cleared only by a successful submit.
                            ResourcePoolRemindDialog remindDialog = new ResourcePoolRemindDialog(ReserveFollowUpDetailsActivity.this);
                            remindDialog.setRemindListener(new ResourcePoolRemindDialog.RemindListener() {
                                @Override
                                public void onSubmit(ResourcePoolRemindDialog.RemindItem item) {
                                    JSONObject remind = new JSONObject();
                                    remind.put("gfMsgTime", item.getTime());
                                    remind.put("gfMsgTime", item.getContent());
                                    remindTime = item.getTime();
                                    remindContent = item.getContent();
                                    submitFollowUp();
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                            remindDialog.display();
                            break;
                        case 1://预定
                            // openSearch uses 110 as both the map type and the request code, so
                            // the chosen house comes back to onActivityResult case 110 and opens
                            // the reservation screen.
                            if (Utils.havePermissions(true, "fq_zyc_zk_yy_yd"))
                                openSearch(110, "1");
                            break;
                        case 2://签约
                            // Request code 120 brings the chosen house back to onActivityResult
                            // case 120, which opens tenant signing.
                            if (Utils.havePermissions(true, "fq_zyc_zk_yy_qy"))
                                openSearch(120, "6");
                            break;
                        case 3://指派
                            if (Utils.havePermissions(true, "fq_zyc_zk_yy_zp")) {
                                // The selected person returns under request code 130 as a
                                // Personnel extra and goes through confirmAssign before anything
                                // is sent.
                                bundle.putString("code", "order_guest");
                                startActivityForResult(new Intent(context, SelectAssignHousekeeperActivity.class).putExtras(bundle), 130);
                            }
                            break;
                        case 4://转为私客
                            if (Utils.havePermissions(true, "fq_zyc_zk_yy_zwsk"))
                                showConfirmDialog(2, "确定将该租客转为私客吗?");
                            break;
                        case 5://转为公客
                            if (Utils.havePermissions(true, "fq_zyc_zk_yy_zwgk"))
                                showConfirmDialog(1, "确定将该租客转为公客吗?");

                            break;
                        case 6://无效
                            if (Utils.havePermissions(true, "fq_zyc_zk_yy_wx"))
                                showInvalidDialog();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Marks that the next refresh must reload from the first page and starts the refresh
     * animation, whose listener is onRefresh; nothing happens when the refresh layout has not been
     * created yet.
     */
    public void refreshFromServer() {
        needReload = true;
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    /**
     * Reopens the canLoad gate that onRefresh closes before each request, stops the spinner and
     * clears the load-more-finished flag; every loader callback ends here.
     */
    public void finishRefreshing() {
        canLoad = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String address = "";
        String houseId = "";
        switch (requestCode) {
            case 100://编辑资料后刷新
                if (data != null) {
                    if ("This".equals(data.getStringExtra("Refresh"))) {
                        changed = true;
                        loadDetail();
                    }
                }
                break;
            case 110://预定
                if (data != null) {
                    try {
                        // Missing or empty extras become "" rather than null before being passed
                        // on.
                        houseId = StringUtil.isNotEmpty(data.getStringExtra("houseId")) ? data.getStringExtra("houseId") : "";
                        address = StringUtil.isNotEmpty(data.getStringExtra("houseAddress")) ? data.getStringExtra("houseAddress") : "";
                        openHousing(address, houseId);
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                }
                break;
            case 120://签约
                if (data != null) {
                    try {
                        houseId = StringUtil.isNotEmpty(data.getStringExtra("houseId")) ? data.getStringExtra("houseId") : "";
                        address = StringUtil.isNotEmpty(data.getStringExtra("houseAddress")) ? data.getStringExtra("houseAddress") : "";
                        openTenantSigning(address, houseId);
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                }
                break;
            case 130://指派
                if (data != null) {
                    Personnel personnel = data.getParcelableExtra("personnel");
                    // confirmAssign reads the person's nick name for the message, so the extra is
                    // expected to be present whenever data is returned.
                    confirmAssign(personnel);
                }
                break;
            case 140:
                if (data != null) {
                    changed = true;
                    loadDetail();
                }
                break;
        }
    }

    /**
     * Shows a confirmation naming the chosen person; only the positive button leads to assignTo,
     * which sends the person's id and nick name.
     */
    public void confirmAssign(final Personnel personnel) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE)//确定
                    assignTo(personnel.getNickName(), personnel.getId());
            }
        };
        AlertDialog dialog = (new AlertDialog.Builder(this)).create();
        dialog.setMessage("确定将该租客指派给【 " + personnel.getNickName() + " 】吗?");
        dialog.setButton("确认", clickListener);
        dialog.show();
    }

    /**
     * type doubles as the request code, which lets onActivityResult tell reservation (110) from
     * signing (120) results.
     */
    public void openSearch(int type, String isType) {
        Intent intent = new Intent(this, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseMap", type);
        bundle.putString("isAdd", "add");
        bundle.putString("isType", isType);
        intent.putExtras(bundle);
        startActivityForResult(intent, type);
    }

    /**
     * Starts signing with a PersonInfo built from the current detail, the chosen house and
     * signType 1000; like openHousing it also stores the house id in AppConfig.
     */
    public void openTenantSigning(String address, String houseId) {
        AppConfig.houseId = houseId;
        Bundle bundle = new Bundle();
        bundle.putParcelable("PersonInfo", buildPersonInfo());
        bundle.putString("houseAddress", address);
        bundle.putString("houseId", houseId);
        bundle.putInt("signType", 1000);
        startActivity(new Intent(context, TenantSigningActivity.class).putExtras(bundle));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (Utils.isNetworkAvailable() && canLoad)
            if (needReload) {
                canLoad = false;
                loadFollowUps();
            } else {
                if (loadMore.isLoad())
                    if (canLoad) {
                        canLoad = false;
                        loadMoreFollowUps();
                    } else
                        finishRefreshing();
                else {
                    canLoad = false;
                    loadFollowUps();
                }
            }
        else
            this.refreshLayout.finishRefresh();
    }

    //时间选择器
    private void showTimePicker() {
        // The keyboard is closed first so the picker is not covered by it.
        Utils.closeInPut(ReserveFollowUpDetailsActivity.this, inputEdit);
        com.bigkoo.pickerview.TimePickerView.Builder pickerBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(ReserveFollowUpDetailsActivity.this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Minutes precision without seconds, e.g. "2024-03-05 14:30"; a formatted value
                // containing "1900" is treated as no selection and left empty.
                pickedTime = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
                if (pickedTime.contains("1900"))
                    pickedTime = "";
            }
        });
        // The six flags enable year, month, day, hour and minute and hide seconds, matching the
        // format used in onTimeSelect.
        pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        pickerBuilder.setTitleSize(16);
        pickerBuilder.setSubCalSize(16);
        pickerBuilder.setTitleText("预约时间");
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        pickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView timePicker = pickerBuilder.build();
        timePicker.isLunarCalendar();
        timePicker.setDate(Calendar.getInstance());
        timePicker.show();

        // Relies on onTimeSelect having filled pickedTime before dismissal. A chosen time becomes
        // seeTime and is sent twice: with a follow-up record and with the state save, both of
        // which include seeTime.
        timePicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (StringUtil.isNotEmpty(pickedTime)) {
                    seeTime = pickedTime;
                    pickedTime = "";
                    submitFollowUp();
                    saveProcessState();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no view consumed; ACTION_DOWN there closes the keyboard of the
        // follow-up input.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            Utils.closeInPut(this, findEditText(R.id.et_afu_input));
        return super.onTouchEvent(event);
    }

    /**
     * One grid cell's icon resource and label, built by BottomAdapter from the parallel arrays.
     */
    class BottomItem {
        private int iconRes;
        private String label;

        public BottomItem(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * The reserve list is told to refresh only when something was saved from this page (changed)
     * or the state changed after the first binding (followState no longer -1); otherwise the page
     * just closes.
     */
    private void exitPage() {
        if (changed || followState != -1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().refreshOne(-1));
            EventBus.getDefault().post(new TenantReserveEvent(bundle));
        }
        finish();
    }

    /**
     * Resets paging and requests the first page of ten records for this tenant. On success the
     * list is cleared and each record inserted at index 0, which reverses the server order: a page
     * [A, B, C] becomes [C, B, A], and scrolling to the last row shows A. A failure keeps the old
     * list but still re-evaluates the empty background.
     */
    private void loadFollowUps() {
        loadMore.inItData();
        String url = ApiUrls.followUpListUrl;
        JSONObject parameter = new JSONObject();
        if (detailBean != null && StringUtil.isNotEmpty(detailBean.getId()))
            parameter.put("renterInfoId", detailBean.getId());
        parameter.put("pageNo", loadMore.getPageNo());
        parameter.put("pageSize", "10");
        AbHttpManager.getInstance().post(this, url, parameter, false, new HttpCallback() {

            @Override
            public void onFailure(String error) {
                if (isFinishing()) return;
                finishRefreshing();
                updateEmptyView();
                showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                // needReload is cleared only on success, so a failed reload is retried as a full
                // reload on the next pull.
                needReload = false;
                followUps.clear();
                ResultArray<FollowUp> result = JSON.parseObject(response, new TypeToken<ResultArray<FollowUp>>() {
                }.getType());
                List<FollowUp> list = result.getResultList();
                if (list != null) {
                    for (FollowUp followUp : list) {
                        followUps.add(0, followUp);
                    }
                }
                followUpAdapter.setNewData(followUps);
                recyclerView.scrollToPosition(followUpAdapter.getItemCount() - 1);
                loadMore.isComplete(result.getResult());
                finishRefreshing();
                updateEmptyView();
            }
        });
    }

    /**
     * Fetches the next page and inserts each record at position 0, so older pages land above the
     * current rows: [C, B, A] plus a page [D, E] becomes [E, D, C, B, A]. The view is not
     * scrolled, and detailBean must be non-null here.
     */
    private void loadMoreFollowUps() {
        String url = ApiUrls.followUpListUrl;
        JSONObject parameter = new JSONObject();
        parameter.put("renterInfoId", detailBean.getId());
        parameter.put("pageNo", loadMore.getPageNo());
        parameter.put("pageSize", "10");
        AbHttpManager.getInstance().post(this, url, parameter, false, new HttpCallback() {

            @Override
            public void onFailure(String error) {
                if (isFinishing()) return;
                finishRefreshing();
                showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                ResultArray<FollowUp> result = JSON.parseObject(response, new TypeToken<ResultArray<FollowUp>>() {
                }.getType());
                List<FollowUp> list = result.getResultList();
                if (list != null) {
                    for (FollowUp followUp : list) {
                        followUpAdapter.addData(0, followUp);
                    }
                }
                loadMore.isComplete(result.getResult());
                finishRefreshing();
            }
        });
    }

    /**
     * type 2 installs the private-conversion listener and type 1 the public one; any other type
     * shows a dialog with no confirm button.
     */
    private void showConfirmDialog(int type, String message) {
        AlertDialog dialog = (new AlertDialog.Builder(this)).create();
        dialog.setMessage(message);
        if (type == 2)//私客提醒
            dialog.setButton("确认", privateClickListener);
        else if (type == 1)//提醒公客
            dialog.setButton("确认", publicClickListener);
        dialog.show();
    }

    /**
     * Copies the tenant id, name, phone, gender and desired move-in time into a PersonInfo only
     * when each is non-empty, sets the new-or-renewal flag to "1" and leaves the contract number
     * empty; detailBean must be non-null.
     */
    private PersonInfo buildPersonInfo() {
        Bundle bundle = new Bundle();
        PersonInfo personInfo = new PersonInfo();
        if (StringUtil.isNotEmpty(detailBean.getId()))
            personInfo.setRenterId(detailBean.getId());
        if (StringUtil.isNotEmpty(detailBean.getName())) {
            personInfo.setName(detailBean.getName());
            bundle.putString("zuKeName", detailBean.getName());
        }
        if (StringUtil.isNotEmpty(detailBean.getPhone())) {
            bundle.putString("zuKePhone", detailBean.getPhone());
            personInfo.setPhone(detailBean.getPhone());
        }
        if (StringUtil.isNotEmpty(detailBean.getSex()))
            personInfo.setGender(detailBean.getSex());
        personInfo.setXinQianAndXuQian("1");
        if (StringUtil.isNotEmpty(detailBean.getNeedLiveTime())) {
            bundle.putString("StartTime", detailBean.getNeedLiveTime());
            personInfo.setStartTime(detailBean.getNeedLiveTime());
        }
        personInfo.setHeTongNum("");
        return personInfo;
    }

    /**
     * Used by the send button, the reminder dialog and the time picker, so every field is
     * optional: after a time pick with no typed content the request carries only the follow type,
     * ids and seeTime. On success both the detail and the history are reloaded.
     */
    private void submitFollowUp() {
        String url = ApiUrls.submitFollowUpUrl;
        JSONObject parameter = new JSONObject();
        if (followModeText.getTag() != null)
            parameter.put("followType", followModeText.getTag());
        if (StringUtil.isNotEmpty(followContent))
            parameter.put("followContent", followContent);
        // etId and renterInfoId come from detailBean without a null check, so a detail must have
        // been bound before any submit.
        if (StringUtil.isNotEmpty(detailBean.getEtId()))
            parameter.put("etId", detailBean.getEtId());
        if (StringUtil.isNotEmpty(seeTime)) {
            parameter.put("seeTime", seeTime);
        }
        if (StringUtil.isNotEmpty(detailBean.getId()))
            parameter.put("renterInfoId", detailBean.getId());
        if (StringUtil.isNotEmpty(remindTime) && StringUtil.isNotEmpty(remindContent)) {
            parameter.put("isRemind", 1);
            parameter.put("remindTime", remindTime);
            parameter.put("remindContent", remindContent);
        }
        AbHttpManager.getInstance().post(this, url, parameter, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                inputEdit.setText("");
                // The reminder is cleared only after a successful post, so a failed submit keeps
                // it for the next attempt. followContent is cleared along with the input
                // field.
                followContent = "";
                remindTime = "";
                remindContent = "";
                changed = true;
                loadDetail();
                refreshFromServer();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void setupRecycler() {
        // The empty background is shown before any data arrives. Load-more is disabled, so the
        // pull-down gesture is the only trigger for onRefresh, including fetching older pages.
        updateEmptyView();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        followUpAdapter = new FollowUpAdapter(context, R.layout.item_followup_details, followUps);
        recyclerView.setAdapter(followUpAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        followUpAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Utils.closeInPut(this, inputEdit);
    }

    /**
     * Sends processState "4", the same value the state picker uses for "无效". On success the
     * reserve list switches to page 3 and the page closes.
     */
    private void markInvalid() {
        String url = ApiUrls.markInvalidUrl;
        JSONObject parameter = new JSONObject();
        if (detailBean != null && StringUtil.isNotEmpty(detailBean.getId()))
            parameter.put("id", detailBean.getId());
        parameter.put("processState", "4");
        AbHttpManager.getInstance().post(this, url, parameter, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(3));
                EventBus.getDefault().post(new TenantReserveEvent(bundle));
                finish();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Copies the detail into the header views. seeTime is overwritten from the server when
     * present, and the processState is written to the state view as both text and tag. The tag is
     * what saveProcessState sends.
     */
    private void bindDetail() {
        if (StringUtil.isNotEmpty(detailBean.getName()))
            findTextView(R.id.tv_afu_name).setText(detailBean.getName());
        if (StringUtil.isNotEmpty(detailBean.getSeeTime())) {
            seeTime = detailBean.getSeeTime();
            findTextView(R.id.tv_afu_seeTime).setText("约看时间: " + detailBean.getSeeTime().replace("-", "."));
        } else
            findTextView(R.id.tv_afu_seeTime).setText("约看时间: 暂无");
        if (StringUtil.isNotEmpty(detailBean.getProcessState())) {
            // The first binding only records that the state has been seen. Later bindings set
            // followState, e.g. opened with "1", then switched to "2" through the picker,
            // saveProcessState reloads and followState becomes 2, which makes exitPage post a
            // refresh.
            if (!stateInitialized)
                stateInitialized = true;
            else {
                if ("1".equals(detailBean.getProcessState()))
                    followState = 1;
                else if ("2".equals(detailBean.getProcessState()))
                    followState = 2;
                else if ("4".equals(detailBean.getProcessState()))
                    followState = 3;
            }
            stateText.setText(AppointmentDetailUtil.chooseState(detailBean.getProcessState()));
            stateText.setTag(detailBean.getProcessState());
            stateLayout.setBackgroundDrawable(AppointmentDetailUtil.chooseStateBackground(context, detailBean.getProcessState()));
        }
        if (StringUtil.isNotEmpty(detailBean.getNeedRemark())) {
            ImageSpan imageSpan = new ImageSpan(BitmapFactory.decodeResource(getResources(), R.drawable.text_edit));
            String content = "备注: " + detailBean.getNeedRemark() + "   ";
            // The trailing three spaces keep a gap before the icon, and the extra space is the one
            // character the ImageSpan replaces. For a note "暂无", "备注: 暂无   " is 9 chars, textWithIcon
            // is 10, and the icon covers [9, 10).
            String textWithIcon = content + " ";
            int len = textWithIcon.length();
            SpannableString spannableString = new SpannableString(textWithIcon);
            spannableString.setSpan(imageSpan, len - 1, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            remarkText.setText(spannableString.subSequence(0, len));
        } else {
            ImageSpan imageSpan = new ImageSpan(BitmapFactory.decodeResource(getResources(), R.drawable.text_edit));
            String content = "备注: 暂无   ";
            String textWithIcon = content + " ";
            int len = textWithIcon.length();
            SpannableString spannableString = new SpannableString(textWithIcon);
            spannableString.setSpan(imageSpan, len - 1, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            remarkText.setText(spannableString.subSequence(0, len));
        }
        if (StringUtil.isNotEmpty(detailBean.getNeedAddress()))
            findTextView(R.id.tv_afu_address).setText(detailBean.getNeedAddress());
        else
            findTextView(R.id.tv_afu_address).setText("暂无");
        if (StringUtil.isNotEmpty(detailBean.getPhone()))
            findTextView(R.id.tv_afu_phone).setText(detailBean.getPhone());
        // Wires the call icon with the phone number even when it is empty; the empty-phone case is
        // left to Utils.callPhone.
        Utils.callPhone(findView(R.id.iv_afu_callPhone), detailBean.getPhone());
    }

    /**
     * Both branches set the first dictionary entry as the default mode, its key as text and its id
     * as the tag submitFollowUp sends as followType. The detail's own followType is only checked
     * for emptiness. An entry lacking key or id leaves the text as initData set it, empty.
     */
    private void bindFollowMode() {
        if (detailBean != null && StringUtil.isNotEmpty(detailBean.getFollowType()) && followModes.size() > 0) {
            DictionaryBean firstMode = followModes.get(0);
            if (StringUtil.isNotEmpty(firstMode.getKey()) && StringUtil.isNotEmpty(firstMode.getId())) {
                followModeText.setText(firstMode.getKey());
                followModeText.setTag(firstMode.getId());
            }
        } else {
            if (followModes.size() > 0) {
                DictionaryBean firstMode = followModes.get(0);
                if (StringUtil.isNotEmpty(firstMode.getKey()) && StringUtil.isNotEmpty(firstMode.getId())) {
                    followModeText.setText(firstMode.getKey());
                    followModeText.setTag(firstMode.getId());
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Requests the follow-mode dictionary with what 0; the answer arrives through dictHandler
        // after the rest of initData has run.
        DictionaryManager.instance().getGenJinTypeList(this, false, dictHandler, 0);
        followModeText.setText("");
        // Defaults the state to "1" until a detail is bound, so saveProcessState always has a tag
        // to send.
        stateText.setTag("1");
        stateText.setText(AppointmentDetailUtil.chooseState("1"));
        stateLayout.setBackgroundDrawable(AppointmentDetailUtil.chooseStateBackground(context, "1"));
        loadMore = new LoadMore(context);
        // Failures while reading the extras are swallowed, leaving detailBean null, detailId
        // possibly null and resourceFlag "".
        try {
            Intent intent = getIntent();
            detailBean = intent.getParcelableExtra("AppointmentDetailBean");
            detailId = intent.getStringExtra("id");
            if (intent.getStringExtra("isResource") != null)
                resourceFlag = intent.getStringExtra("isResource");
        } catch (Exception e) {

        }
        // The recycler, adapter and LoadMore must exist before any load, since the loaders'
        // callbacks use them.
        setupRecycler();
        // With resourceFlag set, the detail is fetched by guId first and its success starts the
        // history refresh; otherwise the passed bean is bound directly, so it must be non-null,
        // and the history is refreshed at once.
        if (StringUtil.isNotEmpty(resourceFlag))
            loadDetail();
        else {
            bindDetail();
            refreshFromServer();
        }
        setupBottomGrid();
    }

    /**
     * Picks the lookup key by entry path: guId from the intent's id when resourceFlag is set,
     * otherwise the bound detail's own id. When neither is available the request is sent without a
     * key.
     */
    public void loadDetail() {
        String url = ApiUrls.detailUrl;
        JSONObject parameter = new JSONObject();
        if (StringUtil.isNotEmpty(resourceFlag))
            parameter.put("guId", detailId);
        else {
            if (detailBean != null && StringUtil.isNotEmpty(detailBean.getId()))
                parameter.put("id", detailBean.getId());
        }
        AbHttpManager.getInstance().post(this, url, parameter, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                ResultObj<AppointmentDetailBean> result = JSON.parseObject(response, new TypeToken<ResultObj<AppointmentDetailBean>>() {
                }.getType());
                // A response without a result leaves the current detail and list untouched. A
                // failed request closes the page only when no detail has been loaded yet.
                if (result.getResult() != null) {
                    detailBean = result.getResult();
                    bindDetail();
                    if (StringUtil.isNotEmpty(resourceFlag))
                        refreshFromServer();
                }
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) return;
                if (detailBean == null) {
                    showToast("亲，当前网络环境欠佳，请稍后重试!");
                    finish();
                }
            }
        });
    }

    /**
     * One sheet item per dictionary entry; choosing one sets the given TextView's text to the
     * entry's key and its tag to the entry's id. The first parameter shadows the followModes field
     * only by value passed in.
     */
    public void showFollowModePicker(final List<DictionaryBean> followMode, final TextView followModeText) {
        ActionSheet chooseSheet = new ActionSheet(this);
        chooseSheet.builder();
        chooseSheet.setCancelable(true);
        chooseSheet.setCanceledOnTouchOutside(true);
        for (final DictionaryBean mode : followMode) {
            chooseSheet.addItem(mode.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    followModeText.setText(mode.getKey());
                    followModeText.setTag(mode.getId());
                }
            });
        }
        chooseSheet.show();
    }

    /**
     * labels and values are parallel arrays, and values must be at least as long as the
     * labels. The label goes into the text and the value into the tag, which saveProcessState
     * sends.
     */
    public void showStatePicker(String[] labels, final String[] values, final TextView stateView) {
        ActionSheet chooseSheet = new ActionSheet(this);
        chooseSheet.builder();
        chooseSheet.setCancelable(true);
        chooseSheet.setCanceledOnTouchOutside(true);
        final int len = labels.length;
        for (int i = 0; i < len; i++) {
            final String itemText = labels[i];
            final String itemValue = values[i];
            chooseSheet.addItem(itemText, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    stateView.setText(itemText);
                    stateView.setTag(itemValue);
                    // The choice is saved to the server immediately; there is no separate confirm
                    // step.
                    saveProcessState();
                }
            });
        }
        chooseSheet.show();
    }

    /**
     * 底部按钮网格适配器
     */
    public class BottomAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Built once from the parallel icon and label arrays; positions here match the click
         * handling in setupBottomGrid.
         */
        private List<BottomItem> items = new ArrayList<>();

        public BottomAdapter(Context context, int[] icons, String[] labels) {
            inflater = LayoutInflater.from(context);
            // labels must have at least as many entries as icons, otherwise the loop throws.
            for (int i = 0; i < icons.length; i++) {
                items.add(new BottomItem(icons[i], labels[i]));
            }
        }

        @Override
        public int getCount() {
            // Returns the list size; an empty list gives 0.
            return items.size() > 0 ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are recycled through the ViewHolder kept in the view's tag, so inflation and
            // lookups happen only for new cells.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_bottom_gridview, parent, false);
                holder.btName = (TextView) convertView.findViewById(R.id.tv_fubb_btName);
                holder.btImage = (ImageView) convertView.findViewById(R.id.iv_fubb_btImg);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            BottomItem item = items.get(position);
            holder.btImage.setImageResource(item.getIconRes());
            // Labels of four or more characters get 8sp text to fit the narrow column, e.g. "转为私客"
            // shrinks while "提醒" keeps the layout's size.
            if (item.getLabel().length() >= 4) {
                holder.btName.setTextSize(8);
            }
            holder.btName.setText(item.getLabel());
            // Dimming is visual only: a transferred tenant dims every cell, otherwise cells whose
            // permission check (with false) fails are dimmed. Position 0 has no permission and is
            // dimmed only for transferred tenants. Taps are still checked again in
            // setupBottomGrid.
            if (detailBean != null && "1".equals(detailBean.getIsTrunPool())) {
                dimItem(holder);
            } else {
                switch (position) {
                    case 1://预定
                        if (!Utils.havePermissions(false, "fq_zyc_zk_yy_yd")) {
                            dimItem(holder);
                        }
                        break;
                    case 2://签约
                        if (!Utils.havePermissions(false, "fq_zyc_zk_yy_qy")) {
                            dimItem(holder);
                        }
                        break;
                    case 3://指派
                        if (!Utils.havePermissions(false, "fq_zyc_zk_yy_zp")) {
                            dimItem(holder);
                        }
                        break;
                    case 4://转为私客
                        if (!Utils.havePermissions(false, "fq_zyc_zk_yy_zwsk")) {
                            dimItem(holder);
                        }
                        break;
                    case 5://转为公客
                        if (!Utils.havePermissions(false, "fq_zyc_zk_yy_zwgk")) {
                            dimItem(holder);
                        }
                        break;
                    case 6://无效
                        if (!Utils.havePermissions(false, "fq_zyc_zk_yy_wx")) {
                            dimItem(holder);
                        }
                        break;
                }
            }
            return convertView;
        }

        class ViewHolder {
            ImageView btImage;
            TextView btName;
        }

        //削弱视觉效果
        private void dimItem(ViewHolder holder) {
            holder.btImage.setAlpha(0.4f);
            holder.btName.setAlpha(0.4f);
        }
    }

    @Override
    protected void initOnClickListener() {
        // The title-bar back button uses exitPage so the reserve list refresh is posted when
        // needed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        // All these views share the activity's onClick, which first refuses actions for
        // transferred tenants.
        editButton.setOnClickListener(this);
        findView(R.id.v_afu_background).setOnClickListener(this);
        findView(R.id.tv_afu_button).setOnClickListener(this);
        findView(R.id.ll_afu_seeTime).setOnClickListener(this);
        findView(R.id.iv_afu_flYuyin).setOnClickListener(this);
        findView(R.id.ll_afu_followMode).setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        findView(R.id.ll_afu_remark).setOnClickListener(this);
        // Strips emoji from the follow-up input as it is typed.
        findEditText(R.id.et_afu_input).addTextChangedListener(new EmojiFilterWatcher(findEditText(R.id.et_afu_input)));
        findEditText(R.id.et_afu_input).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the input has focus the empty-list background is hidden and the underline
                // turns green. On losing focus the background comes back after 250 ms, if the list
                // is still empty and the page is not closing.
                if (hasFocus) {
                    if (followUps.size() == 0) {
                        findView(R.id.ll_rlv_background).setVisibility(View.GONE);
                    }
                    findView(R.id.v_afu_down_line).setBackgroundColor(ColorUtil.getColor(R.color.green_style));
                } else {
                    MainTaskExecutor.scheduleTaskOnUiThread(250, new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            if (followUps.size() == 0) {
                                findView(R.id.ll_rlv_background).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    findView(R.id.v_afu_down_line).setBackgroundColor(ColorUtil.getColor(R.color.line));
                }
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findView(R.id.v_tfour_status_bar));
        titleName.setText("跟进详情");
        editButton = (TextView) findView(R.id.tv_tfour_size12_);
        editButton.setText("编辑资料");
        editButton.setTextColor(ColorUtil.getColor(R.color.white));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflates the page layout into the base layout, then caches the views used by the other
        // methods. The address icon and the cdState row are hidden on this page.
        addViewToParentLayout(View.inflate(this, R.layout.activity_followup_details, null));
        stateLayout = findRelativeLayout(R.id.rl_afu_state);
        stateText = findTextView(R.id.tv_afu_state);
        followModeText = (TextView) findView(R.id.tv_afu_followMode);
        inputEdit = (EditText) findView(R.id.et_afu_input);
        botButtonGrid = (GridView) findView(R.id.gv_afu_botButton);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
        recyclerView = (RecyclerView) findView(R.id.rv_rlv_recycler);
        remarkText = (TextView) findView(R.id.tv_afu_remark);
        findView(R.id.iv_afu_address).setVisibility(View.GONE);
        findView(R.id.ll_afu_cdState).setVisibility(View.GONE);
        inputBarLayout = (RelativeLayout) findView(R.id.rl_afu_inputgj);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputBarLayout.getLayoutParams();
        // setMargins takes pixels, so the 30 left margin of the input bar is not density-scaled.
        layoutParams.setMargins(30, 0, 0, 0);
        inputBarLayout.setLayoutParams(layoutParams);
    }

    //隐藏键盘
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            Utils.closeInPut(this, inputEdit);
        }
    }
}
