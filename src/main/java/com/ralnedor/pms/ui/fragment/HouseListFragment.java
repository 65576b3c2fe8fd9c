/*
 * Shows a paged house list in one of three modes chosen by tabType; the setters below fill the
 * filter fields before a load. The fragment registers itself as the layout's refresh and load-more
 * listener, so onRefreshRequest and onLoadMore run loadFirstPage and loadNextPage. Each builds a
 * JSON filter and posts it; the reply is parsed on a background thread and the rows are published
 * back on the UI thread through MainTaskExecutor. Tab "1" takes two requests: the first reply only
 * supplies distinct parent ids, and a second by-ids request fills the list. Every posted UI task
 * and network callback checks getActivity() first, so replies that arrive after the fragment
 * detaches are dropped.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.HouseTypeAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.HouseTypeData;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.HousingDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.BackgroundTaskExecutor;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.SortListUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源相关----房源列表页面
 */
public class HouseListFragment extends BaseFragment2 implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener {

    /**
     * Set in initViews and null before that, which is why refresh() checks it first.
     */
    PullRefreshSwipeRefreshLayout refreshLayout;

    //房源列表数据集合
    private List<HouseType> houseList = new ArrayList<>();

    /**
     * minRent, and maxRent below, start as null, unlike the empty-string filters. Their setters
     * store null as given, and tab "1" requests send them unchanged.
     */
    private String likeName = "", minRent;//模糊查询以及最小租金
    private String districtA = "",//区域A
            districtB = "",//区域B
            departmentId = "",//房源部门ID（店面）
            houseItemId = "",//项目id
            itemLabel = "",//项目名称
            buildingNo = "",//座栋编号
            cityId = "",//城市ID
            maxRent;//最大租金
    /**
     * Any value other than "0" to "3", including null, matches no branch in the request builders,
     * so no sortFields or sortType is sent.
     */
    private String sortOrder = "0";//排序方式： 0按添加时间降序 ; 1按添加时间升序 ; 2按台账顺序降序; 3按台账顺序升序
    private String jjrUserId = "",//房源经纪人ID
            startDate,//空档期开始时间
            endDate,//空档期结束时间
            roomCount;//房源室几
    /**
     * Picks the endpoint, the request fields, how replies are parsed and merged, and the "code"
     * extra passed to the details screen in onItemClick.
     */
    private String tabType = "1";//列表类型(1, 2, 3)
    private String houseStatus = "";//房源状态
    /**
     * Read only in initData, so setAutoRefresh must be called before the views are set up for it
     * to trigger the first load.
     */
    private boolean autoRefresh;


    /**
     * 设置座栋编号
     */
    public void setBuildingNo(String buildingNo) {
        // A null argument is ignored, so the earlier value, or the empty default, stays in place.
        // Most setters below follow the same rule; setMaxRent, setMinRent and setSortOrder do not.
        if (buildingNo != null) {
            this.buildingNo = buildingNo;
        }
    }

    public void setJjrUserId(String jjrUserId) {
        if (jjrUserId != null) {
            this.jjrUserId = jjrUserId;
        }
    }

    public void setHouseItemId(String houseItemId) {
        if (houseItemId != null) {
            this.houseItemId = houseItemId;
        }
    }

    public void setItemLabel(String itemLabel) {
        if (itemLabel != null) {
            this.itemLabel = itemLabel;
        }
    }

    /**
     * 设置房源状态
     */
    public void setHouseStatus(String houseStatus) {
        if (houseStatus != null) {
            this.houseStatus = houseStatus;
        }
    }

    /**
     * 设置搜索关键字
     *
     * @param likeName 关键字
     */
    public void setLikeName(String likeName) {
        if (likeName != null) {
            this.likeName = likeName;
        }
    }

    /**
     * 设置最大租金
     *
     * @param maxRent 最大租金
     */
    public void setMaxRent(String maxRent) {
        // No null check: null is stored and then sent as "maxZujin" in tab "1" list and by-ids
        // requests.
        this.maxRent = maxRent;
    }

    /**
     * 设置最小租金
     *
     * @param minRent 最小租金
     */
    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }

    public void setRegionFilter(String quyuId) {

    }

    /**
     * 设置城市ID
     */
    public void setCityId(String cityId) {
        if (cityId != null) {
            this.cityId = cityId;
        }
    }

    /**
     * 设置房源部门ID
     */
    public void setDepartmentId(String departmentId) {
        if (departmentId != null) {
            this.departmentId = departmentId;
        }
    }

    /**
     * 设置行政区域A
     */
    public void setDistrictA(String districtA) {
        if (districtA != null) {
            this.districtA = districtA;
        }
    }

    /**
     * 设置行政区域B
     */
    public void setDistrictB(String districtB) {
        if (districtB != null) {
            this.districtB = districtB;
        }
    }

    /**
     * 设置排序方式： 0按添加时间降序 ; 1按添加时间升序 ; 2按台账顺序降序; 3按台账顺序升序
     */
    public void setSortOrder(String sortOrder) {
        // Stored without a null check. A null or unknown value leaves the request without sort
        // fields.
        this.sortOrder = sortOrder;
    }

    /**
     * 设置列表类型
     */
    public void setTabType(String tabType) {
        if (tabType != null) {
            this.tabType = tabType;
        }
    }

    /**
     * 房屋室几
     *
     * @param roomCount 房屋室几
     */
    public void setRoomCount(String roomCount) {
        // roomCount starts as null, and only a non-null argument replaces it. It is sent as "shi".
        if (roomCount != null) {
            this.roomCount = roomCount;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void initViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initData() {
        // Runs before any rows load, so the empty-list background shows at first. It is updated
        // again after each refresh.
        updateEmptyState();

        // The adapter gets the same list object as houseList. Later loads hand new lists to the
        // layout through setNewData and addData.
        BaseQuickAdapter<HouseType, BaseViewHolder> adapter = new HouseTypeAdapter(R.layout.house_list_item, houseList);
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Tab "3" loads once its building is chosen, as on the state tab.
        if (autoRefresh && !"3".equals(tabType)) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 房源列表条目数
     */
    public int getItemCount() {
        // Counts houseList, not the adapter. updateEmptyState is therefore only correct after
        // houseList has been reassigned to the newly shown list.
        return houseList.size();
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        // A call made before initViews has run does nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }


    public void setAutoRefresh(boolean isAuto) {
        autoRefresh = isAuto;
    }

    @Override
    protected void bindListeners() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_rlv_again) {

            // Retry button on the empty-list background: it starts a pull refresh again.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Runs on a background thread. For tab "1" it reduces the reply to distinct parent ids and
     * starts the second request. For the other tabs it builds the row list and posts it to the UI
     * thread.
     */
    private void handleFirstPageResponse(String response) {

        LogUtil.e("TAG------", "获取房源列表返回：" + response);


        if ("1".equals(tabType)) {

            ResultArray<HouseType> array = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
            }.getType());

            //房源ParentId列表
            List<String> idList = new ArrayList<>();

            List<HouseType> rows = array.getResultList();

            if (rows != null && rows.size() > 0) {

                for (HouseType houseType : rows) {

                    // Rows with a null or empty parentId are skipped, so they never reach the
                    // by-ids request.
                    if (houseType != null && StringUtil.isNotEmpty(houseType.getParentId())) {

                        String idParent = houseType.getParentId();

                        // Keeps first-seen order without duplicates. Example with parent ids A, B,
                        // A, C: A is added because the list is empty. B differs from A at the last
                        // index, so it is added. The second A matches at i = 0 and is skipped. C
                        // is added after being compared with A and B. The result is [A, B, C].
                        if (idList.size() == 0) {

                            idList.add(idParent);
                        } else {

                            for (int i = 0; i < idList.size(); i++) {

                                //idList中是否存在idParent
                                if (idList.get(i).equals(idParent)) {

                                    break;
                                }

                                if (i == (idList.size() - 1)) {

                                    idList.add(idParent);

                                    break;

                                }
                            }
                        }
                    }

                }
            }

            // Without a network only the refresh spinner stops. The list shown and the empty-list
            // background stay as they were.
            if (Utils.isNetworkAvailable()) {

                // The paging result of this parent-level reply travels with the ids, so
                // handleResult later judges paging by this page and not by the by-ids reply.
                requestParentHouseDetails(idList, array.getResult());

            } else {

                //结束下拉刷新
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getActivity() == null) {
                            return;
                        }

                        //不管数据加载成功或失败都要调用下面代码
                        refreshLayout.finishRefresh();
                    }
                });
            }

        } else {

            final ResultArray<HouseType> array = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
            }.getType());

            List<HouseType> mList;
            // A missing row list becomes an empty one, so the UI step below clears the list
            // instead of keeping stale rows.
            if (array.getResultList() == null) {
                mList = new ArrayList<>();
            } else {
                mList = array.getResultList();
            }
            if (mList != null && mList.size() > 0) {

                // Tab "2" rows are shown in server order.
                if ("2".equals(tabType)) {

                } else if ("3".equals(tabType)) {//按楼层编号分组

                    //按房间编号升序排序
                    SortListUtil.sort(mList, "fangNo", "asc");

                    //按楼层编号升序排序
                    SortListUtil.sort(mList, "loucengA", "asc");

                    //存放不同楼层编号的列表集合
                    List<HouseTypeData> floorGroups = new ArrayList<>();

                    // A new group starts whenever a row's floor differs from the previous row's.
                    // Example with floors 1, 1, 2: this makes groups "1" and "2". A null floor
                    // also starts a group, because "".equals(null) is false.
                    String startStr = "";
                    for (HouseType houseType : mList) {

                        if (!startStr.equals(houseType.getLoucengA())) {

                            startStr = houseType.getLoucengA();

                            HouseTypeData houseTypeData = new HouseTypeData();

                            //设置楼层编号
                            houseTypeData.setLouCheng(startStr);

                            houseTypeData.setList(new ArrayList<HouseType>());
                            floorGroups.add(houseTypeData);
                        }

                    }


                    // Each group is filled by scanning the whole list, so every row of that floor
                    // lands in it. Groups with a null floor stay empty. If floors were not
                    // contiguous (1, 2, 1), both "1" groups would receive both floor-1 rows.
                    for (HouseTypeData floorGroup : floorGroups) {

                        String targetStr = floorGroup.getLouCheng();

                        if (targetStr == null) {
                            continue;
                        }

                        for (HouseType houseType : mList) {

                            if (targetStr.equals(houseType.getLoucengA())) {

                                floorGroup.getList().add(houseType);

                            }
                        }
                    }
                }
            }

            MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (getActivity() == null) {
                        return;
                    }

                    // houseList must be reassigned before updateEmptyState below, because
                    // getItemCount reads it.
                    houseList = mList;

                    refreshLayout.setNewData(mList);
                    //不管数据加载成功或失败都要调用下面代码
                    refreshLayout.finishRefresh();
                    // Hands the server's paging result to the layout, which tracks pages for the
                    // next load-more.
                    refreshLayout.handleResult(array.getResult());
                    updateEmptyState();
                }
            });

        }
    }


    /**
     * Background counterpart of handleFirstPageResponse for later pages. Tab "1" again goes
     * through a by-ids request; tab "2" appends rows; tab "3" merges the new rows into the
     * existing ones and replaces the list.
     */
    private void handleMoreResponse(String response) {

        if ("1".equals(tabType)) {

            ResultArray<HouseType> array = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
            }.getType());

            List<String> idList = new ArrayList<>();

            List<HouseType> rows = array.getResultList();

            if (rows != null && rows.size() > 0) {

                for (HouseType houseType : rows) {

                    if (houseType != null && StringUtil.isNotEmpty(houseType.getParentId())) {

                        String idParent = houseType.getParentId();

                        if (idList.size() == 0) {

                            idList.add(idParent);
                        } else {

                            for (int i = 0; i < idList.size(); i++) {

                                //idList中是否存在idParent
                                if (idList.get(i).equals(idParent)) {

                                    break;
                                }

                                if (i == (idList.size() - 1)) {

                                    idList.add(idParent);

                                    break;

                                }
                            }
                        }
                    }

                }
            }


            // Without a network only the load-more spinner stops, and no paging result is handed
            // on.
            if (Utils.isNetworkAvailable()) {

                // The second request goes through HouseListCallback, so its rows are appended
                // instead of replacing the list.
                requestHouseDetails(idList, array.getResult());

            }
            else {

                //结束加载更多
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getActivity() == null) {
                            return;
                        }


                        //不管数据加载成功或失败都要调用下面代码
                        refreshLayout.finishLoadMore();
                    }
                });
            }

        } else {

            final ResultArray<HouseType> array = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
            }.getType());

            final List<HouseType> list = array.getResultList();
            // An empty or missing page only stops the spinner, and handleResult is not called for
            // it.
            if (list != null && list.size() > 0) {

                if ("2".equals(tabType)) {

                    MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (getActivity() == null) {
                                return;
                            }

                            // Appends in server order. houseList is not reassigned here.
                            refreshLayout.addData(list);
                            //不管数据加载成功或失败都要调用下面代码
                            refreshLayout.finishLoadMore();
                            refreshLayout.handleResult(array.getResult());
                        }
                    });

                } else if ("3".equals(tabType)) {

                    //将已有列表插入到list头部
                    list.addAll(0, houseList);

                    //按房间编号升序排序
                    SortListUtil.sort(list, "fangNo", "asc");

                    //按楼层编号升序排序
                    SortListUtil.sort(list, "loucengA", "asc");

                    //存放不同楼层编号的列表集合
                    List<HouseTypeData> floorGroups = new ArrayList<>();

                    String startStr = "";
                    for (HouseType houseType : list) {

                        if (!startStr.equals(houseType.getLoucengA())) {

                            startStr = houseType.getLoucengA();

                            HouseTypeData houseTypeData = new HouseTypeData();

                            //设置楼层编号
                            houseTypeData.setLouCheng(startStr);

                            houseTypeData.setList(new ArrayList<HouseType>());
                            floorGroups.add(houseTypeData);
                        }

                    }


                    for (HouseTypeData floorGroup : floorGroups) {

                        String targetStr = floorGroup.getLouCheng();

                        if (targetStr == null) {
                            continue;
                        }

                        for (HouseType houseType : list) {

                            if (targetStr.equals(houseType.getLoucengA())) {

                                floorGroup.getList().add(houseType);

                            }
                        }
                    }


                    MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (getActivity() == null) {
                                return;
                            }

                            // list already holds the existing rows, so it replaces the data.
                            houseList = list;

                            refreshLayout.setNewData(list);
                            //不管数据加载成功或失败都要调用下面代码
                            refreshLayout.finishLoadMore();
                            refreshLayout.handleResult(array.getResult());
                        }
                    });


                } else {
                    // Any tab other than "2" or "3" only stops the spinner.
                    MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (getActivity() == null) {
                                return;
                            }


                            //不管数据加载成功或失败都要调用下面代码
                            refreshLayout.finishLoadMore();
                        }
                    });
                }
            } else {
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getActivity() == null) {
                            return;
                        }


                        //不管数据加载成功或失败都要调用下面代码
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        }
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {

        // url stays "" only when tabType matches none of the three branches. Tab "3" leaves early
        // when its building or item is missing.
        String url = "";
        JSONObject object = new JSONObject();
        try {

            if ("1".equals(tabType)) {

                url = ApiUrls.HOUSE_PARENT_LIST_URL;

                if (StringUtil.isNotEmpty(cityId)) {

                    object.put("cityId", cityId);
                }
                object.put("quyuAId", districtA);
                // "isEmpty" is treated like an empty district B, and the key is then left out.
                if (StringUtil.isNotEmpty(districtB) && !"isEmpty".equals(districtB)) {

                    object.put("quyuBId", districtB);
                }
                object.put("houseDepartmentId", departmentId);//房源部门ID（店面）
                object.put("houseJJRUserId", jjrUserId);//房源经纪人ID
                // Only tab "1" sends rent, vacancy dates and room count. Tab "2" filters by
                // location, department, agent and sort only.
                object.put("minZujin", minRent);//租金
                object.put("maxZujin", maxRent);//租金
                if (StringUtil.isNotEmpty(startDate)) {

                    object.put("startDate", startDate);//空档期
                }
                if (StringUtil.isNotEmpty(endDate)) {

                    object.put("endDate", endDate);//空档期
                }
                object.put("shi", roomCount);//房源室几
                if ("0".equals(sortOrder)) {//默认按添加时间降序----最新添加的在上面

                    object.put("sortFields", "ct");
                    object.put("sortType", "desc");

                } else if ("1".equals(sortOrder)) {

                    object.put("sortFields", "ct");
                    object.put("sortType", "asc");

                } else if ("2".equals(sortOrder)) {

                    object.put("sortFields", "taizhang");
                    object.put("sortType", "desc");

                } else if ("3".equals(sortOrder)) {

                    object.put("sortFields", "taizhang");
                    object.put("sortType", "asc");

                }

                // Pages of 10 rows. The next page number comes from the layout in loadNextPage.
                object.put("pageSize", "10");


            } else if ("2".equals(tabType)) {

                url = ApiUrls.HOUSE_LIST_URL;

                if (StringUtil.isNotEmpty(cityId)) {

                    object.put("cityId", cityId);
                }
                object.put("quyuAId", districtA);
                if (StringUtil.isNotEmpty(districtB) && !"isEmpty".equals(districtB)) {

                    object.put("quyuBId", districtB);
                }
                object.put("houseDepartmentId", departmentId);//房源部门ID（店面）
                object.put("houseJJRUserId", jjrUserId);//房源经纪人ID

                if ("0".equals(sortOrder)) {//默认按添加时间降序----最新添加的在上面

                    object.put("sortFields", "ct");
                    object.put("sortType", "desc");

                } else if ("1".equals(sortOrder)) {

                    object.put("sortFields", "ct");
                    object.put("sortType", "asc");

                } else if ("2".equals(sortOrder)) {

                    object.put("sortFields", "taizhang");
                    object.put("sortType", "desc");

                } else if ("3".equals(sortOrder)) {

                    object.put("sortFields", "taizhang");
                    object.put("sortType", "asc");

                }

                object.put("pageSize", "10");

            } else if ("3".equals(tabType)) {

                url = ApiUrls.BUILDING_HOUSE_LIST_URL;

                // Tab "3" needs both a building number and a project id. If either is missing it
                // shows a toast, stops the spinner and returns without posting.
                if (StringUtil.isNotEmpty(buildingNo)) {

                    object.put("louNo", buildingNo);

                    if (StringUtil.isNotEmpty(houseItemId)) {

                        object.put("houseItemId", houseItemId);

                    } else {

                        ToastUtil.showToast("请选择需要查看的项目!");
                        refreshLayout.finishRefresh();
                        return;
                    }

                } else {

                    ToastUtil.showToast("请选择座栋!");
                    refreshLayout.finishRefresh();
                    return;
                }

                // A single large page is meant to hold a whole building, so later pages rarely add
                // rows.
                object.put("pageSize", "999");
            }


            // These fields go out for every tab, and page 1 is always requested here.
            object.put("pageNo", "1");
            object.put("likeName", likeName);//模糊查询
            object.put("searchtype", "2");
            object.put("houseStatus", houseStatus);

            LogUtil.e("TAG------", "获取房源列表URL：" + url);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // false is passed through to AbHttpManager.post unchanged. On success, parsing is moved
        // off the UI thread. On failure the spinner stops and the empty-list background is
        // updated.
        AbHttpManager.getInstance().post(getActivity(), url, object, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {

                if (getActivity() == null) {
                    return;
                }

                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");

                refreshLayout.finishRefresh();
                updateEmptyState();
            }

            @Override
            public void onSuccess(final String response) {
                if (getActivity() == null) {
                    return;
                }

                //在后台线程解析第一页数据
                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {

                        handleFirstPageResponse(response);
                    }
                });
            }
        });
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {

        // Same filter as loadFirstPage, except that the page number comes from the layout. The tab
        // "3" early return does not stop the load-more spinner.
        String url = "";
        JSONObject object = new JSONObject();
        try {

            if ("1".equals(tabType)) {

                url = ApiUrls.HOUSE_PARENT_LIST_URL;

                if (StringUtil.isNotEmpty(cityId)) {

                    object.put("cityId", cityId);
                }
                object.put("quyuAId", districtA);
                if (StringUtil.isNotEmpty(districtB) && !"isEmpty".equals(districtB)) {

                    object.put("quyuBId", districtB);
                }
                object.put("houseDepartmentId", departmentId);//房源部门ID（店面）
                object.put("houseJJRUserId", jjrUserId);//房源经纪人ID
                object.put("minZujin", minRent);//租金
                object.put("maxZujin", maxRent);//租金
                if (StringUtil.isNotEmpty(startDate)) {

                    object.put("startDate", startDate);//空档期
                }
                if (StringUtil.isNotEmpty(endDate)) {

                    object.put("endDate", endDate);//空档期
                }
                object.put("shi", roomCount);//房源室几
                if ("0".equals(sortOrder)) {//默认按添加时间降序----最新添加的在上面

                    object.put("sortFields", "ct");
                    object.put("sortType", "desc");

                } else if ("1".equals(sortOrder)) {

                    object.put("sortFields", "ct");
                    object.put("sortType", "asc");

                } else if ("2".equals(sortOrder)) {

                    object.put("sortFields", "taizhang");
                    object.put("sortType", "desc");

                } else if ("3".equals(sortOrder)) {

                    object.put("sortFields", "taizhang");
                    object.put("sortType", "asc");

                }

                object.put("pageSize", "10");


            } else if ("2".equals(tabType)) {

                url = ApiUrls.HOUSE_LIST_URL;

                if (StringUtil.isNotEmpty(cityId)) {

                    object.put("cityId", cityId);
                }
                object.put("quyuAId", districtA);
                if (StringUtil.isNotEmpty(districtB) && !"isEmpty".equals(districtB)) {

                    object.put("quyuBId", districtB);
                }
                object.put("houseDepartmentId", departmentId);//房源部门ID（店面）
                object.put("houseJJRUserId", jjrUserId);//房源经纪人ID

                if ("0".equals(sortOrder)) {//默认按添加时间降序----最新添加的在上面

                    object.put("sortFields", "ct");
                    object.put("sortType", "desc");

                } else if ("1".equals(sortOrder)) {

                    object.put("sortFields", "ct");
                    object.put("sortType", "asc");

                } else if ("2".equals(sortOrder)) {

                    object.put("sortFields", "taizhang");
                    object.put("sortType", "desc");

                } else if ("3".equals(sortOrder)) {

                    object.put("sortFields", "taizhang");
                    object.put("sortType", "asc");

                }

                object.put("pageSize", "10");

            } else if ("3".equals(tabType)) {

                url = ApiUrls.BUILDING_HOUSE_LIST_URL;

                if (StringUtil.isNotEmpty(buildingNo)) {

                    object.put("louNo", buildingNo);

                    if (StringUtil.isNotEmpty(houseItemId)) {

                        object.put("houseItemId", houseItemId);

                    } else {

                        ToastUtil.showToast("请选择需要查看的项目!");
                        return;
                    }

                } else {

                    ToastUtil.showToast("请选择座栋!");
                    return;
                }

                object.put("pageSize", "999");
            }


            // The page counter kept by the refresh layout, which is fed by the handleResult calls.
            object.put("pageNo", refreshLayout.getPageNo());
            object.put("likeName", likeName);//模糊查询
            object.put("searchtype", "2");
            object.put("houseStatus", houseStatus);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, object, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {

                if (getActivity() == null) {
                    return;
                }

                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");

            }

            @Override
            public void onSuccess(final String response) {

                if (getActivity() == null) {
                    return;
                }

                //在后台线程解析加载更多数据
                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {

                        // Checked again on the background thread, because the fragment may detach
                        // between the callback and this task running.
                        if (getActivity() == null) {
                            return;
                        }

                        handleMoreResponse(response);
                    }
                });
            }
        });
    }

    /**
     * Package-private so that ParentIdsCallback can call it. It shows or hides the empty-list
     * background from houseList's size.
     */
    final void updateEmptyState() {
        Utils.listBackgroundVisible(getItemCount(), findView(R.id.ll_rlv_background), "房源列表");
    }

    /**
     * 按ParentId列表查询房源（加载更多）
     */
    private void requestHouseDetails(List<String> idList, final ResultList<HouseType> result) {

        // Second step of a tab "1" load-more. It posts the distinct parent ids with unit-level
        // filters. The reply goes through HouseListCallback to HouseListResponseTask, which calls
        // handleHouseDetails, and the rows are appended.
        String url = ApiUrls.HOUSE_LIST_BY_IDS_URL;
        JSONObject object = new JSONObject();
        try {

            object.put("ids", idList);
            object.put("houseStatus", houseStatus);
            object.put("minZujin", minRent);//租金
            object.put("maxZujin", maxRent);
            if (StringUtil.isNotEmpty(startDate)) {

                object.put("startDate", startDate);//空档期
            }
            if (StringUtil.isNotEmpty(endDate)) {

                object.put("endDate", endDate);//空档期
            }
            object.put("shi", roomCount);//房源室几

        } catch (JSONException e) {

            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, object, false, new HouseListCallback(this, result));

    }

    /**
     * 按ParentId列表查询房源（下拉刷新）
     */
    private void requestParentHouseDetails(List<String> idList, final ResultList<HouseType> result) {

        // Second step of a tab "1" refresh. The body matches requestHouseDetails, but the reply
        // goes through ParentIdsCallback to ParentIdsResponseTask, which calls
        // handleParentHouseDetails, and the list is replaced.
        String url = ApiUrls.HOUSE_LIST_BY_IDS_URL;
        JSONObject object = new JSONObject();
        try {

            object.put("ids", idList);
            object.put("houseStatus", houseStatus);
            object.put("minZujin", minRent);//租金
            object.put("maxZujin", maxRent);
            if (StringUtil.isNotEmpty(startDate)) {

                object.put("startDate", startDate);//空档期
            }
            if (StringUtil.isNotEmpty(endDate)) {

                object.put("endDate", endDate);//空档期
            }
            object.put("shi", roomCount);//房源室几

        } catch (JSONException e) {

            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, object, false, new ParentIdsCallback(this, result));
    }

    /**
     * Runs on a background thread. It sorts the by-ids rows by room name and appends them on the
     * UI thread. houseList and the empty-list background are left untouched.
     */
    void handleHouseDetails(String response, final ResultList<HouseType> result) {

        final ResultArray<HouseType> array = (JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
        }.getType()));


        final List<HouseType> list = array.getResultList();

        if (list != null && list.size() > 0) {

            SortListUtil.sort(list, "fangjianName", "asc");
        }

        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {


                if (getActivity() == null) {
                    return;
                }

                if (list != null) {

                    refreshLayout.addData(list);
                }
                //不管数据加载成功或失败都要调用下面代码
                refreshLayout.finishLoadMore();
                // The paging result comes from the first parent-level reply, not from this by-ids
                // reply.
                refreshLayout.handleResult(result);
            }
        });
    }

    /**
     * Runs on a background thread for a tab "1" refresh. A missing row list becomes empty, so the
     * refresh clears the list; otherwise the rows are sorted by room name.
     */
    void handleParentHouseDetails(String response, final ResultList<HouseType> result) {

        final ResultArray<HouseType> array = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
        }.getType());

        final List<HouseType> list;


        List<HouseType> rows = array.getResultList();
        if (rows != null) {

            list = SortListUtil.sort(rows, "fangjianName", "asc");

        } else {

            list = new ArrayList<>();
        }

        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (getActivity() == null) {
                    return;
                }

                // Reassigned before updateEmptyState, which counts houseList.
                houseList = list;

                refreshLayout.setNewData(list);

                updateEmptyState();
                //不管数据加载成功或失败都要调用下面代码
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(result);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter position is used as an index into houseList, so this only works while
        // houseList is the list the adapter shows.
        HouseType item = houseList.get(position);

        Bundle bundle = new Bundle();
        // The "biaoshi" flag is set only when the item's status key is "有效".
        if (item.getZhuangtai().getKey().equals("有效")) {
            bundle.putString("biaoshi", "1");
        }
        if (StringUtil.isNotEmpty(item.getId())) {
            bundle.putString("id", item.getId());
        }
        if (StringUtil.isNotEmpty(item.getParentId())) {
            bundle.putString("parentId", item.getParentId());
        }
        // Maps the list tab to the details "code": tab "1" to "2", tab "2" to "3", and tab "3" to
        // "1".
        if (tabType.equals("1")) {
            bundle.putString("code", "2");
        } else if (tabType.equals("2")) {
            bundle.putString("code", "3");
        } else if (tabType.equals("3")) {
            bundle.putString("code", "1");
        }
        bundle.putParcelable("housingItem", item);
        startActivity(new Intent(context, HousingDetailsActivity.class).putExtras(bundle));
    }


    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {

        // The refreshLayout parameter is not used; loadFirstPage works on the field.
        loadFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout refreshLayout) {

        // loadNextPage reads the next page number from the field's layout.
        loadNextPage();
    }
}
