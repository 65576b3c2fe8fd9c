/*
 * Shows a paged, filterable list of cleaning requests in a pull-to-refresh list with a six-tab
 * status bar. The filters (search text, status, department, person, house) are kept in fields and
 * changed by the tabs, the department/person popup and the public setters. A pull or refreshData
 * calls loadRepairList, which posts the filters for page 1 and replaces the list, while onLoadMore
 * appends the page the refresh layout reports. Both loads need the "fq_zh_bj_cklb" permission.
 * onCreateView must run first, because it inflates rootView, finds views, registers for EventBus
 * (unregistered in onDestroyView) and wires tabs and clicks.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentActionListener;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.AddRepairCleaningActivity;
import com.ralnedor.pms.ui.activity.RepairCleaningDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.RepairCleaningAdapter2;
import com.ralnedor.pms.popup.DepartmentPersonPopup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：保洁列表
 */

public class RepairCleaningFragment2 extends Fragment implements View.OnClickListener
        , PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Set from getActivity() in onCreateView and used for the layout manager, the adapter and
     * starting activities.
     */
    private Context context;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    private XTabLayout tabLayout;
    private HouseType houseType;
    private View rootView;
    /**
     * Starts as an empty list handed to the adapter. A successful refresh with a non-null result
     * replaces it with the returned list, and updateEmptyState and hasData read its size.
     */
    private List<RepairCleaningList> repairList = new ArrayList<>();
    /**
     * Gate for filterByTab: a tab change triggers autoRefresh only when this is true. It defaults
     * to false, so the first tab selection in initViews starts no load until the owner calls
     * setNeedsRefresh(true).
     */
    private boolean needsRefresh = false;

    //要查询的值
    private String likeName = "";
    /**
     * status holds the status code sent with each request and is set by filterByTab, with empty
     * meaning all. departmentId and personId exclude each other, since every popup choice sets one
     * and blanks the other; empty values are still sent.
     */
    private String status = "";
    private String departmentId = "";
    private String personId = "";


    /**
     * String resource ids in tab order. initViews indexes this by tab position, so it needs at
     * least six entries, and their order must match the cases in filterByTab.
     */
    private Integer[] tabTitles = {
            R.string.quan_bu, R.string.to_be_treated, R.string.pies,
            R.string.wait_for_acceptance, R.string.completed1, R.string.cancel,};

    /**
     * 部门人员筛选弹窗
     */
    private void showDepartmentScreen() {
        // The callbacks edit the department/person filter and the tv_rccr_whole_screen label, then
        // call refreshData so the list reloads with the new filter. The popup is shown against
        // ll_rccr_dpm_degree_screen, with v_rlv_translucent as the second view.
        new DepartmentPersonPopup(getActivity(), new PopupDepartmentActionListener() {
            /**
             * 重置
             */
            @Override
            public void onReset() {
                personId = "";
                departmentId = "";
                ((TextView) findView(R.id.tv_rccr_whole_screen)).setText("全部员工");
                refreshData();
            }

            @Override
            public void onBackToParentDepartment(PopupDepartmentBean mPopupDepartmentBean) {
                // Clears both ids but neither updates the label nor reloads, so the cleared filter
                // only takes effect at the next refresh.
                departmentId = "";
                personId = "";
            }

            /**
             * 部门选择
             */
            @Override
            public void onThisDepartmentChosen(PopupDepartmentBean mPopupDepartmentBean) {
                departmentId = mPopupDepartmentBean.getDepartmentId();
                personId = "";
                ((TextView) findView(R.id.tv_rccr_whole_screen)).setText(mPopupDepartmentBean.getDepartmentName());
                refreshData();
            }

            /**
             * 员工选择
             */
            @Override
            public void onPersonSelected(PopupDepartmentBean mPopupDepartmentBean) {
                // The person id is sent as jjrUserId, and departmentId is blanked so the request
                // filters by this person alone.
                personId = mPopupDepartmentBean.getPersonId();
                departmentId = "";
                ((TextView) findView(R.id.tv_rccr_whole_screen)).setText(mPopupDepartmentBean.getPersonName());
                refreshData();
            }

            @Override
            public void onDepartmentSelected(PopupDepartmentBean mPopupDepartmentBean) {

            }

            @Override
            public void onDismiss() {

            }
        }).show(findView(R.id.ll_rccr_dpm_degree_screen), findView(R.id.v_rlv_translucent));
    }

    /**
     * 加载保洁列表
     */
    private void loadRepairList() {
        // Filters are read when the call runs, so any setter or tab change made before the refresh
        // is included. likeName and houseId are sent only when non-empty, while status, jjrUserId
        // and departmentId are always sent, even as empty strings. A refresh always asks for page
        // 1 with 10 rows.
        String str_listUrl = ApiUrls.repairListUrl;
        JSONObject param = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName)) {
                param.put("likeName", likeName);
            }
            param.put("status", status);
            param.put("jjrUserId", personId);
            param.put("departmentId", departmentId);
            if (houseType != null && StringUtil.isNotEmpty(houseType.getId())) {
                param.put("houseId", houseType.getId());//房屋ID
            }

            // Each "1" flag asks for the apply, dispatch and finish pictures along with each row.
            param.put("isGetApplyPic", "1");//是否获取申请图片
            param.put("isGetSendOrderPic", "1");//是否获取派单图片
            param.put("isGetFinishOrderPic", "1");//是否获取完成订单图片
            param.put("pageNo", "1");
            param.put("pageSize", new String("10"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, str_listUrl, param, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // The reply can arrive after the fragment is detached, and a null getActivity()
                // then skips every view update.
                if (getActivity() == null) {
                    return;
                }

                LogUtil.i("TAG------加载成功初始化", "获取列表返回：" + content);
                // fastjson parses the generic ResultArray<RepairCleaningList> using the Type taken
                // from a Gson TypeToken.
                ResultArray<RepairCleaningList> arrCleaningList = JSON.parseObject(content, new TypeToken<ResultArray<RepairCleaningList>>() {
                }.getType());
                List<RepairCleaningList> list = arrCleaningList.getResultList();
                // A null result list keeps the old repairList and skips handleResult, only
                // stopping the spinner. A non-null list replaces repairList, becomes the adapter
                // data, and its result field goes to handleResult.
                if (list != null) {
                    repairList = list;
                    refreshLayout.setNewData(repairList);
                    refreshLayout.finishRefresh();
                    refreshLayout.handleResult(arrCleaningList.getResult());
                } else {
                    refreshLayout.finishRefresh();
                }
                // Runs on both branches so the empty-list background matches the list size after
                // every refresh.
                updateEmptyState();
            }

            @Override
            public void onFailure(String content) {
                if (getActivity() == null) {
                    return;
                }

                // On failure the rows already shown stay in place.
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                updateEmptyState();
            }
        });
    }



    /**
     * 加载更多保洁列表
     */
    private void loadMoreRepairList() {
        // Same parameters as loadRepairList except pageNo, which comes from
        // refreshLayout.getPageNo(), so the layout keeps track of the next page.
        String str_listUrl = ApiUrls.repairListUrl;

        JSONObject param = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName)) {
                param.put("likeName", likeName);
            }
            param.put("status", status);
            param.put("jjrUserId", personId);
            param.put("departmentId", departmentId);
            if (houseType != null && StringUtil.isNotEmpty(houseType.getId())) {
                param.put("houseId", houseType.getId());//房屋ID
            }

            param.put("isGetApplyPic", "1");//是否获取申请图片
            param.put("isGetSendOrderPic", "1");//是否获取派单图片
            param.put("isGetFinishOrderPic", "1");//是否获取完成订单图片

            param.put("pageNo", refreshLayout.getPageNo());
            param.put("pageSize", new String("10"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, str_listUrl, param, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray<RepairCleaningList> arrCleaningList = JSON.parseObject(content, new TypeToken<ResultArray<RepairCleaningList>>() {
                }.getType());
                List<RepairCleaningList> list = arrCleaningList.getResultList();
                if (list != null) {
                    // New rows are appended rather than replacing the old ones, and repairList is
                    // not reassigned here. finishLoadMore and handleResult run even when the list
                    // is null.
                    refreshLayout.addData(list);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(arrCleaningList.getResult());
            }

            @Override
            public void onFailure(String content) {
                if (getActivity() == null) {
                    return;
                }

                // Failure only stops the load-more indicator. Rows already loaded are kept, and
                // the empty-state view is not updated.
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Passes repairList's size, the ll_rlv_background view and the label "保洁" to
     * Utils.listBackgroundVisible. It needs rootView to be set.
     */
    private void updateEmptyState() {
        Utils.listBackgroundVisible(repairList.size(), findView(R.id.ll_rlv_background), "保洁");
    }

    /**
     * Must run after findViews, since it uses refreshLayout and tabLayout. The adapter is built on
     * the current repairList.
     */
    protected void initViews() {
        updateEmptyState();

        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        RepairCleaningAdapter2 repairAdapter = new RepairCleaningAdapter2(context, R.layout.item_repair_cleaning, repairList);
        refreshLayout.setAdapter(repairAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);

        // Six tabs, matching the six entries of tabTitles and the six cases in filterByTab.
        tabLayout.setxTabDisplayNum(6);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                filterByTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Starts on tab 1, status "1". filterByTab is also called directly so the status is set
        // whether or not select() reaches the listener, and it only refreshes if needsRefresh is
        // already true.
        tabLayout.getTabAt(1).select();
        filterByTab(1);
    }

    protected void bindClickListeners() {
        // tv_rlv_again retries a load through autoRefresh.
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        findView(R.id.rl_rccr_department_screen).setOnClickListener(this);
        findView(R.id.ll_rccr_addrepaie).setOnClickListener(this);
    }

    protected void findViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) rootView.findViewById(R.id.srl_rlv_refresh);
        tabLayout = (XTabLayout) rootView.findViewById(R.id.tl_rccr_layout);
        // The emergency filter is hidden in this list.
        findView(R.id.rl_rccr_emergency_screen).setVisibility(View.GONE);
        ((TextView) findView(R.id.tv_accr_servername)).setText("申请保洁");

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            //刷新
            case R.id.tv_rlv_again:
                refreshLayout.autoRefresh();
                break;
            //部门人员筛选弹窗
            case R.id.rl_rccr_department_screen:
                showDepartmentScreen();
                break;
            //申请保洁
            case R.id.ll_rccr_addrepaie:
                // Creating a request needs "fq_zh_bj_sqbj"; without it a toast shows and nothing
                // starts. The form receives isBjWxBj "2" and, when set, the current house as
                // "housItem".
                if (!PermissionManager.instance().judgeHasPermission("fq_zh_bj_sqbj")) {
                    ToastUtil.showToast(R.string.no_permission);
                    return;
                }
                bundle.putString("isBjWxBj", "2");
                if (houseType != null) {
                    bundle.putParcelable("housItem", houseType);
                }
                intent.putExtras(bundle);
                intent.setClass(context, AddRepairCleaningActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent event) {
        if (getActivity() == null) {
            return;
        }
        // Only the "rentCleaningInfo" event triggers a reload; other CommonEvents are
        // ignored.
        if (event.getFirst().equals("rentCleaningInfo")) {
            refreshData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: rootView and context are set before findViews, and EventBus
        // registration comes before initViews.
        rootView = inflater.inflate(R.layout.repaie_cleaning_complaint_recycleview_fragment, container, false);
        context = getActivity();

        findViews();

        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views exist.
        EventBus.getDefault().register(this);

        initViews();
        bindClickListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    //选中的tab切换
    public void filterByTab(int index) {
        // The codes do not follow tab order. For example, tab 4 (completed) sets status "5" and
        // tab 5 (cancelled) sets "4". Any other index leaves status unchanged.
        switch (index) {

            case 0:
                status = "";//全部
                break;
            case 1:
                status = "1";//待处理
                break;
            case 2:
                status = "2";//派单
                break;
            case 3:
                status = "3";//待验收
                break;
            case 4:
                status = "5";//已完成
                break;
            case 5:
                status = "4";//已作废
                break;
        }

        if (needsRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * likeName and houseType are only stored by their setters and take effect at the next load,
     * which a caller can start with refreshData.
     */
    public String getLikeName() {
        return likeName;
    }

    /**
     * 刷新请求
     *
     * @param swipeRefreshLayout 刷新layout
     */
    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        // Without "fq_zh_bj_cklb" the spinner is stopped and no request is sent.
        boolean hasPermission = Utils.havePermissions(true, "fq_zh_bj_cklb");
        if (hasPermission) {
            loadRepairList();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public void setHouseType(HouseType houseType) {
        this.houseType = houseType;
    }

    /**
     * Does nothing before onCreateView, because refreshLayout is still null then. Otherwise it
     * calls autoRefresh on the layout, whose refresh listener is this fragment, as set in
     * initViews.
     */
    public void refreshData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 跳转维修保洁详情
     *
     * @param adapter recycleview适配器
     * @param view    点击
     * @param i       位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtil.e("保洁", "从保洁列表进入详情");
        // The row is read from the adapter's data at the clicked position. Rows with status "4",
        // the code the cancelled tab filters on, open nothing. Other rows open the details screen
        // with the row and isBjWxBj "2", in a new task excluded from recents.
        RepairCleaningList repairCleaningList = (RepairCleaningList) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("repairCleaningList", repairCleaningList);
        bundle.putString("isBjWxBj", "2");
        if (!repairCleaningList.getStatus().equals("4")) {
            context.startActivity(new Intent(context, RepairCleaningDetailsActivity.class).putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
        }
    }
    /**
     * 是否有数据
     *
     * @return 是否有数据
     */
    public boolean hasData() {
        // False when the list is null or empty.
        return repairList != null && repairList.size() > 0;
    }

    /**
     * 加载更多请求
     */
    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        // Same permission gate as onRefreshRequest; without it the load-more indicator is stopped.
        boolean hasPermission = Utils.havePermissions(true, "fq_zh_bj_cklb");

        if (hasPermission) {
            loadMoreRepairList();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Looks up ids under rootView, so it only works after onCreateView has inflated it. The popup
     * callbacks and updateEmptyState rely on this.
     */
    private View findView(int view_id) {
        return rootView.findViewById(view_id);
    }
}
