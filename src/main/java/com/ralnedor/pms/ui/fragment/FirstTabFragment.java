/*
 * Shows a paged list of guests of renter type "2" and lets the user narrow it by status,
 * importance, area, department or person, and a filter drawer. Each filter callback stores its
 * value in a field and calls refreshLayout.autoRefresh; onRefreshRequest then runs loadGuests,
 * which posts every current filter with page 1 and replaces the list. onLoadMore runs
 * loadMoreGuests, which posts the same filters with the layout's page number and appends the rows.
 * The importance dictionary arrives asynchronously through the handler into refreshDictionaries.
 * Tapping a row opens TenantFollowUpDetailsActivity for a result, and result code 100 reloads the
 * list.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.ralnedor.pms.api.ApiUrls;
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

//租客(客户)信息
public class FirstTabFragment extends BaseFragment2 implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * List container that drives pull-to-refresh and load-more, supplies the page number for
     * loadMoreGuests and forwards row clicks to onItemClick.
     */
    private PullRefreshSwipeRefreshLayout refreshLayout;
    //客户数据数组
    private List<Guest> guests = new ArrayList<>();
    //适配器
    private GuestAdapter adapter;
    //客户类别
    private String renterType = "2";
    //关键字
    private String keyWords = "";
    //租客状态
    private String newStatus = "0";
    //重要程度
    private String importanceTypeId = "";
    //选中的部门Id
    private String departmentId;
    //选中的人员id
    private String personId;
    //租客过滤条件
    private TenantSelectBean tenantSelect;
    //程度
    private TextView chengDuText;
    /**
     * Label of the status filter. showStatePopup replaces its text with the chosen status name, or
     * with the state string resource when position 0 is picked.
     */
    private TextView statusText;
    //城市
    private String cityId;
    //镇
    private String townId;
    //区
    private String districtId;
    //程度字典列表
    private ArrayList<DictionaryBean> dictionaries = new ArrayList<>();
    //消息处理器
    private Handler handler = new Handler() {
        // The calls to getChengDuList in this class pass 0 or 1 as the last argument, matching
        // these cases. Case 0 comes from a click made before the dictionary was loaded, so the
        // popup opens as soon as the data arrives. Case 1 only stores the data.
        @Override
        public void handleMessage(Message msg) {
            // The dictionary may arrive after the fragment has detached, so nothing is updated
            // without a host activity.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // refreshDictionaries rebuilds the list so that the entry with an empty id
                    // stays at position 0 before the popup reads it.
                    refreshDictionaries(msg.getData().getParcelableArrayList("list"));
                    showImportancePopup(dictionaries, chengDuText);
                    break;
                case 1:
                    refreshDictionaries(msg.getData().getParcelableArrayList("list"));
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tenant;
    }

    @Override
    protected void initViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
        statusText = findTextView(R.id.tv_guest_statu);
        chengDuText = findTextView(R.id.tv_guest_chengdu);

        chengDuText.setTag("");
    }

    @Override
    protected void initData() {
        //加载数据字典
        DictionaryManager.instance().getChengDuList(getActivity(), false, handler, 1);

        // guests is still empty at this point, so the empty-list background is shown until the
        // first response arrives.
        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with the same list instance as guests. loadGuests later assigns a new
        // list to the field, which is why it calls setNewData.
        adapter = new GuestAdapter(getActivity(), renterType, R.layout.item_reserve_tenant, guests);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // The first page loads through autoRefresh, the same path that every filter change uses.
        refreshList();
    }

    @Override
    protected void bindListeners() {
        // All six views route to onClick, where each action first needs the permission check to
        // pass.
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        findView(R.id.ll_guest_statu).setOnClickListener(this);
        findView(R.id.ll_guest_chengdu).setOnClickListener(this);
        findView(R.id.iv_fg_openDrawer).setOnClickListener(this);
        findView(R.id.rl_guest_address).setOnClickListener(this);
        findView(R.id.rl_guest_department).setOnClickListener(this);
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

    /**
     * Only stores the keyword; it takes effect on the next refresh and does not reload by itself.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * 构造数据字典
     *
     * @param list
     */
    public void refreshDictionaries(ArrayList<DictionaryBean> list) {
        // Clears the list, then adds an entry with an empty id ahead of the server entries.
        // Picking position 0 therefore sets importanceTypeId to "", and loadGuests then leaves
        // guImportanceTypeId out of the request.
        this.dictionaries.clear();
        DictionaryBean bean = new DictionaryBean();
        bean.setKey("全部");
        bean.setId("");
        this.dictionaries.add(bean);
        this.dictionaries.addAll(list); //保证第一条永远是“全部”
    }

    private void updateEmptyView() {
        // Shows or hides the placeholder background from the current row count.
        Utils.listBackgroundVisible(guests.size(), findView(R.id.ll_rlv_background), "私客");
    }

    //下拉刷新数据的接口的特有方法
    @Override
    public void onRefreshRequest(final SwipeRefreshLayout pullRefreshRecyclerView) {
        // The layout passed in is ignored; loadGuests works on the refreshLayout field.
        loadGuests();
    }

    private void loadGuests() {
        // Builds the request body from every filter field. loadMoreGuests builds the same body, so
        // a new filter must be added in both places.
        JSONObject object = new JSONObject();
        object.put("guRenterType", renterType);
        if (StringUtil.isNotEmpty(keyWords)) {
            object.put("keyWords", keyWords);
        }
        // newStatus starts at "0" and the status popup only offers "0" to "5", so guNewStatus is
        // always sent. The importance entry for "all" has an empty id and is dropped instead.
        if (StringUtil.isNotEmpty(newStatus)) {
            object.put("guNewStatus", newStatus);
        }
        if (StringUtil.isNotEmpty(importanceTypeId)) {
            object.put("guImportanceTypeId", importanceTypeId);
        }
        // Department, person and area ids are put even when empty or unset, unlike the three keys
        // above.
        object.put("departmentId", departmentId);
        object.put("guNowCreateId", personId);
        object.put("guCityId", cityId);
        object.put("guTownId", townId);
        object.put("guDistrictId", districtId);

        // The drawer fields are added only after the drawer has created or set tenantSelect.
        if (this.tenantSelect != null) {
            object.put("guXuqiuZhengZu", tenantSelect.getDemandType());
            object.put("guSourceTypeId", tenantSelect.getSource());
            object.put("guSourceTypeName", tenantSelect.getSourceName());
            object.put("guCt", tenantSelect.getInputTime());
            object.put("guRuZhuTime", tenantSelect.getCheckInTime());
            object.put("guMinMoney", tenantSelect.getMinPrice());
            object.put("guMaxMoney", tenantSelect.getMaxPrice());
            object.put("guCustomerSource", tenantSelect.getSourceType());
        }

        // A refresh always asks for the first page of 10 rows, whatever page was loaded before.
        object.put("pageNo", "1");
        object.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), ApiUrls.GUEST_LIST, object, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                // Responses that arrive after detach are ignored, so no view or toast is touched
                // without an activity.
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                // On failure the old rows stay on screen; the placeholder is rechecked and the
                // refresh spinner stops.
                updateEmptyView();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String responseInfo) {
                if (getActivity() == null) {
                    return;
                }
                // fastjson parses the response using the generic Type taken from a Gson TypeToken,
                // so the elements are built as Guest.
                ResultArray<Guest> array = JSON.parseObject(responseInfo, new TypeToken<ResultArray<Guest>>() {
                }.getType());
                // If resultList is null, guests stays cleared and the placeholder appears.
                // Otherwise the field is pointed at the new list.
                guests.clear();
                List<Guest> list = array.getResultList();
                if (list != null) {
                    guests = list;
                }
                // The new list is handed to the adapter, since guests may now be a different
                // instance from the one the adapter was built with.
                adapter.setNewData(guests);
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(array.getResult());
                updateEmptyView();
            }
        });
    }

    //上拉加载更多的接口的特有方法
    @Override
    public void onLoadMore(final SwipeRefreshLayout pullRefreshRecyclerView) {
        loadMoreGuests();
    }

    /**
     * Sends the same filters as loadGuests; only the page number and the handling of the response
     * differ.
     */
    private void loadMoreGuests() {
        JSONObject object = new JSONObject();
        object.put("guRenterType", renterType);
        if (StringUtil.isNotEmpty(keyWords)) {
            object.put("keyWords", keyWords);
        }
        if (StringUtil.isNotEmpty(newStatus)) {
            object.put("guNewStatus", newStatus);
        }
        if (StringUtil.isNotEmpty(importanceTypeId)) {
            object.put("guImportanceTypeId", importanceTypeId);
        }
        object.put("departmentId", departmentId);
        object.put("guNowCreateId", personId);
        object.put("guCityId", cityId);
        object.put("guTownId", townId);
        object.put("guDistrictId", districtId);

        if (this.tenantSelect != null) {
            object.put("guXuqiuZhengZu", tenantSelect.getDemandType());
            object.put("guSourceTypeId", tenantSelect.getSource());
            object.put("guSourceTypeName", tenantSelect.getSourceName());
            object.put("guCt", tenantSelect.getInputTime());
            object.put("guRuZhuTime", tenantSelect.getCheckInTime());
            object.put("guMinMoney", tenantSelect.getMinPrice());
            object.put("guMaxMoney", tenantSelect.getMaxPrice());
            object.put("guCustomerSource", tenantSelect.getSourceType());
        }

        // The page number comes from the layout, which tracks how far the list has been loaded.
        object.put("pageNo", refreshLayout.getPageNo());
        object.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), ApiUrls.GUEST_LIST, object, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (getActivity() == null) {
                    return;
                }
                // A failed load-more only stops the spinner; the rows already shown stay and no
                // toast appears.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String responseInfo) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray<Guest> array = JSON.parseObject(responseInfo, new TypeToken<ResultArray<Guest>>() {
                }.getType());
                List<Guest> list = array.getResultList();
                if (list != null) {
                    // Appends the page to the adapter's data. A null page appends nothing but
                    // still ends loading.
                    adapter.addData(list);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(array.getResult());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data, which is the list given to setNewData plus any
        // pages added by addData.
        Guest guest = ((Guest) adapter.getData().get(position));

        Bundle bundle = new Bundle();
        // The detail screen receives the guest together with this source marker.
        bundle.putString("chooseResource", "private_guest");
        bundle.putParcelable("Guest", guest);

        // Marks the tapped row as selected and redraws every row so the highlight moves.
        this.adapter.onSelected(position);
        this.adapter.notifyDataSetChanged();
        // Opened with request code 10; onActivityResult reloads when the result code is 100.
        startActivityForResult(new Intent(context, TenantFollowUpDetailsActivity.class).putExtras(bundle), 10);
    }

    /**
     * 选择程度
     */
    public void showImportancePopup(List<DictionaryBean> dictionaryBeans, final TextView view) {
        // Turns the label green while the popup is open. Passing empty text keeps the label's
        // current text.
        applyFilterStyle(view, "", R.color.green_style);

        RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(context, findView(R.id.v_rlv_translucent), new PopupValueDismissListener() {
            @Override
            public void onValueSelected(String value, String text, int position) {
                // Position 0 is the entry with an empty id, so choosing it clears the filter and
                // restores the default label.
                importanceTypeId = value;
                if (position == 0) {
                    view.setText(getString(R.string.degree));
                } else {
                    view.setText(text);
                }
                // Reloads from page 1 with the new importance filter.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onDismiss() {
                // Closing the popup always restores the black style, whether or not a value was
                // picked.
                applyFilterStyle(view, "", R.color.black);
            }
        });

        // Entries are added in list order, so the first popup row is the "all" entry.
        for (DictionaryBean dictionaryBean : dictionaryBeans) {
            popupWindow.addItem(dictionaryBean.getKey(), dictionaryBean.getId());
        }

        // Highlights the current selection, or the first row while importanceTypeId is "".
        popupWindow.setSelectedId(importanceTypeId);
        popupWindow.showDropDown(findView(R.id.ll_ft_select_bar));
    }

    /*客户状态*/
    public void showStatePopup(final TextView view) {
        applyFilterStyle(view, "", R.color.green_style);

        RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(context, findView(R.id.v_rlv_translucent), new PopupValueDismissListener() {
            @Override
            public void onValueSelected(String value, String text, int position) {
                // value is one of the fixed ids "0" to "5" added below.
                newStatus = value;
                if (position == 0) {
                    view.setText(getString(R.string.state));
                } else {
                    view.setText(text);
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onDismiss() {
                applyFilterStyle(view, "", R.color.black);
            }
        });

        // Position 0 carries id "0", so choosing it still sends guNewStatus "0" rather than
        // omitting the key.
        popupWindow.addItem("全部", "0");
        popupWindow.addItem("正常", "1");
        popupWindow.addItem("我租", "2");
        popupWindow.addItem("他租", "3");
        popupWindow.addItem("已退", "4");
        popupWindow.addItem("无效", "5");

        // Marks the row that matches the current status.
        popupWindow.setSelectedId(newStatus);
        popupWindow.showDropDown(findView(R.id.ll_ft_select_bar));
    }

    private void showAddressPopup() {
        // Keeps the current label text and turns it green while the area popup is open.
        setAddressText("", R.color.green_style);
        AreaPopup popup = new AreaPopup(getActivity());
        popup.setSelectListener(new AreaPopup.AreaSelectListener() {
            @Override
            public void onSelectNone() {
                // Clearing the area resets all three levels and the label text, then reloads.
                cityId = "";
                townId = "";
                districtId = "";
                setAddressText("位置", R.color.black);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onDismiss() {
                setAddressText("", R.color.black);
            }

            @Override
            public void onSelectCity(AreaCircleBean city) {
                // If the city has no id, text stays empty and applyFilterStyle keeps the old
                // label.
                String text = "";
                if (city != null && StringUtil.isNotEmpty(city.getId())) {
                    cityId = city.getId();
                    text = city.getName();
                }

                // Picking only a city clears the finer levels so stale town or district ids are
                // not sent.
                townId = "";
                districtId = "";

                setAddressText(text, R.color.green_style);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onSelectRegion(AreaCircleBean city, AreaCircleBean region) {
                // The label shows the region name. The city id is kept when it is present, and the
                // district is cleared below.
                String text = "";

                if (city != null && StringUtil.isNotEmpty(city.getId())) {
                    cityId = city.getId();
                }

                if (region != null && StringUtil.isNotEmpty(region.getId())) {
                    townId = region.getId();
                    text = region.getName();
                }

                districtId = "";
                setAddressText(text, R.color.green_style);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onSelectArea(AreaCircleBean city, AreaCircleBean region, AreaCircleBean area) {
                String text = "";

                if (city != null && StringUtil.isNotEmpty(city.getId())) {
                    cityId = city.getId();
                }

                if (region != null && StringUtil.isNotEmpty(region.getId())) {
                    townId = region.getId();
                    text = region.getName();
                }

                // The area's name wins when present; otherwise the label falls back to the region
                // name set above.
                if (area != null && StringUtil.isNotEmpty(area.getId())) {
                    districtId = area.getId();
                    if (StringUtil.isNotEmpty(area.getName())) {
                        text = area.getName();
                    }
                }

                setAddressText(text, R.color.green_style);
                refreshLayout.autoRefresh();
            }
        });
        popup.show(findView(R.id.ll_ft_select_bar), findView(R.id.v_rlv_translucent));
    }

    //所有部门人员
    private void showDepartmentPopup() {
        // Highlights the department label while the popup is open.
        setDepartmentText("", R.color.green_style);
        DepartmentPersonPopup popup = new DepartmentPersonPopup(getActivity(), new PopupDepartmentActionListener() {
            @Override
            public void onBackToParentDepartment(PopupDepartmentBean departmentBean) {

            }

            @Override
            public void onPersonSelected(PopupDepartmentBean departmentBean) {
                // Choosing a person filters by both that person's department and the person.
                departmentId = departmentBean.getDepartmentId();
                personId = departmentBean.getPersonId();
                setDepartmentText(departmentBean.getPersonName(), R.color.green_style);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onDepartmentSelected(PopupDepartmentBean departmentBean) {

            }

            @Override
            public void onThisDepartmentChosen(PopupDepartmentBean departmentBean) {
                departmentId = departmentBean.getDepartmentId();
                // Choosing a whole department clears the person, so all of its staff's guests are
                // listed.
                personId = "";
                setDepartmentText(departmentBean.getDepartmentName(), R.color.green_style);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onReset() {
                // Reloads only if a department or person filter was set, but always resets the
                // label.
                if (StringUtil.isNotEmpty(departmentId) || StringUtil.isNotEmpty(personId)) {
                    departmentId = "";
                    personId = "";
                    refreshLayout.autoRefresh();
                }
                setDepartmentText("部门", R.color.black);
            }

            @Override
            public void onDismiss() {

            }
        });
        popup.show(findView(R.id.ll_ft_select_bar), findView(R.id.v_rlv_translucent));
    }

    //设置值
    private void setDepartmentText(String text, int colorId) {
        applyFilterStyle(findTextView(R.id.tv_guest_department), text, colorId);
    }

    private void setAddressText(String text, int colorId) {
        applyFilterStyle(findTextView(R.id.tv_guest_address), text, colorId);
    }


    /**
     * Empty text keeps the label's current text. Black selects the gray arrow drawable; any other
     * color selects the green one.
     */
    private void applyFilterStyle(TextView textView, String text, int colorId) {
        if (StringUtil.isNotEmpty(text)) {
            textView.setText(text);
        }

        Drawable drawable;
        if (colorId == R.color.black) {
            drawable = this.getResources().getDrawable(R.drawable.sajiao_hui);
        } else {
            drawable = this.getResources().getDrawable(R.drawable.sanjiao_lv);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(ColorUtil.getColor(colorId));
    }

    /*打开抽屉*/
    private void openDrawer() {
        // The cast requires the host activity to be an AppCompatActivity.
        ResourcePoolFilterDrawer drawer = ResourcePoolFilterDrawer.create((AppCompatActivity) getActivity());
        drawer.setFilterCallback(new TenantSelectListener() {
            @Override
            public TenantSelectBean getSelectedTenant() {
                // The bean is created lazily so the drawer always edits a non-null object. That
                // object is the same field loadGuests reads.
                if (tenantSelect == null) {
                    tenantSelect = new TenantSelectBean();
                }
                return tenantSelect;
            }

            @Override
            public void setSelectedTenant(TenantSelectBean tenantSelect) {
                // Replaces the drawer filters and reloads from page 1.
                FirstTabFragment.this.tenantSelect = tenantSelect;
                refreshList();
            }

            @Override
            public void onDismiss() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Without the permission named here, no click in this fragment does anything.
        if (Utils.havePermissions(true, "fq_zyc_zk_sk_lbck")) {
            switch (v.getId()) {
                case R.id.tv_rlv_again:
                    refreshLayout.autoRefresh();
                    break;
                case R.id.rl_guest_address:
                    showAddressPopup();
                    break;
                case R.id.rl_guest_department:
                    showDepartmentPopup();
                    break;
                case R.id.iv_fg_openDrawer:
                    openDrawer();
                    break;
                case R.id.ll_guest_statu:
                    // Opening the status or importance filter clears the keyword, so the reload
                    // they trigger drops keyword search.
                    keyWords = "";
                    showStatePopup(statusText);
                    break;
                case R.id.ll_guest_chengdu:
                    keyWords = "";
                    if (dictionaries == null || dictionaries.size() == 0) {
                        // Nothing is loaded yet, so the list is requested with what 0; the handler
                        // opens the popup once it arrives. The return skips the code below.
                        DictionaryManager.instance().getChengDuList(getActivity(), true, handler, 0);
                        return;
                    }
                    if (dictionaries.size() > 0) {
                        //已加载数据字典
                        showImportancePopup(dictionaries, chengDuText);

                        //只有“全部”一项时重新加载
                        if (dictionaries.size() == 1) {
                            // Only the "all" entry exists, meaning no server entries were stored.
                            // The popup is shown anyway while the list is fetched again in the
                            // background.
                            DictionaryManager.instance().getChengDuList(getActivity(), false, handler, 1);
                        }
                    }
                    break;
            }
        }
    }

    public String getKeyWords() {
        return keyWords;
    }

    /**
     * refreshLayout is assigned only in initViews, so a call made before that does nothing.
     */
    public void refreshList() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /*刷新页面*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        // Result code 100 from the detail screen reloads the list; other codes leave it unchanged.
        switch (resultCode) {
            case 100:
                refreshList();
                break;
            default:
                break;
        }
    }
}
