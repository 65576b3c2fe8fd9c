/*
 * Displays a tenant contract taken from the hosting TenantContractDetailsActivity.
 * showContractInfo fills the text fields, the rows for the responsible people, the contract
 * photos, and a button that either starts the edit flow or opens the electronic contract.
 * initViews binds the widgets that showContractInfo writes to. initData renders the host's
 * contract, and onVisible renders again when the host hands out a different PactInfo object. The
 * other-fee lines need a dictionary request in loadOtherCosts to turn fee type ids into names. The
 * edit path fetches the full contract in loadContractInfo, and startSigningActivity then packs it
 * into a Bundle for TenantSigningActivity.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FuZeRen;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.HouseUser;
import com.ralnedor.pms.bean.MyCostBean;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.Person;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.RemotePDFActivity;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.activity.TenantSigningActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the tenant contract held by the hosting TenantContractDetailsActivity. Both initData and
 * onVisible cast getActivity() to that type, so hosting this fragment in any other activity
 * throws ClassCastException.
 */
public class TenantContractInfoFragment extends BaseFragment2 {

    private TextView timeText;
    private TextView numberText;
    private TextView priceText;
    private TextView payTypeText;
    private TextView depositText;
    private TextView rentTypeText;
    private TextView rentDateText;
    private TextView signTimeText;
    private TextView departmentText;

    private TextView otherDepositText;
    private TextView otherCostText;

    private TextView electricText;
    private TextView waterText;
    private TextView hotWaterText;

    // 负责人列表的父布局
    private LinearLayout personListLayout;
    private PhotoHorizontalScrollView picScrollView;

    // 修改纸质合同 和 查看 电子合同
    private TextView modifyPaperButton;

    /**
     * The contract object last rendered; onVisible compares it to the host's object by reference
     * to decide whether to render again.
     */
    private PactInfo pactInfo;

    @Override
    protected void initViews() {
        timeText = findTextView(R.id.tv_mpi_ht_time);
        numberText = findTextView(R.id.tv_mpi_ht_num);
        priceText = findTextView(R.id.tv_mpi_ht_price);
        payTypeText = findTextView(R.id.tv_mpi_ht_fkType);
        depositText = findTextView(R.id.tv_mpi_ht_yaJin);
        rentTypeText = findTextView(R.id.tv_mpi_ht_szType);
        rentDateText = findTextView(R.id.tv_mpi_ht_szTime);
        signTimeText = findTextView(R.id.tv_mpi_ht_signTime);
        departmentText = findTextView(R.id.tv_fti_dmp_name);

        otherDepositText = findTextView(R.id.tv_mpi_ht_other_yajin);
        otherCostText = findTextView(R.id.tv_mpi_ht_other_cost);

        electricText = findTextView(R.id.tv_mpi_ht_electric_meter);
        waterText = findTextView(R.id.tv_mpi_ht_water_meter);
        hotWaterText = findTextView(R.id.tv_mpi_ht_hot_water_meter);

        modifyPaperButton = findTextView(R.id.tv_modify_paper_contracts);
        personListLayout = findLinearLayout(R.id.ll_ft_qyraddview);
        // The photo strip has no typed finder in the base class, so it is found as a plain View
        // and cast.
        picScrollView = (PhotoHorizontalScrollView) findView(R.id.rl_hti_recycler);
    }

    @Override
    protected void initData() {
        // Adding is turned off so the strip only displays the contract photos.
        picScrollView.setIsCanAdd(false);
        pactInfo = ((TenantContractDetailsActivity) getActivity()).getPactInfo();
        showContractInfo();
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tenant_contract_info_show;
    }

    /**
     * 重写这个方法刷新合同
     */
    @Override
    protected void onVisible() {
        // The reference check means a new object from the host causes a re-render, but changes
        // made inside the same object do not. A null pactInfo always triggers a render attempt; if
        // the host still returns null, only the photo strip is updated, and it is hidden.
        if (pactInfo == null || pactInfo != ((TenantContractDetailsActivity) getActivity()).getPactInfo()) {

            pactInfo = ((TenantContractDetailsActivity) getActivity()).getPactInfo();
            showContractInfo();
        }
    }

    /**
     * 获取租客合同信息
     */
    private void loadContractInfo() {
        String url = ApiUrls.GET_TENANT_CONTRACT_INFO;
        JSONObject params = new JSONObject();
        // The contract id comes from the currently shown pactInfo; the isGet flags set to 1 ask
        // for related objects as well, and startSigningActivity reads the house user and house
        // from them.
        params.put("id", pactInfo.getId());
        params.put("isGetFuzeren", 1);
        params.put("isGetHeZuRen", 1);
        params.put("isGetChengZuRen", 1);
        params.put("isGetHouse", 1);
        params.put("isGetYeZu", 1);
        params.put("isGetHouseShouDing", 1);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(String response) {
                // A response that arrives after the fragment detached is dropped, which also keeps
                // getActivity() non-null when startSigningActivity runs.
                if (getActivity() == null) {
                    return;
                }
                try {
                    LogUtil.e("TAG-----getContractInfo", response);
                    // The signing screen opens only when the parsed result holds a contract; a
                    // missing result or a parse error does nothing visible, and the exception
                    // message is only logged.
                    ResultObj<PactInfo> resultObj = JSON.parseObject(response, new TypeToken<ResultObj<PactInfo>>() {
                    }.getType());

                    // 拿到合同,发射合同页面
                    if (resultObj.getResult() != null) {
                        final PactInfo info = resultObj.getResult();
                        startSigningActivity(info);

                    }

                } catch (Exception e) {
                    LogUtil.v("tag", e.getMessage());
                }

            }


        });
    }

    /**
     * 展示现有的合同信息
     */
    private void showContractInfo() {
        // With no contract, none of the text fields are touched and keep their earlier content;
        // the photo section below still runs and hides the strip.
        if (pactInfo != null) {
            // 获取其他费用信息
            loadOtherCosts();
            // 合同期限
            String time = "";
            // Same format as the other date ranges: "-" becomes "/", both ends give "start - end",
            // and a single end appears alone.
            if (StringUtil.isNotEmpty(pactInfo.getStartTime()) || StringUtil.isNotEmpty(pactInfo.getEndTime())) {
                if (StringUtil.isNotEmpty(pactInfo.getStartTime())) {
                    time += pactInfo.getStartTime().replace("-", "/");
                }

                if (StringUtil.isNotEmpty(pactInfo.getEndTime())) {
                    if (StringUtil.isNotEmpty(time)) {
                        time += " - " + pactInfo.getEndTime().replace("-", "/");
                    } else {
                        time += pactInfo.getEndTime().replace("-", "/");
                    }
                }
            }
            timeText.setText(time);

            // 合同编号
            numberText.setText(pactInfo.getNo());
            // 签订价格
            if (StringUtil.isNotEmpty(pactInfo.getJiage())) {
                // The price gets the per-month unit suffix; an empty price clears the field, so a
                // re-render never shows a stale value.
                priceText.setText(pactInfo.getJiage() + " 元/月");
            } else {
                priceText.setText("");
            }
            // 纸质合同获取支付方式
            DictionaryBean payType = pactInfo.getZhifuType();
            if (payType != null && StringUtil.isNotEmpty(payType.getKey())) {
                payTypeText.setText(payType.getKey());
            } else {
                payTypeText.setText("");
            }
            // 押金
            if (StringUtil.isNotEmpty(pactInfo.getYaJin())) {
                depositText.setText(pactInfo.getYaJin() + "元");
            } else {
                depositText.setText("");
            }
            // 租金账单类型 （1提前付款天数 其他为固定付款日期）
            if ("1".equals(pactInfo.getTiqianType())) {
                rentTypeText.setText("提前付款天数: ");
                if (StringUtil.isNotEmpty(pactInfo.getTiqianDays())) {
                    rentDateText.setText(pactInfo.getTiqianDays() + "天");
                } else {
                    rentDateText.setText("");
                }
            } else {
                rentTypeText.setText("固定付款日期: ");
                if (StringUtil.isNotEmpty(pactInfo.getTiqianDays())) {
                    rentDateText.setText(pactInfo.getTiqianDays() + "号");
                } else {
                    rentDateText.setText("");
                }
            }
            // 三表底数
            electricText.setText(pactInfo.getElectricMeterRead());
            waterText.setText(pactInfo.getWaterMeterRead());
            hotWaterText.setText(pactInfo.getHotWaterMeterRead());
            // 签约日期
            if (StringUtil.isNotEmpty(pactInfo.getTime())) {
                // The stored time is formatted to minute precision with the given pattern before
                // display.
                signTimeText.setText(DateUtils.getString(pactInfo.getTime(), "yyyy-MM-dd HH:mm"));
            } else {
                signTimeText.setText("");
            }
            // 所属部门
            Department department = pactInfo.getChengjiaorenBumenId();
            if (department != null && StringUtil.isNotEmpty(department.getName())) {
                departmentText.setText(department.getName());
            } else {
                departmentText.setText("");
            }

            // 负责人
            personListLayout.removeAllViews();
            if (pactInfo.getFzrList() != null && pactInfo.getFzrList().size() > 0) {
                for (FuZeRen fzR : pactInfo.getFzrList()) {

                    // 负责人ITEM
                    View itemView = View.inflate(getActivity(), R.layout.sign_xiezuren_iten, null);
                    // 负责人类型
                    TextView myRolename = (TextView) itemView.findViewById(R.id.tv_sxi_qyrtype);
                    // 负责人昵称
                    TextView xiezuRPhone = (TextView) itemView.findViewById(R.id.tv_sxi_bm_qyr);
                    //获取类型
                    String type = fzR.getType();
                    if (StringUtil.isNotEmpty(String.valueOf(type))) {
                        Person person = fzR.getUser();
                        boolean hasNickName = person != null && StringUtil.isNotEmpty(person.getNickName());
                        // Types "0", "1" and "2" take the nickname from getUser, while "3" takes
                        // it from getJjrUser. A row whose type matches no branch, or lacks a
                        // nickname, is still added and keeps the layout's default text.
                        if ("0".equals(type) && hasNickName) {
                            myRolename.setText("签约人: ");
                            xiezuRPhone.setText(person.getNickName());
                        } else if ("1".equals(type) && hasNickName) {
                            myRolename.setText("文秘: ");
                            xiezuRPhone.setText(person.getNickName());
                        } else if ("3".equals(type) && fzR.getJjrUser() != null && StringUtil.isNotEmpty(fzR.getJjrUser().getNickName())) {
                            myRolename.setText("管家: ");
                            xiezuRPhone.setText(fzR.getJjrUser().getNickName());
                        } else if ("2".equals(type) && hasNickName) {
                            myRolename.setText("呼叫中心: ");
                            xiezuRPhone.setText(person.getNickName());
                        }
                    }

                    personListLayout.addView(itemView);
                }
            }

            // 是否是电子合同
            if ("2".equals(pactInfo.getIsElectron())) {
                modifyPaperButton.setText(R.string.modify_paper_contracts);
                modifyPaperButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (PermissionManager.instance().judgeHasPermission("fq_ht_zk_updata")) {
                            loadContractInfo();
                        } else {
                            ToastUtil.showToast("暂无修改合同权限");
                        }
                    }

                });
            } else {
                modifyPaperButton.setText(R.string.view_electronic_contract);
                modifyPaperButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The link is passed under the "url" key; without a link a toast is shown
                        // and no activity starts.
                        if (StringUtil.isNotEmpty(pactInfo.geteContractLink())) {
                            bundle.putString("url", pactInfo.geteContractLink());
                            startActivity(new Intent(context, RemotePDFActivity.class).putExtras(bundle));
                        } else {
                            ToastUtil.showToast("找不到电子合同");
                        }
                    }

                });
            }
        }
        // 合同相关照片
        List<PicUrl> contractPhotoList = new ArrayList<>();
        // Only pictures of type "4" are collected, and the list is rebuilt on each render, so the
        // strip shows exactly the current contract's photos.
        if (pactInfo != null && pactInfo.getPicList() != null) {
            for (PicUrl picUrl : pactInfo.getPicList()) {
                if ("4".equals(picUrl.getType())) {
                    contractPhotoList.add(picUrl);
                }
            }
        }

        // The strip is shown only when at least one photo matched, and hidden otherwise.
        if (contractPhotoList.size() > 0) {
            picScrollView.setVisibility(View.VISIBLE);
            picScrollView.addDeletablePhotos(contractPhotoList, false);
        } else {
            picScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取其他费用信息
     */
    private void loadOtherCosts() {
        // With no fees the method returns before any request, leaving both fee fields as they
        // were.
        final List<MyCostBean> costBeanList = pactInfo.get_OtherFeeData();
        if (costBeanList == null || costBeanList.size() == 0) {
            return;
        }
        // Requests the open dictionary entries under the other-charges mark; their ids are matched
        // against each fee's type id.
        String mark = DictionaryType.OTHER_CHARGES.getMark();
        String url = ApiUrls.GET_DICTIONARY_LIST;
        JSONObject params = new JSONObject();
        params.put("mark", mark);
        params.put("isOpen", 1);
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(String response) {
                // The response is used only while the fragment is attached; any exception during
                // parsing or display is swallowed, leaving the fields unchanged.
                if (getActivity() != null) try {
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(response,
                            new TypeToken<ResultArray<DictionaryBean>>() {
                            }.getType());

                    List<DictionaryBean> costs = resultArray.getResultList();

                    if (costs != null) {
                        // 创建一个映射
                        Map<String, DictionaryBean> costMap = new HashMap<>();
                        for (DictionaryBean cost : costs) {
                            costMap.put(cost.getId(), cost);
                        }

                        // 类型为1的算作押金，其余算作其他费用
                        StringBuilder yajinSb = new StringBuilder();
                        StringBuilder costSb = new StringBuilder();
                        for (MyCostBean cost : costBeanList) {
                            // Fees whose type id has no dictionary entry are skipped and appear in
                            // neither field.
                            DictionaryBean feeType = costMap.get(cost.getFeiYongTypeId());
                            if (feeType != null) {
                                // Dictionary type "1" goes to the deposit text as "key money元",
                                // for example "K 200元"; every other type goes to the cost text
                                // with the payer name inserted, as "K P 200元". Entries are
                                // separated by a newline with no trailing one, as the length check
                                // avoids a leading break.
                                if ("1".equals(feeType.getType())) {
                                    if (yajinSb.length() > 0) {
                                        yajinSb.append("\n");
                                    }
                                    yajinSb.append(feeType.getKey()).append(" ")
                                            .append(cost.getFeiYongMoney()).append("元");
                                } else {
                                    if (costSb.length() > 0) {
                                        costSb.append("\n");
                                    }
                                    costSb.append(feeType.getKey()).append(" ")
                                            .append(cost.getPayerName()).append(" ")
                                            .append(cost.getFeiYongMoney()).append("元");
                                }
                            }
                        }

                        // Both fields are always overwritten, with empty text when no fee matched
                        // their group.
                        otherDepositText.setText(yajinSb.toString());
                        otherCostText.setText(costSb.toString());
                    }

                } catch (Exception e) {

                }
            }


        });
    }

    /**
     * 从租客合同点修改按钮选转至签约界面
     */
    private void startSigningActivity(final PactInfo info) {
        // Copies only the non-empty tenant fields into the Bundle and PersonInfo, so the signing
        // screen receives just the values that exist.
        Bundle bundle = new Bundle();
        PersonInfo personInfo = new PersonInfo();
        HouseUser houseUser = info.getHouseUser();
        if (houseUser != null) {
            String zuKeName = houseUser.getNickname();
            if (StringUtil.isNotEmpty(zuKeName)) {
                personInfo.setName(zuKeName);
                bundle.putString("zuKeName", zuKeName);
            }
            String phone = houseUser.getPhone();
            if (StringUtil.isNotEmpty(phone)) {
                bundle.putString("zuKePhone", phone);
                personInfo.setPhone(phone);
            }
            if (StringUtil.isNotEmpty(houseUser.getGender())) {
                personInfo.setGender(houseUser.getGender());
            }
            if (StringUtil.isNotEmpty(houseUser.getSfzNo())) {
                personInfo.setSfzNo(houseUser.getSfzNo());
            }
            if (StringUtil.isNotEmpty(houseUser.getCertificateType())) {
                bundle.putString("zuKesfType", houseUser.getCertificateType());
            }
        }


        personInfo.setChengZuId(info.getId());
        personInfo.setXinQianAndXuQian("2");

        HouseType house = info.getHouse();

        if (house != null && StringUtil.isNotEmpty(house.getKezuTime())) {
            bundle.putString("StartTime", house.getKezuTime());
            personInfo.setStartTime(house.getKezuTime());
        }
        // The contract number falls back to an empty string when the house or its number is
        // missing.
        if (house != null && house.getHetongNo() != null) {
            personInfo.setHeTongNum(house.getHetongNo());
        } else {
            personInfo.setHeTongNum("");
        }

        if (house != null && house.getId() != null) {
            bundle.putString("houseId", house.getId());
            personInfo.setHouseId(house.getId());
        }

        // Marks the launch as a modification and passes the whole fetched contract alongside the
        // person data.
        bundle.putBoolean("isModify", true);
        bundle.putParcelable("pactInfo", info);
        // This replaces the "2" set earlier; PersonInfo is put into the Bundle after this line, so
        // the signing screen receives "1".
        personInfo.setXinQianAndXuQian("1");
        bundle.putInt("signType", 1001);
        bundle.putParcelable("PersonInfo", personInfo);


        getActivity().startActivity(new Intent(context, TenantSigningActivity.class).putExtras(bundle));
    }

    @Override
    public void onClick(View view) {

    }
}
