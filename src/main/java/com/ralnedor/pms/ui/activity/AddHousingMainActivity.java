/*
 * Collects a rental house's location and ownership details (city, district, business circle,
 * community, building, unit, room, department and responsible people), shows the spot on a Baidu
 * map, and posts it to the server as a new or edited shared or whole-unit house. Picker screens
 * return names and coordinates through onActivityResult. Reverse geocoding turns coordinates into
 * district and business-circle names, which are matched against server lists to fill areaId and
 * businessId. These callbacks share latitude, longitude, areaId, businessId and principals.
 * principals stays index-aligned with the rows in ll_dator_taskpeople.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.HouseFuZeRens;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.MyPrincipalBean;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentSelectListener;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.event.MyPrincipalHolder;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.GuideTipView;
import com.ralnedor.pms.ui.widget.SkipGuideView;
import com.ralnedor.pms.utils.GuideBuilderUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.popup.DepartmentPopup;
import com.google.gson.reflect.TypeToken;
import com.guoqi.highlightview.Guide;
import com.guoqi.highlightview.GuideBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增房源
 *
 */
public class AddHousingMainActivity extends BaseActivity {

    /**
     * rentTypeNames and rentTypeIds are parallel. The id at the same index is what submitHouse
     * reads as housetype_num.
     */
    private String[] rentTypeNames = {"合租", "整租"};
    private String[] rentTypeIds = {"0", "1"};
    /**
     * Rent type that submitHouse uses to choose between the shared ("0") and whole ("1")
     * endpoints. It is set from the intent when editing and by showTypePicker when adding.
     */
    private String housetype_num = "0";// 0-合租,1-整租
    /**
     * Tracks whether ll_dator_gronpart is shown. centerMap reads the view's visibility rather than
     * this flag, so the two must change together.
     */
    private boolean groupPanelVisible = true;
    private BaiduMap baiduMap; // 百度地图控制类
    /**
     * District name from the last reverse geocode. downlodAddress and loadData match it by
     * substring against area names to find areaId.
     */
    String district = "";// 区域名称
    /**
     * First entry of the geocoder's comma-separated business list. It is used as the label and as
     * the name matched in loadBusinessAreas.
     */
    String business = "";// 商圈名称
    /**
     * Principals sent as houseFuZerenArray. Entry i belongs to child row i of ll_dator_taskpeople,
     * and the row listeners rely on that order.
     */
    private List<MyPrincipalBean> principals;
    private LinearLayout ll_dator_taskpeople;
    private View personView;
    /**
     * Index of the principal row opened for editing. editPrincipal sets it, and it is consumed
     * when request code 2 returns.
     */
    private int editedPrincipalIndex = 0;
    /**
     * Department id sent as bumenId. submitHouse refuses to post while it is empty.
     */
    private String departmentId = "", departmentName = "";
    /**
     * Ids of the chosen district and business circle, plus the community address. They stay empty
     * until a picker or a geocode match fills them, and they are posted as they stand even when
     * empty.
     */
    private String areaId = "", businessId = "",
            address = "";
    /**
     * House coordinates. The pair 0,0 is treated everywhere as unset, and the map then centres on
     * the AppConfig default.
     */
    private double latitude = 0, longitude = 0;
    private MapView mv_aam_housemap;
    private TextView tv_dator_ctiy, tv_dator_community, tv_dator_area,
            tv_dator_rradingarea, tv_dator_department, tv_aam_housetype;
    private EditText et_dator_louno, et_dator_unit, et_dator_roomname,
            et_dator_housenum;
    private Button btn_dator_seave, btn_dator_next;
    /**
     * Whether the house counts as configured. iv_ip_housing_selected toggles it, and it is posted
     * as isConfiguration 1 or 0.
     */
    private boolean configType = false;
    /**
     * Popup label currently attached to the map. showMap uses its presence to know when to clear
     * the old marker and label.
     */
    private View mapPopView;
    private TextView mapPopText;
    /**
     * Sent as id only by the update endpoints, when submitHouse runs with mode "3".
     */
    private String houseId = "";// 房源id   当 有houseId时候，就是编辑页面了
    /**
     * Screen point where centerMap places the house coordinate. It is rebuilt on every centerMap
     * call.
     */
    private Point iPos;
    /**
     * Non-empty marks edit mode. Back then leaves without asking, the next button submits an
     * update, and a missing geocoded city falls back to the company city.
     */
    private String isIntegrationRent = "";// 编辑时传入的房源类型
    /**
     * isEntrance extra. "1" means the screen was opened from a search with an address and
     * coordinates already chosen.
     */
    private String entrance = "";
    /**
     * District list of the current city, filled by loadData. It drives the district picker and the
     * district matching after a geocode.
     */
    private List<AreaCircleBean> areas;
    /**
     * House loaded by getHouseDetails in edit mode. onMapLoaded uses its community name to label
     * the map.
     */
    private HouseType houseInfo;
    private ImageView iv_ip_housing_selected;
    private LinearLayout ll_house_type;
    /**
     * Active guide overlay. showGuide sets it before either the tip or the skip view can dismiss
     * it.
     */
    private Guide guideHelper;
    private LinearLayout ll_dator_ctiy, ll_dator_area;

    /**
     * Three pickers report back here: 101 is the community search, 2 is the principal editor
     * (resultCode 1 replaces, 2 deletes) and 3 is the city picker. These codes must match the ones
     * used in onClick and editPrincipal.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (101 == requestCode) {
            try {
                if (data != null) {
                    // Coordinates change only when both extras are present. Otherwise the previous
                    // pair, possibly 0,0, is kept, while the name still replaces address.
                    if (StringUtil.isNotEmpty(data.getStringExtra("lng")) && StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                        longitude = Double.valueOf(data.getStringExtra("lng"));
                        latitude = Double.valueOf(data.getStringExtra("lat"));
                    }
                    address = data.getStringExtra("name");
                    tv_dator_community.setText(data.getStringExtra("name"));
                    // isEdit false places the marker and label at the chosen spot, or at the
                    // default when no coordinate is known yet.
                    if (0 == latitude && 0 == longitude) {
                        centerMap(AppConfig.DEFAULT_ADDRESS, AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE, true, false);
                    } else {
                        centerMap(address, latitude, longitude, true, false);
                    }
                    // Mode "0" turns the new coordinate into district and business-circle ids by
                    // matching against areas.
                    downlodAddress("0");
                }
            } catch (Exception e) {
                showToast("搜索异常,请重新输入!");
            }
        } else if (resultCode == 1 && requestCode == 2) {// 修改人员信息的返回数据
            if (data != null && data.getExtras() != null) {
                // The row views in ll_dator_taskpeople and the entries in principals share
                // indexes. editedPrincipalIndex was set by editPrincipal when the row was tapped.
                // The edited principal is removed here and appended by addPrincipalView, so it
                // moves to the end of both the list and the layout.
                ll_dator_taskpeople.removeViewAt(editedPrincipalIndex);
                principals.remove(editedPrincipalIndex);
                addPrincipalView(data.getParcelableExtra("update"));
            }
        } else if (resultCode == 2 && requestCode == 2) {// 修改人员信息  确认删除签约人
            if (data != null && data.getExtras() != null) {
                ll_dator_taskpeople.removeViewAt(editedPrincipalIndex);
                principals.remove(editedPrincipalIndex);
            }
        } else if (3 == requestCode) {
            try {
                if (data != null && data.getParcelableExtra("areaCircleBean") != null) {
                    AreaCircleBean mAreaCircleBean = data.getParcelableExtra("areaCircleBean");
                    if (StringUtil.isNotEmpty(mAreaCircleBean.getName())) {
                        tv_dator_ctiy.setText(mAreaCircleBean.getName());
                        mAreaCircleBean.getName();
                    }
                    if (StringUtil.isNotEmpty(mAreaCircleBean.getId())) {
                        // cityId is kept so that a later geocode finding no loaded areas can
                        // reload this city's districts.
                        cityId = mAreaCircleBean.getId();
                        // Reloads areas for the new city. attr "" skips the district matching that
                        // mode "2" performs.
                        loadData(mAreaCircleBean.getId(), "");
                    }
                    // The map is centred on the city with isEdit true, so no marker is placed
                    // until a community is picked.
                    if (StringUtil.isNotEmpty(mAreaCircleBean.getLat()) && StringUtil.isNotEmpty(mAreaCircleBean.getLng()) && StringUtil.isNotEmpty(mAreaCircleBean.getName())) {
                        double cityLat = Double.parseDouble(mAreaCircleBean.getLat());
                        double cityLng = Double.parseDouble(mAreaCircleBean.getLng());
                        if (0 == cityLat && 0 == cityLat) {
                            centerMap(AppConfig.DEFAULT_ADDRESS, AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE, true, true);
                        } else {
                            centerMap(mAreaCircleBean.getName(), cityLat, cityLng, true, true);
                        }
                    } else {
                        centerMap(AppConfig.DEFAULT_ADDRESS, AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE, true, true);
                    }
                    // The labels and the area and business circle ids are cleared here, since
                    // they belonged to the old city.
                    areaId = "";
                    businessId = "";
                    tv_dator_community.setText("");
                    tv_dator_area.setText("");
                    tv_dator_rradingarea.setText("");
                }
            } catch (Exception e) {
                showToast("搜索异常,请重新输入!");
            }
        }
    }

    /**
     * Single click handler for every view registered in initData. intent and bundle are prepared
     * up front and used only by the cases that start another screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_dadtor_telescopic:
                if (groupPanelVisible) {
                    findView(R.id.ll_dator_gronpart).setVisibility(View.GONE);
                    groupPanelVisible = false;
                } else {
                    findView(R.id.ll_dator_gronpart).setVisibility(View.VISIBLE);
                    groupPanelVisible = true;
                }

                // 以坐标点为中心
                if (0 == latitude && 0 == longitude) {
                    centerMap(AppConfig.DEFAULT_ADDRESS, AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE);
                } else {
                    centerMap(address, latitude, longitude);
                }
                break;
            case R.id.tv_dator_department:
                // Both the pick and the clear callbacks copy the id and name from the bean they
                // receive. A cleared empty id then makes submitHouse ask for a department.
                new DepartmentPopup(AddHousingMainActivity.this, new PopupDepartmentSelectListener() {
                    @Override
                    public void onDepartmentPicked(PopupDepartmentBean popupDepartmentBean) {
                        departmentId = popupDepartmentBean.getDepartmentId();
                        departmentName = popupDepartmentBean.getDepartmentName();
                        findTextView(R.id.tv_dator_department)
                                .setText(departmentName);
                    }

                    @Override
                    public void onDepartmentCleared(PopupDepartmentBean popupDepartmentBean) {
                        departmentId = popupDepartmentBean.getDepartmentId();
                        departmentName = popupDepartmentBean.getDepartmentName();
                        findTextView(R.id.tv_dator_department)
                                .setText(departmentName);
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show();
                break;
            case R.id.btn_dator_seave:// 保存

                // Mode "1" posts to an add endpoint and closes the screen on success.
                submitHouse("1");

                break;
            case R.id.btn_dator_next:// 下一步

                // In edit mode this button is labelled 保存 and sends an update ("3"). Otherwise "2"
                // adds the house and moves on to the basic-info screen.
                if (StringUtil.isNotEmpty(isIntegrationRent)) {//存在是一体化长租的字段，表示已经填写过了基本信息

                    submitHouse("3");

                } else {

                    submitHouse("2");
                }
                break;
            case R.id.rl_aam_typechoice:// 选择房源类型
                // Selecting an item stores its id in housetype_num, which decides the endpoint in
                // submitHouse.
                showTypePicker(this, rentTypeNames, rentTypeIds, tv_aam_housetype);
                break;
            case R.id.iv_aam_back:// 返回
                if (StringUtil.isNotEmpty(isIntegrationRent)) {//存在是一体化长租的字段，表示已经填写过了基本信息
                    finish();
                } else {
                    showExitDialog();
                }
                break;
            case R.id.tv_dator_add_task_people:// 添加负责人

                // No result is read back for this launch. Principals added elsewhere arrive
                // through onPrincipalEvent.
                intent.setClass(this, AddAssistantsActivity.class);
                bundle.putString("isAddHouse", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_dator_community:// 小区
                // Request code 101 routes the chosen community back to onActivityResult. The
                // current city label is passed along as ctiyName.
                intent.setClass(context, HousingLocationActivity.class);
                bundle.putInt("chooseMap", 101);
                if (null != tv_dator_ctiy.getText()) {
                    bundle.putString("ctiyName",
                            tv_dator_ctiy.getText().toString());
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);

                break;
            case R.id.iv_ip_housing_selected:// 设置是否选择

                // Icon and flag flip together, so the image always shows the value that will be
                // posted.
                if (configType) {
                    iv_ip_housing_selected
                            .setImageResource(R.drawable.discount_no);
                    configType = false;
                } else {
                    iv_ip_housing_selected
                            .setImageResource(R.drawable.discount_yes);
                    configType = true;
                }
                break;
            case R.id.ll_dator_area:// 区

                // While areas is still null because loadData has not answered, the tap does
                // nothing. An empty list means the city has no districts.
                if (null != areas){
                    if (areas.size()>0){

                        showAreaPicker(areas, tv_dator_area);
                    }else {

                        showToast("该城市还没有区域");
                    }
                }

                break;
            case R.id.ll_dator_ctiy:// 城市
                // Request code 3 brings the chosen AreaCircleBean back to onActivityResult.
                intent.setClass(context, HousingCtiyActivity.class);
                bundle.putInt("chooseMap", 3);
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);

                break;
            default:
                break;
        }

    }


    /**
     * attr selects the action: "1" adds and closes, "2" adds then opens the basic-info screen with
     * the new id, "3" updates houseId. housetype_num "0" picks the shared-rent endpoints and "1"
     * the whole-rent ones. Example: editing a whole unit gives housetype_num "1" and attr "3", so
     * UPDATE_WHOLE_HOUSE is used with id=houseId.
     */
    private void submitHouse(String attr) {
        String url = "";

        JSONObject params = new JSONObject();
        if ("0".equals(housetype_num)) {//合租添加和修改、
            if ("3".equals(attr)) {//修改
                url = ApiUrls.UPDATE_SHARED_HOUSE;

                params.put("id", houseId);
            } else {//添加
                url = ApiUrls.ADD_SHARED_HOUSE;
            }

        } else if ("1".equals(housetype_num)) {//整租添加和修改
            if ("3".equals(attr)) {//修改
                url = ApiUrls.UPDATE_WHOLE_HOUSE;

                params.put("id", houseId);
            } else {//添加
                url = ApiUrls.ADD_WHOLE_HOUSE;
            }
        }

        // Required fields are checked in this order: community, building, unit, room number,
        // department, principals. The first empty one shows a toast and returns before any request
        // is sent. The ledger number taizhang is optional and may be posted empty.
        try {
            params.put("quyuAId", areaId);
            params.put("quyuBId", businessId);

            if (StringUtil.isNotEmpty(tv_dator_community.getText().toString())) {
                params.put("quyuCName", tv_dator_community.getText().toString());
            } else {
                showToast("请输入小区名称");
                return;
            }
            if (StringUtil.isNotEmpty(et_dator_louno.getText().toString())) {
                params.put("louNo", et_dator_louno.getText().toString());
            } else {
                showToast("请输入座栋");
                return;
            }

            if (StringUtil.isNotEmpty(et_dator_unit.getText().toString())) {
                params.put("men", et_dator_unit.getText().toString());
            } else {
                showToast("请输入单元");
                return;
            }

            if (StringUtil.isNotEmpty(et_dator_roomname.getText().toString())) {
                params.put("fangNo", et_dator_roomname.getText().toString());
            } else {
                showToast("请输入门牌号");
                return;
            }

            if (configType) {
                params.put("isConfiguration", 1);
            } else {
                params.put("isConfiguration", 0);
            }

            params.put("taizhang", et_dator_housenum.getText().toString());

            if (StringUtil.isNotEmpty(departmentId)) {
                params.put("bumenId", departmentId);
            } else {
                showToast("请选择部门");
                return;
            }
            if (principals != null && principals.size() > 0) {
                // The MyPrincipalBean list is put into the fastjson object as it is and serialized
                // with the rest of the body.
                params.put("houseFuZerenArray", principals);
            } else {
                showToast("请选择负责人");
                return;
            }

            // Coordinates are posted even when still 0,0.
            params.put("lng", longitude);
            params.put("lat", latitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(AddHousingMainActivity.this, url, params, true,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply can arrive after the user has left. isFinishing stops toasts
                        // and navigation on a closing activity.
                        if (isFinishing()) {
                            return;
                        }
                        if ("1".equals(attr)) {
                            showToast("录入成功！");
                            finish();
                        } else if ("2".equals(attr)) {

                            // Mode "2" reads the new house id from result.id. It hands this id and
                            // the rent type to the basic-info screen as HousetId and
                            // isIntegrationRent, the same extras this screen reads to enter edit
                            // mode.
                            JSONObject object = JSON.parseObject(result);
                            String newHouseId = object.getJSONObject("result").getString("id");

                            Intent intent = new Intent();
                            intent.setClass(context,
                                    AddIntegratioRentnBasicInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("HousetId", newHouseId);
                            bundle.putString("isIntegrationRent", housetype_num);
                            intent.putExtras(bundle);
                            startActivity(intent);

                            finish();

                        } else if ("3".equals(attr)){

                            showToast("保存成功");

                            // 后退两级
                            if (null != ChoiceEditHousingModuleActivity.instance){

                                ChoiceEditHousingModuleActivity.instance.finish();
                            }

                            if (null != HousingDetailsActivity.instance){

                                HousingDetailsActivity.instance.finish();
                            }

                            EventBus.getDefault().post(new CommonEvent("xiugaiHouseInfo"));

                            finish();
                        }

                    }

                    @Override
                    public void onFailure(String result) {
                    }
                });

    }

    /**
     * Loads the house being edited. An isIntegrationRent of "0" or empty uses the shared-rent
     * detail endpoint; any other value uses the whole-rent one.
     */
    private void getHouseDetails() {
        String url = "";

        if (StringUtil.isNotEmpty(isIntegrationRent)){

            if ("0".equals(isIntegrationRent)){
                url = ApiUrls.SHARED_HOUSE_DETAIL;
            }else {
                url = ApiUrls.WHOLE_HOUSE_DETAIL;
            }
        }else {
            url = ApiUrls.SHARED_HOUSE_DETAIL;
        }

        JSONObject params = new JSONObject();
        params.put("id", houseId);



        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                // fastjson parses with the Gson TypeToken's Type so the generic HouseType is kept.
                ResultObj<HouseType> resultObj = JSON.parseObject(result, new TypeToken<ResultObj<HouseType>>() {}.getType());
                if (resultObj.getResult() != null) {
                    houseInfo = resultObj.getResult();

                    if (houseInfo != null) {

                        // Coordinates are set before the reverse geocode because it reads latitude
                        // and longitude when building its URL. Mode "1" updates the city label and
                        // re-derives the ids through loadArea.
                        if (StringUtil.isNotEmpty(houseInfo.getLat()) && StringUtil.isNotEmpty(houseInfo.getLng())){

                            latitude = Double.valueOf(houseInfo.getLat());
                            longitude = Double.valueOf(houseInfo.getLng());
                            downlodAddress("1");//网络反地址解析
                        }

                        // fillHouseInfo runs immediately, while the geocode is still pending. The
                        // stored ids it sets can later be overwritten when the geocode chain
                        // finishes.
                        fillHouseInfo();
                    }
                }

            }

            @Override
            public void onFailure(String result) {
            }
        });

    }

    /**
     * 房源信息填充
     */
    private void fillHouseInfo() {

        // Each label and id is copied only when the server value is non-empty, so defaults remain
        // otherwise. District, business circle and department need both name and id.
        if (StringUtil.isNotEmpty(houseInfo.getQuyuCName())){

            tv_dator_community.setText(houseInfo.getQuyuCName());
        }

        if (StringUtil.isNotEmpty(houseInfo.getQuyuAName()) && StringUtil.isNotEmpty(houseInfo.getQuyuAId())){

            tv_dator_area.setText(houseInfo.getQuyuAName());
            areaId = houseInfo.getQuyuAId();
        }

        if (StringUtil.isNotEmpty(houseInfo.getQuyuBName()) && StringUtil.isNotEmpty(houseInfo.getQuyuBId())){

            tv_dator_rradingarea.setText(houseInfo.getQuyuBName());
            businessId = houseInfo.getQuyuBId();
        }

        if (StringUtil.isNotEmpty(houseInfo.getTaizhang())){

            et_dator_housenum.setText(houseInfo.getTaizhang());
        }

        if (StringUtil.isNotEmpty(houseInfo.getLouNo())){//座栋

            // A stored "0" is shown as a hint, which leaves the field text empty. submitHouse then
            // treats the field as missing until a value is typed.
            if ("0".equals(houseInfo.getLouNo())){
                et_dator_louno.setHint("0");
            }else {
                et_dator_louno.setText(houseInfo.getLouNo());
            }
        }

        if (StringUtil.isNotEmpty(houseInfo.getMen())){//单元

            if ("0".equals(houseInfo.getMen())){
                et_dator_unit.setHint("0");
            }else {
                et_dator_unit.setText(houseInfo.getMen());
            }
        }

        if (StringUtil.isNotEmpty(houseInfo.getFangNo())){//门牌号

            if ("0".equals(houseInfo.getFangNo())){
                et_dator_roomname.setHint("0");
            }else {
                et_dator_roomname.setText(houseInfo.getFangNo());
            }

        }

        if (StringUtil.isNotEmpty(houseInfo.getBumenName()) && StringUtil.isNotEmpty(houseInfo.getBumenId())){

            tv_dator_department.setText(houseInfo.getBumenName());
            departmentId = houseInfo.getBumenId();
        }

        // Server principals are converted and appended after any already in principals.
        List<HouseFuZeRens> fuZeRens = houseInfo.getHouserFuzerenArray();
        if (fuZeRens != null && fuZeRens.size() > 0) {

            addPrincipalViews(fuZeRens);
        }
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_aam_status_bar));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must follow the activity's resume, pause and destroy calls.
        mv_aam_housemap.onResume();
    }

    @Override
    protected void onPause() {
        mv_aam_housemap.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mv_aam_housemap.onDestroy();
        super.onDestroy();

        // Releases the EventBus registration made in initOnClickListener.
        EventBus.getDefault().unregister(this);

    }

    public void showExitDialog() {
        // Confirmation before leaving an unsaved new house. Only the confirm click finishes the
        // activity.
        PromptDialog.create().showWithListener(this, true, "确定要放弃录入房源吗？", new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // All these views route to onClick, so they must already be bound by initView.
        findView(R.id.iv_aam_back).setOnClickListener(this);
        findView(R.id.rl_aam_typechoice).setOnClickListener(this);
        findView(R.id.iv_dadtor_telescopic).setOnClickListener(this);
        findView(R.id.tv_dator_add_task_people).setOnClickListener(this);
        btn_dator_seave.setOnClickListener(this);
        btn_dator_next.setOnClickListener(this);
        tv_dator_community.setOnClickListener(this);
        ll_dator_ctiy.setOnClickListener(this);
        tv_dator_department.setOnClickListener(this);
        iv_ip_housing_selected.setOnClickListener(this);
        ll_dator_area.setOnClickListener(this);
    }


    /**
     * 在地图上标注位置并显示名称
     */
    private void showMap(String address, BitmapDescriptor mIconLocation, LatLng point) {

        // Only one marker and label are kept. When a previous label exists, all overlays are
        // cleared and the label view is removed before the new marker is added.
        if (mapPopView != null) {
            baiduMap.clear();
            mv_aam_housemap.removeView(mapPopView);
        }

        baiduMap.addOverlay(new MarkerOptions().icon(mIconLocation).position(point));

        if (StringUtil.isNotEmpty(address)) {

            mapPopView = View.inflate(this, R.layout.map_item_pop, null);
            mapPopText = (TextView) mapPopView.findViewById(R.id.tv_item_mi_pop);

            mapPopText.setText(address);

            // mapMode layout pins the label to the LatLng, so it follows the map instead of a
            // fixed screen position.
            mv_aam_housemap.addView(mapPopView, new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(point).build());

        }

    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {

        // The back key mirrors the back icon: edit mode leaves at once, add mode asks first.
        if (StringUtil.isNotEmpty(isIntegrationRent)){//存在是一体化长租的字段，表示已经填写过了基本信息
            finish();
        }else {
            showExitDialog();
        }
    }

    /**
     * Sets up the screen in one of three modes taken from the intent. isEntrance "1" is a search
     * result with address and coordinates; a HousetId extra means edit; otherwise it is a blank
     * add with the current user as first principal. It must run after initView, since it touches
     * the bound views and the map.
     */
    @Override
    protected void initOnClickListener() {
        User currentUser = BaseApplication.getCurrentUser();
        // The department label starts from the logged-in user's department, or empty when there is
        // none.
        String departmentname = (currentUser != null && currentUser.getDptm() != null) ? currentUser.getDptm().getName() : "";

        tv_dator_department.setText(departmentname);

        // principals must exist before any addPrincipalView call or EventBus delivery, so it is
        // created before the register call.
        principals = new ArrayList<MyPrincipalBean>();

        EventBus.getDefault().register(this);

        // 获取百度地图
        baiduMap = mv_aam_housemap.getMap();

        // 隐藏缩放控件
        mv_aam_housemap.showZoomControls(false);

        // Any exception raised while reading the extras is swallowed, leaving the fields at their
        // defaults.
        try {
            tv_aam_housetype.setText("合租");
            housetype_num = "0";

            Intent intent = getIntent();
            entrance = intent.getStringExtra("isEntrance");

            if (StringUtil.isNotEmpty(entrance)) {
                if ("1".equals(entrance)) {

                    if (StringUtil.isNotEmpty(intent.getStringExtra("address"))){
                        address = intent.getStringExtra("address");
                    }

                    if (StringUtil.isNotEmpty(intent.getStringExtra("lat"))){
                        // Double.parseDouble throws for non-numeric text. That lands in the empty
                        // catch below with the coordinate left at 0.
                        latitude = Double.parseDouble(intent.getStringExtra("lat"));
                    }

                    if (StringUtil.isNotEmpty(intent.getStringExtra("lng"))){
                        longitude = Double.parseDouble(intent.getStringExtra("lng"));
                    }

                    tv_aam_housetype.setText("合租");
                    housetype_num = "0";
                    tv_dator_community.setText(address);
                    // Mode "2" fills the city, district and business circle from the passed
                    // coordinates.
                    downlodAddress("2");

                    btn_dator_seave.setVisibility(View.VISIBLE);
                    btn_dator_next.setVisibility(View.VISIBLE);
                    btn_dator_next.setText("下一步");

                }

            } else {
                if (StringUtil.isNotEmpty(intent.getStringExtra("HousetId"))) {
                    houseId = intent.getStringExtra("HousetId");
                    isIntegrationRent = intent.getStringExtra("isIntegrationRent");

                    // Only "0" and "1" change the type; any other value keeps the shared-rent
                    // default.
                    if (intent.getStringExtra("isIntegrationRent") != null && StringUtil.isNotEmpty(intent.getStringExtra("isIntegrationRent"))) {

                        switch (isIntegrationRent) {
                            case "0":
                                tv_aam_housetype.setText("合租");
                                housetype_num = "0";
                                break;
                            case "1":
                                tv_aam_housetype.setText("整租");
                                housetype_num = "1";
                                break;
                            default:

                                break;
                        }
                    }

                    // Edit mode hides the save button and the type row and relabels next as 保存,
                    // which onClick maps to an update.
                    btn_dator_seave.setVisibility(View.GONE);
                    btn_dator_next.setVisibility(View.VISIBLE);
                    ll_house_type.setVisibility(View.INVISIBLE);
                    btn_dator_next.setText("保存");

                    if (isNetworkAvailable()){
                            getHouseDetails();
                    }else {
                        showToast("亲，当前网络环境欠佳，请稍后重试!");
                    }

                } else {

                    tv_aam_housetype.setText("合租");
                    housetype_num = "0";
                    ll_house_type.setVisibility(View.VISIBLE);

                    // A fresh add starts with the current user as a salesperson principal (type
                    // "0") and preselects their department.
                    User m_QYUser = BaseApplication.getCurrentUser();
                    if (m_QYUser != null) {
                        MyPrincipalBean myPrincipalBean = new MyPrincipalBean();
                        if (StringUtil.isNotEmpty(m_QYUser.getNickName())) {
                            myPrincipalBean.setT_fzr_name(m_QYUser.getNickName());
                        }
                        if (StringUtil.isNotEmpty(m_QYUser.getId())) {
                            myPrincipalBean.setUserid(m_QYUser.getId());
                            myPrincipalBean.setFuzerenId(m_QYUser.getId());
                        }
                        myPrincipalBean.setT_fzr_position("业务员");
                        myPrincipalBean.setType("0");
                        Department m_QYDepartment = m_QYUser.getDptm();
                        if (m_QYDepartment != null) {
                            if (StringUtil.isNotEmpty(m_QYDepartment.getName()) && StringUtil.isNotEmpty(m_QYDepartment.getId())) {
                                tv_dator_department.setText(m_QYDepartment.getName());
                                departmentName = m_QYDepartment.getName();
                                departmentId = m_QYDepartment.getId();
                                myPrincipalBean.setDptmName(m_QYDepartment.getName());
                                myPrincipalBean.setDptmId(m_QYDepartment.getId());
                            }
                        }

                        addPrincipalView(myPrincipalBean);
                    }
                }
            }
        } catch (Exception e) {

        }

        // 以坐标点为中心
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                if (StringUtil.isNotEmpty(entrance)) {
                    if ("1".equals(entrance)) {

                        if (0 == latitude && 0 == longitude) {
                            centerMap(AppConfig.DEFAULT_ADDRESS, AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE, true, false);
                        } else {
                            centerMap(address, latitude, longitude, true, false);
                        }

                    }
                } else {

                    if (isIntegrationRent != null && houseInfo != null && StringUtil.isNotEmpty(houseInfo.getQuyuCName())){

                        address = houseInfo.getQuyuCName();
                        centerMap(houseInfo.getQuyuCName(), latitude, longitude, true, false);
                    }else if (!Utils.isZeroPoint(AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE)){

                        centerMap(AppConfig.DEFAULT_ADDRESS, AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE, true, false);
                    }
                }
            }
        });

        // Preloads the districts of the user's company city; loadData falls back to
        // getCompanyCityId when given an empty id.
        if (isNetworkAvailable()){

            loadData("", "");
        }

        // Outside edit mode the city label shows the company city, or 暂无, dimmed to 0.5 alpha.
        if (StringUtil.isEmpty(isIntegrationRent)){

            User user = BaseApplication.getCurrentUser();
            if (null != user && StringUtil.isNotEmpty(user.getCompanyCityName())){

                tv_dator_ctiy.setAlpha(0.5f);
                tv_dator_ctiy.setText(user.getCompanyCityName());

            }else {
                tv_dator_ctiy.setAlpha(0.5f);
                tv_dator_ctiy.setText("暂无");
            }

        }

        // 显示引导
        if (PreferenceUtil.getBoolean("is_first_open_AddHousingMainActivity", true)) {
            PreferenceUtil.setBoolean("is_first_open_AddHousingMainActivity", false);
            // Posted so that showHighLight runs on a later main-thread pass, once the target has
            // been laid out and its width and screen position are known.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showHighLight(findViewById(R.id.rl_aam_typechoice));
                }
            });
        }
    }

    public void showHighLight(View targetView) {

        // Builds a highlight over targetView with a tip whose arrow offset uses the target's
        // width. Tapping the tip dismisses guideHelper, which showGuide assigns before the guide
        // appears.
        GuideBuilder builder = new GuideBuilderUtil().getGuideBuilder(targetView);

        GuideTipView tipView = new GuideTipView("这里可以选择录入房源的类型");
        tipView.setListener(new GuideTipView.TipClickListener() {
            @Override
            public void onTipClick() {
                guideHelper.dismiss();
            }
        });
        tipView.setGravityAndArrowOffset(Gravity.RIGHT, targetView.getWidth());
        tipView.setArrowOnTop();
        tipView.setLeftMargin(70);
        builder.addComponent(tipView);

        showGuide(builder, targetView);
    }

    private void showGuide(final GuideBuilder builder, View targetView) {
        // The skip control is placed at the target's on-screen coordinates. guideHelper is then
        // created and shown, which must happen before the tip or skip listeners can run.
        int[] location = new int[]{0, 0};
        targetView.getLocationOnScreen(location);
        builder.addComponent(new SkipGuideView(location[0], location[1], new SkipGuideView.SkipListener() {
            @Override
            public void onSkip() {
                guideHelper.dismiss();
            }
        }));

        guideHelper = builder.createGuide();
        guideHelper.setShouldCheckLocInWindow(false);
        guideHelper.onClick(targetView);
        guideHelper.show(AddHousingMainActivity.this);
    }

    /**
     * 反地址解析获取城市、区域和商圈
     *
     * @param pattype 0-自己页面搜索小区返回，1-不用搜索小区-如编辑页面，2-首页搜索
     */
    private void downlodAddress(final String pattype) {
        // Builds a JSONP reverse-geocoding query for the current coordinates, written latitude
        // first and then longitude. The pattype argument only decides how the reply is used.
        StringBuffer postUrl = new StringBuffer();
        postUrl.append("callback=renderReverse");
        postUrl.append("&location=");
        postUrl.append(latitude);
        postUrl.append(",");
        postUrl.append(longitude);
        postUrl.append("&output=json&pois=1&ak=");
        postUrl.append("YOUR_BAIDU_AK");
        postUrl.append(
                "&mcode=YOUR_BAIDU_MCODE");

        String geocoderUrl = "http://api.map.baidu.com/geocoder/v2/?" + postUrl;

        AbHttpManager.getInstance().get(this, geocoderUrl, false, new HttpCallback() {
            @Override
            public void onFailure(String result) {
                // A body that still carries the JSONP wrapper is parsed as a success even when it
                // arrives through onFailure. Anything else is reported as a network error.
                if (isFinishing()) {
                    return;
                }
                if (result != null && result.indexOf("renderReverse&&renderReverse(") != -1) {
                    onSuccess(result);
                } else {
                    showToast("亲，当前网络环境欠佳，请稍后重试!");
                }
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    // 判断该字符串里面是否存在renderReverse&&renderReverse，
                    if (result.indexOf("renderReverse&&renderReverse(") != -1) {

                        // The wrapper prefix checked above is 29 characters long, and the reply
                        // ends with ")". substring(29, length - 1) therefore leaves only the JSON:
                        // renderReverse&&renderReverse({...}) becomes {...}.
                        int indexCha = result.length();
                        String substring = result.substring(29, indexCha - 1);


                        JSONObject object = (JSONObject) JSON.parseObject(substring).get("result");
                        if (object != null) {
                            JSONObject jso = (JSONObject) object.get("addressComponent");
                            if (jso != null) {
                                // district is stored for every mode. The city label is updated
                                // only for modes 1 and 2.
                                district = jso.getString("district");// 获得区域
                                if ("1".equals(pattype) || "2".equals(pattype)) {
                                    cityName = jso.getString("city");
                                    if (StringUtil.isNotEmpty(cityName)) {

                                        tv_dator_ctiy.setText(cityName);
                                        tv_dator_ctiy.setAlpha(0.5f);

                                    }else {

                                        // When the geocoder returns no city in edit mode, the
                                        // label falls back to the company city or 暂无.
                                        if (StringUtil.isNotEmpty(isIntegrationRent)){

                                            User user = BaseApplication.getCurrentUser();
                                            if (null != user && StringUtil.isNotEmpty(user.getCompanyCityName())){

                                                tv_dator_ctiy.setAlpha(0.5f);
                                                tv_dator_ctiy.setText(user.getCompanyCityName());

                                            }else {
                                                tv_dator_ctiy.setAlpha(0.5f);
                                                tv_dator_ctiy.setText("暂无");
                                            }
                                        }
                                    }
                                }

                            }

                            // Mode 0, or empty, takes the first business circle and then looks for
                            // the district among areas by substring. The first area whose name
                            // appears in district sets areaId and starts loadBusinessAreas.
                            // Example: district 朝阳区 matches an area named 朝阳. If areas has not
                            // loaded, it is reloaded for cityId or the company city, and the ids
                            // stay unset for this reply.
                            if (StringUtil.isEmpty(pattype) || "0".equals(pattype)) {
                                if (StringUtil.isNotEmpty(object.getString("business"))){
                                    String[] business_array = object.getString(
                                            "business").split(",");
                                    if (business_array.length != 0) {
                                        business = business_array[0];// 获得商圈
                                    }
                                }
                                if (areas != null && areas.size() > 0) {
                                    boolean isHave = false;
                                    for (AreaCircleBean cir : areas) {
                                        if (cir!=null && StringUtil.isNotEmpty(cir.getName())){
                                            if (district.indexOf(cir.getName())!= -1){

                                                areaId = cir.getId();

                                                if (isNetworkAvailable()){

                                                    loadBusinessAreas(business);
                                                    isHave = true;
                                                    break;
                                                }

                                            }
                                        }

                                    }
                                    // isHave is set only when a matching area was found and the
                                    // business-circle request was started. Then both labels show
                                    // the geocoded names; otherwise a toast says the community is
                                    // not in the city.
                                    if (isHave) {
                                        tv_dator_area.setText(district);

                                        tv_dator_rradingarea.setText(business);

                                    } else {
                                        showToast("城市中没有本小区  ");
                                    }

                                } else {
                                    if (StringUtil.isNotEmpty(cityId)){
                                        loadData(cityId, "");
                                    }else {
                                        loadData("", "");
                                    }
                                }

                                // Returning here keeps mode 0 out of the mode 1 and 2 branch
                                // below.
                                return;
                            }

                            // Modes 1 and 2 resolve the ids through loadArea. It finds the city id
                            // by exact name, and loadData in mode "2" then matches the district.
                            // The labels are set at once, while the ids arrive later.
                            if ("1".equals(pattype) || "2".equals(pattype)) {

                                if (StringUtil.isNotEmpty(object.getString("business"))){
                                    String[] business_array = object.getString(
                                            "business").split(",");
                                    if (business_array.length != 0) {
                                        business = business_array[0];// 获得商圈
                                    }
                                }
                                loadArea(cityName);// 通过城市名称获取区域id
                                tv_dator_area.setText(district);
                                tv_dator_rradingarea.setText(business);
                            }
                        }

                    }

                } catch (Exception e) {
                    // Parse failures are only logged, leaving the labels and ids as they were.
                    LogUtil.v("tag", "问题：" + e.getMessage());
                }

            }
        });

    }

    /**
     * 以坐标点为中心显示地图
     *
     * @param lat_source 纬度
     * @param lno_source 经度
     */
    private void centerMap(String title, double lat_source, double lno_source) {

        // hight_map is the height set aside for the form over the map. With the panel shown it is
        // the address height plus the panel height; otherwise the address height minus the panel
        // height. The point goes at half of what remains: a 1920-pixel display with hight_map 800
        // gives y = 560, x = width / 2. Before layout the measured heights are 0, so y is half the
        // display height.
        int hight_map = (findView(R.id.ll_dator_gronpart).getVisibility() == View.VISIBLE)
                ? findView(R.id.ll_dator_address).getMeasuredHeight() + findView(R.id.ll_dator_gronpart).getMeasuredHeight()
                : findView(R.id.ll_dator_address).getMeasuredHeight() - findView(R.id.ll_dator_gronpart).getMeasuredHeight();

        int height = getWindowManager().getDefaultDisplay().getHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int y = (height - hight_map) / 2;

        iPos = new Point();
        iPos.x = width / 2;
        iPos.y = y;

        // Zoom is set first, then the target LatLng, and then targetScreen moves that LatLng to
        // iPos instead of the map's centre.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));

        BitmapDescriptor mIconLocation = BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.map_localize, null));
        showMap(title, mIconLocation, new LatLng(lat_source, lno_source));

        // 设置经纬度
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(lat_source, lno_source)).build());
        baiduMap.setMapStatus(msu);
        msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().targetScreen(iPos)
                .build());
        baiduMap.setMapStatus(msu);

        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);// 禁用俯视
        uiSettings.setRotateGesturesEnabled(false);//禁用旋转
        // Panning is turned off so the marked point stays where it was placed; only pinch zoom
        // remains.
        uiSettings.setScrollGesturesEnabled(false);// 禁用 地图平移
        uiSettings.setZoomGesturesEnabled(true);//启用缩放手势

    }

    /**
     * 以坐标点为中心显示地图
     *
     * @param lat_source 纬度
     * @param lno_source 经度
     * @param isEdit     为true时不标注位置
     */
    private void centerMap(String title, double lat_source, double lno_source, boolean isShow, boolean isEdit) {

        // Same placement as the three-argument version, except that with the panel shown the
        // task-people block is subtracted from the address height. isEdit true skips the marker so
        // that only the view moves, as after a city choice.
        int hight_map = (findView(R.id.ll_dator_gronpart).getVisibility() == View.VISIBLE)
                ? (findView(R.id.ll_dator_address).getMeasuredHeight() - findView(R.id.ll_dator_taskpeople).getMeasuredHeight())
                : findView(R.id.ll_dator_address).getMeasuredHeight() - findView(R.id.ll_dator_gronpart).getMeasuredHeight();

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int height = defaultDisplay.getHeight();
        int width = defaultDisplay.getWidth();
        int y = (height - hight_map) / 2;

        iPos = new Point();
        iPos.x = width / 2;
        iPos.y = y;

        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));

        BitmapDescriptor mIconLocation = BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.map_localize, null));

        if (!isEdit) {
            showMap(title, mIconLocation, new LatLng(lat_source, lno_source));
        }
        // 设置经纬度
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(lat_source, lno_source)).build());
        baiduMap.setMapStatus(msu);
        msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().targetScreen(iPos)
                .build());
        baiduMap.setMapStatus(msu);

        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);// 禁用俯视
        uiSettings.setRotateGesturesEnabled(false);//禁用旋转
        uiSettings.setScrollGesturesEnabled(false);// 禁用 地图平移
        uiSettings.setZoomGesturesEnabled(true);//启用缩放手势

    }

    /**
     * 城市匹配区
     */
    private void loadArea(final String cityName) {
        // Fetches the list holding the cities, posted without parameters. For every entry whose
        // name equals cityName exactly, it loads that city's districts in mode "2" so the geocoded
        // district can be matched to an id.
        String url = ApiUrls.BUSINESS_AREA_LIST;

        AbHttpManager.getInstance().post(this, url, null, true,
                new HttpCallback() {

                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }

                        ResultArray<AreaCircleBean> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<AreaCircleBean>>() {}.getType());
                        List<AreaCircleBean> cities = resultArray.getResultList();
                        if (null != cities) {
                            for (AreaCircleBean acBean : cities) {
                                if (StringUtil.isNotEmpty(acBean.getName())
                                        && StringUtil.isNotEmpty(acBean.getId())) {
                                    if (cityName.equals(acBean.getName())) {
                                        // The same name can match more than once, and each match
                                        // starts its own district load.
                                        loadData(acBean.getId(), "2");

                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                    }
                });
    }

    /**
     * 商圈列表（通过区域id）
     */
    private List<AreaCircleBean> businessAreas;// 商圈


    /**
     * Fetches up to 999 business circles of areaId in a single page. businessId is set to the id
     * of each circle whose name occurs inside businessCurrentName, so the last such match wins.
     * Example: 国贸商圈 matches a circle named 国贸. areaId must be set before this call.
     */
    private void loadBusinessAreas(final String businessCurrentName) {
        String url = ApiUrls.AREA_CIRCLE_LIST;


        JSONObject params = new JSONObject();
        params.put("townId", areaId);
        params.put("pageNo", "1");
        params.put("pageSize", "999");

        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                ResultArray<AreaCircleBean> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<AreaCircleBean>>() {}.getType());

                List<AreaCircleBean> businessArea = resultArray
                        .getResultList();
                if (businessArea != null) {
                    // The previous list is replaced only when the reply contains one.
                    businessAreas = businessArea;
                    for (AreaCircleBean areaacb : businessAreas){
                        if (areaacb!=null &&StringUtil.isNotEmpty(areaacb.getName())){
                        // 页面显示的商圈包含该商圈名称时取其id

                            if (businessCurrentName.indexOf(areaacb.getName())!=-1){

                                businessId = areaacb.getId();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String result) {
            }
        });
    }

    /**
     * 初始化设置布局
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        // Removes the default title bar, adds this screen's layout to the base activity's
        // container and binds every view field used later.
        removeTitleBar();
        addViewToParentLayout(View.inflate(this, R.layout.activity_add_housing_main, null));
        mv_aam_housemap = (MapView) findView(R.id.mv_aam_housemap);
        ll_dator_ctiy = findLinearLayout(R.id.ll_dator_ctiy);
        tv_dator_ctiy = findTextView(R.id.tv_dator_ctiy);
        tv_dator_community = findTextView(R.id.tv_dator_community);

        ll_dator_area = findLinearLayout(R.id.ll_dator_area);
        tv_dator_area = findTextView(R.id.tv_dator_area);

        findLinearLayout(R.id.ll_dator_rradingarea);
        tv_dator_rradingarea = findTextView(R.id.tv_dator_rradingarea);
        tv_dator_department = findTextView(R.id.tv_dator_department);
        tv_aam_housetype = findTextView(R.id.tv_aam_housetype);

        ll_dator_taskpeople = findLinearLayout(R.id.ll_dator_taskpeople);
        et_dator_louno = findEditText(R.id.et_dator_louno);
        et_dator_unit = findEditText(R.id.et_dator_unit);
        et_dator_roomname = findEditText(R.id.et_dator_roomname);
        et_dator_housenum = findEditText(R.id.et_dator_housenum);
        btn_dator_seave = findButton(R.id.btn_dator_seave);
        btn_dator_next = findButton(R.id.btn_dator_next);

        iv_ip_housing_selected = findImageView(R.id.iv_ip_housing_selected);

        ll_house_type = findLinearLayout(R.id.ll_house_type);
    }

    /**
     * Runs on the main thread because it adds a row view. Each event appends one principal and its
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrincipalEvent(MyPrincipalHolder principalHolder) {
        addPrincipalView(principalHolder.getPrincipal());
    }

    /**
     * Id of the city last returned by the city picker, null until then. downlodAddress reloads
     * districts for it when it is set.
     */
    private String cityId;//城市Id
    /**
     * City name from the last geocode in modes 1 and 2. loadArea compares it by exact equality.
     */
    private String cityName = "";

    /**
     * 城市下的区域列表
     *
     * @param id   城市id
     * @param attr 2-表示城市定位
     */
    private void loadData(final String id, final String attr) {
        String url = ApiUrls.COMMUNITY_LIST;

        JSONObject params = new JSONObject();
        try {
            // Page 1 with size 999 fetches the whole list in one request.
            params.put("pageNo", "1");
            params.put("pageSize", "999");
            if (StringUtil.isNotEmpty(id)) {

                params.put("cityId", id);

            } else {
                User user = BaseApplication.getCurrentUser();
                if (null != user && StringUtil.isNotEmpty(user.getCompanyCityId())){

                    params.put("cityId", user.getCompanyCityId());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                ResultArray<AreaCircleBean> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<AreaCircleBean>>() {}.getType());

                List<AreaCircleBean> areaList = resultArray.getResultList();
                if (areaList != null) {
                    areas = areaList;
                }

                // attr must not be null; the callers pass "" or "2".
                if (attr.equals("2")) {//城市定位
                    if (areas != null && areas.size() > 0) {
                        for (AreaCircleBean cir : areas) {
                            if (cir != null && StringUtil.isNotEmpty(cir.getName())) {
                                if (district.indexOf(cir.getName()) != -1) {
                                    areaId = cir.getId();

                                    if (isNetworkAvailable()) {

                                        loadBusinessAreas(business);
                                    }

                                }
                            }

                        }
                    }
                }

            }

            @Override
            public void onFailure(String result) {
            }
        });

    }

    // 基本房源类别选择框
    public void showTypePicker(Context context, String[] title, String[] id, final TextView textView) {
        // title and id are read by the same index, so id must be at least as long as title. Each
        // item captures its own label and id. Picking one shows the label in white and stores the
        // id both as the view's tag and as housetype_num.
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (int i = 0; i < title.length; i++) {
            final String label = title[i];
            final String idStr = id[i];
            actionSheet.addItem(label, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    textView.setText(label);
                    textView.setTag(idStr);
                    housetype_num = idStr;
                    textView.setTextColor(Color.WHITE);
                }
            });
        }
        actionSheet.show();
    }

    public void showAreaPicker(List<AreaCircleBean> areas, final TextView textView) {

        // Lists every area by name. Picking one updates the label and areaId but leaves businessId
        // and its label unchanged.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (Iterator<AreaCircleBean> it = areas.iterator(); it.hasNext();) {
            final AreaCircleBean area = it.next();
            actionSheet.addItem(area.getName(),
                    ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {

                        @Override
                        public void onItemClick(int which) {

                            textView.setText(area.getName());
                            areaId = area.getId();
                        }
                    });
        }
        actionSheet.show();

    }

    private void addPrincipalView(MyPrincipalBean principal) {
        // Appends principal to principals and a matching row to ll_dator_taskpeople, keeping index
        // i of both in step. When this is the only principal and the department label is empty,
        // the principal's department becomes the house department.
        personView = View.inflate(this, R.layout.item_person, null);
        final TextView tv_qif_post = (TextView) personView
                .findViewById(R.id.qy_itemfzr_post);
        final TextView tv_qif_name = (TextView) personView
                .findViewById(R.id.qy_itemfzr_name);

        Button butn_qif_delete = (Button) personView
                .findViewById(R.id.butn_qif_delete);
        LinearLayout ll_ctp = (LinearLayout) personView.findViewById(R.id.qy_itemfzr_ll);

        // Added before the row, so list and layout sizes match once addView runs.
        principals.add(principal);

        if (principals != null && principals.size() > 0 && principals.size() == 1 && tv_dator_department.getText() != null && StringUtil.isEmpty(tv_dator_department.getText().toString())) {

            if (principals.get(0) != null) {

                if (StringUtil.isNotEmpty(principals.get(0).getDptmId())) {

                    departmentId = principals.get(0).getDptmId();
                }

                if (StringUtil.isNotEmpty(principals.get(0).getDptmName())) {

                    departmentName = principals.get(0).getDptmName();
                    tv_dator_department.setText(departmentName);
                }
            }
        }

        tv_qif_post.setText(principal.getT_fzr_position());
        tv_qif_name.setText(principal.getT_fzr_name());

        ll_dator_taskpeople.addView(personView);
        // The delete and edit listeners find the row by position at click time, not by the
        // captured principal.
        itemDelete(butn_qif_delete, ll_dator_taskpeople, principals);
        editPrincipal(ll_ctp, ll_dator_taskpeople, principals);

    }

    private void addPrincipalViews(List<HouseFuZeRens> fuZeRens) {
        // Converts each server HouseFuZeRens into a MyPrincipalBean and adds it with its row, as
        // addPrincipalView does. Type codes 0 to 3 map to the position labels below; any other
        // code leaves the position unset.
        for (HouseFuZeRens bean : fuZeRens) {

            personView = View.inflate(this, R.layout.item_person, null);
            final TextView tv_qif_post = (TextView) personView.findViewById(R.id.qy_itemfzr_post);
            final TextView tv_qif_name = (TextView) personView.findViewById(R.id.qy_itemfzr_name);

            Button butn_qif_delete = (Button) personView.findViewById(R.id.butn_qif_delete);
            LinearLayout ll_ctp = (LinearLayout) this.personView.findViewById(R.id.qy_itemfzr_ll);

            if (bean != null) {

                MyPrincipalBean principal = new MyPrincipalBean();

                if (StringUtil.isNotEmpty(bean.getType())) {

                    principal.setType(bean.getType());
                    // 负责人类型（0-业务员,1-文秘,2-呼叫中心文秘,3-管家）
                    if (bean.getType().equals("0")) {
                        principal.setT_fzr_position("业务员");
                    } else if (bean.getType().equals("1")) {
                        principal.setT_fzr_position("文秘");
                    } else if (bean.getType().equals("2")) {
                        principal.setT_fzr_position("呼叫中心文秘");
                    } else if (bean.getType().equals("3")) {
                        principal.setT_fzr_position("管家");
                    }
                }

                // Both the display name and the ids come from the nested fuzeren user. userid and
                // fuzerenId get the same value.
                if (null != bean.getFuzeren() && StringUtil.isNotEmpty(bean.getFuzeren().getNickName())) {
                    principal.setT_fzr_name(bean.getFuzeren().getNickName());
                }

                if (null != bean.getFuzeren() && StringUtil.isNotEmpty(bean.getFuzeren().getId())) {
                    principal.setUserid(bean.getFuzeren().getId());
                    principal.setFuzerenId(bean.getFuzeren().getId());
                }

                if (StringUtil.isNotEmpty(bean.getFzrDeptName())) {
                    principal.setDptmName(bean.getFzrDeptName());
                }

                if (StringUtil.isNotEmpty(bean.getFzrDeptId())) {
                    principal.setDptmId(bean.getFzrDeptId());
                }

                principals.add(principal);

                tv_qif_post.setText(principal.getT_fzr_position());
                tv_qif_name.setText(principal.getT_fzr_name());

            }

            if (principals != null && principals.size() > 0 && principals.size() == 1 && tv_dator_department.getText() != null && StringUtil.isEmpty(tv_dator_department.getText().toString())) {

                if (principals.get(0) != null) {

                    if (StringUtil.isNotEmpty(principals.get(0).getDptmId())) {

                        departmentId = principals.get(0).getDptmId();
                    }

                    if (StringUtil.isNotEmpty(principals.get(0).getDptmName())) {

                        departmentName = principals.get(0).getDptmName();
                        tv_dator_department.setText(departmentName);
                    }
                }
            }

            ll_dator_taskpeople.addView(personView);
            itemDelete(butn_qif_delete, ll_dator_taskpeople, principals);
            editPrincipal(ll_ctp, ll_dator_taskpeople, principals);
        }

    }


    /**
     * 删除项
     */
    private void itemDelete(Button butn, final LinearLayout mLayout,
                            final List<?> list) {
        // On click, the row index is found by comparing the pressed button with each row's delete
        // button. After confirmation, the view and the list entry at that index are removed
        // together, which keeps the layout and list aligned.
        butn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < mLayout.getChildCount(); i++) {
                    View layout = mLayout.getChildAt(i);
                    final Button button = (Button) layout
                            .findViewById(R.id.butn_qif_delete);
                    if (v == button) {
                        final int index = i;

                        final AlertDialog dialog = new AlertDialog.Builder(
                                AddHousingMainActivity.this).create();
                        dialog.setMessage("确定要删除这条签约人信息？");
                        dialog.setButton(getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dlg,
                                                        int which) {
                                        button.setVisibility(View.INVISIBLE);
                                        mLayout.removeViewAt(index);
                                        list.remove(index);
                                        dialog.dismiss();
                                    }
                                });
                        dialog.setButton2(getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dlg,
                                                        int which) {
                                        dialog.dismiss();
                                    }

                                });
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * 修改签约人
     */
    private void editPrincipal(LinearLayout view,
                               final LinearLayout mLayout, final List<?> list) {
        // Finds the tapped row's index the same way and remembers it in editedPrincipalIndex. It
        // then opens AddAssistantsActivity with request code 2 and the principal under
        // yuding_update, and onActivityResult uses the stored index to replace or remove it. The
        // cast requires list to hold MyPrincipalBean.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < mLayout.getChildCount(); i++) {
                    View layout = mLayout.getChildAt(i);
                    LinearLayout ll = (LinearLayout) layout
                            .findViewById(R.id.qy_itemfzr_ll);
                    if (v == ll) {
                        editedPrincipalIndex = i;
                        MyPrincipalBean principal = (MyPrincipalBean) list
                                .get(i);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("yuding_update", principal);

                        bundle.putString("isAddHouse", "1");
                        AddHousingMainActivity.this.startActivityForResult(
                                new Intent(AddHousingMainActivity.this,
                                        AddAssistantsActivity.class).putExtras(bundle), 2);
                    }
                }
            }
        });
    }

}
