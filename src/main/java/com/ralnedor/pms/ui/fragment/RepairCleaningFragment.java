/*
 * Shows a paged, filterable list of repair work orders from the repair-list endpoint and opens a
 * details screen when a row is tapped. The filters live in fields: status from the tab row, degree
 * from the emergency sheet, a department or person id from the popup, and a keyword and house type
 * set by the host. The popup and sheet filters call refreshList right away, tab changes reload
 * only when autoRefresh is set, and setKeyword and setHouseType just store the value for the next
 * load. The refresh layout's callbacks check the list permission and run loadFirstPage or
 * loadNextPage. Both build the same request from the current filters; they differ in the page
 * number and in whether results replace the list or are added to it.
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
import com.ralnedor.pms.adapter.RepairCleaningAdapter;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.popup.DepartmentPersonPopup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the filter bar, as the refresh and load-more listener of the
 * list, and as the row-click listener of its adapter.
 */
public class RepairCleaningFragment extends Fragment implements
        View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private View rootView;

    private Context             context;           //上下文环境
    private PullRefreshSwipeRefreshLayout refreshLayout;
    private XTabLayout          tabLayout;          //选项卡布局

    //筛选条件
    private HouseType             houseType;        //房间属性

    /**
     * Replaced by the server list on each first-page load; its size drives the empty background
     * and hasData.
     */
    private List<RepairCleaningList> repairList = new ArrayList<>();

    /**
     * Gates the reload in filterByTab. It defaults to false, so the filterByTab(1) call in
     * initViews only sets the status and loads nothing unless the host called setAutoRefresh(true)
     * before the view was created.
     */
    private boolean autoRefresh = false;

    private String keyword = "";     //搜索关键字
    private String status  = "";     //工单状态
    private String departmentId = "";//部门ID
    private String personId     = "";//员工ID
    /**
     * Parallel to emergencyValues by index. The label at index i is shown and the value at index i
     * becomes degree, so both arrays must have the same length.
     */
    private String[] emergencyNames = {"全部", "紧急", "一般"};
    /**
     * An empty value means no emergency filter; degree is still sent, as an empty string.
     */
    private String[] emergencyValues = {"", "1", "2"};
    private String degree     = "";    //1-紧急;2-一般
    /**
     * Indexed by tab position in the title loop, so it needs at least as many entries as tabs are
     * added. Its order must match the position cases in filterByTab.
     */
    private Integer[]  tabTitleIds  = new Integer[]{R.string.quan_bu, R.string.to_be_treated, R.string.pies, R.string.wait_for_acceptance, R.string.completed1, R.string.cancel};         //选项卡标题

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The context is taken from the host activity here, before any view setup uses it.
        rootView = inflater.inflate(R.layout.repaie_cleaning_complaint_recycleview_fragment, container, false);
        context = getActivity();
        findViews();
        // Registered once per created view and paired with the unregister in onDestroyView, so a
        // recreated view does not register twice.
        EventBus.getDefault().register(this);
        initViews();
        bindClickListeners();
        return rootView;
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    protected void findViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) rootView.findViewById(R.id.srl_rlv_refresh);
        tabLayout = (XTabLayout) rootView.findViewById(R.id.tl_rccr_layout);
    }


    protected void initViews() {
        // repairList is still empty here, so the empty background shows until the first load
        // succeeds.
        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts on repairList; later first-page results reach it through setNewData,
        // not through this reference.
        RepairCleaningAdapter adapter = new RepairCleaningAdapter(context, R.layout.item_repair_cleaning, repairList);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);

        //填充选项卡
        tabLayout.setxTabDisplayNum(6);

        // Six tabs are added, matching the display count of six and the six title ids.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitleIds[i]);
        }

        //选项卡监听事件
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

        //默认查看待处理工单
        tabLayout.getTabAt(1).select();
        // Called directly so that status is "1" for the default tab whether or not select() runs
        // the listener.
        filterByTab(1);
    }

    protected void bindClickListeners() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        findView(R.id.rl_rccr_department_screen).setOnClickListener(this);
        findView(R.id.rl_rccr_emergency_screen).setOnClickListener(this);
        findView(R.id.ll_rccr_addrepaie).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent   intent;
        Bundle args = new Bundle();
        switch (v.getId()) {
            case R.id.tv_rlv_again://重试
                refreshLayout.autoRefresh();
                break;
            case R.id.rl_rccr_department_screen:  //部门筛选
                showDepartmentPicker();
                break;
            case R.id.rl_rccr_emergency_screen://紧急程度筛选
                showEmergencyPicker(getActivity(), emergencyNames,  emergencyValues, (TextView) findView(R.id.tv_rccr_emergency_screen));
                break;
            case R.id.ll_rccr_addrepaie://新建维修按钮
                // Without the named permission, no screen opens and a no-permission toast is
                // shown.
                boolean hasPermission = PermissionManager.instance().judgeHasPermission("fq_zh_wx_sqwx");
                if (hasPermission) {
                    args.putString("isBjWxBj", "1");
                    // The house is passed only when the host set one; the add screen gets no
                    // "housItem" otherwise.
                    if (houseType != null) {
                        args.putParcelable("housItem", houseType);
                    }
                    intent = new Intent();
                    intent.putExtras(args);
                    intent.setClass(context, AddRepairCleaningActivity.class);
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToast(R.string.no_permission);
                }

                break;
            default:
                break;
        }
    }

    //部门人员筛选
    private void showDepartmentPicker() {
        DepartmentPersonPopup popup = new DepartmentPersonPopup(getActivity(), new PopupDepartmentActionListener() {
            @Override
            public void onDepartmentSelected(PopupDepartmentBean popupDepartmentBean) {
            }

            @Override
            public void onBackToParentDepartment(PopupDepartmentBean popupDepartmentBean) {

            }

            @Override
            public void onThisDepartmentChosen(PopupDepartmentBean popupDepartmentBean) {
                // Department and person ids exclude each other: choosing one clears the other, so
                // a request filters by at most one of them.
                departmentId = popupDepartmentBean.getDepartmentId();
                personId = "";
                TextView display = (TextView) findView(R.id.tv_rccr_whole_screen);
                display.setText(popupDepartmentBean.getDepartmentName());
                refreshList();
            }

            @Override
            public void onPersonSelected(PopupDepartmentBean popupDepartmentBean) {
                personId = popupDepartmentBean.getPersonId();
                departmentId = "";
                TextView display = (TextView) findView(R.id.tv_rccr_whole_screen);
                display.setText(popupDepartmentBean.getPersonName());
                refreshList();
            }

            @Override
            public void onReset() {
                // Clearing both ids removes the staff filter and resets the label before
                // reloading.
                personId = "";
                departmentId = "";
                TextView display = (TextView) findView(R.id.tv_rccr_whole_screen);
                display.setText("全部员工");
                refreshList();
            }

            @Override
            public void onDismiss() {

            }
        });
        // The popup is shown against the filter bar, and the translucent view is handed to it as
        // well.
        popup.show(findView(R.id.ll_rccr_dpm_degree_screen), findView(R.id.v_rlv_translucent));
    }



    public String getKeyword() {
        return keyword;
    }

    //按选项卡切换工单状态
    public void filterByTab(int tabId) {
        // Maps tab position to the status code that is sent. Positions 0 to 3 give "", "1", "2"
        // and "3"; position 4 gives "5" and position 5 gives "4". For example, selecting the tab
        // at position 4 sends status "5". Any other position leaves status unchanged.
        switch (tabId) {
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
                status = "3";
                break;
            case 4:
                status = "5";
                break;
            case 5:
                status = "4";
                break;
        }
        if(autoRefresh){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        // Without the list permission, finishRefresh stops the spinner and no request is made.
        // onLoadMore below does the same with finishLoadMore.
        if ( Utils.havePermissions(true, "fq_zh_wx_cklb")){
            loadFirstPage();
        }else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        if ( Utils.havePermissions(true, "fq_zh_wx_cklb")){
            loadNextPage();
        }else {
            refreshLayout.finishLoadMore();
        }
    }
    /*
     * @param keyword 新的记录关键字
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHouseType(HouseType houseType) {
        this.houseType = houseType;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // Guards calls made before onCreateView has found the layout, such as event or popup
        // callbacks arriving early.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 打开第一页数据
     */
    private void loadFirstPage() {
        String url = ApiUrls.REPAIR_LIST;
        JSONObject params = new JSONObject();
        try {
            // The keyword is sent only when it is non-empty. Status, degree, person and department
            // are always sent, with an empty string meaning no filter.
            if (StringUtil.isNotEmpty(keyword)) {
                params.put("likeName", keyword);
            }
            params.put("status", status);
            params.put("degree" , degree);
            params.put("jjrUserId", personId);
            params.put("departmentId", departmentId);
            // The house filter is added only when a house type with a non-empty id has been set.
            if (houseType != null && StringUtil.isNotEmpty(houseType.getId())) {
                params.put("houseId", houseType.getId());
            }
            params.put("isGetApplyPic", "1");
            params.put("isGetSendOrderPic", "1");
            params.put("isGetFinishOrderPic", "1");
            // The first page is always page "1" with ten rows. The page number for later loads
            // comes from the refresh layout.
            params.put("pageNo", "1");
            params.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                // The response can arrive after the fragment is detached; returning early avoids
                // touching views and toasts then.
                if (getActivity() == null) return;
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                updateEmptyView();
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) return;
                LogUtil.e("TAG------加载成功初始化", "获取列表返回：" + result);
                // Gson's TypeToken supplies the generic Type that fastjson needs to build
                // ResultArray<RepairCleaningList>.
                ResultArray<RepairCleaningList> consumeResultArray = JSON.parseObject(result, new TypeToken<ResultArray<RepairCleaningList>>() {
                }.getType());

                List<RepairCleaningList> resultList = consumeResultArray.getResultList();
                // When the list is null, the previous rows stay and only the spinner is stopped;
                // handleResult is not called on this path.
                if (resultList != null) {
                    repairList = resultList;
                    refreshLayout.setNewData(repairList);
                    refreshLayout.finishRefresh();
                    refreshLayout.handleResult(consumeResultArray.getResult());
                } else {
                    refreshLayout.finishRefresh();
                }
                // Runs on both branches, so the empty background follows repairList's size after
                // every first-page response.
                updateEmptyView();
            }
        });
    }

    /**
     * 打开下一页数据
     * 此方法由上拉加载更多触发。
     */
    private void loadNextPage() {
        String url = ApiUrls.REPAIR_LIST;
        JSONObject params = new JSONObject();
        params = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(keyword)) {
                params.put("likeName", keyword);
            }
            params.put("status", status);
            params.put("degree" , degree);
            params.put("jjrUserId", personId);
            params.put("departmentId", departmentId);
            if (houseType != null && StringUtil.isNotEmpty(houseType.getId())) {
                params.put("houseId", houseType.getId());
            }
            params.put("isGetApplyPic", "1");
            params.put("isGetSendOrderPic", "1");
            params.put("isGetFinishOrderPic", "1");
            // Asks the layout for the page to fetch, rather than counting pages in this fragment.
            params.put("pageNo", refreshLayout.getPageNo());
            params.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) return;
                ResultArray<RepairCleaningList> consumeResultArray = JSON.parseObject(result, new TypeToken<ResultArray<RepairCleaningList>>() {
                }.getType());

                List<RepairCleaningList> resultList = consumeResultArray.getResultList();
                if (resultList != null) {
                    // Rows are added through the layout; repairList is not reassigned here and the
                    // empty view is not updated.
                    refreshLayout.addData(resultList);
                }
                // Load-more is finished and the result handed to the layout even when the list is
                // null.
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(consumeResultArray.getResult());
            }
        });
    }

    private void updateEmptyView() {
        // The background's visibility is decided from the row count; with 0 rows it is the empty
        // view for this list.
        Utils.listBackgroundVisible(repairList.size(), findView(R.id.ll_rlv_background), "维修");
    }

    /**
     * 打开维修单详情页面
     *
     * @param adapter  列表数据
     * @param view     被点击的子项
     * @param position 被点击子项的索引
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data, so rows added by later pages can be opened too.
        RepairCleaningList list = (RepairCleaningList) adapter.getData().get(position);
        Bundle args = new Bundle();
        args.putParcelable("repairCleaningList", list);
        args.putString("isBjWxBj", "1");

        // Rows whose status is "4" open nothing when tapped; every other status opens the details
        // screen.
        if (!list.getStatus().equals("4")) {
            context.startActivity(new Intent(context, RepairCleaningDetailsActivity.class).putExtras(args).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent) {
        // Ignores events that arrive while the fragment is detached.
        if(getActivity() == null) return;

        // Only the "rentRepaiInfo" event reloads the list; other common events are ignored.
        if ( commonEvent.getFirst().equals("rentRepaiInfo")){
            refreshList();
        }
    }
    //检查当前列表中有没有数据
    public boolean hasData() {
        // Reflects the last first-page result; a null or empty list gives false.
        return repairList != null && repairList.size() > 0;
    }

    //紧急程度筛选框
    public void showEmergencyPicker(Context context, String[] displays, final String[] values, final TextView textView) {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // Each item captures its own label and value, so tapping an item shows that label and sets
        // degree from the value at the same index.
        for (int i = 0; i < displays.length; i++) {
            final String display = displays[i];
            final String value = values[i];
            actionSheet.addItem(display, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(display);
                    // A null or empty value becomes an empty degree, so "全部" clears the emergency
                    // filter before the reload.
                    if (StringUtil.isNotEmpty(value)) {
                        degree = value;
                    } else {
                        degree = "";
                    }
                    refreshList();
                }
            });
        }
        actionSheet.show();
    }

}
