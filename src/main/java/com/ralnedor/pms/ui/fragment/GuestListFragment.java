/*
 * Shows the resource pool's public guest list as a paged, pull-to-refresh list loaded by POST from
 * ApiUrls.GUEST_LIST, with every filter held in a field. The filter popups, the filter drawer and
 * the retry button write those fields and then ask the refresh layout to refresh. This fragment is
 * registered on that layout as its refresh and load-more listener: onRefreshRequest rebuilds page
 * one through loadGuests, and onLoadMore appends the layout's next page through loadMoreGuests.
 * Both requests build the same parameter set from the shared fields, so a new filter has to be
 * added to both. The dropdown list behind ll_guest_chengdu arrives asynchronously through
 * messageHandler, and the value picked from it is stored in importanceTypeId.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.Guest;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.TenantSelectBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentActionListener;
import com.ralnedor.pms.callback.PopupValueDismissListener;
import com.ralnedor.pms.callback.TenantSelectListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.DictionaryManager;
import com.ralnedor.pms.ui.activity.TenantFollowUpDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.GuestAdapter;
import com.ralnedor.pms.dialog.ResourcePoolFilterDrawer;
import com.ralnedor.pms.popup.AreaPopup;
import com.ralnedor.pms.popup.DepartmentPersonPopup;
import com.ralnedor.pms.popup.RecyclerPopupWindow;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源池-公客列表
 */
public class GuestListFragment extends BaseFragment2
        implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Found in initViews and null before that; besides showing the list, it supplies the page
     * number that loadMoreGuests sends.
     */
    private PullRefreshSwipeRefreshLayout refreshLayout;
    private GuestAdapter guestAdapter;

    // 状态、等级
    private TextView statusTextView;
    private TextView cityTextView;

    /**
     * Handed to the adapter in initData; loadGuests then replaces this reference with each
     * page-one list, so updateEmptyView counts the rows on screen.
     */
    private List<Guest> guests = new ArrayList<>();

    /**
     * Sent as guRenterType on every request and passed to GuestAdapter; nothing in this class
     * changes it.
     */
    private String renterType = "1";
    /**
     * Set from outside through setKeyWords and sent only when non-empty; opening either dropdown
     * clears it, so the next refresh is no longer narrowed by the earlier search.
     */
    private String keyWords = "";
    /**
     * Starts as "0", the id of the first entry in statusList, and is overwritten by the status
     * popup; it is sent as guNewStatus when non-empty.
     */
    private String newStatus = "0";
    private List<DictionaryBean> statusList = new ArrayList<>();

    // 等级
    private String importanceTypeId = "";

    // 城市、区域、商圈
    private String cityId, townId, districtId;
    /**
     * Filled only by fillCityList, which always puts an added "全部" entry first, so a size of 1
     * means the dictionary reply had no entries.
     */
    private ArrayList<DictionaryBean> cityList = new ArrayList<>();

    // 部门、人员
    private String departmentId, personId;

    /**
     * Null until the drawer first asks for it or returns a selection; once it is non-null, every
     * request carries all eight drawer fields, including ones the drawer left unset.
     */
    private TenantSelectBean filterBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 from onItemClick differs from Activity.RESULT_OK (-1), so coming back
        // from the details screen with result code 100 and a non-null Intent reloads the list.
        if (requestCode != Activity.RESULT_OK) {
            if (data != null) {
                if (resultCode == 100) {
                    stopRefresh();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click handled here, including retry and all filter buttons, is ignored when this
        // permission check fails.
        if (!Utils.havePermissions(true, "fq_zyc_zk_gk_lbck")) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_fg_openDrawer:
                showFilterDrawer();
                break;

            case R.id.tv_rlv_again:
                stopRefresh();
                break;

            case R.id.ll_guest_chengdu:
                keyWords = "";
                if (cityList != null && cityList.size() != 0) {
                    if (cityList.size() > 0) {
                        showCityPopup(cityList, cityTextView);

                        // A list holding only the "全部" entry is still shown at once, and the
                        // dictionary is requested again with message 1, which refills cityList
                        // without opening another popup.
                        if (cityList.size() == 1) {
                            DictionaryManager.instance().getChengDuList(getActivity(), false, messageHandler, 1);
                        }
                    }
                }
                else {
                    // No cached list: message 0 makes messageHandler fill cityList and then open
                    // the popup.
                    DictionaryManager.instance().getChengDuList(getActivity(), true, messageHandler, 0);
                }
                break;

            case R.id.ll_guest_statu:
                keyWords = "";
                showStatusPopup(statusList, statusTextView);
                break;

            case R.id.rl_guest_address:
                showAddressPopup();
                break;

            case R.id.rl_guest_department:
                showDepartmentPopup();
                break;

        }
    }

    // 触发列表刷新
    public void stopRefresh() {
        // When this runs before initViews, for example from onActivityResult, it does nothing.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    public String getKeyWords() {
        return keyWords;
    }

    private void showDepartmentPopup() {
        // An empty text leaves the label as it is, so this only turns it green while the popup is
        // open.
        setDepartmentText("", R.color.green_style);

        DepartmentPersonPopup popupWindow = new DepartmentPersonPopup(getActivity(), new PopupDepartmentActionListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onReset() {
                // 防止重复调接口
                if (StringUtil.isNotEmpty(departmentId) || StringUtil.isNotEmpty(personId)) {
                    departmentId = "";
                    personId = "";

                    refreshLayout.autoRefresh();
                }

                // The label returns to its default text in black whether or not a refresh was
                // started.
                setDepartmentText("部门", R.color.black);
            }

            @Override
            public void onBackToParentDepartment(PopupDepartmentBean showName) {

            }

            @Override
            public void onThisDepartmentChosen(PopupDepartmentBean department) {
                departmentId = department.getDepartmentId();
                // Choosing a whole department drops any earlier person, so only the department id
                // narrows the list.
                personId = "";
                setDepartmentText(department.getDepartmentName(), R.color.green_style);

                refreshLayout.autoRefresh();
            }

            @Override
            public void onPersonSelected(PopupDepartmentBean department) {
                departmentId = department.getDepartmentId();
                // A person selection sends both the person's department id and the person id.
                personId = department.getPersonId();
                setDepartmentText(department.getPersonName(), R.color.green_style);

                refreshLayout.autoRefresh();
            }

            @Override
            public void onDepartmentSelected(PopupDepartmentBean department) {

            }

        });

        popupWindow.show(findView(R.id.ll_ft_select_bar), findView(R.id.v_rlv_translucent));
    }

    private void showAddressPopup() {
        AreaPopup popupWindow = new AreaPopup(getActivity());
        popupWindow.setSelectListener(new AreaPopup.AreaSelectListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onSelectNone() {
                // Clearing all three ids and resetting the label removes the location filter
                // completely.
                cityId = "";
                townId = "";
                districtId = "";

                setAddressText("位置", R.color.black);

                refreshLayout.autoRefresh();
            }

            @Override
            public void onSelectCity(AreaCircleBean city) {
                String address = "";
                if (city != null) {
                    // If the city has no id, cityId keeps its previous value and address stays
                    // empty, so the label keeps its old text, while town and district are still
                    // cleared.
                    if (StringUtil.isNotEmpty(city.getId())) {
                        cityId = city.getId();

                        address = city.getName();
                    }
                }

                townId = "";
                districtId = "";

                setAddressText(address, R.color.green_style);

                refreshLayout.autoRefresh();
            }

            @Override
            public void onSelectRegion(AreaCircleBean city, AreaCircleBean town) {
                if (city != null) {
                    if (StringUtil.isNotEmpty(city.getId())) {
                        cityId = city.getId();
                    }
                }

                String address = "";
                if (town != null) {
                    if (StringUtil.isNotEmpty(town.getId())) {
                        townId = town.getId();
                        address = town.getName();
                    }
                }

                // A town-level choice always drops any earlier district.
                districtId = "";

                setAddressText(address, R.color.green_style);

                refreshLayout.autoRefresh();
            }

            @Override
            public void onSelectArea(AreaCircleBean city, AreaCircleBean town, AreaCircleBean district) {
                if (city != null) {
                    if (StringUtil.isNotEmpty(city.getId())) {
                        cityId = city.getId();
                    }
                }

                String address = "";
                if (town != null) {
                    if (StringUtil.isNotEmpty(town.getId())) {
                        townId = town.getId();
                        address = town.getName();
                    }
                }

                if (district != null) {
                    if (StringUtil.isNotEmpty(district.getId())) {
                        districtId = district.getId();
                        // The district name replaces the town name only when it is non-empty; for
                        // example, town "A" with an unnamed district leaves the label showing "A".
                        if (StringUtil.isNotEmpty(district.getName())) {
                            address = district.getName();
                        }
                    }
                }

                setAddressText(address, R.color.green_style);

                refreshLayout.autoRefresh();
            }
        });
        popupWindow.show(findView(R.id.ll_ft_select_bar), findView(R.id.v_rlv_translucent));
    }

    @Override
    protected void initViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);

        statusTextView = findTextView(R.id.tv_guest_statu);

        cityTextView = findTextView(R.id.tv_guest_chengdu);
        cityTextView.setTag("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tenant;
    }

    @Override
    protected void initData() {
        // 查询等级列表
        DictionaryManager.instance().getChengDuList(getActivity(), false, messageHandler, 1);

        // Fixed status entries; the popup highlights the one whose id matches newStatus.
        statusList.add(new DictionaryBean("全部", "0"));
        statusList.add(new DictionaryBean("正常", "1"));
        statusList.add(new DictionaryBean("我租", "2"));
        statusList.add(new DictionaryBean("他租", "3"));
        statusList.add(new DictionaryBean("已退", "4"));
        statusList.add(new DictionaryBean("无效", "5"));

        // 显示空视图
        updateEmptyView();

        // The adapter is built on the same guests list, and registering this fragment below
        // connects the layout's refresh and load-more callbacks to loadGuests and loadMoreGuests.
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        guestAdapter = new GuestAdapter(getActivity(), renterType, R.layout.item_reserve_tenant, guests);
        refreshLayout.setAdapter(guestAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);

        // Starts the first page load only after the adapter and listeners are in place.
        stopRefresh();
    }

    @Override
    protected void bindListeners() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);

        findView(R.id.ll_guest_statu).setOnClickListener(this);
        findView(R.id.ll_guest_chengdu).setOnClickListener(this);

        findView(R.id.iv_fg_openDrawer).setOnClickListener(this);
        findView(R.id.rl_guest_address).setOnClickListener(this);
        findView(R.id.rl_guest_department).setOnClickListener(this);
    }

    // 显示空视图
    private void updateEmptyView() {
        // Reads the current size of the guests field, so in loadGuests it has to run after the
        // field has been reassigned.
        Utils.listBackgroundVisible(guests.size(), findView(R.id.ll_rlv_background), "公客");
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    private void setAddressText(String text, int color) {
        TextView textView = findTextView(R.id.tv_guest_address);
        setTextWithColor(textView, text, color);
    }

    // 加载第一页公客
    private void loadGuests() {
        String requestUrl = ApiUrls.GUEST_LIST;

        JSONObject postParams = new JSONObject();
        postParams.put("guRenterType", renterType);

        // Keyword, status and level are added only when non-empty, while the department, person
        // and location ids below are put as they are, even when null or empty.
        if (StringUtil.isNotEmpty(keyWords)) {
            postParams.put("keyWords", keyWords);
        }

        if (StringUtil.isNotEmpty(newStatus)) {
            postParams.put("guNewStatus", newStatus);
        }

        if (StringUtil.isNotEmpty(importanceTypeId)) {
            postParams.put("guImportanceTypeId", importanceTypeId);
        }

        postParams.put("departmentId", departmentId);
        postParams.put("guNowCreateId", personId);

        postParams.put("guCityId", cityId);
        postParams.put("guTownId", townId);
        postParams.put("guDistrictId", districtId);

        if (filterBean != null) {
            postParams.put("guXuqiuZhengZu", filterBean.getDemandType()); // 需求类型
            postParams.put("guSourceTypeId", filterBean.getSource()); // 房源来源
            postParams.put("guSourceTypeName", filterBean.getSourceName()); // 房源来源
            postParams.put("guCt", filterBean.getInputTime()); // 录入时间
            postParams.put("guRuZhuTime", filterBean.getCheckInTime()); // 入住时间
            postParams.put("guMinMoney", filterBean.getMinPrice()); // 意向价格（最小价）
            postParams.put("guMaxMoney", filterBean.getMaxPrice()); // 意向价格（最大值）
            postParams.put("guCustomerSource", filterBean.getSourceType()); // 客源类型
        }

        // Always page 1 with 10 rows; loadMoreGuests goes on from the layout's page number.
        postParams.put("pageNo", "1");
        postParams.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), requestUrl, postParams, false,
                new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // A reply can arrive after the fragment has left its activity; it is dropped then.
                if (getActivity() == null) return;

                ResultArray<Guest> result = JSON.parseObject(content,
                        new TypeToken<ResultArray<Guest>>(){}.getType());

                // The old list is cleared before the reference is replaced, so a null server list
                // leaves an empty list and the empty view shows.
                guests.clear();
                List<Guest> guestList = result.getResultList();
                if (guestList != null) {
                    guests = guestList;
                }

                guestAdapter.setNewData(guests);

                // finishRefresh stops the indicator before handleResult receives the reply's
                // result field.
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(result.getResult());

                // 显示空视图
                updateEmptyView();
            }

            @Override
            public void onFailure(String content) {
                if (getActivity() == null) return;

                // Existing rows stay in the adapter; only the empty view is checked again and the
                // refresh indicator stopped.
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");

                // 显示空视图
                updateEmptyView();

                refreshLayout.finishRefresh();
            }
        });
    }

    // 加载更多数据
    private void loadMoreGuests() {
        String requestUrl = ApiUrls.GUEST_LIST;

        JSONObject postParams = new JSONObject();

        postParams.put("guRenterType", renterType);

        if (StringUtil.isNotEmpty(keyWords)) {
            postParams.put("keyWords", keyWords);
        }

        if (StringUtil.isNotEmpty(newStatus)) {
            postParams.put("guNewStatus", newStatus);
        }

        if (StringUtil.isNotEmpty(importanceTypeId)) {
            postParams.put("guImportanceTypeId", importanceTypeId);
        }

        postParams.put("departmentId", departmentId);
        postParams.put("guNowCreateId", personId);

        postParams.put("guCityId", cityId);
        postParams.put("guTownId", townId);
        postParams.put("guDistrictId", districtId);

        if (filterBean != null) {
            postParams.put("guXuqiuZhengZu", filterBean.getDemandType()); // 需求类型
            postParams.put("guSourceTypeId", filterBean.getSource()); // 房源来源
            postParams.put("guSourceTypeName", filterBean.getSourceName()); // 房源来源
            postParams.put("guCt", filterBean.getInputTime()); // 录入时间
            postParams.put("guRuZhuTime", filterBean.getCheckInTime()); // 入住时间
            postParams.put("guMinMoney", filterBean.getMinPrice()); // 意向价格（最小价）
            postParams.put("guMaxMoney", filterBean.getMaxPrice()); // 意向价格（最大值）
            postParams.put("guCustomerSource", filterBean.getSourceType()); // 客源类型
        }

        // Paging state lives in the refresh layout, not in this fragment.
        postParams.put("pageNo", refreshLayout.getPageNo());
        postParams.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), requestUrl, postParams, false,
                new HttpCallback() {

            @Override
            public void onFailure(String message) {
                if (getActivity() == null) return;

                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");

                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) return;

                ResultArray<Guest> result = JSON.parseObject(response,
                        new TypeToken<ResultArray<Guest>>(){}.getType());
                // With a null list, only the load-more indicator is stopped and handleResult is
                // not called.
                List<Guest> guestList = result.getResultList();
                if (guestList != null) {
                    // New rows are appended after the ones already shown.
                    guestAdapter.addData(guestList);

                    refreshLayout.finishLoadMore();
                    refreshLayout.handleResult(result.getResult());
                }
                else {
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    private void showFilterDrawer() {
        // The cast requires the host activity to be an AppCompatActivity.
        ResourcePoolFilterDrawer.create((AppCompatActivity) getActivity()).setFilterCallback(new TenantSelectListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void setSelectedTenant(TenantSelectBean filterBean) {
                // A returned selection replaces the whole filter bean and reloads from page one.
                GuestListFragment.this.filterBean = filterBean;

                stopRefresh();
            }

            @Override
            public TenantSelectBean getSelectedTenant() {
                // Creating an empty bean on demand gives the drawer something to edit; from then
                // on filterBean is non-null, so every request carries its fields.
                if (filterBean == null) {
                    filterBean = new TenantSelectBean();
                }

                return filterBean;
            }
        });
    }

    public void showStatusPopup(final List<DictionaryBean> dataList, final TextView textView) {
        // An empty text keeps the label, so only its colour turns green while the popup is open.
        setTextWithColor(textView, "", R.color.green_style);

        RecyclerPopupWindow popup = new RecyclerPopupWindow(context, findView(R.id.v_rlv_translucent),
                new PopupValueDismissListener() {
            @Override
            public void onDismiss() {
                 // Dismissing changes only the colour back; the label text stays as it was.
                 setTextWithColor(textView, "", R.color.black);
            }

            @Override
            public void onValueSelected(String key, String value, int position) {
                // The selected key becomes guNewStatus, and setSelectedId highlights it the next
                // time the popup opens.
                newStatus = key;

                setTextWithColor(textView, value, R.color.black);

                refreshLayout.autoRefresh();
            }
        });

        for (DictionaryBean dict : dataList) {
            popup.addItem(dict.getKey(), dict.getId());
        }
        popup.setSelectedId(newStatus);
        popup.showAsDropDown(findView(R.id.ll_ft_select_bar));
    }

    public void showCityPopup(final List<DictionaryBean> dataList, final TextView textView) {
        setTextWithColor(textView, "", R.color.green_style);

        RecyclerPopupWindow popup = new RecyclerPopupWindow(context, findView(R.id.v_rlv_translucent),
                new PopupValueDismissListener() {
            @Override
            public void onDismiss() {
                setTextWithColor(textView, "", R.color.black);
            }

            @Override
            public void onValueSelected(String key, String value, int position) {
                // The value picked from this list is stored in importanceTypeId and sent as
                // guImportanceTypeId when non-empty.
                importanceTypeId = key;

                setTextWithColor(textView, value, R.color.black);

                refreshLayout.autoRefresh();
            }
        });

        for (DictionaryBean dict : dataList) {
            popup.addItem(dict.getKey(), dict.getId());
        }
        popup.setSelectedId(importanceTypeId);
        popup.showDropDown(findView(R.id.ll_ft_select_bar));
    }

    // =================== 事件分发 ================================

    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        loadMoreGuests();
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        // Every refresh starts again from page one.
        loadGuests();
    }


    // 等级列表的handler
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment has left its activity are ignored.
            if (getActivity() == null) return;

            switch (msg.what) {
                // Message 0 comes from a click made while no list was cached, so the popup opens
                // once the data is in.
                case 0: {
                    Bundle bundleData = msg.getData();
                    ArrayList<DictionaryBean> priority = bundleData.getParcelableArrayList("list");

                    fillCityList(priority);

                    showCityPopup(cityList, cityTextView);
                }
                break;
                // Message 1, sent from initData and from the single-entry case in onClick, only
                // refreshes the cache.
                case 1: {
                    Bundle bundleData = msg.getData();
                    ArrayList<DictionaryBean> priority = bundleData.getParcelableArrayList("list");

                    fillCityList(priority);
                }
                break;
            }
        }
    };

    public void fillCityList(ArrayList<DictionaryBean> priority) {
        // Clearing first makes each dictionary reply replace the list instead of adding to it.
        cityList.clear();

        // The "全部" entry with an empty id always sits at index 0, ahead of the reply's entries;
        // for example, three entries from the reply give a list of four.
        DictionaryBean allCity = new DictionaryBean();
        allCity.setKey("全部");
        allCity.setId("");
        cityList.add(allCity);

        cityList.addAll(priority);
    }

    // Item点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's own data, which after load-more also includes appended rows.
        Guest guest = (Guest) adapter.getData().get(position);

        Bundle bundle = new Bundle();

        bundle.putString("chooseResource", "public_guest");
        bundle.putParcelable("Guest", guest);

        // Uses request code 10; onActivityResult reloads the list when the details screen answers
        // with result code 100.
        startActivityForResult(new Intent(context, TenantFollowUpDetailsActivity.class).putExtras(bundle), 10);
    }

    private void setDepartmentText(String text, int color) {
        TextView textView = findTextView(R.id.tv_guest_department);

        setTextWithColor(textView, text, color);
    }

    private void setTextWithColor(TextView textView, String text, int color) {
        // An empty text leaves the current text in place, which the popup helpers rely on to
        // change only the colour; the colour is always applied.
        if (StringUtil.isNotEmpty(text)) {
            textView.setText(text);
        }

        int textColor = ColorUtil.getColor(color);
        textView.setTextColor(textColor);
    }
}
