/*
 * Drives the housing-stock screen: a row of filter headers (location, department, status, project,
 * building, sort, price) sits above a pager. The pager's first page is a HouseStateFragment, and
 * its second, a HouseListFragment, is added only when showTab first runs. Each picker writes its
 * choice into the string fields here, and applyFilters copies those fields into the child page
 * that matches viewMode and asks it to reload. loadHouseCount sends the same fields, in a
 * background task, to one of three count endpoints picked by pageType and writes the totals into
 * the summary TextViews. setPageType, setViewMode, setStatusId and setAutoRefresh must be called
 * before initData, which reads them to build the pager and the first page, and initViews must run
 * before initData because initData writes into statusText.
 */
package com.ralnedor.pms.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.bean.HouseProject;
import com.ralnedor.pms.bean.HouseStateCountBean;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.Role;
import com.ralnedor.pms.callback.FormDismissListener;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentActionListener;
import com.ralnedor.pms.callback.PopupValueDismissListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.popup.AreaPopup;
import com.ralnedor.pms.popup.DepartmentPersonPopup;
import com.ralnedor.pms.popup.PriceFilterPopup;
import com.ralnedor.pms.popup.RecyclerPopupWindow;
import com.ralnedor.pms.popup.StateSelectPopup;
import com.ralnedor.pms.ui.widget.CustomViewPager;
import com.ralnedor.pms.utils.BackgroundTaskExecutor;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：房源列表的主fragment
 */
public class HouseStateFragment2 extends BaseFragment2 {
    /**
     * Copied into each child page when that page is created; also gates the automatic applyFilters
     * after a building is picked or loaded, and makes showTab push filters into a newly built list
     * page.
     */
    private boolean autoRefresh = false;

    /**
     * Only stored and returned by setExtraFilter and getExtraFilter; no filtering code here reads
     * it.
     */
    private String extraFilter = "";
    private TextView statusText;
    /**
     * The filter fields below are read by applyFilters and loadHouseCount at the moment those run.
     * The pickers clear a filter by writing an empty string, while fields with no initializer stay
     * null until a picker sets them.
     */
    private String likeName = "";
    private String districtId = "";
    private String subDistrictId = "";
    /**
     * Written by applyStatusSelection with only "", "0" or "1", and sent to the state page only.
     */
    private String listingStatus = "";
    private String departmentId = "";
    private String personId;
    private String cityId = "";
    private String minRent;
    private String maxRent;
    private String roomCount;
    /**
     * Status key sent to both pages. initData hands its current value to the new state page, so
     * setStatusId shapes the first load only if called before initData.
     */
    private String statusId = "";

    private String startDate;
    private String endDate;

    /**
     * Selected project id and name. loadProjects sets them to the first project, they are sent to
     * the count request when pageType is "3", and loadBuildings posts houseItemId to fetch that
     * project's buildings.
     */
    private String houseItemId = "";
    private String houseItemName = "";
    /**
     * Raw building name of the chosen Role, not the formatted label shown in buildingText; a
     * non-empty value also turns on the building hint in the state page.
     */
    private String buildingName = "";
    private String areaName;


    /**
     * Taken from the status popup and sent to the state page only.
     */
    private String isBack = "";
    private String districtLat;
    private String districtLng;
    private String subDistrictLat;
    private String subDistrictLng;
    private String subwayId;

    /**
     * Chooses the page applyFilters updates: "state" updates the state page and "list" the list
     * page. initData also opens the list page when this is "list", and getSelectedIndex returns 0
     * for "map".
     */
    private String viewMode = "state";
    private TextView areaText;
    private TextView departmentText;
    private TextView priceText;
    private TextView buildingText;
    private TextView projectText;
    /**
     * Cached replies from loadProjects and loadBuildings; while null or empty, tapping the
     * matching header starts a fetch instead of opening a picker.
     */
    private List<HouseProject> projectList;
    private List<Role> buildingList;

    private StateSelectPopup statusPopup; // 状态筛选弹窗
    private PriceFilterPopup pricePopup; // 价格筛选弹窗
    private DepartmentPersonPopup departmentPopup; // 部门人员选择弹窗

    /**
     * Created in initData and then replaced in the adapter's instantiateItem with the instance the
     * pager actually attaches, so setter calls reach the displayed page.
     */
    private HouseStateFragment stateTab;//状态
    private HouseListFragment listTab;//列表
    /**
     * Backing list for the pager adapter; it holds one page until showTab appends the list page.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Only stored and returned by its setter and getter.
     */
    private String houseNameFilter = "";
    /**
     * Holds a key "0" to "3" from showSortPicker. loadHouseCount turns it into sortFields and
     * sortType, e.g. "2" becomes taizhang with desc, and an empty value sends no sort keys.
     */
    private String sortOrder = ""; // 排序方式
    /**
     * Picks the count endpoint in loadHouseCount ("1", "2" or "3") and is passed to both pages;
     * "3" also switches initData to the project and building layout and loads projects at once.
     */
    public String pageType = "1";

    public void onVisibilityChanged(boolean isVisible) {

    }

    /**
     * Routes each header tap to its picker. For project and building, a tap with no cached list
     * only starts the request, so the picker opens on a later tap once the reply has filled the
     * list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fhs_address:
                showAreaFilter();
                break;
            case R.id.rl_fhs_department:
                showDepartmentFilter();
                break;
            case R.id.rl_fhs_state:
                showStatusFilter();
                break;
            case R.id.rl_fhs_project:
                if (projectList == null || projectList.size() == 0) {
                    ToastUtil.showToast("正在获取项目");
                    loadProjects();
                } else {
                    showProjectPicker(projectList, projectText);
                }
                break;
            case R.id.rl_fhs_housebuilding:
                if (buildingList == null || buildingList.size() == 0) {
                    ToastUtil.showToast("正在获取楼栋");
                    loadBuildings();
                } else {
                    showBuildingPicker(buildingList, buildingText);
                }
                break;
            case R.id.rl_fhs_sort:
                showSortPicker(findTextView(R.id.tv_fhs_sort), findImageView(R.id.iv_fhs_sort));
                break;
            case R.id.rl_fhs_reserve:
                showPriceFilter();
                break;
        }
    }

    /**
     * 显示地区筛选弹窗
     * 处理城市、区域、商圈等筛选逻辑
     */
    private void showAreaFilter() {
        // A new AreaPopup is built on every tap, unlike the department and status popups, which
        // are reused. The header turns green while the popup is open (an empty text keeps the
        // label), and every listener path turns it grey again. Each choice clears the narrower
        // levels below it, pushes the filters to the current page and reloads the counts.
        setStyledText(areaText, "", R.color.green_style);
        AreaPopup pop = new AreaPopup(getActivity());
        pop.show(findView(R.id.ll_housing_screen), findView(R.id.v_fhs_background));
        pop.setSelectListener(new AreaPopup.AreaSelectListener() {
            @Override
            public void onSelectNone() {
                // Clearing the location resets city, district, sub-district and subway together,
                // so no narrower filter survives without its parent.
                cityId = "";
                areaName = "";
                districtId = "";
                districtLat = "";
                districtLng = "";
                subDistrictId = "";
                subDistrictLat = "";
                subDistrictLng = "";
                subwayId = "";
                setStyledText(areaText, "位置", R.color.color_657180);
                applyFilters();
                loadHouseCount(pageType);
            }

            @Override
            public void onDismiss() {
                setStyledText(areaText, "", R.color.color_657180);
            }

            @Override
            public void onSelectCity(AreaCircleBean city) {
                // A city lacking either an id or a name is ignored, and the previous location
                // filter stays in place.
                if (city == null || !StringUtil.isNotEmpty(city.getId()) || !StringUtil.isNotEmpty(city.getName())) {
                    return;
                }
                cityId = city.getId();
                areaName = city.getName();
                districtId = "";
                districtLat = "";
                districtLng = "";
                subDistrictId = "";
                subDistrictLat = "";
                subDistrictLng = "";
                subwayId = "";
                setStyledText(areaText, city.getName(), R.color.color_657180);
                applyFilters();
                loadHouseCount(pageType);
            }

            @Override
            public void onSelectRegion(AreaCircleBean city, AreaCircleBean region) {
                // Only a region with an id changes the filter; choosing a region drops any earlier
                // sub-district.
                if (region == null || !StringUtil.isNotEmpty(region.getId())) {
                    return;
                }
                cityId = city.getId();
                areaName = city.getName();
                districtId = region.getId();
                districtLat = region.getLat();
                districtLng = region.getLng();
                subDistrictId = "";
                subDistrictLat = "";
                subDistrictLng = "";
                setStyledText(areaText, region.getName(), R.color.color_657180);
                applyFilters();
                loadHouseCount(pageType);
            }

            @Override
            public void onSelectArea(AreaCircleBean city, AreaCircleBean region, AreaCircleBean area) {
                if (region == null || !StringUtil.isNotEmpty(region.getId())) {
                    return;
                }
                cityId = city.getId();
                areaName = city.getName();
                districtId = region.getId();
                districtLat = region.getLat();
                districtLng = region.getLng();
                // The label joins region and area names, e.g. region "A" with area "B" shows
                // "A-B"; with no area name, only the region name is shown.
                String name = region.getName();
                if (area != null) {
                    subDistrictId = area.getId();
                    subDistrictLat = area.getLat();
                    subDistrictLng = area.getLng();
                    if (StringUtil.isNotEmpty(area.getName())) {
                        name = name + "-" + area.getName();
                    }
                }
                setStyledText(areaText, name, R.color.color_657180);
                applyFilters();
                loadHouseCount(pageType);
            }
        });
    }

    /**
     * 显示部门人员筛选弹窗
     * 支持部门、人员的选择
     */
    private void showDepartmentFilter() {
        // The popup is built once and kept, so its listener and its own selection survive between
        // taps. The first opening uses show with the dimmed background view, and later openings
        // only call showAsDropDown.
        setStyledText(departmentText, "", R.color.green_style);
        if (departmentPopup == null) {
            departmentPopup = new DepartmentPersonPopup(getActivity(), new PopupDepartmentActionListener() {
                @Override
                public void onReset() {
                    // Reset refilters and recounts only when a department or person was actually
                    // set, which avoids a reload when nothing changes.
                    if (StringUtil.isNotEmpty(departmentId) || StringUtil.isNotEmpty(personId)) {
                        departmentId = "";
                        personId = "";
                        applyFilters();
                        loadHouseCount(pageType);
                    }
                    setStyledText(departmentText, "部门", R.color.color_657180);
                }

                @Override
                public void onDepartmentSelected(PopupDepartmentBean bean) {

                }

                @Override
                public void onThisDepartmentChosen(PopupDepartmentBean bean) {
                    // Choosing a whole department clears any person, so the filter covers every
                    // agent in that department.
                    departmentId = bean.getDepartmentId();
                    personId = "";
                    setStyledText(departmentText, bean.getDepartmentName(), R.color.color_657180);
                    applyFilters();
                    loadHouseCount(pageType);
                }

                @Override
                public void onPersonSelected(PopupDepartmentBean departmentBean) {
                    // Picking a person sets both ids, and the header shows the person's name
                    // instead of the department's.
                    departmentId = departmentBean.getDepartmentId();
                    personId = departmentBean.getPersonId();
                    setStyledText(departmentText, departmentBean.getPersonName(), R.color.color_657180);
                    applyFilters();
                    loadHouseCount(pageType);
                }

                @Override
                public void onBackToParentDepartment(PopupDepartmentBean bean) {

                }

                @Override
                public void onDismiss() {
                    setStyledText(departmentText, "", R.color.color_657180);
                }
            });
            departmentPopup.show(findView(R.id.ll_housing_screen), findView(R.id.v_fhs_background));
        } else {
            departmentPopup.showAsDropDown(findView(R.id.ll_housing_screen));
        }
    }

    /**
     * 显示状态筛选弹窗
     * 处理各种状态条件的筛选
     */
    private void showStatusFilter() {
        // Uses the same single-instance pattern as the department popup. Status changes refresh
        // the current page but never call loadHouseCount, so the summary counts keep their
        // previous values.
        setStyledText(statusText, "", R.color.green_style);
        if (statusPopup == null) {
            statusPopup = new StateSelectPopup(getActivity());
            // 设置状态弹窗回调
            statusPopup.setListener(new StateSelectPopup.FilterListener() {
                @Override
                public void onFilterSelected(String status, String isBack, String key, String title, String rangeStart, String rangeEnd) {
                    statusText.setText(title);
                    applyStatusSelection(status, isBack, key, rangeStart, rangeEnd);
                }

            });
            // 设置表单弹窗回调
            statusPopup.setCallback(new FormDismissListener() {
                @Override
                public void onFormSubmitted(String key, String title, String rangeStart, String rangeEnd) {
                    // The form path sets the status key and date range but leaves listingStatus
                    // and isBack as they were.
                    statusId = key;
                    startDate = rangeStart;
                    endDate = rangeEnd;
                    statusText.setText(title);
                    applyFilters();
                }

                @Override
                public void onDismiss() {
                    // 恢复标题颜色和箭头
                    setStyledText(statusText, "", R.color.color_657180);

                }
            });
            statusPopup.show(findView(R.id.ll_housing_screen), findView(R.id.v_fhs_background));
        } else {
            statusPopup.showAsDropDown(findView(R.id.ll_housing_screen));
        }
    }

    /**
     * 应用状态选择
     * 更新状态相关的筛选条件
     */
    private void applyStatusSelection(String listingStatus, String isBack, String statusId, String startDate, String endDate) {
        // All values are stored before applyFilters so that the refresh sees the whole selection.
        // Only "", "0" and "1" update listingStatus; any other value leaves the previous one.
        this.statusId = statusId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.isBack = isBack;
        switch (listingStatus) {
            case "":
                this.listingStatus = "";
                break;
            case "0":
                this.listingStatus = "0";
                break;
            case "1":
                this.listingStatus = "1";
                break;
        }
        applyFilters();
    }


    @Override
    protected void bindListeners() {
        // Every header uses this fragment as its click listener, and onClick tells them apart by
        // view id.
        findView(R.id.rl_fhs_address).setOnClickListener(this);
        findView(R.id.rl_fhs_department).setOnClickListener(this);
        findView(R.id.rl_fhs_state).setOnClickListener(this);
        findView(R.id.rl_fhs_project).setOnClickListener(this);
        findView(R.id.rl_fhs_housebuilding).setOnClickListener(this);
        findView(R.id.rl_fhs_sort).setOnClickListener(this);
        findView(R.id.rl_fhs_reserve).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // These header TextViews are restyled by the pickers; they must be assigned before
        // initData, which writes the status label.
        areaText = findTextView(R.id.tv_fhs_address);
        departmentText = findTextView(R.id.tv_fhs_department);
        statusText = findTextView(R.id.tv_fhs_housestatuse);
        priceText = findTextView(R.id.tv_fhs_reserve);
        buildingText = findTextView(R.id.tv_fhs_housebuilding);
        projectText = findTextView(R.id.tv_fhs_project);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_state_show;
    }

    @Override
    protected void onFirstVisible() {
        // As a main tab the board has no autoRefresh, so it loads when the user first opens it
        // (once its views are built, when a push opens the main screen on this tab).
        if (!autoRefresh) {
            // Relies on stateTab created in initData, so initData must already have run.
            stateTab.setAutoRefresh(true);
            stateTab.refreshData();
        }
    }

    @Override
    protected void initData() {
        // When present, the launching activity's "isHouseName" extra becomes the status header
        // label; otherwise the default label is shown.
        String json = getActivity().getIntent().getStringExtra("isHouseName");
        if (TextUtils.isEmpty(json)) {
            statusText.setText("状态");
        } else {
            statusText.setText(json);
        }
        // The state page is built with the current statusId, pageType and autoRefresh, so those
        // setters must be called before this point to shape the first load.
        stateTab = new HouseStateFragment();
        stateTab.setHouseStatus(statusId);
        stateTab.setTabType(pageType);
        stateTab.setAutoRefresh(autoRefresh);
        fragments.add(stateTab);
        // pageType "3" shows only the status, project, building and price headers and fetches
        // projects at once; loadProjects then selects the first project and, through
        // loadBuildings, its first building.
        if ("3".equals(pageType)) {
            priceText.setText("价格");
            findView(R.id.rl_fhs_address).setVisibility(View.GONE);
            findView(R.id.rl_fhs_department).setVisibility(View.GONE);
            findView(R.id.rl_fhs_sort).setVisibility(View.GONE);
            findView(R.id.rl_fhs_state).setVisibility(View.VISIBLE);
            findView(R.id.rl_fhs_project).setVisibility(View.VISIBLE);
            findView(R.id.rl_fhs_housebuilding).setVisibility(View.VISIBLE);
            loadProjects();
        }
        // FragmentPagerAdapter calls getItem only for pages its FragmentManager does not already
        // hold, and instantiateItem may return a restored fragment. That is why stateTab and
        // listTab are reassigned from the fragment instantiateItem returns.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    stateTab = (HouseStateFragment) fragment;
                } else if (position == 1) {
                    listTab = (HouseListFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        CustomViewPager customViewPager = (CustomViewPager) findView(R.id.vp_fhs_viewPager);
        customViewPager.setAdapter(adapter);
        // Keeps the neighbouring page alive, so switching between the state page and the list page
        // does not rebuild them.
        customViewPager.setOffscreenPageLimit(1);
        // Counts load once during setup, using whatever filters were set beforehand.
        loadHouseCount(pageType);
        // Opening the list page here means setViewMode("list") must come before initData.
        if ("list".equals(viewMode)) {
            showTab(1);
        }
    }

    /**
     * 显示列表Tab页
     */
    public void showTab(int index) {
        // Returns at once when no activity is attached, so no pager work runs on a detached
        // fragment.
        if (getActivity() == null) {
            return;
        }
        CustomViewPager customViewPager = (CustomViewPager) findView(R.id.vp_fhs_viewPager);
        //创建一个列表
        if (listTab == null) {
            // The list page is created on first request only; notifyDataSetChanged makes getCount
            // report 2, so the pager can show it.
            listTab = new HouseListFragment();
            listTab.setAutoRefresh(autoRefresh);
            listTab.setTabType(pageType);
            fragments.add(listTab);
            customViewPager.getAdapter().notifyDataSetChanged();
            // 如果已设置自动刷新，则立即应用筛选条件触发刷新
            if (autoRefresh) {
                // applyFilters reaches the list page only when viewMode is "list", so the mode
                // must be set first for this call to fill the new page.
                applyFilters();
            }
        }
        CustomViewPager pager = (CustomViewPager) findView(R.id.vp_fhs_viewPager);
        pager.setCurrentItem(index, true);
    }

    /**
     * Pushes the stored filters into the child page that matches viewMode and asks it to reload.
     * listingStatus and isBack go to the state page whatever the mode; the list page gets neither
     * of them nor the date range. With viewMode "map", or with the matching page not yet built,
     * only those two state-page setters run and nothing reloads.
     */
    public void applyFilters() {
        if (getActivity() == null) {
            return;
        }
        HouseListFragment houseListFragment = listTab;
        HouseStateFragment stateFragment = stateTab;
        if (stateFragment != null) {
            stateFragment.setShoudingStatus(listingStatus);
            stateFragment.setIsBack(isBack);
        }
        if (stateFragment != null && viewMode.equals("state")) {
            stateFragment.setKeyword(likeName);
            stateFragment.setDistrictA(districtId);
            stateFragment.setDistrictB(subDistrictId);
            stateFragment.setDepartmentId(departmentId);
            stateFragment.setHouseItemId(houseItemId);
            stateFragment.setItemLabel(houseItemName);
            stateFragment.setBuildingNo(buildingName);
            // The building hint is shown exactly when a building name is set, e.g. after
            // loadBuildings picks the first building.
            if (StringUtil.isNotEmpty(buildingName)) {
                stateFragment.setShowBuildingHint(true);
            } else {
                stateFragment.setShowBuildingHint(false);
            }
            stateFragment.setCityId(cityId);
            stateFragment.setMinRent(minRent);
            stateFragment.setMaxRent(maxRent);
            stateFragment.setRoomCount(roomCount);
            stateFragment.setSortOrder(sortOrder);
            stateFragment.setAgentUserId(personId);
            stateFragment.setHouseStatus(statusId);
            stateFragment.setStartDate(startDate);
            stateFragment.setEndDate(endDate);
            stateFragment.refreshData();
        } else if (houseListFragment != null && viewMode.equals("list")) {
            houseListFragment.setLikeName(likeName);
            houseListFragment.setDistrictA(districtId);
            houseListFragment.setDistrictB(subDistrictId);
            houseListFragment.setDepartmentId(departmentId);
            houseListFragment.setMinRent(minRent);
            houseListFragment.setMaxRent(maxRent);
            houseListFragment.setRoomCount(roomCount);
            houseListFragment.setHouseItemId(houseItemId);
            houseListFragment.setItemLabel(houseItemName);
            houseListFragment.setBuildingNo(buildingName);
            houseListFragment.setCityId(cityId);
            houseListFragment.setSortOrder(sortOrder);
            houseListFragment.setJjrUserId(personId);
            houseListFragment.setHouseStatus(statusId);
            houseListFragment.refresh();
        }
    }

    /**
     * 显示项目选择器
     */
    private void showProjectPicker(List<HouseProject> items, TextView textView) {
        // A new picker is built on every tap from the cached project list, with the current
        // houseItemId marked as selected.
        setStyledText(textView, "", R.color.green_style);
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(getActivity(), findView(R.id.v_fhs_background), new PopupValueDismissListener() {
            @Override
            public void onValueSelected(String value, String title, int position) {
                // Choosing a project only stores it and reloads its buildings; the page refreshes
                // once loadBuildings picks that project's first building, and only while online
                // and with autoRefresh on.
                houseItemId = value;
                houseItemName = title;
                textView.setText(title);
                loadBuildings();
            }

            @Override
            public void onDismiss() {
                setStyledText(textView, "", R.color.color_657180);
            }
        });
        for (HouseProject houseProject : items) {
            recyclerPopupWindow.addItem(houseProject.getHiItemName(), houseProject.getId());
        }
        recyclerPopupWindow.setSelectedId(houseItemId);
        recyclerPopupWindow.showDropDown(findView(R.id.ll_housing_screen));
    }

    /**
     * 显示楼栋选择器
     */
    private void showBuildingPicker(List<Role> roles, TextView textv) {
        setStyledText(textv, "", R.color.green_style);
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(getActivity(), findView(R.id.v_fhs_background), new PopupValueDismissListener() {
            @Override
            public void onValueSelected(String value, String title, int position) {
                // The stored filter is the raw name of the Role found by position, while the
                // visible label is the formatted title, so popup positions must follow the order
                // of roles.
                Role role = roles.get(position);
                buildingName = role.getName();
                textv.setText(title);
                // The refresh is skipped offline or when autoRefresh is off, but the name is still
                // stored for the next applyFilters.
                if (Utils.isNetworkAvailable() && autoRefresh) {
                    applyFilters();
                }
            }

            @Override
            public void onDismiss() {
                setStyledText(textv, "", R.color.color_657180);
            }
        });
        for (Role role : roles) {
            recyclerPopupWindow.addItem(StringUtil.getBuildingUnitForHaoLou(role.getName()), role.getId());
        }
        recyclerPopupWindow.setSelectedId(houseItemId);
        recyclerPopupWindow.showDropDown(findView(R.id.ll_housing_screen));
    }

    /**
     * 显示价格筛选弹窗
     * 处理价格区间和户型的筛选
     */
    private void showPriceFilter() {
        // 设置标题选中样式
        setStyledText(priceText, "", R.color.green_style);
        // Built once and reused, so its own selection state persists between openings.
        if (pricePopup == null) {
            pricePopup = new PriceFilterPopup(context, findView(R.id.v_fhs_background),pageType, new PriceFilterPopup.PriceSelectListener() {
                @Override
                public void onConfirm(String min, String max, int position) {
                    minRent = min;
                    maxRent = max;
                    // The rent bounds are always stored, and the position sets the room filter:
                    // position 2 sets roomCount to "2", position 6 clears it, and position 7 keeps
                    // the earlier roomCount.
                    if (position == 7) {
                        applyFilters();
                    } else if (position == 6) {
                        roomCount = "";
                        applyFilters();
                    } else {
                        roomCount = String.valueOf(position);
                        applyFilters();
                    }
                }

                @Override
                public void onDismiss() {
                    setStyledText(priceText, "", R.color.color_657180);
                }
            });
        }
        pricePopup.show(findView(R.id.ll_housing_screen));
    }

    /**
     * Expected to be "state", "list" or "map"; any other value matches no branch in applyFilters
     * and makes getSelectedIndex return 0.
     */
    public void setViewMode(String mode) {
        viewMode = mode;
    }

    /**
     * A null status is ignored, so this setter never makes statusId null.
     */
    public void setStatusId(String status) {
        if (status != null) {
            statusId = status;
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public void setExtraFilter(String extraFilter) {
        this.extraFilter = extraFilter;
    }

    public void setHouseNameFilter(String houseNameFilter) {
        this.houseNameFilter = houseNameFilter;
    }

    /**
     * 加载项目数据
     */
    public void loadProjects() {
        // 调用接口获取项目列表
        String url = ApiUrls.HOUSE_PROJECT_LIST;
        // Posts an empty body. On reply it caches the projects and, when the first entry has both
        // an id and a name, selects that project and loads its buildings.
        JSONObject params = new JSONObject();
        AbHttpManager.getInstance().post(getActivity(), url, params,false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the fragment is detached is dropped before any view
                // or toast work.
                if (getActivity() == null) return;
                // The logged time covers only parsing and applying the reply, not the network
                // request.
                long start = SystemClock.elapsedRealtime();
                // Any exception while parsing or applying the reply is caught, so the timing log
                // below still runs.
                try {
                    ResultArray<HouseProject> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<HouseProject>>() {
                    }.getType());
                    List<HouseProject> resultList = resultArray.getResultList();
                    // A null list and an empty list are told apart: null shows the no-permission
                    // toast and empty the no-projects toast. Both toasts appear only when
                    // roleLevel is 2, so with the default -1 either case is silent.
                    if (resultList != null) {
                        projectList = resultList;
                        if (projectList == null || projectList.size() <= 0) {
                            if (roleLevel == 2) {
                                ToastUtil.showToast("您还没有项目!");
                            }
                        } else {
                            HouseProject houseProject = projectList.get(0);
                            if (StringUtil.isNotEmpty(houseProject.getId()) && StringUtil.isNotEmpty(houseProject.getHiItemName())) {
                                setStyledText(projectText, houseProject.getHiItemName(), R.color.color_657180);
                                houseItemId = houseProject.getId();
                                houseItemName = houseProject.getHiItemName();
                                // Buildings are fetched only when the network is available;
                                // otherwise the project stays selected with whatever building list
                                // was cached before.
                                if (Utils.isNetworkAvailable()) {
                                    loadBuildings();
                                }
                            }
                        }
                    } else {
                        if (roleLevel == 2) {
                            ToastUtil.showToast("您没有权限查看!");
                        }

                    }
                } catch (Exception e) {
                }
                LogUtil.d(getClass().getSimpleName() + ">>>>>>> toGetHouseProject " + (SystemClock.elapsedRealtime() - start));
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 加载楼栋数据
     * 根据项目ID获取对应的楼栋列表
     */
    private void loadBuildings() {
        // 调用接口获取楼栋列表
        String url = ApiUrls.SEAT_BUILDING_LIST;
        // Requests the buildings of the current houseItemId, so callers must set the project
        // first.
        JSONObject params = new JSONObject();
        params.put("houseItemId", houseItemId);
        AbHttpManager.getInstance().post(getActivity(), url, params,false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) return;
                long start = SystemClock.elapsedRealtime();
                ResultArray<Role> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<Role>>() {
                }.getType());
                List<Role> resultList = resultArray.getResultList();
                if (resultList != null) {
                    buildingList = resultList;
                    // An empty list clears the building filter and shows the default building
                    // label. Otherwise the first building with both id and name becomes the
                    // filter, and the page refreshes when online with autoRefresh on.
                    if (buildingList == null || buildingList.size() <= 0) {
                        setBuildingUnitText(buildingText, getString(R.string.building), R.color.color_657180);
                        buildingName = "";
                        ToastUtil.showToast("您还没有座栋!");
                    } else {
                        Role role = buildingList.get(0);
                        if (StringUtil.isNotEmpty(role.getId()) && StringUtil.isNotEmpty(role.getName())) {
                            setBuildingUnitText(buildingText, role.getName(), R.color.color_657180);
                            buildingName = role.getName();
                            if (Utils.isNetworkAvailable() && autoRefresh) {
                                applyFilters();
                            }
                        }
                    }
                } else {
                    // Unlike in loadProjects, this toast does not depend on roleLevel.
                    ToastUtil.showToast("您没有权限查看!");
                }
                LogUtil.d(getClass().getSimpleName() + ">>>>>>> toGetSeatBuilding " + (SystemClock.elapsedRealtime() - start));
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Formats the raw building name with StringUtil.getBuildingUnitForHaoLou before styling,
     * matching the labels the building picker shows.
     */
    private void setBuildingUnitText(TextView textv, String text, int colorRes) {
        setStyledText(textv, StringUtil.getBuildingUnitForHaoLou(text), colorRes);
    }

    // 查询房源各分类的数量
    public void loadHouseCount(final String taget) {
        // The request body is built inside the background task, so it reads the filter fields as
        // they are when the task runs, not when loadHouseCount is called.
        BackgroundTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                String url = "";
                // taget "1" and "2" send the location, department, rent, room, keyword and sort
                // filters, and "3" sends only building and project, each only when non-empty. Any
                // other value leaves both the url and the body empty.
                if ("1".equals(taget)) {
                    url = ApiUrls.HOUSE_COUNT_TYPE_ONE;
                } else if ("2".equals(taget)) {
                    url = ApiUrls.HOUSE_COUNT_TYPE_TWO;
                } else if ("3".equals(taget)) {
                    url = ApiUrls.HOUSE_COUNT_TYPE_THREE;
                }
                if ("1".equals(taget) || "2".equals(taget)) {
                    jsonObject.put("city", cityId);
                    jsonObject.put("quyuAId", districtId);
                    jsonObject.put("quyuBId", subDistrictId);
                    jsonObject.put("houseDepartmentId", departmentId);
                    jsonObject.put("houseJJRUserId", personId);
                    jsonObject.put("minZujin", minRent);
                    jsonObject.put("maxZujin", maxRent);
                    jsonObject.put("shi", roomCount);
                    jsonObject.put("likeName", likeName);
                    // sortOrder maps to field and direction: "0" gives ct desc, "1" ct asc, "2"
                    // taizhang desc and "3" taizhang asc; any other value, "" included, adds no
                    // sort keys.
                    if ("0".equals(sortOrder)) {
                        jsonObject.put("sortFields", "ct");
                        jsonObject.put("sortType", "desc");
                    } else if ("1".equals(sortOrder)) {
                        jsonObject.put("sortFields", "ct");
                        jsonObject.put("sortType", "asc");
                    } else if ("2".equals(sortOrder)) {
                        jsonObject.put("sortFields", "taizhang");
                        jsonObject.put("sortType", "desc");
                    } else if ("3".equals(sortOrder)) {
                        jsonObject.put("sortFields", "taizhang");
                        jsonObject.put("sortType", "asc");
                    }
                } else if ("3".equals(taget)) {
                    //楼栋
                    if (StringUtil.isNotEmpty(buildingName)) {
                        jsonObject.put("louNo", buildingName);
                    }
                    //项目
                    if (StringUtil.isNotEmpty(houseItemId)) {
                        jsonObject.put("houseItemId", houseItemId);
                    }
                }
                AbHttpManager.getInstance().post(getActivity(), url, jsonObject,false, new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Dropped if the fragment has been detached; a null result leaves the
                        // previous counts on screen.
                        if (getActivity() == null) return;
                        long start = SystemClock.elapsedRealtime();
                        ResultObj<HouseStateCountBean> resultObj = JSON.parseObject(result, new TypeToken<ResultObj<HouseStateCountBean>>() {}.getType());
                        HouseStateCountBean houseStateCountBean = resultObj.getResult();
                        if (houseStateCountBean != null) {
                            findTextView(R.id.zongtaocount).setText(String.valueOf(houseStateCountBean.getTotalNum())); //总套数
                            findTextView(R.id.zongjiancount).setText(String.valueOf(houseStateCountBean.getTotalSpace()));//总间数
                            findTextView(R.id.peizhicount).setText(String.valueOf(houseStateCountBean.getPeiZhiCount()));//配置
                            findTextView(R.id.daizhucount).setText(String.valueOf(houseStateCountBean.getDaiZuCount()));//待租
                            findTextView(R.id.yudingcount).setText(String.valueOf(houseStateCountBean.getYuDingCount()));//预定
                            findTextView(R.id.chengzucount).setText(String.valueOf(houseStateCountBean.getYiZuCount()));//已租
                            // The vacancy value is shown as the string the server returns, while
                            // the other counts go through String.valueOf.
                            String kzRate = houseStateCountBean.getKzRate();
                            findTextView(R.id.kongzhicount).setText(kzRate);//空置
                        }
                        LogUtil.d(getClass().getSimpleName() + ">>>>>>> getHouseCount " + (SystemClock.elapsedRealtime() - start));
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        });
    }

    public String getHouseNameFilter() {
        return houseNameFilter;
    }

    /**
     * Defaults to -1, which keeps the toasts in loadProjects silent until setRoleLevel(2) is
     * called.
     */
    private int roleLevel = -1;

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * 获取当前子页面的条目数
     */
    public int getSelectedIndex() {
        // Returns the item count of the page that matches viewMode. It returns 0 when that page is
        // not built yet, for "map", and for any other mode.
        if (viewMode.equals("state")) {
            return stateTab != null ? stateTab.getDataCount() : 0;
        } else if (viewMode.equals("list")) {
            return listTab != null ? listTab.getItemCount() : 0;
        } else if (viewMode.equals("map")) {
            return 0;
        }
        return 0;
    }

    public String getExtraFilter() {
        return extraFilter;
    }

    /**
     * 显示排序选择器
     * @param sortText 排序文本视图
     * @param sortImage 排序图标视图
     */
    private void showSortPicker(TextView sortText, ImageView sortImage) {
        // A new sort picker is built on each tap, with the current sortOrder marked as selected; a
        // choice refreshes only the current page, not the counts.
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(context, findView(R.id.v_fhs_background), new PopupValueDismissListener() {
            @Override
            public void onValueSelected(String value, String title, int position) {
                // 使用ID字段作为排序键
                sortOrder = value;
                applyFilters();
            }

            @Override
            public void onDismiss() {

            }
        });
        // 设置排序选项
        recyclerPopupWindow.addItem("录入时间降序", "0");
        recyclerPopupWindow.addItem("录入时间升序", "1");
        recyclerPopupWindow.addItem("房源编号降序", "2");
        recyclerPopupWindow.addItem("房源编号升序", "3");


        recyclerPopupWindow.setSelectedId(sortOrder);
        recyclerPopupWindow.showDropDown(findView(R.id.ll_housing_screen));
    }

    /**
     * 统一设置TextView样式和箭头
     * @param textView 需要设置样式的TextView
     * @param str 设置的文本内容，为空则不修改文本
     * @param colorResId 文本颜色资源ID
     */
    private void setStyledText(TextView textView, String str, int colorResId) {
        // Any color other than color_657180 gets the green arrow, so green_style calls mark a
        // header as open and grey calls mark it closed; an empty str keeps the current label.
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
        Drawable drawable;
        if (colorResId == R.color.color_657180) {
            drawable = getResources().getDrawable(R.drawable.sajiao_hui);
        } else {
            drawable = getResources().getDrawable(R.drawable.sanjiao_lv);
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(ColorUtil.getColor(colorResId));
    }

    /**
     * Must be set before initData and showTab to reach the child pages, which copy the value when
     * they are created.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }
}
