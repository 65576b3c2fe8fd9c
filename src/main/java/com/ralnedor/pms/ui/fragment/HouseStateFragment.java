/*
 * Shows house state in one of three modes chosen by tabType. In mode "1", a page of parent records
 * comes from HEZU_HOUSE_LIST, then their sub-houses come from ZI_HOUSE_LIST and are grouped under
 * one header per parent. In mode "2", PROJECT_HOUSE_LIST is loaded as project items. In mode "3",
 * one building's houses come from BUILDING_HOUSE_LIST, grouped by floor. Pull-to-refresh reaches
 * loadByTab and load-more reaches loadMoreByTab; each builds a JSON filter from the fields the
 * public setters fill and posts it with AbHttpManager, so the setters must run before the request
 * to take effect. Replies are parsed on BackgroundTaskExecutor, and the built items go back
 * through MainTaskExecutor to refreshLayout. There setNewData replaces the list on a refresh and
 * addData appends to it on load-more, then the refresh or load-more state is ended. The callbacks
 * and UI-thread steps return early when getActivity() is null, so a detached fragment's views are
 * left alone.
 */
package com.ralnedor.pms.ui.fragment;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.HouseStateAdapter;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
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

public class HouseStateFragment extends BaseFragment2 implements View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener {

    /**
     * Package-private so HouseItemsCallback and ZiHouseCallback can end the refresh or load-more
     * state directly. It is assigned in initViews, so everything that touches it needs the views
     * built first.
     */
    PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * minRent, maxRent, startDate and endDate start null, and their setters store null as given.
     * The dates are added only when non-empty, while both rent bounds are put into every request
     * as they are.
     */
    private String minRent;
    private String maxRent;
    /**
     * Sent as "shi" by the tab 1 and tab 2 requests and by both sub-house requests, but not by tab
     * 3. It starts null, and since setRoomCount ignores null it can't be set back to null.
     */
    private String roomCount;
    private String startDate;
    private String endDate;
    /**
     * Sent bare as likeName on tabs 1 and 2 and in requestZiHouses, but on tab 3 it is wrapped as
     * "%" + keyword + "%", so the default "" goes out there as "%%".
     */
    private String keyword = "";
    /**
     * Read only in initData, so setAutoRefresh has an effect only before the views are built.
     */
    private boolean autoRefresh = false;
    /**
     * Sent by the page-one requests of all three tabs and by both sub-house requests; the three
     * load-more requests leave it out. Its setter ignores null, so once set it can't return to
     * null.
     */
    private String shoudingStatus = null;
    /**
     * districtA is always sent as quyuAId. districtB becomes quyuBId only when it is non-empty and
     * not the literal "isEmpty", so "isEmpty" leaves the key out just as "" does.
     */
    private String districtA = "";
    private String districtB = "";
    private String isBack = "";
    /**
     * departmentId and agentUserId go out as houseDepartmentId and houseJJRUserId, on tabs 1 and 2
     * only.
     */
    private String departmentId = "";
    /**
     * Required by both tab 3 requests; while it is empty they stop with the "请选择需要查看的项目!" toast
     * instead of posting.
     */
    private String houseItemId = "";
    /**
     * Becomes projectName of the itemType 2 header that parseBuildingHouses puts first in tab 3's
     * list.
     */
    private String itemLabel = "";
    private String cityId = "";
    /**
     * Turned into sort keys on tabs 1 and 2: "0" gives ct desc, "1" ct asc, "2" taizhang desc and
     * "3" taizhang asc. Any other value, null included, adds neither sortFields nor sortType; for
     * example "5" sends the request unsorted.
     */
    private String sortOrder = "0";
    private String agentUserId = "";
    /**
     * Read by initData for the adapter and header layout, so it must be set before the views are
     * built. loadByTab and loadMoreByTab send nothing for values other than "1", "2" and "3".
     */
    private String tabType = "1";
    /**
     * Sent by every request, and also handed to the adapter at the start of each loadByTab, so the
     * adapter holds the same status the refresh asked for.
     */
    private String houseStatus = "";
    /**
     * Must be non-empty for either tab 3 request to be posted.
     */
    private String buildingNo = "";
    /**
     * Only requestBuildingHouses reads it; loadMoreBuildingHouses shows its "请选择座栋!" toast
     * whatever this holds.
     */
    public boolean showBuildingHint = false;
    /**
     * Background parse of tab 1's first page. It collects the distinct parent ids of the parent
     * records, starts requestZiHouses with them when the network is up, then queues handleResult
     * and finishRefresh on the UI thread. It does not wait for the sub-house reply, and it sets no
     * list items itself; those are replaced later by parseZiHouses, which also ends the refresh.
     */
    private void parseHeZuList(final String response) {
        long startHeZuData = SystemClock.elapsedRealtime();
        final List<String> parentIds = new ArrayList<>();
        // Gson's TypeToken only supplies the generic type ResultArray<HouseType>; fastjson's
        // JSON.parseObject does the parsing.
        final ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
        }.getType());
        try {
            LogUtil.d(getClass().getSimpleName() + ">>>>>>> parseObject " + (SystemClock.elapsedRealtime() - startHeZuData));
            List<HouseType> resultList = resultArray.getResultList();
            if (resultList != null) {
                for (HouseType houseType : resultList) {
                    if (houseType == null || !StringUtil.isNotEmpty(houseType.getParentId())) {
                        continue;
                    }
                    // The contains check keeps first-seen order, so parent ids A, B, A yield [A,
                    // B].
                    if (!parentIds.contains(houseType.getParentId())) {
                        parentIds.add(houseType.getParentId());
                    }
                }
            }
            // With no network no sub-house request is sent, so the list keeps its previous items
            // while the refresh still ends below.
            if (Utils.isNetworkAvailable()) {
                requestZiHouses(parentIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Queued after the try block, so it runs whether or not the code above threw.
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.handleResult(resultArray.getResult());
                refreshLayout.finishRefresh();
            }
        });
        LogUtil.d(HouseStateFragment.class.getSimpleName() + ">>>>>>> parseHeZuListData " + (SystemClock.elapsedRealtime() - startHeZuData));
    }
    /**
     * Background parse for tab 3's refresh. It builds a new list whose first item is a header
     * (itemType 2, named itemLabel), adds the houses grouped by floor through addFloorGroups, and
     * on the UI thread replaces the list with it. That list holds at least the header, even when
     * the reply has no houses.
     */
    private void parseBuildingHouses(final String response) {
        final ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
        }.getType());
        final List<HouseStateAdapter.HouseStateItem> projectHeads = new ArrayList<>();
        HouseStateAdapter.HouseStateItem projectHead = new HouseStateAdapter.HouseStateItem();
        projectHead.itemType = 2;
        projectHead.projectName = itemLabel;
        projectHeads.add(projectHead);
        try {
            List<HouseType> resultList = resultArray.getResultList();
            if (resultList != null && resultList.size() > 0) {
                // Sorted by fangNo and then by loucengA, so loucengA is the last ordering applied
                // before the floor groups are built.
                SortListUtil.sort(resultList,"fangNo","asc");
                SortListUtil.sort(resultList,"loucengA","asc");
                HouseStateAdapter.addFloorGroups(projectHeads, resultList);
            }
        } catch (Exception e) {
            e.toString();
        }
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.setNewData(projectHeads);
                refreshLayout.handleResult(resultArray.getResult());
                refreshBackgroundVisibility();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**根据parentId统计项目
     * @param response
     */
    private void parseHeZuPage(final String response) {
        // Load-more counterpart of parseHeZuList. When the network is up, it hands the distinct
        // parent ids and this page's result to requestHouseItems and returns, leaving
        // finishLoadMore to HouseItemsCallback or parseHouseItems. When offline, or after an
        // exception, it ends load-more itself below.
        try {
            final List<String> parentIds = new ArrayList<>();
            final ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
            }.getType());
            List<HouseType> resultList = resultArray.getResultList();
            if (resultList != null) {
                for (HouseType houseType : resultList) {
                    if (houseType != null && StringUtil.isNotEmpty(houseType.getParentId())) {
                        String parentId = houseType.getParentId();
                        if (parentIds.size() == 0) {
                            parentIds.add(parentId);
                        } else {
                            // A new id is added only after it has been compared with every stored
                            // id. For example, with [A, B] and C, i=0 and i=1 both miss and i=1 is
                            // the last index, so C is appended; with B, i=1 matches and the loop
                            // breaks. The outcome equals the contains check in parseHeZuList.
                            for (int i = 0; i < parentIds.size(); i++) {
                                String oldStr = parentIds.get(i);
                                if (oldStr.equals(parentId)) {
                                    break;
                                }
                                if (i == parentIds.size() - 1) {
                                    parentIds.add(parentId);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (Utils.isNetworkAvailable()) {
                requestHouseItems(parentIds, resultArray.getResult());
                return;
            }
        } catch (Exception e) {

        }
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * 根据模块和项目id查询对应房源信息
     *
     * @param response
     */
    private void parseBuildingPage(final String response) {
        // Load-more counterpart of parseBuildingHouses: it uses the same two sorts and floor
        // grouping but adds no header item, and it appends the groups with addData before
        // finishLoadMore and handleResult.
        final ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
        }.getType());
        List<HouseType> resultList = resultArray.getResultList();
        final List<HouseStateAdapter.HouseStateItem> projectHeads = new ArrayList<>();
        if (resultList != null && resultList.size() > 0) {
            SortListUtil.sort(resultList,"fangNo","asc");
            SortListUtil.sort(resultList,"loucengA","asc");
            HouseStateAdapter.addFloorGroups(projectHeads, resultList);
        }
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.addData(projectHeads);
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }
        });
    }
    /**
     * Background parse for a tab 2 load-more page. It turns the houses into project items, appends
     * them only when there are any, then ends load-more and passes the page result to
     * handleResult.
     */
    private void parseGroupedList(final String response) {
        final List<HouseStateAdapter.HouseStateItem> projectHeads = new ArrayList<>();
        ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
        }.getType());
        List<HouseType> resultList = resultArray.getResultList();
        if (resultList != null && resultList.size() > 0) {
            HouseStateAdapter.addProjectItems(projectHeads, resultList);
        }
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (projectHeads.size() > 0) {
                    refreshLayout.addData(projectHeads);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }
        });
    }

    /**
     * Tab 2 refresh counterpart of parseGroupedList: the built items, even an empty list, replace
     * the list through setNewData, and then the background view is updated and the refresh ends.
     */
    private void parseGroupedPage(final String response) {
        List<HouseStateAdapter.HouseStateItem> projectHeads = new ArrayList<>();
        ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
        }.getType());
        List<HouseType> resultList = resultArray.getResultList();
        if (resultList != null && resultList.size() > 0) {
            HouseStateAdapter.addProjectItems(projectHeads, resultList);
        }
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.handleResult(resultArray.getResult());
                refreshLayout.setNewData(projectHeads);
                refreshBackgroundVisibility();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Ignores null, as most setters here do, so passing "" is the way back to the default.
     */
    public void setHouseStatus(String houseStatus) {
        if (houseStatus != null) {
            this.houseStatus = houseStatus;
        }
    }

    /**
     * Stores null as given, unlike the null-checked setters; null is also this field's default.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public void setKeyword(String keyword) {
        if (keyword != null) {
            this.keyword = keyword;
        }
    }

    public void setMaxRent(String maxRent) {
        this.maxRent = maxRent;
    }

    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }

    public void setDistrictA(String districtA) {
        if (districtA != null) {
            this.districtA = districtA;
        }
    }

    public void setDistrictB(String districtB) {
        if (districtB != null) {
            this.districtB = districtB;
        }
    }

    /**
     * The only click registered (see bindListeners) is tv_rlv_again; it starts a refresh through
     * refreshLayout.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_rlv_again) {
            refreshLayout.autoRefresh();
        }
    }

    public void setShoudingStatus(String shoudingStatus) {
        if (shoudingStatus != null) {
            this.shoudingStatus = shoudingStatus;
        }
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * loadByTab reads this on every refresh, but the adapter built in initData keeps the value it
     * had then.
     */
    public void setTabType(String tabType) {
        if (tabType != null) {
            this.tabType = tabType;
        }
    }


    public void setRoomCount(String roomCount) {
        if (roomCount != null) {
            this.roomCount = roomCount;
        }
    }

    /**
     * Tab 1 refresh: posts the filters for page 1 with pageSize 10 to HEZU_HOUSE_LIST. On success
     * parseHeZuList runs on the background executor; on failure the refresh ends with a toast and
     * the background view is updated.
     */
    private void requestHeZuList() {
        JSONObject jsonObject = new JSONObject();
        String heZuListUrl = ApiUrls.HEZU_HOUSE_LIST;
        try {
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("cityId", cityId);
            }
            jsonObject.put("quyuAId", districtA);
            if (StringUtil.isNotEmpty(districtB) && !"isEmpty".equals(districtB)) {
                jsonObject.put("quyuBId", districtB);
            }
            jsonObject.put("houseDepartmentId", departmentId);
            jsonObject.put("houseJJRUserId", agentUserId);
            jsonObject.put("likeName", keyword);
            jsonObject.put("searchtype", "2");
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("minZujin", minRent);
            jsonObject.put("maxZujin", maxRent);
            if (StringUtil.isNotEmpty(startDate)) {
                jsonObject.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                jsonObject.put("endDate", endDate);
            }
            jsonObject.put("shi", roomCount);
            jsonObject.put("isBack", isBack);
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
            jsonObject.put("pageSize", "10");
            jsonObject.put("pageNo", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), heZuListUrl, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(final String errorMsg) {
                // getActivity() is null once the fragment is detached; the callback then returns
                // before touching refreshLayout or showing a toast.
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                refreshBackgroundVisibility();
            }

            @Override
            public void onSuccess(final String response) {
                if (getActivity() == null) {
                    return;
                }
                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        parseHeZuList(response);
                    }
                });
            }
        });
    }

    /**
     * Tab 3 refresh: requests up to 999 houses on page 1 for one building and project. If
     * buildingNo or houseItemId is empty, it ends the refresh and returns before posting. A
     * missing project always shows a toast, and a missing building shows one only when
     * showBuildingHint is set.
     */
    private void requestBuildingHouses() {
        JSONObject jsonObject = new JSONObject();
        String url = ApiUrls.BUILDING_HOUSE_LIST;
        try {
            if (!StringUtil.isNotEmpty(buildingNo)) {
                refreshLayout.finishRefresh();
                if (showBuildingHint) {
                    ToastUtil.showToast("请选择座栋!");
                }
                return;
            }
            jsonObject.put("louNo", buildingNo);
            if (!StringUtil.isNotEmpty(houseItemId)) {
                refreshLayout.finishRefresh();
                ToastUtil.showToast("请选择需要查看的项目!");
                return;
            }
            jsonObject.put("houseItemId", houseItemId);
            jsonObject.put("pageSize", "999");
            jsonObject.put("pageNo", "1");
            jsonObject.put("likeName", "%" + keyword + "%");
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("minZujin", minRent);
            jsonObject.put("maxZujin", maxRent);
            if (StringUtil.isNotEmpty(startDate)) {
                jsonObject.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                jsonObject.put("endDate", endDate);
            }
            jsonObject.put("isBack", isBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(final String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                refreshBackgroundVisibility();
            }

            @Override
            public void onSuccess(final String response) {
                if (getActivity() == null) {
                    return;
                }
                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        parseBuildingHouses(response);
                    }
                });
            }
        });
    }

    /**
     * Hands houseStatus to the adapter and then dispatches on tabType. It needs initData to have
     * created houseStateAdapter, which is null before that.
     */
    private void loadByTab() {
        LogUtil.d("jizhong = " + tabType);
        houseStateAdapter.setStatus(houseStatus);
        if ("1".equals(tabType)) {
            requestHeZuList();
        } else if ("2".equals(tabType)) {
            requestGroupedList();
        } else if ("3".equals(tabType)) {
            requestBuildingHouses();
        }
    }

    /**
     * Tab 1 load-more: uses the same filters as requestHeZuList except shoudingStatus, with pageNo
     * taken from refreshLayout.getPageNo(). Success goes to parseHeZuPage in the background;
     * failure ends load-more with a toast.
     */
    private void loadMoreHeZu() {
        JSONObject jsonObject = new JSONObject();
        String heZuList = ApiUrls.HEZU_HOUSE_LIST;
        try {
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("cityId", cityId);
            }
            jsonObject.put("quyuAId", districtA);
            if (StringUtil.isNotEmpty(districtB) && !"isEmpty".equals(districtB)) {
                jsonObject.put("quyuBId", districtB);
            }
            jsonObject.put("houseDepartmentId", departmentId);
            jsonObject.put("houseJJRUserId", agentUserId);
            jsonObject.put("minZujin", minRent);
            jsonObject.put("maxZujin", maxRent);
            if (StringUtil.isNotEmpty(startDate)) {
                jsonObject.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                jsonObject.put("endDate", endDate);
            }
            jsonObject.put("shi", roomCount);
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
            jsonObject.put("pageSize", "10");
            jsonObject.put("pageNo", refreshLayout.getPageNo());
            jsonObject.put("likeName", keyword);
            jsonObject.put("searchtype", "2");
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("isBack", isBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), heZuList, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(final String errorMsg) {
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
                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        parseHeZuPage(response);
                    }
                });
            }
        });
    }

    /**
     * Tab 3 load-more with refreshLayout's page number and pageSize 999. A missing building or
     * project shows a toast and returns before anything is posted.
     */
    private void loadMoreBuildingHouses() {
        JSONObject jsonObject = new JSONObject();
        String heZuList = ApiUrls.BUILDING_HOUSE_LIST;
        try {
            if (!StringUtil.isNotEmpty(buildingNo)) {
                ToastUtil.showToast("请选择座栋!");
                return;
            }
            jsonObject.put("louNo", buildingNo);
            if (!StringUtil.isNotEmpty(houseItemId)) {
                ToastUtil.showToast("请选择需要查看的项目!");
                return;
            }
            jsonObject.put("houseItemId", houseItemId);
            jsonObject.put("pageSize", "999");
            jsonObject.put("pageNo", refreshLayout.getPageNo());
            jsonObject.put("likeName", "%" + keyword + "%");
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("minZujin", minRent);
            jsonObject.put("maxZujin", maxRent);
            if (StringUtil.isNotEmpty(startDate)) {
                jsonObject.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                jsonObject.put("endDate", endDate);
            }
            jsonObject.put("isBack", isBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), heZuList, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(final String errorMsg) {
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
                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        parseBuildingPage(response);
                    }
                });
            }
        });
    }

    /**
     * Mirrors loadByTab for load-more, but leaves the adapter's status as the last refresh set it.
     */
    private void loadMoreByTab() {
        if ("1".equals(tabType)) {
            loadMoreHeZu();
        } else if ("2".equals(tabType)) {
            loadMoreGroupedList();
        } else if ("3".equals(tabType)) {
            loadMoreBuildingHouses();
        }
    }

    /**
     * Tab 2 load-more: posts to PROJECT_HOUSE_LIST with refreshLayout's page number;
     * parseGroupedList appends the parsed items.
     */
    private void loadMoreGroupedList() {
        JSONObject jsonObject = new JSONObject();
        String heZuListUrl = ApiUrls.PROJECT_HOUSE_LIST;
        try {
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("cityId", cityId);
            }
            jsonObject.put("quyuAId", districtA);
            if (StringUtil.isNotEmpty(districtB) && !"isEmpty".equals(districtB)) {
                jsonObject.put("quyuBId", districtB);
            }
            jsonObject.put("houseDepartmentId", departmentId);
            jsonObject.put("houseJJRUserId", agentUserId);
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
            jsonObject.put("pageSize", "10");
            jsonObject.put("pageNo", refreshLayout.getPageNo());
            jsonObject.put("likeName", keyword);
            jsonObject.put("searchtype", "2");
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("minZujin", minRent);
            jsonObject.put("maxZujin", maxRent);
            if (StringUtil.isNotEmpty(startDate)) {
                jsonObject.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                jsonObject.put("endDate", endDate);
            }
            jsonObject.put("shi", roomCount);
            jsonObject.put("isBack", isBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), heZuListUrl, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(final String errorMsg) {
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
                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        parseGroupedList(response);
                    }
                });
            }
        });
    }

    /**
     * Tab 2 refresh: asks PROJECT_HOUSE_LIST for page 1 with pageSize 10, and parseGroupedPage
     * replaces the list with the reply. On failure the refresh ends, a toast is shown and the
     * background view is updated.
     */
    private void requestGroupedList() {
        JSONObject jsonObject = new JSONObject();
        String heZuListUrl = ApiUrls.PROJECT_HOUSE_LIST;
        try {
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("cityId", cityId);
            }
            jsonObject.put("quyuAId", districtA);
            if (StringUtil.isNotEmpty(districtB) && !"isEmpty".equals(districtB)) {
                jsonObject.put("quyuBId", districtB);
            }
            jsonObject.put("houseDepartmentId", departmentId);
            jsonObject.put("houseJJRUserId", agentUserId);
            jsonObject.put("shoudingStatus", shoudingStatus);
            jsonObject.put("minZujin", minRent);
            jsonObject.put("maxZujin", maxRent);
            if (StringUtil.isNotEmpty(startDate)) {
                jsonObject.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                jsonObject.put("endDate", endDate);
            }
            jsonObject.put("shi", roomCount);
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
            jsonObject.put("pageSize", "10");
            jsonObject.put("pageNo", "1");
            jsonObject.put("likeName", keyword);
            jsonObject.put("searchtype", "2");
            jsonObject.put("houseStatus", houseStatus);
            jsonObject.put("isBack", isBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), heZuListUrl, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(final String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                refreshBackgroundVisibility();
            }

            @Override
            public void onSuccess(final String response) {
                if (getActivity() == null) {
                    return;
                }
                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        parseGroupedPage(response);
                    }
                });
            }
        });
    }

    /**
     * Package-private and final so ZiHouseCallback can call it after a failed sub-house request.
     * It runs after each refresh so the ll_rlv_background view follows the current item count.
     */
    final void refreshBackgroundVisibility() {
        Utils.listBackgroundVisible(getDataCount(), findView(R.id.ll_rlv_background), "房态视图");
    }

    public void setDepartmentId(String departmentId) {
        if (departmentId != null) {
            this.departmentId = departmentId;
        }
    }

    public void setHouseItemId(String houseItemId) {
        if (houseItemId != null) {
            this.houseItemId = houseItemId;
        }
    }

    public void setAgentUserId(String agentUserId) {
        if (agentUserId != null) {
            this.agentUserId = agentUserId;
        }
    }

    public void setItemLabel(String itemLabel) {
        if (itemLabel != null) {
            this.itemLabel = itemLabel;
        }
    }

    /**
     * Returns 0 before initViews has run or while the layout has no data list, so it can be called
     * at any point of the lifecycle.
     */
    public int getDataCount() {
        return this.refreshLayout != null && this.refreshLayout.getData() != null ? this.refreshLayout.getData().size() : 0;
    }

    /**
     * Does nothing until initViews has set refreshLayout.
     */
    public void refreshData() {
        if (this.refreshLayout != null) {
            this.refreshLayout.autoRefresh();
        }
    }

    public void setCityId(String cityId) {
        if (cityId != null) {
            this.cityId = cityId;
        }
    }

    public void setBuildingNo(String buildingNo) {
        if (buildingNo != null) {
            this.buildingNo = buildingNo;
        }
    }


    @Override
    protected void initData() {
        // Runs before the adapter is attached, so the count it passes reflects whatever data
        // refreshLayout holds at this point.
        refreshBackgroundVisibility();
        // Tabs other than "1" hide rela_zongjian and give ll_fh_kzlview full width and height with
        // a 0.33 weight.
        if (!"1".equals(tabType)) {
            findView(R.id.rela_zongjian).setVisibility(View.GONE);
            findView(R.id.ll_fh_kzlview).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.33f));
        }
        houseStateAdapter = new HouseStateAdapter(tabType, context, null);
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setAdapter(houseStateAdapter);
        // Tab 3 is left out; its refresh would stop early unless buildingNo and houseItemId were
        // already set.
        if (this.autoRefresh && !"3".equals(tabType)) {
            refreshLayout.autoRefresh();
        }
        refreshLayout.setOnRefreshLoadMoreListener(this);
        this.dataLayout = findView(R.id.ll_fhs_shuju);
        // Positive dy calls onScrollDown, which shows dataLayout, and negative dy calls
        // onScrollUp, which hides it. The visibility checks avoid setting a state it already has;
        // for example, dy 5 shows the layout and dy -3 hides it.
        refreshLayout.setOnScrollListener(new ScrollVisibilityListener() {
            @Override
            void onScrollUp() {
                if (dataLayout.getVisibility() != View.GONE) {
                    dataLayout.setVisibility(View.GONE);
                }
            }

            @Override
            void onScrollDown() {
                if (dataLayout.getVisibility() != View.VISIBLE) {
                    dataLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** Lets the sub-house callback reach the private parser. */
    static void handleZiHouses(HouseStateFragment fragment, String response, List parentIds) {
        fragment.parseZiHouses(response, parentIds);
    }

    @Override
    protected void bindListeners() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_state;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onFirstVisible() {

    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setShowBuildingHint(boolean showBuildingHint) {
        this.showBuildingHint = showBuildingHint;
    }

    /**
     * Turns each scroll delta into onScrollUp or onScrollDown. scrollThreshold is never assigned,
     * so it stays 0 and every non-zero dy counts as significant.
     */
    abstract class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
        private int scrollThreshold;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            boolean isSignificantDelta = Math.abs(dy) > scrollThreshold;
            if (isSignificantDelta) {
                // A dy above the threshold goes to onScrollDown. Any other significant dy must be
                // below minus the threshold and goes to onScrollUp.
                if (dy > scrollThreshold) {
                    onScrollDown();
                } else {
                    onScrollUp();
                }
            }
        }

        abstract void onScrollUp();

        abstract void onScrollDown();
    }

    /**
     * Set in initData; only the scroll callbacks use it.
     */
    private View dataLayout;
    /**
     * Null until initData runs; loadByTab passes houseStatus to it on every refresh.
     */
    private HouseStateAdapter houseStateAdapter;

    /**
     * Second step of tab 1's refresh: posts the parent ids as "ids", with the row filters, to
     * ZI_HOUSE_LIST. ZiHouseCallback gets the start time and the ids; it logs the round trip and
     * routes the reply through ZiHouseParseTask to parseZiHouses.
     */
    private void requestZiHouses(final List<String> parentIds) {
        String url = ApiUrls.ZI_HOUSE_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", parentIds);
            jsonObject.put("houseStatus", this.houseStatus);
            jsonObject.put("shoudingStatus", this.shoudingStatus);
            jsonObject.put("minZujin", minRent);
            jsonObject.put("maxZujin", maxRent);
            jsonObject.put("likeName", keyword);
            jsonObject.put("searchtype", "2");
            if (StringUtil.isNotEmpty(startDate)) {
                jsonObject.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                jsonObject.put("endDate", endDate);
            }
            jsonObject.put("shi", roomCount);
            jsonObject.put("isBack", isBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long startHouseData = SystemClock.elapsedRealtime();
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new ZiHouseCallback(this, startHouseData, parentIds));
    }
    /**
     * 下拉刷新接口
     *
     * @param refreshLayout
     */
    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
        loadByTab();
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Builds one header group per parent id, in parentIds order, from the sub-houses sorted by
     * fangjianName. On the UI thread it replaces the list with these groups and ends the refresh.
     */
    private void parseZiHouses(final String response, final List<String> parentIds) {
        long startHouseData = SystemClock.elapsedRealtime();
        final List<HouseStateAdapter.HouseStateItem> projectHead = new ArrayList<>();
        ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
        }.getType());
        List<HouseType> datas = resultArray.getResultList();
        // When the reply has no list, projectHead stays empty and setNewData below clears the
        // list.
        if (datas != null) {
            List<HouseType> houses = null;
            datas = SortListUtil.sort(datas, "fangjianName", "asc");
            // Scans the whole sorted list once per parent id, so the work grows with parents times
            // sub-houses. Sorted order is kept within each group, and a parent with no match
            // reaches addProjectHeader with houses still null.
            for (String parentId : parentIds) {
                if (parentId == null) {
                    continue;
                }
                houses = null;
                for (HouseType house : datas) {
                    if (parentId.equals(house.getParentId())) {
                        if (houses == null) {
                            houses = new ArrayList<>();
                        }
                        // 公区 rooms go to the front of their group in reverse sorted order. For
                        // example, sorted 101, 公区1, 公区2 becomes 公区2, 公区1, 101.
                        if (house.getFangjianName().contains("公区")) {
                            houses.add(0, house);
                        } else {
                            houses.add(house);
                        }
                    }
                }
                HouseStateAdapter.addProjectHeader(projectHead, houses);
            }
        }
        LogUtil.d(HouseStateFragment.class.getSimpleName() + ">>>>>>> parseHouseData " + (SystemClock.elapsedRealtime() - startHouseData));
        // Logs whether this ran on the main thread; when reached through ZiHouseParseTask it runs
        // on the background executor.
        LogUtil.d(HouseStateFragment.class.getSimpleName() + ">>>>>>> parseHouseData isMainThread " + MainTaskExecutor.isMainThread());
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.setNewData(projectHead);
                refreshBackgroundVisibility();
                refreshLayout.finishRefresh();
            }
        });
    }
    /**
     * Second step of a tab 1 load-more: sends the same ZI_HOUSE_LIST request as requestZiHouses,
     * minus likeName and searchtype. HouseItemsCallback carries the parent ids and the parent page
     * result through to parseHouseItems.
     */
    private void requestHouseItems(final List<String> parentIds, final ResultList<HouseType> result) {
        String url = ApiUrls.ZI_HOUSE_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", parentIds);
            jsonObject.put("houseStatus", this.houseStatus);
            jsonObject.put("minZujin", minRent);
            jsonObject.put("maxZujin", maxRent);
            if (StringUtil.isNotEmpty(startDate)) {
                jsonObject.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                jsonObject.put("endDate", endDate);
            }
            jsonObject.put("shi", roomCount);
            jsonObject.put("isBack", isBack);
            jsonObject.put("shoudingStatus", shoudingStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HouseItemsCallback(this, parentIds, result));
    }
    /**
     * Groups sub-houses exactly as parseZiHouses does, but appends the groups only when there are
     * any. It passes handleResult the result of the HEZU_HOUSE_LIST page that started this load,
     * not this reply's. It is package-private so HouseItemsParseTask can reach it.
     */
    final void parseHouseItems(String response, final List<String> parentIds, final ResultList<HouseType> result) {
        ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
        }.getType());
        final List<HouseStateAdapter.HouseStateItem> projectHead = new ArrayList<>();
        List<HouseType> resultList = resultArray.getResultList();
        // With no list in the reply nothing is appended, and load-more still ends below.
        if (resultList != null) {
            List<HouseType> houses = null;
            resultList = SortListUtil.sort(resultList, "fangjianName", "asc");
            for (String parentId : parentIds) {
                if (parentId == null) {
                    continue;
                }
                houses = null;
                for (HouseType house : resultList) {
                    if (parentId.equals(house.getParentId())) {
                        if (houses == null) {
                            houses = new ArrayList<>();
                        }
                        if (house.getFangjianName().contains("公区")) {
                            houses.add(0, house);
                        } else {
                            houses.add(house);
                        }
                    }
                }
                HouseStateAdapter.addProjectHeader(projectHead, houses);
            }
        }
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (projectHead.size() > 0) {
                    refreshLayout.addData(projectHead);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(result);
            }
        });
    }
    /***
     * 上拉加载接口
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(SwipeRefreshLayout refreshLayout) {
        loadMoreByTab();
    }
}
