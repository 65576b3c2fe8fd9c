/*
 * Collects the income and expenditure entries of an owner contract and submits the whole contract
 * to the server. The host passes in owner, contract and person info through the setters. Each
 * entry is edited in OwnerIncomeAndExpenditureInputActivity or generated in bulk by the fast-input
 * activity, and onActivityResult keeps the incomes list and the rows in incomeListLayout in step,
 * with each row view tagged with its bean. Saving runs through onClick, then validateAndSubmit,
 * then an ID check in verifyIdCard when the certificate type is "1", then submitContract. Fee type
 * names come from a dictionary request started in initData, and only rows bound after that request
 * returns show them.
 */
package com.ralnedor.pms.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.AddIncomeAndExpenditureBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FenJie;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MySouZiHeTongBean;
import com.ralnedor.pms.bean.MySzListInfoBean;
import com.ralnedor.pms.bean.MyYeZhuBean;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.YeZuFenJieData;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.HousingDetailsActivity;
import com.ralnedor.pms.ui.activity.OwnerContractCreateSuccessActivity;
import com.ralnedor.pms.ui.activity.OwnerIncomeAndExpenditureFastInputActivity;
import com.ralnedor.pms.ui.activity.OwnerIncomeAndExpenditureInputActivity;
import com.ralnedor.pms.ui.activity.OwnerSigningActivity;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ContractIncomeFragment extends BaseFragment implements View.OnClickListener {

    private TextView saveButton;
    private TextView addIncomeButton;
    private TextView fastFeeButton;
    private LinearLayout incomeListLayout;
    /**
     * Sent as "type" to the entry editor on every add and modify request; nothing in this class
     * changes it.
     */
    private String inputType = "1";


    private Context context;
    private MyYeZhuBean owner;

    private MyHeTongBean contract;
    /**
     * Row view last clicked for editing. Delete and modify results for request code 213 act on
     * this view and its tag, so a row click must have set it first.
     */
    private View currentView;
    private PersonInfo personInfo;
    /**
     * Dictionary entries filled asynchronously by loadFeeTypes. It stays null until that request
     * succeeds, and rows bound before then show no type name.
     */
    private List<DictionaryBean> feeTypes;
    /**
     * Entries kept in the same order as the rows of incomeListLayout. Each row's tag is the same
     * bean object, which the modify path compares by reference.
     */
    private List<AddIncomeAndExpenditureBean> incomes = new ArrayList<>();
    private TextView backButton;
    /**
     * Rebuilt from the contract's and the owner's pictures on each save, then sent as picList.
     */
    private List<PicUrl> picUrls = new ArrayList<>();
    private List<MySouZiHeTongBean> souZiContracts = new ArrayList<>();
    /**
     * Step data from the fast-input result, sent as stepContractInfo. A non-empty list lets a
     * contract be submitted even when there are no incomes.
     */
    private List<YeZuFenJieData> fenJieData = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_and_expenditure_input;
    }

    @Override
    protected void initData() {
        loadFeeTypes();
        if (contract != null) {
            MySouZiHeTongBean mySouZiHeTongBean = new MySouZiHeTongBean();
            mySouZiHeTongBean.setMonthMoney(contract.getH_zujin()); // 租金
            mySouZiHeTongBean.setPayTypeId(contract.getH_fukuanfangshiId());  // 付款方式
            //提前付款天数
            if ("提前付款天数".equals(contract.getH_shouzuri())) {
                // The collection-day text picks the mode. The prepayment branch stores the day
                // count with type "0", the fixed-date branch stores the fixed date with type "-1",
                // and any other text sets neither value.
                mySouZiHeTongBean.setPrepaymentDays(contract.getH_qiqian());
                mySouZiHeTongBean.setPrepaymentDaysType("0");
            } else if ("固定付款日期".equals(contract.getH_shouzuri())) {
                mySouZiHeTongBean.setPrepaymentDaysType("-1");//固定付款日期
                mySouZiHeTongBean.setPrepaymentDays(contract.getH_guding());
            }
            mySouZiHeTongBean.setBeginDate(contract.getH_start_time()); // 开始时间
            mySouZiHeTongBean.setEndDate(contract.getH_end_time());     // 结束时间
            mySouZiHeTongBean.setYaJin(contract.getH_yajin());          // 押金
            mySouZiHeTongBean.setFeiYongTypeId("");                       // 费用类型
            souZiContracts.add(mySouZiHeTongBean);
        }

    }

    @Override
    protected void initOnClickListener() {
        saveButton.setOnClickListener(this);
        addIncomeButton.setOnClickListener(this);
        fastFeeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        saveButton = findTextView(R.id.tv_oasz_save);
        addIncomeButton = findTextView(R.id.tv_oasz_add_sz);
        fastFeeButton = findTextView(R.id.tv_ac_addfeiyong_fast);
        incomeListLayout = findLinearLayout(R.id.ll_oasz_sz_list);
        backButton = findTextView(R.id.tv_hetong_three_back);
    }

    @Override
    public void onClick(View view) {
        // One bundle serves both the add and fast-input branches. Request codes 213 and 215 route
        // their results in onActivityResult.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Casts the host to OwnerSigningActivity and shows its page 1.
            case R.id.tv_hetong_three_back:  // 返回合同二
                ((OwnerSigningActivity) getActivity()).switchPage(1);
                break;
            case R.id.tv_oasz_save:   //保存

                // Converts the current entries onto the contract before validation runs;
                // submitContract repeats the conversion before it sends.
                if (incomes.size() > 0) {
                    applySzList(incomes);
                }
                // An owner name and a contract deposit are the minimum for saving. A missing name
                // shows the owner-incomplete toast, and an empty deposit shows the
                // contract-incomplete toast.
                if (owner != null && owner.getZ_Name() != null && !owner.getZ_Name().equals("")) {
                    if (contract.getH_yajin() != null && !contract.getH_yajin().equals("")) {
                        validateAndSubmit();
                    } else {
                        ToastUtil.showToast("合同主要信息不全!");
                    }
                } else {
                    ToastUtil.showToast("业主主要信息不全!");
                }
                break;
            case R.id.tv_oasz_add_sz:// 添加收支
                Intent intent = new Intent(context, OwnerIncomeAndExpenditureInputActivity.class);
                // A blank bean with mode "add" asks the editor for a new entry; onActivityResult
                // appends a row when the returned isModify is "add".
                bundle.putString("isModify", "add");
                bundle.putString("type", inputType);
                bundle.putParcelable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent.putExtras(bundle), 213);
                break;
            case R.id.tv_ac_addfeiyong_fast: // 快速收支
                // Fast input needs the same owner name and deposit as saving, plus a non-null
                // contract, which is passed to the editor as "bean".
                if (owner == null || owner.getZ_Name() == null || owner.getZ_Name().equals("")) {
                    ToastUtil.showToast("业主主要信息不全!");
                    break;
                }
                if (contract == null || contract.getH_yajin() == null || contract.getH_yajin().equals("")) {
                    ToastUtil.showToast("合同信息不全!");
                    break;
                }

                bundle.putParcelable("bean", contract);
                Intent fastInputIntent = new Intent(context, OwnerIncomeAndExpenditureFastInputActivity.class);
                fastInputIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(fastInputIntent.putExtras(bundle), 215);
                break;

        }
    }

    public void setContract(MyHeTongBean contract) {

        this.contract = contract;

    }

    public void setOwner(MyYeZhuBean owner) {
        this.owner = owner;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    protected void initRootView() {
        context = getActivity();
    }

    /**
     * Fills one row from the bean and wires its clicks. After a modify it is called again on the
     * same view, so the fields it sets are overwritten, while fields it skips for empty values
     * keep their previous text.
     */
    private void bindIncomeItem(final AddIncomeAndExpenditureBean bean, final View itemView) {
        LinearLayout incomeItem = (LinearLayout) itemView.findViewById(R.id.ll_pis_itemtm);
        TextView incomeState = (TextView) itemView.findViewById(R.id.tv_pis_sz_state);
        TextView name = (TextView) itemView.findViewById(R.id.tv_ipi_zujname);
        TextView price = (TextView) itemView.findViewById(R.id.tv_pis_price);
        TextView skDateText = (TextView) itemView.findViewById(R.id.tv_pis_sk_time);
        TextView feeDateText = (TextView) itemView.findViewById(R.id.tv_pis_fy_time);
        TextView noteText = (TextView) itemView.findViewById(R.id.tv_pis_note);
        Button deleteButton = (Button) itemView.findViewById(R.id.but_qif_szdelete);
        TextView paymentType = (TextView) itemView.findViewById(R.id.tv_pis_payment_method); // 付款方式
        // The tag links the view back to its bean; onActivityResult uses it to find and remove the
        // entry.
        itemView.setTag(bean);
        incomeItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Remembers this row so that the edit result can update or remove it.
                currentView = itemView;
                // 点击进入收支详情
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, OwnerIncomeAndExpenditureInputActivity.class);
                bundle.putString("isModify", "modify");
                bundle.putString("type", inputType);
                bundle.putParcelable("AddIncomeAndExpenditureBean", bean);
                startActivityForResult(intent.putExtras(bundle), 213);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes both the row and its bean, keeping the list and the layout aligned; no
                // request is sent.
                incomeListLayout.removeView(itemView);
                incomes.remove(bean);
            }
        });

        // The badge appears only when indentType is set, but its text and colour follow type: "1"
        // gives the blue income badge and "2" the red expenditure badge. Any other type leaves the
        // badge visible with its earlier or layout text.
        if (StringUtil.isNotEmpty(bean.getIndentType())) {

            if ("1".equals(bean.getType())) {
                incomeState.setText("收入");
                incomeState.setBackgroundResource(R.drawable.background_blue);
            } else if ("2".equals(bean.getType())) {
                incomeState.setText("支出");
                incomeState.setBackgroundResource(R.drawable.background_round_red3);
            }
        } else {
            incomeState.setVisibility(View.GONE);
        }

        // 收款时间
        if (StringUtil.isNotEmpty(bean.getSkTime())) {
            // The label depends on indentType: "1" gives the receipt-date label and "2" the
            // payment-date label, while other values leave the text unchanged.
            if ("1".equals(bean.getIndentType())) {
                skDateText.setText("收款日期: " + bean.getSkTime());
            } else if ("2".equals(bean.getIndentType())) {
                skDateText.setText("付款日期: " + bean.getSkTime());
            }
        }

        // 付款方式
        paymentType.setText(bean.getPaymentType());

        // 描述
        if (StringUtil.isNotEmpty(bean.getDesc())) {
            noteText.setText("描述: " + bean.getDesc());
        }

        // 收支类型
        if (feeTypes != null && feeTypes.size() > 0) {
            // Linear lookup by id. A match also stores the name on the bean, and applySzList
            // checks that name before it sets the numeric type. While feeTypes is still null,
            // neither happens.
            for (int i = 0; i < feeTypes.size(); i++) {
                DictionaryBean dicBean = feeTypes.get(i);
                if (dicBean.getId().equals(bean.getTypeId())) {
                    bean.setTypeName(dicBean.getKey());
                    name.setText(dicBean.getKey());
                }
            }
        }

        // 金额
        if (StringUtil.isNotEmpty(bean.getMoney())) {
            price.setText(bean.getMoney() + "元");
        }
        // Builds "begin - end" with each dash turned into a slash. If only one date is set, that
        // date appears alone with no separator; if neither is set, the text is left as it was.
        String beginDate = bean.getBeginTime();
        String endDate = bean.getEndTime();
        if (StringUtil.isNotEmpty(beginDate) || StringUtil.isNotEmpty(endDate)) {
            StringBuilder builder = Utils.getThreadSafeStringBuilder();
            builder.append("费用周期: ");
            if (StringUtil.isNotEmpty(beginDate))
                builder.append(beginDate.replace("-", "/"));
            if (StringUtil.isNotEmpty(endDate)) {
                if (StringUtil.isNotEmpty(beginDate))
                    builder.append(" - ");
                builder.append(endDate.replace("-", "/"));
            }
            feeDateText.setText(builder.toString());
        }
    }

    /**
     * Requests the other-charges dictionary with isOpen set to 1. The result replaces feeTypes
     * only when it parses and holds a non-null list, so a failed call or a bad body keeps the old
     * value.
     */
    public void loadFeeTypes() {
        String mark = DictionaryType.OTHER_CHARGES.getMark();
        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", mark);
        jsonObject.put("isOpen", 1);
        AbHttpManager.getInstance().post(this, url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The fragment may have been detached by the time the reply arrives, so the
                // callback stops there.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "获取费用类型返回：" + data);
                try {
                    // fastjson parses using the generic Type built by a Gson TypeToken, which
                    // keeps DictionaryBean as the element type.
                    ResultArray<DictionaryBean> result = JSON.parseObject(data, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> resultList = result.getResultList();
                    if (resultList != null)
                        feeTypes = resultList;

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 213 comes from both the add button and row clicks; only an OK result that
        // carries data is handled.
        if (requestCode == 213 && data != null && resultCode == Activity.RESULT_OK) {
            String isDelete = data.getStringExtra("isDelete");
            // A delete result removes the remembered row and the bean held in its tag.
            if (isDelete.equals("isDelete")) {
                incomeListLayout.removeView(currentView);
                incomes.remove(currentView.getTag());
            } else {
                String isModify = data.getStringExtra("isModify");
                AddIncomeAndExpenditureBean editedIncome = data.getParcelableExtra("addSZ");
                // For a single edited bean, "add" appends a new row. "modify" copies the values
                // into the existing bean found by reference equality with the row's tag, so the
                // object in incomes and the tag stay the same, and then rebinds that row.
                if (editedIncome != null) {// 判断是否进行了对收支的编辑
                    if ("add".equals(isModify)) {
                        incomes.add(editedIncome);
                        View incomeView = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
                        bindIncomeItem(editedIncome, incomeView);
                        incomeListLayout.addView(incomeView);
                    } else if ("modify".equals(isModify)) {
                        for (AddIncomeAndExpenditureBean incomeBean : incomes) {
                            if (incomeBean == currentView.getTag()) {
                                incomeBean.copyValueFrom(editedIncome);
                                bindIncomeItem(incomeBean, currentView);
                                break;
                            }
                        }
                    }
                } else {
                    // Without a single bean, the editor may return a list. On "modify" the edited
                    // row is removed and the list's entries are appended at the end of the layout,
                    // not at the old position; on "add" they are appended as well.
                    List<AddIncomeAndExpenditureBean> returnedEntries = data.getParcelableArrayListExtra("addSZList");
                    if (returnedEntries != null && returnedEntries.size() > 0) {
                        if ("modify".equals(isModify)) {
                            incomeListLayout.removeView(currentView);
                            incomes.remove(currentView.getTag());
                        }
                        if ("add".equals(isModify) || "modify".equals(isModify)) {
                            for (AddIncomeAndExpenditureBean addIncomeAndExpenditureBean : returnedEntries) {
                                incomes.add(addIncomeAndExpenditureBean);
                                View incomeView = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
                                bindIncomeItem(addIncomeAndExpenditureBean, incomeView);
                                incomeListLayout.addView(incomeView);
                            }
                        }

                    }
                }
            }
        } else if (requestCode == 215 && data != null) {
            // Fast input replaces everything. The step data is kept for submitContract, and the
            // current entries and rows are cleared and rebuilt from the FenJie list, even when
            // that list is empty.
            MyHeTongBean fastInputResult = data.getParcelableExtra("bean");
            fenJieData = fastInputResult.getYeZuFenJieDatasList();
            List<FenJie> fenjies = fastInputResult.getFenJieList();
            incomes.clear();
            incomeListLayout.removeAllViews();
            if (fenjies != null && fenjies.size() > 0) {
                for (FenJie fenjie : fenjies) {
                    AddIncomeAndExpenditureBean bean = new AddIncomeAndExpenditureBean();
                    if (fenjie != null) {
                        // Every generated entry is marked with indentType "1", so its badge and
                        // receipt-date label show. Only non-empty source fields are copied, and
                        // null items are skipped.
                        bean.setIndentType("1");
                        if (StringUtil.isNotEmpty(fenjie.getType()))
                            bean.setType(fenjie.getType());
                        if (StringUtil.isNotEmpty(fenjie.getDesc()))
                            bean.setDesc(fenjie.getDesc());
                        if (StringUtil.isNotEmpty(fenjie.getBqBeginDate()))
                            bean.setBeginTime(fenjie.getBqBeginDate());
                        if (StringUtil.isNotEmpty(fenjie.getBqEndDate()))
                            bean.setEndTime(fenjie.getBqEndDate());
                        if (StringUtil.isNotEmpty(fenjie.getBqMonthMoeny()))
                            bean.setMoney(fenjie.getBqMonthMoeny());
                        if (StringUtil.isNotEmpty(fenjie.getBqBackPayDate()))
                            bean.setSkTime(fenjie.getBqBackPayDate());
                        if (StringUtil.isNotEmpty(fenjie.getFeiYongTypeId()))
                            bean.setTypeId(fenjie.getFeiYongTypeId());
                        incomes.add(bean);
                    }
                }
            }
            // Rows are bound only after the list is filled, so the row order matches incomes.
            for (AddIncomeAndExpenditureBean addIncomeAndExpenditureBean : incomes) {
                View incomeView = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
                bindIncomeItem(addIncomeAndExpenditureBean, incomeView);
                incomeListLayout.addView(incomeView);
            }
        }
    }

    /**
     * Checks the owner's ID number on the server. When result.isLegal is true and the network is
     * up, it submits the contract; an illegal number shows a toast, and a missing result object or
     * a failed request does nothing.
     */
    public void verifyIdCard(MyYeZhuBean owner) {
        String url = ApiUrls.CHECK_ID_CARD;
        JSONObject jsonObject = new JSONObject();
        // An empty ID number stops the check before any request is made.
        if (owner == null || !StringUtil.isNotEmpty(owner.getZ_IdCard())) {
            ToastUtil.showToast("请检查身份证号！");
            return;
        }
        jsonObject.put("idCard", owner.getZ_IdCard());
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }
                JSONObject result = JSON.parseObject(data);
                JSONObject resultObj = result.getJSONObject("result");
                if (resultObj != null) {
                    if (resultObj.getBoolean("isLegal")) {
                        //保存合同
                        if (Utils.isNetworkAvailable()) {
                            submitContract();
                        }
                    } else {
                        ToastUtil.showToast("请检查身份证号");
                    }
                }
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Builds the request body from personInfo, owner, contract, pictures and entries, then posts
     * it. Any exception while building prints the stack trace and nothing is sent.
     */
    private void submitContract() {
        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            // XinQianAndXuQian "2" selects the renewal endpoint; any other value, or a null
            // personInfo, creates a new contract.
            if (personInfo != null && "2".equals(personInfo.getXinQianAndXuQian())) {
                url = ApiUrls.OWNER_CONTRACT_RENEW;
                if(StringUtil.isNotEmpty(personInfo.getDailiHetongNo())){
                    jsonObject.put("dailiHetongNo", personInfo.getDailiHetongNo());
                }
            } else {
                url = ApiUrls.OWNER_CONTRACT_ADD;
            }
            if (personInfo != null && StringUtil.isNotEmpty(personInfo.getHouseId())) {
                jsonObject.put("houseId", personInfo.getHouseId());
            }
            if (StringUtil.isNotEmpty(owner.getZ_Name())) {
                jsonObject.put("nickname", owner.getZ_Name());
            }
            if (StringUtil.isNotEmpty(owner.getZ_PhoneNumber())) {
                jsonObject.put("phone", owner.getZ_PhoneNumber());
            }

            jsonObject.put("sfzNo", owner.getZ_IdCard());
            jsonObject.put("certificateType", owner.getZ_zjType());
            jsonObject.put("cardNo", owner.getZ_credit_Card_Numbers());
            jsonObject.put("cardType", owner.getZ_to_The_Bank());
            jsonObject.put("cardTypeZhihang", owner.getZ_subbranch_Bank());

            jsonObject.put("dailiHetongNo", contract.getH_bianhao());
            jsonObject.put("qizuTime", contract.getH_start_time());
            jsonObject.put("daoQiTime", contract.getH_end_time());
            jsonObject.put("zuJin", contract.getH_zujin());
            jsonObject.put("yaJin", contract.getH_yajin());
            jsonObject.put("buMenId", contract.getChengjiaobumenid());
            jsonObject.put("mianji", "");
            jsonObject.put("remark", contract.getH_content());
            jsonObject.put("qiandingTime", contract.getQianyue_time());
            jsonObject.put("zhifuTypeId", contract.getH_fukuanfangshiId());
            jsonObject.put("fangZhuTypeId", contract.getH_chengjiao());
            jsonObject.put("whetherExchange", "0");
            jsonObject.put("isDaili", owner.getZ_htType());
            jsonObject.put("fuZeRenList", contract.getList_PrincipalBeen());
            jsonObject.put("jjrUserId", contract.getList_PrincipalBeen());

            jsonObject.put("dailirenName", owner.getZ_dailirenName());
            jsonObject.put("dailirenPhone", owner.getZ_dailirenPhone());
            jsonObject.put("dailirenSfz", owner.getZ_dailirenSfzType());
            jsonObject.put("emergencyPeo", owner.getZ_emergency_Name());
            jsonObject.put("emergencyPeoPhone", owner.getZ_emergency_PhoneNumber());
            if(picUrls!= null && picUrls.size()>0)
                jsonObject.put("picList",picUrls);
            else
                jsonObject.put("picList","");
            // At least one of incomes or fenJieData must be non-empty. For example, a contract
            // with no manual entries but with step data from fast input still passes.
            if (incomes == null && fenJieData == null) {
                ToastUtil.showToast("请选择合同收支！");
                return;
            }
            if (incomes.size() == 0 && fenJieData.size() == 0) {
                ToastUtil.showToast("请选择合同收支！");
                return;
            }

            // Rebuilds szList from the current entries, so edits made after the first conversion
            // are included.
            if (incomes != null) {
                applySzList(incomes);
                jsonObject.put("shouZhiList", contract.getSzList());
            }
            if (fenJieData != null) {
                jsonObject.put("stepContractInfo", fenJieData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }
                // On success, refreshes an open housing details screen through its static
                // instance, opens the success screen and closes the host activity.
                HousingDetailsActivity instance = HousingDetailsActivity.instance;
                if (instance != null) {
                    instance.loadHouseData();
                }
                Intent intent = new Intent();
                intent.setClass(context, OwnerContractCreateSuccessActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Gathers pictures, then routes by certificate type. Type "1" goes through verifyIdCard first,
     * any other non-empty type submits directly when the network is available, and an empty type
     * does nothing.
     */
    private void validateAndSubmit() {
        if (owner != null && contract != null) {
            // Cleared first so that repeated saves don't add the same pictures twice; contract
            // pictures come before owner pictures.
            picUrls.clear();
            if (contract.getPicList() != null && contract.getPicList().size() > 0) {
                List<PicUrl> list = contract.getPicList();
                picUrls.addAll(list);
            }
            if (owner.getPicList() != null && owner.getPicList().size() > 0) {
                List<PicUrl> picList = owner.getPicList();
                picUrls.addAll(picList);
            }
            if (owner != null && StringUtil.isNotEmpty(owner.getZ_zjType())) {
                if ("1".equals(owner.getZ_zjType())) {
                    verifyIdCard(owner);
                } else {
                    if (Utils.isNetworkAvailable())
                        submitContract();
                }
            }
        }
    }

    /**
     * Converts entries into MySzListInfoBean and stores them on the contract, which submitContract
     * sends. predictTime takes the receipt date. A non-numeric type or money value is dropped
     * without a message.
     */
    private void applySzList(List<AddIncomeAndExpenditureBean> addIncomeAndExpenditureBeanList) {
        List<MySzListInfoBean> szList = new ArrayList<>();
        for (AddIncomeAndExpenditureBean bean : addIncomeAndExpenditureBeanList) {
            if (bean != null) {
                MySzListInfoBean sz = new MySzListInfoBean();
                if (StringUtil.isNotEmpty(bean.getTypeId()))
                    sz.setTypeId(bean.getTypeId());
                if (StringUtil.isNotEmpty(bean.getBeginTime()))
                    sz.setBeginTime(bean.getBeginTime());
                if (StringUtil.isNotEmpty(bean.getEndTime()))
                    sz.setEndTime(bean.getEndTime());
                if (StringUtil.isNotEmpty(bean.getSkTime()))
                    sz.setPredictTime(bean.getSkTime());
                if (StringUtil.isNotEmpty(bean.getDesc()))
                    sz.setDesc(bean.getDesc());
                // The numeric type is set only when a type name exists, which bindIncomeItem fills
                // when the typeId matches a fee dictionary entry. For example, an entry whose
                // typeId had no match keeps type unset even if its type is "1".
                if (StringUtil.isNotEmpty(bean.getTypeName()))

                    try {
                        sz.setType(Integer.parseInt(bean.getType()));
                    } catch (Exception e) {
                    }
                if (StringUtil.isNotEmpty(bean.getMoney()))
                    try {
                        sz.setMoney(Double.parseDouble(bean.getMoney()));
                    } catch (Exception e) {
                    }
                szList.add(sz);
            }
        }
        // Replaces the contract's list on each call, so the latest call wins.
        contract.setSzList(szList);
    }
}
