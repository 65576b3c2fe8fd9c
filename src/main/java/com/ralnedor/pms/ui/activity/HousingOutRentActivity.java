/*
 * Runs the tenant settle or move-out screen. It loads the contract summary and the fee-type
 * dictionary, then asks the server to compute refund income and expense rows for the chosen refund
 * type and accounting end date, and shows them with a total. Each row lives in two places that
 * must stay in the same order: the feeItems list and the child views of incomeContainer, since
 * edit and delete find an item by its view index. Changing the refund type or date clears both and
 * recomputes; rows are also added through an EventBus event and edited through request code 1. On
 * confirmation submitSettlement posts everything to an endpoint chosen by settleFlag, refreshes a
 * live caller screen and closes.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FyTuiZuBackInfo;
import com.ralnedor.pms.bean.FyTuizuSZInfo;
import com.ralnedor.pms.bean.MyWuYeBean;
import com.ralnedor.pms.bean.MyWuYeJiaoGeBean;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.event.FyTuizuSZInfoHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//租客退租/结算
public class HousingOutRentActivity extends BaseActivity {
    private Button zctButton;//正常退
    private TextView fzctButton;//非正常退
    private TextView dateView;//请选择时间
    private TextView totalView;//总金额
    private LinearLayout incomeContainer;//收支项容器
    private PhotoHorizontalScrollView photoScrollView;//HorizontalScrollView
    private boolean expanded = true;//收起更多
    /**
     * Sent as tuiZuType when computing refunds and as tuizuType on submit; only the two type
     * buttons change it, to "0" or "1".
     */
    private String refundType = "0";//退租类型
    /**
     * Position i here always matches child i of incomeContainer; bindItemClick, bindDeleteClick
     * and the edit result in onActivityResult all rely on that pairing.
     */
    private List<FyTuizuSZInfo> feeItems = new ArrayList<>();//费用数据
    /**
     * Set by bindItemClick just before the edit screen opens, and read back in onActivityResult
     * request 1 to pick the row and list slot to replace.
     */
    private int editIndex = 0;//编辑哪条收支项
    private List<DictionaryBean> feeTypes = new ArrayList<>();//费用项数据

    //凭证图片
    private List<PicUrl> certificatePics = new ArrayList<>();

    /**
     * Replaced on each successful refund calculation and read only by renderRefundItems(null), so
     * it is non-null whenever that branch runs.
     */
    private List<FyTuiZuBackInfo> backInfoList;//自动计算退租/违约后应退金额明细
    /**
     * Starts as today's date so the first automatic calculation has a date; the picker overwrites
     * it before recalculating.
     */
    private String balanceDate;//账务结束日期(yyyy-MM-dd格式的字符串)
    /**
     * Passed to the delivery sheet screen and replaced by what it returns, so reopening that
     * screen shows the earlier entries.
     */
    private MyWuYeBean housingBean = new MyWuYeBean();//物业交割单配置、图片数据
    /**
     * Stays null until the delivery sheet returns; submitSettlement sends it only when set.
     */
    private MyWuYeJiaoGeBean houseDelivery;//物业交割单配置数据

    private String houseId;
    private String parentHouseId;
    private String contractId = "", address = "";
    /**
     * Only the exact value "0" selects settlement; any other value, including a missing extra,
     * gives the move-out title, endpoint and success toast.
     */
    private String settleFlag;//0：结算，1：退租
    private List<PicUrl> deliveryPicList;//物业交割单图片
    /**
     * Written only by the date picker, together with balanceDate.
     */
    private String pickedDate;//选中的账务终止日期

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; registering here lets onFyAddShouzhiEvent
        // receive added rows while the screen exists.
        EventBus.getDefault().register(this);
        //将布局加入到BaseActivity中的父容器
        addViewToParentLayout(View.inflate(this, R.layout.activity_housing_outrent, null));
        // Must be set before any loadRefundAmount call, because that request sends it as
        // balanceSheetDate.
        balanceDate = Utils.getTodayDate();

        zctButton = (Button) findViewById(R.id.bt_aft_zct);
        fzctButton = (TextView) findViewById(R.id.bt_aft_fzct);
        dateView = (TextView) findViewById(R.id.tv_aft_select_time);
        // The date label starts with today's date, so the save check for the "请选择" placeholder
        // passes unless the label text is replaced by something else.
        dateView.setText(balanceDate);
        totalView = (TextView) findViewById(R.id.tv_aft_summoney);
        incomeContainer = (LinearLayout) findViewById(R.id.ll_aft_tkxRongqi);
        photoScrollView = (PhotoHorizontalScrollView) findViewById(R.id.hsv_afy_showphoto);
    }


    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        zctButton.setOnClickListener(this);
        fzctButton.setOnClickListener(this);
        dateView.setOnClickListener(this);
        findViewById(R.id.tv_aft_add_tkx).setOnClickListener(this);
        findViewById(R.id.iv_aft_gengduo).setOnClickListener(this);
        findViewById(R.id.ll_if_tuzuwuye).setOnClickListener(this);
        findViewById(R.id.bt_aft_save).setOnClickListener(this);

        //点击标题查看费用明细
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the cost detail screen for the same contract id taken from the "ChengZuId"
                // extra.
                startActivity(new Intent(HousingOutRentActivity.this, CostDetailActivity.class).putExtra("id", contractId));
            }
        });

        //添加照片
        photoScrollView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 brings the chosen images back to onActivityResult, which hands
                // them to photoScrollView.
                if (isNetworkAvailable())
                    AlbumUtils.builder().start(HousingOutRentActivity.this, 2);
            }
        });
    }

    @Override
    protected void initData() {
        // Starts hidden to match expanded = true; the more button toggles it.
        findViewById(R.id.ll_ift_parnet).setVisibility(View.GONE);
        try {
            Intent intent = getIntent();
            houseId = intent.getStringExtra("houseId");
            parentHouseId = intent.getStringExtra("parentHouseId");
            contractId = intent.getStringExtra("ChengZuId");
            address = intent.getStringExtra("address");
            // Read here but also used by onViewInitialized for the title and by submitSettlement
            // for the endpoint.
            settleFlag = intent.getStringExtra("isSettle");
            ((TextView) findViewById(R.id.tv_aft_dizhi)).setText(address);

            //加载费用项
            loadFeeTypes();
            //加载合同信息
            loadPactInfo();
        } catch (Exception e) {
            // Any exception while reading extras or starting the requests closes the screen rather
            // than leaving it half set up.
            finish();
        }
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        // Compares to the literal so a missing extra falls to the move-out title.
        if ("0".equals(settleFlag)) {
            titleName.setText("结算");
        } else {
            titleName.setText("退租");
        }
        titleText.setText("费用明细");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        View childView;
        FyTuizuSZInfo info;
        TextView tvType, tvPeriod, tvFeiYongType, tvPrice, tvDesc;
        switch (requestCode) {
            case 1:
                // Only result code 1 with data is applied; any other outcome leaves the row and
                // its list entry unchanged.
                if (resultCode == 1 && data != null) {
                    info = data.getParcelableExtra("update");
                    // Money must be present because updateTotal parses it into a BigDecimal, and
                    // type and typeId drive the label and fee name below.
                    if (info != null && info.getTypeId() != null && info.getType() != null && info.getMoney() != null) {
                        // The container child at editIndex is the row that was tapped, since rows
                        // and list entries share indexes.
                        childView = incomeContainer.getChildAt(editIndex);
                        tvType = (TextView) childView.findViewById(R.id.tv_itt_type);
                        tvPeriod = (TextView) childView.findViewById(R.id.tv_feiyongzhouqi);
                        tvFeiYongType = (TextView) childView.findViewById(R.id.tv_itt_feiyongtype);
                        tvPrice = (TextView) childView.findViewById(R.id.tv_itt_price);
                        tvDesc = (TextView) childView.findViewById(R.id.tv_itt_desc);
                        if (info.getType().equals("1")) {
                            tvType.setText("收入");
                            tvType.setBackgroundResource(R.drawable.background_blue);
                        } else if (info.getType().equals("2")) {
                            tvType.setText("支出");
                            tvType.setBackgroundResource(R.drawable.background_round_red1);
                        }
                        // Looks up the fee name by id, skipping beans with no key; if several
                        // match, the last one wins, and its type is copied into the item so the
                        // submission carries it.
                        for (DictionaryBean bean : feeTypes) {
                            if (bean == null || !StringUtil.isNotEmpty(bean.getKey())) continue;
                            if (info.getTypeId().equals(bean.getId())) {
                                tvFeiYongType.setText(bean.getKey());
                                info.setFyType(bean.getType());
                            }
                        }
                        tvPrice.setText(": " + info.getMoney() + "元");
                        tvDesc.setText("描述: " + info.getDesc());
                        tvPeriod.setText("费用周期: " + info.getBeginTime() + " — " + info.getEndTime());

                        //更新集合中对应的数据
                        feeItems.remove(editIndex);
                        feeItems.add(editIndex, info);
                        updateTotal(feeItems);
                    }
                }
                break;
            case 2:
                //设置photoScrollView
                photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
                break;
            case 212:
                if (data != null) {
                    try {
                        // Any exception here, such as a missing bean, is swallowed and the label
                        // keeps its previous text.
                        housingBean = data.getParcelableExtra("Wy_bean");
                        // Rebuilt on each return, carrying only the configuration list; the
                        // pictures travel separately in deliveryPicList.
                        houseDelivery = new MyWuYeJiaoGeBean();
                        houseDelivery.setArticlesDetaile(housingBean.getmList_ConfigurationBean());
                        deliveryPicList = housingBean.getDeliveryPicList();
                        // Shows "已添加" when either the configuration list or the picture list is
                        // non-empty, otherwise "未添加".
                        if ((housingBean.getmList_ConfigurationBean() != null && housingBean.getmList_ConfigurationBean().size() > 0) || (housingBean.getDeliveryPicList() != null && housingBean.getDeliveryPicList().size() > 0)) {
                            ((TextView) findViewById(R.id.tv_ift_tianjia)).setText("已添加");
                        } else {
                            ((TextView) findViewById(R.id.tv_ift_tianjia)).setText("未添加");
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.bt_aft_zct:
                // Switching refund type discards every row, both computed and manually added, and
                // blanks the total before recalculating with the new type.
                feeItems.clear();
                incomeContainer.removeAllViews();
                totalView.setText("");

                zctButton.setTextColor(ColorUtil.getColor(R.color.white));
                zctButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
                fzctButton.setTextColor(ColorUtil.getColor(R.color.green_up));
                fzctButton.setBackgroundResource(R.drawable.background_button_rightup_green);
                refundType = "0";
                // Called after refundType is assigned so the request carries the new type.
                loadRefundAmount(refundType);
                break;
            case R.id.bt_aft_fzct:
                feeItems.clear();
                incomeContainer.removeAllViews();
                totalView.setText("");

                // Button styles swap so the selected type shows white text on the filled
                // background.
                zctButton.setTextColor(ColorUtil.getColor(R.color.green_up));
                zctButton.setBackgroundResource(R.drawable.background_button_leftup_green);
                fzctButton.setTextColor(ColorUtil.getColor(R.color.white));
                fzctButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
                refundType = "1";
                loadRefundAmount(refundType);
                break;
            case R.id.tv_aft_select_time:
                try {
                    pickDate(dateView);//选择时间
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_aft_add_tkx:
                // Started without a request code, so nothing comes back through onActivityResult;
                // the other path that appends a row is the FyTuizuSZInfoHolder subscriber.
                startActivity(new Intent(context, AddIncomeAndExpenditureHORActivity.class));
                break;
            case R.id.bt_aft_save:
                // Saving goes on only when hasNoPhotos() returns true; otherwise it stops with an
                // uploading toast.
                if (!photoScrollView.hasNoPhotos()) {
                    showToast("正在上传凭证!");
                    return;
                }
                final String endDate = dateView.getText().toString();
                // Both the placeholder text and an empty label count as no date chosen.
                if ("请选择".equals(endDate) || StringUtil.isEmpty(endDate)) {
                    showToast("请选择账务终止日期");
                    return;
                }
                // The submission happens only from the positive button, so cancelling leaves all
                // collected data in place.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("确定结算后不可撤销，确认立即结算吗？");
                dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String desc = ((EditText) findViewById(R.id.et_ift_describe)).getText().toString().trim();
                        certificatePics.clear();
                        // certificatePics is replaced by the list setPhotoTypes returns, which
                        // submitSettlement sends as picList.
                        certificatePics = photoScrollView.setPhotoTypes("4", "");
                        // Uses the label text as the end date; after a pick it equals balanceDate,
                        // and before any pick both hold today's date.
                        submitSettlement(endDate, desc, refundType, feeItems);
                        dialog.dismiss();
                    }
                });
                dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_aft_gengduo:
                // expanded is true while the extra panel is hidden. It starts true to match the
                // GONE set in initData.
                if (expanded) {
                    findViewById(R.id.ll_ift_parnet).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.iv_aft_gengduo)).setImageResource(R.drawable.qy_pack_up);
                    expanded = false;
                } else {
                    findViewById(R.id.ll_ift_parnet).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.iv_aft_gengduo)).setImageResource(R.drawable.qy_unfold);
                    expanded = true;
                }
                break;
            case R.id.ll_if_tuzuwuye:
                bundle.putString("houseId", houseId);
                bundle.putString("parentHouseId", parentHouseId);
                bundle.putString("ChengZuId", contractId);
                bundle.putParcelable("Wy_bean", housingBean);
                // The result returns under request code 212, handled in onActivityResult.
                startActivityForResult(new Intent(context, PropertyDeliverySheetActivity.class).putExtras(bundle), 212);
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    /**
     * 拾取时间
     */
    private void pickDate(final TextView v) throws ParseException {
        // Closes the soft keyboard so it does not cover the picker.
        Utils.closeInPut(HousingOutRentActivity.this);
        //时间选择器
        String time = "2010-01-01";
        SimpleDateFormat format = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd();
        Date date = format.parse(time);

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);

        TimePickerView.Builder builder = new TimePickerView.Builder(HousingOutRentActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date datetime, View view) {//选中事件回调
                String pickTime = DateUtils.toFormatTime_yyyyMMdd(datetime);
                // A formatted date containing "1900" is ignored, leaving the label, dates and rows
                // as they were.
                if (!pickTime.contains("1900")) {
                    v.setText(pickTime);
                    v.setTextColor(Color.BLACK);
                    pickedDate = pickTime;
                    // balanceDate must change before loadRefundAmount so the new calculation uses
                    // the picked date.
                    balanceDate = pickedDate;

                    // Clears list and rows so renderRefundItems(null) starts from empty; the total
                    // label is not reset here and keeps its old text until a non-empty result is
                    // rendered.
                    feeItems.clear();
                    incomeContainer.removeAllViews();
                    loadRefundAmount(refundType);
                }
            }
        });
        // Flags for year, month, day, hour, minute, second; only the date parts are shown.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        // A null end leaves the range open upward from 2010-01-01.
        builder.setRangDate(startDate, null);
        TimePickerView pickerView = builder.build();
        // The picker opens on the current date, not on the date already shown in the label.
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    /**
     * 添加收支项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFyAddShouzhiEvent(FyTuizuSZInfoHolder holder) {
        // Runs on the main thread as declared, so it may add views directly; the non-null info
        // takes the single-row branch.
        renderRefundItems(holder.getInfo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    //获取合同信息
    private void loadPactInfo() {

        String url = ApiUrls.TENANT_CONTRACT_DETAIL;
        JSONObject object = new JSONObject();

        try {
            if (StringUtil.isNotEmpty(contractId)) {
                object.put("id", contractId);
            }

            //是否获取负责人
            object.put("isGetFuzeren", 1);
            //是否获取合租人
            object.put("isGetHeZuRen", 1);
            //是否获取承租人
            object.put("isGetChengZuRen", 1);
            //是否获取房间信息
            object.put("isGetHouse", 1);
            LogUtil.e("TAG------", "获取退租信息URL: " + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(HousingOutRentActivity.this, url, object, true, new HttpCallback() {

            @Override
            public void onSuccess(String json) {
                // A late response after the screen started finishing is dropped.
                if (isFinishing()) return;
                LogUtil.e("TAG------", "获取退租信息返回: " + json);
                try {
                    //解析合同信息
                    ResultObj<PactInfo> resultObj = JSON.parseObject(json, new TypeToken<ResultObj<PactInfo>>() {
                    }.getType());
                    // A missing result leaves the contract labels as laid out.
                    if (resultObj.getResult() == null) return;
                    showPactInfo(resultObj.getResult());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String message) {}
        });
    }

    /**
     * 获取费用项目
     */
    private void loadFeeTypes() {
        // The dictionary mark for other charges selects which fee types the server returns.
        String mark = DictionaryType.OTHER_CHARGES.getMark();

        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject object = new JSONObject();
        object.put("mark", mark);
        object.put("isOpen", 1);

        AbHttpManager.getInstance().post(HousingOutRentActivity.this, url, object, false, new HttpCallback() {

            @Override
            public void onSuccess(String json) {
                if (isFinishing()) return;
                LogUtil.e("TAG------", "获取其他费用返回: " + json);
                try {
                    //解析费用项
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(json, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> beans = resultArray.getResultList();
                    if (beans != null) {
                        // On a null list the previous (initially empty) list stays, so fee names
                        // remain blank.
                        feeTypes = beans;
                    }
                    //根据退租类型自动计算收入和支出
                    loadRefundAmount(refundType);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }

    /**
     * 根据退租类型自动计算收入和支出
     */
    private void loadRefundAmount(String refundType) {
        // Without a contract id nothing is requested and the rows stay as the caller left them.
        if (StringUtil.isEmpty(contractId)) {
            showToast("找不到合同");
            return;
        }
        String url = ApiUrls.AUTO_CALC_REFUND;
        JSONObject object = new JSONObject();
        object.put("chengzuId", contractId);
        object.put("tuiZuType", refundType);
        // Whatever date was last picked, or today, is sent as the accounting end date.
        object.put("balanceSheetDate", balanceDate);
        LogUtil.i("TAG------", "获取自动计算退租或违约后应退金额详情URL: " + url);

        AbHttpManager.getInstance().post(HousingOutRentActivity.this, url, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing()) return;
                // Parsed outside any try block, unlike the other responses here.
                ResultArray<FyTuiZuBackInfo> resultArray = JSON.parseObject(json, new TypeToken<ResultArray<FyTuiZuBackInfo>>() {
                }.getType());
                List<FyTuiZuBackInfo> backInfos = resultArray.getResultList();
                //拿到数据，加载到页面中
                if (backInfos != null) {
                    backInfoList = backInfos;
                    // Null selects the rebuild-all branch of renderRefundItems, which reads
                    // backInfoList.
                    renderRefundItems(null);

                    ResultList result = resultArray.getResult();
                    // A non-empty server message is toasted after the rows are drawn.
                    if (result != null && StringUtil.isNotEmpty(result.getMsg())) {
                        showToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String message) {}
        });
    }

    /**
     * With an item, appends one row and its list entry; with null, converts backInfoList into
     * items, adds them to feeItems and redraws every entry of feeItems from scratch.
     */
    private void renderRefundItems(FyTuizuSZInfo info) {
        if (info != null) {
            View childView = View.inflate(this, R.layout.item_housing_out_rent_refunds, null);
            final LinearLayout llItem = (LinearLayout) childView.findViewById(R.id.ll_itt_item);
            TextView tvType = (TextView) childView.findViewById(R.id.tv_itt_type);
            TextView tvFeiYongType = (TextView) childView.findViewById(R.id.tv_itt_feiyongtype);
            TextView tvPrice = (TextView) childView.findViewById(R.id.tv_itt_price);
            TextView tvPeriod = (TextView) childView.findViewById(R.id.tv_feiyongzhouqi);
            TextView tvDesc = (TextView) childView.findViewById(R.id.tv_itt_desc);
            Button butDelete = (Button) childView.findViewById(R.id.but_tuizu_delete);

            String type = info.getType();
            if (StringUtil.isNotEmpty(type)) {
                if ("1".equals(type)) {
                    tvType.setText("收入");
                    tvType.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(type)) {
                    tvType.setText("支出");
                    tvType.setBackgroundResource(R.drawable.background_round_red1);
                }
            }
            // Fee name lookup matches the edit path: blank-key beans are skipped and the last
            // match wins.
            if (info.getTypeId() != null) {
                for (DictionaryBean bean : feeTypes) {
                    if (bean == null || !StringUtil.isNotEmpty(bean.getKey())) continue;
                    if (info.getTypeId().equals(bean.getId())) {
                        tvFeiYongType.setText(bean.getKey());
                        info.setFyType(bean.getType());
                    }
                }
            }
            if (StringUtil.isNotEmpty(info.getMoney())) {
                tvPrice.setText(": " + info.getMoney() + "元");
            }
            if (StringUtil.isNotEmpty(info.getDesc())) {
                tvDesc.setText("描述: " + info.getDesc());
            }
            if (StringUtil.isNotEmpty(info.getBeginTime()) && StringUtil.isNotEmpty(info.getEndTime())) {
                tvPeriod.setText("费用周期: " + info.getBeginTime() + " — " + info.getEndTime());
            }

            // List add and view add happen together to keep indexes paired.
            feeItems.add(info);
            incomeContainer.addView(childView);

            // The total is recomputed over all items, so a new row updates the shown sum at once.
            updateTotal(feeItems);

            //编辑当前item
            bindItemClick(llItem, incomeContainer, feeItems);
            //绑定删除按钮的点击事件
            bindDeleteClick(butDelete, incomeContainer, feeItems);

        } else {
            // Only the views are cleared here, not feeItems; callers clear feeItems first, or
            // earlier entries would be drawn and totalled twice.
            incomeContainer.removeAllViews();
            for (FyTuiZuBackInfo backInfo : backInfoList) {
                FyTuizuSZInfo tzInfo = new FyTuizuSZInfo();
                // Each server field is copied into an item of the type the edit screen and
                // submission use.
                tzInfo.setTypeId(backInfo.getMoneyTypeId());
                tzInfo.setPredictTime(backInfo.getPredictTime());
                tzInfo.setType(backInfo.getShouZhiType());
                tzInfo.setDesc(backInfo.getDesc());
                tzInfo.setMoney(backInfo.getMoney());
                tzInfo.setBeginTime(backInfo.getBeginTime());
                tzInfo.setEndTime(backInfo.getEndTime());
                feeItems.add(tzInfo);
            }
            // With no items nothing is drawn and the total label is left as the caller set it.
            if (feeItems.size() > 0) {
                //添加到页面上
                for (FyTuizuSZInfo szInfo : feeItems) {
                    // Skipped entries get no view, so a null would break the index pairing;
                    // entries built above are never null.
                    if (szInfo == null) continue;
                    View childView = View.inflate(this, R.layout.item_housing_out_rent_refunds, null);
                    final LinearLayout llItem = (LinearLayout) childView.findViewById(R.id.ll_itt_item);
                    TextView tvType = (TextView) childView.findViewById(R.id.tv_itt_type);
                    TextView tvFeiYongType = (TextView) childView.findViewById(R.id.tv_itt_feiyongtype);
                    TextView tvPrice = (TextView) childView.findViewById(R.id.tv_itt_price);
                    TextView tvPeriod = (TextView) childView.findViewById(R.id.tv_feiyongzhouqi);
                    TextView tvDesc = (TextView) childView.findViewById(R.id.tv_itt_desc);
                    Button butDelete = (Button) childView.findViewById(R.id.but_tuizu_delete);

                    String type = szInfo.getType();
                    if (StringUtil.isNotEmpty(type)) {
                        if ("1".equals(type)) {
                            tvType.setText("收入");
                            tvType.setBackgroundResource(R.drawable.background_blue);
                        } else if ("2".equals(type)) {
                            tvType.setText("支出");
                            tvType.setBackgroundResource(R.drawable.background_round_red1);
                        }
                    }
                    for (DictionaryBean bean : feeTypes) {
                        // Unlike the single-row path, this match also requires non-empty ids and
                        // does not skip beans with a blank key.
                        if (StringUtil.isNotEmpty(szInfo.getTypeId()) && bean != null && StringUtil.isNotEmpty(bean.getId()) && szInfo.getTypeId().equals(bean.getId())) {
                            tvFeiYongType.setText(bean.getKey());
                            szInfo.setFyType(bean.getType());
                        }
                    }
                    if (StringUtil.isNotEmpty(szInfo.getMoney())) {
                        tvPrice.setText(": " + szInfo.getMoney() + "元");
                    }
                    if (StringUtil.isNotEmpty(szInfo.getDesc())) {
                        tvDesc.setText("描述: " + szInfo.getDesc());
                    }
                    if (StringUtil.isNotEmpty(szInfo.getBeginTime()) && StringUtil.isNotEmpty(szInfo.getEndTime())) {
                        tvPeriod.setText("费用周期: " + szInfo.getBeginTime() + " — " + szInfo.getEndTime());
                    } else {
                        // Items without both period ends show today for start and end; the item
                        // itself is not changed.
                        tvPeriod.setText("费用周期: " + DateUtils.getThisDate() + " — " + DateUtils.getThisDate());
                    }

                    incomeContainer.addView(childView);

                    //编辑当前item
                    bindItemClick(llItem, incomeContainer, feeItems);

                    //绑定删除按钮的点击事件
                    bindDeleteClick(butDelete, incomeContainer, feeItems);
                }

                // Called once after all rows, instead of once per row.
                updateTotal(feeItems);
            }
        }
    }

    //绑定item点击事件
    private void bindItemClick(LinearLayout llItem, final LinearLayout incomeContainer, final List<FyTuizuSZInfo> feeItems) {
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is found by scanning the rows at click time, because positions
                // shift when rows are deleted.
                for (int i = 0; i < incomeContainer.getChildCount(); i++) {
                    View child = incomeContainer.getChildAt(i).findViewById(R.id.ll_itt_item);
                    if (v == child) {
                        editIndex = i;//角标

                        //传递数据添加页面编辑收支项
                        Intent intent = new Intent(context, AddIncomeAndExpenditureHORActivity.class);
                        // The current item is passed for editing; the edited copy returns under
                        // request code 1 and replaces this slot.
                        intent.putExtra("tuizu_update", feeItems.get(i));
                        TextView tvFeiYongType = (TextView) llItem.findViewById(R.id.tv_itt_feiyongtype);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
    }

    //绑定删除按钮点击事件
    private void bindDeleteClick(Button deleteBtn, final LinearLayout incomeContainer, final List<?> feeItems) {
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scan-by-view approach as editing, so the index is correct after earlier
                // deletions.
                for (int i = 0; i < incomeContainer.getChildCount(); i++) {
                    View btn = incomeContainer.getChildAt(i).findViewById(R.id.but_tuizu_delete);
                    if (v == btn) {
                        incomeContainer.removeViewAt(i);
                        // Removing the same index from list and views keeps them paired.
                        feeItems.remove(i);
                        break;
                    }
                }
                totalView.setText("");
                // Recomputes over the activity's own list; deleting the last row still writes the
                // total label through updateTotal.
                updateTotal(HousingOutRentActivity.this.feeItems);
            }
        });
    }

    /**
     * Sums income (type "1") minus expense (type "2"); any other type is skipped. Every counted
     * item must carry a numeric money string, or new BigDecimal throws. Example: income "1500"
     * with expense "300.5" gives 1199.5.
     */
    private void updateTotal(List<FyTuizuSZInfo> feeItems) {
        // Starts from zero, so an empty list still reaches the label write below.
        BigDecimal num = BigDecimal.valueOf(0.0);
        for (FyTuizuSZInfo feeItem : feeItems) {
            String type = feeItem.getType();
            if ("1".equals(type)) {
                num = num.add(new BigDecimal(feeItem.getMoney()));
                LogUtil.e("num+", String.valueOf(num));
            } else if ("2".equals(type)) {
                num = num.subtract(new BigDecimal(feeItem.getMoney()));
                LogUtil.e("num-", String.valueOf(num));
            }
        }
        //四舍五入
        double newNum = StringUtil.oneFormatInteger(2, num.doubleValue());
        LogUtil.e("num_总额 + 四舍五入", String.valueOf(newNum));
        // Writes the label for every call, including an empty list.
        totalView.setText("总额  " + newNum + "元");
    }

    /**
     * Filled by showPactInfo from the contract; endTime is kept non-null.
     */
    private String startTime, endTime;

    /**
     * A null contract blanks all five labels, address included; otherwise the address extra is
     * shown again beside the contract dates.
     */
    private void showPactInfo(PactInfo entity) {
        if (entity != null) {
            // Empty rent or deposit values clear the label instead of showing the prefix alone.
            if (StringUtil.isNotEmpty(entity.getJiage())) {
                ((TextView) findViewById(R.id.tv_aft_zujin)).setText("租金" + entity.getJiage() + "元/月");
            } else {
                ((TextView) findViewById(R.id.tv_aft_zujin)).setText("");
            }
            if (StringUtil.isNotEmpty(entity.getYaJin())) {
                ((TextView) findViewById(R.id.tv_aft_yajin)).setText("押金" + entity.getYaJin() + "元");
            } else {
                ((TextView) findViewById(R.id.tv_aft_yajin)).setText("");
            }
            startTime = entity.getStartTime();
            ((TextView) findViewById(R.id.tv_aft_starttime)).setText(startTime);
            ((TextView) findViewById(R.id.tv_aft_endtime)).setText(entity.getEndTime());
            ((TextView) findViewById(R.id.tv_aft_dizhi)).setText(address);

            //合同信息
            endTime = entity.getEndTime();
            // Normalizes a missing end date to an empty string.
            if (endTime == null) endTime = "";

        } else {
            ((TextView) findViewById(R.id.tv_aft_zujin)).setText("");
            ((TextView) findViewById(R.id.tv_aft_yajin)).setText("");
            ((TextView) findViewById(R.id.tv_aft_starttime)).setText("");
            ((TextView) findViewById(R.id.tv_aft_endtime)).setText("");
            ((TextView) findViewById(R.id.tv_aft_dizhi)).setText("");
        }
    }

    /**
     * 提交退租
     */
    private void submitSettlement(String tuiDate, String tuiOrWeiRemark, String tuiZuType, List<FyTuizuSZInfo> shouZhiList) {
        //0：结算，1：退租   页面来源结算进来=0  退租进来=1
        String url = "0".equals(settleFlag) ? ApiUrls.SETTLE_TENANT : ApiUrls.TENANT_OUT_RENT;
        // Payload keys follow the server fields; the list and bean values are serialized by
        // fastjson when posted.
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(contractId)) {
                object.put("id", contractId);
            }
            //结束日期。yyyy-MM-dd格式的字符串
            object.put("balanceSheetDate", tuiDate);
            //退租原因备注
            object.put("tuiOrWeiRemark", tuiOrWeiRemark);
            //是否结算
            if ("0".equals(settleFlag)) {
                // Only the settle request carries isSettle.
                object.put("isSettle", settleFlag);
            }
            //退租类型 0：正常退租，1：非正常退租
            object.put("tuizuType", tuiZuType);
            //收支项集合
            object.put("shouZhiList", shouZhiList);
            //凭证图片
            object.put("picList", certificatePics);
            //物业交割单
            if (houseDelivery != null) {
                object.put("houseDelivery", houseDelivery);
            }

            //物业交割单照片信息
            if (deliveryPicList != null) {
                object.put("deliveryPicList", deliveryPicList);
            }
            //房源状态和收定状态都为1时一并提交收定状态
            Bundle extras = getIntent().getExtras();
            // shoudingStatus "1" is added only when both extras exist and both equal "1";
            // otherwise the key is absent.
            if (null != extras.getString("houseStatus") && null != extras.getString("shoudingStatus")) {
                String houseStatus = extras.getString("houseStatus");
                String shoudingStatus = extras.getString("shoudingStatus");
                if ("1".equals(houseStatus) && "1".equals(shoudingStatus)) {
                    object.put("shoudingStatus", "1");
                }
            }
            LogUtil.e("TAG------", "提交租客退租URL: " + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(HousingOutRentActivity.this, url, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // A response after the screen started finishing is ignored, so no refresh or toast
                // happens.
                if (isFinishing()) return;
                //刷新房间状态
                if (HousingDetailsActivity.instance != null && !HousingDetailsActivity.instance.isFinishing()) {
                    HousingDetailsActivity.instance.loadHouseData();
                } else {
                    if (TenantContractDetailsActivity.instance != null) {
                        TenantContractDetailsActivity.instance.closeWithResult();
                        //刷新视图
                        if (NoCompletedElectronicContractActivity.instance != null && !NoCompletedElectronicContractActivity.instance.isFinishing()) {
                            // Reloads the tab already shown so the list reflects the new contract
                            // state.
                            NoCompletedElectronicContractActivity.instance.showTab(NoCompletedElectronicContractActivity.instance.getCurrentTab());
                        } else {
                            // Without the unfinished-contract list, result code 100 with the "刷新"
                            // extra tells the caller to refresh.
                            setResult(100, new Intent().putExtra("Intent", "刷新"));
                        }
                    } else if (MyReserveActivity.instance != null) {
                        // Closes the reservation details screen before refreshing the reservation
                        // list.
                        ReserveDetailsActivity.currentInstance.exit();//关闭预定页
                        //刷新页面
                        if (MyReserveActivity.instance != null && !MyReserveActivity.instance.isFinishing()) {
                            MyReserveActivity.instance.refreshList();
                        }
                    }
                }
                // The success toast follows settleFlag, matching the endpoint chosen above.
                if ("0".equals(settleFlag)) {//结算成功
                    ToastUtil.toastIconMsg(R.drawable.completed, R.string.settle_completed);
                } else {//退租成功
                    ToastUtil.toastIconMsg(R.drawable.completed, R.string.tuizu_completed2);
                }
                // Closes only on success; a failed request leaves the screen open with all entered
                // data.
                finish();//关闭当前页
            }

            @Override
            public void onFailure(String message) {}
        });
    }
}
