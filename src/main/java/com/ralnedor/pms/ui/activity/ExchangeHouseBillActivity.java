/*
 * Shows a side-by-side account comparison for moving a tenant from an old house to a new one, and
 * submits the exchange. initData unpacks the old and new house summaries from the intent, fills
 * the header views, disables the next button and calls loadRefundBill, whose response supplies the
 * totals and bill rows and re-enables the button. The next button runs submitContract, which
 * combines both summaries into one request and, on success, opens EstablishSuccessedActivity with
 * the contract type and new contract id before closing. While registered on EventBus, the page
 * also closes when that success page posts ContractSignedEvent.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.ChaoBiaoBean;
import com.ralnedor.pms.bean.ExchangeHouseBillReviewBean;
import com.ralnedor.pms.bean.ExchangeHouseNewSumInfo;
import com.ralnedor.pms.bean.ExchangeHouseOldSumInfo;
import com.ralnedor.pms.bean.FyTuizuSZInfo;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MyWuYeBean;
import com.ralnedor.pms.bean.MyWuYeJiaoGeBean;
import com.ralnedor.pms.bean.MyZuKeBean;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.QianYueSuccessBean;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.ExchangeBillDialog;
import com.ralnedor.pms.event.ContractSignedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.ItemExchangeHouseBillView;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.UserUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 换房子账务对比页面
 */
public class ExchangeHouseBillActivity extends BaseActivity {

    private TextView oldNameView;
    private TextView oldTimeView;
    private TextView oldPhoneView;

    private TextView newNameView;
    private TextView newTimeView;
    private TextView newPhoneView;

    /**
     * Filled only from the comparison response in loadRefundBill.
     */
    private TextView oldTotalView;
    private TextView oldRemainderView;
    private TextView newTotalView;

    private TextView preButton;
    /**
     * Kept disabled until the comparison loads, and disabled again while a submit is in flight;
     * only a failed submit turns it back on.
     */
    private TextView nextButton;

    /**
     * Bill rows are appended here by loadRefundBill and nothing in this class removes them;
     * initData calls loadRefundBill once per page.
     */
    private LinearLayout oldBillLayout;
    private LinearLayout newBillLayout;

    /**
     * Set in initData from the "exchangeHouseOldSumInfo" extra; loadRefundBill and submitContract
     * dereference it without checks, so both depend on initData running first.
     */
    private ExchangeHouseOldSumInfo oldSumInfo;
    /**
     * Set from the "exchangeHouseNewSumInfo" extra; its contract and tenant beans are null-checked
     * for display but required by submitContract.
     */
    private ExchangeHouseNewSumInfo newSumInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. The page then closes whenever the success
        // page posts ContractSignedEvent.
        EventBus.getDefault().register(this);
        addViewToParentLayout(View.inflate(this, R.layout.activity_exchange_house_bill, null));

        oldNameView = (TextView) findViewById(R.id.house_compare_old_name_tv);
        oldTimeView = (TextView) findViewById(R.id.house_compare_old_time_tv);
        oldPhoneView = (TextView) findViewById(R.id.house_compare_old_user_phone_tv);

        newNameView = (TextView) findViewById(R.id.house_compare_new_name_tv);
        newTimeView = (TextView) findViewById(R.id.house_compare_new_time_tv);
        newPhoneView = (TextView) findViewById(R.id.house_compare_new_user_phone_tv);

        oldTotalView = (TextView) findViewById(R.id.house_compare_old_total_bill_tv);
        oldRemainderView = (TextView) findViewById(R.id.house_compare_old_remainder_bill_tv);
        newTotalView = (TextView) findViewById(R.id.house_compare_new_total_bill_tv);

        preButton = (TextView) findViewById(R.id.pre_tv);
        nextButton = (TextView) findViewById(R.id.next_tv);

        oldBillLayout = (LinearLayout) findViewById(R.id.house_compare_old_bill_layout);
        newBillLayout = (LinearLayout) findViewById(R.id.house_compare_new_bill_layout);
    }

    /**
     * MAIN mode delivers the event on the UI thread whatever thread posted it, so finish is called
     * on the thread Android expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianyueUpDateEventBus(ContractSignedEvent event) {
        finish();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Going back just closes the page; no request is sent.
            case R.id.pre_tv:
                finish();
                break;
            case R.id.next_tv:
                submitContract();
                break;
        }
    }

    /**
     * 拉取退租和新签约共同数据
     */
    private void loadRefundBill() {
        // Needs oldSumInfo and newSumInfo, which initData assigns before calling this. A
        // null bill list is left out of the request rather than sent as null.
        String url = ApiUrls.EXCHANGE_HOUSE_REFUND_DETAIL;

        // The server works out the comparison from both sides, so the old house id with its
        // settlement bills and the new house id with its contract bills are sent together.
        JSONObject mJsonRequest = new JSONObject();
        mJsonRequest.put("oldHouseId", oldSumInfo.houseId); //旧房Id
        List<FyTuizuSZInfo> tuizuList = oldSumInfo.tuizuList;
        if (tuizuList != null) {
            mJsonRequest.put("balanceSheetList", tuizuList); //存在退租账单
        }
        mJsonRequest.put("newHouseId", newSumInfo.houseId); //新房ID
        MyHeTongBean myHeTongBean = newSumInfo.myHeTongBean;
        // New-contract bills are sent only when both the contract bean and its list exist;
        // otherwise the key is omitted like the old list above.
        if (myHeTongBean != null && myHeTongBean.getSzList() != null) {
            mJsonRequest.put("tableBalanceSheetList", newSumInfo.myHeTongBean.getSzList()); //新签约账单
        }
        LogUtil.i("TAG------", "获取自动计算退租或违约后应退金额详情URL：" + url);
        AbHttpManager.getInstance().post(this, url, mJsonRequest, true, new HttpCallback() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String s) {
                // Skips rendering when the page is already closing, for example after the success
                // event or a back press during the request.
                if (isFinishing()) {
                    return;
                }
                // Gson's TypeToken only builds the generic Type here; fastjson does the parsing
                // with it, so the result is typed as ExchangeHouseBillReviewBean.
                Type type = new TypeToken<ResultObj<ExchangeHouseBillReviewBean>>() {
                }.getType();
                ResultObj<ExchangeHouseBillReviewBean> resultObj = JSON.parseObject(s, type);
                // A null result adds no rows and leaves the next button disabled, so the exchange
                // cannot be submitted without a comparison.
                ExchangeHouseBillReviewBean reviewBean = resultObj.getResult();
                if (reviewBean != null) {
                    //1.显示旧房汇总金额
                    oldTotalView.setText(reviewBean.oldTotalDeductionMoney);
                    oldRemainderView.setText(reviewBean.oldRestRefundMoney);

                    //2.显示新房汇总金额
                    newTotalView.setText(reviewBean.newDeductionMoney);

                    //3.动态添加旧房账单  3.1添加旧房押金账单
                    ItemExchangeHouseBillView billView;
                    // The old house always gets two fixed rows, deposit and rent with other
                    // charges; tapping a row's detail opens ExchangeBillDialog with that row's
                    // detail list and refund amount.
                    billView = new ItemExchangeHouseBillView(ExchangeHouseBillActivity.this);
                    billView.setData("押金", reviewBean.depositRefundMoney, reviewBean.depositDeductionMoney, "", true, true, false);
                    billView.setOnDetailClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExchangeBillDialog dialog = new ExchangeBillDialog(ExchangeHouseBillActivity.this);
                            dialog.show(reviewBean.depositBalanceSheetList, "押金退款明细", reviewBean.depositRefundMoney);
                        }
                    });
                    billView.setTag(reviewBean.depositBalanceSheetList);
                    oldBillLayout.addView(billView); //3.2 添加房租及其他账单
                    billView = new ItemExchangeHouseBillView(ExchangeHouseBillActivity.this);
                    billView.setData("房租及其他费用", reviewBean.otherRefundMoney, reviewBean.otherDeductionMoeny, "", true, true, false);
                    billView.setOnDetailClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExchangeBillDialog dialog = new ExchangeBillDialog(ExchangeHouseBillActivity.this);
                            dialog.show(reviewBean.otherBalanceSheetList, "房租及其他费用退款明细", reviewBean.otherRefundMoney);
                        }
                    });

                    billView.setTag(reviewBean.otherBalanceSheetList);
                    oldBillLayout.addView(billView);
                    //4.动态添加新房账单
                    ArrayList<ExchangeHouseBillReviewBean.BalanceBean> newHouseBalanceSheetList = reviewBean.newHouseBalanceSheetList;
                    // Each new-house bill becomes one row titled by its key, with its begin and
                    // end time joined by "." as the period; a null list adds none.
                    if (newHouseBalanceSheetList != null) {
                        String title;
                        String time;
                        for (ExchangeHouseBillReviewBean.BalanceBean balanceBean : newHouseBalanceSheetList) {
                            billView = new ItemExchangeHouseBillView(ExchangeHouseBillActivity.this);
                            title = balanceBean.key;
                            time = PactUtils.splicTime(balanceBean.beginTime, balanceBean.endTime, ".");
                            billView.setData(title, balanceBean.predictTime, balanceBean.deductionMoney, time, true, false, true);
                            newBillLayout.addView(billView);
                        }
                    }
                    // Enabling here, after every row is added, is the only way the next button
                    // becomes usable before any submit attempt.
                    nextButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * 拼接请求参数请求合同接口
     */
    private void submitContract() {
        // Records a Umeng analytics event for the submit press.
        MobclickAgent.onEvent(getApplicationContext(), "Changeroom_submit_btn");
        // Disabled at once so repeated taps cannot send the exchange twice while the request runs.
        nextButton.setEnabled(false);

        ExchangeHouseOldSumInfo oldInfo = oldSumInfo;//获取旧房信息

        ExchangeHouseNewSumInfo newInfo = newSumInfo;//获取新房基本信息

        // May be null; it is sent as the delivery note only when meter readings exist too.
        MyWuYeJiaoGeBean myWuYeJiaoGeBean = newInfo.myWuYeJiaoGeBean;//获取新房交割单实体    否则为null

        ChaoBiaoBean mChaoBiaoBean = newInfo.mChaoBiaoBean;//获取抄表信息

        MyZuKeBean zuKeBean = newInfo.mZuKeBean;//获取承租人信息

        MyHeTongBean myHeTongBean = newInfo.myHeTongBean;//获取合同信息

        MyWuYeBean myWuYeBean = newInfo.myWuYeBean;//获取交割单实体                 否则为null

        // A later put with the same key replaces the earlier value in this map, which matters for
        // "houseUser" and "chengzu" below.
        JSONObject requestParams = new JSONObject();
        requestParams.put("gcid", UserUtil.getGcid());
        requestParams.put("oldChengzuId", oldInfo.chengZuId);                //旧房合同id
        List<FyTuizuSZInfo> tuizuList = oldInfo.tuizuList;
        if (tuizuList != null) {
            requestParams.put("balanceSheetList", tuizuList);//退押金账单信息
        }

        if (oldInfo.pactInfo != null) {
            // The settling tenant id is sent only when the old contract info is present.
            requestParams.put("quitRentPersonId", oldInfo.pactInfo.getQuitRentPersonId()); //退租人ID
        }
        // Settlement date, remark and photos come from the old summary as they are; "tuizuType" is
        // fixed at "1".
        requestParams.put("tuiOrWeiDate", oldInfo.selectDate);   //退租日期
        requestParams.put("tuiOrWeiRemark", oldInfo.desc);       //退租备注
        requestParams.put("tuizuType", "1");
        requestParams.put("oldPicList", oldInfo.tuiZuPicList);             //退租照片


        requestParams.put("oldHouseDelivery", oldInfo.myWuYeBean);              //旧房交割单
        requestParams.put("oldDeliverPicList", oldInfo.deliveryPicList);             //旧房交割单照片

        requestParams.put("chengzu", myHeTongBean);           //新合同信息
        // zuKeBean and myHeTongBean are dereferenced here and below without checks, so submitting
        // needs both beans in the new summary.
        requestParams.put("isElectron", zuKeBean.getIsElectron());             //是否为电子合同


        requestParams.put("houseId", newInfo.houseId);                       //房间id

        requestParams.put("cotenantList", zuKeBean.getList_SharerBean());   //共同租住人集合

        requestParams.put("houseUser", zuKeBean);                  //一般用作用户信息
        requestParams.put("fuZeRenList", myHeTongBean.getList_PrincipalBeen());            //负责人列表
        requestParams.put("picList", zuKeBean.getPicList());

        //交割单对象里面的东西
        if (myWuYeJiaoGeBean != null && mChaoBiaoBean != null) {
            // Copies the four meter readings into the delivery note so it is sent with them; the
            // same readings also go into the contract object further down.
            myWuYeJiaoGeBean.setElectricMeterRead(mChaoBiaoBean.getElectricMeterRead());
            myWuYeJiaoGeBean.setWaterMeterRead(mChaoBiaoBean.getWaterMeterRead());
            myWuYeJiaoGeBean.setHotWaterMeterRead(mChaoBiaoBean.getHotWaterMeterRead());
            myWuYeJiaoGeBean.setGasMeterRead(mChaoBiaoBean.getGasMeterRead());

            requestParams.put("houseDelivery", myWuYeJiaoGeBean);              //交割单
        }

        // Delivery photos are sent only when the new delivery bean has a list.
        if (myWuYeBean != null && myWuYeBean.getDeliveryPicList() != null) {
            requestParams.put("deliveryPicList", myWuYeBean.getDeliveryPicList());         // 物业交割单的交割单图片
        }

        if (myHeTongBean != null && myHeTongBean.getSzList() != null) {
            requestParams.put("tableBalanceSheetList", myHeTongBean.getSzList());         // 新签约账单
        }

        // Maps the advance-days choice: type "1" sends days type "0" with getH_qiqian, type "2"
        // sends "1" with getH_guding, and any other value sends neither key.
        String tiqianType = myHeTongBean.getTiqianType();
        //提前天数
        if ("1".equals(tiqianType)) {
            requestParams.put("prepaymentDaysType", "0");//提前天数类型
            requestParams.put("prepaymentDays", myHeTongBean.getH_qiqian());//提前天数

        } else if ("2".equals(tiqianType)) {
            requestParams.put("prepaymentDaysType", "1");//提前天数类型
            requestParams.put("prepaymentDays", myHeTongBean.getH_guding());//提前天数
        }

        //承租人
        JSONObject houseUser = new JSONObject();
        // Builds the tenant object that replaces the "houseUser" entry put from zuKeBean above.
        houseUser.put("nickname", zuKeBean.getZ_Name());                  //租客姓名
        // Sex "女" sends gender "0" and "男" sends "1", on the top-level request rather than inside
        // houseUser; any other value sends no gender.
        String z_Sex = zuKeBean.getZ_Sex();
        //获取性别
        if ("女".equals(z_Sex)) {
            requestParams.put("gender", "0");//租客性别
        } else if ("男".equals(z_Sex)) {
            requestParams.put("gender", "1");//租客性别
        }
        houseUser.put("phone", zuKeBean.getZ_PhoneNumber());              //租客电话
        houseUser.put("sfzNo", zuKeBean.getZ_IdCard());                   //租客身份证号码
        houseUser.put("certificateType", zuKeBean.getZ_zjType());         //租客证件类型
        houseUser.put("cardNo", zuKeBean.getZ_credit_Card_Numbers());     //租客银行卡号
        houseUser.put("cardType", zuKeBean.getZ_to_The_Bank());           //租客银行
        houseUser.put("cardTypeZhihang", zuKeBean.getZ_subbranch_Bank()); //租客支行
        houseUser.put("email", zuKeBean.getZ_lianxi_em());                //邮件
        houseUser.put("homeAddress", zuKeBean.getZ_lianxi_addres());      //租客联系地址
        houseUser.put("emergencyPeo", zuKeBean.getZ_emergency_Name());    //紧急联系人
        houseUser.put("emergencyPeoPhone", zuKeBean.getZ_emergency_PhoneNumber());                //紧急联系人电话
        houseUser.put("channelSourceId", zuKeBean.getZ_qudao_laiyuanId());//渠道来源
        houseUser.put("gcid", UserUtil.getGcid());
        houseUser.put("type", "2");
        requestParams.put("houseUser", houseUser);


        // Contract object built field by field from the contract and tenant beans; it replaces the
        // bean stored under "chengzu" earlier.
        JSONObject jsonObject = new JSONObject();
        //合同对象 信息插入
        jsonObject.put("chengjiaoTypeId", myHeTongBean.getH_chengjiao());   //成交类型
        jsonObject.put("jiage", myHeTongBean.getH_zujin());                 //租金
        jsonObject.put("no", myHeTongBean.getH_bianhao());                  //编号
        jsonObject.put("houseId", newInfo.houseId);                         //房间ID
        jsonObject.put("startTime", myHeTongBean.getH_start_time());        //起始时间
        jsonObject.put("endTime", myHeTongBean.getH_end_time());            //结束时间

        jsonObject.put("buchongRemark", myHeTongBean.getBuchongRemark());            //补充备注


        // Must be non-null, since indexOf is called on it directly.
        String time = myHeTongBean.getQianyue_time();                       //合同签约时间
        // Keeps only the part before the first space, so a value shaped like "A B" becomes "A";
        // with no space, or a space at index 0, the whole string is kept.
        int spaceIndex = time.indexOf(" ");
        if (spaceIndex > 0) {
            time = time.substring(0, spaceIndex);
        }
        jsonObject.put("time", time);                              //合同签约时间
        jsonObject.put("yaJin", myHeTongBean.getH_yajin());                 //押金
        jsonObject.put("zhifuTypeId", myHeTongBean.getH_fukuanfangshiId()); //支付方式
        jsonObject.put("tiqianDays", myHeTongBean.getH_qiqian());           //提前天数
        jsonObject.put("tiqianType", myHeTongBean.getTiqianType());           //提前天数类型
        jsonObject.put("gcid", UserUtil.getGcid());
        jsonObject.put("isElectron", zuKeBean.getIsElectron());             //是否为电子合同
        jsonObject.put("contractAuditStatus", "0");                         //合同审核状态
        jsonObject.put("otherFeeData", myHeTongBean.getList_CostBeen());

        //电子合同模板
        jsonObject.put("electronicTemplateId", zuKeBean.getElectronicTemplateId());

        // Meter readings are included only when a reading bean exists.
        if (mChaoBiaoBean != null) {
            jsonObject.put("electricMeterRead", mChaoBiaoBean.getElectricMeterRead());
            jsonObject.put("waterMeterRead", mChaoBiaoBean.getWaterMeterRead());
            jsonObject.put("hotWaterMeterRead", mChaoBiaoBean.getHotWaterMeterRead());
            jsonObject.put("gasMeterRead", mChaoBiaoBean.getGasMeterRead());
        }

        requestParams.put("chengzu", jsonObject);

        //url
        String url = ApiUrls.EXCHANGE_HOUSE_SUBMIT;
        AbHttpManager.getInstance().post(ExchangeHouseBillActivity.this, url, requestParams, true, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("Tag----", "预览合同:" + s);
                Intent intent = new Intent();
                MyZuKeBean bean = zuKeBean;
                // The electronic-contract flag becomes the success page's "tag", which decides
                // whether it offers to push the contract; an empty flag sends no tag.
                if (bean != null && StringUtil.isNotEmpty(bean.getIsElectron())) {
                    intent.putExtra("tag", zuKeBean.getIsElectron());
                }
                // If the response cannot be parsed or lacks a result, the success page opens
                // without a contract id.
                try {
                    Gson gson = new Gson();
                    QianYueSuccessBean successBean = gson.fromJson(s, QianYueSuccessBean.class);
                    intent.putExtra("chengZuId", successBean.getResult().getChengZuId());
                } catch (Exception e) {

                }
                intent.setClass(context, EstablishSuccessedActivity.class);
                startActivity(intent);
                // Finishing right away removes this page from the back stack, so back on the
                // success page does not return here.
                finish();
            }

            @Override
            public void onFailure(String error) {
                // Re-enables the button so the user can retry, unless the page is already closing.
                if (isFinishing()) {
                    return;
                }
                nextButton.setEnabled(true);
            }
        });
    }

    @Override
    protected void initOnClickListener() {
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("账务对比");
    }

    @Override
    protected void initData() {
        // The extras bundle and both summaries are required; a missing one throws on first use
        // below.
        Bundle bundle = getIntent().getExtras();

        oldSumInfo = bundle.getParcelable("exchangeHouseOldSumInfo");
        newSumInfo = bundle.getParcelable("exchangeHouseNewSumInfo");

        //1.获取旧房名称
        oldNameView.setText(oldSumInfo.address);
        //1.1 获取旧房合同时间及租客信息
        PactInfo pactInfo = oldSumInfo.pactInfo;
        // Old contract dates and tenant are shown only when contract info came with the summary.
        if (pactInfo != null) {
            oldTimeView.setText(PactUtils.splicTime(pactInfo.getStartTime(), pactInfo.getEndTime(), "."));

            // Joined as "name/phone"; a missing name leaves only the phone, and a missing phone
            // leaves "name/".
            StringBuilder nameAndPhone = Utils.getThreadSafeStringBuilder();
            if (pactInfo.getZukeName() != null) {
                nameAndPhone.append(pactInfo.getZukeName());
                nameAndPhone.append("/");
            }
            if (pactInfo.getZukePhone() != null) {
                nameAndPhone.append(pactInfo.getZukePhone());
            }

            oldPhoneView.setText(nameAndPhone.toString());
        }
        //2.获取新房名称
        newNameView.setText(newSumInfo.address);
        //2.1 获取新房时间
        MyHeTongBean myHeTongBean = newSumInfo.myHeTongBean;
        // Without a contract bean the new period is left unset.
        if (myHeTongBean != null) {
            String startTime = myHeTongBean.getH_start_time();
            String endTime = myHeTongBean.getH_end_time();
            newTimeView.setText(PactUtils.splicTime(startTime, endTime, "."));
        }
        //2.2 获取新房租客信息
        StringBuilder nameAndPhone = Utils.getThreadSafeStringBuilder();
        MyZuKeBean mZuKeBean = newSumInfo.mZuKeBean;
        // Uses the same "name/phone" joining as the old tenant above.
        if (mZuKeBean != null) {
            if (mZuKeBean.getZ_Name() != null) {
                nameAndPhone.append(mZuKeBean.getZ_Name());
                nameAndPhone.append("/");
            }
            if (mZuKeBean.getZ_PhoneNumber() != null) {
                nameAndPhone.append(mZuKeBean.getZ_PhoneNumber());
            }
            newPhoneView.setText(nameAndPhone.toString());
        }

        //3.设置按钮灰化
        nextButton.setEnabled(false);
        //4. 加载退租账单和新签约账单
        loadRefundBill();

    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the page, same as the previous button.
        finish();
    }

    /**
     * This pairs with the register call in initView, so the bus does not keep a reference to
     * the closed page.
     */
    @Override
    public void onDestroy() {         //断开事件总线
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
