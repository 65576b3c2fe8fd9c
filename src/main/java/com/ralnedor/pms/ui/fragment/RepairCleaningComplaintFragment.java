/*
 * Shows a paged list of complaint records from ApiUrls.COMPLAINT_LIST_URL, filtered by status
 * tabs, an urgency picker, a department/person popup, a keyword and a house. onCreateView inflates
 * the layout, registers with EventBus, builds the list and tabs, then binds clicks; onDestroyView
 * unregisters. The filter fields are shared state: the popup and the picker write them and call
 * reloadList, and tab changes reload only when autoRefresh is set. refreshLayout has this fragment
 * as its listener, so its refresh and load-more calls reach onRefreshRequest and onLoadMore, which
 * run requestList for page one and requestMore for later pages. A CommonEvent named
 * "rentComplaintInfo" also reloads.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.bean.RepairCleaningList;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentActionListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.ComplaintDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.RepairCleaningAdapter3;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.popup.DepartmentPersonPopup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairCleaningComplaintFragment extends Fragment implements View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private View rootView;
    private Context context;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    private XTabLayout tabLayout;//选项卡


    private HouseType houseType;
    private List<RepairCleaningList> dataList = new ArrayList<>();

    /**
     * Starts false, so the setStatusFilter(1) call in setupList only sets status and sends no
     * request. Tab changes reload only after setAutoRefresh(true).
     */
    private boolean autoRefresh = false;
    /**
     * An empty string means no filter. keyword is sent only when it is non-empty, while status,
     * degree, personId and departmentId are always sent, even when empty.
     */
    private String keyword = "";
    private String status = "";
    private String departmentId = "";//部门id
    private String personId = "";//人员id
    /**
     * degreeLabels and degreeValues are paired by index in showDegreePicker. The empty value
     * beside the first label clears the degree filter.
     */
    private String[] degreeLabels = {"全部", "紧急", "一般"};
    private String[] degreeValues = {"", "1", "2"};
    private String degree = "";
    /**
     * String resource ids for the five tabs, indexed by tab position in setupList. The array must
     * have at least as many entries as there are tabs, or the title loop throws.
     */
    private Integer[] tabTitles = {R.string.quan_bu, R.string.to_be_treated, R.string.pies1,
            R.string.wait_for_acceptance, R.string.completed1};

    /**
     * Must run after rootView is inflated, because findView reads it. onCreateView calls it last.
     */
    protected void bindClicks() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        findView(R.id.rl_rccr_department_screen).setOnClickListener(this);//部门人员
        findView(R.id.rl_rccr_emergency_screen).setOnClickListener(this);//程度筛选
    }

    /**
     * Must run before setupList and before any request, because both use refreshLayout and
     * tabLayout.
     */
    protected void findViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) rootView.findViewById(R.id.srl_rlv_refresh);//刷新
        tabLayout = (XTabLayout) rootView.findViewById(R.id.tl_rccr_layout);
        findView(R.id.ll_rccr_addrepaie).setVisibility(View.GONE);//添加报修

    }


    //添加监听的按钮
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //刷新数据
            case R.id.tv_rlv_again:
                refreshLayout.autoRefresh();
                break;
            case R.id.rl_rccr_department_screen: // 部门人员筛选
                showDepartmentPopup();
                break;
            case R.id.rl_rccr_emergency_screen: //程度
                // The picker writes the chosen label into this TextView and sets the degree
                // filter.
                showDegreePicker(getActivity(), degreeLabels, degreeValues,
                        (TextView) findView(R.id.tv_rccr_emergency_screen));
                break;
        }
    }


    /**
     * Each callback leaves at most one of departmentId and personId non-empty, so a request never
     * filters by both. Going back to a parent department clears both without reloading or changing
     * the label, so the cleared filter takes effect at the next reload. The popup is anchored on
     * the filter bar and uses the translucent view.
     */
    private void showDepartmentPopup() {
        new DepartmentPersonPopup(getActivity(), new PopupDepartmentActionListener() {
            @Override
            public void onDepartmentSelected(PopupDepartmentBean department) {
            }

            @Override
            public void onBackToParentDepartment(PopupDepartmentBean department) {
                departmentId = "";
                personId = "";
            }

            @Override
            public void onThisDepartmentChosen(PopupDepartmentBean department) {
                departmentId = department.getDepartmentId();
                personId = "";
                TextView tv_rccr_whole_screen = (TextView) findView(R.id.tv_rccr_whole_screen);
                tv_rccr_whole_screen.setText(department.getDepartmentName());
                reloadList();
            }

            @Override
            public void onPersonSelected(PopupDepartmentBean person) {
                personId = person.getPersonId();
                departmentId = "";
                TextView tv_rccr_whole_screen = (TextView) findView(R.id.tv_rccr_whole_screen);
                tv_rccr_whole_screen.setText(person.getPersonName());
                reloadList();
            }

            @Override
            public void onReset() {
                //全部
                personId = "";
                departmentId = "";
                TextView tv_rccr_whole_screen = (TextView) findView(R.id.tv_rccr_whole_screen);
                tv_rccr_whole_screen.setText("全部员工");
                reloadList();
            }

            @Override
            public void onDismiss() {

            }
        }).show(findView(R.id.ll_rccr_dpm_degree_screen), findView(R.id.v_rlv_translucent));
    }



    /**
     * 加载数据
     */
    private void requestList() {

        // Always asks for page "1" with 10 rows, and on success replaces the rows instead of
        // appending them.
        String url = ApiUrls.COMPLAINT_LIST_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(keyword)) {
                jsonObject.put("likeName", keyword); //关键字
            }
            jsonObject.put("status", status);//状态
            jsonObject.put("degree", degree);//程度
            jsonObject.put("jjrUserId", personId);//人员id
            jsonObject.put("departmentId", departmentId);//部门id
            if (houseType != null && StringUtil.isNotEmpty(houseType.getId())) {
                jsonObject.put("houseId", houseType.getId());//房产id
            }
            jsonObject.put("isGetApplyPic", "1");//申请图片
            jsonObject.put("isGetSendOrderPic", "1");//派单图片
            jsonObject.put("isGetFinishOrderPic", "1");//完成图片
            jsonObject.put("pageNo", "1");//页数
            jsonObject.put("pageSize", "10");//大小

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Both callbacks return early when getActivity is null, so a reply that arrives after the
        // fragment is detached touches no views.
        AbHttpManager.getInstance().post(this, url, jsonObject, false, new HttpCallback() {

            @Override
            public void onFailure(String throwable) {

                if (null == getActivity()) {
                    return;
                }

                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                updateEmptyState();
            }

            @Override
            public void onSuccess(String response) {

                if (null == getActivity()) {
                    return;
                }

                LogUtil.e("TAG------加载成功初始化", "获取列表返回：" + response);
                // fastjson parses the reply using the Type from a Gson TypeToken, which keeps the
                // generic ResultArray<RepairCleaningList>. A null result list keeps the old rows
                // and only stops the refresh indicator.
                ResultArray<RepairCleaningList> result = JSON.parseObject(response, new TypeToken<ResultArray<RepairCleaningList>>() {
                }.getType());
                List<RepairCleaningList> tempDataList = result.getResultList();
                if (null != tempDataList) {
                    // Reassigning the field matters because updateEmptyState and hasData read
                    // dataList, not the adapter.
                    dataList = tempDataList;
                    refreshLayout.setNewData(dataList);
                    refreshLayout.finishRefresh();
                    refreshLayout.handleResult(result.getResult());
                } else {
                    refreshLayout.finishRefresh();
                }

                // Runs on both branches, so the empty-state background always follows the current
                // dataList size.
                updateEmptyState();
            }
        });

    }

    /**
     * Same body as requestList, except the page number comes from refreshLayout and the rows are
     * appended.
     */
    private void requestMore() {

        String url = ApiUrls.COMPLAINT_LIST_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(keyword)) {
                jsonObject.put("likeName", keyword); //关键字
            }
            jsonObject.put("status", status);//状态
            jsonObject.put("degree", degree);//程度
            jsonObject.put("jjrUserId", personId);//人员id
            jsonObject.put("departmentId", departmentId);//部门id
            if (houseType != null && StringUtil.isNotEmpty(houseType.getId())) {
                jsonObject.put("houseId", houseType.getId());//房产id
            }
            jsonObject.put("isGetApplyPic", "1");//申请图片
            jsonObject.put("isGetSendOrderPic", "1");//派单图片
            jsonObject.put("isGetFinishOrderPic", "1");//完成图片
            jsonObject.put("pageNo", refreshLayout.getPageNo());//页数
            jsonObject.put("pageSize", "10");//大小

        } catch (JSONException e) {
            e.printStackTrace();
        }


        AbHttpManager.getInstance().post(this, url, jsonObject, false, new HttpCallback() {

            @Override
            public void onFailure(String throwable) {

                if (null == getActivity()) {
                    return;
                }

                // Unlike requestList's failure path, this stops the load-more indicator and leaves
                // the empty state alone.
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String response) {

                if (null == getActivity()) {
                    return;
                }

                ResultArray<RepairCleaningList> moreResult = JSON.parseObject(response, new TypeToken<ResultArray<RepairCleaningList>>() {
                }.getType());
                List<RepairCleaningList> tempDataList = moreResult.getResultList();
                if (null != tempDataList) {
                    // Rows are appended through refreshLayout, and the dataList field is not
                    // reassigned here.
                    refreshLayout.addData(tempDataList);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(moreResult.getResult());
            }
        });
    }

    private void updateEmptyState() {
        // Passes the current row count, the background view and a fixed label to
        // Utils.listBackgroundVisible, which sets that view's visibility.
        Utils.listBackgroundVisible(dataList.size(), findView(R.id.ll_rlv_background), "投诉");
    }

    /**
     * The adapter starts with the empty dataList, and listeners are set before the tabs exist. Tab
     * 1 is selected and setStatusFilter(1) is also called directly, so status becomes "1" whether
     * or not select reports through the listener. With autoRefresh still false, neither call sends
     * a request.
     */
    protected void setupList() {
        updateEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        RepairCleaningAdapter3 adapter = new RepairCleaningAdapter3(context, R.layout.item_repair_cleaning_complaint, dataList);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        tabLayout.setxTabDisplayNum(5);
        //添加选项
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        // Runs over the five tabs added above, giving tabTitles indices 0 to 4.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                setStatusFilter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        tabLayout.getTabAt(1).select();//默认选中待处理
        setStatusFilter(1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.repaie_cleaning_complaint_recycleview_fragment, container, false);
        // context is taken once here. The layout manager, the adapter and the item clicks reuse
        // it, so they need an attached activity at this point.
        context = getActivity();

        findViews();
        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        // EventBus throws if the same subscriber registers twice, so a recreated view relies on
        // that unregister.
        EventBus.getDefault().register(this);

        setupList(); // 状态指针
        bindClicks();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public String getKeyword() {
        return keyword;
    }


    /**
     * Delivered on the main thread. The event must carry a non-null first value, because equals is
     * called on it. Only "rentComplaintInfo" reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent event) {
        if (null == getActivity()) {
            return;
        }
        if (event.getFirst().equals("rentComplaintInfo")) {
            reloadList();
        }
    }

    public void reloadList() {
        // Before onCreateView, refreshLayout is null and the call does nothing, so filters set
        // that early wait for a later reload.
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public boolean hasData() {
        return null != dataList && dataList.size() > 0;
    }

    /**
     * Takes effect only at the next request. Neither this nor setHouseType triggers a reload.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHouseType(HouseType houseType) {
        this.houseType = houseType;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Reads the adapter's own data rather than the dataList field. The chosen row goes to
        // ComplaintDetailsActivity with a fixed "3" flag, started in a new task that is kept out
        // of recents.
        RepairCleaningList repairCleaningList = (RepairCleaningList) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("repairCleaningList", repairCleaningList);
        bundle.putString("isBjWxBj", "3");
        context.startActivity(new Intent(context, ComplaintDetailsActivity.class).putExtras(bundle).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }

    public void setStatusFilter(int index) {
        // Maps the tab index to a status code: 0 to "", 1 and 2 to the same number, 3 to "4" and 4
        // to "5". Other indices leave status unchanged.
        switch (index) {
            //全部
            case 0:
                status = "";
                break;
            case 1:
                status = "1";
                break;
            case 2:
                status = "2";
                break;
            case 3:
                status = "4";
                break;
            case 4:
                status = "5";
                break;
        }
        // An index outside 0..4 keeps the old status but still reloads when autoRefresh is set.
        if (autoRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * values must have at least as many entries as labels, or the loop throws. Choosing an item
     * writes its label to textView, sets degree to its value ("" for an empty value, meaning no
     * filter) and reloads. For example, the third item sets degree to "2".
     */
    public void showDegreePicker(Context context, String[] labels, String[] values, final TextView textView) {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            final String value = values[i];

            actionSheet.addItem(label, ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            textView.setText(label);
                            if (StringUtil.isNotEmpty(value)) {
                                degree = value;
                            } else {
                                degree = "";
                            }
                            reloadList();
                        }
                    });
        }

        actionSheet.show();
    }


    @Override
    public void onRefreshRequest(SwipeRefreshLayout pullToRefreshLayout) {

        // Without the "fq_zh_ts_cklb" permission, the refresh indicator is stopped without a
        // request and the current rows stay.
        if (Utils.havePermissions(true, "fq_zh_ts_cklb")) {
            requestList();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout pullToRefreshLayout) {
        // Uses the same permission gate as refresh, but stops the load-more indicator instead.
        if (Utils.havePermissions(true, "fq_zh_ts_cklb")) {
            requestMore();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Throws before onCreateView has set rootView, and returns null for an id that is not in the
     * inflated layout.
     */
    private View findView(int id) {
        return rootView.findViewById(id);
    }

}
