/*
 * Shows a bottom sheet with three linked lists filled from network requests, so the user can drill
 * down from a first-level entry to a second and a third, and reports how deep the choice went
 * through AreaSelectListener. show builds the views, adapters and dialog, then starts the first
 * request. Each success callback puts a reset entry named 不限 with an empty id at index 0 of the
 * returned list and hands that list to its adapter. A click either reports and dismisses, when
 * index 0 is picked, or fetches the next level for the chosen id. The three selected fields are
 * the shared state that the listener callbacks read.
 */
package com.ralnedor.pms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.adapter.AreaCircleAdapter3;
import com.ralnedor.pms.adapter.AreaCircleAdapter4;
import com.ralnedor.pms.adapter.AreaCircleAdapter2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerDialog {

    private Activity activity;
    private RecyclerView cityRecycler;
    private RecyclerView regionRecycler;
    private RecyclerView areaRecycler;
    private Dialog popupDialog;

    /**
     * Current choice at each level; a level can hold its 不限 reset entry when index 0 was picked
     * there, and picking a new first-level entry sets the two lower ones to null.
     */
    private AreaCircleBean selectedProvince;
    private AreaCircleBean selectedCity;
    private AreaCircleBean selectedArea;


    private AreaCircleAdapter4 cityAdapter;
    private AreaCircleAdapter2 regionAdapter;
    private AreaCircleAdapter3 areaAdapter;

    /**
     * Each load callback replaces these fields with the server's list, so the new list has to
     * reach the adapter through setNewData rather than through the list passed at construction.
     */
    private List<AreaCircleBean> cities = new ArrayList<>();
    private List<AreaCircleBean> regions = new ArrayList<>();
    private List<AreaCircleBean> areas = new ArrayList<>();
    private View popupView;
    private AreaSelectListener listener;

    public AreaPickerDialog(Activity activity) {
        this.activity = activity;
    }


    /**
     * Loads only the first level; the second level follows from the first-level callback
     * auto-selecting index 1.
     */
    private void initData() {
        loadProvinces(activity);
    }

    public AreaCircleBean getSelectedProvince() {
        return selectedProvince;
    }

    public AreaCircleBean getSelectedCity() {
        return selectedCity;
    }

    public AreaCircleBean getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedProvince(AreaCircleBean selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    public void setSelectedCity(AreaCircleBean selectedCity) {
        this.selectedCity = selectedCity;
    }

    public void setSelectedArea(AreaCircleBean selectedArea) {
        this.selectedArea = selectedArea;
    }

    /**
     * Posts townId, the id of the chosen second-level entry, and on success rebuilds the third
     * list with the reset entry on top.
     */
    private void loadAreas(String townId) {
        JSONObject object = new JSONObject();
        object.put("townId", townId);

        AbHttpManager.getInstance().post(activity, ApiUrls.AREA_LIST, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                // The adapters belong to the activity's views, so the update is skipped once the
                // activity is finishing.
                if (activity.isFinishing()) {
                    return;
                }
                areas.clear();
                // Clears the highlight so that no row of the new list looks selected because of
                // the previous town's choice.
                areaAdapter.setSelectedPosition(-1);
                ResultArray<AreaCircleBean> info = JSON.parseObject(responseInfo, new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());

                List<AreaCircleBean> list = info.getResultList();
                if (list != null) {
                    AreaCircleBean resetBean = new AreaCircleBean();
                    resetBean.setName("不限");
                    resetBean.setId("");
                    // Index 0 is what the third-level click handler treats as picking no area, so
                    // the reset entry has to be inserted before the list reaches the adapter.
                    list.add(0, resetBean);
                    areas = list;
                    areaAdapter.setNewData(areas);

                }

            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(R.string.MSG_NET_ERROR);
            }
        });
    }

    /**
     * Must run before setCancelOnTouchOutside or any click handling, because it creates
     * popupDialog and the three adapters. Each call inflates new views and adapters over the same
     * backing lists.
     */
    public void show(View view) {

        popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popup, null);
        cityRecycler = (RecyclerView) popupView.findViewById(R.id.cityRecycler);
        regionRecycler = (RecyclerView) popupView.findViewById(R.id.regionRecycler);
        areaRecycler = (RecyclerView) popupView.findViewById(R.id.areaRecycler);

        cityRecycler.setLayoutManager(new LinearLayoutManager(activity));
        regionRecycler.setLayoutManager(new LinearLayoutManager(activity));
        areaRecycler.setLayoutManager(new LinearLayoutManager(activity));

        cityAdapter = new AreaCircleAdapter4(activity, R.layout.item_province, cities);
        cityRecycler.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(cityClickListener);

        regionAdapter = new AreaCircleAdapter2(activity, R.layout.item_province, regions);
        regionRecycler.setAdapter(regionAdapter);
        regionAdapter.setOnItemClickListener(regionClickListener);

        areaAdapter = new AreaCircleAdapter3(activity, R.layout.item_province, areas);
        areaRecycler.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(areaClickListener);


        popupDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        popupDialog.setContentView(popupView);
        Window dialogWindow = popupDialog.getWindow();
        // Bottom-left gravity with a MATCH_PARENT width and a WRAP_CONTENT height anchors the
        // sheet to the bottom edge across the full width.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        popupView.setMinimumWidth(AppConfig.screenWidth);
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        popupDialog.setCancelable(true);
        popupDialog.show();
        // Only valid once popupDialog exists; before show the field is null.
        setCancelOnTouchOutside(true);
        // Runs last, so the first-level callback finds cityAdapter already built.
        initData();


    }

    public AreaPickerDialog setCancelOnTouchOutside(boolean cancel) {
        popupDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Posts with no body. On success it auto-selects the first real entry, e.g. a response [A, B]
     * becomes [不限, A, B]; index 1 is A, so A's regions load, row 1 is highlighted and A becomes
     * selectedProvince.
     */
    private void loadProvinces(Context context) {
        AbHttpManager.getInstance().post(activity, ApiUrls.CITY_LIST, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                if (activity.isFinishing()) {
                    return;
                }
                cities.clear();
                cityAdapter.setSelectedPosition(-1);
                ResultArray<AreaCircleBean> info = JSON.parseObject(responseInfo, new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());

                List<AreaCircleBean> list = info.getResultList();
                if (list != null) {
                    AreaCircleBean resetBean = new AreaCircleBean();
                    resetBean.setName("不限");
                    resetBean.setId("");
                    list.add(0, resetBean);
                    cities = list;
                    cityAdapter.setNewData(cities);
                    // A response with no entries leaves only [不限], so get(1) throws, the exception
                    // is printed and nothing is auto-selected.
                    try {
                        if (cities.get(1) != null) {
                            if (StringUtil.isNotEmpty(cities.get(1).getId())) {
                                loadRegions(cities.get(1).getId());
                                cityAdapter.setSelectedPosition(1);
                                setSelectedProvince(cities.get(1));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(R.string.MSG_NET_ERROR);
            }
        });
    }

    /**
     * Posts cityId, the id of the chosen first-level entry, and fills the second list the same way
     * as the other loads.
     */
    private void loadRegions(String cityId) {
        JSONObject object = new JSONObject();
        object.put("cityId", cityId);
        AbHttpManager.getInstance().post(activity, ApiUrls.REGION_LIST, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                if (activity.isFinishing()) {
                    return;
                }
                regions.clear();
                ResultArray<AreaCircleBean> info = JSON.parseObject(responseInfo, new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());

                List<AreaCircleBean> list = info.getResultList();
                if (list != null) {
                    AreaCircleBean resetBean = new AreaCircleBean();
                    resetBean.setName("不限");
                    resetBean.setId("");
                    list.add(0, resetBean);
                    regions = list;
                    regionAdapter.setNewData(regions);

                }

            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(R.string.MSG_NET_ERROR);
            }
        });
    }


    // 第一级列表的点击事件
    private BaseQuickAdapter.OnItemClickListener cityClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // Index 0 records the reset entry as the province, calls onReset and closes. Any other
        // entry with a non-empty id empties both lower levels before its regions are requested, so
        // the third list never shows areas from an old second-level choice. An entry with an empty
        // id only gets highlighted.
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean bean = (AreaCircleBean) adapter.getData().get(position);

            cityAdapter.setSelectedPosition(position);
            cityAdapter.notifyDataSetChanged();

            setSelectedProvince(bean);
            if (position == 0) {
                if (listener != null) {
                    listener.onReset();

                }
                popupDialog.dismiss();
            } else {
                if (StringUtil.isNotEmpty(bean.getId())) {
                    //选择了市
                    setSelectedCity(null);
                    setSelectedArea(null);
                    regionAdapter.setSelectedPosition(-1);
                    regionAdapter.notifyDataSetChanged();
                    areas.clear();
                    areaAdapter.setSelectedPosition(-1);
                    areaAdapter.setNewData(areas);
                    loadRegions(bean.getId());
                }
            }


        }
    };

    // 第二级列表的点击事件
    private BaseQuickAdapter.OnItemClickListener regionClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // Index 0 reports only the first-level choice and closes; any other entry with a non-empty
        // id requests its third level and keeps the sheet open.
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean bean = (AreaCircleBean) adapter.getData().get(position);

            regionAdapter.setSelectedPosition(position);
            regionAdapter.notifyDataSetChanged();

            setSelectedCity(bean);
            if (position == 0) {
                if (listener != null) {
                    listener.onProvinceSelected(getSelectedProvince());


                }
                popupDialog.dismiss();
            } else {

                if (StringUtil.isNotEmpty(bean.getId())) {
                    loadAreas(bean.getId());
                }
            }

        }
    };

    // 第三级列表的点击事件
    private BaseQuickAdapter.OnItemClickListener areaClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // Every pick here closes the sheet: index 0 reports the first two levels, any other row
        // reports all three.
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            AreaCircleBean bean = (AreaCircleBean) baseQuickAdapter.getData().get(position);

            areaAdapter.setSelectedPosition(position);
            areaAdapter.notifyDataSetChanged();

            setSelectedArea(bean);

            if (position == 0) {
                if (listener != null) {
                    listener.onCitySelected(getSelectedProvince(), getSelectedCity());
                }

            } else {
                if (listener != null) {
                    listener.onAreaSelected(getSelectedProvince(), getSelectedCity(), getSelectedArea());
                }

            }
            popupDialog.dismiss();
        }
    };

    /**
     * One method per depth of choice: reset from first-level index 0, first level only, first two
     * levels, or all three.
     */
    public interface AreaSelectListener {


        void onReset();

        void onProvinceSelected(AreaCircleBean provinceBean);

        void onCitySelected(AreaCircleBean provinceBean, AreaCircleBean cityBean);

        void onAreaSelected(AreaCircleBean provinceBean, AreaCircleBean cityBean, AreaCircleBean areaBean);


    }

}
