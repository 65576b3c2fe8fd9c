/*
 * Shows a three-column drop-down picker whose columns load one after another from the server.
 * show() sets up the window, dim overlay and adapters, then fetches the first column, preselects
 * its first real entry and fetches the second column for it. Picking a row in a column fetches the
 * next column, and picking the last column ends the choice. Each fetched list gets a leading
 * "unlimited" entry with an empty id. Choosing that entry at position 0 reports the picks made so
 * far through AreaSelectListener and dismisses the popup. show() must run before any loader,
 * because the network callbacks write to adapters that show() creates.
 */
package com.ralnedor.pms.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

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
import com.ralnedor.pms.adapter.AreaCircleAdapter2;
import com.ralnedor.pms.adapter.AreaCircleAdapter3;
import com.ralnedor.pms.adapter.AreaCircleAdapter4;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AreaPopup extends PopupWindow {
    private View contentView;
    /**
     * cityRecycler shows the first column (provinceAdapter), regionRecycler the second
     * (cityAdapter) and areaRecycler the third (areaAdapter).
     */
    private RecyclerView cityRecycler;
    private RecyclerView regionRecycler;
    private RecyclerView areaRecycler;

    /**
     * Backing lists for the three columns. On success each loader points its field at the parsed
     * response list, so index 0 is always the locally inserted leading entry with an empty id.
     */
    private List<AreaCircleBean> provinceList = new ArrayList<>();
    private List<AreaCircleBean> cityList = new ArrayList<>();
    private List<AreaCircleBean> areaList = new ArrayList<>();

    private AreaCircleAdapter4 provinceAdapter;
    private AreaCircleAdapter2 cityAdapter;
    private AreaCircleAdapter3 areaAdapter;

    private Activity activity;
    /**
     * selectedCity holds the first-column pick, selectedRegion the second and selectedArea the
     * third. Click handlers set them before calling the listener, so a position-0 click stores the
     * leading entry with an empty id.
     */
    private AreaCircleBean selectedCity;
    private AreaCircleBean selectedRegion;
    private AreaCircleBean selectedArea;
    private AreaSelectListener listener;

    /**
     * First-column click. It highlights the row and records it as selectedCity, then either ends
     * the choice or fetches the second column.
     */
    private BaseQuickAdapter.OnItemClickListener provinceClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean bean = (AreaCircleBean) adapter.getData().get(position);
            provinceAdapter.setSelectedPosition(position);
            provinceAdapter.notifyDataSetChanged();
            setSelectedCity(bean);
            // Position 0 is the inserted leading entry, so choosing it reports that nothing is
            // narrowed and closes the popup.
            if (position == 0) {
                if (listener != null) {
                    listener.onSelectNone();
                }
                dismiss();
            } else {
                // The leading entry has an empty id and never reaches this branch. Any server row
                // with an empty id is ignored here as well.
                if (StringUtil.isNotEmpty(bean.getId())) {
                    loadCities(bean.getId());
                }
            }
        }
    };

    /**
     * Second-column click. Position 0 reports only the first-column pick. Any other row fetches
     * the third column.
     */
    private BaseQuickAdapter.OnItemClickListener cityClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean bean = (AreaCircleBean) adapter.getData().get(position);
            cityAdapter.setSelectedPosition(position);
            cityAdapter.notifyDataSetChanged();
            setSelectedRegion(bean);
            if (position == 0) {
                if (listener != null) {
                    listener.onSelectCity(getSelectedCity());
                }
                dismiss();
            } else {
                if (StringUtil.isNotEmpty(bean.getId())) {
                    loadAreas(bean.getId());
                }
            }
        }
    };

    /**
     * Third-column click, which always ends the choice. Position 0 reports the first two picks,
     * and any other row reports all three.
     */
    private BaseQuickAdapter.OnItemClickListener areaClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean bean = (AreaCircleBean) adapter.getData().get(position);
            areaAdapter.setSelectedPosition(position);
            areaAdapter.notifyDataSetChanged();
            setSelectedArea(bean);
            if (position == 0) {
                if (listener != null) {
                    listener.onSelectRegion(getSelectedCity(), getSelectedRegion());
                }
            } else {
                if (listener != null) {
                    listener.onSelectArea(getSelectedCity(), getSelectedRegion(), getSelectedArea());
                }
            }
            dismiss();
        }
    };

    /**
     * Only keeps the activity. No views or adapters exist until show() runs.
     */
    public AreaPopup(Activity activity) {
        this.activity = activity;
    }

    private void initData() {
        loadProvinces(activity);
    }

    public AreaCircleBean getSelectedCity() {
        return selectedCity;
    }

    public AreaCircleBean getSelectedRegion() {
        return selectedRegion;
    }

    public AreaCircleBean getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedCity(AreaCircleBean province) {
        this.selectedCity = province;
    }

    public void setSelectedRegion(AreaCircleBean city) {
        this.selectedRegion = city;
    }

    public void setSelectedArea(AreaCircleBean area) {
        this.selectedArea = area;
    }


    /**
     * Fetches the third column from AREA_CIRCLE_LIST, sending the second-column id under the
     * "townId" key.
     */
    private void loadAreas(String districtId) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("townId", districtId);
        AbHttpManager.getInstance().post(activity, ApiUrls.AREA_CIRCLE_LIST, jsonObj, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                // Once the activity is finishing, the response is dropped and the views are not
                // touched.
                if (activity.isFinishing())
                    return;
                areaList.clear();
                // Resets the highlight to -1 so no row of the new list is shown as picked.
                areaAdapter.setSelectedPosition(-1);
                ResultArray<AreaCircleBean> result = JSON.parseObject(responseInfo, new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());
                List<AreaCircleBean> areas = result.getResultList();
                // With no list in the response, areaList has already been cleared but setNewData
                // is not called.
                if (areas != null) {
                    // Leading "unlimited" entry
                    AreaCircleBean allCity = new AreaCircleBean();
                    allCity.setName("不限");
                    allCity.setId("");
                    areas.add(0, allCity);
                    areaList = areas;
                    areaAdapter.setNewData(areaList);
                }
            }

            @Override
            public void onFailure(String error) {
                if (activity.isFinishing())
                    return;
                ToastUtil.showToast(activity.getString(R.string.MSG_NET_ERROR));
            }
        });
    }


    /**
     * Configures and shows the window, then builds the views and starts the first fetch. It
     * returns this so calls can be chained. Calling it again inflates a new content view and new
     * adapters.
     */
    public AreaPopup show(View parent, View dim) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // A non-null background drawable is what lets PopupWindow handle outside touches and back
        // presses on older platform versions. The empty bitmap keeps it invisible.
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // Fades the optional overlay from alpha 0 to 0.5 over 350 ms. The dismiss listener below
        // fades it back.
        if (dim != null) {
            dim.setBackgroundColor(Color.BLACK);
            dim.setAlpha(0f);
            dim.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(dim, "alpha", 0f, 0.5f);
            animator.setDuration(350).start();
        }
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popup, null);
        setContentView(contentView);
        contentView.setMinimumWidth(AppConfig.screenWidth);
        showAsDropDown(parent);

        cityRecycler = contentView.findViewById(R.id.cityRecycler);
        cityRecycler.setVisibility(View.VISIBLE);
        regionRecycler = contentView.findViewById(R.id.regionRecycler);
        areaRecycler = contentView.findViewById(R.id.areaRecycler);

        cityRecycler.setLayoutManager(new LinearLayoutManager(activity));
        regionRecycler.setLayoutManager(new LinearLayoutManager(activity));
        areaRecycler.setLayoutManager(new LinearLayoutManager(activity));

        // Each adapter starts on the current field list, and later loads swap in new lists through
        // setNewData.
        provinceAdapter = new AreaCircleAdapter4(activity, R.layout.item_province, provinceList);
        cityRecycler.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(provinceClickListener);
        cityAdapter = new AreaCircleAdapter2(activity, R.layout.item_province, cityList);
        regionRecycler.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(cityClickListener);
        areaAdapter = new AreaCircleAdapter3(activity, R.layout.item_province, areaList);
        areaRecycler.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(areaClickListener);

        // The dismiss listener is set only when an overlay is given. Without one,
        // listener.onDismiss is never called.
        if (dim != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(dim, "alpha", 0.5f, 0f);
                    animator.setDuration(250);
                    animator.start();
                    // The listener can be added after start() and still gets onAnimationEnd,
                    // because the animation runs on later frames.
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dim.setVisibility(View.GONE);
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
        }
        // Runs last because the fetch callbacks write to the adapters created above.
        initData();

        return this;
    }

    public void setSelectListener(AreaSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Fetches the first column from CITY_LIST with no body, then chains the second-column fetch
     * for the first real entry.
     */
    private void loadProvinces(Context context) {
        AbHttpManager.getInstance().post(activity, ApiUrls.CITY_LIST, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                if (activity.isFinishing())
                    return;
                provinceList.clear();
                provinceAdapter.setSelectedPosition(-1);
                ResultArray<AreaCircleBean> result = JSON.parseObject(responseInfo, new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());
                List<AreaCircleBean> provinces = result.getResultList();
                if (provinces != null) {
                    // Leading "unlimited" entry
                    AreaCircleBean allCity = new AreaCircleBean();
                    allCity.setName("不限");
                    allCity.setId("");
                    provinces.add(0, allCity);
                    provinceList = provinces;
                    provinceAdapter.setNewData(provinceList);
                    // Index 1 is the first server row. When the response is empty, only the
                    // leading entry exists, get(1) throws IndexOutOfBoundsException and the catch
                    // skips the preselect.
                    try {
                        // Preselect the first real entry and load its children
                        if (provinceList.get(1) != null && StringUtil.isNotEmpty(provinceList.get(1).getId())) {
                            AreaCircleBean city = provinceList.get(1);
                            // The fetch starts before the highlight and selectedCity are set, but
                            // its result only arrives later on a callback.
                            loadCities(city.getId());
                            provinceAdapter.setSelectedPosition(1);
                            setSelectedCity(city);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (activity.isFinishing())
                    return;
                ToastUtil.showToast(activity.getString(R.string.MSG_NET_ERROR));
            }
        });
    }

    /**
     * Fills the second column for the chosen first-column id, sent under the "cityId" key. The
     * third column and its pick are cleared when the request starts.
     */
    private void loadCities(String provinceId) {
        areaList.clear();
        areaAdapter.setSelectedPosition(-1);
        areaAdapter.notifyDataSetChanged();
        setSelectedArea(null);
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("cityId", provinceId);
        AbHttpManager.getInstance().post(activity, ApiUrls.TOWN_LIST, jsonObj, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                if (activity.isFinishing())
                    return;
                cityList.clear();
                ResultArray<AreaCircleBean> result = JSON.parseObject(responseInfo, new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());
                List<AreaCircleBean> cities = result.getResultList();
                if (cities != null) {
                    // Leading "unlimited" entry
                    AreaCircleBean allCity = new AreaCircleBean();
                    allCity.setName("不限");
                    allCity.setId("");
                    cities.add(0, allCity);
                    cityList = cities;
                    cityAdapter.setNewData(cityList);
                }
            }

            @Override
            public void onFailure(String error) {
                if (activity.isFinishing())
                    return;
                ToastUtil.showToast(activity.getString(R.string.MSG_NET_ERROR));
            }
        });
    }

    /**
     * Callbacks for the end of a choice. The four select methods match the column and position
     * that was picked, as traced in the click handlers, and onDismiss runs after the overlay has
     * faded out.
     */
    public interface AreaSelectListener {
        void onSelectNone();

        void onSelectCity(AreaCircleBean province);

        void onSelectRegion(AreaCircleBean city, AreaCircleBean region);

        void onSelectArea(AreaCircleBean city, AreaCircleBean region, AreaCircleBean area);

        void onDismiss();
    }
}
