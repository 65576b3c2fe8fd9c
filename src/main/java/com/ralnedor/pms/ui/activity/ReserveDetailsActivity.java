/*
 * Shows one house reservation, with its deposit and tenant, read-only, and offers the follow-up
 * actions for it. initData reads an AppointBean from the intent, and initState turns its flags
 * into houseType. houseType then decides, through checkPermission, which action buttons are dimmed
 * and which clicks are allowed. initState also posts the house ID to the reservation-details API,
 * and the parsed YuDingInFoBean is bound into the views by bindReserveInfo. The view fields are
 * looked up in initView, so that must run before initData. currentInstance holds the live screen
 * from initView until finish.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AppointBean;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.HouseDingFZR;
import com.ralnedor.pms.bean.HouseShouding;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.YuDingInFoBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;
import com.google.gson.reflect.TypeToken;

/**
 * 类描述：预订详情
 */
public class ReserveDetailsActivity extends BaseActivity {

    private Context activityContext;

    /**
     * Set in initView and cleared in finish.
     */
    public static ReserveDetailsActivity currentInstance;
    /**
     * Holds "1" for centralised, "2" for shared, "3" for whole rent or "4" for the parent house of
     * a shared one, as set by initState. Left as "" when no case matches, and checkPermission then
     * denies every action.
     */
    public String houseType = "";

    private ImageView housePicView;
    private TextView houseNameView;//区域名称
    private TextView houseAddressView;//房源地址
    private TextView roomNameView;//房间名
    private TextView moneyView;//定金
    private TextView acceptDateView;//定金收款时间
    private TextView endTimeView;//截止时间
    private TextView remarkView;//备注信息
    private TextView houseLayoutView;//房源格式
    private TextView priceView;//租金
    private TextView tenantNameView;//租客姓名
    private TextView tenantPhoneView;//租客电话
    private TextView sfzNumView;//租客身份证号
    private TextView incomeTypeView;//收入类型
    private TextView certificateTypeView;//证件类型
    private LinearLayout sdrContainer;//收定负责人根布局
    private PhotoHorizontalScrollView photoScrollView;

    private LinearLayout homepageOneLayout;//主页 退订
    private LinearLayout homepageTwoLayout;//主页 打电话
    private LinearLayout homepageThreeLayout;//主页 暂未上线的功能
    private TextView sureButton;//签约

    /**
     * Stays null until the details request succeeds, so the signing click checks it before reading
     * certificate and income types.
     */
    YuDingInFoBean reserveInfo = null;
    /**
     * Parcelable passed in under the "appointBean" extra. Its HouseShouding supplies the house ID,
     * the tenant data for signing and the phone number for calling.
     */
    private AppointBean appointBean;

    /**
     * 初始化 房源类型、按钮状态和图片
     */
    private void initState() {
        // A house ID is required for both the type decision and the details request. Without one
        // the screen shows a toast and finishes, but the rest of the method still runs with
        // houseType left "".
        if (appointBean != null && appointBean.getHouseShouding() != null && StringUtil.isNotEmpty(appointBean.getHouseShouding().getHouseId())) {
            if ("1".equals(appointBean.getIsJizhong())) {
                houseType = "1";
            } else if ("0".equals(appointBean.getIsJizhong()) && "1".equals(appointBean.getIsShared())) {
                // A shared house whose ID equals its parent ID is the whole shared house, not one
                // room. For example houseId "A1" with parenthouseId "A1" gives "4", while "A1-2"
                // with parent "A1" gives "2".
                if (appointBean.getHouseShouding().getHouseId().equals(appointBean.getHouseShouding().getParenthouseId())) {
                    houseType = "4";
                } else {
                    houseType = "2";
                }
            } else if ("0".equals(appointBean.getIsJizhong()) && "0".equals(appointBean.getIsShared())) {
                houseType = "3";
            }
        } else {
            showToast("没有获取到有效的房源标识!");
            finish();
        }
        // Each action is checked against the permission key for the current houseType. A missing
        // permission only dims the control here; the same check is repeated with a toast when it
        // is clicked.
        if (!checkPermission(false, "fq_ft_hz_zktd", "fq_ft_zz_zktd", "fq_ft_jz_zktd")) {
            homepageOneLayout.setAlpha((float) 0.4);
        }
        if (!checkPermission(false, "fq_ft_hz_tjcb", "fq_ft_zz_tjcb", "fq_ft_jz_tjcb")) {
            homepageThreeLayout.setAlpha((float) 0.4);
        }
        if (!checkPermission(false, "fq_ft_hz_zkqy", "fq_ft_zz_zkqy", "fq_ft_jz_zkqy")) {
            sureButton.setBackgroundResource(R.drawable.background_round_leftbutton_gray);
        }

        // The first picture is used for the cover. The small URL is preferred, the big one is the
        // fallback, and a default drawable is shown only when the list is null or empty.
        if (appointBean.getPicList() != null && appointBean.getPicList().size() > 0) {
            if (StringUtil.isNotEmpty(appointBean.getPicList().get(0).getSmall()) && StringUtil.isUrl(appointBean.getPicList().get(0).getSmall())) {
                GlideUtils.setImageView(appointBean.getPicList().get(0).getSmall(), housePicView);
            } else if (StringUtil.isNotEmpty(appointBean.getPicList().get(0).getBig()) && StringUtil.isUrl(appointBean.getPicList().get(0).getBig())) {
                GlideUtils.setImageView(appointBean.getPicList().get(0).getBig(), housePicView);
            }
        } else {
            housePicView.setImageResource(R.drawable.small_five);
        }

        // Without a network the details are never requested, so only the cover image and the
        // dimmed states are shown.
        if (isNetworkAvailable()) {
            fetchReserveDetails();  //统一根据ID
        }
    }

    /**
     * 根据 房间ID 获取 详情
     */
    private void fetchReserveDetails() {
        String urlTargetStr = ApiUrls.GET_HOUSE_RESERVE_DETAILS;
        JSONObject params = new JSONObject();
        try {
            // If the house ID is empty, the request is still sent, just without a houseId
            // parameter.
            if (appointBean.getHouseShouding() != null && StringUtil.isNotEmpty(appointBean.getHouseShouding().getHouseId())) {
                params.put("houseId", appointBean.getHouseShouding().getHouseId());
            }

            LogUtil.e("TAG------", "根据ID获取房源预定详情URL：" + urlTargetStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fourth argument, true, and the callback are handled by AbHttpManager. The callback
        // is expected to run where views can be touched, since onSuccess writes to them directly.
        AbHttpManager.getInstance().post(this, urlTargetStr, params, true, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                // The reply can arrive after the user has left. Returning here keeps
                // bindReserveInfo from filling views of a closing screen.
                if (isFinishing()) return;
                LogUtil.e("TAG------", "根据ID获取房源预定详情返回：" + content);
                try {
                    // The anonymous TypeToken subclass captures the full generic type
                    // ResultObj<YuDingInFoBean>, so the result is parsed as that bean rather than
                    // a raw map. A parse error is caught and the views stay as they were.
                    ResultObj<YuDingInFoBean> result = JSON.parseObject(
                            content, new TypeToken<ResultObj<YuDingInFoBean>>() {

                            }.getType());

                    if (result.getResult() != null) {
                        reserveInfo = result.getResult();
                        bindReserveInfo();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }

        });
    }

    /**
     * 绑定数据
     */
    private void bindReserveInfo() {
        // Every block below only fills or hides its own view. A missing field leaves whatever the
        // layout already shows.
        HouseBean house = reserveInfo.getHouse();
        if (house != null) {
            if (StringUtil.isNotEmpty(house.getQuyuCName())) {
                houseNameView.setText(house.getQuyuCName());
            }

            // Builds the address from the parts that are present. For example louNo "3", men "2"
            // and fangNo "501" give "3栋2单元-501室"; with no louNo the same data gives "2单元-501室".
            String addressText = "";
            if (StringUtil.isNotEmpty(house.getLouNo())) {
                addressText = house.getLouNo() + "栋";
            }
            if (StringUtil.isNotEmpty(house.getMen())) {
                addressText = addressText + house.getMen() + "单元";
            }
            if (StringUtil.isNotEmpty(house.getFangNo())) {
                addressText = addressText + "-" + house.getFangNo() + "室";
            }
            houseAddressView.setText(addressText);

            if (StringUtil.isNotEmpty(house.getFangjianName())) {
                roomNameView.setText(house.getFangjianName());
                roomNameView.setBackgroundResource(R.drawable.text_back);
            } else {
                roomNameView.setVisibility(View.GONE);
            }

            // The layout text puts 厅 first. For example ting "1", shi "2" and wei "1" give
            // "1厅2室1卫".
            String layoutText = "";
            if (StringUtil.isNotEmpty(house.getTing())) {
                layoutText = house.getTing() + "厅";
            }
            if (StringUtil.isNotEmpty(house.getShi())) {
                layoutText = layoutText + house.getShi() + "室";
            }
            if (StringUtil.isNotEmpty(house.getWei())) {
                layoutText = layoutText + house.getWei() + "卫";
            }
            houseLayoutView.setText(layoutText);

            // The rent line is hidden only for an exact empty string; any other value is shown
            // with "元/月" appended.
            if ("".equals(house.getZujin())) {
                priceView.setVisibility(View.GONE);
            } else {
                priceView.setText(house.getZujin() + "元/月");
            }
        }

        if (reserveInfo.getZukeName() != null) {
            tenantNameView.setText(reserveInfo.getZukeName());
        }

        if (reserveInfo.getZukePhone() != null) {
            tenantPhoneView.setText(reserveInfo.getZukePhone());
        }

        // Maps the certificate type code to a label. A code other than "1" to "4" leaves the
        // layout's own label in place.
        if (StringUtil.isNotEmpty(reserveInfo.getCertificateType())) {

            switch (reserveInfo.getCertificateType()) {
                case "1":
                    certificateTypeView.setText("身份证: ");
                    break;
                case "2":
                    certificateTypeView.setText("护照: ");
                    break;
                case "3":
                    certificateTypeView.setText("港澳通行证: ");
                    break;
                case "4":
                    certificateTypeView.setText("台湾同胞证: ");
                    break;

            }
        }

        if (reserveInfo.getZukeSfz() != null) {
            sfzNumView.setText(reserveInfo.getZukeSfz());
        }

        // "1" shows the prepaid-income label and "2" the actual-income label; other values change
        // nothing.
        if (StringUtil.isNotEmpty(reserveInfo.getDepositIndentType())) {
            if ("1".equals(reserveInfo.getDepositIndentType())) { //预收
                incomeTypeView.setText(R.string.prepare_income_colon);
            } else if ("2".equals(reserveInfo.getDepositIndentType())) { //实收
                incomeTypeView.setText(R.string.actual_income_colon);
            }
        }

        if (reserveInfo.getMoney() != null) {
            moneyView.setText(reserveInfo.getMoney());
        }
        if (reserveInfo.getAcceptDate() != null) {
            acceptDateView.setText(reserveInfo.getAcceptDate());
        }
        if (reserveInfo.getEndtime() != null) {
            endTimeView.setText(reserveInfo.getEndtime());
        }
        if (reserveInfo.getRemark() != null) {
            remarkView.setText(reserveInfo.getRemark());
        }
        // Adds one row per responsible person. Null entries are skipped, and a null or empty list
        // hides the whole container instead.
        if (reserveInfo.getHouseShoudingFzrList() != null && reserveInfo.getHouseShoudingFzrList().size() > 0) {
            for (HouseDingFZR houseDingFZR : reserveInfo.getHouseShoudingFzrList()) {
                // Each row is inflated without a parent, and addView later attaches it to
                // sdrContainer in list order.
                View view = LayoutInflater.from(activityContext).inflate(R.layout.activity_reserve_details_item, null);
                TextView sdrTypeView = (TextView) view.findViewById(R.id.tv_apsi_sdrtype);
                TextView sdrNameView = (TextView) view.findViewById(R.id.tv_apsi_sdrname);
                if (houseDingFZR != null) {
                    if (StringUtil.isNotEmpty(houseDingFZR.getType())) {
                        switch (houseDingFZR.getType()) {
                            case "0":
                                sdrTypeView.setText("业务员");
                                break;
                            case "1":
                                sdrTypeView.setText("文秘");
                                break;
                            case "2":
                                sdrTypeView.setText("呼叫中心文秘");
                                break;
                            case "3":
                                sdrTypeView.setText("管家");
                                break;
                            // An unknown, non-empty role code is shown as 业务员, the same label as
                            // code "0".
                            default:
                                sdrTypeView.setText("业务员");
                                break;
                        }
                    }

                    if (houseDingFZR.getShoudingfzr() != null && StringUtil.isNotEmpty(houseDingFZR.getShoudingfzr().getNickName())) {
                        sdrNameView.setText(houseDingFZR.getShoudingfzr().getNickName());
                    }
                    sdrContainer.addView(view);
                }
            }
        } else {
            sdrContainer.setVisibility(View.GONE);
        }

        // Turning off adding and enabling makes the photo strip display-only. It stays hidden, as
        // initView left it, unless the reply has pictures.
        photoScrollView.setIsCanAdd(false);
        photoScrollView.setEnabled(false);
        if (reserveInfo.getPicList() != null && reserveInfo.getPicList().size() > 0) {
            photoScrollView.addDeletablePhotos(reserveInfo.getPicList(), false);
            photoScrollView.setVisibility(View.VISIBLE);
        } else {
            photoScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        // With no bean there is nothing to show or act on, so the screen closes before initState
        // can dereference it.
        appointBean = getIntent().getParcelableExtra("appointBean");
        if (appointBean == null) {
            finish();
            return;
        }
        initState();
    }

    @Override
    protected void initOnClickListener() {
        // All four controls are routed to onClick, which tells them apart by view ID.
        homepageOneLayout.setOnClickListener(this);
        homepageTwoLayout.setOnClickListener(this);
        homepageThreeLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        // statusBar and titleName come from BaseActivity.
        addStatusBarView(statusBar);
        titleName.setText("预定详情");
    }

    public void exit() {
        finish();
    }

    /**
     * Clearing currentInstance after super.finish means the static reference does not outlive a
     * screen that has started closing. This covers exit, the key handler and the missing-bean
     * paths.
     */
    @Override
    public void finish() {
        super.finish();
        currentInstance = null;
    }

    @Override
    public void onClick(View v) {
        // Every branch shares one Bundle. Only the unsubscribe and signing branches put extras in
        // it and start another activity.
        Bundle bundle = new Bundle();
        switch (v.getId()) {


            case R.id.ll_homepage_one://退订
                // Opens the unsubscribe screen for this house, passing the house ID as "td_fyid".
                if (checkPermission(true, "fq_ft_hz_zktd", "fq_ft_zz_zktd", "fq_ft_jz_zktd")) {
                    HouseShouding houseShouding = appointBean.getHouseShouding();
                    if (appointBean != null && houseShouding != null && StringUtil.isNotEmpty(houseShouding.getHouseId())) {
                        bundle.putString("td_fyid", houseShouding.getHouseId());
                        startActivity(new Intent(activityContext, HousingUnsubscribeActivity.class).putExtras(bundle));
                    } else {
                        showToast("房源不可用!");
                    }
                }
                break;
            case R.id.ll_homepage_two://打电话
                // Dials the tenant phone stored on the bean passed in, not the one loaded from the
                // server.
                if (appointBean.getHouseShouding() != null) {
                    Utils.callPhone(appointBean.getHouseShouding().getZukePhone());
                } else {
                    showToast("暂无客户电话!");
                }

                break;
            case R.id.ll_homepage_three://暂未上线的功能
                if (checkPermission(true, "fq_ft_hz_tjcb", "fq_ft_zz_tjcb", "fq_ft_jz_tjcb")) {
                    showToast("即将上线");
                }
                break;
            case R.id.sure_bt_gr_down:   //签约

                // Signing builds a PersonInfo from the tenant data on the passed-in bean. The
                // certificate and income types are added only if the details reply has already
                // arrived. A null HouseShouding makes the click do nothing.
                if (checkPermission(true, "fq_ft_hz_zkqy", "fq_ft_zz_zkqy", "fq_ft_jz_zkqy")) {

                    HouseShouding houseShouding = appointBean.getHouseShouding();
                    if (houseShouding != null) {
                        PersonInfo info = new PersonInfo();
                        info.setName(houseShouding.getZukeName());
                        info.setPhone(houseShouding.getZukePhone());
                        info.setSfzNo(houseShouding.getZukeSfz());
                        if (reserveInfo != null && StringUtil.isNotEmpty(reserveInfo.getCertificateType())) {
                            bundle.putString("zuKesfType", reserveInfo.getCertificateType());//租客证件类型
                        }
                        if (reserveInfo != null && StringUtil.isNotEmpty(reserveInfo.getDepositIndentType())) {
                            bundle.putString("indentType", reserveInfo.getDepositIndentType());
                        }
                        bundle.putString("houseId", houseShouding.getHouseId());
                        bundle.putString("parentHouseId", houseShouding.getParenthouseId());
                        if (StringUtil.isNotEmpty(houseShouding.getZukeName())) {
                            bundle.putString("zuKeName", houseShouding.getZukeName());//租客姓名
                        }
                        if (StringUtil.isNotEmpty(houseShouding.getZukePhone())) {
                            bundle.putString("zuKePhone", houseShouding.getZukePhone());
                        }
                        if (StringUtil.isNotEmpty(houseShouding.getEndtime())) {
                            // The reservation's end time is passed to the signing screen under the
                            // "StartTime" key.
                            bundle.putString("StartTime", houseShouding.getEndtime());
                        }
                        if (appointBean.getHetongNo() != null) {
                            info.setHeTongNum(appointBean.getHetongNo());
                        } else {
                            info.setHeTongNum("");
                        }
                        info.setXinQianAndXuQian("1");
                        bundle.putParcelable("PersonInfo", info);

                        // The signing screen receives signType 1000, together with
                        // setXinQianAndXuQian("1") on the PersonInfo.
                        bundle.putInt("signType", 1000);
                        startActivity(new Intent(activityContext, TenantSigningActivity.class).putExtras(bundle));


                    }
                }
                break;

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {//默认加载布局文件
        // Storing the context and the static instance here, before initData runs, makes both
        // available to every later step.
        activityContext = this;
        currentInstance = this;
        View contentView = View.inflate(this, R.layout.activity_reserve_details, null);
        addViewToParentLayout(contentView);

        housePicView = (ImageView) contentView.findViewById(R.id.house_pic);
        houseNameView = (TextView) contentView.findViewById(R.id.house_name);
        houseAddressView = (TextView) contentView.findViewById(R.id.house_adress);
        roomNameView = (TextView) contentView.findViewById(R.id.house_jut);
        houseLayoutView = (TextView) contentView.findViewById(R.id.house_address_num);
        priceView = (TextView) contentView.findViewById(R.id.house_price);
        tenantNameView = (TextView) contentView.findViewById(R.id.tv_mpi_zName);
        incomeTypeView = (TextView) contentView.findViewById(R.id.tv_aai_ssystype);
        TextView tenantSex = (TextView) contentView.findViewById(R.id.tv_mpi_zSex);
        tenantPhoneView = (TextView) contentView.findViewById(R.id.tv_mpi_phone_num);
        sfzNumView = (TextView) contentView.findViewById(R.id.tv_mpi_sfz_num);
        moneyView = (TextView) contentView.findViewById(R.id.tv_mpi_bank_num);
        certificateTypeView = (TextView) contentView.findViewById(R.id.tv_api_zjtype);
        endTimeView = (TextView) contentView.findViewById(R.id.tv_mpi_bank_name);
        acceptDateView = (TextView) contentView.findViewById(R.id.tv_mpi_bank_sdtime);
        remarkView = (TextView) contentView.findViewById(R.id.tv_mpi_jjlxr_name);
        photoScrollView = (PhotoHorizontalScrollView) contentView.findViewById(R.id.dhs_mpi_photo);
        sdrContainer = (LinearLayout) contentView.findViewById(R.id.ll_aai_sdr);

        homepageOneLayout = (LinearLayout) contentView.findViewById(R.id.ll_homepage_one);
        homepageTwoLayout = (LinearLayout) contentView.findViewById(R.id.ll_homepage_two);
        homepageThreeLayout = (LinearLayout) contentView.findViewById(R.id.ll_homepage_three);
        sureButton = (TextView) contentView.findViewById(R.id.sure_bt_gr_down);
        // The photo strip starts hidden, and bindReserveInfo shows it only when pictures arrive.
        photoScrollView.setVisibility(View.GONE);
    }

    /**
     * Returns whether the current user may do the action for this houseType. When isToast is true,
     * a denial also shows a toast.
     */
    private boolean checkPermission(boolean isToast, String hzPermission, String zzPermission, String jzPermission) {
        boolean permission = true;
        switch (houseType) {
            case "1"://集中
                // For centralised houses, an empty jz key counts as allowed. Only a non-empty key
                // that the user lacks denies the action.
                if (StringUtil.isNotEmpty(jzPermission) && !PermissionManager.instance().judgeHasPermission(jzPermission)) {
                    permission = false;
                }
                break;
            // The whole shared house ("4") and a shared room ("2") are checked against the same
            // shared-rent key.
            case "2"://合租
            case "4"://合租--父
                permission = PermissionManager.instance().judgeHasPermission(hzPermission);
                break;
            case "3"://整租
                permission = PermissionManager.instance().judgeHasPermission(zzPermission);
                break;
            // Any other houseType, including the "" left when initState could not decide, denies
            // every action.
            default:
                permission = false;
                break;
        }
        if (isToast && !permission) {
            showToast("您还没有权限");
        }
        return permission;
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key event passed here closes the screen through exit, which also clears
        // currentInstance.
        exit();
    }
}
