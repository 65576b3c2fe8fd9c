/*
 * Shows the exit or breach details of an owner contract and its income and expense records,
 * reading the contract and its id from the hosting OwnerContractDetailsActivity by casting
 * getActivity(). onCreateView inflates the layout and binds every widget field, so
 * fillContractInfo and loadIncome only work once the view exists. loadIncome sends one request for
 * the first 100 records. Its callback replaces incomeList and rebuilds incomeListLayout row by row
 * through addIncomeItem. getIncomeList exposes the records from the last successful response,
 * including those that addIncomeItem leaves off the screen.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.OwnerPact;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class OwnerRentInfoFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private View rootView;

    private TextView outTimeText;
    private TextView stateText;
    private TextView describeText;
    private PhotoHorizontalScrollView photoScrollView;
    private LinearLayout incomeListLayout;
    private LinearLayout reasonLayout;

    /**
     * Cleared and refilled on each successful response, so it always mirrors the latest server
     * page rather than a merge of earlier loads.
     */
    private List<ShouZhi> incomeList = new ArrayList<>();

    public List<ShouZhi> getIncomeList() {
        return incomeList;
    }

    /**
     * No request is sent until the host activity has a non-empty pact id; the cast requires the
     * host to be OwnerContractDetailsActivity.
     */
    public void loadIncome() {
        if (StringUtil.isNotEmpty(((OwnerContractDetailsActivity) getActivity()).getPactId())) {
            requestIncomeList();

        }
    }

    private void requestIncomeList() {
        String url = ApiUrls.GET_CONTRACT_INCOME_EXPENSE_LIST;
        JSONObject params = new JSONObject();
        if (StringUtil.isNotEmpty(((OwnerContractDetailsActivity) getActivity()).getPactId())) {
            params.put("indentChengzuId", ((OwnerContractDetailsActivity) getActivity()).getPactId());
        }

        // Only the first page of at most 100 records is asked for, so records beyond the hundredth
        // never reach incomeList.
        params.put("pageNo", "1");
        params.put("pageSize", "100");

        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                // The response can arrive after the fragment has detached; stopping here keeps the
                // code below from working on a fragment without a host.
                if (getActivity() == null) {
                    return;
                }
                // fastjson does the parsing; the Gson TypeToken only supplies the generic type
                // ResultArray<ShouZhi>.
                ResultArray<ShouZhi> resultArray = JSON.parseObject(response,
                        new TypeToken<ResultArray<ShouZhi>>() {
                        }.getType());

                // Emptying both the layout and the list first keeps repeated loads from stacking
                // duplicate rows; a null result list leaves the section empty.
                incomeListLayout.removeAllViews();
                incomeList.clear();
                List<ShouZhi> bills = resultArray.getResultList();
                if (bills != null) {
                    for (ShouZhi bill : bills) {
                        incomeList.add(bill);
                    }
                    for (ShouZhi bill : incomeList) {
                        addIncomeItem(bill);
                    }
                }
            }


            // Failures are ignored, so rows from an earlier successful load stay on screen.
            @Override
            public void onFailure(String msg) {

            }

        });
    }

    private void initPhotoView() {
        // Turns off adding, so the strip only displays the contract's pictures.
        photoScrollView.setIsCanAdd(false);

    }

    private void findViews() {
        outTimeText = (TextView) rootView.findViewById(R.id.tv_mpi_tz_outTime);
        stateText = (TextView) rootView.findViewById(R.id.tv_mpi_tz_state);
        describeText = (TextView) rootView.findViewById(R.id.tv_mpi_tz_describe);
        reasonLayout = (LinearLayout) rootView.findViewById(R.id.ll_yuanyin);
        photoScrollView = (PhotoHorizontalScrollView) rootView.findViewById(R.id.dhs_mpi_tz_photo);
        incomeListLayout = (LinearLayout) rootView.findViewById(R.id.ll_mpi_tz_sz);

    }

    /**
     * Status "2" shows the breach label and reveals reasonLayout; any other status shows the exit
     * label and leaves reasonLayout at its layout default. An empty time or remark leaves the
     * matching text view unchanged.
     */
    public void fillContractInfo() {
        if (((OwnerContractDetailsActivity) getActivity()).getPact() != null) {
            OwnerPact pact = ((OwnerContractDetailsActivity) getActivity()).getPact();

            if ("2".equals(pact.getStatus())) {
                stateText.setText("违约");
                reasonLayout.setVisibility(View.VISIBLE);
            } else {
                stateText.setText("退租");
            }

            if (StringUtil.isNotEmpty(pact.getQizuTime())) {
                outTimeText.setText(pact.getQizuTime());
            }

            if (StringUtil.isNotEmpty(pact.getWeiyueRemark())) {
                describeText.setText(pact.getWeiyueRemark());
            }

        }

        // 显示图片
        if (((OwnerContractDetailsActivity) getActivity()).getPact() != null && ((OwnerContractDetailsActivity) getActivity()).getPact().getPicList() != null) {
            List<PicUrl> typeList = ((OwnerContractDetailsActivity) getActivity()).getPact().getPicList();


            // The strip starts hidden and becomes visible again only after a picture of type "4"
            // or "102" has been added, so a list without such pictures keeps it hidden.
            photoScrollView.setVisibility(View.GONE);
            for (PicUrl type : typeList) {
                if ((type != null && "4".equals(type.getType())) || "102".equals(type.getType())) {
                    photoScrollView.setPhotoView(type);
                    photoScrollView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_outrent_info, container, false);
        context = getActivity();
        findViews();
        initPhotoView();
        initEvents();
        return rootView;
    }


    private void initEvents() {
    }

    /**
     * 添加收支item
     */
    private void addIncomeItem(final ShouZhi shouZhi) {
        // Every record is inflated, but the row is attached to incomeListLayout only when
        // bizPaymentType is "1" or "2"; other records are dropped. It uses the context stored in
        // onCreateView.
        final View v = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
        // 收支类型
        TextView shouzhiState = (TextView) v.findViewById(R.id.tv_pis_sz_state);
        // 收支类型名称
        TextView zujName = (TextView) v.findViewById(R.id.tv_ipi_zujname);
        // 金额
        TextView moneyPrice = (TextView) v.findViewById(R.id.tv_pis_price);
        //收款时间
        TextView shouKuanTime = (TextView) v.findViewById(R.id.tv_pis_sk_time);
        //费用周期
        TextView feiyongzhouqi = (TextView) v.findViewById(R.id.tv_pis_fy_time);
        //描述
        TextView miaoShu = (TextView) v.findViewById(R.id.tv_pis_note);
        //侧滑删除布局
        SwipeMenuLayout sml_pis_layout = (SwipeMenuLayout) v.findViewById(R.id.sml_pis_layout);
        // Swiping is turned off, so the row's slide-out menu cannot be opened on this screen.
        sml_pis_layout.setSwipeEnable(false);
        if (StringUtil.isNotEmpty(shouZhi.getBizPaymentType()) &&
                ("1".equals(shouZhi.getBizPaymentType()) || "2".equals(shouZhi.getBizPaymentType()))) {
            //--------收支类型-----------
            if (StringUtil.isNotEmpty(shouZhi.getType())) {
                // Type "1" gets the income label on a blue background and "2" the expense label on
                // a red one; any other non-empty type keeps the layout's default label, and an
                // empty type hides the label.
                if ("1".equals(shouZhi.getType())) {
                    shouzhiState.setText("收入");
                    shouzhiState.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(shouZhi.getType())) {
                    shouzhiState.setText("支出");
                    shouzhiState.setBackgroundResource(R.drawable.background_round_red3);
                }
            } else {
                shouzhiState.setVisibility(View.GONE);
            }
            //-----------备注描述-----------

            if (StringUtil.isNotEmpty(shouZhi.getDesc())) {
                miaoShu.setText("描述: " + shouZhi.getDesc());
            }

            //--------收支类型名称-----------
            if (StringUtil.isNotEmpty(shouZhi.getTypeId().getKey())) {
                // The key is followed by a colon and a space, so that the amount set next reads
                // after it.
                zujName.setText(shouZhi.getTypeId().getKey() + ": ");

            }
            //--------收支金额-----------
            if (StringUtil.isNotEmpty(shouZhi.getMoney())) {
                moneyPrice.setText(shouZhi.getMoney() + "元");
            }
            //-----------预计收款时间------------
            if (StringUtil.isNotEmpty(shouZhi.getPredictTime())) {
                shouKuanTime.setText("收款日期: " + shouZhi.getPredictTime());
            }
            //--------费用周期---------
            if (StringUtil.isNotEmpty(shouZhi.getBeginTime()) || StringUtil.isNotEmpty(shouZhi.getEndTime())) {
                // Each "-" in the dates becomes "/". When both ends are present the text is "begin
                // - end"; when only one is present, that date appears alone without the separator.
                String time = "";
                if (StringUtil.isNotEmpty(shouZhi.getBeginTime())) {
                    time += shouZhi.getBeginTime().replace("-", "/");
                }

                if (StringUtil.isNotEmpty(shouZhi.getEndTime())) {
                    if (StringUtil.isNotEmpty(time)) {
                        time += " - " + shouZhi.getEndTime().replace("-", "/");
                    } else {
                        time += shouZhi.getEndTime().replace("-", "/");
                    }
                }
                feiyongzhouqi.setText("费用周期: " + time);
            }
            // Attaching happens only inside the payment-type branch, which is what leaves other
            // record types off the screen.
            incomeListLayout.addView(v);
        }
    }
}
