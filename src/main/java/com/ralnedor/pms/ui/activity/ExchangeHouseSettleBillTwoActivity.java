/*
 * Drives the fee-settlement step of moving a tenant from one room to another: it loads fee types
 * and the old room's settlement fees from the server, shows each fee as an editable, deletable row
 * and keeps a running deposit/other-fees total. Loading is chained: initData calls getOtherMeans,
 * whose success calls getLeaseInfo, whose success builds the rows through showView(null). The rows
 * in ll_aft_tkxRongqi and the entries in tuizuList share one index order, which the edit and
 * delete handlers and onActivityResult depend on. On "next", once the date is set, photos have
 * finished and nothing but deposit is owed, a room search opens. The chosen room's result bundles
 * the old room's state and opens the tenant signing screen.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ExchangeHouseOldSumInfo;
import com.ralnedor.pms.bean.FyTuiZuBackInfo;
import com.ralnedor.pms.bean.FyTuizuSZInfo;
import com.ralnedor.pms.bean.MyWuYeBean;
import com.ralnedor.pms.bean.MyWuYeJiaoGeBean;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.event.ContractSignedEvent;
import com.ralnedor.pms.event.FyTuizuSZInfoHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 换房结算 第二步(结算费用)
 */
public class ExchangeHouseSettleBillTwoActivity extends BaseActivity {
    /*当前房屋ID*/
    private String houseId;
    /*当前房屋父ID*/
    private String parentHouseId;
    /**
     * Contract key read from the intent; it keys the fee-list request, the cost-detail screen and
     * the delivery sheet. getLeaseInfo stops with a toast when it is empty or null.
     */
    private String chengZuId = "";
    private String address = "";
    /**
     * Settlement date from the intent; sent as balanceSheetDate and required before the next step
     * can open the room search.
     */
    private String date;
    private PactInfo pactInfo;
    /**
     * Raw fee rows from the fee-list response, turned into tuizuList entries only when showView
     * receives null.
     */
    private List<FyTuiZuBackInfo> updateList;
    /**
     * True while the extra section ll_ift_parnet is collapsed, which matches initData hiding it at
     * start.
     */
    private boolean ischeck = true;
    /**
     * Filled from the contract end time in showPactInfo, with null stored as an empty string.
     */
    private String endDate;
    private PhotoHorizontalScrollView hsv_afy_showphoto;
    private LinearLayout ll_aft_tkxRongqi;
    private TextView tv_aft_summoney;

    /**
     * Fee entries in the same order as the child rows of ll_aft_tkxRongqi, so index j in one
     * always refers to index j in the other.
     */
    private List<FyTuizuSZInfo> tuizuList = new ArrayList<>();
    /**
     * Fee-type dictionary used to turn a fee's typeId into its display name and its fyType, which
     * decides the deposit or other bucket in updateMoney.
     */
    private List<DictionaryBean> feeTypeList = new ArrayList<>();
    /**
     * Settlement photos, replaced with the typed list from the photo strip just before the room
     * search opens.
     */
    private List<PicUrl> tuiZuPicList = new ArrayList<>();
    private MyWuYeJiaoGeBean myWuYeJiaoGebean;
    /**
     * Delivery-sheet photos taken from the result of request 212.
     */
    private List<PicUrl> deliveryPicList;
    /**
     * Delivery-sheet data, starting as an empty bean so the sheet can open before anything is
     * entered and reopen with earlier entries afterwards.
     */
    private MyWuYeBean myWuYeBean = new MyWuYeBean();

    @Override
    protected void onViewInitialized() {
        // Title and status-bar setup only; titleText later becomes a link to the cost details.
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("原房间结算");
        titleText.setText("费用明细");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_next://下一步
                // Next-step checks run in order: date set, photo upload finished, then no
                // non-deposit balance owed.
                if (StringUtil.isEmpty(date)) {
                    showToast("请选择换房日期!");
                } else {
                    // Going by the else branch's message, a false result here means photos are
                    // still uploading.
                    if (hsv_afy_showphoto.hasNoPhotos()) {
                        // updateMoney sets this tag only when the rounded non-deposit total is
                        // above zero, so a tag of true means the tenant still owes rent or other
                        // fees.
                        if (tv_aft_summoney.getTag() != null) {
                        	showToast("除押金外，当前房间仍有欠款，不可换房");
                        } else {
	                        tuiZuPicList.clear();
	                        // Each photo is tagged with type "4" before the list is carried into
	                        // the old-room summary.
	                        tuiZuPicList = hsv_afy_showphoto.setPhotoTypes("4","");
	                        //跳转到换房搜索页面
	                        Intent searchIntent = new Intent(context, ExchangeHouseSearchActivity.class);
	                        Bundle bundle = new Bundle();
	                        // The value 120 is also the request code, and its result is handled in
	                        // onActivityResult case 120.
	                        bundle.putInt("chooseMap", 120);
	                        bundle.putString("isAdd", "add");
	                        bundle.putString("isType", "6");
	                        searchIntent.putExtras(bundle);
	                        startActivityForResult(searchIntent, 120);
                        }
                    } else {
                        showToast( "正在上传凭证!");
                    }
                }
                break;
            case R.id.iv_aft_gengduo://更多点击事件
                // Toggles the extra section and its arrow icon, then flips ischeck so the next tap
                // reverses the change.
                if(ischeck){
                    findViewById(R.id.ll_ift_parnet).setVisibility(View.VISIBLE);
                    ((ImageView)findViewById(R.id.iv_aft_gengduo)).setImageResource(R.drawable.qy_pack_up);
                    ischeck = false;
                }else{
                    findViewById(R.id.ll_ift_parnet).setVisibility(View.GONE);
                    ((ImageView)findViewById(R.id.iv_aft_gengduo)).setImageResource(R.drawable.qy_unfold);
                    ischeck = true;
                }
                break;
            case R.id.tv_aft_add_tkx://添加其他收益
                //跳转到费用添加收支页面
                startActivity(new Intent(context,AddIncomeAndExpenditureHORActivity.class));
                break;
            case R.id.ll_if_tuzuwuye://前往物业交割单界面
                Bundle deliveryExtras = new Bundle();
                deliveryExtras.putString("houseId",houseId);//当前房屋ID
                deliveryExtras.putString("parentHouseId",parentHouseId);//当前房屋父ID
                deliveryExtras.putString("ChengZuId", chengZuId);
                // Passes the current bean so the sheet reopens with what was entered before; the
                // edited bean returns under request 212.
                deliveryExtras.putParcelable("Wy_bean", myWuYeBean);
                startActivityForResult(new Intent(context,PropertyDeliverySheetActivity.class).putExtras(deliveryExtras), 212);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any fee event can arrive and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        addViewToParentLayout(View.inflate(this,R.layout.activity_exhange_house_settle_bill_two,null));
        tv_aft_summoney = (TextView) findViewById(R.id.tv_aft_summoney);
        ll_aft_tkxRongqi = (LinearLayout) findViewById(R.id.ll_aft_tkxRongqi);
        hsv_afy_showphoto = (PhotoHorizontalScrollView) findViewById(R.id.hsv_afy_showphoto);
    }

    @Override
    protected void initData() {
        // Matches ischeck starting as true, meaning collapsed.
        findViewById(R.id.ll_ift_parnet).setVisibility(View.GONE);
        // Any exception while reading the extras or starting the loads closes the screen.
        try {
            //获取上个页面传递过来的数据
            Intent intent = getIntent();
            houseId = intent.getStringExtra("houseId");
            parentHouseId = intent.getStringExtra("parentHouseId");
            chengZuId = intent.getStringExtra("ChengZuId");
            address = intent.getStringExtra("address");
            date = intent.getStringExtra("date");
            pactInfo = intent.getParcelableExtra("pactInfo");
            //显示地址
            ((TextView) findViewById(R.id.tv_aft_dizhi)).setText(address);

            //调用获取其他费用方法
            getOtherMeans();
            showPactInfo(pactInfo);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void initOnClickListener() {
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_next).setOnClickListener(this);
        //添加其他收益
        findViewById(R.id.tv_aft_add_tkx).setOnClickListener(this);
        //更多点击事件
        findViewById(R.id.iv_aft_gengduo).setOnClickListener(this);
        findViewById(R.id.ll_if_tuzuwuye).setOnClickListener(this);
        // Opens the cost details for the same contract id.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExchangeHouseSettleBillTwoActivity.this,CostDetailActivity.class);
                intent.putExtra("id",chengZuId);
                startActivity(intent);
            }
        });

        //添加照片
        hsv_afy_showphoto.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when the network is available; its result comes back as
                // request 2.
                if(isNetworkAvailable()) {
                    AlbumUtils.builder().start(ExchangeHouseSettleBillTwoActivity.this, 2);
                }
            }
        });
    }
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key event routed here closes the screen without further checks.
        finish();
    }

    //调用获取其他费用方法
    private void getOtherMeans(){
        // Requests only the open dictionary entries marked as other charges.
        String mark = DictionaryType.OTHER_CHARGES.getValue();
        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject jo = new JSONObject();
        jo.put("mark",mark);
        jo.put("isOpen",1);
        // getLeaseInfo runs only after this succeeds, so feeTypeList is ready when rows are built
        // and each fee gets its fyType before totals are computed.
        AbHttpManager.getInstance().post(this, url, jo, false, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Drops responses that arrive after the screen has begun closing.
                if (isFinishing()) return;
                LogUtil.e("TAG------","获取其他费用返回："+json);
                try {
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(json,new TypeToken<ResultArray<DictionaryBean>>(){}.getType());
                    List<DictionaryBean> datas = resultArray.getResultList();
                    // A null result list keeps the earlier, initially empty, list, so rows still
                    // build but show no type names and count every fee under other fees.
                    if(datas != null){
                        feeTypeList = datas;
                    }
                    getLeaseInfo();
                } catch (Exception ignored) {
                    // A parse failure closes the screen, because fees could not be grouped without
                    // their types.
                    showToast("获取费用类型失败，请重试");
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                showToast("获取费用类型失败，请重试");
                finish();
            }
        });

    }

    //处理跳转页面后的返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 edits a fee row, 2 returns album photos, 120 returns the chosen new
        // room, 212 returns the delivery sheet.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The edit screen signals a saved change with result code 1.
                if (resultCode == 1 && data != null) {
                    FyTuizuSZInfo tuiZuBackInfos = data.getParcelableExtra("update");
                    if (tuiZuBackInfos != null) {
                        // Type, type id and money must all be present; otherwise the row and the
                        // totals are left unchanged.
                        if (tuiZuBackInfos.getTypeId() != null && tuiZuBackInfos.getType() != null && tuiZuBackInfos.getMoney() != null) {

                            // selectIndex was set by the row click that started this request, and
                            // the row is updated in place rather than rebuilt.
                            View view = ll_aft_tkxRongqi.getChildAt(selectIndex);
                            TextView tv_itt_type = (TextView) view.findViewById(R.id.tv_itt_type);
                            TextView tv_feiyongzhouqi = (TextView) view.findViewById(R.id.tv_feiyongzhouqi);

                            TextView tv_itt_feiyongtype = (TextView) view.findViewById(R.id.tv_itt_feiyongtype);
                            TextView tv_itt_price = (TextView) view.findViewById(R.id.tv_itt_price);
                            TextView tv_itt_desc = (TextView) view.findViewById(R.id.tv_itt_desc);
                            if ("1".equals(tuiZuBackInfos.getType())) {
                                tv_itt_type.setText("收入");
                                tv_itt_type.setBackgroundResource(R.drawable.background_blue);
                            } else if ("2".equals(tuiZuBackInfos.getType())) {
                                tv_itt_type.setText("支出");
                                tv_itt_type.setBackgroundResource(R.drawable.background_round_red1);
                            }
                            // Looks the fee type up again because the edit may have changed
                            // typeId, and it refreshes fyType so the total moves to the right
                            // bucket.
                            for (DictionaryBean dicbean : feeTypeList) {
                                if (dicbean != null && StringUtil.isNotEmpty(dicbean.getKey()) && tuiZuBackInfos.getTypeId().equals(dicbean.getId())) {
                                    tv_itt_feiyongtype.setText(dicbean.getKey());
                                    tuiZuBackInfos.setFyType(dicbean.getType());
                                }
                            }
                            tv_itt_price.setText(": " + tuiZuBackInfos.getMoney() + "元");
                            tv_itt_desc.setText("描述: " + tuiZuBackInfos.getDesc());
                            tv_feiyongzhouqi.setText("费用周期: " + tuiZuBackInfos.getBeginTime() + " — " + tuiZuBackInfos.getEndTime());
                            // Replaces the entry at the same index so tuizuList stays in step with
                            // the rows.
                            tuizuList.remove(selectIndex);
                            tuizuList.add(selectIndex, tuiZuBackInfos);
                            updateMoney(tuizuList);
                        }
                    }
                }
                break;
            case 2:
                // Album result from the add-photo listener, handed straight to the photo strip.
                hsv_afy_showphoto.addPhotos(AlbumUtils.getUriList(resultCode, data));
                break;
            case 120:
                //选择新房间后跳转到租客签约页面
                if (data != null) {
                    try {
                        // Each missing or empty extra becomes an empty string so later setters
                        // never receive null.
                        String newHouseId = StringUtil.isNotEmpty(data.getStringExtra("houseId")) ? data.getStringExtra("houseId") : "";
                        String houseAddress = StringUtil.isNotEmpty(data.getStringExtra("houseAddress")) ? data.getStringExtra("houseAddress") : "";
                        String hetongNum = StringUtil.isNotEmpty(data.getStringExtra("hetongNum")) ? data.getStringExtra("hetongNum") : "";
                        // The chosen house id is written to the app-wide AppConfig before the
                        // signing screen opens.
                        AppConfig.houseId = newHouseId;
                        // Starts from a copy of this screen's own extras, so the values passed in
                        // here travel on to signing; houseId and pactInfo are then overwritten.
                        Bundle bundle = new Bundle(getIntent().getExtras());
                        PersonInfo personInfo = new PersonInfo();
                        personInfo.setXinQianAndXuQian("1");
                        personInfo.setHeTongNum(hetongNum);
                        personInfo.setHouseId(newHouseId);
                        bundle.putParcelable("PersonInfo", personInfo);
                        bundle.putString("houseAddress", houseAddress);
                        bundle.putString("houseId", newHouseId);
                        bundle.putParcelable("pactInfo", pactInfo);
                        //原房间结算信息
                        ExchangeHouseOldSumInfo oldSumInfo = new ExchangeHouseOldSumInfo();
                        // Packs the old room's settlement state, meaning fees, photos, delivery
                        // sheet, date and the description typed in et_ift_describe, into one
                        // parcelable for the signing screen.
                        oldSumInfo.chengZuId = chengZuId;
                        oldSumInfo.pactInfo = pactInfo;
                        oldSumInfo.deliveryPicList = deliveryPicList;
                        oldSumInfo.myWuYeBean = myWuYeBean;
                        oldSumInfo.tuizuList = tuizuList;
                        oldSumInfo.tuiZuPicList = tuiZuPicList;
                        oldSumInfo.address = address;
                        oldSumInfo.selectDate = date;
                        oldSumInfo.houseId = houseId;
                        oldSumInfo.desc = ((EditText) findViewById(R.id.et_ift_describe)).getText().toString().trim();
                        oldSumInfo.parentHouseId = parentHouseId;
                        bundle.putParcelable("exchangeHouseOldSumInfo", oldSumInfo);
                        // Sign type 1003 is passed with the old-room data to the signing screen.
                        bundle.putInt("signType", 1003);
                        startActivity(new Intent(context, TenantSigningActivity.class).putExtras(bundle));
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                }
                break;
            case 212:
                if (data != null) {

                    try {

                        // A missing Wy_bean makes the next line throw, and the catch below then
                        // leaves the label as it was.
                        myWuYeBean = data.getParcelableExtra("Wy_bean");
                        myWuYeJiaoGebean = new MyWuYeJiaoGeBean();
                        myWuYeJiaoGebean.setArticlesDetaile(myWuYeBean.getmList_ConfigurationBean());
                        // Kept apart from myWuYeBean so the old-room summary can carry the
                        // delivery photos directly.
                        deliveryPicList = myWuYeBean.getDeliveryPicList();

                        // The label reads "已添加" when either the configuration list or the delivery
                        // photo list has entries, and "未添加" only when both are null or empty.
                        if (myWuYeBean.getmList_ConfigurationBean() == null || myWuYeBean.getmList_ConfigurationBean().size() <= 0) {
                            if (myWuYeBean.getDeliveryPicList() == null || myWuYeBean.getDeliveryPicList().size() <= 0) {
                                ((TextView) findViewById(R.id.tv_ift_tianjia)).setText("未添加");
                            } else {
                                ((TextView) findViewById(R.id.tv_ift_tianjia)).setText("已添加");
                            }
                        } else {
                            ((TextView) findViewById(R.id.tv_ift_tianjia)).setText("已添加");
                        }

                    } catch (Exception ignored) {
                    }

                }
                break;
        }
    }
    //当前修改的费用条目位置
    private int selectIndex;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFyAddShouzhiEvent(FyTuizuSZInfoHolder event) {
        // A newly added fee from the add screen arrives as an event and is appended as one row. A
        // null info would instead rebuild every row from updateList.
        //刷新显示办理退租页面
        showView(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianyueUpDateEventBus(ContractSignedEvent event) {
        // Another screen's ContractSignedEvent closes this one.
        finish();
    }

    /**
     * Unregisters from EventBus so no fee or contract events reach this screen after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //显示退租栏目
    private void showView(FyTuizuSZInfo info){
        // A non-null info adds a single row at the end; the null path rebuilds every row from the
        // server list.
        if(info != null) {
            // Each row is a fresh item view whose children are filled from the fee and whose
            // listeners find its position again when tapped.
            View view = View.inflate(this,R.layout.item_housing_out_rent_refunds,null);
            final LinearLayout ll_itt_item = (LinearLayout) view.findViewById(R.id.ll_itt_item);
            TextView tv_itt_type = (TextView) view.findViewById(R.id.tv_itt_type);
            TextView tv_itt_feiyongtype = (TextView) view.findViewById(R.id.tv_itt_feiyongtype);
            TextView tv_itt_price = (TextView) view.findViewById(R.id.tv_itt_price);
            TextView tv_feiyongzhouqi = (TextView) view.findViewById(R.id.tv_feiyongzhouqi);
            TextView tv_itt_desc = (TextView) view.findViewById(R.id.tv_itt_desc);
            final Button but_tuizu_delete = (Button) view.findViewById(R.id.but_tuizu_delete);
            //显示 收入支出
            if("1".equals(info.getType())){
                tv_itt_type.setText("收入");
                tv_itt_type.setBackgroundResource(R.drawable.background_blue);
            }else if("2".equals(info.getType())){
                tv_itt_type.setText("支出");
                tv_itt_type.setBackgroundResource(R.drawable.background_round_red1);
            }
            //当用户选择费用类型不等于null时
            if(info.getTypeId() != null){
                // When more than one dictionary entry matches, the last match sets both the name
                // and the fyType.
                for(DictionaryBean dicbean : feeTypeList){
                    if(dicbean != null && StringUtil.isNotEmpty(dicbean.getKey()) && info.getTypeId().equals(dicbean.getId())){
                        tv_itt_feiyongtype.setText(dicbean.getKey());
                        info.setFyType(dicbean.getType());
                    }
                }
            }
            if(StringUtil.isNotEmpty(info.getMoney())){
                tv_itt_price.setText(": "+info.getMoney()+"元");
            }
            if(StringUtil.isNotEmpty(info.getDesc())){
                tv_itt_desc.setText("描述: "+info.getDesc());
            }
            if(StringUtil.isNotEmpty(info.getBeginTime()) && StringUtil.isNotEmpty(info.getEndTime())){
                tv_feiyongzhouqi.setText("费用周期: "+info.getBeginTime()+" — "+info.getEndTime());
            }

            // The entry is appended to the list and the view to the container in the same call,
            // which keeps both at the same index.
            tuizuList.add(info);
            ll_aft_tkxRongqi.addView(view);
            //计算页面显示金额
            updateMoney(tuizuList);
            //修改点击事件
            setItemClickListener(ll_itt_item,ll_aft_tkxRongqi,tuizuList);
            /**
             * 注册 结算费用 子 item 按钮事件
             */
            setDeleteListener(but_tuizu_delete,ll_aft_tkxRongqi,tuizuList);
        }else{//根据接口返回数据重新创建栏目
            // Only the views are cleared here; the converted server rows are appended to tuizuList
            // below and every entry is then drawn.
            ll_aft_tkxRongqi.removeAllViews();
            // Copies each server field into the form used on screen; moneyTypeId becomes typeId
            // and shouZhiType becomes type, where 1 is income and 2 is expense.
            for( FyTuiZuBackInfo backInfo : updateList){
                FyTuizuSZInfo fyTuizuSZInfo = new FyTuizuSZInfo();
                fyTuizuSZInfo.setTypeId(backInfo.getMoneyTypeId());
                fyTuizuSZInfo.setPredictTime(backInfo.getPredictTime());
                fyTuizuSZInfo.setType(backInfo.getShouZhiType());
                fyTuizuSZInfo.setDesc(backInfo.getDesc());
                fyTuizuSZInfo.setMoney(backInfo.getMoney());
                fyTuizuSZInfo.setBeginTime(backInfo.getBeginTime());
                fyTuizuSZInfo.setEndTime(backInfo.getEndTime());
                tuizuList.add(fyTuizuSZInfo);
            }
            if(tuizuList.size() > 0){
                //循环创建 退租费用
                for(FyTuizuSZInfo ftsi : tuizuList){
                    // Null entries get no row.
                    if(ftsi == null) continue;
                    View view = View.inflate(this,R.layout.item_housing_out_rent_refunds,null);
                    final LinearLayout ll_itt_item = (LinearLayout) view.findViewById(R.id.ll_itt_item);
                    TextView tv_itt_type = (TextView) view.findViewById(R.id.tv_itt_type);
                    TextView tv_itt_feiyongtype = (TextView) view.findViewById(R.id.tv_itt_feiyongtype);
                    TextView tv_itt_price = (TextView) view.findViewById(R.id.tv_itt_price);
                    TextView tv_feiyongzhouqi = (TextView) view.findViewById(R.id.tv_feiyongzhouqi);
                    TextView tv_itt_desc = (TextView) view.findViewById(R.id.tv_itt_desc);
                    final Button but_tuizu_delete = (Button) view.findViewById(R.id.but_tuizu_delete);
                    //显示 收入支出
                    if("1".equals(ftsi.getType())){
                        tv_itt_type.setText("收入");
                        tv_itt_type.setBackgroundResource(R.drawable.background_blue);
                    }else if("2".equals(ftsi.getType())){
                        tv_itt_type.setText("支出");
                        tv_itt_type.setBackgroundResource(R.drawable.background_round_red1);
                    }
                    //设置费用类型
                    for(DictionaryBean dicbean : feeTypeList){
                        // Unlike the single-row path, this also requires the dictionary id to be
                        // non-empty before comparing.
                        if(StringUtil.isNotEmpty(ftsi.getTypeId()) && dicbean != null && StringUtil.isNotEmpty(dicbean.getId()) && ftsi.getTypeId().equals(dicbean.getId())){
                            tv_itt_feiyongtype.setText(dicbean.getKey());
                            ftsi.setFyType(dicbean.getType());
                        }
                    }
                    if(StringUtil.isNotEmpty(ftsi.getMoney())){
                        tv_itt_price.setText(": "+ftsi.getMoney()+"元");
                    }
                    if(StringUtil.isNotEmpty(ftsi.getDesc())){
                        tv_itt_desc.setText("描述: "+ftsi.getDesc());
                    }
                    if(StringUtil.isNotEmpty(ftsi.getBeginTime()) && StringUtil.isNotEmpty(ftsi.getEndTime())){
                        tv_feiyongzhouqi.setText("费用周期: "+ftsi.getBeginTime()+" — "+ftsi.getEndTime());
                    }else {
                        // A fee with no full period shows today's date as both start and end; the
                        // entry itself is left unchanged.
                        tv_feiyongzhouqi.setText("费用周期: "+ DateUtils.getThisDate()+" — "+ DateUtils.getThisDate());
                    }
                    //添加view
                    ll_aft_tkxRongqi.addView(view);
                    /**
                     * 注册 结算费用 子 item 点击事件
                     */
                    setItemClickListener(ll_itt_item,ll_aft_tkxRongqi,tuizuList);
                    /**
                     * 注册 结算费用 子 item 按钮事件
                     */
                    setDeleteListener(but_tuizu_delete,ll_aft_tkxRongqi,tuizuList);
                }
                //计算页面显示金额
                updateMoney(tuizuList);
            }
        }

    }
    /**
     * Splits the signed sum into deposit, where fyType is 1, and everything else; type 1 adds and
     * type 2 subtracts. Each money value must parse as a BigDecimal, and entries whose type is
     * neither 1 nor 2 are skipped. Example: income 2000 deposit, expense 3000 deposit and income
     * 500 rent give deposit -1000, shown as "应退押金", and other 500, shown as "应收", which sets the
     * tag.
     */
    private void updateMoney(List<FyTuizuSZInfo> list) {
        // BigDecimal keeps the sums exact; the conversion to double happens only when formatting.
        BigDecimal deposit = BigDecimal.valueOf(0.0);
        BigDecimal other = BigDecimal.valueOf(0.0);
        for (FyTuizuSZInfo tuiZuFyInfo : list) {
            String type = tuiZuFyInfo.getType();
            if ("1".equals(type)) {
                BigDecimal money = new BigDecimal(tuiZuFyInfo.getMoney());
                //收入
                if ("1".equals(tuiZuFyInfo.getFyType())) {
                    deposit = deposit.add(money);
                } else {
                    other = other.add(money);
                }
            } else if ("2".equals(type)) {
                BigDecimal money = new BigDecimal(tuiZuFyInfo.getMoney());
                //支出
                if ("1".equals(tuiZuFyInfo.getFyType())) {
                    deposit = deposit.subtract(money);
                } else {
                    other = other.subtract(money);
                }
            }
        }
        // Both totals pass through StringUtil.oneFormatInteger with 2 before their sign is tested
        // and their absolute value is printed.
        double realDeposit = StringUtil.oneFormatInteger(2, deposit.doubleValue());
        double realOther = StringUtil.oneFormatInteger(2, other.doubleValue());
        // Zero counts as "应退", so an empty list reads as owing zero back on both totals.
        tv_aft_summoney.setText(Utils.getThreadSafeStringBuilder().append("合计:").append(realDeposit > 0 ? "应收" : "应退").append("押金")
                .append(Math.abs(realDeposit)).append("元; ")
                .append(realOther > 0 ? "应收" : "应退").append("房租及其他费用").append(Math.abs(realOther)).append("元")
                .toString());
        // The tag is the only flag the next button reads, so this line decides whether the room
        // change may go ahead.
        if (realOther > 0) {
            tv_aft_summoney.setTag(true);
        } else {
            tv_aft_summoney.setTag(null);
        }
    }

    /**
     * 这个方法 就是给 新建 结算费用 子 item 添加点击事件
     * @param ll_itt_item
     */
    private void setItemClickListener(final LinearLayout ll_itt_item ,final LinearLayout ll_aft_tkxRongqi, final List<FyTuizuSZInfo> list) {
        //当对栏目进行点击时
        ll_itt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is found at click time rather than stored at bind time, so it stays
                // correct after earlier rows are deleted.
                int childCount = ll_aft_tkxRongqi.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View row = ll_aft_tkxRongqi.getChildAt(j);
                    // Matches the clicked view to the container child that holds it, which gives
                    // the index shared with the list.
                    if(row.findViewById(R.id.ll_itt_item) == view){
                        selectIndex = j;//全局变量赋值为j
                        Intent intent = new Intent(context,AddIncomeAndExpenditureHORActivity.class);
                        // Hands over the current entry for editing; the changed entry returns
                        // under request code 1.
                        intent.putExtra("tuizu_update",list.get(j));
                        startActivityForResult(intent, 1);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 给结算费用子 item 的删除按钮绑定删除事件
     * @param but_tuizu_delete  这是一个操作的控件
     * @param ll_aft_tkxRongqi  这是一个父布局，只是传递过来了，引用
     * @param list 注意删除的list
     */
    private void setDeleteListener(final Button but_tuizu_delete, final LinearLayout ll_aft_tkxRongqi, final List list) {
        /**
         * 给一个按钮绑定删除事件
         */
        but_tuizu_delete.setOnClickListener(new View.OnClickListener() {
            // Removes the row and the list entry at the same index so the two stay aligned.
            @Override
            public void onClick(View view) {
                //遍历有多少个栏目
                for (int j = 0; j < ll_aft_tkxRongqi.getChildCount(); j++) {
                    View row = ll_aft_tkxRongqi.getChildAt(j);
                    // Finds the tapped row the same way as the edit listener, by matching its
                    // delete button to the clicked view.
                    if (row.findViewById(R.id.but_tuizu_delete) == view) {
                        ll_aft_tkxRongqi.removeViewAt(j);
                        list.remove(j);
                        break;
                    }
                }
                // The text is cleared and then rewritten by updateMoney, which also resets the
                // owing tag from what is left.
                tv_aft_summoney.setText("");
                //重新计算页面显示金额
                updateMoney(tuizuList);
            }
        });
    }

    /**
     * Fills the contract summary; empty rent or deposit values blank their fields instead of
     * showing a bare label, and a null contract blanks every field.
     */
    private void showPactInfo(PactInfo pactInfo) {
        if (pactInfo != null) {
            if (StringUtil.isNotEmpty(pactInfo.getJiage())) {
                ((TextView) findViewById(R.id.tv_aft_zujin)).setText("租金" + pactInfo.getJiage() + "元/月");
            } else {
                ((TextView) findViewById(R.id.tv_aft_zujin)).setText("");
            }
            if (StringUtil.isNotEmpty(pactInfo.getYaJin())) {
                ((TextView) findViewById(R.id.tv_aft_yajin)).setText("押金" + pactInfo.getYaJin() + "元");
            } else {
                ((TextView) findViewById(R.id.tv_aft_yajin)).setText("");
            }
            ((TextView) findViewById(R.id.tv_aft_starttime)).setText(pactInfo.getStartTime());
            ((TextView) findViewById(R.id.tv_aft_endtime)).setText(pactInfo.getEndTime());
            ((TextView) findViewById(R.id.tv_aft_dizhi)).setText(address);
            // Only the end time is kept, with null turned into an empty string.
            endDate = pactInfo.getEndTime();
            if (endDate == null) {
                endDate = "";
            }
        } else {
            ((TextView) findViewById(R.id.tv_aft_zujin)).setText("");
            ((TextView) findViewById(R.id.tv_aft_yajin)).setText("");
            ((TextView) findViewById(R.id.tv_aft_starttime)).setText("");
            ((TextView) findViewById(R.id.tv_aft_endtime)).setText("");
            ((TextView) findViewById(R.id.tv_aft_dizhi)).setText("");

        }
    }

    //获取结算费用信息
    private void getLeaseInfo(){
        // Without a contract id no request is made, and the screen stays without fee rows.
        if (StringUtil.isEmpty(chengZuId)) {
            showToast("找不到合同");
            return;
        }
        final String url = ApiUrls.TUI_ZU_FEE_LIST;
        JSONObject jo = new JSONObject();
        jo.put("chengzuId",chengZuId);
        // Sends a fixed tuiZuType of "0" together with the selected date as the balance sheet
        // date.
        jo.put("tuiZuType","0");
        jo.put("balanceSheetDate",date);
        AbHttpManager.getInstance().post(this, url, jo, true, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The same closing guard as the fee-type request.
                if (isFinishing()) return;
                try {
                    ResultArray<FyTuiZuBackInfo> resultArray = JSON.parseObject(json, new TypeToken<ResultArray<FyTuiZuBackInfo>>() {
                    }.getType());
                    List<FyTuiZuBackInfo> list = resultArray.getResultList();
                    // A null list leaves the container empty and shows no server message.
                    if(list != null){
                        updateList = list;
                        //调用栏目创建方法
                        showView(null);
                        // Any server message is shown only after the rows are built.
                        ResultList resultList = resultArray.getResult();
                        if(resultList != null && StringUtil.isNotEmpty(resultList.getMsg())){
                        	showToast(resultList.getMsg());
                        }
                    }
                } catch (Exception ignored) {
                    // A parse failure closes the screen, the same as a network failure.
                    showToast("获取结算费用失败，请重试");
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                showToast("获取结算费用失败，请重试");
                finish();
            }
        });
    }
}
