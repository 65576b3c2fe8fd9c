package com.ralnedor.pms.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.Ren;
import com.ralnedor.pms.bean.RepairCleaningList;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.TypeBean;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.bean.WorkerId;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.EditTextUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.UserUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc   工单详情
 */
public class RepairCleaningDetailsActivity extends BaseActivity {

    /** 待办 **/
    private RelativeLayout dclItemLayout; // 待办item
    /**
     * Set by fillApplyInfo to "申请: " plus the expected completion time. That time is shown as a
     * full date-time when the order has no repair time, or as a date followed by the repair time
     * text when it has one.
     */
    private TextView applyTimeText; // 申请时间
    /**
     * fillDetailViews gives this text a value for statuses "1", "2", "3" and "5". Status "4" and
     * unknown statuses leave whatever text the layout already holds.
     */
    private TextView statusText; // 状态
    /**
     * fillDetailViews swaps its background drawable per status, in the same switch that sets
     * statusText.
     */
    private LinearLayout stateLayout; // 状态背景
    private ImageView headIcon; // 头像
    private TextView applicantName; // 申请人姓名
    /**
     * Also a tap target. onClick dials the shown number unless the text is the placeholder "暂无",
     * which fillApplyInfo writes when the order has no customerCalls.
     */
    private TextView applicantPhone; // 申请人号码
    private TextView sourceText; // 来源
    private TextView addressText; // 地址
    /**
     * For cleaning orders (repairKind "2") fillApplyInfo hides this label. For other kinds it
     * reads "紧急" only when degree is "1" and "一般" for any other or missing degree.
     */
    private TextView urgencyText; //紧急程度
    private TextView applicantFeedback; // 申请留言
    private TextView appointmentTime; // 预约时间
    /**
     * Hidden when both the repair zone and the repair type key are empty. Otherwise it shows
     * whichever of the two parts exist, joined on one line.
     */
    private TextView spaceGoodsText;//维修空间/物品显示
    /**
     * Display only. initData turns adding off, and fillApplyInfo fills it with the order's apply
     * pictures or hides it when the list is null or empty.
     */
    private PhotoHorizontalScrollView applyPhotoView; // 申请图片列表

    /** 派单 **/
    private RelativeLayout pdItemLayout; // 派单item
    private TextView pdTimeText; // 派单时间
    private TextView pdName; // 派单姓名
    /**
     * Dialed on tap unless it shows "暂无". fillRepairInfo sets it from the worker's customerCalls,
     * or to "暂无" when the worker has none.
     */
    private TextView pdPhone; // 派单电话
    /**
     * Shows the same weixiuTime or baojieTime as pdTimeText, but without the "派单: " prefix.
     */
    private TextView pdAppointTimeText; // 预约时间
    private TextView pdChargeName; // 承担方
    /**
     * Shows totalPrice with "元" appended. When totalPrice is empty, fillRepairInfo leaves the text
     * unchanged.
     */
    private TextView pdAmount; // 承担金额
    private TextView pdFeedback; // 派单备注

    /** 完工 **/
    private RelativeLayout wgItemLayout; // 完工item
    private TextView wgTimeText; // 完工时间
    private TextView wgName; // 完工姓名
    private TextView wgPhone; // 完工电话
    private TextView wgAppointmentTime; // 预约时间
    private TextView wgFeedback; // 完工留言
    /**
     * Display only, like applyPhotoView. fillFinishInfo fills it from getFinishPicList, or hides
     * it when that list is null or empty.
     */
    private PhotoHorizontalScrollView finishPhotoView; // 完工图片列表

    /** 验收 **/
    private RelativeLayout ysItemLayout; // 验收item
    private TextView ysTimeText; // 验收时间
    private TextView ysName; // 验收姓名
    private TextView ysPhone; // 验收电话
    private TextView ysChargeName; // 承担方
    /**
     * Filled by fillCheckInfo as totalPrice plus "元", and left unchanged when there is no price.
     */
    private TextView ysAmount; // 维修总金额
    /**
     * Shows the check date, the same value ysTimeText shows after its "验收: " prefix.
     */
    private TextView ysAppointmentTime; // 预约时间
    private TextView ysFeedback; // 验收留言

    /** 评价 **/
    private RelativeLayout pjItemLayout; // 评价item
    private TextView pjTimeText; // 评价时间
    /**
     * Read-only display of a stored grade, filled by fillReviewInfo. User input goes through the
     * separate ratingBar field in the review panel.
     */
    private RatingBar pjRatingBar; // 评分
    private TextView pjFeedback; // 评价留言

    /** 按钮 **/
    private TextView cancelButton; // 取消订单
    private TextView dispatchButton; // 派单
    private TextView reassignButton; // 改派
    private TextView finishButton; // 完工
    private TextView reviewButton; // 评价

    /** 派单弹框 - 新建派单 **/
    private View backgroundMask; // 背景灰色
    /**
     * initData keeps this panel VISIBLE but pushed down by AppConfig.screenHeight, so opening it
     * only needs a translationY animation back to 0.
     */
    private RelativeLayout dispatchPanel; // 派单弹框
    /**
     * The three tab headers of the dispatch panel. Clicking one restyles all three and sets
     * currentTab to "1", "2" or "3".
     */
    private TextView dispatchTabPaidan; // 派单(派单 - 自处理 - 指派)
    private TextView dispatchTabSelfHandle; // 自处理
    private TextView dispatchTabAssign; // 指派

    /** 派单 - 选择人员相关(item) **/
    private LinearLayout assignViewLayout; // 点击item
    /**
     * Shows the nickname of the Personnel returned by SelectPersonActivity under request code 5.
     */
    private TextView choosePersonnelText; // 选择的人
    /** 派单 - 自处理(item) **/
    private LinearLayout pdPanelLayout; // 紧急程度和处理人员弹框布局
    private LinearLayout pdWorkerLayout; // 人员处理布局
    private LinearLayout processTimeLayout; // 处理时间
    /**
     * Filled from showAppointmentPicker. The submit click refuses a dispatch while it is empty,
     * and submitProcess sends its text as weixiuTime or baojieTime.
     */
    private TextView processTimeText; // 时间文本

    private LinearLayout urgentLayout; // 紧急程度
    private ImageView urgentCheckIcon; // 是否选中
    private TextView urgentText; //是否紧急文本
    /**
     * Shows the name of the worker picked in showWorkerPicker. The matching id goes into workerId.
     */
    private TextView pdWorkerText; // 员工
    /** 自处理 - 自处理(item) **/
    private LinearLayout zjclItemLayout; // 自处理布局
    private LinearLayout zjclChargeLayout; // 承担方布局
    private TextView zjclChargeText; // 承担方
    private LinearLayout zjclAmountLayout; // 最终费用布局
    /**
     * Limited to numeric input by EditTextUtil in initView. submitFinishWithPhotos sends its raw
     * text as totalPrice.
     */
    private EditText zjclAmountEdit; // 最终费用
    private EditText zjclRemarkEdit; //自处理备注
    private ImageView zjclRemarkIcon;

    /**
     * Photos for the self-handle tab. Its add button starts the album with request code 0, and
     * onActivityResult appends the returned URIs.
     */
    private PhotoHorizontalScrollView zjclPhotoView; // 自处理图片列表
    /**
     * Expand or collapse toggle for the dispatch panel. The tab clicks reset its image to
     * suangxiala, and the assign tab hides it.
     */
    private ImageView pdExpandIcon;//展开/收缩图标
    private TextView pdSubmitButton; // 提交

    /**  点击承担方的弹框  **/
    private LinearLayout pdChargeLayout; // 承担方布局
    private TextView pdChargeText; // 承担方
    /**
     * Numeric input, but fillRepairInfo can pre-fill it with the stored price plus "元".
     * submitProcess therefore trims that suffix in the in-progress case.
     */
    private EditText pdAmountEdit; // 最终费用
    private EditText pdRemarkEdit; //派单备注
    private RelativeLayout pdRemarkLayout; // 派单备注

    /** 完工弹框 **/
    private RelativeLayout grwcPanel; // 整个item
    private LinearLayout grwcItemLayout; // 完工item
    private ImageView grwcExpandIcon;//展开/收缩图标

    /** 完工 - 自处理(item) **/
    private TextView grwcChargeText; // 承担方
    private EditText grwcAmountEdit; // 最终费用
    private EditText grwcRemarkEdit; //备注
    private ImageView grwcRemarkIcon;
    /**
     * Finish photos. Its add button starts the album with request code 1, and the list is sent as
     * picList by submitPersonalFinishWithPhotos.
     */
    private PhotoHorizontalScrollView grwcPhotoView; // 完工图片列表
    private TextView grwcSubmitButton; // 提交

    /** 验收弹框 **/
    private RelativeLayout ysPanel; // 整个item
    /** 验收 - 自处理(item) **/
    private LinearLayout wcChargeLayout; // 承担方布局
    /**
     * Label for the party picked in showHandlerTypeMenuYs. The code chosen there goes into the
     * shared chengdanType field.
     */
    private TextView ysChargeSelectText; // 承担方
    /**
     * Numeric input. submitAcceptance sends its raw text as totalPrice.
     */
    private EditText ysFinalFeeEdit; // 最终费用
    private EditText ysRemarkEdit; //备注
    private ImageView ysRemarkIcon;
    private TextView ysSubmitButton; // 提交

    /** 评价弹框 **/
    private RelativeLayout pjPanel; // 整个item
    /**
     * Input stars in the review panel. Its change listener in initOnClickListener stores the star
     * count, cast to int, into rating.
     */
    private RatingBar ratingBar; // 评分
    private EditText pjRemarkEdit; //备注
    private ImageView pjRemarkIcon; // 评价备注icon
    private TextView pjSubmitButton; // 提交

    /**
     * Empty while no panel is open, otherwise one of the four tags below. closeTranslatAnim and
     * resetPanels clear it, and the open paths set it just before calling openTranslatAnim.
     */
    private String currentPanel = ""; // 当前停留在哪个角标(弹框)
    /**
     * The four panel tags are compared with equals against currentPanel, so only their string
     * values matter.
     */
    private static String dispatchTag = "pdzjcl"; // 派单 - 自处理 标记
    private static String acceptTag = "yswc"; // 验收完成
    private static String reviewTag = "pjtc"; // 评价弹框
    private static String personalDoneTag = "grwc"; // 个人完成

    /**
     * "1" means the dispatch tab, "2" self-handle and "3" assign. showHandlerTypeMenu also reads
     * it to decide which label shows the chosen party, and the two party rows set it before
     * opening that menu.
     */
    public String currentTab = ""; //  记录派单 - 自处理 - 指派哪个角标被选中
    /**
     * Replaced by loadWorkers only when the server returns a non-empty list. Tapping the worker
     * row opens the picker when the list has entries, and otherwise triggers another load.
     */
    private List<Ren> workerList = new ArrayList<>(); // 获取所有的员工信息
    /**
     * "1" for 公司, "2" for 租户 and "3" for 业主, as set by the three party menus. All three menus
     * write this one field, so the latest choice in any panel is what the next submit sends. If
     * nothing was chosen, the empty string is sent.
     */
    private String chengdanType = ""; // 用户选择承单方类型
    /**
     * Id of the worker picked in showWorkerPicker. A dispatch on tab "1" is refused while it is
     * empty.
     */
    private String workerId = ""; // 选择的人员id
    /**
     * Read from the "isBjWxBj" intent extra. "1" selects the repair endpoints and "2" the cleaning
     * endpoints. The expenditure link also handles "4", and loadDetail falls back to the repair
     * detail URL when this is empty.
     */
    private String repairKind = ""; // 维修类型
    /**
     * Zero means no stars were given, and submitReview refuses to send in that case.
     */
    private int rating = 0; //星星数量

    /**
     * Starts as the parcelable intent extra and is replaced by loadDetail's result when the
     * details are fetched.
     */
    private RepairCleaningList repairCleaningList;
    /**
     * From the "ishouseInfo" extra. "2" and "3" make initData fetch the details. After a
     * successful submit, any non-empty value other than "3" posts houseRepaicCleaningDetailsInfo,
     * "3" posts nothing, and an empty value posts an event chosen by repairKind.
     */
    private String sourcePage = ""; // 上个页面
    /**
     * Id sent by loadDetail, read from the "prId" extra.
     */
    private String prId = "";

    /**
     * Starts true. fillDetailViews for status "1" and fillRepairInfo (for degree "1" or "2")
     * overwrite it, and the urgency row flips it. submitProcess sends it as degree "1" when true
     * and "2" when false.
     */
    private boolean urgent = true;//是否为紧急
    /**
     * Set by onActivityResult from SelectPersonActivity. The assign tab submits only while it is
     * non-null, and assignWorker sends its id.
     */
    private Personnel selectedPersonnel=null;//选定的人

    /**
     * 选择时间
     */
    private void showAppointmentPicker() {
        // 收起输入法
        Utils.closeInPut(this);

        // Builds a date-time picker. Its listener writes the formatted choice into
        // processTimeText, which the dispatch submit later validates and sends.
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A selection whose formatted text contains "1900" leaves processTimeText
                // unchanged, so the field keeps its previous value.
                if (!formatDateTime(date).contains("1900")) {
                    processTimeText.setText(formatDateTime(date));
                }
            }
        });
        // Six flags for the picker columns. The last one, seconds, is off, which matches the
        // minute-level pattern used by formatDateTime.
        builder.setType(new boolean[]{true, true, true, true, true, false}); // 控制时间显示的部分
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("预约时间");
        builder.isCenterLabel(false);
        TimePickerView pvTime = builder.build();
        // The picker opens on the current moment, not on the value already in processTimeText.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * 派单(点击提交按钮)
     */
    private void submitProcess() {
        // 接口
        String url = "";
        // The body is assembled from the dispatch tab's fields and posted to the repair or
        // cleaning dispatch endpoint. On code "200" the page closes.
        JSONObject jsonObject = new JSONObject();

        try {
            // repairKind chooses both the URL and the key for the time: "1" gives REPAIR_DISPATCH
            // with weixiuTime, "2" gives CLEANING_DISPATCH with baojieTime. Any other kind leaves
            // url as the empty string and adds no time.
            if (StringUtil.isNotEmpty(repairKind)) {
                if (repairKind.equals("1")) {
                    url = ApiUrls.REPAIR_DISPATCH;
                    if (processTimeText.getText() != null) {
                        jsonObject.put("weixiuTime", processTimeText.getText().toString());
                    }
                } else if (repairKind.equals("2")) {
                    url = ApiUrls.CLEANING_DISPATCH; // 保洁
                    if (processTimeText.getText() != null) {
                        jsonObject.put("baojieTime", processTimeText.getText().toString());
                    }
                }
            }
            // For a pending order (any status other than "2") the party and amount come from this
            // session: the chengdanType field and the raw pdAmountEdit text. For an in-progress
            // order (reassignment) the party is the order's stored chengdanType, so the menu
            // choice is not used there.
            if (repairCleaningList != null && StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                if (!repairCleaningList.getStatus().equals("2")) { // 待处理状态
                    jsonObject.put("chengdanType", chengdanType); // 承单方

                    if (pdAmountEdit != null) {
                        jsonObject.put("totalPrice", pdAmountEdit.getText().toString()); // 维修金额
                    }
                }else{
                    jsonObject.put("chengdanType", repairCleaningList.getChengdanType()); // 承单方

                    if (pdAmountEdit != null) {
                        String txt=pdAmountEdit.getText().toString();
                        // In the in-progress state this field was filled by fillRepairInfo with
                        // the stored price plus "元", so the last character is cut off before
                        // sending. For example "120元" becomes "120". A trailing
                        // "元" is removed only when present, plain digits are sent as typed, and
                        // an empty field sends no totalPrice at all.
                        if(StringUtil.isNotEmpty(txt)){
                            // 去掉末尾的"元"
                            jsonObject.put("totalPrice", txt.endsWith("元") ? txt.substring(0,txt.length()-1) : txt); // 维修金额
                        }
                    }
                }
            }

            // The submit click has already refused an empty workerId before this method can be
            // reached for tab "1".
            jsonObject.put("workerId", workerId);

            // The order id identifies the work order on the server, and it is added only when
            // non-empty.
            if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                jsonObject.put("id", repairCleaningList.getId()); // id
            }

            // 派单备注
            if (pdRemarkEdit != null) {
                // The remark is sent even when empty, unlike repairContent below, which is added
                // only when the order has service content.
                jsonObject.put("repairContentJjr", pdRemarkEdit.getText().toString());
            }

            // degree is sent for both kinds. It follows the urgent flag, set from the order's degree.
            if (urgent){
                jsonObject.put("degree", "1");//紧急
            }else{
                jsonObject.put("degree", "2");//非紧急
            }

            if (StringUtil.isNotEmpty(repairCleaningList.getRepairServiceContent())) {
                jsonObject.put("repairContent", repairCleaningList.getRepairServiceContent());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every submit method shares this response handling. The JSON "status" object is read, and
        // code "200" means success. Any other non-empty code shows the server's msg, an empty code
        // does nothing, and onFailure is empty, so a failed request leaves the panel open.
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                // The response is parsed again into a local jsonObject that shadows the request
                // body. Only its "status" object is used.
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject statusObject = jsonObject.getJSONObject("status");
                String code = statusObject.getString("code");

                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("提交成功!");

                        // The open panel slides away before finishPage. The refresh event below
                        // reaches the listing pages whether or not this activity is still drawing.
                        resetPanels(); // 还原弹框

                        // 更新界面
                        if (StringUtil.isNotEmpty(sourcePage)) {
                            // Worked routing: sourcePage "1" posts houseRepaicCleaningDetailsInfo.
                            // sourcePage "3" posts nothing. An empty sourcePage with repairKind
                            // "2" posts rentCleaningInfo, and with repairKind "1" posts
                            // rentRepaiInfo.
                            if (!"3".equals(sourcePage)) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo")); // 房源详情(维修 - 评价维修)
                            }
                        } else {
                            if (StringUtil.isNotEmpty(repairKind)) {
                                if (repairKind.equals("1")) {
                                    EventBus.getDefault().post(new CommonEvent("rentRepaiInfo")); // 次卧维修
                                } else if (repairKind.equals("2")) {
                                    EventBus.getDefault().post(new CommonEvent("rentCleaningInfo")); // 保洁信息
                                }
                            }
                        }

                        // The activity closes right after a successful dispatch, so the new state
                        // is seen on the page that receives the refresh event, not here.
                        finishPage(); // 关闭页面
                    } else {
                        String msg=statusObject.getString("msg");
                        showToast(msg);
                    }
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // 接口
        String url = "";
        // Cancels the order by id on the repair or cancel endpoint for its kind. confirmCancel
        // calls it only after the user confirms the dialog and the network check passes.
        JSONObject jsonObject = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(repairKind)) {
                if (repairKind.equals("1")) {
                    url = ApiUrls.REPAIR_CANCEL;
                } else if (repairKind.equals("2")) {
                    url = ApiUrls.CLEANING_CANCEL; // 保洁
                }
            }

            // Only the order id is sent. An order without an id produces an empty body.
            if (repairCleaningList != null) {
                if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                    jsonObject.put("id", repairCleaningList.getId()); // id
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same status handling as submitProcess: "200" closes the panel, posts the refresh
        // event and finishes, and other codes show the server message.
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject statusObject = jsonObject.getJSONObject("status");
                String code = statusObject.getString("code");

                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("提交成功!");

                        resetPanels(); // 还原弹框

                        // 更新界面
                        if (StringUtil.isNotEmpty(sourcePage)) {
                            if (!"3".equals(sourcePage)) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo")); // 房源详情(维修 - 评价维修)
                            }
                        } else {
                            if (StringUtil.isNotEmpty(repairKind)) {
                                if (repairKind.equals("1")) {
                                    EventBus.getDefault().post(new CommonEvent("rentRepaiInfo")); // 次卧维修
                                } else if (repairKind.equals("2")) {
                                    EventBus.getDefault().post(new CommonEvent("rentCleaningInfo")); // 保洁信息
                                }
                            }
                        }

                        finishPage(); // 关闭页面
                    } else {
                        showToast(statusObject.getString("msg"));
                    }
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     *  提交评价
     */
    private void submitReview() {
        // 接口
        String url = "";
        // Sends the star grade and optional comment for the order to the repair or cleaning grade
        // endpoint.
        JSONObject jsonObject = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(repairKind)) {
                if (repairKind.equals("1")) {
                    url = ApiUrls.REPAIR_GRADE;
                } else if (repairKind.equals("2")) {
                    url = ApiUrls.CLEANING_GRADE; // 保洁
                }
            }

            if (repairCleaningList != null) {
                if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                    jsonObject.put("id", repairCleaningList.getId()); // id
                }

                // The return leaves submitReview entirely, so nothing is posted until at least one
                // star is set. rating stays 0 until the ratingBar listener reports a change.
                if (rating == 0) {
                    showToast("请您为服务人员评分!");
                    return;
                }
                // rating holds the truncated star count. For example, 4.0 stars from the bar is
                // sent as grade "4".
                jsonObject.put("grade", String.valueOf(rating)); // 评分

                if (pjRemarkEdit != null) {
                    // The comment is added only when non-empty, so a blank box sends no
                    // gradeContent key.
                    if (StringUtil.isNotEmpty(pjRemarkEdit.getText().toString())) {
                        jsonObject.put("gradeContent", pjRemarkEdit.getText().toString()); // 评价内容
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On "200" the review panel closes, the refresh event is posted and the page finishes.
        // fillDetailViews then shows the stored grade on the next visit.
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject statusObject = jsonObject.getJSONObject("status");
                String code = statusObject.getString("code");

                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("提交成功!");

                        resetPanels(); // 还原弹框

                        // 更新界面
                        if (StringUtil.isNotEmpty(sourcePage)) {
                            if (!"3".equals(sourcePage)) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo")); // 房源详情(维修 - 评价维修)
                            }
                        } else {
                            if (StringUtil.isNotEmpty(repairKind)) {
                                if (repairKind.equals("1")) {
                                    EventBus.getDefault().post(new CommonEvent("rentRepaiInfo")); // 次卧维修
                                } else if (repairKind.equals("2")) {
                                    EventBus.getDefault().post(new CommonEvent("rentCleaningInfo")); // 保洁信息
                                }
                            }
                        }

                        finishPage(); // 关闭页面
                    } else {
                        showToast(statusObject.getString("msg"));
                    }
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     *  确认验收（点击验收完成按钮）
     */
    private void submitAcceptance() {
        String url = "";
        // Confirms acceptance with the party, final fee and remark from the acceptance panel.
        JSONObject jsonObject = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(repairKind)) {
                if (repairKind.equals("1")) {
                    url = ApiUrls.REPAIR_CHECK;
                } else if (repairKind.equals("2")) {
                    url = ApiUrls.CLEANING_CHECK; // 保洁
                }
            }

            // 设置 id 参数
            if (repairCleaningList != null) {
                if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                    jsonObject.put("id", repairCleaningList.getId()); // id
                }
                // chengdanType is the shared field, so if showHandlerTypeMenuYs was not used, the
                // value from an earlier menu in this session, or "", is sent.
                jsonObject.put("chengdanType", chengdanType); // 承单方

                if (ysFinalFeeEdit != null) {
                    // The fee is sent as typed, with no "元" trimming, because ysFinalFeeEdit is
                    // never pre-filled by the fill methods.
                    jsonObject.put("totalPrice", ysFinalFeeEdit.getText().toString()); // 最终费用
                }

                if (ysRemarkEdit != null) {
                    jsonObject.put("checkRemark", ysRemarkEdit.getText().toString()); // 验收备注
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same response handling as the other submits: success closes the panel, posts the refresh
        // event chosen by sourcePage and repairKind, and finishes.
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject statusObject = jsonObject.getJSONObject("status");
                String code = statusObject.getString("code");

                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("提交成功!");
                        resetPanels(); // 还原弹框

                        if (StringUtil.isNotEmpty(sourcePage)) {
                            if (!"3".equals(sourcePage)) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo")); // 房源详情
                            }
                        } else {
                            if (StringUtil.isNotEmpty(repairKind)) {
                                if (repairKind.equals("1")) {
                                    EventBus.getDefault().post(new CommonEvent("rentRepaiInfo")); // 次卧维修
                                } else if (repairKind.equals("2")) {
                                    EventBus.getDefault().post(new CommonEvent("rentCleaningInfo")); // 保洁信息
                                }
                            }
                        }

                        finishPage(); // 关闭页面
                    } else {
                        showToast(statusObject.getString("msg"));
                    }
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * 承单方选择(公司、租户或业主)
     */
    private void showHandlerTypeMenu() {
        // Party menu shared by the dispatch tab and the self-handle tab. The item picked sets
        // chengdanType, and currentTab decides which of the two labels shows it.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);

        actionSheet.addSheetItem("公司", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) { // 1 公司 2租户 3业主
                // Codes used by the server for the party: "1" 公司, "2" 租户, "3" 业主. The two sibling
                // items below use the same mapping.
                chengdanType = "1";

                // The pd party row sets currentTab to "1" and the self-handle row sets it to "2"
                // just before opening this menu. If currentTab were "3", chengdanType would still
                // change but neither label would.
                if ("1".equals(currentTab)) {
                    pdChargeText.setText("公司"); // 派单

                } else if ("2".equals(currentTab)) {
                    zjclChargeText.setText("公司"); // 自处理
                }
            }
        });

        actionSheet.addSheetItem("租户", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) { // 1 公司 2租户 3业主
                chengdanType = "2";

                if ("1".equals(currentTab)) {
                    pdChargeText.setText("租户"); // 派单
                } else if ("2".equals(currentTab)) {
                    zjclChargeText.setText("租户"); // 自处理
                }
            }
        });

        actionSheet.addSheetItem("业主", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) { // 1 公司 2租户 3业主
                chengdanType = "3";

                if ("1".equals(currentTab)) {
                    pdChargeText.setText("业主"); // 派单
                } else if ("2".equals(currentTab)) {
                    zjclChargeText.setText("业主"); // 自处理
                }
            }
        });

        actionSheet.show();
    }

    /**
     * 完工弹框下承单方选择
     */
    private void showHandlerTypeMenuGrwc() {
        // Party menu of the personal finish panel. It writes the same chengdanType field as the
        // other menus but updates only grwcChargeText.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);

        actionSheet.addSheetItem("公司", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) { // 1 公司 2租户 3业主
                chengdanType = "1";
                grwcChargeText.setText("公司");
            }
        });

        actionSheet.addSheetItem("租户", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) { // 1 公司 2租户 3业主
                chengdanType = "2";
                grwcChargeText.setText("租户");
            }
        });

        actionSheet.addSheetItem("业主", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) { // 1 公司 2租户 3业主
                chengdanType = "3";
                grwcChargeText.setText("业主");
            }
        });

        actionSheet.show();
    }

    /**
     * 验收弹框下承单方选择
     */
    private void showHandlerTypeMenuYs() {
        // Party menu of the acceptance panel. The choice lands in chengdanType and
        // ysChargeSelectText, and submitAcceptance sends it.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);

        actionSheet.addSheetItem("公司", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) { // 1 公司 2租户 3业主
                chengdanType = "1";
                ysChargeSelectText.setText("公司");
            }
        });

        actionSheet.addSheetItem("租户", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) { // 1 公司 2租户 3业主
                chengdanType = "2";
                ysChargeSelectText.setText("租户");
            }
        });

        actionSheet.addSheetItem("业主", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) { // 1 公司 2租户 3业主
                chengdanType = "3";
                ysChargeSelectText.setText("业主");
            }
        });

        actionSheet.show();
    }

    /**
     * 收起弹框
     * @param layout 被收起的布局
     */
    public void closeTranslatAnim(final View layout) {
        // currentPanel is cleared at once, before the 350 ms slide ends. This is why the reopen
        // paths in onClick wait 350 ms before starting the next panel.
        currentPanel = "";
        // The panel slides from its resting position down by one screen height. It stays VISIBLE
        // off-screen, ready for openTranslatAnim.
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(layout, "translationY", 0f, AppConfig.screenHeight);// 最后面两个是动画值的变化范畴开始和结束
        objectAnimator.setDuration(350);
        objectAnimator.start();

        endAlphaAnim(backgroundMask);
    }

    /**
     * 隐藏灰色背景
     * @param view
     */
    public void endAlphaAnim(View view) {
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "alpha", 0.5f, 0f);
        objectAnimator.setDuration(350);
        objectAnimator.start();

        // After the 350 ms fade the mask is set GONE so it no longer catches taps. The runnable
        // checks isFinishing because it can fire after the activity has started closing.
        MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                // backgroundMask is hidden here whatever view was passed in, so this method is
                // tied to the shared mask.
                backgroundMask.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request codes match the ones used in initOnClickListener and on the assign row: 0 self-handle
        // photos, 1 finish photos, 5 SelectPersonActivity. Other codes are ignored.
        if (requestCode == 0) {
            // AlbumUtils turns the result code and intent into a URI list, which is appended to
            // the self-handle photo row.
            zjclPhotoView.addPhotos(AlbumUtils.getUriList(resultCode, intent)); // 自处理
        } else if (requestCode == 1) {
            grwcPhotoView.addPhotos(AlbumUtils.getUriList(resultCode, intent)); // 添加完工图片
        } else if(requestCode==5) {
            // SelectPersonActivity returns a Bundle under "bundle" with a Personnel under
            // "staffInfo". Any exception while reading it, for example a failed cast, only shows
            // the toast below.
            try {
                if(intent!=null && intent.getBundleExtra("bundle") != null  && intent.getBundleExtra("bundle").get("staffInfo") != null){
                    selectedPersonnel = (Personnel) intent.getBundleExtra("bundle").get("staffInfo");
                    // selectedPersonnel is already replaced at this point. An empty nickname just
                    // leaves the label showing its earlier text.
                    if (StringUtil.isNotEmpty(selectedPersonnel.getNickName())) {
                        choosePersonnelText.setText(selectedPersonnel.getNickName());
                    }
                }
            }catch (Exception e){
                showToast("未获取到指派人信息");
            }
        }

    }

    @Override
    public void onClick(View view) {
        // One handler serves every clickable view registered in initOnClickListener and
        // onViewInitialized, dispatched by view id.
        switch (view.getId()) {

            // Tapping the grey mask closes whichever panel is open.
            case R.id.v_arc_choose_background:
                resetPanels();
                break;
            case R.id.iv_tfour_back: // 关闭
                finishPage();
                break;
            case R.id.tv_arc_dclphone: // 申请人电话
                // "暂无" is the placeholder the fill methods write for a missing number, so it is
                // never passed to the dialer. The three similar cases below follow the same rule.
                if (applicantPhone.getText().toString().equals("暂无") == false) {
                    Utils.callPhone(applicantPhone, applicantPhone.getText().toString());
                }
                break;
            case R.id.tv_arc_pdphone: // 派单电话
                if (pdPhone.getText().toString().equals("暂无") == false) {
                    Utils.callPhone(pdPhone, pdPhone.getText().toString());
                }
                break;
            case R.id.tv_arc_wgphone: // 完工电话
                if (wgPhone.getText().toString().equals("暂无") == false) {
                    Utils.callPhone(wgPhone, wgPhone.getText().toString());
                }
                break;
            case R.id.tv_arc_ysphone: // 验收电话
                if (ysPhone.getText().toString().equals("暂无") == false) {
                    Utils.callPhone(ysPhone, ysPhone.getText().toString());
                }
                break;
            case R.id.tv_arc_dcladdress: { // 地址

                // Opens the house details page. The extra "code" is "1" when isJizhong is "1", "2"
                // when isShared is "1", and "3" otherwise. isJizhong is tested first, so a house
                // with both flags set gets "1".
                HouseBean houseBean = repairCleaningList.getHouse();
                if (houseBean != null) {
                    if (StringUtil.isNotEmpty(houseBean.getId())) {

                        if (StringUtil.isNotEmpty(houseBean.getIsJizhong()) && houseBean.getIsJizhong().equals("1")) { // 集
                            startActivity((new Intent(context, HousingDetailsActivity.class))
                                    .putExtra("id", houseBean.getId())
                                    .putExtra("code", "1")
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        } else if (StringUtil.isNotEmpty(houseBean.getIsShared()) && houseBean.getIsShared().equals("1")) { // 合
                            startActivity((new Intent(context, HousingDetailsActivity.class))
                                    .putExtra("id", houseBean.getId())
                                    .putExtra("code", "2")
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        } else { // 散
                            startActivity((new Intent(context, HousingDetailsActivity.class))
                                    .putExtra("id", houseBean.getId())
                                    .putExtra("code", "3")
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        }

                    }
                }

                break;
            }
            case R.id.tv_arc_paidan: // 派单按钮

                // Three outcomes: a second tap on the open dispatch panel closes it; if another
                // panel is open, it is closed and the dispatch panel opens 350 ms later, after the
                // close slide; with nothing open, the panel opens at once.
                if (currentPanel.equals(dispatchTag)) {

                    resetPanels();

                } else if (StringUtil.isNotEmpty(currentPanel) && !currentPanel.equals(dispatchTag)) { // 有可能在其他弹框

                    resetPanels(); // 先复位

                    // 再跳入指定弹框
                    MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }

                            currentPanel = dispatchTag;
                            openTranslatAnim(dispatchPanel);
                        }
                    });

                } else {
                    currentPanel = dispatchTag;
                    openTranslatAnim(dispatchPanel);
                }

                break;
            // Reassignment opens the same dispatch panel, with the same toggle and delay rules as
            // the dispatch button.
            case R.id.tv_arc_gaipai: // 改派按钮

                if (currentPanel.equals(dispatchTag)) {

                    resetPanels();

                } else if (StringUtil.isNotEmpty(currentPanel) && !currentPanel.equals(dispatchTag)) { // 有可能在其他弹框

                    resetPanels(); // 先复位

                    // 再跳入指定弹框
                    MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }

                            currentPanel = dispatchTag;
                            openTranslatAnim(dispatchPanel);
                        }
                    });

                } else {
                    currentPanel = dispatchTag;
                    openTranslatAnim(dispatchPanel);
                }

                break;
            case R.id.tv_arc_quxiaodd: // 取消订单按钮

                // Each kind checks its own cancel permission key before the confirmation dialog.
                // Kinds other than "1" and "2" do nothing.
                if("1".equals(repairKind)){
                    if (PermissionManager.instance().judgeHasPermission("fq_zh_wx_qx")) {
                        // 确认弹框
                        confirmCancel();
                    } else {
                        ToastUtil.showToast("您还没有权限");
                    }
                } else if("2".equals(repairKind)){
                    if (PermissionManager.instance().judgeHasPermission("fq_zh_bj_qx")) {
                        // 确认弹框
                        confirmCancel();
                    } else {
                        ToastUtil.showToast("您还没有权限");
                    }
                }

                break;
            case R.id.tv_arc_wancheng: // 完成按钮

                // A tap while the acceptance or personal finish panel is open closes it. Otherwise
                // the order status decides which of the two panels opens.
                if (currentPanel.equals(acceptTag)) { // 验收弹框

                    resetPanels();

                } else if (currentPanel.equals(personalDoneTag)) { // 个人完成

                    resetPanels();

                } else {

                    // Status "2" opens the personal finish panel and status "3" opens the
                    // acceptance panel. Other statuses, including "4" where this button is
                    // visible, do nothing here.
                    if (StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                        // 处理中状态
                        if (repairCleaningList.getStatus().equals("2")) {

                            // 个人完工弹框
                            if (StringUtil.isNotEmpty(currentPanel) && !currentPanel.equals(personalDoneTag)) { // 有可能在其他弹框

                                // Here currentPanel is neither the acceptance nor the personal
                                // finish tag, so a non-empty value means the dispatch or review
                                // panel is open and has to slide away first.
                                resetPanels(); // 先复位

                                // 再跳入指定弹框
                                MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()) {
                                            return;
                                        }

                                        currentPanel = personalDoneTag;
                                        openTranslatAnim(grwcPanel);
                                    }
                                });

                            } else {
                                currentPanel = personalDoneTag;
                                openTranslatAnim(grwcPanel);
                            }

                        } // 验收状态
                        else if (repairCleaningList.getStatus().equals("3")) {

                            // 验收弹框
                            if (StringUtil.isNotEmpty(currentPanel) && !currentPanel.equals(acceptTag)) { // 有可能在其他弹框

                                // Same close-then-open pattern as above, aimed at the acceptance
                                // panel for status "3".
                                resetPanels(); // 先复位

                                // 再跳入指定弹框
                                MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()) {
                                            return;
                                        }

                                        currentPanel = acceptTag;
                                        openTranslatAnim(ysPanel);
                                    }
                                });

                            } else {
                                currentPanel = acceptTag;
                                openTranslatAnim(ysPanel);
                            }

                        }
                    }
                }

                break;
            // Toggle for the review panel, with the same 350 ms hand-off when another panel is
            // open.
            case R.id.tv_arc_pingjia: // 评价按钮
                if (currentPanel.equals(reviewTag)) {

                    resetPanels();

                } else if (StringUtil.isNotEmpty(currentPanel) && !currentPanel.equals(reviewTag)) { // 有可能在其他弹框

                    resetPanels(); // 先复位

                    // 再跳入指定弹框
                    MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }

                            currentPanel = reviewTag;
                            openTranslatAnim(pjPanel);
                        }
                    });

                } else {
                    currentPanel = reviewTag;
                    openTranslatAnim(pjPanel);
                }
                break;
            // Starts SelectPersonActivity with request code 5. onActivityResult stores the chosen
            // Personnel for the assign tab.
            case R.id.ll_ddm_assignview: // 点击item
                // 跳转页面
                startActivityForResult(new Intent(context, SelectPersonActivity.class), 5);
                break;
            // Flips the urgent flag and its check icon. The flag reaches the server only as the
            // degree field in submitProcess.
            case R.id.ll_ddm_yesnojj: // 点击item
                // 是否选中
                if (urgent==true) {
                    urgent=false;
                    urgentCheckIcon.setImageResource(R.drawable.noxuanzhong);
                } else{
                    urgent = true;
                    urgentCheckIcon.setImageResource(R.drawable.xuanzhong);
                }

                break;
            // Dispatch tab: time and worker rows and their dividers are shown, and self-handle and
            // assign rows are hidden. The urgency toggle is visible only for repair orders.
            case R.id.tv_ddm_paidan: // 派单
                // 1代表派单 (派单 - 自处理 - 指派)
                currentTab = "1"; // 切换 - (1 2 3)

                // 派单、自处理、指派样式
                dispatchTabPaidan.setTextColor(ColorUtil.getColor(R.color.white));
                dispatchTabPaidan.setBackgroundResource(R.drawable.background_button_leftdown_green);
                dispatchTabSelfHandle.setTextColor(ColorUtil.getColor(R.color.green_up));
                dispatchTabSelfHandle.setBackgroundResource(R.drawable.green_btn_center_up);
                dispatchTabAssign.setTextColor(ColorUtil.getColor(R.color.green_up));
                dispatchTabAssign.setBackgroundResource(R.drawable.background_button_rightup_green);

                // 切换布局
                if(StringUtil.isNotEmpty(repairKind)) {
                    // The urgency toggle appears only when repairKind is "1". A repairKind that is
                    // empty or another value leaves its visibility as it was.
                    if (repairKind.equals("1")) {
                        urgentCheckIcon.setVisibility(View.VISIBLE); // 紧急程度
                        urgentText.setVisibility(View.VISIBLE); //是否紧急文本
                    } else if (repairKind.equals("2")) {
                        urgentCheckIcon.setVisibility(View.GONE); // 紧急程度
                        urgentText.setVisibility(View.GONE);  //是否紧急文本
                    }
                }
                // The v_dds_b to v_dds_e views are switched together with the rows they sit
                // beside, so each tab shows matching separators.
                processTimeLayout.setVisibility(View.VISIBLE); // 处理时间
                findView(R.id.v_dds_b).setVisibility(View.VISIBLE);
                pdWorkerLayout.setVisibility(View.VISIBLE); // 处理人员
                findView(R.id.v_dds_c).setVisibility(View.VISIBLE);
                pdPanelLayout.setVisibility(View.VISIBLE); // 下面的两个item
                zjclChargeLayout.setVisibility(View.GONE); // 承担方
                findView(R.id.v_dds_d).setVisibility(View.GONE);
                zjclAmountLayout.setVisibility(View.GONE); // 最终费用
                findView(R.id.v_dds_e).setVisibility(View.GONE);
                zjclItemLayout.setVisibility(View.GONE); // <应用/图片>列表
                assignViewLayout.setVisibility(View.GONE); // 指派
                pdExpandIcon.setVisibility(View.VISIBLE); // 是否展开
                // The icon returns to suangxiala, the image the expand toggle uses for its
                // collapsed state.
                pdExpandIcon.setImageResource(R.drawable.suangxiala);
                break;
            case R.id.tv_ddm_zjchuli: // 自处理


                // 2代表自处理 (派单 - 自处理 - 指派)
                currentTab = "2"; // 切换 - (1 2 3)

                // 派单、自处理、指派样式
                dispatchTabPaidan.setTextColor(ColorUtil.getColor(R.color.green_up));
                // Self-handle tab: the party, amount and photo rows are shown, and the time,
                // worker and urgency rows are hidden.
                dispatchTabPaidan.setBackgroundResource(R.drawable.background_button_leftup_green);
                dispatchTabSelfHandle.setTextColor(ColorUtil.getColor(R.color.white));
                dispatchTabSelfHandle.setBackgroundResource(R.drawable.green_btn_center_down);
                dispatchTabAssign.setTextColor(ColorUtil.getColor(R.color.green_up));
                dispatchTabAssign.setBackgroundResource(R.drawable.background_button_rightup_green);

                // 切换布局
                processTimeLayout.setVisibility(View.GONE); // 处理时间
                findView(R.id.v_dds_b).setVisibility(View.GONE);
                pdWorkerLayout.setVisibility(View.GONE); // 处理人员
                findView(R.id.v_dds_c).setVisibility(View.GONE);
                pdPanelLayout.setVisibility(View.GONE); // 下面的两个item
                zjclChargeLayout.setVisibility(View.VISIBLE); // 承担方
                findView(R.id.v_dds_d).setVisibility(View.VISIBLE);
                zjclAmountLayout.setVisibility(View.VISIBLE); // 最终费用
                findView(R.id.v_dds_e).setVisibility(View.VISIBLE);
                zjclItemLayout.setVisibility(View.VISIBLE); // <应用/图片>列表
                assignViewLayout.setVisibility(View.GONE); // 指派
                pdExpandIcon.setVisibility(View.VISIBLE); // 是否展开
                pdExpandIcon.setImageResource(R.drawable.suangxiala);
                urgentCheckIcon.setVisibility(View.GONE); // 紧急程度
                urgentText.setVisibility(View.GONE); //是否紧急文本

                break;
            // Assign tab: only the assign row is left visible. The expand icon is hidden because
            // this tab has nothing to fold.
            case R.id.tv_ddm_assign: { // 指派

                // 3代表指派 (派单 - 自处理 - 指派)
                currentTab = "3"; // 切换 - (1 2 3)

                // 派单、自处理、指派样式
                Resources resources = getResources();
                // Colours here come from Resources.getColor, while the other two tabs use
                // ColorUtil. Both read the same color resources.
                dispatchTabPaidan.setTextColor(resources.getColor(R.color.green_up));
                dispatchTabPaidan.setBackgroundResource(R.drawable.background_button_leftup_green);
                dispatchTabSelfHandle.setTextColor(resources.getColor(R.color.green_up));
                dispatchTabSelfHandle.setBackgroundResource(R.drawable.green_btn_center_up);
                dispatchTabAssign.setTextColor(resources.getColor(R.color.white));
                dispatchTabAssign.setBackgroundResource(R.drawable.background_button_rightdown_green);

                // 切换布局
                processTimeLayout.setVisibility(View.GONE); // 处理时间
                findView(R.id.v_dds_b).setVisibility(View.GONE);
                pdWorkerLayout.setVisibility(View.GONE); // 处理人员
                findView(R.id.v_dds_c).setVisibility(View.GONE);
                pdPanelLayout.setVisibility(View.GONE); // 下面的两个item
                zjclChargeLayout.setVisibility(View.GONE); // 承担方
                findView(R.id.v_dds_d).setVisibility(View.GONE);
                zjclAmountLayout.setVisibility(View.GONE); // 最终费用
                findView(R.id.v_dds_e).setVisibility(View.GONE);
                zjclItemLayout.setVisibility(View.GONE); // <应用/图片>列表
                assignViewLayout.setVisibility(View.VISIBLE); // 指派
                pdExpandIcon.setVisibility(View.GONE); // 是否展开
                pdExpandIcon.setImageResource(R.drawable.suangxiala);
                urgentCheckIcon.setVisibility(View.GONE); // 紧急程度
                urgentText.setVisibility(View.GONE); //是否紧急文本

                break;
            }
            case R.id.ll_ddm_cltime: // 处理时间(item)
                showAppointmentPicker();
                break;
            // With workers loaded, the picker opens. Otherwise a load starts when the network
            // check passes, and the user has to tap again once the list arrives, because
            // loadWorkers does not open the picker itself.
            case R.id.ll_ddm_pdclrybuju: // 处理人员item
                if (workerList.size() > 0) {
                    // 展示选择
                    showWorkerPicker();
                } else {
                    if (isNetworkAvailable()) {
                        loadWorkers(); // 加载员工
                    }
                }
                break;
            // currentTab is forced to "1" so that showHandlerTypeMenu writes the choice into
            // pdChargeText, whatever tab is styled as active.
            case R.id.ll_ddm_pdcdfang: // 承单方
                // 派单'承单方
                currentTab = "1";
                showHandlerTypeMenu();
                break;
            case R.id.tv_ddm_pdsubmit: // 提交按钮
            {
                // Permission, network and tab checks depend on the order status: status "1" uses
                // the *_pd permission keys and status "2" the *_gp keys. Worked case: status "2",
                // repairKind "2", tab "1" needs fq_zh_bj_gp, a non-empty time and a worker before
                // submitProcess runs.
                if (repairCleaningList != null && StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                    //1："待处理"
                    if ("1".equals(repairCleaningList.getStatus())) {
                        if(StringUtil.isNotEmpty(repairKind)) {
                            if ("1".equals(repairKind)) {
                                // Without the permission a toast is shown. With it, nothing is
                                // sent while isNetworkAvailable() returns false.
                                if (PermissionManager.instance().judgeHasPermission("fq_zh_wx_pd")) {
                                    if (isNetworkAvailable()) {
                                        // Tab "1" dispatches, tab "2" self-handles with photos,
                                        // tab "3" assigns the chosen person. An empty currentTab
                                        // sends nothing.
                                        if ("1".equals(currentTab)) { // 派单
                                            if (processTimeText.getText() == null || StringUtil.isEmpty(processTimeText.getText().toString())) {
                                                showToast("请选择处理时间");
                                                return;
                                            }

                                            if (StringUtil.isEmpty(workerId)) {
                                                showToast("请选择工人");
                                                return;
                                            }

                                            submitProcess();
                                        } else if ("2".equals(currentTab)) { // 自处理
                                            // Self-handle proceeds only when
                                            // zjclPhotoView.hasNoPhotos() returns true. Otherwise
                                            // the "图片正在上传" toast is shown and nothing is sent.
                                            if (zjclPhotoView.hasNoPhotos() == false) {
                                                showToast("图片正在上传");
                                                return;
                                            }
                                            submitFinishWithPhotos(zjclPhotoView.getPhotos());
                                        } else if ("3".equals(currentTab)) { // 指派
                                            // Assignment needs a Personnel returned from
                                            // SelectPersonActivity. Without one, a toast is shown.
                                            if (selectedPersonnel != null) {
                                                assignWorker();
                                            } else {
                                                showToast("请选择指派人员");
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast("您还没有权限");
                                }
                            } else if("2".equals(repairKind)) {
                                if (PermissionManager.instance().judgeHasPermission("fq_zh_bj_pd")) {
                                    if (isNetworkAvailable()) {
                                        if ("1".equals(currentTab)) { // 派单
                                            if (processTimeText.getText() == null || StringUtil.isEmpty(processTimeText.getText().toString())) {
                                                showToast("请选择处理时间");
                                                return;
                                            }

                                            if (StringUtil.isEmpty(workerId)) {
                                                showToast("请选择工人");
                                                return;
                                            }

                                            submitProcess();
                                        } else if ("2".equals(currentTab)) { // 自处理
                                            if (zjclPhotoView.hasNoPhotos() == false) {
                                                showToast("图片正在上传");
                                                return;
                                            }
                                            submitFinishWithPhotos(zjclPhotoView.getPhotos());
                                        } else if ("3".equals(currentTab)) { // 指派
                                            if (selectedPersonnel != null) {
                                                assignWorker();
                                            } else {
                                                showToast("请选择指派人员");
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast("您还没有权限");
                                }
                            }
                        }
                    } else if ("2".equals(repairCleaningList.getStatus())) {
                        // The in-progress branch repeats the pending branch step for step, with
                        // the *_gp permission keys in place of the *_pd ones.
                        if(StringUtil.isNotEmpty(repairKind)){
                            if ("1".equals(repairKind)){
                                if (PermissionManager.instance().judgeHasPermission("fq_zh_wx_gp")) {
                                    if (isNetworkAvailable()) {
                                        if ("1".equals(currentTab)) { // 派单
                                            if (processTimeText.getText() == null || StringUtil.isEmpty(processTimeText.getText().toString())) {
                                                showToast("请选择处理时间");
                                                return;
                                            }

                                            if (StringUtil.isEmpty(workerId)) {
                                                showToast("请选择工人");
                                                return;
                                            }

                                            submitProcess();
                                        } else if ("2".equals(currentTab)) { // 自处理
                                            if (zjclPhotoView.hasNoPhotos() == false) {
                                                showToast("图片正在上传");
                                                return;
                                            }
                                            submitFinishWithPhotos(zjclPhotoView.getPhotos());
                                        } else if ("3".equals(currentTab)) { // 指派
                                            if (selectedPersonnel != null) {
                                                assignWorker();
                                            } else {
                                                showToast("请选择指派人员");
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast("您还没有权限");
                                }
                            } else if ("2".equals(repairKind)){
                                if (PermissionManager.instance().judgeHasPermission("fq_zh_bj_gp")) {
                                    if (isNetworkAvailable()) {
                                        if ("1".equals(currentTab)) { // 派单
                                            if (processTimeText.getText() == null || StringUtil.isEmpty(processTimeText.getText().toString())) {
                                                showToast("请选择处理时间");
                                                return;
                                            }

                                            if (StringUtil.isEmpty(workerId)) {
                                                showToast("请选择工人");
                                                return;
                                            }

                                            submitProcess();
                                        } else if ("2".equals(currentTab)) { // 自处理
                                            if (zjclPhotoView.hasNoPhotos() == false) {
                                                showToast("图片正在上传");
                                                return;
                                            }
                                            submitFinishWithPhotos(zjclPhotoView.getPhotos());
                                        } else if ("3".equals(currentTab)) { // 指派
                                            if (selectedPersonnel != null) {
                                                assignWorker();
                                            } else {
                                                showToast("请选择指派人员");
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast("您还没有权限");
                                }
                            }
                        }
                    }
                }
            }

            break;
            case R.id.iv_ddm_pdxiala: { // 展开收起开关标识
                // On tab "1" the toggle folds and unfolds pdPanelLayout, and on tab "2" it does
                // the same for zjclItemLayout. On tab "3" the icon is hidden, so this case is not
                // reached from it.
                if ("1".equals(currentTab)) { // 派单面板
                    if (pdPanelLayout.getVisibility() == View.VISIBLE) { // 弹框
                        pdExpandIcon.setImageResource(R.drawable.suangxiala);
                        processTimeLayout.setVisibility(View.VISIBLE); // 处理时间
                        pdWorkerLayout.setVisibility(View.VISIBLE); // 处理人员
                        pdPanelLayout.setVisibility(View.GONE); // 下面的所有item
                        zjclChargeLayout.setVisibility(View.GONE); // 承担方
                        zjclAmountLayout.setVisibility(View.GONE); // 最终费用
                        zjclItemLayout.setVisibility(View.GONE); // <应用/图片>列表
                        pdExpandIcon.setVisibility(View.VISIBLE); // 是否展开
                    } else if (pdPanelLayout.getVisibility() == View.GONE) {
                        pdExpandIcon.setImageResource(R.drawable.suangshangla);
                        processTimeLayout.setVisibility(View.VISIBLE); // 处理时间
                        pdWorkerLayout.setVisibility(View.VISIBLE); // 处理人员
                        pdPanelLayout.setVisibility(View.VISIBLE); // 下面的所有item
                        zjclChargeLayout.setVisibility(View.GONE); // 承担方
                        zjclAmountLayout.setVisibility(View.GONE); // 最终费用
                        zjclItemLayout.setVisibility(View.GONE); // <应用/图片>列表
                        pdExpandIcon.setVisibility(View.VISIBLE); // 是否展开
                    }
                } else if ("2".equals(currentTab)) { // 自处理面板
                    // Collapsing the self-handle tab hides only the photo and remark block. The
                    // party and amount rows stay visible.
                    if (zjclItemLayout.getVisibility() == View.VISIBLE) { // 弹框
                        pdExpandIcon.setImageResource(R.drawable.suangxiala);
                        processTimeLayout.setVisibility(View.GONE); // 处理时间
                        pdWorkerLayout.setVisibility(View.GONE); // 处理人员
                        pdPanelLayout.setVisibility(View.GONE); // 下面的所有item
                        zjclChargeLayout.setVisibility(View.VISIBLE); // 承担方
                        zjclAmountLayout.setVisibility(View.VISIBLE); // 最终费用
                        zjclItemLayout.setVisibility(View.GONE); // <应用/图片>列表
                        pdExpandIcon.setVisibility(View.VISIBLE); // 是否展开
                    } else if (zjclItemLayout.getVisibility() == View.GONE) {
                        pdExpandIcon.setImageResource(R.drawable.suangshangla);
                        processTimeLayout.setVisibility(View.GONE); // 处理时间
                        pdWorkerLayout.setVisibility(View.GONE); // 处理人员
                        pdPanelLayout.setVisibility(View.GONE); // 下面的所有item
                        zjclChargeLayout.setVisibility(View.VISIBLE); // 承担方
                        zjclAmountLayout.setVisibility(View.VISIBLE); // 最终费用
                        zjclItemLayout.setVisibility(View.VISIBLE); // <应用/图片>列表
                        pdExpandIcon.setVisibility(View.VISIBLE); // 是否展开
                    }
                }

                break;
            }
            // SpeechInputHelper is given the remark EditText, so spoken input is written into that
            // field. The other three icon cases do the same for their own remarks.
            case R.id.rl_ddm_zjclbeizu: // 应用备注icon
                new SpeechInputHelper(this, zjclRemarkEdit);
                break;
            case R.id.rl_ddm_pdbeizu: // 派单备注icon
                new SpeechInputHelper(this, pdRemarkEdit);
                break;
            // currentTab is forced to "2" so the party choice goes into zjclChargeText.
            case R.id.ll_ddm_zjclcdfang: // 自处理'承单方
                currentTab = "2";
                showHandlerTypeMenu();
                break;
            case R.id.tv_dwrw_grwccengdanf: // 个人完成'承单方
                showHandlerTypeMenuGrwc();
                break;
            case R.id.rl_dwrw_grwcbeizu: // 个人完成'应用备注icon
                new SpeechInputHelper(this, grwcRemarkEdit);
                break;
            case R.id.tv_dwrw_wcyssubmit: // 个人完成'提交icon

                // The personal finish submit continues only when grwcPhotoView.hasNoPhotos()
                // returns true, the same rule as the self-handle submit.
                if (grwcPhotoView.hasNoPhotos() == false) {
                    showToast("图片正在上传");
                    return;
                }

                // The finish request needs no permission check here, unlike acceptance and review,
                // and is sent only when the network check passes.
                if (isNetworkAvailable()) {
                    submitPersonalFinishWithPhotos(grwcPhotoView.getPhotos());
                }

                break;
            case R.id.ll_dwp_wccdfang: // 验收'承单方
                showHandlerTypeMenuYs();
                break;
            case R.id.rl_dwo_ysbeizu: // 验收'应用备注icon
                new SpeechInputHelper(this, ysRemarkEdit);
                break;
            case R.id.tv_dwo_wcyssubmit: // 个人验收'提交icon

                // Acceptance uses fq_zh_wx_ys for repairs and fq_zh_bj_ys for cleaning. The denial
                // toast uses the no_permission string resource.
                if(StringUtil.isNotEmpty(repairKind)) {
                    if ("1".equals(repairKind)){
                        if (PermissionManager.instance().judgeHasPermission("fq_zh_wx_ys")) {
                            if (isNetworkAvailable()) {
                                submitAcceptance();
                            }
                        } else {
                            ToastUtil.showToast(R.string.no_permission);
                        }
                    } else if ("2".equals(repairKind)){
                        if (PermissionManager.instance().judgeHasPermission("fq_zh_bj_ys")) {
                            if (isNetworkAvailable()) {
                                submitAcceptance();
                            }
                        } else {
                            ToastUtil.showToast(R.string.no_permission);
                        }
                    }
                }

                break;
            case R.id.rl_dwp_pjbeizu: // 评价'应用备注icon
                new SpeechInputHelper(this, pjRemarkEdit);
                break;
            // Review submission checks fq_zh_wx_pj or fq_zh_bj_pj, then the network, before
            // submitReview, which also requires a non-zero rating.
            case R.id.tv_dwp_pjsubmit: // 评价'提交icon

                if(StringUtil.isNotEmpty(repairKind)) {
                    if ("1".equals(repairKind)){
                        if (PermissionManager.instance().judgeHasPermission("fq_zh_wx_pj")) {
                            if (isNetworkAvailable()) {
                                submitReview();
                            }
                        } else {
                            ToastUtil.showToast(R.string.no_permission);
                        }
                    } else if ("2".equals(repairKind)){
                        if (PermissionManager.instance().judgeHasPermission("fq_zh_bj_pj")) {
                            if (isNetworkAvailable()) {
                                submitReview();
                            }
                        } else {
                            ToastUtil.showToast(R.string.no_permission);
                        }
                    }
                }

                break;
            // Folds or unfolds the finish panel's item block and swaps the arrow icon to match.
            case R.id.iv_dwrw_pdxiala: // 个人完成'展开收起
                if (grwcItemLayout.getVisibility() == View.VISIBLE) {
                    grwcExpandIcon.setImageResource(R.drawable.suangxiala);
                    grwcItemLayout.setVisibility(View.GONE);
                } else if (grwcItemLayout.getVisibility() == View.GONE) {
                    grwcExpandIcon.setImageResource(R.drawable.suangshangla);
                    grwcItemLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv3:
                // Opens the expenditure list for this order, with a permission key per kind. Kind
                // "4" sends only prId and no isBjWxBj extra.
                if("1".equals(repairKind)){
                   if (PermissionManager.instance().judgeHasPermission("fq_zh_wx_zcqd")) { // 权限判断
                        // 维修支出清单
                        Intent intent = new Intent(RepairCleaningDetailsActivity.this, RCExpenditureListActivity.class);
                        intent.putExtra("prId", repairCleaningList.getId());
                        intent.putExtra("isBjWxBj", repairKind);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("您还没有权限");
                    }
                } else if ("2".equals(repairKind)){
                    if (PermissionManager.instance().judgeHasPermission("fq_zh_bj_zcqd")) { // 权限判断
                        Intent intent = new Intent(RepairCleaningDetailsActivity.this, RCExpenditureListActivity.class);
                        intent.putExtra("prId", repairCleaningList.getId());
                        intent.putExtra("isBjWxBj", repairKind);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("您还没有权限");
                    }
                } else if ("4".equals(repairKind)){
                    if (PermissionManager.instance().judgeHasPermission("fq_zh_kddd_zcqd")) {
                        Intent intent = new Intent(RepairCleaningDetailsActivity.this, RCExpenditureListActivity.class);
                        intent.putExtra("prId", repairCleaningList.getId());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("您还没有权限");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展开 - 派单弹框下的详情
     * @param layout 被展开的布局
     */
    public void openTranslatAnim(View layout) {
        // The mask becomes visible before the slide starts, so taps outside the panel land on it
        // at once.
        backgroundMask.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(layout, "translationY", AppConfig.screenHeight, 0f);
        // The panel rises from one screen height below to 0 over 350 ms, decelerating. This
        // matches the 350 ms close and the delays used between panels.
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(350);
        objectAnimator.start();

        startAlphaAnim(backgroundMask);
    }

    /**
     * 显示灰色背景
     */
    public void startAlphaAnim(View view) {
        // The mask fades from transparent to half opacity. The reverse fade in endAlphaAnim starts
        // from 0.5.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "alpha", 0f, 0.5f);
        objectAnimator.setDuration(350);
        objectAnimator.start();
    }

    /**
     * 设置评价界面内容
     * @param repairCleaningList
     */
    private void fillReviewInfo(RepairCleaningList repairCleaningList) {
        // The same review views found in initView are looked up again before filling.
        pjItemLayout = (RelativeLayout) findViewById(R.id.rl_arc_pjitem); // 评价item
        pjTimeText = (TextView) findViewById(R.id.tv_arc_pjtime); // 评价时间
        pjRatingBar = (RatingBar) findViewById(R.id.rb_arc_pfxx);
        pjFeedback = (TextView) findViewById(R.id.tv_arc_pjfankui); // 评价反馈

        // 评价时间
        if (StringUtil.isNotEmpty(repairCleaningList.getGradeDate())) {
            // The grade date is shown with the full date-time pattern, or "暂无" when missing.
            pjTimeText.setText("评价: " + DateUtils.getString(repairCleaningList.getGradeDate(), DateFormats.YYYY_MM_DD_HH_MM_SS));
        } else {
            pjTimeText.setText("评价: 暂无");
        }

        // 评分以及反馈
        if (StringUtil.isNotEmpty(repairCleaningList.getGrade())) {
            // Grades "1" to "5" map to that many stars and a preset feedback text. Any other
            // non-empty grade leaves the item's visibility and text as they were.
            if (repairCleaningList.getGrade().equals("1")) {
                pjItemLayout.setVisibility(View.VISIBLE);
                pjRatingBar.setVisibility(View.VISIBLE);
                pjRatingBar.setStar(1f);
                pjFeedback.setText("非常不满意"); // 评价反馈
            } else if (repairCleaningList.getGrade().equals("2")) {
                pjItemLayout.setVisibility(View.VISIBLE);
                pjRatingBar.setVisibility(View.VISIBLE);
                pjRatingBar.setStar(2f);
                pjFeedback.setText("有点不满意");
            } else if (repairCleaningList.getGrade().equals("3")) {
                pjItemLayout.setVisibility(View.VISIBLE);
                pjRatingBar.setVisibility(View.VISIBLE);
                pjRatingBar.setStar(3f);
                pjFeedback.setText("一般还需改善");
            } else if (repairCleaningList.getGrade().equals("4")) {
                pjItemLayout.setVisibility(View.VISIBLE); // item
                pjRatingBar.setVisibility(View.VISIBLE); // 评分
                pjRatingBar.setStar(4f);
                pjFeedback.setText("满意");
            } else if (repairCleaningList.getGrade().equals("5")) {
                pjItemLayout.setVisibility(View.VISIBLE);
                pjRatingBar.setVisibility(View.VISIBLE);
                pjRatingBar.setStar(5f);
                pjFeedback.setText("非常满意"); // 评价反馈
            }
        } else {
            // An empty grade hides the whole review item.
            pjItemLayout.setVisibility(View.GONE);
        }

        // A stored comment replaces the preset text. For example, grade "4" with a comment shows 4
        // stars and the comment instead of "满意".
        if (StringUtil.isNotEmpty(repairCleaningList.getGradeContent())) {
            pjFeedback.setText(repairCleaningList.getGradeContent());
        }

    }

    /**
     * 请求工单详情
     */
    private void loadDetail() {
        // 接口
        String url = "";

        // Repair and cleaning details come from different endpoints, and an empty repairKind falls
        // back to the repair one.
        if (StringUtil.isNotEmpty(repairKind)) {
            if ("1".equals(repairKind)) { // 维修
                url = ApiUrls.REPAIR_DETAIL;
            } else if ("2".equals(repairKind)) { // 保洁
                url = ApiUrls.CLEANING_DETAIL;
            }
        } else {
            url = ApiUrls.REPAIR_DETAIL; // 默认维修
        }

        JSONObject jsonObject = new JSONObject();
        // prId comes from the intent. This request runs only when initData sees source page "2" or
        // "3".
        jsonObject.put("id", prId);
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("保洁", "date--" + result);

                // The fastjson result is typed through a Gson TypeToken's Type, so the result is a
                // RepairCleaningList.
                ResultObj resultObj = JSON.parseObject(result, new TypeToken<ResultObj<RepairCleaningList>>() {
                }.getType());
                // When the result is null, the views are not filled, because initData skipped
                // fillDetailViews for this path.
                if (resultObj.getResult() != null) {
                    repairCleaningList = (RepairCleaningList) resultObj.getResult();
                    fillDetailViews();
                }

            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * 复位弹框
     */
    private void resetPanels() {
        // 隐藏派单
        if (currentPanel.equals(dispatchTag)) {
            // Only the panel named by currentPanel is slid away. With an empty tag nothing
            // animates, and the mask keeps its current state.
            closeTranslatAnim(dispatchPanel);

        } else if (currentPanel.equals(acceptTag)) { // 隐藏验收弹框
            closeTranslatAnim(ysPanel);

        } else if (currentPanel.equals(reviewTag)) { // 隐藏评价弹框
            closeTranslatAnim(pjPanel);

        } else if (currentPanel.equals(personalDoneTag)) { // 完工弹框
            closeTranslatAnim(grwcPanel);
        }

        // closeTranslatAnim has already cleared the tag for the four known panels. This line also
        // clears any other value.
        currentPanel = "";
    }

    /**
     * 关闭页面
     */
    private void finishPage() {
        // Every successful submit, the back button and handleKeyDown end here.
        finish();
    }

    /**
     * 按照状态填充界面
     */
    private void fillDetailViews() {
        // Nothing is drawn when no order is set, for example when the parcelable extra was missing
        // and no fetch was made.
        if (repairCleaningList != null) {

            // 维修来源
            if (StringUtil.isNotEmpty(repairCleaningList.getType())) {
                // Source type "1" reads 公司 and "2" reads 租户. Other values leave the layout text.
                if ("1".equals(repairCleaningList.getType())) {
                    sourceText.setText("公司");
                } else if ("2".equals(repairCleaningList.getType())) {
                    sourceText.setText("租户");
                }
            }

            if (StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                switch (repairCleaningList.getStatus()) {
                    // Pending: the applicant section and the cancel and dispatch buttons are
                    // shown, workers are fetched, and the dispatch panel slides in on the dispatch
                    // tab after 350 ms.
                    case "1": // 待处理
                        // 状态
                        statusText.setText("待处理");

                        // 背景
                        stateLayout.setBackgroundResource(R.drawable.background_round_leftcorners_blue);

                        // 头像
                        if (StringUtil.isNotEmpty(repairKind)) {
                            // The urgency toggle is offered only for repairs. Cleaning orders hide
                            // it.
                            if (repairKind.equals("1")) {
                                headIcon.setImageResource(R.drawable.little_wrench); // 维修
                                // 是否是紧急
                                urgentCheckIcon.setVisibility(View.VISIBLE);
                                urgentText.setVisibility(View.VISIBLE);
                            } else if (repairKind.equals("2")) {
                                headIcon.setImageResource(R.drawable.little_broom); // 保洁
                                urgentCheckIcon.setVisibility(View.GONE);
                                urgentText.setVisibility(View.GONE);
                            }
                        }
                        // The urgent toggle starts from the order's degree, as the header shows it: only "1" is 紧急.
                        urgent = "1".equals(repairCleaningList.getDegree());
                        // The check icon is set here to match urgent, so the panel shows the
                        // stored degree before the user touches it.
                        urgentCheckIcon.setImageResource(urgent ? R.drawable.xuanzhong : R.drawable.noxuanzhong);

                        dclItemLayout.setVisibility(View.VISIBLE); // item(待办)
                        pdItemLayout.setVisibility(View.GONE); // item(派单)
                        wgItemLayout.setVisibility(View.GONE); // item(完工)
                        ysItemLayout.setVisibility(View.GONE); // item(验收)
                        pjItemLayout.setVisibility(View.GONE); // item(评价)

                        //cancel 取消订单、pay 派单、change 改派、finish 完成、comment 评价
                        cancelButton.setVisibility(View.VISIBLE); // 取消
                        // The pending order shows cancel and dispatch. Reassign, finish and review
                        // stay hidden until later statuses.
                        reassignButton.setVisibility(View.GONE); // 改派
                        finishButton.setVisibility(View.GONE); // 完成
                        reviewButton.setVisibility(View.GONE); // 评价
                        dispatchButton.setVisibility(View.VISIBLE); // 派单

                        // The dispatch tab rows are laid out directly here, without tapping the
                        // tab, so the panel opens in its dispatch form.
                        processTimeLayout.setVisibility(View.VISIBLE); // 处理时间
                        findView(R.id.v_dds_b).setVisibility(View.VISIBLE);
                        pdWorkerLayout.setVisibility(View.VISIBLE); // 处理人员
                        findView(R.id.v_dds_c).setVisibility(View.VISIBLE);
                        pdPanelLayout.setVisibility(View.VISIBLE); // 下面的两个item
                        zjclChargeLayout.setVisibility(View.GONE); // 承担方
                        findView(R.id.v_dds_d).setVisibility(View.GONE);
                        zjclAmountLayout.setVisibility(View.GONE); // 最终费用
                        findView(R.id.v_dds_e).setVisibility(View.GONE);
                        zjclItemLayout.setVisibility(View.GONE); // <应用/图片>列表
                        pdExpandIcon.setVisibility(View.VISIBLE); // 是否展开

                        // The worker fetch runs only if isNetworkAvailable() allows it here. Otherwise the
                        // list stays empty until the worker row is tapped.
                        if (isNetworkAvailable()) { // 获取员工
                            loadWorkers();
                        }

                        // The panel opens 350 ms after filling, with currentTab set to "1" so that
                        // the submit and party menu act as the dispatch tab.
                        MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                currentPanel = dispatchTag;
                                currentTab = "1";
                                openTranslatAnim(dispatchPanel);
                            }
                        });

                        fillApplyInfo(repairCleaningList); // 申请信息
                        break;
                    // In progress: the dispatch history is shown, cancel, reassign and finish are
                    // offered, and the dispatch panel opens pre-filled by fillRepairInfo for
                    // reassignment.
                    case "2": // 处理中
                        statusText.setText("派单中");
                        stateLayout.setBackgroundResource(R.drawable.background_round_leftcorners_orange2);

                        // 头像
                        if (StringUtil.isNotEmpty(repairKind)) {
                            if (repairKind.equals("1")) {
                                headIcon.setImageResource(R.drawable.little_wrench); // 维修
                            } else if (repairKind.equals("2")) {
                                headIcon.setImageResource(R.drawable.little_broom); // 保洁
                            }
                        }

                        dclItemLayout.setVisibility(View.VISIBLE); // item(待办)
                        pdItemLayout.setVisibility(View.VISIBLE); // item(派单)
                        pdPanelLayout.setVisibility(View.VISIBLE); // 派单弹框下面的两个item
                        wgItemLayout.setVisibility(View.GONE); // item(完工)
                        ysItemLayout.setVisibility(View.GONE); // item(验收)
                        pjItemLayout.setVisibility(View.GONE); // item(评价)

                        if (StringUtil.isNotEmpty(repairKind)) {
                            if (repairKind.equals("1")) {
                                headIcon.setImageResource(R.drawable.little_wrench); // 维修
                            } else if (repairKind.equals("2")) {
                                headIcon.setImageResource(R.drawable.little_broom); // 保洁
                            }
                        }
                        //cancel 取消订单、pay 派单、change 改派、finish 完成、comment 评价
                        cancelButton.setVisibility(View.VISIBLE); // 取消
                        reassignButton.setVisibility(View.VISIBLE); // 改派
                        finishButton.setVisibility(View.VISIBLE); // 完成
                        reviewButton.setVisibility(View.GONE); // 评价
                        dispatchButton.setVisibility(View.GONE); // 派单

                        // Same delayed opening as the pending case. The panel's fields carry the
                        // stored worker remark, party and price.
                        MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                currentPanel = dispatchTag;
                                currentTab = "1";
                                openTranslatAnim(dispatchPanel);
                            }
                        });

                        if (isNetworkAvailable()) {
                            loadWorkers();
                        }

                        // fillRepairInfo runs after fillApplyInfo. It can overwrite urgent and the
                        // urgency icon from the order's degree.
                        fillApplyInfo(repairCleaningList); // 申请信息
                        fillRepairInfo(repairCleaningList); // 派单
                        break;
                    case "3": // 待验收

                        // Awaiting acceptance: apply, dispatch and finish histories are shown, the
                        // finish button is relabelled "验收", and the acceptance panel opens after
                        // 350 ms.
                        statusText.setText("待验收");
                        stateLayout.setBackgroundResource(R.drawable.background_round_leftcorners_red2);

                        // 头像
                        if (StringUtil.isNotEmpty(repairKind)) {
                            if (repairKind.equals("1")) {
                                headIcon.setImageResource(R.drawable.little_wrench); // 维修
                            } else if (repairKind.equals("2")) {
                                headIcon.setImageResource(R.drawable.little_broom); // 保洁
                            }
                        }

                        dclItemLayout.setVisibility(View.VISIBLE); // item(待办)
                        pdItemLayout.setVisibility(View.VISIBLE); // item(派单)
                        wgItemLayout.setVisibility(View.VISIBLE); // item(完工)
                        ysItemLayout.setVisibility(View.GONE); // item(验收)

                        //cancel 取消订单、pay 派单、change 改派、finish 完成、comment 评价
                        cancelButton.setVisibility(View.GONE); // 取消
                        reassignButton.setVisibility(View.GONE); // 改派
                        finishButton.setVisibility(View.VISIBLE); // 完成
                        // The label change makes the finish button open the acceptance panel,
                        // which onClick selects from status "3".
                        finishButton.setText("验收");
                        dispatchButton.setVisibility(View.GONE); // 派单

                        // The acceptance panel opens by itself, even when the review checks below
                        // also apply.
                        MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                currentPanel = acceptTag;
                                openTranslatAnim(ysPanel);
                            }
                        });

                        // 赋值维修内容
                        fillApplyInfo(repairCleaningList); // 申请信息
                        fillRepairInfo(repairCleaningList); // 派单
                        fillFinishInfo(repairCleaningList); // 完工

                        // 是否有评分
                        if (StringUtil.isNotEmpty(repairCleaningList.getGrade())) {
                            // An existing grade shows the review section and hides the review
                            // button, so an order is graded once from this page.
                            pjItemLayout.setVisibility(View.VISIBLE);
                            reviewButton.setVisibility(View.GONE); // 隐藏评价按钮
                            fillReviewInfo(repairCleaningList); // 评价
                        } else {
                            // Without a grade, the review button is offered only to the applicant.
                            // The match needs both the phone and the nickname to equal the
                            // logged-in user's.
                            User user = BaseApplication.getCurrentUser();

                            if (repairCleaningList != null && user != null) {
                                // 当前账号是否是申请人
                                if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls())
                                        && StringUtil.isNotEmpty(repairCleaningList.getCustomer())
                                        && StringUtil.isNotEmpty(user.getPhone())
                                        && StringUtil.isNotEmpty(user.getNickName())) {
                                    if (repairCleaningList.getCustomerCalls().equals(user.getPhone())
                                            && repairCleaningList.getCustomer().equals(user.getNickName())) { // 是申请人
                                        pjItemLayout.setVisibility(View.GONE);
                                        reviewButton.setVisibility(View.VISIBLE);
                                    } else { // 不是申请人
                                        pjItemLayout.setVisibility(View.GONE);
                                        reviewButton.setVisibility(View.GONE);
                                        // This resetPanels runs before the delayed acceptance
                                        // opening. At this point currentPanel is usually empty, so
                                        // the acceptance panel still opens 350 ms later.
                                        resetPanels();
                                    }
                                } else {
                                    pjItemLayout.setVisibility(View.GONE);
                                    reviewButton.setVisibility(View.GONE);
                                    resetPanels();
                                }
                            } else {
                                pjItemLayout.setVisibility(View.GONE);
                                reviewButton.setVisibility(View.GONE);
                                resetPanels();
                            }
                        }
                        break;
                    // Status "4" shows the three history sections and the finish button, but it
                    // sets no status text, icon or panel.
                    case "4":

                        dclItemLayout.setVisibility(View.VISIBLE); // item(待办)
                        pdItemLayout.setVisibility(View.VISIBLE); // item(派单)
                        wgItemLayout.setVisibility(View.VISIBLE); // item(完工)
                        ysItemLayout.setVisibility(View.GONE); // item(验收)
                        pjItemLayout.setVisibility(View.GONE); // item(评价)

                        //cancel 取消订单、pay 派单、change 改派、finish 完成、comment 评价
                        cancelButton.setVisibility(View.GONE); // 取消
                        reassignButton.setVisibility(View.GONE); // 改派
                        // The finish button is visible here, but onClick opens nothing for status
                        // "4".
                        finishButton.setVisibility(View.VISIBLE); // 完成
                        reviewButton.setVisibility(View.GONE); // 评价
                        dispatchButton.setVisibility(View.GONE); // 派单

                        fillApplyInfo(repairCleaningList); // 申请信息
                        fillRepairInfo(repairCleaningList); // 派单
                        fillFinishInfo(repairCleaningList); // 完工信息

                        break;
                    // Accepted: all four history sections are filled. The review button starts
                    // visible and is hidden once a grade exists.
                    case "5": // 已验收

                        statusText.setText("已验收");
                        stateLayout.setBackgroundResource(R.drawable.background_round_leftcorners_green3);

                        // 头像
                        if (StringUtil.isNotEmpty(repairKind)) {
                            if (repairKind.equals("1")) {
                                headIcon.setImageResource(R.drawable.little_wrench); // 维修
                            } else if (repairKind.equals("2")) {
                                headIcon.setImageResource(R.drawable.little_broom); // 保洁
                            }
                        }

                        dclItemLayout.setVisibility(View.VISIBLE); // item(待办)
                        pdItemLayout.setVisibility(View.VISIBLE); // item(派单)
                        wgItemLayout.setVisibility(View.VISIBLE); // item(完工)
                        ysItemLayout.setVisibility(View.VISIBLE); // item(验收信息)

                        // cancel 取消订单、pay 派单、change 改派、finish 完成、comment 评价
                        cancelButton.setVisibility(View.GONE); // 取消
                        reassignButton.setVisibility(View.GONE); // 改派
                        finishButton.setVisibility(View.GONE); // 完成
                        reviewButton.setVisibility(View.VISIBLE); // 评价
                        dispatchButton.setVisibility(View.GONE); // 派单

                        fillApplyInfo(repairCleaningList); // 申请信息
                        fillRepairInfo(repairCleaningList); // 派单
                        fillFinishInfo(repairCleaningList); // 完工
                        fillCheckInfo(repairCleaningList); // 验收

                        // 是否有评分
                        if (StringUtil.isNotEmpty(repairCleaningList.getGrade())) {
                            // fillReviewInfo decides the review section's visibility from the
                            // grade value.
                            fillReviewInfo(repairCleaningList); // 评价
                            reviewButton.setVisibility(View.GONE); // 隐藏评价按钮

                        } else {

                            // Here the applicant is matched on phone alone. A match opens the
                            // review panel after 350 ms, and the review button stays visible.
                            User user = BaseApplication.getCurrentUser();

                            // 当前账号是否是申请人
                            if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls()) && StringUtil.isNotEmpty(user.getPhone())) {
                                if (repairCleaningList.getCustomerCalls().equals(user.getPhone())) { // 是申请人

                                    pjItemLayout.setVisibility(View.GONE);
                                    // The delayed opening does not check currentPanel first. It
                                    // only sets reviewTag and slides the review panel in.
                                    MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            currentPanel = reviewTag;
                                            openTranslatAnim(pjPanel);
                                        }
                                    });

                                } else { // 不是申请人
                                    // Non-applicants see neither the review item nor the button.
                                    pjItemLayout.setVisibility(View.GONE);
                                    reviewButton.setVisibility(View.GONE);
                                    resetPanels();
                                }

                            } else {
                                pjItemLayout.setVisibility(View.GONE);
                                reviewButton.setVisibility(View.GONE);
                                resetPanels();
                            }
                        }
                        break;
                    default:
                        // Unknown statuses show every section and no buttons, and fill all five
                        // sections from the order.
                        dclItemLayout.setVisibility(View.VISIBLE); // item(待办)
                        pdItemLayout.setVisibility(View.VISIBLE); // item(派单)
                        wgItemLayout.setVisibility(View.VISIBLE); // item(完工)
                        ysItemLayout.setVisibility(View.VISIBLE); // item(验收)
                        pjItemLayout.setVisibility(View.VISIBLE); // item(评价)

                        cancelButton.setVisibility(View.GONE); // 取消
                        reassignButton.setVisibility(View.GONE); // 改派
                        finishButton.setVisibility(View.GONE); // 完成
                        reviewButton.setVisibility(View.GONE); // 评价
                        dispatchButton.setVisibility(View.GONE); // 派单

                        fillApplyInfo(repairCleaningList); // 申请信息
                        fillRepairInfo(repairCleaningList); // 派单
                        fillFinishInfo(repairCleaningList); // 完工
                        fillCheckInfo(repairCleaningList); // 验收
                        fillReviewInfo(repairCleaningList); // 评价
                        break;
                }
            }
        }
    }

    /**
     * 指派工人
     */
    private void assignWorker() {
        // 接口
        String url = "";
        // Sends the chosen Personnel's id as personsInvolvedId, with gcid and the order id, to the
        // assign endpoint for the kind.
        JSONObject jsonObject = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(repairKind)) {
                if (repairKind.equals("1")) {//维修
                    url = ApiUrls.REPAIR_ASSIGN;
                } else if (repairKind.equals("2")) {//保洁
                    url = ApiUrls.CLEANING_ASSIGN;
                }
            }

            // gcid comes from UserUtil and is sent on every assignment regardless of kind.
            jsonObject.put("gcid", UserUtil.getGcid());

            // 设置 id 参数
            if (repairCleaningList != null) {
                if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                    jsonObject.put("id", repairCleaningList.getId()); // id
                }
            }

            if (selectedPersonnel != null) {
                if (StringUtil.isNotEmpty(selectedPersonnel.getId())) {

                    // onClick calls this only when selectedPersonnel is non-null. A Personnel
                    // without an id still sends the request, without personsInvolvedId.
                    jsonObject.put("personsInvolvedId", selectedPersonnel.getId()); // 被指派人员id
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On "200" the toast reads "指派成功!". Everything after that matches the other submits: close
        // the panel, post the refresh event, finish.
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject statusObject = jsonObject.getJSONObject("status");
                String code = statusObject.getString("code");

                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("指派成功!");

                        resetPanels(); // 还原弹框

                        // 更新界面
                        if (StringUtil.isNotEmpty(sourcePage)) {
                            if (!"3".equals(sourcePage)) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo")); // 房源详情(维修 - 评价维修)
                            }
                        } else {
                            if (StringUtil.isNotEmpty(repairKind)) {
                                if (repairKind.equals("1")) {
                                    EventBus.getDefault().post(new CommonEvent("rentRepaiInfo")); // 次卧维修
                                } else if (repairKind.equals("2")) {
                                    EventBus.getDefault().post(new CommonEvent("rentCleaningInfo")); // 保洁信息
                                }
                            }
                        }

                        finishPage(); // 关闭页面
                    } else {
                        showToast(statusObject.getString("msg"));
                    }
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * Sets the status bar view and titles. The "支出清单" title text is made clickable and handled by
     * onClick.
     */
    @Override
    protected void onViewInitialized() {
        // 状态栏
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));

        // Title
        titleName.setText("工单详情");
        titleText.setText("支出清单");
        titleText.setOnClickListener(this);
    }

    /**
     * 加载所有工人的相关信息
     */
    public void loadWorkers() {
        // Fetches the worker list with an empty body. It runs from the fill step for statuses "1"
        // and "2" and again from the worker row when the list is empty.
        JSONObject jsonObject = new JSONObject();
        AbHttpManager.getInstance().post(this, ApiUrls.WORKER_LIST, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                // The response is typed as ResultArray of Ren through a Gson TypeToken.
                ResultArray resultArray = JSON.parseObject(result, new TypeToken<ResultArray<Ren>>() {
                }.getType());

                List<Ren> results = resultArray.getResultList();

                // A null or empty list shows "请添加工人!" and keeps the previous workerList, so a
                // second empty reply does not clear loaded workers.
                if (results != null) {
                    if (results.size() > 0) {
                        workerList = results;
                    } else {
                        showToast("请添加工人!");
                    }
                } else {
                    showToast("请添加工人!");
                }

            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * 取消弹框
     */
    public void confirmCancel() {
        // The display width is read, but the dialog call below does not receive it.
        WindowManager manager = getWindowManager();
        Display defaultDisplay = manager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();

        // PromptDialog shows the question, and the listener runs when the user confirms.
        PromptDialog.create().showWithListener(this, true, "您确定取消该订单?",
                new ViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel request is sent only if isNetworkAvailable() allows it at the moment of
                        // confirming.
                        if (isNetworkAvailable()) {
                            cancelOrder();
                        }
                    }
                });
    }

    /**
     * 展示员工的信息
     */
    public void showWorkerPicker() {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);

        // One sheet item per worker, labelled by getCustomer. Each listener captures its own Ren,
        // so the tapped row decides the id stored.
        for (Ren r : workerList) {

            actionSheet.addSheetItem(r.getCustomer(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    // 设置员工id
                    workerId = r.getId();
                    // The name shown and the id in workerId come from the same Ren, so the label
                    // matches what submitProcess sends.
                    pdWorkerText.setText(r.getCustomer());
                }
            });
        }

        actionSheet.show();
    }

    /**
     * 设置完工信息
     * @param repairCleaningList
     */
    private void fillFinishInfo(RepairCleaningList repairCleaningList) {
        // 完工-时间
        if (StringUtil.isNotEmpty(repairCleaningList.getWancheng())) {
            // Finish time uses getWancheng with the full pattern, or "暂无".
            wgTimeText.setText("完工: " + DateUtils.getString(repairCleaningList.getWancheng(), DateFormats.YYYY_MM_DD_HH_MM_SS));
        } else {
            wgTimeText.setText("完工: 暂无");
        }

        // 完工人
        WorkerId worker = repairCleaningList.getWorkerId();
        // With no worker object the name and phone keep their layout text, not "暂无".
        if (worker != null) {

            if (StringUtil.isNotEmpty(worker.getCustomer())) {
                wgName.setText(worker.getCustomer());
            } else {
                wgName.setText("暂无");
            }

            if (StringUtil.isNotEmpty(worker.getCustomerCalls())) {
                wgPhone.setText(worker.getCustomerCalls());
            } else {
                wgPhone.setText("暂无");
            }

        }

        // 完工留言
        if (StringUtil.isNotEmpty(repairCleaningList.getRepairDetail())) {
            // The repair detail written at finish time doubles as the finish message.
            wgFeedback.setText(repairCleaningList.getRepairDetail());
        } else {
            wgFeedback.setText("没有任何留言哦!");
        }

        // 预约时间
        if (StringUtil.isNotEmpty(repairKind)) {
            // The appointment shown depends on kind: weixiuTime for repairs, baojieTime for
            // cleaning.
            if (repairKind.equals("1")) {
                if (StringUtil.isNotEmpty(repairCleaningList.getWeixiuTime())) {
                    wgAppointmentTime.setText(DateUtils.getString(repairCleaningList.getWeixiuTime(), DateFormats.YYYY_MM_DD_HH_MM_SS));
                } else {
                    wgAppointmentTime.setText("暂无");
                }
            } else if (repairKind.equals("2")) {
                if (StringUtil.isNotEmpty(repairCleaningList.getBaojieTime())) {
                    wgAppointmentTime.setText(DateUtils.getString(repairCleaningList.getBaojieTime(), DateFormats.YYYY_MM_DD_HH_MM_SS));
                } else {
                    wgAppointmentTime.setText("暂无");
                }
            }
        }

        // Finish pictures are added without delete controls (the false flag), or the row is hidden
        // when there are none.
        if (repairCleaningList.getFinishPicList() != null) {
            if (repairCleaningList.getFinishPicList().size() > 0) {
                finishPhotoView.setVisibility(View.VISIBLE);
                finishPhotoView.addDeletablePhotos(repairCleaningList.getFinishPicList(), false);
            } else {
                finishPhotoView.setVisibility(View.GONE);
            }
        } else {
            finishPhotoView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        // 设置是否能加入(这里都不能在添加)
        applyPhotoView.setIsCanAdd(false);
        // Both history photo rows are display only. Only the self-handle and finish panels accept
        // new photos.
        finishPhotoView.setIsCanAdd(false);

        // Any exception while reading the intent is swallowed, leaving repairKind, prId or
        // sourcePage at their earlier values.
        try {
            Intent intent = getIntent();
            // The parcelable may be null. fillDetailViews then draws nothing, unless loadDetail
            // replaces it.
            repairCleaningList = intent.getParcelableExtra("repairCleaningList");

            LogUtil.e("repairCleaningList",JSON.toJSONString(repairCleaningList));
            // 维修类型
            repairKind = intent.getStringExtra("isBjWxBj");
            prId = intent.getStringExtra("prId");

            // sourcePage keeps its default "" when the extra is absent.
            if (intent.getStringExtra("ishouseInfo") != null) {
                sourcePage = intent.getStringExtra("ishouseInfo");
            }
        } catch (Exception e) {}

        // 弹框先移到屏幕下方
        backgroundMask.setVisibility(View.GONE);
        // Each panel is made VISIBLE but shifted one screen height down, so later slides only
        // animate translationY. The repeated mask lines leave it GONE.
        dispatchPanel.setVisibility(View.VISIBLE);
        dispatchPanel.setTranslationY(AppConfig.screenHeight);

        backgroundMask.setVisibility(View.GONE);
        grwcPanel.setVisibility(View.VISIBLE);
        grwcPanel.setTranslationY(AppConfig.screenHeight);

        backgroundMask.setVisibility(View.GONE);
        ysPanel.setVisibility(View.VISIBLE);
        ysPanel.setTranslationY(AppConfig.screenHeight);

        backgroundMask.setVisibility(View.GONE);
        pjPanel.setVisibility(View.VISIBLE);
        pjPanel.setTranslationY(AppConfig.screenHeight);

        // Source pages "2" and "3" fetch fresh details by prId. Every other value, including
        // empty, draws the order passed in the intent.
        if (StringUtil.isNotEmpty(sourcePage)) {
            if ("2".equals(sourcePage) || "3".equals(sourcePage)) {
                // 请求详情
                loadDetail();
            } else {
                // 填充数据
                fillDetailViews();
            }
        } else {
            // 填充数据
            fillDetailViews();
        }
    }

    /**
     * 设置验收详情
     * @param repairCleaningList
     */
    private void fillCheckInfo(RepairCleaningList repairCleaningList) {
        // 验收-时间
        if (StringUtil.isNotEmpty(repairCleaningList.getCheckDate())) {
            // Check date is shown with the full pattern after "验收: ", or "验收: 暂无".
            ysTimeText.setText("验收: " + DateUtils.getString(repairCleaningList.getCheckDate(), DateFormats.YYYY_MM_DD_HH_MM_SS));
        } else {
            ysTimeText.setText("验收: 暂无");
        }

        // 验收人
        if (repairCleaningList.getCheckUser() != null) {
            // Name and phone come from the check user. With no check user, both keep their layout
            // text.
            if (StringUtil.isNotEmpty(repairCleaningList.getCheckUser().getNickName())) {
                ysName.setText(repairCleaningList.getCheckUser().getNickName());
            } else {
                ysName.setText("暂无");
            }

            if (StringUtil.isNotEmpty(repairCleaningList.getCheckUser().getPhone())) {
                ysPhone.setText(repairCleaningList.getCheckUser().getPhone());
            } else {
                ysPhone.setText("暂无");
            }
        }

        // 承担方
        if (StringUtil.isNotEmpty(repairCleaningList.getChengdanType())) {
            // Party codes "1" to "3" map to 公司, 租户 and 业主. Other values leave the text unchanged.
            if (repairCleaningList.getChengdanType().equals("1")) {
                ysChargeName.setText("公司");
            } else if (repairCleaningList.getChengdanType().equals("2")) {
                ysChargeName.setText("租户");
            } else if (repairCleaningList.getChengdanType().equals("3")) {
                ysChargeName.setText("业主");
            }
        }

        // 最终费用
        if (StringUtil.isNotEmpty(repairCleaningList.getTotalPrice())) {
            // For example, totalPrice "80" shows "80元".
            ysAmount.setText(repairCleaningList.getTotalPrice() + "元");
        }

        // 预约时间
        if (StringUtil.isNotEmpty(repairCleaningList.getCheckDate())) {
            ysAppointmentTime.setText(DateUtils.getString(repairCleaningList.getCheckDate(), DateFormats.YYYY_MM_DD_HH_MM_SS));
        } else {
            ysAppointmentTime.setText("暂无");
        }

        // 验收留言
        if (StringUtil.isNotEmpty(repairCleaningList.getCheckRemark())) {
            // An empty check remark shows "没有任何备注哦!".
            ysFeedback.setText(repairCleaningList.getCheckRemark());
        } else {
            ysFeedback.setText("没有任何备注哦!");
        }
    }

    /**
     * Inflates the page into the base layout and binds the views. Several layouts are looked up
     * into locals and not used further.
     */
    @Override
    protected void initView(Bundle state) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_repair_cleaning_details, null));

        // 待办块(dchandle)
        dclItemLayout = (RelativeLayout) findViewById(R.id.ll_arc_dclitem); // 待处理
        // The apply section's views are bound first. fillApplyInfo and the phone and address taps
        // use them.
        applyTimeText = (TextView) findViewById(R.id.tv_arc_dclsqtime); // 申请处理时间
        statusText = (TextView) findViewById(R.id.tv_arc_logo); // 处理状态
        stateLayout = (LinearLayout) findViewById(R.id.ll_arc_state); // 处理状态布局
        headIcon = (ImageView) findViewById(R.id.iv_arc_head); // 头像
        applicantName = (TextView) findViewById(R.id.tv_arc_dclname); // 申请人姓名
        applicantPhone = (TextView) findViewById(R.id.tv_arc_dclphone); // 申请人电话
        sourceText = (TextView) findViewById(R.id.tv_arcd_laiyuan); // 来源
        addressText = (TextView) findViewById(R.id.tv_arc_dcladdress); // 房源地址
        urgencyText = (TextView) findViewById(R.id.tv_arc_dclurgency); //紧急还是一般
        applicantFeedback = (TextView) findViewById(R.id.tv_arc_dclfankui); // 申请反馈
        appointmentTime = (TextView) findViewById(R.id.tv_arc_dclyytime); // 预约时间
        spaceGoodsText = (TextView) findViewById(R.id.repair_space_and_goods);//维修空间/物品显示

        applyPhotoView = (PhotoHorizontalScrollView) findViewById(R.id.rv_arc_dPhotos); // 申请图片列表
        finishPhotoView = (PhotoHorizontalScrollView) findViewById(R.id.rv_arc_wgPhotos); // 完工图片列表

        // 派单块(dispath)
        pdItemLayout = (RelativeLayout) findViewById(R.id.rl_arc_pditem); // 整个派单item
        pdTimeText = (TextView) findViewById(R.id.tv_arc_pdtime); // 派单-时间
        pdName = (TextView) findViewById(R.id.tv_arc_pdname); // 派单-姓名
        pdPhone = (TextView) findViewById(R.id.tv_arc_pdphone); // 派单-手机
        pdAppointTimeText = (TextView) findViewById(R.id.tv_arc_pdsmtime); // 预约时间
        pdChargeName = (TextView) findViewById(R.id.tv_arc_pdcdfname); // 承担方
        pdAmount = (TextView) findViewById(R.id.tv_arc_pdcdfqian); // 维修金额
        pdFeedback = (TextView) findViewById(R.id.tv_arc_pdfankui); // 派单备注

        // 完工块(finish)
        wgItemLayout = (RelativeLayout) findViewById(R.id.rl_arc_wgitem); // 整个完工item
        wgTimeText = (TextView) findViewById(R.id.tv_arc_wgtime); // 完工-时间
        wgName = (TextView) findViewById(R.id.tv_arc_wgname); // 完工-姓名
        wgPhone = (TextView) findViewById(R.id.tv_arc_wgphone); // 完工-电话
        wgAppointmentTime = (TextView) findViewById(R.id.tv_arc_wgyytime); // 预约时间
        wgFeedback = (TextView) findViewById(R.id.tv_arc_wgfankui);

        // 验收快(check)
        ysItemLayout = (RelativeLayout) findViewById(R.id.rl_arc_ysitem); // 整个验收item
        ysTimeText = (TextView) findViewById(R.id.tv_arc_ystime); // 验收时间
        ysName = (TextView) findViewById(R.id.tv_arc_ysname); // 验收人姓名
        ysPhone = (TextView) findViewById(R.id.tv_arc_ysphone); // 验收人电话
        ysChargeName = (TextView) findViewById(R.id.tv_arc_yscdfname); // 承担方
        ysAmount = (TextView) findViewById(R.id.tv_arc_yscdfqian); // 最终费用
        ysAppointmentTime = (TextView) findViewById(R.id.tv_arc_ysyytime); // 预约时间
        ysFeedback = (TextView) findViewById(R.id.tv_arc_ysfankui); // 验收留言

        // 评价块(pingjia)
        pjItemLayout = (RelativeLayout) findViewById(R.id.rl_arc_pjitem); // 整个评价item
        pjTimeText = (TextView) findViewById(R.id.tv_arc_pjtime); // 评价时间
        pjRatingBar = (RatingBar) findViewById(R.id.rb_arc_pfxx);
        pjFeedback = (TextView) findViewById(R.id.tv_arc_pjfankui);

        // 按钮(取消订单、派单、改派、完成、评价)
        cancelButton = (TextView) findViewById(R.id.tv_arc_quxiaodd); // 取消订单
        dispatchButton = (TextView) findViewById(R.id.tv_arc_paidan); // 派单
        reassignButton = (TextView) findViewById(R.id.tv_arc_gaipai); // 改派
        finishButton = (TextView) findViewById(R.id.tv_arc_wancheng); // 完成
        reviewButton = (TextView) findViewById(R.id.tv_arc_pingjia); // 评价

        // 新建派单弹框内容
        backgroundMask = findViewById(R.id.v_arc_choose_background); // 背景灰色
        // The dispatch panel's root is the view slid by the animations. Its tabs and rows follow.
        dispatchPanel = (RelativeLayout) findViewById(R.id.rl_ddm_sybuju); // 页面总体布局
        LinearLayout sybuju = (LinearLayout) findViewById(R.id.ll_ddm_sybuju);
        dispatchTabPaidan = (TextView) findViewById(R.id.tv_ddm_paidan); // 派单
        dispatchTabSelfHandle = (TextView) findViewById(R.id.tv_ddm_zjchuli); // 自处理
        dispatchTabAssign = (TextView) findViewById(R.id.tv_ddm_assign); // 指派

        // 指派
        assignViewLayout = (LinearLayout) findViewById(R.id.ll_ddm_assignview); // item
        choosePersonnelText = (TextView) findViewById(R.id.tv_ddm_choice_personnel); // 选择的人

        /** 派单 **/
        urgentLayout = (LinearLayout) findViewById(R.id.ll_ddm_yesnojj);
        urgentCheckIcon = (ImageView) findViewById(R.id.iv_ddm_yesnojj); // 是否选中
        urgentText = (TextView) findViewById(R.id.tv_ddm_isjjtext); //是否紧急文本
        ImageView guanbi = (ImageView) findViewById(R.id.iv_ddm_cloe); // 关闭按钮

        pdPanelLayout = (LinearLayout) findViewById(R.id.ll_ddm_pdbujutm); // 紧急程度和处理人员布局
        pdWorkerLayout = (LinearLayout) findViewById(R.id.ll_ddm_pdclrybuju); // 人员处理item
        processTimeLayout = (LinearLayout) findViewById(R.id.ll_ddm_cltime); // 处理时间布局
        processTimeText = (TextView) findViewById(R.id.tv_ddm_cltime); // 处理时间文本
        pdWorkerText = (TextView) findViewById(R.id.tv_ddm_pdclrenyuan); // 处理人文本

        /** 自处理 **/
        zjclItemLayout = (LinearLayout) findViewById(R.id.ll_ddm_ziclitem); // item(应用部分)
        zjclChargeLayout = (LinearLayout) findViewById(R.id.ll_ddm_zjclcdfang); // 自处理'承担方
        zjclChargeText = (TextView) findViewById(R.id.tv_ddm_zjclcengdanf); // 展示的内容
        zjclAmountLayout = (LinearLayout) findViewById(R.id.ll_ddm_zjclcdje); // 最终费用布局
        zjclAmountEdit = (EditText) findViewById(R.id.et_ddm_zjclcdje); // 自处理'最终费用
        // The three amount boxes are limited to numeric input here. Only pdAmountEdit is later
        // pre-filled with a "元" suffix.
        EditTextUtil.getInstance().setEditTextNum(zjclAmountEdit);
        pdChargeLayout = (LinearLayout) findViewById(R.id.ll_ddm_pdcdfang); // 派单'承担方
        pdChargeText = (TextView) findViewById(R.id.tv_ddm_pdcengdanf); // 承单方
        pdAmountEdit = (EditText) findViewById(R.id.et_ddm_pdcdje); // 派单维修金额
        EditTextUtil.getInstance().setEditTextNum(pdAmountEdit);
        pdRemarkEdit = (EditText) findViewById(R.id.et_ddm_pdbeizu); // 派单'应用备注
        pdRemarkLayout = (RelativeLayout) findViewById(R.id.rl_ddm_pdbeizu); // 派单'应用备注icon
        LinearLayout zjclbzbuju = (LinearLayout) findViewById(R.id.ll_ddm_zjclbzbuju); // 自处理应用备注布局
        zjclRemarkEdit = (EditText) findViewById(R.id.et_ddm_ziclbeizu); // 自处理'应用备注
        zjclRemarkIcon = (ImageView) findViewById(R.id.rl_ddm_zjclbeizu); // 自处理'应用备注icon
        zjclPhotoView = (PhotoHorizontalScrollView) findViewById(R.id.hsv_ddm_zjclshowphoto); // 自处理'图片展示
        pdExpandIcon = (ImageView) findViewById(R.id.iv_ddm_pdxiala); // 展开/收缩图标
        pdSubmitButton = (TextView) findViewById(R.id.tv_ddm_pdsubmit); // 提交按钮


        /** ---------------- 完工 ---------------**/

        grwcPanel = (RelativeLayout) findViewById(R.id.rl_dwrw_allwcbuju); // 页面总体布局

        // The personal finish panel's party label, amount, remark, photos and expand toggle
        // follow.
        LinearLayout buju = (LinearLayout) findViewById(R.id.ll_dwrw_grwcbuju);
        grwcChargeText = (TextView) findViewById(R.id.tv_dwrw_grwccengdanf); // 承单方
        LinearLayout grwczuizongfy = (LinearLayout) findViewById(R.id.ll_dwrw_grwczuizongfy);
        grwcAmountEdit = (EditText) findViewById(R.id.et_dwrw_grwczuizhongfy); //最终费用
        EditTextUtil.getInstance().setEditTextNum(grwcAmountEdit);
        grwcRemarkEdit = (EditText) findViewById(R.id.et_dwrw_grwcbeizu); // 应用备注
        grwcRemarkIcon = (ImageView) findViewById(R.id.rl_dwrw_grwcbeizu); // 应用备注icon
        grwcPhotoView = (PhotoHorizontalScrollView) findViewById(R.id.hsv_dwrw_grwcshowphoto); // 完工图片展示
        grwcItemLayout = (LinearLayout) findViewById(R.id.ll_dwrw_grwczkitem); // 完工item
        grwcExpandIcon = (ImageView) findViewById(R.id.iv_dwrw_pdxiala);// 展开/收缩图标
        grwcSubmitButton = (TextView) findViewById(R.id.tv_dwrw_wcyssubmit); // 提交按钮


        /** ---------------- 验收 ---------------**/

        ysPanel = (RelativeLayout) findViewById(R.id.rl_dwo_allwcbuju); // 页面总体布局
        LinearLayout ysbuju = (LinearLayout) findViewById(R.id.ll_dwo_sybuju);
        wcChargeLayout = (LinearLayout) findViewById(R.id.ll_dwp_wccdfang); // 承单方items
        ysChargeSelectText = (TextView) findViewById(R.id.tv_dwo_wccengdanf); // 承单方
        LinearLayout zuizongfeiyong = (LinearLayout) findViewById(R.id.ll_dwo_zuizongfy);
        ysFinalFeeEdit = (EditText) findViewById(R.id.et_dwo_zuizhongfy); // 最终费用
        EditTextUtil.getInstance().setEditTextNum(ysFinalFeeEdit);
        LinearLayout wcskitem = (LinearLayout) findViewById(R.id.ll_dwo_wczkitem);
        LinearLayout ysbzbuju = (LinearLayout) findViewById(R.id.ll_dwo_ysbzbuju);
        ysRemarkEdit = (EditText) findViewById(R.id.et_dwo_ysbeizu); // 应用备注
        ysRemarkIcon = (ImageView) findViewById(R.id.rl_dwo_ysbeizu); // 应用备注icon
        ysSubmitButton = (TextView) findViewById(R.id.tv_dwo_wcyssubmit); // 提交按钮


        /** ---------------- 评价 ---------------**/
        pjPanel = (RelativeLayout) findViewById(R.id.rl_dwp_alldpjbuju); // 页面总体布局
        LinearLayout pjbuju = (LinearLayout) findViewById(R.id.ll_dwp_dpjbuju);
        LinearLayout fxxx = (LinearLayout) findViewById(R.id.ll_dwp_pf);
        // The review panel's input bar. Its listener in initOnClickListener feeds rating.
        ratingBar = (RatingBar) findViewById(R.id.rb_dwp_pfxx); // 评分星星
        LinearLayout ldgdbuju = (LinearLayout) findViewById(R.id.ll_dwp_pjbzbuju);
        pjRemarkEdit = (EditText) findViewById(R.id.et_dwp_pjbeizu); // 评价备注
        pjRemarkIcon = (ImageView) findViewById(R.id.rl_dwp_pjbeizu); // 评价备注icon
        pjSubmitButton = (TextView) findViewById(R.id.tv_dwp_pjsubmit); // 提交按钮
    }

    /**
     * 设置派单信息
     * @param repairCleaningList
     */
    private void fillRepairInfo(RepairCleaningList repairCleaningList) {
        // 派单人员
        WorkerId worker = repairCleaningList.getWorkerId();
        // Fills the dispatch history and also pre-fills the dispatch panel for reassignment.
        // Statuses "2" to "5" and unknown statuses call it.
        if (worker != null) {
            // 派单姓名
            if (StringUtil.isNotEmpty(worker.getCustomer())) {
                // A missing worker name or phone shows "暂无". With no worker object at all, both
                // keep their layout text.
                pdName.setText(worker.getCustomer());
            } else {
                pdName.setText("暂无");
            }

            // 派单电话
            if (StringUtil.isNotEmpty(worker.getCustomerCalls())) {
                pdPhone.setText(worker.getCustomerCalls());
            } else {
                pdPhone.setText("暂无");
            }

        }

        // 派单理由
        if (StringUtil.isNotEmpty(repairCleaningList.getRepairContentJjr())) {
            pdFeedback.setText(repairCleaningList.getRepairContentJjr());
        } else {
            pdFeedback.setText("没有任何描述哦!");
        }

        // 派单时间
        if (StringUtil.isNotEmpty(repairKind)) {
            LogUtil.e("保洁", "设定派单加时间");
            // Dispatch time and appointment show the same weixiuTime or baojieTime, chosen by
            // kind.
            if ("1".equals(repairKind)) {
                if (StringUtil.isNotEmpty(repairCleaningList.getWeixiuTime())) {
                    pdTimeText.setText("派单: " + DateUtils.getString(repairCleaningList.getWeixiuTime(), DateFormats.YYYY_MM_DD_HH_MM_SS));
                    pdAppointTimeText.setText(DateUtils.getString(repairCleaningList.getWeixiuTime(), DateFormats.YYYY_MM_DD_HH_MM_SS));
                } else {
                    pdTimeText.setText("派单: 暂无");
                    pdAppointTimeText.setText("暂无");
                }
            } else if ("2".equals(repairKind)) {
                if (StringUtil.isNotEmpty(repairCleaningList.getBaojieTime())) {
                    pdTimeText.setText("派单: " + DateUtils.getString(repairCleaningList.getBaojieTime(), DateFormats.YYYY_MM_DD_HH_MM_SS));
                    pdAppointTimeText.setText(DateUtils.getString(repairCleaningList.getBaojieTime(), DateFormats.YYYY_MM_DD_HH_MM_SS));
                } else {
                    pdTimeText.setText("派单: 暂无");
                    pdAppointTimeText.setText("暂无");
                }
            }
        }


        // 承扣方
        if (StringUtil.isNotEmpty(repairCleaningList.getChengdanType())) {
            // Party code mapping for the history line: "1" 公司, "2" 租户, "3" 业主.
            if (repairCleaningList.getChengdanType().equals("1")) {
                pdChargeName.setText("公司");
            } else if (repairCleaningList.getChengdanType().equals("2")) {
                pdChargeName.setText("租户");
            } else if(repairCleaningList.getChengdanType().equals("3")) {
                pdChargeName.setText("业主");
            }
        }

        // 维修费用
        if (StringUtil.isNotEmpty(repairCleaningList.getTotalPrice())) {
            pdAmount.setText(repairCleaningList.getTotalPrice() + "元");
        }

        // 紧急与否
        if(StringUtil.isNotEmpty(repairCleaningList.getDegree())){
            // Degree "1" sets urgent true and degree "2" sets it false. Any other non-empty degree
            // leaves urgent and its icon as they were.
            if(repairCleaningList.getDegree().equals("1")){
                urgent = true;
                urgentCheckIcon.setImageResource(R.drawable.xuanzhong);// 紧急选中
            } else if(repairCleaningList.getDegree().equals("2")){
                urgent = false;
                urgentCheckIcon.setImageResource(R.drawable.noxuanzhong);// 紧急弃选
            }
        } else {
            // With no degree the urgency toggle is hidden, and urgent keeps its last value for
            // submitProcess.
            urgentCheckIcon.setVisibility(View.GONE);
            urgentText.setVisibility(View.GONE);
        }

        // 预约时间
        if (StringUtil.isNotEmpty(repairCleaningList.getWeixiuTime())) {
            // Only the hint changes. The time text stays empty, so a reassignment still needs a
            // new time before submit.
            processTimeText.setHint("请选择处理时间");
        }

        // 处理人员
        if (worker == null || StringUtil.isNotEmpty(worker.getCustomer())) {
            // The hint is set when there is no worker, or when the worker has a name. The worker
            // text itself is not pre-filled, so workerId must still be picked again.
            pdWorkerText.setHint("请选择处理人员");
        }

        // 承扣方
        if (StringUtil.isNotEmpty(repairCleaningList.getChengdanType())) {
            // pdChargeText shows the stored party, which matches what submitProcess sends for
            // status "2".
            if (repairCleaningList.getChengdanType().equals("1")) {
                pdChargeText.setText("公司");
            } else if (repairCleaningList.getChengdanType().equals("2")) {
                pdChargeText.setText("租户");
            } else if(repairCleaningList.getChengdanType().equals("3")) {
                pdChargeText.setText("业主");
            }
        }

        // 维修费用
        if (StringUtil.isNotEmpty(repairCleaningList.getTotalPrice())) {
            // Pre-fill with "元", e.g. "120元". submitProcess trims the suffix for status "2" before
            // sending.
            pdAmountEdit.setText(repairCleaningList.getTotalPrice() + "元");
        }

        // 派单理由
        if (StringUtil.isNotEmpty(repairCleaningList.getRepairContentJjr())) {
            // The stored dispatch remark is copied into the editable box, so a reassignment sends
            // it again unless changed.
            pdRemarkEdit.setText(repairCleaningList.getRepairContentJjr());
        }

    }

    /**
     * Wires the photo add buttons, the rating listener and the click listeners. Every click ends
     * in onClick.
     */
    @Override
    protected void initOnClickListener() {
        // 自处理
        zjclPhotoView.setAddPhotoListener(new View.OnClickListener() { // 点击添加
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // Request code 0 marks self-handle photos in onActivityResult. The album opens
                    // only when the network check passes.
                    AlbumUtils.builder().start(RepairCleaningDetailsActivity.this, 0);
                }
            }
        });

        // 完工图片
        grwcPhotoView.setAddPhotoListener(new View.OnClickListener() { // 点击添加
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // Request code 1 marks finish photos in onActivityResult.
                    AlbumUtils.builder().start(RepairCleaningDetailsActivity.this, 1);
                }
            }
        });


        // 顶部返回
        backButton.setOnClickListener(this);

        // 申请人电话
        applicantPhone.setOnClickListener(this);
        // 派单电话
        pdPhone.setOnClickListener(this);
        // 完工电话
        wgPhone.setOnClickListener(this);
        // 验收电话
        ysPhone.setOnClickListener(this);
        // 点击地址
        addressText.setOnClickListener(this);
        // 取消订单
        cancelButton.setOnClickListener(this);
        // 改派
        reassignButton.setOnClickListener(this);
        // 完成
        finishButton.setOnClickListener(this);
        // 评价
        reviewButton.setOnClickListener(this);

        // 灰色背景取消
        backgroundMask.setOnClickListener(this);

        // 派单
        dispatchButton.setOnClickListener(this);
        // 派单 - 自处理、指派
        dispatchTabPaidan.setOnClickListener(this);
        // Each tab header goes through onClick, which restyles the tabs and sets currentTab.
        dispatchTabSelfHandle.setOnClickListener(this);
        dispatchTabAssign.setOnClickListener(this);
        // 选择指派人
        assignViewLayout.setOnClickListener(this);
        // 自处理 - 承单方
        zjclChargeLayout.setOnClickListener(this);
        // 是否紧急
        urgentLayout.setOnClickListener(this);
        // 下拉v
        pdExpandIcon.setOnClickListener(this);
        // 派单 - 自处理 - 提交按钮
        pdSubmitButton.setOnClickListener(this);
        // 派单 - 承单方
        pdChargeLayout.setOnClickListener(this);
        // 派单备注icon
        pdRemarkLayout.setOnClickListener(this);
        // The self-handle remark icon opens speech input into zjclRemarkEdit.
        zjclRemarkIcon.setOnClickListener(this);
        // 处理人员
        pdWorkerLayout.setOnClickListener(this);

        // 点击预约时间
        processTimeLayout.setOnClickListener(this);

        // 完工 - 自处理 => 展开列表
        grwcItemLayout.setOnClickListener(this);

        // 完工 -  自处理 => 打开列表
        grwcExpandIcon.setOnClickListener(this);

        // 验收 => 点击承单方
        wcChargeLayout.setOnClickListener(this);

        // 验收 => 点击应用备注icon
        ysRemarkIcon.setOnClickListener(this);

        // 评价 => 应用备注icon
        pjRemarkIcon.setOnClickListener(this);

        // 验收
        ysSubmitButton.setOnClickListener(this);

        // 评价
        pjSubmitButton.setOnClickListener(this);

        // 完工 - 承单方选择
        grwcChargeText.setOnClickListener(this);

        // 完工 - 提交
        grwcSubmitButton.setOnClickListener(this);

        // 完工备注icon
        grwcRemarkIcon.setOnClickListener(this);

        // 评分条变化(几个星星)
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The float is truncated, so 3.5 stars becomes 3 and 0.5 becomes 0, which
                // submitReview refuses.
                rating = (int) ratingCount;
            }
        });
    }

    /**
     * 自处理提交
     * @param picUrlList
     */
    private void submitFinishWithPhotos(List<PicUrl> picUrlList) {
        // 接口
        String url = "";
        // Self-handle marks the order done by the dispatcher, with fee, remark, party and photos.
        JSONObject jsonObject = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(repairKind)) {
                if (repairKind.equals("1")) {
                    url = ApiUrls.REPAIR_SELF_HANDLE;
                    // The completion time is the current moment formatted by formatDateTime, sent
                    // under weixiuTime for repairs and baojieTime for cleaning.
                    jsonObject.put("weixiuTime", formatDateTime(new Date(System.currentTimeMillis()))); // 完成时间
                } else if (repairKind.equals("2")) {
                    url = ApiUrls.CLEANING_SELF_HANDLE; // 保洁
                    jsonObject.put("baojieTime", formatDateTime(new Date(System.currentTimeMillis()))); // 完成时间
                }
            }

            // 自处理最终费用
            if (zjclAmountEdit != null) {
                // The fee is sent raw. An empty box sends an empty totalPrice.
                jsonObject.put("totalPrice", zjclAmountEdit.getText().toString()); // 维修金额
            }

            // 备注
            if (zjclRemarkEdit != null) {
                jsonObject.put("repairDetail", zjclRemarkEdit.getText().toString());
            }

            // single id
            if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                jsonObject.put("id", repairCleaningList.getId());
            }

            jsonObject.put("chengdanType", chengdanType); // 承单方类型
            // The PicUrl list is put into the fastjson object as is and serialised with the body.
            jsonObject.put("picList", picUrlList); // 自处理图片


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same response handling as the other submits, ending in the refresh event and finishPage.
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject statusObject = jsonObject.getJSONObject("status");
                String code = statusObject.getString("code");

                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("提交成功!");

                        resetPanels(); // 还原弹框

                        // 更新界面
                        if (StringUtil.isNotEmpty(sourcePage)) {
                            if (!"3".equals(sourcePage)) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo")); // 房源详情(维修 - 评价维修)
                            }
                        } else {
                            if (StringUtil.isNotEmpty(repairKind)) {
                                if (repairKind.equals("1")) {
                                    EventBus.getDefault().post(new CommonEvent("rentRepaiInfo")); // 次卧维修
                                } else if (repairKind.equals("2")) {
                                    EventBus.getDefault().post(new CommonEvent("rentCleaningInfo")); // 保洁信息
                                }
                            }
                        }

                        finishPage(); // 关闭页面
                    } else {
                        showToast(statusObject.getString("msg"));
                    }
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * 个人完成
     */
    private void submitPersonalFinishWithPhotos(List<PicUrl> picUrlList) {
        // 接口
        String url = "";
        JSONObject jsonObject = new JSONObject();

        // Personal finish posts fee, remark, party, id and photos to the finish endpoint for the
        // kind. Unlike self-handle, it adds no time field.
        try {
            if(StringUtil.isNotEmpty(repairKind)) {
                if (repairKind.equals("1")) { // 维修
                    url = ApiUrls.REPAIR_FINISH;
                } else if (repairKind.equals("2")) { // 保洁
                    url = ApiUrls.CLEANING_FINISH;
                }
            }

            // 个人完成最终费用
            if (grwcAmountEdit != null) {
                // Fee and remark are sent as typed, and empty boxes send empty strings.
                jsonObject.put("totalPrice", grwcAmountEdit.getText().toString());
            }

            // 个人完成说明
            if (grwcRemarkEdit != null) {
                jsonObject.put("repairDetail", grwcRemarkEdit.getText().toString());
            }

            // single id
            if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                // The id is added only when non-empty. The finish panel is reached only for status
                // "2", with an order loaded.
                jsonObject.put("id", repairCleaningList.getId());
            }

            // 承单方
            jsonObject.put("chengdanType", chengdanType); // 承单方类型

            // 图片列表
            jsonObject.put("picList", picUrlList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On "200" the finish panel closes, the refresh event is posted and the page finishes.
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject statusObject = jsonObject.getJSONObject("status");
                String code = statusObject.getString("code");

                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        showToast("提交成功!");

                        resetPanels(); // 还原弹框

                        // 更新界面
                        if (StringUtil.isNotEmpty(sourcePage)) {
                            if (!"3".equals(sourcePage)) {
                                EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo")); // 房源详情(维修 - 评价维修)
                            }
                        } else {
                            if (StringUtil.isNotEmpty(repairKind)) {
                                if (repairKind.equals("1")) {
                                    EventBus.getDefault().post(new CommonEvent("rentRepaiInfo")); // 次卧维修
                                } else if (repairKind.equals("2")) {
                                    EventBus.getDefault().post(new CommonEvent("rentCleaningInfo")); // 保洁信息
                                }
                            }
                        }

                        finishPage(); // 关闭页面
                    } else {
                        showToast(statusObject.getString("msg"));
                    }
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * 设置申请信息
     * @param repairCleaningList
     */
    private void fillApplyInfo(RepairCleaningList repairCleaningList) {
        // 申请时间
        if (StringUtil.isNotEmpty(repairCleaningList.getExpectCompletionTime())) {
            // With no repairTime the full date-time pattern is used. Otherwise the date in the
            // YYYY_MM_DD_DH pattern is followed by a space and the repairTime text, for both
            // labels.
            if(TextUtils.isEmpty(repairCleaningList.getRepairTime())){
                applyTimeText.setText("申请: " + DateUtils.getString(repairCleaningList.getExpectCompletionTime(),DateFormats.YYYY_MM_DD_HH_MM_SS));
                appointmentTime.setText(DateUtils.getString(repairCleaningList.getExpectCompletionTime(),DateFormats.YYYY_MM_DD_HH_MM_SS));
            }else{
                applyTimeText.setText("申请: " + DateUtils.getString(repairCleaningList.getExpectCompletionTime(), DateFormats.YYYY_MM_DD_DH)+" "+repairCleaningList.getRepairTime());
                appointmentTime.setText(DateUtils.getString(repairCleaningList.getExpectCompletionTime(),DateFormats.YYYY_MM_DD_DH)+" "+repairCleaningList.getRepairTime());
            }
        } else {
            applyTimeText.setText("申请: 暂无");
            appointmentTime.setText("暂无");
        }

        //维修空间、维修物品显示

        String repairZone=repairCleaningList.getRepairZone();
        TypeBean repairType=repairCleaningList.getRepairType();
        // Hidden when the zone is empty and the type is null or has an empty key. Example: zone
        // "K1" with key "T" shows "维修空间: K1    维修物品: T", and zone "K1" alone shows "维修空间: K1    ".
        if(TextUtils.isEmpty(repairZone) && (repairType==null || TextUtils.isEmpty(repairType.getKey()))){
            spaceGoodsText.setVisibility(View.GONE);
        }else{
            spaceGoodsText.setVisibility(View.VISIBLE);

            String space="";String goods="";
            if(!TextUtils.isEmpty(repairZone)){
                space="维修空间: "+repairZone+"    ";
            }

            if(!(repairType==null || TextUtils.isEmpty(repairType.getKey()))){
                goods="维修物品: "+repairType.getKey();
            }

            spaceGoodsText.setText(space+goods);
        }

        // 申请人姓名
        if (StringUtil.isNotEmpty(repairCleaningList.getCustomer())) {
            applicantName.setText(repairCleaningList.getCustomer());
        } else {
            applicantName.setText("暂无");
        }

        // 申请人电话
        if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls())) {
            applicantPhone.setText(repairCleaningList.getCustomerCalls());
        } else {
            applicantPhone.setText("暂无");
        }

        // 地址
        HouseBean houseBean = repairCleaningList.getHouse();
        if (houseBean != null) {
            // Address parts are appended in order, each with its suffix, and empty parts are
            // skipped with their suffix. Example: Q, 3, 2, 501, A gives "Q3栋2单元501-A".
            StringBuilder sbHouseInfo = Utils.getThreadSafeStringBuilder();

            String quyuCName = houseBean.getQuyuCName();
            if (StringUtil.isNotEmpty(quyuCName)) {
                sbHouseInfo.append(quyuCName);
            }
            String louNo = houseBean.getLouNo();
            if (StringUtil.isNotEmpty(louNo)) {
                sbHouseInfo.append(louNo);
                sbHouseInfo.append("栋");
            }
            String men = houseBean.getMen();
            if (StringUtil.isNotEmpty(men)) {
                sbHouseInfo.append(men);
                sbHouseInfo.append("单元");
            }
            String fangNo = houseBean.getFangNo();
            if (StringUtil.isNotEmpty(fangNo)) {
                sbHouseInfo.append(fangNo);
                sbHouseInfo.append("-");
            }
            String fangjianName = houseBean.getFangjianName();
            if (StringUtil.isNotEmpty(fangjianName)) {
                sbHouseInfo.append(fangjianName);
            }

            // With no house object the address keeps its layout text, and tapping it in onClick
            // also finds no house.
            addressText.setText(sbHouseInfo.toString());
        }

        //紧急程度：1 紧急 2 一般 | 2保洁没有紧急程度
        if(StringUtil.isNotEmpty(repairKind)){
            // Cleaning hides the urgency label. For repairs only degree "1" reads 紧急, and
            // everything else reads 一般 with the plain background.
            if("2".equals(repairKind)){
                urgencyText.setVisibility(View.GONE);
            }else if(StringUtil.isNotEmpty(repairCleaningList.getDegree())){
                if(repairCleaningList.getDegree().equals("1")){
                    urgencyText.setText("紧急");
                    urgencyText.setBackgroundResource(R.drawable.background_round_red1);
                }else if(repairCleaningList.getDegree().equals("2")){
                    urgencyText.setText("一般");
                    urgencyText.setBackgroundResource(R.drawable.background_round_button_submitup);
                }else{
                    urgencyText.setText("一般");
                    urgencyText.setBackgroundResource(R.drawable.background_round_button_submitup);
                }
            }else{
                urgencyText.setText("一般");
                urgencyText.setBackgroundResource(R.drawable.background_round_button_submitup);
            }
        }

        // 申请描述
        if (StringUtil.isNotEmpty(repairCleaningList.getRepairServiceContent())) {
            applicantFeedback.setText(repairCleaningList.getRepairServiceContent());
        } else {
            applicantFeedback.setText("没有任何描述哦!");
        }

        // 申请图片
        if (repairCleaningList.getApplyPicList() != null ) {
            // Apply pictures are added without delete controls, or the row is hidden when the list
            // is null or empty.
            if (repairCleaningList.getApplyPicList().size() > 0) {
                applyPhotoView.setVisibility(View.VISIBLE);
                applyPhotoView.addDeletablePhotos(repairCleaningList.getApplyPicList(), false);
            } else {
                applyPhotoView.setVisibility(View.GONE);
            }
        } else {
            applyPhotoView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Whatever key the base class forwards here closes the page. No panel is closed first.
        finishPage();
    }

    private String formatDateTime(Date d) {
        // Formats the given date with the shared formatter from Utils. The time picker and the
        // self-handle completion time both use it.
        return Utils.getThreadSafeSimpleDateFormat_yyyyMMddHHmm().format(d);
    }
}
