/*
 * Shows a form for adding or editing one house configuration item and hands the finished item back
 * to the calling screen as an activity result; it does not save the item to the server itself.
 * initData reads the mode, the parent house id and an optional existing item from the Intent, sets
 * the title and delete icon, prefills the form, then starts network loads of house positions,
 * three dictionary lists and suppliers. Each picker puts the visible name in a TextView's text and
 * the matching id in its tag, and save reads both back. save requires position, owner, type and
 * name, builds a new AddHousePeizhiBean and returns it with code 104 for add or 105 for edit;
 * confirmDelete returns 105 with a "delete" marker instead.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AddHousePeizhiBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.Ren;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *    desc   : 房屋配置添加
 */
public class AddToModifyHouseConfigActivity extends BaseActivity  {

    /**
     * Null or empty counts as add both in initData and in save.
     */
    private String configType = "";//添加1 修改2
    /**
     * Sent as parentId when loading positions, and copied into parentHouseId of the returned item.
     */
    private String houseId = "";
    /**
     * Each of these lists stays null until its load succeeds; onClick checks for null or empty
     * before opening a picker and starts a reload otherwise.
     */
    private List<HouseType> houseTypes;//房源类型
    private List<DictionaryBean> goodsTypes;//物品类型
    private List<DictionaryBean> goodsNames;//配置名称
    private List<DictionaryBean> brands;//品牌
    private List<Ren> suppliers;//供应商
    /**
     * Paired by index with ascriptionValues, so picking 公司 stores tag "2" and 业主 stores tag "1";
     * showAscriptionPicker loops over the names' length and reads values at the same index, so
     * values must be at least as long.
     */
    private String[] ascriptionNames = new String[]{"公司", "业主"};//配置所属方名字
    private String[] ascriptionValues = new String[]{"2", "1"};//配置所属方值

    /**
     * Non-null only when the caller passed an existing item, and then used only to prefill the
     * form.
     */
    private AddHousePeizhiBean houseConfig;

    private TextView tvHouseType;
    private TextView tvAscription;
    private TextView tvType;
    private TextView tvGoodsName;
    private TextView tvBrand;
    private TextView tvSupplier;
    private TextView tvPurchaseTime;
    private EditText etUnitPrice;
    private EditText etNote;
    private ImageView ivVoice;
    private Button btnSave;
    private ImageView ivDelete;

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        // The layout must be added before the findViewById calls below, or they would find
        // nothing.
        addViewToParentLayout(View.inflate(this,R.layout.activity_add_to_modify_houseconfig,null));
        tvHouseType = findViewById(R.id.tv_aatmh_housetype);
        tvAscription = findViewById(R.id.tv_aatmh_confingAscriptionType);
        tvType = findViewById(R.id.tv_aatmh_type);
        tvGoodsName= findViewById(R.id.tv_aatmh_goodsname);
        tvBrand = findViewById(R.id.tv_aatmh_goodsbrand);
        tvSupplier= findViewById(R.id.tv_aatmh_supplier);
        tvPurchaseTime = findViewById(R.id.tv_aatmh_purchasetime);
        etUnitPrice = findViewById(R.id.et_aatmh_unitPrice);
        etNote = findViewById(R.id.et_aatmh_note);
        ivVoice = findViewById(R.id.iv_aatmh_yuyin);
        btnSave = findViewById(R.id.btn_aatmh_save);
        // The same icon serves as the delete button; initData shows it only in edit mode.
        ivDelete=findViewById(R.id.iv_tfour_pad11);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
    }

    @Override
    protected void initData() {
     //接收Intent意图传来的信息

        try{
        // Any exception while reading extras is swallowed; fields assigned before the failure keep
        // their new values and the rest keep their defaults, so a bad Intent falls back to add
        // mode with an empty form.
        Intent intent=getIntent();
        //判断是添加配置还是修改配置
        configType = intent.getStringExtra("configType");//添加1 修改2


        //所属民宿的id
        houseId=intent.getStringExtra("mHousetId");
        //取出用户点击编辑传过来的配置详情消息
        houseConfig = (AddHousePeizhiBean) intent.getParcelableExtra("addHousePeizhiBean");

        }catch (Exception e){

        }


        //标题和删除图标的展示隐藏
        if(StringUtil.isNotEmpty(configType)){//判断非空
            //如果是添加,隐藏删除图标
            if(configType.equals("1")){
                titleName.setText("添加房屋配置");
                ivDelete.setVisibility(View.GONE);
            }else{
                //如果是编辑,则显示删除图标
                titleName.setText("修改房屋配置");
                // Any non-empty mode other than "1" is shown as edit, with the delete icon
                // visible.
                ivDelete.setVisibility(View.VISIBLE);
                ivDelete.setImageResource(R.drawable.delete_white);
            }
        }else{
            titleName.setText("添加房屋配置");
            ivDelete.setVisibility(View.GONE);//默认添加,隐藏删除图标
        }

        //配置内容填充
        if(houseConfig != null){//如果是可编辑的状态,此处数据不为空,新增的状态,此处数据为空
            // Prefilling runs before any list has loaded, so the text and tags come from the
            // passed item, not from the server lists.
            fillForm(houseConfig);//配置界面数据填充
        }

        // Without a network none of the lists are requested here; each field retries its own load
        // when tapped.
        if (isNetworkAvailable()){
            loadHouseTypes();//加载配置位置列表
            // i + 1 gives the types "1", "2" and "3", i.e. goods type, configuration name and
            // brand, as three independent requests whose callbacks may finish in any order.
            for (int i=0;i<3;i++){
                loadDictionary(String.valueOf(i+1));//加载物品配置
            }
            loadSuppliers();//获取供应商
        }
    }

    @Override
    protected void initOnClickListener() {
        // The activity is the listener for every view, and onClick tells them apart by view id.
        backButton.setOnClickListener(this);
        tvHouseType.setOnClickListener(this);
        tvAscription.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvGoodsName.setOnClickListener(this);
        tvBrand.setOnClickListener(this);
        tvSupplier.setOnClickListener(this);
        tvPurchaseTime.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_tfour_back://返回
                finish();
                break;
            case R.id.tv_aatmh_housetype://房源类型
                // With no list yet, the tap only shows a toast and starts a reload; the picker
                // does not open on its own when the data arrives, so the user must tap again.
                if(houseTypes != null && houseTypes.size() != 0){
                    //显示房源列表
                    showHouseTypePicker(houseTypes,tvHouseType);
                }else{
                    showToast("正在获取房源类型");
                    if (isNetworkAvailable()){
                        loadHouseTypes();//尝试加载房源
                    }
                }
                break;
            case R.id.tv_aatmh_confingAscriptionType://所属方
                // The owner choices are fixed arrays, so no load is needed.
                showAscriptionPicker(ascriptionNames,ascriptionValues,tvAscription);
                break;
            case R.id.tv_aatmh_type:
                if(goodsTypes != null && goodsTypes.size() != 0){
                    showDictionaryPicker(goodsTypes,tvType);
                }else{
                    showToast("正在获取物品类型");
                    if (isNetworkAvailable()){
                        loadDictionary("1");
                    }
                }
                break;
            case R.id.tv_aatmh_goodsname:
                if(goodsNames != null && goodsNames.size() != 0){
                    showDictionaryPicker(goodsNames,tvGoodsName);
                }else{
                    showToast("正在获取配置名称");
                    if (isNetworkAvailable()){
                        loadDictionary("2");
                    }
                }
                break;
            case R.id.tv_aatmh_goodsbrand:
                if(brands != null && brands.size() != 0){
                    showDictionaryPicker(brands,tvBrand);
                }else{
                    showToast("正在获取品牌");
                    if (isNetworkAvailable()){
                        loadDictionary("3");
                    }
                }
                break;
            case R.id.tv_aatmh_supplier:
                if(suppliers != null && suppliers.size() != 0){
                    //弹出供应商列表
                    showSupplierPicker(suppliers,tvSupplier);
                }else{
                    showToast("正在获供应商列表");
                    if (isNetworkAvailable()){
                        loadSuppliers();
                    }
                }
                break;
            case R.id.tv_aatmh_purchasetime:
                //选择购入时间
                showPurchaseTimePicker();
                break;
            case R.id.iv_aatmh_yuyin:
                //语音功能
                new SpeechInputHelper(this,etNote);
                break;
            case R.id.btn_aatmh_save:
                save();
                break;
            case R.id.iv_tfour_pad11:
                //点击弹窗提示：确定删除当前配置？
                confirmDelete();
                break;
        }


    }

    /**
     * Closes the screen whatever the keyCode, without setting a result.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        //按下返回键
        finish();
    }

    /**
     * 显示位置列表
     */
    public void showHouseTypePicker(List<HouseType> lists, final TextView textView){
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // The loop variable is final, so each item's listener keeps its own HouseType; tapping it
        // writes that entry's name as text and its id as tag.
        for (final HouseType houseType:lists){
            actionSheet.addItem(houseType.getFangjianName(), ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            textView.setText(houseType.getFangjianName());
                            // save reads this tag back as houseId and refuses to save while it is
                            // null.
                            textView.setTag(houseType.getId());//需要的是房源ID
                        }
                    });
        }
        actionSheet.show();
    }





    //显示所属方view
    public void showAscriptionPicker(String[] keys,String[] values, final TextView textView){
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // tempKey and tempValue are copied into final locals so each listener keeps the pair for
        // its own index.
        for(int i=0;i<keys.length;i++){
            final String tempKey;
            final String tempValue;
            tempKey = keys[i];
            tempValue=values[i];
            actionSheet.addItem(tempKey, ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            textView.setText(tempKey);
                            textView.setTag(tempValue);
                        }
                    });
        }
        actionSheet.show();
    }


    public void showDictionaryPicker(List<DictionaryBean> lists, final TextView textView){
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // The dictionary key is what the user sees; the id in the tag is what save sends.
        for (final DictionaryBean item:lists){
            actionSheet.addItem(item.getKey(), ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            textView.setText(item.getKey());
                            textView.setTag(item.getId());
                        }
                    });
        }
        actionSheet.show();
    }


    public void showSupplierPicker(List<Ren> lists, final TextView textView){
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // Shows the supplier's customer name and keeps its id in the tag.
        for (final Ren ren:lists){
            actionSheet.addItem(ren.getCustomer(), ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            textView.setText(ren.getCustomer());
                            textView.setTag(ren.getId());
                        }
                    });
        }
        actionSheet.show();
    }

    //保存数据
    private void save(){
        // A fresh bean is built from the form alone, so fields of the edited item that the form
        // does not show are not carried into the result.
        AddHousePeizhiBean house=new AddHousePeizhiBean();

        //判断位置是否为空
        if(StringUtil.isEmpty(tvHouseType.getText().toString())||(tvHouseType.getTag()==null)){
            showToast("请选择位置！");
            return;
        }else {

            // The fields below are fixed values written on every save, whatever the edited item
            // held.
            house.setFangJianName(tvHouseType.getText().toString());
            house.setHouseId(tvHouseType.getTag().toString());
            //配置所属民宿的id
            house.setParentHouseId(houseId);
            //存入数量默认为1
            house.setCount("1");
            //默认为1
            house.setIsInuse("1");
            //默认为0
            house.setIsBroken("0");
            //默认为1
            house.setStatus("1");
            //默认为1
            house.setIsDelete("1");
            house.setIsdelete("1");
        }

        //判断所属方是否为空
        if(StringUtil.isEmpty(tvAscription.getText().toString())||(tvAscription.getTag()==null)){
            showToast("请选择所属方！");
            return;
        }else {
            house.setGuishuName(tvAscription.getText().toString());
            house.setGuishuType(tvAscription.getTag().toString());
        }

        //判断物品类型是否为空
        if(StringUtil.isEmpty(tvType.getText().toString())||(tvType.getTag()==null)){
            showToast("请选择类型！");
            return;
        }else {
            //填充类型
            house.setZhongLeiName(tvType.getText().toString());
            house.setZhongLeiId(tvType.getTag().toString());
        }

        //配置名称是否为空
        if(StringUtil.isEmpty(tvGoodsName.getText().toString())||(tvGoodsName.getTag()==null)){
            showToast("请选择配置名称！");
            return;
        }else {
            house.setPeiZhiKey(tvGoodsName.getText().toString());
            house.setPeiZhiId(tvGoodsName.getTag().toString());
        }

        //单价无需判断
        if(StringUtil.isNotEmpty(etUnitPrice.getText().toString())){
            house.setPrice(etUnitPrice.getText().toString());
        }else {
            house.setPrice("");
        }

        //品牌是否为空
        if(StringUtil.isNotEmpty(tvBrand.getText().toString())&&(tvBrand.getTag()!=null)){
            house.setBrandId(tvBrand.getTag().toString());
            house.setBrandName(tvBrand.getText().toString());
        }else {
            //若无,则不置空
            house.setBrandName("");
        }

        //供应商是否为空
        if(StringUtil.isNotEmpty(tvSupplier.getText().toString())&&(tvSupplier.getTag()!=null)){
            house.setWorkerId(tvSupplier.getTag().toString());
            house.setWorkerName(tvSupplier.getText().toString());
        }

        // 购入时间是否为空
        if(StringUtil.isNotEmpty(tvPurchaseTime.getText().toString())){
            house.setBuyTime(tvPurchaseTime.getText().toString());
        }

        //备注无需判断
        if(StringUtil.isNotEmpty(etNote.getText().toString())){
            house.setWpbz(etNote.getText().toString());
        }

        //判断操作类型
        if(StringUtil.isNotEmpty(configType)){
            //添加
            if("1".equals(configType)){
                // The item travels in a Bundle stored under extra "add", inside which it is keyed
                // "addHousePeiZhiBean".
                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("addHousePeiZhiBean",house);
                intent.putExtra("add",bundle);
                // Result code 104 is add; the caller reads the bundle based on this code.
                this.setResult(104,intent);//即:添加
                this.finish();
            }else if("2".equals(configType)){
                //修改
                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("addHousePeiZhiBean",house);
                intent.putExtra("add",bundle);
                // Edit uses 105, the same code confirmDelete uses, so the caller must also check
                // for the "delete" key in the bundle.
                this.setResult(105,intent);//即:修改
                this.finish();
            }
        }else {
            //默认为添加
            Intent intent=new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("addHousePeiZhiBean",house);
            intent.putExtra("add",bundle);
            this.setResult(104,intent);
            this.finish();
        }

    }
    //网络获取房源类型,存入房源集合
    private void loadHouseTypes(){
        String url = ApiUrls.HOUSE_TYPE_LIST;
        JSONObject params = new JSONObject();
        // houseId is the only parameter, sent as parentId.
        params.put("parentId",houseId);
        AbHttpManager.getInstance().post(this,url,params,false,new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                // The callback can arrive after the screen has started closing, so the result is
                // dropped then.
                if(isFinishing()){
                    return;
                }
                try {
                    // fastjson parses using the Type from a Gson TypeToken; any parse error is
                    // swallowed and the field keeps its earlier value.
                    ResultArray<HouseType> resultArray = JSON.parseObject(resultString,
                            new TypeToken<ResultArray<HouseType>>(){}.getType());
                    List<HouseType> result = resultArray.getResultList();//房源集合
                    // A null list keeps any earlier list instead of clearing it.
                    if(result != null){
                        houseTypes = result;
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //获取供应商
    public void loadSuppliers(){
        String url = ApiUrls.SUPPLIER_LIST;
        // This request sends no parameters.
        AbHttpManager.getInstance().post(this,url,null,false,new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if(isFinishing()){
                    return;
                }
                try {
                    ResultArray<Ren> resultArray = JSON.parseObject(resultString,
                            new TypeToken<ResultArray<Ren>>(){}.getType());
                    List<Ren> result = resultArray.getResultList();
                    if(result != null){
                        suppliers = result;
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //仅仅给其赋值而已
    private void fillForm(AddHousePeizhiBean house){
        // Text and tag are set only when both name and id are present; otherwise both become "",
        // and the empty text makes save ask for the field again.
        if(StringUtil.isNotEmpty(house.getFangJianName())&&StringUtil.isNotEmpty(house.getHouseId())){
            tvHouseType.setText(house.getFangJianName());
          tvHouseType.setTag(house.getHouseId());
        }else{
            tvHouseType.setText("");
            tvHouseType.setTag("");
        }

        if(StringUtil.isNotEmpty(house.getFangJianName())&&StringUtil.isNotEmpty(house.getHouseId())){
            tvAscription.setText(house.getGuishuName());
            tvAscription.setTag(house.getGuishuType());
        }else{
            tvAscription.setText("");
            tvAscription.setTag("");
        }

        // Each id-backed field follows the same rule: both values or both cleared.
        if(StringUtil.isNotEmpty(house.getZhongLeiName())&&StringUtil.isNotEmpty(house.getZhongLeiId())){
            tvType.setText(house.getZhongLeiName());
            tvType.setTag(house.getZhongLeiId());
        }else{
            tvType.setText("");
            tvType.setTag("");
        }

        if(StringUtil.isNotEmpty(house.getPeiZhiKey())&&StringUtil.isNotEmpty(house.getPeiZhiId())){
            tvGoodsName.setText(house.getPeiZhiKey());
            tvGoodsName.setTag(house.getPeiZhiId());
        }else{
            tvGoodsName.setText("");
            tvGoodsName.setTag("");
        }

        // Plain text fields need only a non-empty value and have no tag.
        if(StringUtil.isNotEmpty(house.getPrice())){
            etUnitPrice.setText(house.getPrice());
        }else{
            etUnitPrice.setText("");
        }

        if(StringUtil.isNotEmpty(house.getBrandName())&&StringUtil.isNotEmpty(house.getBrandId())){
            tvBrand.setText(house.getBrandName());
            tvBrand.setTag(house.getBrandId());
        }else{
            tvBrand.setText("");
            tvBrand.setTag("");
        }

        if(StringUtil.isNotEmpty(house.getWorkerId())&&StringUtil.isNotEmpty(house.getWorkerName())){
            tvSupplier.setText(house.getWorkerName());
            tvSupplier.setTag(house.getWorkerId());
        }else{
            tvSupplier.setText("");
            tvSupplier.setTag("");
        }

        if(StringUtil.isNotEmpty(house.getBuyTime())){
            tvPurchaseTime.setText(house.getBuyTime());
        }else{
            tvPurchaseTime.setText("");
        }

        if(StringUtil.isNotEmpty(house.getWpbz())){
            etNote.setText(house.getWpbz());
        }else{
            etNote.setText("");
        }
    }

    /**
     * type "1", "2" or "3" picks the dictionary mark; any other value leaves mark "" and the
     * callback drops the result because no branch matches.
     */
    public void loadDictionary(final String type){
        String mark = "";

        if (type.equals("1")){// 物品类型
            mark = DictionaryType.GOODS_TYPE.getMark();
        }else if (type.equals("2")){// 配置名称
            mark = DictionaryType.HOUSE_CONFIGURE.getMark();
        }else if (type.equals("3")){// 品牌
            mark = DictionaryType.GOODS_BRAND.getMark();
        }

        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject params = new JSONObject();
        try {
            params.put("mark",mark);
            // Logs the type and the request URL before the call.
            LogUtil.e("TAG------","获取"+type+"URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // type is final so the callback can tell which of the three lists to fill.
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if(isFinishing()){
                    return;
                }
                try {
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(resultString,
                            new TypeToken<ResultArray<DictionaryBean>>(){}.getType());
                    List<DictionaryBean> result = resultArray.getResultList();
                    // A null list leaves the matching field unchanged.
                    if(result != null){
                        if (type.equals("1")){
                            goodsTypes = result;
                        }else if (type.equals("2")){
                            goodsNames = result;
                        }else if (type.equals("3")){
                            brands = result;
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    //点击了叉
    //点击弹窗提示：确定删除当前配置？
    public void confirmDelete(){
        // Per the existing comments the listener runs on confirm; it returns code 105 with a
        // bundle holding only "delete" set to "delete" and no item.
        PromptDialog.create().showWithListener(this, true, "确定要删除这条配置吗?", new ViewClickListener() {
            @Override
            public void onClick(View view) {
                //点击确定

                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                //存入一个标识符
                bundle.putString("delete","delete");
                intent.putExtra("add",bundle);
                //返回标识符,并结束
                AddToModifyHouseConfigActivity.this.setResult(105,intent);
                AddToModifyHouseConfigActivity.this.finish();
            }
        });
    }

    /**
     * The keyboard is closed first so it does not cover the picker.
     */
    private void showPurchaseTimePicker(){
        //先关闭键盘
        Utils.closeInPut(this);

        //选择时间控件
        TimePickerView.Builder timeBuilder = new TimePickerView.Builder(
                this,//要传入上下文
                new TimePickerView.OnTimeSelectListener() {//监听
                    @Override
                    public void onTimeSelect(Date date, View view) {//选中事件回调
                        // Only year, month and day are picked, and the text shown is the exact
                        // string save stores.
                        String time = DateUtils.toFormatTime_yyyyMMdd(date);//转换时间形式
                        // Any formatted date containing "1900" is ignored and the field keeps its
                        // previous value.
                        if(!time.contains("1900")){//避免选择异常时间
                            tvPurchaseTime.setText(time);//tv展示
                        }
                    }
                });
        //只选择年月日，所以后3个设置成false
        //true为可以选择的
        timeBuilder.setType(new boolean[]{true, true, true, false, false,false});
        timeBuilder.setTitleSize(16);
        timeBuilder.setSubCalSize(16);
        timeBuilder.setTitleText("购入时间");
        timeBuilder.isCenterLabel(false);
        timeBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        timeBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        TimePickerView pickerView = timeBuilder.build();
        pickerView.isLunarCalendar();
        // The picker always opens at the current date, not at a date already in the field.
        pickerView.setDate(Calendar.getInstance());//设置当前时间
        pickerView.show();
    }

}
