/*
 * Builds the list of equipment configuration entries for one house, shows them as rows and saves
 * the whole list to the server. Entries come from a chosen template, from configs already saved
 * for the house (edit mode), or from the add/modify screen. Every path edits the shared
 * housePeizhiList and then calls showHousePeizhi, which rebuilds every row so that row i in
 * configContainer always matches list element i. In edit mode ("isEditHouse" equal to "1") saving
 * first deletes each saved config on the server and only then posts the list. Outside edit mode, a
 * successful save opens the photo upload screen.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AddHousePeizhiBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseName;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.RoomPeizhi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.SortListUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 添加房源配置
 */

public class AddIntegratioRentnHouseConfigActivity extends BaseActivity {

    /**
     * Inflated page body. findInflatedView searches only inside it, so initView must assign it
     * before any such lookup.
     */
    private View contentView ;

    /**
     * Sent as parentId, houseId and parentHouseId in requests and copied into every entry built
     * here; becomes null if the extra is absent.
     */
    private String houseId = "";
    /**
     * "0" or "1" chooses how startUploadPhotoActivity builds the room names; that method then
     * rewrites it to "2" or "3".
     */
    private String integrationRentType = "";
    /**
     * Template id returned by the template picker. Manual adds and result-105 deletes reset it to
     * "", and it is sent back to the picker as "beforeId".
     */
    private String configId     = "";  //配置模板Id
    /**
     * "1" when opening the add/modify screen to add an entry, "2" when opening it to edit one.
     */
    private String configType   = "";
    /**
     * Only the value "1" counts as edit mode; null or any other value takes the non-edit paths.
     */
    private String editHouseFlag = "";
    //配置模板
    private TextView configTemplateView;
    //添加配置
    private TextView addConfigView;
    //配置容器
    private LinearLayout configContainer;
    //点击条目
    private LinearLayout configItemLayout;
    /**
     * 页面内容条目
     */
    private View itemView;

    //房间列表
    private List<HouseType> houseTypes;

    /**
     * Replaced wholesale by each template reply; the entries built from it live in
     * housePeizhiList.
     */
    private List<RoomPeizhi>  templateRoomConfigs = new ArrayList<>();  //模板配置
    /**
     * Raw server items from loadExistingConfigs. Their ids and their count drive the
     * delete-before-save sequence.
     */
    private List<RoomPeizhi>  savedRoomConfigs    = new ArrayList<>();  //已添加的房屋配置
    /**
     * Working list that is saved. Its order must match the rows in configContainer because both
     * are indexed together.
     */
    private List<AddHousePeizhiBean> housePeizhiList = new ArrayList<>();
    /**
     * 当前选中条目
     */
    private int selectedIndex = 0;

    @Override
    protected void onViewInitialized() {

        // Sets the status bar view and page title; titleName comes from the base class.
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("房屋配置");

    }

    @Override
    protected void initView(Bundle bundle) {

        // Inflated with no parent and handed to the base layout, so views of this page are found
        // through contentView.
        contentView = View.inflate(this,R.layout.activity_add_integraiorentn_houseconfig,null);
        addViewToParentLayout(contentView);

        configTemplateView = (TextView)findViewById(R.id.tv_aaih_configtemplate);
        addConfigView      = (TextView)findViewById(R.id.tv_aaih_addcofig);
        configContainer    = (LinearLayout)findViewById(R.id.ll_aaih_includehouseconfig);

    }

    @Override
    protected void initData() {

        // getStringExtra returns null for a missing extra, so the fields can end up null; the
        // empty catch keeps the defaults only if reading throws.
        try {
            Intent intent = getIntent();
            houseId         = intent.getStringExtra("HousetId");
            integrationRentType    = intent.getStringExtra("isIntegrationRent");
            editHouseFlag   = intent.getStringExtra("isEditHouse");
        }catch (Exception e){

        }

        // Without network nothing is loaded, so houseTypes stays null; startUploadPhotoActivity
        // skips the room entries in that case.
        if (isNetworkAvailable()){

            // Saved configs are fetched only in edit mode; the room list is fetched in both modes.
            if (StringUtil.isNotEmpty(editHouseFlag)&&"1".equals(editHouseFlag)) {

                //已配置房间列表
                loadExistingConfigs();

            }

            //房间列表
            loadHouseTypes();

        }
    }

    @Override
    protected void initOnClickListener() {

        backButton.setOnClickListener(this);
        configTemplateView.setOnClickListener(this);
        addConfigView.setOnClickListener(this);
        // The save button belongs to the inflated body, so it is looked up through contentView.
        findInflatedView(R.id.btn_aaih_save).setOnClickListener(this);

    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key follows the same rule as the back button: edit mode closes at
        // once, otherwise a confirmation dialog decides.
        if (StringUtil.isNotEmpty(editHouseFlag)&&"1".equals(editHouseFlag)){

            this.finish();

        }else{

            confirmExit(); //退出提示

        }

    }

    @Override
    public void onClick(View v) {
        // Created for every click but only filled by the template and add cases.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        switch (v.getId()) {
            case  R.id.iv_tfour_back:

                if (StringUtil.isNotEmpty(editHouseFlag)&&"1".equals(editHouseFlag)){

                    this.finish();

                }else{

                    confirmExit(); //退出提示

                }

                break;
            case R.id.tv_aaih_configtemplate:      //配置模板

                intent.setClass(context, ChoiceConfigTemplateActivity.class);
                // Passes the current template id, which is "" when none was chosen or after manual
                // changes.
                bundle.putString("beforeId",configId);
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);

                break;
            case R.id.tv_aaih_addcofig:           //添加配置

                // Add mode uses request 104; editing an existing row uses configType "2" with
                // request 105.
                configType = "1";
                intent.setClass(context, AddToModifyHouseConfigActivity.class);
                bundle.putString("configType",configType);
                bundle.putString("mHousetId",houseId);
                intent.putExtras(bundle);
                startActivityForResult(intent,104);

                break;
            case R.id.btn_aaih_save:             //保存

                // Edit mode: each saved config with a non-empty id gets a delete request tagged
                // with the 1-based index i+1. deleteRoomConfig starts the save only when the reply
                // tagged with savedRoomConfigs.size() succeeds. For example, with 3 saved configs
                // the requests carry 1, 2 and 3, and only the reply for 3 saves; if the last item
                // has no id, no request carries 3 and no save starts from here.
                if (StringUtil.isNotEmpty(editHouseFlag)&&"1".equals(editHouseFlag)){

                    if (savedRoomConfigs !=null && savedRoomConfigs.size()>0){

                        for (int i = 0;i<savedRoomConfigs.size();i++){

                            RoomPeizhi item = savedRoomConfigs.get(i);
                            if (item != null && StringUtil.isNotEmpty(item.getId())){

                                deleteRoomConfig(item.getId(),i+1);

                            }
                        }
                    }else{

                        // No saved configs, so there is nothing to delete and the list is posted
                        // directly.
                        saveHousePeizhi();
                    }

                }else{

                    saveHousePeizhi();

                }
                break;
        }
    }

    /**
     * 处理页面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles 101 (template chosen), 104 (entry added) and 105 (entry edited or deleted).
        super.onActivityResult(requestCode, resultCode, data);

        // An empty returned id keeps the previous configId, but the returned name is always shown.
        // The template is then reloaded, which replaces the whole list.
        if (requestCode == 101) {  //选择模板

            try {
                if (data != null) {

                    if (StringUtil.isNotEmpty(data.getStringExtra("cofigId"))) {
                        configId = data.getStringExtra("cofigId");
                    }
                    configTemplateView.setText(data.getStringExtra("cofigName"));
                    //模板房屋配置
                    loadTemplateConfigs();
                }
            }catch (Exception e){

            }

        } if (requestCode == 104) {  //添加房屋配置

            try {
                // Expects the parcelable inside the "add" bundle. If that bundle is missing, the
                // null access is caught and the result is ignored.
                if (data != null && data.getBundleExtra("add").getParcelable("addHousePeiZhiBean")!=null) {

                    //添加房屋配置
                    housePeizhiList.add((AddHousePeizhiBean)data.getBundleExtra("add").getParcelable("addHousePeiZhiBean"));
                    //清空模板id
                    configId = "";
                    //展示房屋配置
                    showHousePeizhi(housePeizhiList);

                }
            }catch (Exception e){

            }

        }else if (requestCode == 105) {  //修改房屋配置

            try {
                if (data != null) {

                    // A non-empty "delete" string means the entry opened at selectedIndex was
                    // removed on the other screen. The row and the list element are removed at the
                    // same index to keep them aligned.
                    if (StringUtil.isNotEmpty(data.getBundleExtra("add").getString("delete"))) {

                        if (configContainer != null && housePeizhiList != null && housePeizhiList.size() > 0) {

                            configContainer.removeViewAt(selectedIndex);
                            housePeizhiList.remove(selectedIndex);

                            if (configContainer.getChildCount() == 0) {
                                // When no rows remain, the template field shows its placeholder
                                // hint again.
                                configTemplateView.setHint("请选择模板");
                            }
                            //清空模板id
                            configId = "";
                        }
                    } else {

                        if (data.getBundleExtra("add").getParcelable("addHousePeiZhiBean") != null) {

                            // The edited entry replaces the old one but is appended at the end.
                            // For example, editing index 0 of [A, B, C] gives [B, C, A'] after the
                            // redraw.
                            housePeizhiList.remove(selectedIndex); //根据下角标删除
                            housePeizhiList.add((AddHousePeizhiBean)data.getBundleExtra("add").getParcelable("addHousePeiZhiBean"));
                            //展示房屋配置
                            showHousePeizhi(housePeizhiList);

                        }
                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * 房间列表
     */
    private void loadHouseTypes() {

        // Fetches the rooms under this house. The result is kept only when the parsed list is
        // non-null, so a failure or parse error leaves houseTypes as it was.
        String url = ApiUrls.HOUSE_ROOM_LIST;
        JSONObject params = new JSONObject();
        params.put("parentId", houseId);
        AbHttpManager.getInstance().post(this, url, params, false,new HttpCallback() {

            @Override
            public void onSuccess(String content) {

                // Each callback returns early once the activity is finishing, so late replies do
                // not touch its views or lists.
                if (isFinishing()) {
                    return;
                }

                try {

                    // The Gson TypeToken only supplies the generic Type; fastjson does the
                    // parsing.
                    ResultArray<HouseType> resultArray = JSON.parseObject(content,new TypeToken<ResultArray<HouseType>>(){}.getType());
                    List<HouseType> houseTypes         = resultArray.getResultList();
                    if (houseTypes != null) {

                        AddIntegratioRentnHouseConfigActivity.this.houseTypes = houseTypes;

                    }

                }catch (Exception e){

                }

            }

            @Override
            public void onFailure(String content) {


            }
        });
    }

    /**
     * 模板配置
     */
    private void loadTemplateConfigs() {

        // Requests page 1 with page size 999 to get the template's entries in one call, keyed by
        // houseRoomTypeId = configId.
        String url  = ApiUrls.TEMPLATE_CONFIG_LIST;
        JSONObject params = new JSONObject();
        try {
            params.put("pageNo", "1");
            params.put("pageSize","999");
            params.put("houseRoomTypeId",configId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url,params,true, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                ResultObj<RoomPeizhi> resultObj ;
                try {
                    resultObj  = JSON.parseObject(content, new TypeToken<ResultObj<RoomPeizhi>>() {}.getType());
                    if (resultObj.getResult() != null){

                        //房屋模板列表
                        templateRoomConfigs = resultObj.getResult().getList();
                        // Clears the working list, so picking a template discards entries that
                        // were loaded or added earlier.
                        housePeizhiList.clear();

                        for (RoomPeizhi item :templateRoomConfigs){

                            AddHousePeizhiBean  housePeizhiBean = new AddHousePeizhiBean();
                            // Every entry is labelled "整租", uses the house as both house and
                            // parent, and gets the same fixed flags as in loadExistingConfigs.
                            housePeizhiBean.setFangJianName("整租");
                            housePeizhiBean.setHouseId(houseId);
                            housePeizhiBean.setParentHouseId(houseId);
                            housePeizhiBean.setIsInuse("1");
                            housePeizhiBean.setIsBroken("0");
                            housePeizhiBean.setStatus("1");
                            housePeizhiBean.setIsDelete("1");
                            housePeizhiBean.setIsdelete("1");
                            //数量
                            if (StringUtil.isNotEmpty(item.getCount())){

                                // Count is copied only when non-empty; otherwise the bean keeps
                                // its own default.
                                housePeizhiBean.setCount(item.getCount());

                            }

                            //归属
                            if (StringUtil.isNotEmpty(item.getGuishuType())){

                                // Type "1" gets the name 业主 and "2" gets 公司. Any other non-empty
                                // type is stored without a name, and an empty type sets neither
                                // field.
                                if ("1".equals(item.getGuishuType())){

                                    housePeizhiBean.setGuishuName("业主");

                                }else if ("2".equals(item.getGuishuType())){

                                    housePeizhiBean.setGuishuName("公司");

                                }

                                housePeizhiBean.setGuishuType(item.getGuishuType());

                            }

                            DictionaryBean zhongLei = item.getZhongLeiId();
                            // Name and id are copied only when both are present; otherwise both
                            // become "", so a name is never kept without its id.
                            if (zhongLei != null && StringUtil.isNotEmpty(zhongLei.getKey()) && StringUtil.isNotEmpty(zhongLei.getId())) {

                                //种类名称
                                housePeizhiBean.setZhongLeiName(zhongLei.getKey());
                                //种类id
                                housePeizhiBean.setZhongLeiId(zhongLei.getId());

                            } else {

                                //种类名称
                                housePeizhiBean.setZhongLeiName("");

                                //种类id
                                housePeizhiBean.setZhongLeiId("");
                            }

                            // Same both-or-neither rule for the configuration key and id.
                            DictionaryBean peiZhi = item.getPeiZhiId();
                            if (peiZhi != null && StringUtil.isNotEmpty(peiZhi.getKey()) && StringUtil.isNotEmpty(peiZhi.getId())) {

                                //配置名称
                                housePeizhiBean.setPeiZhiKey(peiZhi.getKey());
                                //配置id
                                housePeizhiBean.setPeiZhiId(peiZhi.getId());

                            } else {

                                //配置名称
                                housePeizhiBean.setPeiZhiKey("");
                                //配置id
                                housePeizhiBean.setPeiZhiId("");

                            }

                            //价格
                            if (StringUtil.isNotEmpty(item.getPrice())){
                                // A missing price becomes "" rather than being left unset.
                                housePeizhiBean.setPrice(item.getPrice());
                            }else{
                                housePeizhiBean.setPrice("");
                            }
                            //品牌
                            housePeizhiBean.setBrandId("");
                            // Brand, worker, buy time and remark are always set to empty strings
                            // and are not taken from the template item.
                            housePeizhiBean.setBrandName("");
                            //服务商id
                            housePeizhiBean.setWorkerId("");
                            //服务商名称
                            housePeizhiBean.setWorkerName("");
                            //购买时间
                            housePeizhiBean.setBuyTime("");
                            //备注
                            housePeizhiBean.setWpbz("");

                            //添加
                            housePeizhiList.add(housePeizhiBean);
                        }


                        //展示
                        showHousePeizhi(housePeizhiList);

                    }
                }catch (Exception e){

                    // Shown for any exception in parsing or mapping; the failure callback below
                    // does nothing.
                    showToast("JOSN转换异常");

                }

            }
            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * 已保存配置
     */
    private void loadExistingConfigs() {
        // Fetches this house's configs with status "1" and maps them exactly like template
        // entries.
        String url  = ApiUrls.HOUSE_CONFIG_LIST;
        JSONObject params = new JSONObject();
        try {
            params.put("houseId", houseId);
            params.put("parentHouseId", houseId);
            params.put("status","1");
        }catch (JSONException e){
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url,params,false, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                ResultObj<RoomPeizhi> resultObj ;
                try {
                    resultObj  = JSON.parseObject(content, new TypeToken<ResultObj<RoomPeizhi>>() {}.getType());
                    if (resultObj.getResult() != null){

                        //已保存配置列表
                        savedRoomConfigs = resultObj.getResult().getList();
                        // Clears the list, so in edit mode the page starts with the saved entries.
                        housePeizhiList.clear();

                        // The beans built here carry no server id. The ids stay in
                        // savedRoomConfigs, which the edit-mode save uses to delete the old
                        // entries before posting this list.
                        for (RoomPeizhi item :savedRoomConfigs){

                            AddHousePeizhiBean  housePeizhiBean = new AddHousePeizhiBean();
                            housePeizhiBean.setFangJianName("整租");
                            housePeizhiBean.setHouseId(houseId);
                            housePeizhiBean.setParentHouseId(houseId);
                            housePeizhiBean.setIsInuse("1");
                            housePeizhiBean.setIsBroken("0");
                            housePeizhiBean.setStatus("1");
                            housePeizhiBean.setIsDelete("1");
                            housePeizhiBean.setIsdelete("1");
                            //数量
                            if (StringUtil.isNotEmpty(item.getCount())){

                                housePeizhiBean.setCount(item.getCount());

                            }

                            //归属
                            if (StringUtil.isNotEmpty(item.getGuishuType())){

                                if ("1".equals(item.getGuishuType())){

                                    housePeizhiBean.setGuishuName("业主");

                                }else if ("2".equals(item.getGuishuType())){

                                    housePeizhiBean.setGuishuName("公司");

                                }

                                housePeizhiBean.setGuishuType(item.getGuishuType());

                            }

                            DictionaryBean zhongLei = item.getZhongLeiId();
                            if (zhongLei != null && StringUtil.isNotEmpty(zhongLei.getKey()) && StringUtil.isNotEmpty(zhongLei.getId())) {

                                //种类名称
                                housePeizhiBean.setZhongLeiName(zhongLei.getKey());

                                //种类id
                                housePeizhiBean.setZhongLeiId(zhongLei.getId());

                            } else {

                                //种类名称
                                housePeizhiBean.setZhongLeiName("");

                                //种类id
                                housePeizhiBean.setZhongLeiId("");
                            }

                            DictionaryBean peiZhi = item.getPeiZhiId();
                            if (peiZhi != null && StringUtil.isNotEmpty(peiZhi.getKey()) && StringUtil.isNotEmpty(peiZhi.getId())) {

                                //配置名称
                                housePeizhiBean.setPeiZhiKey(peiZhi.getKey());
                                //配置id
                                housePeizhiBean.setPeiZhiId(peiZhi.getId());

                            } else {

                                //配置名称
                                housePeizhiBean.setPeiZhiKey("");
                                //配置id
                                housePeizhiBean.setPeiZhiId("");
                            }

                            //价格
                            if (StringUtil.isNotEmpty(item.getPrice())){

                                housePeizhiBean.setPrice(item.getPrice());

                            }else{

                                housePeizhiBean.setPrice("");

                            }
                            //品牌
                            housePeizhiBean.setBrandId("");
                            housePeizhiBean.setBrandName("");
                            //服务商id
                            housePeizhiBean.setWorkerId("");
                            //服务商名称
                            housePeizhiBean.setWorkerName("");
                            //购买时间
                            housePeizhiBean.setBuyTime("");
                            //备注
                            housePeizhiBean.setWpbz("");

                            //添加
                            housePeizhiList.add(housePeizhiBean);
                        }


                        //展示
                        showHousePeizhi(housePeizhiList);

                    }
                }catch (Exception e){

                }

            }
            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * 执行保存
     */
    private void saveHousePeizhi() {

        // Posts the entire working list as peiZhiList, so the server receives the list exactly as
        // currently shown; an empty list is still posted on the non-edit path.
        String url  = ApiUrls.SAVE_HOUSE_CONFIG;
        JSONObject params = new JSONObject();
        params.put("peiZhiList", housePeizhiList);
        AbHttpManager.getInstance().post(this, url, params, true,new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    JSONObject status = jsonObject.getJSONObject("status");
                    String code = status.getString("code");
                    String msg = status.getString("msg");
                    // Success is status.code equal to "200"; any other code shows the server's
                    // msg. Exceptions are swallowed with no message.
                    if ("200".equals(code)) {

                        showToast("保存成功");

                        // Edit mode closes the module chooser and details screens through their
                        // static instance fields when set, then posts "xiugaiHouseInfo" on the
                        // EventBus for subscribers before finishing.
                        if (StringUtil.isNotEmpty(editHouseFlag)&&"1".equals(editHouseFlag)) {
                            showToast("保存成功");

                            if (ChoiceEditHousingModuleActivity.instance != null){

                                ChoiceEditHousingModuleActivity.instance.finish();

                            }
                            if (HousingDetailsActivity.instance != null){

                                HousingDetailsActivity.instance.finish();

                            }
                            //通知房源信息已修改
                            EventBus.getDefault().post(new CommonEvent("xiugaiHouseInfo"));
                            AddIntegratioRentnHouseConfigActivity.this.finish();

                        }else {
                            // Opens photo upload before finishing. That call also rewrites
                            // integrationRentType.
                            startUploadPhotoActivity();
                            AddIntegratioRentnHouseConfigActivity.this.finish();

                        }

                    } else {
                        showToast(msg);                                            //错误信息

                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onFailure(String content) {


            }
        });
    }
    /**
     * 展示房屋配置
     */
    private void showHousePeizhi(List<AddHousePeizhiBean> housePeizhiList) {

        //移除控件
        if (configContainer != null) {

            // All rows are dropped and rebuilt from the list, which is what keeps row index and
            // list index equal.
            configContainer.removeAllViews();
        }
        //添加控件
        for (AddHousePeizhiBean item : housePeizhiList) {

            // itemView and configItemLayout are overwritten on each pass, so after the loop they
            // refer only to the last row.
            itemView = View.inflate(this, R.layout.item_add_house_config, null);
            TextView nameview      = (TextView)itemView.findViewById(R.id.tv_iac_cofingname);
            TextView typeView      = (TextView)itemView.findViewById(R.id.tv_iac_cofingtype);
            Button   deleteButton  = (Button)itemView.findViewById(R.id.butn_iac_delete);
            configItemLayout = (LinearLayout)itemView.findViewById(R.id.ll_iac_condiglayout);

            // Row title is room name and configuration key joined by "-". For example, "整租" and
            // key K give "整租-K"; with an empty key the result is "整租-".
            String name = "";
            if (StringUtil.isNotEmpty(item.getFangJianName())) {

                name += item.getFangJianName() + "-";

            }
            if (StringUtil.isNotEmpty(item.getPeiZhiKey())) {

                name += item.getPeiZhiKey();

            }
            nameview.setText(name);

            // Subtitle is category name and ownership name joined the same way, for example
            // "C-公司".
            String type = "";
            if (StringUtil.isNotEmpty(item.getZhongLeiName())) {

                type += item.getZhongLeiName() + "-";

            }
            if (StringUtil.isNotEmpty(item.getGuishuName())) {

                type += item.getGuishuName();

            }
            typeView.setText(type);
            //添加控件数据
            configContainer.addView(itemView);
            //删除
            setDeleteListener(deleteButton, configContainer, housePeizhiList);
            //修改
            setItemClickListener(configItemLayout, configContainer, housePeizhiList);
        }

    }

    /**
     * 删除已保存条目
     */
    private void deleteRoomConfig(String id,int index) {

        // Marks one saved config as deleted by posting its id with isdelete "0". index is the
        // 1-based position assigned in onClick.
        String url  = ApiUrls.DELETE_HOUSE_CONFIG;
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("isdelete", "0");
        }catch (JSONException e){
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url,params,true, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    JSONObject status     = jsonObject.getJSONObject("status");
                    String code           = status.getString("code");
                    String msg            = status.getString("msg");
                    if ("200".equals(code)) {

                        // Only the reply whose index equals the saved count continues. A non-200
                        // reply shows its msg, and the other requests still run.
                        if (index == savedRoomConfigs.size()){

                            //保存房间
                            if (housePeizhiList != null && housePeizhiList.size()>0){

                                // Posts the list only if it still has entries. Otherwise a prompt
                                // asks the user to add a configuration, and nothing is saved after
                                // the deletes.
                                saveHousePeizhi();

                            }else{

                                showToast("请添加房屋配置！");

                            }
                        }
                    }else{

                        showToast(msg);

                    }
                }catch (Exception e){

                }

            }
            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * 删除条目
     */
    private void setDeleteListener(final Button delButton, final LinearLayout container, final List<?> list) {

        delButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Finds the position by scanning the rows for the one holding the clicked button.
                // The index therefore reflects the current row order after earlier removals, not
                // the order when the row was bound.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View row = container.getChildAt(i);
                    if (v == row.findViewById(R.id.butn_iac_delete)) {
                        final int position = i;
                        PromptDialog.create().showWithListener(AddIntegratioRentnHouseConfigActivity.this, true, "确定要删除这条配置吗?",
                                new ViewClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Removes the same index from the view container and the
                                        // list to keep them aligned; unlike the result-105 delete,
                                        // configId is left unchanged.
                                        container.removeViewAt(position);
                                        list.remove(position);
                                        if (container.getChildCount() == 0) {
                                            configTemplateView.setHint("请选择模板");

                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * 点击条目
     */
    private void setItemClickListener(final LinearLayout configLayout, final LinearLayout container, final List<?> list) {
        configLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Uses the same row scan to get the current index, then records it in
                // selectedIndex so onActivityResult for 105 knows which entry to replace or
                // remove.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View row = container.getChildAt(i);

                    if (v == row.findViewById(R.id.ll_iac_condiglayout)) {

                        //记录当前条目
                        selectedIndex = i;

                        //修改条目
                        configType = "2";

                        // The cast is needed because the listener only knows the list as List<?>.
                        AddHousePeizhiBean housePeizhiBean = (AddHousePeizhiBean) list.get(i);

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("addHousePeizhiBean",housePeizhiBean);
                        bundle.putString("configType",configType);
                        bundle.putString("mHousetId",houseId);
                        startActivityForResult(new Intent(AddIntegratioRentnHouseConfigActivity.this, AddToModifyHouseConfigActivity.class).putExtras(bundle), 105);

                    }

                }
            }
        });
    }
    /**
     * 上传房屋照片
     */
    private void startUploadPhotoActivity() {
        // Builds the room names passed to the photo upload screen.
        Bundle bundle = new Bundle();
        ArrayList<HouseName> houseNames = new ArrayList<HouseName>();
        // With type "0", one entry per room; with type "1", a single entry for the whole house.
        // Any other value sends an empty list.
        switch (integrationRentType){

            case "0":

                // Type "0" sends one entry per room, sorted by fangjianName in descending order;
                // this uses the houseTypes loaded at startup. If they never loaded, no room
                // entries are sent.
                if (this.houseTypes == null) {
                    break;
                }
                // The sorted result is stored back into houseTypes before the names are built.
                this.houseTypes = SortListUtil.sort(this.houseTypes, "fangjianName", "desc");

                for (HouseType item : this.houseTypes) {

                    houseNames.add(new HouseName(item.getId(), item.getFangjianName(),
                            item.getParentId()));

                }
                break;
            case "1":

                // The whole house is one entry, using the house id as both id and parent and named
                // "整租".
                houseNames.add(new HouseName(this.houseId,
                        "整租", this.houseId));
                break;
        }
        bundle.putParcelableArrayList("names", houseNames);
        // Rewrites the type before sending it as "type": "0" becomes "2" and "1" becomes "3";
        // other values pass through unchanged. isPage is always "1".
        if ("0".equals(integrationRentType)){
            integrationRentType = "2";
        }else if ("1".equals(integrationRentType)){
            integrationRentType = "3";
        }

        bundle.putString("type", integrationRentType);
        bundle.putString("isPage", "1");

        startActivity(new Intent(this, UploadHousingPhotoActivity.class).putExtras(bundle));

    }

    /**
     * 退出提示
     */
    private void confirmExit() {
        // The activity finishes only from the dialog's confirm listener.
        PromptDialog.create().showWithListener(this, true,
                "确定要退出当前页面的编辑吗?\n退出后可在房源详情中继续编辑",
                new ViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddIntegratioRentnHouseConfigActivity.this.finish();
                    }
                });
    }

    /**
     * Searches only the inflated body, so it cannot find views that live in the base layout.
     */
    private View findInflatedView(int id) {

        return contentView.findViewById(id);

    }
}// end  of class
