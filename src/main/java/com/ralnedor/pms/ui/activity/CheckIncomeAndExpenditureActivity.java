/*
 * Shows and edits the bill list for a lease before it is sent, applies a house deposit against
 * bills, and posts the assembled contract to the server. initData reads the contract, tenant and
 * property beans from the intent, builds one contract entry, and issues the deposit and
 * bill-calculation requests; whichever success callback runs second enables the confirm button.
 * souZiList is the list the adapter shows, and edit paths end in buildSzList, which copies it into
 * heTongBean as the bill data the submit requests send. dispatchSubmit routes by signType to
 * ExchangeHouseBillActivity, submitContract or submitOrPreview.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.ChaoBiaoBean;
import com.ralnedor.pms.bean.CheckIncomeAndExpenditureBean;
import com.ralnedor.pms.bean.DiscountBean;
import com.ralnedor.pms.bean.ExchangeHouseNewSumInfo;
import com.ralnedor.pms.bean.ExchangeHouseOldSumInfo;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MySouZiHeTongBean;
import com.ralnedor.pms.bean.MySzListInfoBean;
import com.ralnedor.pms.bean.MyWuYeBean;
import com.ralnedor.pms.bean.MyWuYeJiaoGeBean;
import com.ralnedor.pms.bean.MyZuKeBean;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.QianYueSuccessBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.SouZi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.SouZiActionListener;
import com.ralnedor.pms.event.ContractSignedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.adapter.IncomeExpenditureAdapter;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buttons are handled in onClick, row taps in onItemClick, and per-bill actions in souZiListener,
 * which the adapter receives in initData; row and bill actions edit souZiList, and the buttons
 * reload or submit it.
 */
public class CheckIncomeAndExpenditureActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    /**
     * Holds the one contract entry that initData builds from heTongBean; loadBills and both submit
     * paths send it as heTongList.
     */
    private List<MySouZiHeTongBean> contractList = new ArrayList<>();
    /**
     * Refilled by dispatchSubmit with the tenant's pictures followed by the contract's, and sent
     * as picList.
     */
    private ArrayList<PicUrl> picUrls = new ArrayList<>();
    private String houseId;
    private String houseAddress;
    private PactInfo pactInfo;
    private MyHeTongBean heTongBean;
    private MyZuKeBean zuKeBean;
    private MyWuYeBean wuYeBean;
    private PersonInfo personInfo;
    private ExchangeHouseOldSumInfo exchangeHouseOldSumInfo;
    private ChaoBiaoBean chaoBiaoBean;
    private MyWuYeJiaoGeBean wuYeJiaoGeBean;
    /**
     * Chooses the submit route: 1003 opens ExchangeHouseBillActivity, 1001 calls submitContract,
     * 1002 makes submitOrPreview use RENEW_SIGN_CONTRACT, and any other value, including the
     * default 1000, uses SIGN_CONTRACT or PREVIEW_CONTRACT.
     */
    private int signType;
    /**
     * The list the adapter shows: it is passed to the adapter's constructor and, after each
     * recalculation, cleared, refilled and passed to setNewData, so this field and the adapter
     * keep using the same object.
     */
    private ArrayList<SouZi> souZiList = new ArrayList<>();

    private TextView moneyText;
    private TextView nameText;
    private TextView phoneText;
    private LinearLayout earnestLayout;
    private ImageView selectImage;
    /**
     * Flips between "0" and "1" when the select image is tapped, and is sent as ifMerge with every
     * bill calculation and submit request.
     */
    private String mergeFlag = "0";
    /**
     * Reassigned to a new list for each bill that carries discount JSON in parseDiscounts, so
     * after a parse it refers to the last such bill's discounts.
     */
    private List<DiscountBean> discountList = null;
    /**
     * Shared with the adapter: it holds the deposit amount still available for deduction, the
     * deposit record id sent as shoudingId, the position of the row opened for editing, and the
     * period-1 rent bill's end date and amount from the first calculation.
     */
    private CheckIncomeAndExpenditureBean incomeBean;
    private IncomeExpenditureAdapter adapter;
    /**
     * Set by the deposit and bill success callbacks; the confirm button is enabled only by a
     * callback that finds the other flag already true, and a failed request leaves its flag false.
     */
    private boolean depositLoaded = false;
    private boolean billsLoaded = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by every way of opening the edit screen for a result. Delete and
        // modify remove at incomeBean.getPosition(), so that position must still point at the bill
        // that was opened for editing.
        if (data != null && requestCode == 1 && resultCode == RESULT_OK) {//添加或修改账单
            // The edit screen returns either one bill under "souzi" or several under "souziList",
            // plus flags saying whether the row at incomeBean's position was deleted or modified;
            // with neither flag the result is treated as a new bill.
            boolean isModify = data.getBooleanExtra("isModify", false);
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            SouZi souZi = data.getParcelableExtra("souzi");
            if (souZi != null) {
                if (isDelete) {
                    souZiList.remove(incomeBean.getPosition());
                    adapter.notifyDataSetChanged();
                } else {
                    if (isModify) {
                        souZiList.remove(incomeBean.getPosition());
                        // The replacement goes back in at the same index, so row order is kept.
                        souZiList.add(incomeBean.getPosition(), souZi);
                        adapter.notifyDataSetChanged();

                        // A period-1 rent bill whose end date now differs from the first
                        // calculation shifts every later period, so the whole list is recalculated
                        // and loadBills sends the new end date as fristBillEndDate; an edit that
                        // keeps the first-calculated end date does not reload.
                        String endDate = incomeBean.getFirstIncomeEndDate();
                        if ("租金".equals(souZi.getFeiYongTypeKey())
                                && !TextUtils.isEmpty(endDate)
                                && !endDate.equals(souZi.getBqEndDate())
                                && "1".equals(souZi.getBqCount())) {
                            // On success loadBills replaces the whole list with the server's
                            // result, so this local replacement is shown only until that response
                            // arrives.
                            loadBills();
                        }
                    } else {
                        // A new single bill is appended to the end of the list.
                        souZiList.add(souZi);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                boolean loadBill = false;
                // With a list and isModify, the edited row is removed and the returned bills are
                // appended at the end rather than inserted at its position; without isModify they
                // are only appended, and an empty or absent list changes nothing.
                List<SouZi> mSouZiList = data.getParcelableArrayListExtra("souziList");
                if (mSouZiList != null && mSouZiList.size() > 0) {
                    if (isModify) {
                        souZiList.remove(incomeBean.getPosition());
                    }

                    String endDate = incomeBean.getFirstIncomeEndDate();
                    for (SouZi mSouZi : mSouZiList) {
                        souZiList.add(mSouZi);
                        // One returned bill passing the same period-1 rent test is enough; the
                        // recalculation runs once, after the loop.
                        if ("租金".equals(mSouZi.getFeiYongTypeKey())
                                && !TextUtils.isEmpty(endDate)
                                && !endDate.equals(mSouZi.getBqEndDate())
                                && "1".equals(mSouZi.getBqCount())) {
                            loadBill = true;
                        }
                    }

                    if (loadBill) {
                        loadBills();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // Runs after every successful result for request code 1, even one that changed
            // nothing, so heTongBean's bill data matches souZiList.
            buildSzList();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Tag "1" means submit; dispatchSubmit passes it on to submitOrPreview unless signType
            // routes elsewhere.
            case R.id.bt_ac_queren:
                dispatchSubmit("1");
                break;
            case R.id.btn_ac_preview:
                // A contract with isElectron "2" only shows a toast; any other value, or no tenant
                // bean, requests a preview with tag "2".
                if (zuKeBean != null && StringUtil.isNotEmpty(zuKeBean.getIsElectron())) {
                    if ("2".equals(zuKeBean.getIsElectron())) {
                        showToast("纸质合同不提供预览");
                        return;
                    }

                    dispatchSubmit("2");
                } else {
                    dispatchSubmit("2");
                }

                break;
            case R.id.iv_ac_select:
                // The merge flag changes how the server splits bills, so the list is recalculated
                // with the new ifMerge; deposit deducted on the old bills is returned in loadBills
                // before they are replaced.
                if (mergeFlag.equals("0")) {
                    mergeFlag = "1";
                    selectImage.setImageResource(R.drawable.cb_yeschecked);
                } else if (mergeFlag.equals("1")) {
                    mergeFlag = "0";
                    selectImage.setImageResource(R.drawable.cb_nochecked);
                }
                loadBills();
                refreshHead();
                break;
            case R.id.iv_tfour_back://返回
                finish();
                break;
            case R.id.tv_ac_addfeiyong://添加账单
                // No "souzi" extra is passed, so the edit screen starts empty and its result is
                // handled as a new bill unless it sets isModify.
                intent = new Intent(this, AddIncomeAndExpenditureTSActivity.class);
                if (pactInfo != null) {
                    intent.putExtra("chengZuId", pactInfo.getId());
                }
                startActivityForResult(intent, 1);
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A ContractSignedEvent, delivered on the main thread, closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianyueUpDateEventBus(ContractSignedEvent contractSignedEvent) {
        finish();
    }
    /**
     * Receives per-bill actions from IncomeExpenditureAdapter. Item type "1" marks a bill with no
     * deposit deduction and "2" one with a deduction; the selection handler moves a bill between
     * the two.
     */
    private SouZiActionListener souZiListener = new SouZiActionListener() {


        @Override
        public void onSouZiSelected(SouZi mSouZi) {
            try {
                if ("1".equals(mSouZi.getItemType())) {

                    // Deducts as much of the bill as the available deposit covers. Example: 800
                    // available against a 1000 bill leaves the bill at 200, 800 deducted and 0
                    // available; 1500 available leaves 500 available, the bill at 0 and 1000
                    // deducted. A non-numeric bqMonthMoney makes parseFloat throw before anything
                    // changes, and the empty catch leaves the bill as it was.
                    float bqMonthMoneyFloat = Float.parseFloat(mSouZi.getBqMonthMoney());
                    if (incomeBean.getMoney() > bqMonthMoneyFloat) {//可抵扣金额大
                        //可抵扣余额
                        incomeBean.setMoney(incomeBean.getMoney() - bqMonthMoneyFloat);
                        mSouZi.setDeductibleYes(String.valueOf(bqMonthMoneyFloat));
                        mSouZi.setBqMonthMoney("0");
                    } else if (incomeBean.getMoney() < bqMonthMoneyFloat) {
                        mSouZi.setBqMonthMoney(String.valueOf(bqMonthMoneyFloat - incomeBean.getMoney()));
                        mSouZi.setDeductibleYes(String.valueOf(incomeBean.getMoney()));
                        incomeBean.setMoney(0.0f);
                    } else if (incomeBean.getMoney() == bqMonthMoneyFloat) {
                        incomeBean.setMoney(0.0f);
                        mSouZi.setDeductibleYes(String.valueOf(bqMonthMoneyFloat));
                        mSouZi.setBqMonthMoney("0");
                    }
                    // Type "2" sends the next tap on this bill to the undo branch below, and makes
                    // buildSzList add the deduction note.
                    mSouZi.setItemType("2");

                    incomeBean.getMoneyText().setText(incomeBean.getMoney() + " 元");

                    // buildSzList sends this as isIncludeDJ; bills without it are sent with "0".
                    mSouZi.setIsIncludeDJ("1");
                    adapter.notifyDataSetChanged();
                } else if ("2".equals(mSouZi.getItemType())) {
                    // Undoes a deduction. The deducted amount (deductibleYes) is added back to the
                    // available deposit.
                    // Example: 0 available, 500 remaining and 500 deducted gives 500 available,
                    // and the bill is restored to 1000. A fully covered bill (remaining 0) adds
                    // back the same way: 500 + 1000 gives 1500.
                    mSouZi.setItemType("1");

                    incomeBean.setMoney(incomeBean.getMoney() + Float.parseFloat(mSouZi.getDeductibleYes()));

                    mSouZi.setBqMonthMoney(String.valueOf(Float.parseFloat(mSouZi.getDeductibleYes()) + Float.parseFloat(mSouZi.getBqMonthMoney())));
                    // With these cleared, buildSzList sends no usedDeposit for the bill and falls
                    // back to isIncludeDJ "0".
                    mSouZi.setDeductibleYes(null);
                    mSouZi.setIsIncludeDJ(null);

                    incomeBean.getMoneyText().setText(incomeBean.getMoney() + " 元");
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }

        // Opens the edit screen for this bill under request code 1, so an edited or deleted result
        // comes back through onActivityResult.
        @Override
        public void onSouZiDeleted(SouZi mSouZi) {
            //打开账单进行修改或删除
            Intent intentSouZi = new Intent(CheckIncomeAndExpenditureActivity.this.context, AddIncomeAndExpenditureTSActivity.class);
            intentSouZi.putExtra("souzi", mSouZi);
            if (pactInfo != null) {
                intentSouZi.putExtra("chengZuId", pactInfo.getId());
            }
            CheckIncomeAndExpenditureActivity.this.startActivityForResult(intentSouZi, 1);
        }

        // Merges a bill with its neighbouring period. The scan finds, among type "1" bills, the
        // last one with period count "1" and the last one with any period count, and counts type
        // "1" bills that have a count; only the tapped bill's period count picks a branch. A bill
        // that is neither first nor last matches no branch, and the list is only refreshed.
        @Override
        public void onSouZiEdited(SouZi mSouZi) {
            //合并相邻周期的账单
            int size = souZiList.size();
            int firstSouZiIndex = -1;
            int lastSouZiIndex = -1;
            int feiYongCount = 0;

            for (int i = 0; i < size; i++) {
                SouZi temp = souZiList.get(i);
                if (StringUtil.isNotEmpty(temp.getType())) {
                    if ("1".equals(temp.getType())) {
                        if ("1".equals(temp.getBqCount())) {
                            firstSouZiIndex = i;
                        }
                        if (!TextUtils.isEmpty(temp.getBqCount())) {
                            lastSouZiIndex = i;
                            feiYongCount++;
                        }
                    }
                }
            }
            SouZi firstSouZi = souZiList.get(firstSouZiIndex);
            SouZi lastSouZi = souZiList.get(lastSouZiIndex);

            SouZi target = null;
            // A merge removes one period, so descriptions are rebuilt with a total one lower.
            // Example: four numbered bills give feiYongCount 4, and every description is rewritten
            // with total 3.
            int mergedFeiYongCount = feiYongCount - 1;
            // First-period merge: the period-2 bill's amount and end date are folded into the
            // first bill, every other numbered bill moves down one period, and the period-2 bill
            // is removed. Example: periods 1 to 4 at 1000 each leave period 1 at 2000 ending where
            // period 2 ended, with old periods 3 and 4 renumbered 2 and 3.
            if (mSouZi.getBqCount().equals(firstSouZi.getBqCount())) {//合并账单
                int count = Integer.valueOf(mSouZi.getBqCount()) + 1;
                for (int i = 0; i < size; i++) {
                    if (i >= souZiList.size()) {
                        break;
                    }
                    SouZi zhangdan = souZiList.get(i);
                    if ("1".equals(zhangdan.getType())) {
                        if (String.valueOf(count).equals(zhangdan.getBqCount())) {//找到此账单下个周期的账单,合并到此账单
                            float money = Float.valueOf(firstSouZi.getBqMonthMoney());
                            float zhangdanMonthoney = Float.valueOf(zhangdan.getBqMonthMoney());
                            target = firstSouZi;
                            target.setBqEndDate(zhangdan.getBqEndDate());
                            target.setBqMonthMoney(String.valueOf((money + zhangdanMonthoney)));
                            target.setType("1");
                            target.setFeiYongDesc(CheckIncomeAndExpenditureActivity.this.getString(R.string.expenses_description, 1, mergedFeiYongCount));
                            target.setScatteredCycleFlag("");

                            // This loop also renumbers the period-2 bill at index i to 1 just
                            // before it is removed; the first bill is skipped because its count is
                            // "1".
                            for (int index = 0; index < size; index++) {
                                SouZi temp = souZiList.get(index);
                                if ("1".equals(temp.getType())) {
                                    if (!TextUtils.isEmpty(temp.getBqCount()) && !"1".equals(temp.getBqCount())) {
                                        int currentPeriod = Integer.parseInt(temp.getBqCount());
                                        currentPeriod = currentPeriod - 1;
                                        temp.setBqCount(String.valueOf(currentPeriod));
                                        temp.setFeiYongDesc(
                                                CheckIncomeAndExpenditureActivity.this.getString(
                                                        R.string.expenses_description,
                                                        currentPeriod,
                                                        mergedFeiYongCount)
                                        );
                                    }
                                }
                            }
                            souZiList.remove(i);
                            break;
                        }
                    }
                }
            } else if (mSouZi.getBqCount().equals(lastSouZi.getBqCount())) {//合并账单
                int count = Integer.parseInt(mSouZi.getBqCount()) - 1;
                for (int i = size - 1; i >= 0; i--) {
                    SouZi zhangdan = souZiList.get(i);
                    if ("1".equals(zhangdan.getType())) {
                        if (String.valueOf(count).equals(zhangdan.getBqCount())) {//上一个周期的账单,合并到此账单
                            zhangdan.setBqEndDate(lastSouZi.getBqEndDate());
                            zhangdan.setBqMonthMoney(
                                    String.valueOf((
                                            Float.parseFloat(lastSouZi.getBqMonthMoney())
                                                    + Float.parseFloat(zhangdan.getBqMonthMoney())
                                    ))
                            );
                            zhangdan.setType("1");
                            zhangdan.setFeiYongDesc(CheckIncomeAndExpenditureActivity.this.getString(R.string.expenses_description, count, mergedFeiYongCount));
                            zhangdan.setScatteredCycleFlag("");

                            target = zhangdan;

                            // Only descriptions change here: period numbers stay as they are and
                            // are rewritten with the reduced total, while the merged bill got its
                            // description above.
                            for (int ix = 0; ix < size; ix++) {
                                SouZi temp = souZiList.get(ix);
                                if ("1".equals(temp.getType())) {
                                    if (!TextUtils.isEmpty(temp.getBqCount()) && !target.getBqCount().equals(temp.getBqCount())) {
                                        int currentPeriod = Integer.parseInt(temp.getBqCount());
                                        temp.setFeiYongDesc(
                                                CheckIncomeAndExpenditureActivity.this.getString(
                                                        R.string.expenses_description,
                                                        currentPeriod,
                                                        mergedFeiYongCount)
                                        );
                                    }
                                }
                            }
                            souZiList.remove(lastSouZiIndex);
                            break;
                        }
                    }
                }
            }

            // Both branches and the no-match case end here, so the adapter and heTongBean's bill
            // data are refreshed after every call.
            adapter.notifyDataSetChanged();
            buildSzList();
        }

        // Asks for confirmation before removing the row at itemIndex from the adapter's data;
        // buildSzList is not called here, so heTongBean's bill data is brought up to date at the
        // next buildSzList call, which dispatchSubmit makes before sending.
        @Override
        public void onIndexSelected(final int itemIndex) {
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage("确定要删除这条费用信息？");
            alertDialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    adapter.getData().remove(itemIndex);
                    adapter.notifyDataSetChanged();
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    };


    /**
     * Fetches the deposit recorded for houseId. On success it stores the amount (0 when the server
     * sends none), the deposit type and the record id, which the submit requests send as
     * shoudingId, and shows the deposit section only for a positive amount.
     */
    private void loadDepositInfo() {
        String url = ApiUrls.QUERY_HOUSE_DEPOSIT;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseId", houseId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(this, url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(final String response) {
                // The response can arrive after the user has left, so no views are touched once
                // the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject deposit = JSON.parseObject(response).getJSONObject("result");
                    incomeBean.setMoney(deposit.getFloat("money") == null ? 0 : deposit.getFloat("money"));
                    incomeBean.setDepositIndentType(deposit.getString("depositIndentType"));
                    incomeBean.setId(deposit.getString("id"));

                    if (0f < incomeBean.getMoney()) {
                        earnestLayout.setVisibility(View.VISIBLE);
                        moneyText.setText(incomeBean.getMoney() + " 元");
                        String dingjinName = deposit.getString("zukeName");
                        String dingjinPhone = deposit.getString("zukePhone");
                        nameText.setText(dingjinName);
                        phoneText.setText(dingjinPhone);
                        adapter.notifyDataSetChanged();
                        // For deposit type "1" the list header is replaced with an empty View.
                        if (incomeBean.getDepositIndentType().equals("1")) {
                            adapter.setHeaderView(new View(CheckIncomeAndExpenditureActivity.this.context));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set outside the try, so a response that fails to parse still counts as loaded
                // and can enable the confirm button.
                depositLoaded = true;
                if (billsLoaded) {
                    findView(R.id.bt_ac_queren).setEnabled(true);
                }
            }

            @Override
            public void onFailure(String error) {

            }

        });
    }

    /**
     * Asks the server to calculate the bill list from the contract dates, discounts, prepayment
     * rule, deposit, other fees, contract entry and merge flag, then replaces souZiList with the
     * result.
     */
    private void loadBills() {
        String url = ApiUrls.CALCULATE_BILLS;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beginDate", heTongBean.getH_start_time());
            jsonObject.put("endDate", heTongBean.getH_end_time());
            jsonObject.put("dids", heTongBean.getDiscountBeanList());
            jsonObject.put("houseId", houseId);
            if (StringUtil.isNotEmpty(heTongBean.getIsYbj())) {
                jsonObject.put("isYbj", heTongBean.getIsYbj());
            }

            // The prepayment rule is read from the h_shouzuri label: one label maps to type "0"
            // with the days-before value, the other to type "1" with the fixed day, and any other
            // text sends neither key.
            if (heTongBean.getH_shouzuri().equals("提前付款天数")) {
                jsonObject.put("prepaymentDaysType", "0");
                jsonObject.put("prepaymentDays", heTongBean.getH_qiqian());
            } else if (heTongBean.getH_shouzuri().equals("固定付款日期")) {
                jsonObject.put("prepaymentDaysType", "1");
                jsonObject.put("prepaymentDays", heTongBean.getH_guding());
            }
            jsonObject.put("yaJin", heTongBean.getH_yajin());
            jsonObject.put("qitaList", heTongBean.getList_CostBeen());
            jsonObject.put("heTongList", contractList);
            jsonObject.put("ifMerge", mergeFlag);
            // fristBillEndDate and fristBillAmount carry the user's edits to the period-1 rent
            // bill and are sent as empty strings when that bill is absent or still matches the
            // first calculation; on the first call souZiList is empty, so both keys are left out.
            if (souZiList.size() > 0) {
                SouZi first = null;
                for (SouZi souZi : souZiList) {
                    if ("1".equals(souZi.getType())
                            && "租金".equals(souZi.getFeiYongTypeKey())
                            && "1".equals(souZi.getBqCount())) {
                        first = souZi;
                        break;
                    }
                }
                if (first != null && !first.getBqEndDate().equals(incomeBean.getFirstIncomeEndDate())) {
                    jsonObject.put("fristBillEndDate", first.getBqEndDate());
                } else {
                    jsonObject.put("fristBillEndDate", "");
                }

                if (first != null && !first.getBqMonthMoney().equals(incomeBean.getFirstBqMonthMoney())) {
                    jsonObject.put("fristBillAmount", first.getBqMonthMoney());
                } else {
                    jsonObject.put("fristBillAmount", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {


            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
            }

            @Override
            public void onSuccess(final String response) {
                if (isFinishing()) {
                    return;
                }
                // The Gson TypeToken only supplies the generic type; fastjson does the parsing.
                Type type = new TypeToken<ResultArray<SouZi>>() {
                }.getType();
                List<SouZi> shouzhiList = ((ResultArray<SouZi>) JSON.parseObject(response, type)).getResultList();
                if (shouzhiList != null && shouzhiList.size() > 0) {

                    // The baseline for the period-1 checks is taken only when the list was empty
                    // before this response, so later recalculations compare against the first
                    // result rather than the latest.
                    if (souZiList.size() == 0) {
                        int size = shouzhiList.size();
                        SouZi bill;
                        int firstSouZiIndex = -1;
                        int lastSouZiIndex = -1;


                        for (int i = 0; i < size; i++) {
                            bill = shouzhiList.get(i);
                            if (StringUtil.isNotEmpty(bill.getType())) {
                                if (bill.getType().equals("1")) {
                                    if ("1".equals(bill.getBqCount())) {
                                        firstSouZiIndex = i;
                                    }
                                    if (!TextUtils.isEmpty(bill.getBqCount())) {
                                        lastSouZiIndex = i;
                                    }
                                }
                            }
                        }

                        if (firstSouZiIndex != -1) {
                            incomeBean.setFirstIncomeEndDate(shouzhiList.get(firstSouZiIndex).getBqEndDate());
                            incomeBean.setFirstBqMonthMoney(shouzhiList.get(firstSouZiIndex).getBqMonthMoney());
                        }

                        if (lastSouZiIndex != -1) {
                            incomeBean.setLastIncomeStartDate(shouzhiList.get(lastSouZiIndex).getBqBeginDate());
                        }
                    }

                    // Deposit already deducted on the bills about to be replaced goes back to the
                    // available amount, because the new bills carry no deduction. Example: 0
                    // available and two bills with 300 and 200 deducted give 500 available.
                    boolean depositRestored = false;
                    for (SouZi old : souZiList) {
                        if ("2".equals(old.getItemType()) && StringUtil.isNotEmpty(old.getDeductibleYes())) {
                            incomeBean.setMoney(incomeBean.getMoney() + Float.parseFloat(old.getDeductibleYes()));
                            depositRestored = true;
                        }
                    }
                    if (depositRestored) {
                        incomeBean.getMoneyText().setText(incomeBean.getMoney() + " 元");
                    }
                    souZiList.clear();
                    souZiList.addAll(shouzhiList);
                    // souZiList is refilled in place and handed back to the adapter, so the
                    // listener and the other methods keep working on the same list.
                    adapter.setNewData(souZiList);
                    updateEmptyState();
                    parseDiscounts();
                    buildSzList();
                }
                // An empty or missing result keeps the current list but still counts as loaded.
                CheckIncomeAndExpenditureActivity.this.hideLoading();
                billsLoaded = true;
                if (depositLoaded) {
                    findView(R.id.bt_ac_queren).setEnabled(true);

                }
            }
        });

    }

    /**
     * Turns each bill's tongJi JSON array into DiscountBean objects and attaches them to that bill
     * as badi, which buildSzList copies; bills without tongJi are left alone, each bill with
     * discounts gets its own new list, and an empty array attaches nothing.
     */
    private void parseDiscounts() {
        for (SouZi tempSouZi : souZiList) {
            if (StringUtil.isNotEmpty(tempSouZi.getTongJi())) {//显示折扣list
                discountList = new ArrayList<>();
                JSONArray jsonArray = JSON.parseArray(tempSouZi.getTongJi());
                for (int i = 0; i < jsonArray.size(); i++) {
                    DiscountBean bean = new DiscountBean();
                    JSONObject json = jsonArray.getJSONObject(i);
                    bean.setActiveName(json.getString("activeName"));
                    bean.setDiscountId(json.getString("discountId"));
                    bean.setIsDelete(json.getString("isDelete"));
                    bean.setMoney(json.getString("money"));
                    bean.setNumber(json.getString("number"));
                    discountList.add(bean);
                }
                if (jsonArray != null && jsonArray.size() > 0
                        && discountList != null && discountList.size() > 0) {
                    tempSouZi.setBadi(discountList);
                }
            }
        }
    }

    /**
     * Hides the confirm button while there are no bills; initData calls this before any request,
     * so the button stays hidden until a non-empty bill list arrives.
     */
    private void updateEmptyState() {
        if (souZiList == null || souZiList.size() == 0) {
            findView(R.id.bt_ac_queren).setVisibility(View.GONE);
        } else {
            findView(R.id.bt_ac_queren).setVisibility(View.VISIBLE);
        }

        Utils.listBackgroundVisible(souZiList.size(), findView(R.id.ll_rlv_background), "收支");
    }

    /**
     * Rebuilds heTongBean's bill data from souZiList, one MySzListInfoBean per bill in list order.
     * Empty source fields are left unset except isIncludeDJ, which defaults to "0", and a type or
     * amount that does not parse is skipped by the empty catches.
     */
    private void buildSzList() {
        List<MySzListInfoBean> list_Zhangs = new ArrayList<>();

        for (SouZi mySouZi : souZiList) {
            MySzListInfoBean zhangsInfoBean = new MySzListInfoBean();
            if (StringUtil.isNotEmpty(mySouZi.getIsIncludeDJ())) {
                zhangsInfoBean.setIsIncludeDJ(mySouZi.getIsIncludeDJ());
            } else {
                zhangsInfoBean.setIsIncludeDJ("0");
            }
            if (StringUtil.isNotEmpty(mySouZi.getDeductibleYes())) {
                zhangsInfoBean.setUsedDeposit(mySouZi.getDeductibleYes());
            }

            if (StringUtil.isNotEmpty(mySouZi.getFeiYongTypeId())) {
                zhangsInfoBean.setTypeId(mySouZi.getFeiYongTypeId());
            }

            if (StringUtil.isNotEmpty(mySouZi.getBqBeginDate())) {
                zhangsInfoBean.setBeginTime(mySouZi.getBqBeginDate());
            }
            if (StringUtil.isNotEmpty(mySouZi.getBqEndDate())) {
                zhangsInfoBean.setEndTime(mySouZi.getBqEndDate());
            }
            if (StringUtil.isNotEmpty(mySouZi.getBqBackPayDate())) {
                zhangsInfoBean.setPredictTime(mySouZi.getBqBackPayDate());
            }

            //描述
            if (StringUtil.isNotEmpty(mySouZi.getFeiYongDesc())) {
                zhangsInfoBean.setDesc(mySouZi.getFeiYongDesc());
            }

            // A deducted bill's description gets a note with its pre-deduction amount, rebuilt as
            // remaining plus deducted. Example: remaining 200 and deducted 800 give 1000 and 800
            // in the note.
            if ("2".equals(mySouZi.getItemType())) {
                String desc = zhangsInfoBean.getDesc();
                if (desc == null) {
                    desc = "";
                }
                try {
                    float bqMonthMoneyFloat = Float.parseFloat(mySouZi.getBqMonthMoney())
                            + Float.parseFloat(mySouZi.getDeductibleYes());
                    StringBuilder sb = Utils.getThreadSafeStringBuilder()
                            .append(desc)
                            .append("[原")
                            .append(mySouZi.getFeiYongTypeKey())
                            .append(StringUtil.formatMoneyString(bqMonthMoneyFloat))
                            .append("元，定金抵扣")
                            .append(StringUtil.formatMoneyString(mySouZi.getDeductibleYes()))
                            .append("元]");
                    zhangsInfoBean.setDesc(sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (StringUtil.isNotEmpty(mySouZi.getType())) {
                try {
                    zhangsInfoBean.setType(Integer.parseInt(mySouZi.getType()));
                } catch (Exception e) {
                }
            }
            if (StringUtil.isNotEmpty(mySouZi.getBqMonthMoney())) {
                try {
                    zhangsInfoBean.setMoney(Double.parseDouble(mySouZi.getBqMonthMoney()));
                } catch (Exception e) {
                }
            }
            if (mySouZi.getBadi() != null) {
                zhangsInfoBean.setBadi(mySouZi.getBadi());
            }
            list_Zhangs.add(zhangsInfoBean);// 账收支
        }

        // Replaces any earlier list, so each call reflects souZiList as it is now.
        heTongBean.setSzList(list_Zhangs);
    }

    /**
     * 提交修改后的合同
     */
    private void submitContract() {
        String url = "";
        JSONObject jsonObject = new JSONObject();

        try {

            // Used when signType is 1001. The payload matches submitOrPreview's and adds
            // xuChengzuId from pactInfo and the "id" extra from the launching intent.
            url = ApiUrls.UPDATE_CONTRACT;
            if (StringUtil.isNotEmpty(pactInfo.getXuChengzuId())) {
                jsonObject.put("xuChengzuId", pactInfo.getXuChengzuId());
            }

            // tiqianType "1" sends prepayment type "0" with the days-before value and "2" sends
            // type "1" with the fixed day; any other value sends only tiqianType and tiqianDays.
            String prepaymentDaysType = heTongBean.getTiqianType();
            jsonObject.put("tiqianType", prepaymentDaysType);
            jsonObject.put("tiqianDays", heTongBean.getH_qiqian());
            if ("1".equals(prepaymentDaysType)) {
                jsonObject.put("prepaymentDaysType", "0");
                jsonObject.put("prepaymentDays", heTongBean.getH_qiqian());
            } else if ("2".equals(prepaymentDaysType)) {
                jsonObject.put("prepaymentDaysType", "1");
                jsonObject.put("prepaymentDays", heTongBean.getH_guding());
            }

            jsonObject.put("beginDate", heTongBean.getH_start_time());
            jsonObject.put("endDate", heTongBean.getH_end_time());
            jsonObject.put("houseId", houseId);
            jsonObject.put("renterId", zuKeBean.getRenterId());
            jsonObject.put("guId", zuKeBean.getGuId());
            jsonObject.put("channelSourceId", zuKeBean.getZ_qudao_laiyuanId());
            jsonObject.put("isElectron", zuKeBean.getIsElectron());
            if ("1".equals(zuKeBean.getIsElectron())) {
                jsonObject.put("electronicTemplateId", zuKeBean.getElectronicTemplateId());
            }
            jsonObject.put("nickname", zuKeBean.getZ_Name());

            // Gender is sent only for the two recognised labels; any other value leaves the key
            // out.
            if ("女".equals(zuKeBean.getZ_Sex())) {
                jsonObject.put("gender", "0");
            } else if ("男".equals(zuKeBean.getZ_Sex())) {
                jsonObject.put("gender", "1");
            }

            if (StringUtil.isNotEmpty(incomeBean.getId())) {
                jsonObject.put("shoudingId", incomeBean.getId());
            }

            jsonObject.put("homeAddress", zuKeBean.getZ_lianxi_addres());
            jsonObject.put("urgentEmail", zuKeBean.getZ_lianxi_em());
            jsonObject.put("phone", zuKeBean.getZ_PhoneNumber());
            jsonObject.put("certificateType", zuKeBean.getZ_zjType());
            jsonObject.put("sfzNo", zuKeBean.getZ_IdCard());
            jsonObject.put("cardNo", zuKeBean.getZ_credit_Card_Numbers());
            jsonObject.put("cardType", zuKeBean.getZ_to_The_Bank());
            jsonObject.put("cardTypeZhihang", zuKeBean.getZ_subbranch_Bank());
            jsonObject.put("emergencyPeo", zuKeBean.getZ_emergency_Name());
            jsonObject.put("emergencyPeoPhone", zuKeBean.getZ_emergency_PhoneNumber());

            jsonObject.put("shouZhiList", heTongBean.getSzList());// 收支数据

            jsonObject.put("no", heTongBean.getH_bianhao());
            jsonObject.put("startTime", heTongBean.getH_start_time());
            jsonObject.put("endTime", heTongBean.getH_end_time());
            jsonObject.put("jiage", heTongBean.getH_zujin());
            jsonObject.put("yaJin", heTongBean.getH_yajin());
            jsonObject.put("chengjiaoTypeId", heTongBean.getH_chengjiao());
            jsonObject.put("chengjiaoTypeName", heTongBean.getH_chengjiaoname());
            jsonObject.put("zhifuTypeId", heTongBean.getH_fukuanfangshiId());
            jsonObject.put("chengjiaorenBumenId", heTongBean.getChengjiaobumenid());
            jsonObject.put("time", heTongBean.getQianyue_time());

            jsonObject.put("fuZeRenList",
                    heTongBean.getList_PrincipalBeen());

            if (StringUtil.isNotEmpty(heTongBean.getIsYbj())) {
                jsonObject.put("isYbj", heTongBean.getIsYbj());
            }
            jsonObject.put("buchongRemark",
                    heTongBean.getBuchongRemark());


            jsonObject.put("cotenantList", zuKeBean.getList_SharerBean());// 同住人

            // 图片
            jsonObject.put("picList", picUrls);

            // wuYeJiaoGeBean is made fresh by dispatchSubmit, which runs before this method, and
            // receives the four meter readings from chaoBiaoBean here before being sent as
            // houseDelivery.
            if (wuYeJiaoGeBean != null) {
                wuYeJiaoGeBean.setElectricMeterRead(chaoBiaoBean.getElectricMeterRead());
                wuYeJiaoGeBean.setWaterMeterRead(chaoBiaoBean.getWaterMeterRead());
                wuYeJiaoGeBean.setHotWaterMeterRead(chaoBiaoBean.getHotWaterMeterRead());
                wuYeJiaoGeBean.setGasMeterRead(chaoBiaoBean.getGasMeterRead());

                jsonObject.put("houseDelivery", wuYeJiaoGeBean);
            }

            if (wuYeBean != null && wuYeBean.getDeliveryPicList() != null) {
                jsonObject.put("deliveryPicList", wuYeBean.getDeliveryPicList());
            }

            jsonObject.put("dids",
                    heTongBean.getDiscountBeanList());

            jsonObject.put("otherFeeData", heTongBean.getList_CostBeen());

            jsonObject.put("heTongList", contractList);
            jsonObject.put("ifMerge", mergeFlag);

            Intent intent = this.getIntent();
            String houseStatus = intent.getStringExtra("houseStatus");
            String shoudingStatus = intent.getStringExtra("shoudingStatus");
            // shoudingStatus "1" is sent only when both launch extras are "1"; otherwise the key
            // is absent.
            if ("1".equals(houseStatus) && "1".equals(shoudingStatus)) {
                jsonObject.put("shoudingStatus", "1");
            }

            jsonObject.put("id", intent.getStringExtra("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.v("tag", "合同信息：" + jsonObject.toString());

        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.i("Tag----", "修改合同:" + response);
                // The success screen gets the contract type as tag and, when the response has a
                // result, its chengZuId; a missing result is caught and the screen opens without
                // it, after which this screen closes.
                QianYueSuccessBean bean = new Gson().fromJson(response, QianYueSuccessBean.class);
                Intent intent = new Intent();
                if (zuKeBean != null && StringUtil.isNotEmpty(zuKeBean.getIsElectron())) {
                    intent.putExtra("tag", zuKeBean.getIsElectron());
                }

                try {
                    intent.putExtra("chengZuId", bean.getResult().getChengZuId());
                } catch (Exception e) {
                }
                intent.setClass(context, EstablishSuccessedActivity.class);
                startActivity(intent);
                CheckIncomeAndExpenditureActivity.this.finish();
            }

            @Override
            public void onFailure(String error) {

            }


        });
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findView(R.id.tv_ac_addfeiyong).setOnClickListener(this);
        findView(R.id.bt_ac_queren).setOnClickListener(this);
        findView(R.id.btn_ac_preview).setOnClickListener(this);
        selectImage.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findView(R.id.v_tfour_status_bar));
        titleName.setText("核对收支");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this,
                R.layout.activity_check_income_and_expenditure, null));
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) findView(R.id.rv_rlv_recycler);
    }


    @Override
    protected void initData() {
        // The header views are found first so incomeBean can hold moneyText, through which the
        // deposit handlers update the shown amount.
        View headerView = LayoutInflater.from(context)
                .inflate(R.layout.layout_check_income_and_expenditure_head, null);
        findHeaderViews(headerView);

        incomeBean = new CheckIncomeAndExpenditureBean();
        incomeBean.setMoneyText(moneyText);

        Intent intent = getIntent();
        pactInfo = intent.getParcelableExtra("pactInfo");
        heTongBean = intent.getParcelableExtra("bean");
        zuKeBean = intent.getParcelableExtra("ZuKeBean");
        wuYeBean = intent.getParcelableExtra("Wy_bean");
        personInfo = intent.getParcelableExtra("PersonInfo");
        chaoBiaoBean = intent.getParcelableExtra("chaoBiaoBean");
        exchangeHouseOldSumInfo = intent.getParcelableExtra("exchangeHouseOldSumInfo");
        houseId = intent.getStringExtra("houseId");
        houseAddress = intent.getStringExtra("houseAddress");
        signType = intent.getIntExtra("signType", 1000);

        updateEmptyState();

        new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets incomeBean and souZiListener, so deposit deductions and bill actions
        // made in a row reach this activity's state.
        adapter = new IncomeExpenditureAdapter(context, incomeBean, souZiListener,
                R.layout.item_contract_income_and_expenditure, souZiList);
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);
        adapter.setOnItemClickListener(this);

        // Without a contract bean nothing is requested, so the bill list stays empty and the
        // confirm button hidden.
        if (heTongBean != null) {
            MySouZiHeTongBean contractEntry = new MySouZiHeTongBean();
            contractEntry.setMonthMoney(heTongBean.getH_zujin());
            contractEntry.setPayTypeId(heTongBean.getH_fukuanfangshiId());
            // Converts tiqianType to the server's prepayment type the same way the submit payloads
            // do.
            if (heTongBean.getTiqianType().equals("1")) {
                contractEntry.setPrepaymentDays(heTongBean.getH_qiqian());
                contractEntry.setPrepaymentDaysType("0");
            } else if (heTongBean.getTiqianType().equals("2")) {
                contractEntry.setPrepaymentDaysType("1");
                contractEntry.setPrepaymentDays(heTongBean.getH_guding());
            }

            contractEntry.setBeginDate(heTongBean.getH_start_time());
            contractEntry.setEndDate(heTongBean.getH_end_time());
            contractEntry.setYaJin(heTongBean.getH_yajin());
            contractEntry.setFeiYongTypeId("");
            contractList.add(contractEntry);

            // Both requests are issued together; whichever succeeds second enables the confirm
            // button.
            loadDepositInfo();
            loadBills();
            refreshHead();
        }
    }

    /**
     * Sends the contract either for signing (tag "1") or for a preview file (tag "2"), choosing
     * the URL by signType; the payload is built from the same beans as submitContract's.
     */
    private void submitOrPreview(String tag) {
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            if (signType == 1002) {
                if ("1".equals(tag)) {
                    url = ApiUrls.RENEW_SIGN_CONTRACT;
                    jsonObject.put("flag", "1");
                } else {
                    url = ApiUrls.PREVIEW_CONTRACT;
                }

                // The earlier contract's id comes from personInfo, and only for signType 1002.
                if (StringUtil.isNotEmpty(personInfo.getChengZuId())) {
                    jsonObject.put("xuChengzuId", personInfo.getChengZuId());
                }
            } else {
                url = "1".equals(tag) ? ApiUrls.SIGN_CONTRACT : ApiUrls.PREVIEW_CONTRACT;
            }

            String prepaymentDaysType = heTongBean.getTiqianType();
            jsonObject.put("tiqianType", prepaymentDaysType);
            jsonObject.put("tiqianDays", heTongBean.getH_qiqian());
            if ("1".equals(prepaymentDaysType)) {
                jsonObject.put("prepaymentDaysType", "0");
                jsonObject.put("prepaymentDays", heTongBean.getH_qiqian());
            } else if ("2".equals(prepaymentDaysType)) {
                jsonObject.put("prepaymentDaysType", "1");
                jsonObject.put("prepaymentDays", heTongBean.getH_guding());
            }

            jsonObject.put("beginDate", heTongBean.getH_start_time());
            jsonObject.put("endDate", heTongBean.getH_end_time());
            jsonObject.put("houseId", houseId);
            jsonObject.put("renterId", zuKeBean.getRenterId());
            jsonObject.put("guId", zuKeBean.getGuId());
            jsonObject.put("channelSourceId", zuKeBean.getZ_qudao_laiyuanId());
            jsonObject.put("isElectron", zuKeBean.getIsElectron());
            if ("1".equals(zuKeBean.getIsElectron())) {
                jsonObject.put("electronicTemplateId", zuKeBean.getElectronicTemplateId());
            }
            jsonObject.put("nickname", zuKeBean.getZ_Name());

            if ("女".equals(zuKeBean.getZ_Sex())) {
                jsonObject.put("gender", "0");
            } else if ("男".equals(zuKeBean.getZ_Sex())) {
                jsonObject.put("gender", "1");
            }

            if (StringUtil.isNotEmpty(incomeBean.getId())) {
                jsonObject.put("shoudingId", incomeBean.getId());
            }

            jsonObject.put("homeAddress", zuKeBean.getZ_lianxi_addres());
            jsonObject.put("urgentEmail", zuKeBean.getZ_lianxi_em());
            jsonObject.put("phone", zuKeBean.getZ_PhoneNumber());
            jsonObject.put("certificateType", zuKeBean.getZ_zjType());
            jsonObject.put("sfzNo", zuKeBean.getZ_IdCard());
            jsonObject.put("cardNo", zuKeBean.getZ_credit_Card_Numbers());
            jsonObject.put("cardType", zuKeBean.getZ_to_The_Bank());
            jsonObject.put("cardTypeZhihang", zuKeBean.getZ_subbranch_Bank());
            jsonObject.put("emergencyPeo", zuKeBean.getZ_emergency_Name());
            jsonObject.put("emergencyPeoPhone", zuKeBean.getZ_emergency_PhoneNumber());

            jsonObject.put("shouZhiList", heTongBean.getSzList());// 收支数据

            jsonObject.put("no", heTongBean.getH_bianhao());
            jsonObject.put("startTime", heTongBean.getH_start_time());
            jsonObject.put("endTime", heTongBean.getH_end_time());
            jsonObject.put("jiage", heTongBean.getH_zujin());
            jsonObject.put("yaJin", heTongBean.getH_yajin());
            jsonObject.put("chengjiaoTypeId", heTongBean.getH_chengjiao());
            jsonObject.put("chengjiaoTypeName", heTongBean.getH_chengjiaoname());
            jsonObject.put("zhifuTypeId", heTongBean.getH_fukuanfangshiId());
            jsonObject.put("chengjiaorenBumenId", heTongBean.getChengjiaobumenid());
            jsonObject.put("time", heTongBean.getQianyue_time());

            jsonObject.put("fuZeRenList",
                    heTongBean.getList_PrincipalBeen());

            if (StringUtil.isNotEmpty(heTongBean.getIsYbj())) {
                jsonObject.put("isYbj", heTongBean.getIsYbj());
            }
            jsonObject.put("buchongRemark",
                    heTongBean.getBuchongRemark());


            jsonObject.put("cotenantList", zuKeBean.getList_SharerBean());// 同住人

            // 图片
            jsonObject.put("picList", picUrls);

            if (wuYeJiaoGeBean != null) {
                wuYeJiaoGeBean.setElectricMeterRead(chaoBiaoBean.getElectricMeterRead());
                wuYeJiaoGeBean.setWaterMeterRead(chaoBiaoBean.getWaterMeterRead());
                wuYeJiaoGeBean.setHotWaterMeterRead(chaoBiaoBean.getHotWaterMeterRead());
                wuYeJiaoGeBean.setGasMeterRead(chaoBiaoBean.getGasMeterRead());

                jsonObject.put("houseDelivery", wuYeJiaoGeBean);
            }

            if (wuYeBean != null && wuYeBean.getDeliveryPicList() != null) {
                jsonObject.put("deliveryPicList", wuYeBean.getDeliveryPicList());
            }

            jsonObject.put("dids",
                    heTongBean.getDiscountBeanList());

            jsonObject.put("otherFeeData", heTongBean.getList_CostBeen());

            jsonObject.put("heTongList", contractList);
            jsonObject.put("ifMerge", mergeFlag);

            Intent intent = getIntent();
            String houseStatus = intent.getExtras().getString("houseStatus");
            String shoudingStatus = intent.getExtras().getString("shoudingStatus");
            if ("1".equals(houseStatus) && "1".equals(shoudingStatus)) {
                jsonObject.put("shoudingStatus", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.v("tag", "合同信息：" + jsonObject.toString());

        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("Tag----", "预览合同:" + response);
                // Tag "1" opens the success screen and closes this one; tag "2" opens the file at
                // result.path in TenantContractPreviewActivity and keeps this screen open so the
                // user can still submit.
                if ("1".equals(tag)) {
                    Intent intent = new Intent();
                    if (zuKeBean != null && StringUtil.isNotEmpty(zuKeBean.getIsElectron())) {
                        intent.putExtra("tag", zuKeBean.getIsElectron());
                    }
                    try {
                        QianYueSuccessBean contractBean = new Gson().fromJson(response, QianYueSuccessBean.class);
                        intent.putExtra("chengZuId", contractBean.getResult().getChengZuId());
                    } catch (Exception e) {

                    }
                    intent.setClass(context, EstablishSuccessedActivity.class);
                    startActivity(intent);
                    CheckIncomeAndExpenditureActivity.this.finish();
                } else if ("2".equals(tag)) {
                    JSONObject previewResult = JSON.parseObject(response)
                            .getJSONObject("result");

                    if (previewResult != null && StringUtil.isNotEmpty(previewResult.getString("path"))) {
                        Intent intent = new Intent();
                        intent.putExtra("path", previewResult.getString("path"));
                        intent.setClass(context, TenantContractPreviewActivity.class);
                        startActivity(intent);
                    } else {
                        showToast("未获取到文件地址");
                    }
                }
            }


            @Override
            public void onFailure(String error) {

            }


        });
    }

    /**
     * All five views live in the list header inflated by initData, not in the activity layout, so
     * they are looked up on the header view.
     */
    private void findHeaderViews(View view) {
        selectImage = (ImageView) view.findViewById(R.id.iv_ac_select);
        moneyText = (TextView) view.findViewById(R.id.tv_acz_money);
        nameText = (TextView) view.findViewById(R.id.tv_acz_name);
        phoneText = (TextView) view.findViewById(R.id.tv_acz_phone);
        earnestLayout = (LinearLayout) view.findViewById(R.id.ll_acz_earnest);
    }

    public void hideLoading() {

    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key that BaseActivity routes here closes the screen without asking.
        finish();
    }

    /**
     * Opens the same edit screen for request code 1, so edits made from a row tap come back through
     * onActivityResult at the tapped bill's position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SouZi item = (SouZi) adapter.getData().get(position);
        Intent intent = new Intent(this, AddIncomeAndExpenditureTSActivity.class);
        intent.putExtra("souzi", item);
        if (pactInfo != null) {
            intent.putExtra("chengZuId", pactInfo.getId());
        }
        incomeBean.setPosition(position);
        startActivityForResult(intent, 1);
    }

    /**
     * buildSzList runs first so heTongBean's bill data reflects every edit, including rows removed
     * through the delete dialog, before anything is sent.
     */
    private void dispatchSubmit(String tag) {
        //提交
        buildSzList();

        if (zuKeBean == null || heTongBean == null) {
            return;
        }

        // Pictures are gathered only when the tenant bean has a list, tenant pictures first, then
        // the contract's; otherwise picUrls keeps whatever an earlier submit left in it.
        if (zuKeBean.getPicList() != null) {
            picUrls.clear();
            picUrls.addAll(zuKeBean.getPicList());
            List<PicUrl> heTongPicList = heTongBean.getPicUrlList();
            if (heTongPicList != null && heTongPicList.size() > 0) {
                picUrls.addAll(heTongPicList);
            }
        }

        // A new handover bean is made on each submit, carrying only the configured items; the
        // submit methods add the meter readings.
        if (wuYeBean != null) {
            wuYeJiaoGeBean = new MyWuYeJiaoGeBean();

            if (wuYeBean.getmList_ConfigurationBean() != null) {
                wuYeJiaoGeBean.setArticlesDetaile(wuYeBean.getmList_ConfigurationBean());
            }
        }

        // For signType 1003 nothing is sent from here: both summaries go to
        // ExchangeHouseBillActivity and this screen stays open.
        if (signType == 1003) {//换房
            ExchangeHouseNewSumInfo exchangeHouseNewSumInfo = new ExchangeHouseNewSumInfo();
            exchangeHouseNewSumInfo.houseId = houseId;
            exchangeHouseNewSumInfo.address = houseAddress;
            exchangeHouseNewSumInfo.pactInfo = pactInfo;
            exchangeHouseNewSumInfo.myHeTongBean = heTongBean;
            exchangeHouseNewSumInfo.mZuKeBean = zuKeBean;
            exchangeHouseNewSumInfo.myWuYeBean = wuYeBean;
            exchangeHouseNewSumInfo.personInfo = personInfo;
            exchangeHouseNewSumInfo.mChaoBiaoBean = chaoBiaoBean;
            exchangeHouseNewSumInfo.myWuYeJiaoGeBean = wuYeJiaoGeBean;
            exchangeHouseNewSumInfo.picList = picUrls;

            Intent intent = new Intent(this, ExchangeHouseBillActivity.class);
            intent.putExtra("exchangeHouseOldSumInfo", exchangeHouseOldSumInfo);
            intent.putExtra("exchangeHouseNewSumInfo", exchangeHouseNewSumInfo);
            startActivity(intent);

            return;
        }

        // With no network nothing happens. For signType 1001 the tag is not passed on, so both the
        // confirm and preview buttons call submitContract.
        if (Utils.isNetworkAvailable()) {
            if (signType != 1001) {
                submitOrPreview(tag);
            } else {
                submitContract();
            }
        }
    }

    public void refreshHead() {
    }
}
