/*
 * Edits one house's basic details and saves them to the server: room counts, floors, area,
 * orientation, decoration, property type, available date, rent and floor price, payment method,
 * description and feature tags. initView binds the views. initData reads the house id and two mode
 * flags from the intent, builds the payment choices locally, and requests the other option
 * dictionaries, the house detail and, for some flags, the house's shared rooms. fillForm copies
 * the detail into the fields, and each picker stores the chosen option's id in its view's tag.
 * submitForm checks the fields in screen order, stops at the first gap, and otherwise posts them.
 * Rooms listed under the form can be added or edited in EditHousingActivity, with the list
 * reloaded when that screen returns a result, or deleted through DeleteClickListener and
 * ConfirmDeleteListener.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.EditTextUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.SortListUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AddIntegratioRentnBasicInfoActivity extends BaseActivity {

    /**
     * Inflated in initView; findViewByIdInRoot only works after that has run.
     */
    private View contentView;
    /**
     * Text inputs of the form. Every one except noteEdit gets a numeric input type that also
     * allows decimals in initView. submitForm reads them as plain text, so an empty field counts
     * as not entered.
     */
    private EditText houseRoomEdit,tingEdit,weiEdit,chuEdit,taiEdit,currentFloorEdit,commonLayerEdit,acreageEdit,leasePriceEdit,noteEdit,floorPriceEdit;
    /**
     * Picker fields. The chosen option's label goes into the text and its id into the view tag,
     * and the tag is what submitForm sends, so a null tag means nothing is chosen. leaseDateView
     * is different: it holds the date text itself, which is sent as is.
     */
    private TextView decorationTypeView,houseEssenceView,payMethodView,orientationView,leaseDateView;
    private TagFlowLayout featureFlowLayout;
    /**
     * Each option list holds DictionaryBean entries whose key is the shown label and whose id is
     * the value sent. loadDictionary replaces all of these lists except payMethodOptions. In
     * featureOptions, a desc of "true" marks a selected feature.
     */
    private List<DictionaryBean> orientationOptions=new ArrayList<DictionaryBean>();//朝向
    private List<DictionaryBean> payMethodOptions=new ArrayList<DictionaryBean>();//付款方式
    private List<DictionaryBean> decorationOptions=new ArrayList<DictionaryBean>();//装修类型
    private List<DictionaryBean> essenceOptions=new ArrayList<DictionaryBean>();//房屋性质
    private List<DictionaryBean> featureOptions=new ArrayList<DictionaryBean>();//房屋特色

    /**
     * Id of the house being edited, taken from the HousetId extra (null when the extra is absent).
     * It is sent as id on the save and detail requests and as parentId when listing or deleting
     * rooms.
     */
    private String houseId="";
    /**
     * Mode flag from the isIntegrationRent extra. It picks the save and detail endpoints. "1"
     * hides the add-room section. A non-empty value other than "1" also loads the room list. The
     * flag is passed on to the config screen after saving.
     */
    private String integrationRentFlag="";
    /**
     * Rooms shown in flatshareLayout, in row order. The delete and edit listeners index into this
     * list with a row's child position, so it must stay aligned with the layout's children.
     */
    private List<HouseType> houseTypeList;
    private LinearLayout flatshareLayout;
    private View flatshareItemView;
    /**
     * Row index of the room last opened for editing; set by the edit click handler.
     */
    private int clickedHouseIndex;
    /**
     * House detail returned by loadHouseDetail; null until that request succeeds. fillFeatures
     * reads it without a null check, so both of its callers check it first.
     */
    private HouseType houseType;
    private String isEditHouse="";//1是修改房屋单元 其他为添加房屋单元

    private View findViewByIdInRoot(int id) {
        return contentView.findViewById(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add-room and edit-room screens both use request code 101. The list is fetched again
        // whenever they return a result intent, whatever the result code, and any exception from
        // the reload is ignored.
        if (requestCode==101 && data !=null){
            try {
                loadHouseList();
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles every registered click by view id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                // In edit mode ("1") back leaves at once; in add mode a confirmation dialog
                // appears first.
                if (StringUtil.isNotEmpty(isEditHouse) && "1".equals(isEditHouse)){
                    finish();
                }else {
                    confirmExit();
                }
                break;
            case R.id.iv_aaib_yuyin:
                new SpeechInputHelper(AddIntegratioRentnBasicInfoActivity.this,noteEdit);
                break;
            case R.id.tv_aaib_save:
                // Saving needs a network. submitForm finishes all its checks before any request is
                // made.
                if (isNetworkAvailable()){
                    submitForm();
                }
                break;
            case R.id.tv_aaib_paymethod://付款方式
                // Payment methods are filled locally in initData, so there is no reload
                // branch. The other pickers fetch their dictionary on demand, and the user has to
                // tap again once it has arrived.
                if (payMethodOptions!=null && payMethodOptions.size()>0){
                    showOptionPicker(payMethodOptions,payMethodView);
                }
                break;
            case R.id.tv_aaib_orientation://朝向
                if (orientationOptions!=null && orientationOptions.size()>0){
                    showOptionPicker(orientationOptions,orientationView);
                }else {
                    showToast("正在获取朝向！");
                    loadDictionary("1");
                }
                break;
            case R.id.tv_aaib_decorationtype://装修类型
                if (decorationOptions!=null && decorationOptions.size()>0){
                    showOptionPicker(decorationOptions,decorationTypeView);
                }else {
                    showToast("正在获取装修类型！");
                    loadDictionary("2");
                }
                break;
            case R.id.tv_aaib_houseessence://房屋性质
                if (essenceOptions!=null && essenceOptions.size()>0){
                    showOptionPicker(essenceOptions,houseEssenceView);
                }else {
                    showToast("正在获取房屋性质！");
                    loadDictionary("3");
                }
                break;
            case R.id.tv_aaib_oklease://可租时间
                showLeaseDatePicker();
                break;
            case R.id.tv_aaib_addbetween://新增合租间
                if (isNetworkAvailable()){
                    // Opens the room editor in add mode ("101") with the house detail. That detail
                    // is still null if loadHouseDetail has not succeeded yet. The result comes
                    // back to onActivityResult under request code 101.
                    Intent intent=new Intent();
                    intent.setClass(context, EditHousingActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("isAddHouse","101");
                    bundle.putParcelable("housingItem",houseType);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,101);
                }
                break;
        }
    }

    //可租时间
    private void showLeaseDatePicker(){
        Utils.closeInPut(AddIntegratioRentnBasicInfoActivity.this);
        // DateUtils formats the picked date and the text is written into leaseDateView, which
        // submitForm sends as kezuTime. A formatted date containing "1900" is ignored, which
        // leaves the previous text in place.
        TimePickerView.Builder timeBuilder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String chooseDate_format = DateUtils.toFormatTime_yyyyMMdd(date);
                if (!chooseDate_format.contains("1900")) {
                    leaseDateView.setText(chooseDate_format);
                }
            }
        });
        //年月日时分秒 的显示与否
        timeBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timeBuilder.setTitleSize(16);
        timeBuilder.setSubCalSize(16);
        timeBuilder.setTitleText("购入时间");
        timeBuilder.isCenterLabel(false);
        timeBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        timeBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));

        TimePickerView pvTime = timeBuilder.build();
        pvTime.isLunarCalendar();
        // The picker always opens on today's date, not on the date already shown in the field.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Fetches the rooms whose parent is houseId and redraws the rows. The list field is replaced
     * only when the response carries a non-null list. Parse errors and request failures leave the
     * current rows and list untouched.
     */
    private void loadHouseList(){
        String url= ApiUrls.ROOM_LIST;
        JSONObject paramsObj=new JSONObject();
        try {
            paramsObj.put("parentId",houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(this, url, paramsObj, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Responses that arrive once the activity is finishing are dropped, so no views
                // are touched after finish.
                if (isFinishing()){
                    return;
                }
                try {
                    ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
                    }.getType());
                    List<HouseType> tempList = resultArray.getResultList();
                    if (tempList != null) {
                        houseTypeList = tempList;
                        //房间按名称倒序
                        houseTypeList= SortListUtil.sort(houseTypeList,"fangjianName","desc");
                        showHouseList(houseTypeList);
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Used in add mode for both the title back button and the hardware back key; the activity
     * finishes only if the user confirms.
     */
    private void confirmExit(){
        PromptDialog.create().showWithListener(AddIntegratioRentnBasicInfoActivity.this, true,
                "确定要退出当前页面的编辑吗?\n退出后可在房源详情中继续编辑", new ViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    //提交表单
    private void submitForm(){
        String url=ApiUrls.HOUSE_BASIC_INFO_SAVE;
        // "0", empty or null save through HOUSE_BASIC_INFO_SAVE (as loadHouseDetail reads) and any
        // other flag through INTEGRATION_HOUSE_BASIC_INFO_SAVE.
        if (StringUtil.isNotEmpty(integrationRentFlag)){
            if ("0".equals(integrationRentFlag)){
                url=ApiUrls.HOUSE_BASIC_INFO_SAVE;
            }else {
                url=ApiUrls.INTEGRATION_HOUSE_BASIC_INFO_SAVE;
            }
        }
        JSONObject params=new JSONObject();
        try {
            params.put("id",houseId);
            // Checks run in screen order. Each failure shows a toast and returns, so nothing is
            // posted until every required field passes.
            String shiString =houseRoomEdit.getText().toString();
            if (!StringUtil.isNotEmpty(shiString)){
                showToast("请输入室！");
                return;
            }
            int fjNum;
            // The room count must be a whole number of at least 2, because the field also accepts
            // decimals. "3" passes, "1" is refused as below two, and "2.5" fails parsing and gets
            // the integer message.
            try {
                fjNum=Integer.parseInt(shiString);
            } catch (NumberFormatException e) {
                showToast("室数必须为整数！");
                return;
            }
            if (fjNum<2){
                showToast("请填写最少2室！");
                return;
            }
            params.put("shi",shiString);//室
            String tingString= tingEdit.getText().toString();
            if (!StringUtil.isNotEmpty(tingString)){
                showToast("请输入厅！");
                return;
            }else {
                params.put("ting",tingEdit.getText().toString());//厅
            }
            String weiString= weiEdit.getText().toString();
            if (!StringUtil.isNotEmpty(weiString)){
                showToast("请输入卫！");
                return;
            }else {
                params.put("wei",weiEdit.getText().toString());//卫
            }
            String chuString= chuEdit.getText().toString();
            if (!StringUtil.isNotEmpty(chuString)){
                showToast("请输入厨！");
                return;
            }else {
                params.put("chu",chuEdit.getText().toString());//厨
            }
            String taiString= taiEdit.getText().toString();
            if (!StringUtil.isNotEmpty(taiString)){
                showToast("请输入台！");
                return;
            }else {
                params.put("tai",taiEdit.getText().toString());//台
            }
            String currentString= currentFloorEdit.getText().toString();
            if (!StringUtil.isNotEmpty(currentString)){
                showToast("请输入当前楼层！");
                return;
            }else {
                params.put("loucengA",currentFloorEdit.getText().toString());//所在楼层
            }
            String commonString= commonLayerEdit.getText().toString();
            if (!StringUtil.isNotEmpty(commonString)){
                showToast("请输入总层数！");
                return;
            }else {
                params.put("loucengB",commonLayerEdit.getText().toString());//总层数
            }
            // Orientation, decoration, property type and payment method count as chosen only
            // through the tag set by showOptionPicker or fillForm; text in the view alone is not
            // enough.
            if (orientationView.getTag()==null){
                showToast("请选择朝向！");
                return;
            }else {
                params.put("chaoxiangId",orientationView.getTag());//朝向
            }
            String acreageString= acreageEdit.getText().toString();
            if (!StringUtil.isNotEmpty(acreageString)){
                showToast("请输入面积！");
                return;
            }else {
                // The comparison is on strings, so only the exact text "0" is refused here.
                if ("0".equals(acreageString)){
                    showToast("面积不能为0！");
                    return;
                }
                params.put("mianji",acreageEdit.getText().toString());//面积
            }
            if (decorationTypeView.getTag()==null){
                showToast("请选择装修类型！");
                return;
            }else {
                params.put("zhuangxiutypeId",decorationTypeView.getTag());//装修类型
            }
            if (houseEssenceView.getTag()==null){
                showToast("请选择房屋性质！");
                return;
            }else {
                params.put("xingzhiId",houseEssenceView.getTag());//房屋性质
            }
            // The date text is sent exactly as the picker or the loaded detail left it in the
            // view.
            if (!StringUtil.isNotEmpty(leaseDateView.getText().toString())){
                showToast("请选择可租时间！");
                return;
            }else {
                params.put("kezuTime",leaseDateView.getText().toString());//可租时间
            }
            String leasePriceEditStr=leasePriceEdit.getText().toString();
            String floorPriceEditStr=floorPriceEdit.getText().toString();
            // Rent may not be below the floor price, compared as numbers: rent 1800 with a floor
            // price of 2000 is refused. This runs only when both are filled. An empty one is
            // caught by the required checks that follow.
            if (StringUtil.isNotEmpty(leasePriceEditStr)&&StringUtil.isNotEmpty(floorPriceEditStr)){
                if (Double.valueOf(leasePriceEditStr)<Double.valueOf(floorPriceEditStr)){
                    showToast("出租价不能低于底价！");
                    return;
                }
            }
            String leasePriceString= leasePriceEdit.getText().toString();
            if (!StringUtil.isNotEmpty(leasePriceString)){
                showToast("请输入出租价！");
                return;
            }else {
                if ("0".equals(leasePriceString)){
                    showToast("出租价不能为0！");
                    return;
                }
                params.put("zujin",leasePriceEdit.getText().toString());//租金
            }
            String floorPriceString= floorPriceEdit.getText().toString();
            if (!StringUtil.isNotEmpty(floorPriceString)){
                showToast("请输入底价！");
                return;
            }else {
                if ("0".equals(floorPriceString)){
                    showToast("底价不能为0！");
                    return;
                }
                params.put("dijia",floorPriceEdit.getText().toString());//底价
            }
            if (payMethodView.getTag()==null){
                showToast("请选择支付方式！");
                return;
            }else {
                params.put("payMethod",payMethodView.getTag());//支付方式
            }
            // The description is optional and is sent even when empty.
            params.put("desc",noteEdit.getText().toString());//描述
            // Ids of the features whose desc is "true" are joined with commas. For example,
            // selected ids 3 and 7 give "3,7", and with nothing selected an empty string is sent.
            String tese="";
            for (DictionaryBean option:featureOptions){
                if ("true".equals(option.getDesc())){
                    if (StringUtil.isEmpty(tese)){
                        tese+=option.getId();
                    }else{
                        tese+=","+option.getId();
                    }
                }
            }
            params.put("tese",tese);//特色
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()){
                    return;
                }
                // Edit mode: the module chooser and detail screens are closed too, and a
                // CommonEvent "xiugaiHouseInfo" is posted on EventBus for its subscribers.
                if (StringUtil.isNotEmpty(isEditHouse) && "1".equals(isEditHouse)){
                    showToast("保存成功");
                    if (ChoiceEditHousingModuleActivity.instance != null) {
                        ChoiceEditHousingModuleActivity.instance.finish();
                    }
                    if (HousingDetailsActivity.instance != null) {
                        HousingDetailsActivity.instance.finish();
                    }
                    EventBus.getDefault().post(new CommonEvent("xiugaiHouseInfo"));
                    finish();
                }else {
                    // Outside edit mode, a user with the index_tj_fy_fwpz_xz permission moves on
                    // to the house config screen with the same id and flag. Without it a toast is
                    // shown instead. Either way this screen finishes.
                    if (Utils.havePermissions(false, "index_tj_fy_fwpz_xz")) {
                        Intent intent=new Intent();
                        intent.setClass(context, AddIntegratioRentnHouseConfigActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("HousetId",houseId);
                        bundle.putString("isIntegrationRent",integrationRentFlag);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }else{
                        showToast("保存成功\n暂无房屋配置权限!");
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }
    @Override
    protected void initData() {
        try {
            // getStringExtra returns null for a missing extra, so these fields can hold null
            // instead of their empty defaults. The "1".equals and "0".equals checks used
            // throughout do not throw on null.
            Intent tempIntent=getIntent();
            houseId = tempIntent.getStringExtra("HousetId");
            integrationRentFlag=tempIntent.getStringExtra("isIntegrationRent");
            isEditHouse=tempIntent.getStringExtra("isEditHouse");
        }catch (Exception e){
        }
        //添加合租间
        if (StringUtil.isNotEmpty(integrationRentFlag) && "1".equals(integrationRentFlag)){
            findViewByIdInRoot(R.id.ll_aaib_addbetweenlayout).setVisibility(View.GONE);
        }
        //付款方式
        for (int i=0;i<5;i++){
            DictionaryBean bean=new DictionaryBean();
            switch (i){
                case 0:
                    bean.setKey("押一付一");
                    bean.setId("1");
                    payMethodOptions.add(bean);
                    break;
                case 1:
                    bean.setKey("押一付三");
                    bean.setId("2");
                    payMethodOptions.add(bean);
                    break;
                case 2:
                    bean.setKey("半年付");
                    bean.setId("3");
                    payMethodOptions.add(bean);
                    break;
                case 3:
                    bean.setKey("年付");
                    bean.setId("4");
                    payMethodOptions.add(bean);
                    break;
                case 4:
                    bean.setKey("押一付二");
                    bean.setId("5");
                    payMethodOptions.add(bean);
                    break;
            }
        }

        // Dictionary types "1" to "4" cover orientation, decoration, property type and features.
        // These requests run alongside the detail request, so fillForm can run before some
        // dictionaries arrive. Only the feature dictionary applies the house's selection again
        // when it lands later.
        if (isNetworkAvailable()){
            //朝向 装修类型 房屋性质 房屋特色
            for (int i=0;i<4;i++){
                loadDictionary(String.valueOf(i+1));
            }
            //加载房屋信息
            loadHouseDetail();
            if (StringUtil.isNotEmpty(integrationRentFlag) && !"1".equals(integrationRentFlag)){
                loadHouseList();
            }
        }
    }

    /**
     * Binds click handling; the view fields must already be set by initView.
     */
    @Override
    protected void initOnClickListener() {
        findViewByIdInRoot(R.id.iv_aaib_yuyin).setOnClickListener(this);
        findViewByIdInRoot(R.id.tv_aaib_save).setOnClickListener(this);
        findViewByIdInRoot(R.id.tv_aaib_addbetween).setOnClickListener(this);
        orientationView.setOnClickListener(this);
        flatshareLayout.setOnClickListener(this);
        decorationTypeView.setOnClickListener(this);
        houseEssenceView.setOnClickListener(this);
        payMethodView.setOnClickListener(this);
        leaseDateView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("基本信息");
    }

    /**
     * Chooses the endpoint the same way as submitForm. On success the result is stored in
     * houseType and the form is filled; a null result leaves the form as it is.
     */
    public void loadHouseDetail(){
        String url;
        if (StringUtil.isNotEmpty(integrationRentFlag)){
            if ("0".equals(integrationRentFlag)){
                url=ApiUrls.HOUSE_DETAIL;
            }else {
                url=ApiUrls.INTEGRATION_HOUSE_DETAIL;
            }
        }else {
            url=ApiUrls.HOUSE_DETAIL;
        }
        JSONObject paramsObj=new JSONObject();
        paramsObj.put("id",houseId);
        AbHttpManager.getInstance().post(this, url, paramsObj, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()){
                    return;
                }
                ResultObj<HouseType> resultObj= JSON.parseObject(response,new TypeToken<ResultObj<HouseType>>(){}.getType());
                if (resultObj.getResult()!=null){
                    houseType=resultObj.getResult();
                    if (houseType!=null){
                        //加载房屋详情后去填充表单
                        fillForm();
                    }
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    //加载房屋详情后去填充表单
    private void fillForm() {
        // A missing or zero value becomes the hint "0" instead of text. The field then stays
        // empty, so submitForm's required checks make the user enter it; non-zero values are
        // written as real text.
        if (houseType!=null){
            //室
            if (StringUtil.isNotEmpty(houseType.getShi())){
                if ("0".equals(houseType.getShi())){
                    houseRoomEdit.setHint(houseType.getShi());
                }else {
                    houseRoomEdit.setText(houseType.getShi());
                    // The room, hall, rent and floor-price fields also move the cursor to the end
                    // of the filled text.
                    houseRoomEdit.setSelection(houseType.getShi().length());
                }
            }else {
                houseRoomEdit.setHint("0");
            }
            //厅
            if (StringUtil.isNotEmpty(houseType.getTing())){
                if ("0".equals(houseType.getTing())){
                    tingEdit.setHint(houseType.getTing());
                }else {
                    tingEdit.setText(houseType.getTing());
                    tingEdit.setSelection(houseType.getTing().length());
                }
            }else {
                tingEdit.setHint("0");
            }
            // 卫
            if (StringUtil.isNotEmpty(houseType.getWei())){
                if ("0".equals(houseType.getWei())){
                    weiEdit.setHint(houseType.getWei());
                }else {
                    weiEdit.setText(houseType.getWei());
                }
            }else {
                weiEdit.setHint("0");
            }
            //厨
            if (StringUtil.isNotEmpty(houseType.getChu())){
                if ("0".equals(houseType.getChu())){
                    chuEdit.setHint("0");
                }else {
                    chuEdit.setText(houseType.getChu());
                }
            }else {
                chuEdit.setHint("0");
            }
            //台
            if (StringUtil.isNotEmpty(houseType.getTai())){
                if ("0".equals(houseType.getTai())){
                    taiEdit.setHint("0");
                }else {
                    taiEdit.setText(houseType.getTai());
                }
            }else {
                taiEdit.setHint("0");
            }
            //当前楼层
            if (StringUtil.isNotEmpty(houseType.getLoucengA())){
                if ("0".equals(houseType.getLoucengA())){
                    currentFloorEdit.setHint("0");
                }else {
                    currentFloorEdit.setText(houseType.getLoucengA());
                }
            }else {
                currentFloorEdit.setHint("0");
            }
            //总楼层
            if (StringUtil.isNotEmpty(houseType.getLoucengB())){
                if ("0".equals(houseType.getLoucengB())){
                    commonLayerEdit.setHint("0");
                }else {
                    commonLayerEdit.setText(houseType.getLoucengB());
                }
            }else {
                commonLayerEdit.setHint("0");
            }
            //面积
            if (StringUtil.isNotEmpty(houseType.getMianji())){
                // Area, rent and floor price treat both "0" and "0.0" as unset.
                if ("0".equals(houseType.getMianji()) || "0.0".equals(houseType.getMianji())){
                    acreageEdit.setHint("0");
                }else {
                    acreageEdit.setText(houseType.getMianji());
                }
            }else {
                acreageEdit.setHint("0");
            }
            //可租时间
            if (StringUtil.isNotEmpty(houseType.getKezuTime())){
                if ("".equals(houseType.getKezuTime())){
                    leaseDateView.setHint("");
                }else {
                    leaseDateView.setText(houseType.getKezuTime());
                }
            }else {
                leaseDateView.setHint("");
            }
            //出租价
            if (StringUtil.isNotEmpty(houseType.getZujin())){
                if ("0".equals(houseType.getZujin()) || "0.0".equals(houseType.getZujin())){
                    leasePriceEdit.setHint("0");
                }else {
                    leasePriceEdit.setText(houseType.getZujin());
                    leasePriceEdit.setSelection(houseType.getZujin().length());
                }
            }else {
                leasePriceEdit.setHint("0");
                leasePriceEdit.setSelection(0);
            }
            //底价
            if (StringUtil.isNotEmpty(houseType.getDijia())){
                if ("0".equals(houseType.getDijia()) || "0.0".equals(houseType.getDijia())){
                    floorPriceEdit.setHint("0");
                }else {
                    floorPriceEdit.setText(houseType.getDijia());
                    floorPriceEdit.setSelection(houseType.getDijia().length());
                }
            }else {
                floorPriceEdit.setHint("0");
                floorPriceEdit.setSelection(0);
            }
            //描述
            if (StringUtil.isNotEmpty(houseType.getDesc())){
                noteEdit.setText(houseType.getDesc());
            }else {
                noteEdit.setHint(R.string.home_miaoshu);
            }
            //朝向
            if (orientationOptions!=null && orientationOptions.size()>0){
                DictionaryBean chaoxiang=houseType.getChaoxiang();
                if (chaoxiang!=null && StringUtil.isNotEmpty(chaoxiang.getId())){
                    for (DictionaryBean temp:orientationOptions){
                        if (temp!=null && StringUtil.isNotEmpty(temp.getId()) ){
                            if (temp.getId().equals(chaoxiang.getId())){
                                orientationView.setText(temp.getKey());
                                orientationView.setTag(temp.getId());
                            }
                        }
                    }
                }
            }
            //装修类型
            if (decorationOptions!=null && decorationOptions.size()>0){
                DictionaryBean zhuangxiutype=houseType.getZhuangxiutype();
                if (zhuangxiutype!=null && StringUtil.isNotEmpty(zhuangxiutype.getId())){
                    for (DictionaryBean temp:decorationOptions){
                        if (temp!=null && StringUtil.isNotEmpty(temp.getId()) ){
                            if (temp.getId().equals(zhuangxiutype.getId())){
                                decorationTypeView.setText(temp.getKey());
                                decorationTypeView.setTag(temp.getId());
                            }
                        }
                    }
                }
            }
            //房屋性质
            if (essenceOptions!=null && essenceOptions.size()>0){
                // Property type is matched on the house's xingzhiId string directly. Orientation
                // and decoration instead match on the id of a nested DictionaryBean.
                for (DictionaryBean temp:essenceOptions){
                    if (StringUtil.isNotEmpty(houseType.getXingzhiId()) && temp!=null && StringUtil.isNotEmpty(temp.getId())){
                        if (temp.getId().equals(houseType.getXingzhiId())){
                            houseEssenceView.setText(temp.getKey());
                            houseEssenceView.setTag(temp.getId());
                        }
                    }
                }
            }
            //付款方式
            if (payMethodOptions!=null && payMethodOptions.size()>0){
                if (StringUtil.isNotEmpty(houseType.getPayMethod())){
                    for (DictionaryBean temp:payMethodOptions){
                        if (temp!=null && StringUtil.isNotEmpty(temp.getId()) ){
                            if (temp.getId().equals(houseType.getPayMethod())){
                                payMethodView.setText(temp.getKey());
                                payMethodView.setTag(temp.getId());
                            }
                        }
                    }
                }
            }
            fillFeatures();
        }
    }

    //房屋特色; also run when the feature dictionary arrives after the house detail
    private void fillFeatures() {
        // Needs houseType to be non-null. Each option whose id appears in the house's tese list
        // gets desc "true", which both the tag views and submitForm read. Nothing is cleared here,
        // so marks set earlier stay. An empty dictionary shows the placeholder view in place of
        // the tag layout.
        if (featureOptions!=null && featureOptions.size()>0){
            //默认选中
            List<DictionaryBean> tese = houseType.getTese();
            if (tese!=null && tese.size()>0) {
                for(DictionaryBean option:featureOptions){
                    for(DictionaryBean temp:tese){
                        if (option.getId().equals(temp.getId())){
                            option.setDesc("true");
                        }
                    }
                }
            }
            findViewById(R.id.tfl_aaib_nonCharacteristic).setVisibility(View.GONE);
            featureFlowLayout.setVisibility(View.VISIBLE);
            setupFeatureTags(featureOptions);
        }else{
            findViewById(R.id.tfl_aaib_nonCharacteristic).setVisibility(View.VISIBLE);
            featureFlowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentView = View.inflate(this, R.layout.activity_add_integraiorentn_basicinfo, null);
        addViewToParentLayout(contentView);
        // The count fields allow decimal input, which is why submitForm parses the room count and
        // refuses any value that is not a whole number.
        houseRoomEdit=findViewById(R.id.et_aaib_houseroom);
        houseRoomEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tingEdit=findViewById(R.id.et_aaib_ting);
        tingEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        weiEdit=findViewById(R.id.et_aaib_wei);
        weiEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        chuEdit=findViewById(R.id.et_aaib_chu);
        chuEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        taiEdit=findViewById(R.id.et_aaib_tai);
        taiEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        currentFloorEdit=findViewById(R.id.et_aaib_currentfloor);
        currentFloorEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        commonLayerEdit=findViewById(R.id.et_aaib_commonlayer);
        commonLayerEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        orientationView=findViewById(R.id.tv_aaib_orientation);
        acreageEdit=findViewById(R.id.et_aaib_acreage);
        acreageEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        leaseDateView=findViewById(R.id.tv_aaib_oklease);
        leasePriceEdit=findViewById(R.id.et_aaib_leaseprice);
        EditTextUtil.getInstance().setEditTextNum(leasePriceEdit);
        leasePriceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        floorPriceEdit=findViewById(R.id.et_aaib_floorprice);
        EditTextUtil.getInstance().setEditTextNum(floorPriceEdit);
        floorPriceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        noteEdit=findViewById(R.id.et_aaib_note);
        decorationTypeView=findViewById(R.id.tv_aaib_decorationtype);
        houseEssenceView=findViewById(R.id.tv_aaib_houseessence);
        payMethodView=findViewById(R.id.tv_aaib_paymethod);
        featureFlowLayout=findViewById(R.id.tfl_aaib_flowlayout);
        flatshareLayout=findViewById(R.id.ll_aaib_flatshareinfo);
    }

    /**
     * Builds the feature tags. A bean's desc is the record of its selection: "true" draws the tag
     * highlighted and makes submitForm send its id. A tap toggles the tag by its current text
     * color. Black turns highlighted; white turns back to plain and clears desc. The select
     * listener sets desc "true" for every position in the layout's selected set.
     */
    private void setupFeatureTags(final List<DictionaryBean> beans) {
        TagAdapter<DictionaryBean> featureAdapter = new TagAdapter<DictionaryBean>(beans)
        {
            @Override
            public View getView(FlowLayout parent, int position, DictionaryBean t)
            {
                TextView tagView = (TextView) LayoutInflater.from(AddIntegratioRentnBasicInfoActivity.this).inflate(R.layout.item_housing_feature, featureFlowLayout, false);
                // A tag whose bean is not marked keeps the item layout's own look. The click
                // handler below toggles only tags whose text is black or white.
                if (beans!=null){
                    DictionaryBean bean=beans.get(position);
                    if (StringUtil.isNotEmpty(bean.getKey())){
                        tagView.setText(bean.getKey());
                        if (StringUtil.isNotEmpty(bean.getDesc()) && "true".equals(bean.getDesc())){
                            tagView.setTextColor(Color.WHITE);
                            tagView.setBackgroundResource(R.drawable.background_button_green2);
                            tagView.setPadding(25,0,25,0);
                        }
                    }
                }
                return tagView;
            }
        };
        // Beans already marked also start in the layout's selected set, so that deselecting one
        // keeps it out of what the select listener below reports.
        Set<Integer> preselected = new HashSet<Integer>();
        for (int i=0;i<beans.size();i++){
            if ("true".equals(beans.get(i).getDesc())){
                preselected.add(i);
            }
        }
        featureAdapter.setSelectedList(preselected);
        featureFlowLayout.setAdapter(featureAdapter);


        featureFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView textView_tp_tese = view.findViewById(R.id.item_iht_tese);
                // A tag whose text is neither black nor white stays as it is. Turning a tag off
                // clears its desc here, while turning one on is recorded by the select listener.
                if(textView_tp_tese.getCurrentTextColor() == Color.BLACK){//点击前黑色 说明点击后应该点亮
                    textView_tp_tese.setTextColor(Color.WHITE);
                    textView_tp_tese.setBackgroundResource(R.drawable.background_button_green2);
                    textView_tp_tese.setPadding(25,0,25,0);
                }else if(textView_tp_tese.getCurrentTextColor() == Color.WHITE){//点击前白色 说明点击后应该变黑
                    textView_tp_tese.setTextColor(Color.BLACK);
                    textView_tp_tese.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                    textView_tp_tese.setPadding(25,0,25,0);
                    beans.get(position).setDesc("");
                }
                return true;
            }
        });

        featureFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Every position in the set is marked "true". This listener never clears desc, so
                // deselecting relies on the click handler above.
                Object[] objects = selectPosSet.toArray();
                for (Object object:objects){
                    int position= (int) object;
                    beans.get(position).setDesc("true");
                }
            }
        });

    }

    //type 1、朝向 2、装修类型 3、房屋性质 4、房屋特色
    public void loadDictionary(final String type){
        String typeString="";
        if (type.equals("1")){
            typeString=DictionaryType.HOUSE_ORIENTATION.getValue();//朝向
        }else if (type.equals("2")){
            typeString=DictionaryType.DEGREE_OF_DECORATION.getValue();//装修类型
        }else if (type.equals("3")){
            typeString=DictionaryType.PROPERTY_OF_THE_HOUSE.getValue();//房屋性质
        }else if (type.equals("4")){
            typeString=DictionaryType.HOUSE_CHARACTERISTICS.getValue();//房屋特色
        }
        String url=ApiUrls.DICTIONARY_LIST;
        JSONObject paramsObj=new JSONObject();
        try {
            paramsObj.put("mark"
                    , typeString);
            LogUtil.e("TAG------","获取"+type+"URL："+ url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, paramsObj, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()){
                    return;
                }
                LogUtil.e("TAG------","获取"+type+"返回："+response);
                try {
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> tempList = resultArray.getResultList();
                    if (tempList != null) {
                        if (type.equals("1")){
                            orientationOptions=tempList;
                        }else if (type.equals("2")){
                            decorationOptions=tempList;
                        }else if (type.equals("3")){
                            essenceOptions=tempList;
                        }else if (type.equals("4")){
                            featureOptions=tempList;
                            if (houseType!=null){
                                fillFeatures();
                            }
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        if (StringUtil.isNotEmpty(isEditHouse) && "1".equals(isEditHouse)){
            finish();
        }else {
            confirmExit();
        }
    }

    /**
     * Called by ConfirmDeleteListener once the user confirms. Sends the room's parentId and id;
     * with a null room an empty body is posted. The row and the list entry are removed only after
     * the server reports success, and a failure leaves both.
     */
    void deleteHouse(final LinearLayout parentLayout, final int position, HouseType houseType) {
        String url=ApiUrls.ROOM_DELETE;
        JSONObject params=new JSONObject();
        if (houseType!=null){
            try {
                params.put("parentId",houseType.getParentId());
                params.put("id",houseType.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()){
                    return;
                }
                // Removes the row and its room at the index captured when the confirmation dialog
                // was opened, keeping rows and houseTypeList aligned.
                parentLayout.removeViewAt(position);
                houseTypeList.remove(position);
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Redraws one row per room in list order. A row's child index therefore equals its list index,
     * which the delete and edit listeners rely on. Rows left from an earlier call are removed
     * first.
     */
    private void showHouseList(List<HouseType> houseTypeList) {
        if (flatshareLayout!=null){
            flatshareLayout.removeAllViews();
        }
        for (final HouseType houseType:houseTypeList){
            flatshareItemView= View.inflate(this, R.layout.item_add_house_flatshare,null);
            TextView houseNameView=flatshareItemView.findViewById(R.id.tv_iaf_housename);
            TextView kezutimeView=flatshareItemView.findViewById(R.id.tv_iaf_kezutime);
            TextView leasepriceView=flatshareItemView.findViewById(R.id.tv_iaf_leaseprice);
            Button deleteButton=flatshareItemView.findViewById(R.id.butn_iaf_delete);
            LinearLayout editLayout=flatshareItemView.findViewById(R.id.ll_iaf_editbetween);
            if (houseType!=null){
                // The title joins name, orientation and area. For example, name "A", orientation
                // "South" and area "15" give "A-South-15M²"; with no area it ends in "A-South-".
                StringBuilder sb=Utils.getThreadSafeStringBuilder();
                if (StringUtil.isNotEmpty(houseType.getFangjianName())){
                    sb.append(houseType.getFangjianName());
                    sb.append("-");
                }
                DictionaryBean chaoxiang=houseType.getChaoxiang();
                if (chaoxiang!=null){
                    if (StringUtil.isNotEmpty(chaoxiang.getKey())){
                        sb.append(chaoxiang.getKey());
                        sb.append("-");
                    }
                }
                if (StringUtil.isNotEmpty(houseType.getMianji())){
                    sb.append(houseType.getMianji());
                    sb.append("M\u00b2");
                }
                houseNameView.setText(sb.toString());
                //可租时间
                if (StringUtil.isNotEmpty(houseType.getKezuTime())){
                    kezutimeView.setText("可租时间: "+houseType.getKezuTime());
                }
                // The price line reads, for example, "出租价: 1500-底价: 1200". A missing floor price
                // leaves a trailing "-", and a missing rent leaves only the floor-price part.
                sb=Utils.getThreadSafeStringBuilder();
                if (StringUtil.isNotEmpty(houseType.getZujin())){
                    sb.append("出租价: ");
                    sb.append(houseType.getZujin());
                    sb.append("-");
                }
                if (StringUtil.isNotEmpty(houseType.getDijia())){
                    sb.append("底价: ");
                    sb.append(houseType.getDijia());
                }
                leasepriceView.setText(sb.toString());
            }
            flatshareLayout.addView(flatshareItemView);
            // Every delete listener gets the same list object that was passed in. When called from
            // loadHouseList, that is the houseTypeList field.
            bindDeleteButton(deleteButton, flatshareLayout, houseTypeList);
            //绑定编辑点击事件
            bindEditClick(editLayout, flatshareLayout, houseTypeList);
        }
    }

    private void bindDeleteButton(Button deleteButton, LinearLayout parentLayout, List<HouseType> houseTypeList) {
        deleteButton.setOnClickListener(new DeleteClickListener(this, parentLayout, houseTypeList));
    }

    private void bindEditClick(LinearLayout editLayout, LinearLayout parentLayout, List<?> houseTypeList) {
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked row is found by identity among the current children at click time,
                // so its index is still right after earlier rows are deleted. The room opens in
                // edit mode ("102") under request code 101.
                for (int j = 0; j < parentLayout.getChildCount(); j++) {
                    View itemView = parentLayout.getChildAt(j);
                    LinearLayout clickedEditLayout = itemView.findViewById(R.id.ll_iaf_editbetween);
                    if(view==clickedEditLayout){
                        clickedHouseIndex=j;
                        HouseType houseType= (HouseType) houseTypeList.get(clickedHouseIndex);
                        Intent intent=new Intent();
                        intent.setClass(context, EditHousingActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("isAddHouse","102");
                        bundle.putParcelable("housingItem",houseType);
                        intent.putExtras(bundle);
                        startActivityForResult(intent,101);
                    }
                }
            }
        });
    }

    /**
     * Items appear in list order. Choosing one writes its key as the view's text and its id as the
     * view's tag, which submitForm later reads; cancelling changes nothing.
     */
    public void showOptionPicker(List<DictionaryBean> options, final TextView textView){
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (final DictionaryBean option:options){
            actionSheet.addItem(option.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    textView.setText(option.getKey());
                    textView.setTag(option.getId());
                }
            });
        }
        actionSheet.show();
    }
}
