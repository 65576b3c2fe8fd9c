/*
 * Shows a right-hand drawer where the user edits a TenantSelectBean filter: source, source type,
 * demand type, price range, check-in time and entry time. setFilterCallback reads the starting
 * filter from the TenantSelectListener and calls layoutWindow, which inflates, sizes, binds, fills
 * and shows the drawer. Chip grids write into filter through adapterListener; date and price taps
 * hide the drawer with cancel() while a picker is open and call show() again from the picker's
 * callbacks. Reset and the screen button hand filter back through setSelectedTenant, and every
 * dismissal calls the callback's onDismiss.
 */
package com.ralnedor.pms.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.TenantSelectBean;
import com.ralnedor.pms.callback.DictionaryLoadListener;
import com.ralnedor.pms.callback.SingleInputCancelListener;
import com.ralnedor.pms.callback.TenantSelectListener;
import com.ralnedor.pms.callback.TwoInputCancelListener;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.adapter.DictionaryAdapter;
import com.ralnedor.pms.utils.BaseUtil;
import com.ralnedor.pms.utils.DictionaryUtil;
import com.ralnedor.pms.utils.SpacingItemDecorationUtil;
import com.ralnedor.pms.utils.TimePickerUtil;

import java.util.ArrayList;
import java.util.List;

public class ResourcePoolFilterDrawer extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private RecyclerView sourceRecycler;//客户来源
    private RecyclerView sourceTypeRecycler;//来源类型（公司或者个人）
    private RecyclerView demandTypeRecycler;//需求类型（整租、合租、床位）
    private TextView    minPriceView;//最小价格
    private TextView    maxPriceView;//最大预算
    private TextView    checkInTimeView;//入住时间
    private TextView    inputTimeView;//录入时间

    private DictionaryAdapter sourceTypeAdapter;
    private DictionaryAdapter sourceAdapter;
    private DictionaryAdapter demandTypeAdapter;

    /**
     * Read and written by the grids, the pickers and the callbacks; resetFilters swaps in a new
     * instance, and all of them reach it through this field, so later edits go to the new one.
     */
    private TenantSelectBean filter;
    private TenantSelectListener filterCallback;
    private AppCompatActivity activity;
    /**
     * Starts empty so the source grid can be built before the dictionary arrives; onSuccess
     * replaces it with the loaded list.
     */
    private List<DictionaryBean> dictionaryList = new ArrayList<>();

    /**
     * Nothing is inflated here; setFilterCallback must be called before use, since layoutWindow
     * builds the views and onClick and onDismiss call filterCallback without a null check.
     */
    public ResourcePoolFilterDrawer(AppCompatActivity activity) {
        super(activity, R.style.ResourcePoolDrawerDialogStyle);
        this.activity = activity;
    }

    //监听
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hp_checkInTime://入住时间
                // The picker opens at the current filter value; confirming writes both the view
                // and filter, and confirm and cancel both reopen the drawer.
                TimePickerUtil.chooseYearMonthDay(activity, filter.getCheckInTime(), new SingleInputCancelListener() {
                    @Override
                    public void onInputConfirmed(String time) {
                        checkInTimeView.setText(time);
                        filter.setCheckInTime(time);
                        show();
                    }

                    @Override
                    public void onCancel() {
                        show();
                    }
                });
                // cancel() hides the drawer while the picker is up; as a dismissal it also
                // triggers onDismiss, so filterCallback.onDismiss runs here too.
                cancel();
                break;
            case R.id.ll_hp_inputTime://录入时间
                TimePickerUtil.chooseYearMonthDay(activity, filter.getInputTime(), new SingleInputCancelListener() {
                    @Override
                    public void onInputConfirmed(String time) {
                        inputTimeView.setText(time);
                        filter.setInputTime(time);
                        show();
                    }

                    @Override
                    public void onCancel() {
                        show();
                    }
                });
                cancel();
                break;
            case R.id.ll_hp_price:
                pickPriceRange();
                cancel();
                break;
            case R.id.tv_hp_reset: //重选
                // Reset sends the emptied filter to the callback at once but leaves the drawer
                // open; only tv_hp_screen applies and closes.
                resetFilters();
                filterCallback.setSelectedTenant(filter);
                break;
            case R.id.tv_hp_screen:
                filterCallback.setSelectedTenant(filter);
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        filterCallback.onDismiss();
    }

    /**
     * 初始化数据
     */
    private void populateFilters() {
        // A null filter from the callback is replaced with an empty bean, so the later filter !=
        // null checks always pass.
        if (filter == null) {
            filter = new TenantSelectBean();
        }
        // Source type ids are fixed: "2" at position 0 and "1" at position 1, so a stored source
        // type of "1" selects the second chip.
        List<DictionaryBean> sourceDictionaryList = new ArrayList<>();
        sourceDictionaryList.add(new DictionaryBean("个人","2"));
        sourceDictionaryList.add(new DictionaryBean("公司","1"));
        GridLayoutManager sourceGridLayoutManager = new GridLayoutManager(activity, 3);
        sourceTypeRecycler.setLayoutManager(sourceGridLayoutManager);

        // The title passed here is the key adapterListener switches on to decide which filter
        // field a tap writes.
        sourceTypeAdapter = new DictionaryAdapter("source_type", sourceDictionaryList);
        if (filter != null) {
            for (DictionaryBean dictionaryBean : sourceDictionaryList) {
                // getSourceType must not return null, since equals is called on it; a value
                // matching no id selects nothing here.
                if (filter.getSourceType().equals(dictionaryBean.getId())) {
                    sourceTypeAdapter.setSelectedPosition(sourceDictionaryList.indexOf(dictionaryBean));//设置点击的position
                }
            }
        }

        sourceTypeRecycler.setAdapter(sourceTypeAdapter);
        sourceTypeRecycler.addItemDecoration(new SpacingItemDecorationUtil(3, 30, false));
        sourceTypeAdapter.setOnItemClickListener(adapterListener);

        List<DictionaryBean> demandTypeDictionaryList = new ArrayList<>();
        // Demand type ids "1", "2" and "3" sit at positions 0, 1 and 2.
        demandTypeDictionaryList.add(new DictionaryBean("整租","1"));
        demandTypeDictionaryList.add(new DictionaryBean("合租","2"));
        demandTypeDictionaryList.add(new DictionaryBean("床位","3"));
        GridLayoutManager demandGridLayoutManager = new GridLayoutManager(activity, 3);
        demandTypeRecycler.setLayoutManager(demandGridLayoutManager);

        demandTypeAdapter = new DictionaryAdapter("demand_type", demandTypeDictionaryList);
        if (filter != null) {
            for (DictionaryBean dictionaryBean : demandTypeDictionaryList) {
                // Same rule: getDemandType must not return null.
                if (filter.getDemandType().equals(dictionaryBean.getId())) {
                    demandTypeAdapter.setSelectedPosition(demandTypeDictionaryList.indexOf(dictionaryBean));//设置点击的position
                }
            }
        }

        demandTypeRecycler.setAdapter(demandTypeAdapter);
        demandTypeRecycler.addItemDecoration(new SpacingItemDecorationUtil(3, 30, false));
        demandTypeAdapter.setOnItemClickListener(adapterListener);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        sourceRecycler.setLayoutManager(gridLayoutManager);

        // Built on the still-empty list; the loaded data arrives later through setNewData.
        sourceAdapter = new DictionaryAdapter("source", dictionaryList);
        sourceRecycler.setAdapter(sourceAdapter);
        sourceRecycler.addItemDecoration(new SpacingItemDecorationUtil(3, 30, false));
        sourceAdapter.setOnItemClickListener(adapterListener);

        // The selection is set before setNewData, so the rows are redrawn with the stored source
        // already marked.
        DictionaryUtil.instance().getDictionary(DictionaryType.CUSTOMER_SOURCE, false, new DictionaryLoadListener() {
            @Override
            public void onSuccess(List<DictionaryBean> list) {
                dictionaryList = list;
                if (filter != null) {
                    for (DictionaryBean dictionaryBean : dictionaryList) {
                        // getSource must not return null; the match is by id, and indexOf gives
                        // its position in the new list.
                        if (filter.getSource().equals(dictionaryBean.getId())) {
                            sourceAdapter.setSelectedPosition(list.indexOf(dictionaryBean));//设置点击的position
                        }
                    }
                }
                sourceAdapter.setNewData(list);
            }
        });

        // 设置view显示值
        if (filter != null) {
            // Prices and times come straight from the filter's strings; a null text shows as empty
            // in a TextView.
            minPriceView.setText(filter.getMinPrice());
            maxPriceView.setText(filter.getMaxPrice());
        }
        if (filter != null) {
            checkInTimeView.setText(filter.getCheckInTime());
            inputTimeView.setText(filter.getInputTime());
        }
    }

    private void bindListeners() {
        // The drawer is its own dismiss listener, so every way it closes, including cancel()
        // before a picker, reaches filterCallback.onDismiss.
        setOnDismissListener(this);
        findViewById(R.id.ll_hp_price).setOnClickListener(this);
        findViewById(R.id.ll_hp_checkInTime).setOnClickListener(this);
        findViewById(R.id.ll_hp_inputTime).setOnClickListener(this);
        findViewById(R.id.tv_hp_reset).setOnClickListener(this);
        findViewById(R.id.tv_hp_screen).setOnClickListener(this);
    }

    private void bindViews() {
        // findViewById searches the content set in layoutWindow, so bindViews must run after
        // setContentView.
        sourceRecycler = (RecyclerView) findViewById(R.id.rv_hp_source);
        sourceTypeRecycler = (RecyclerView) findViewById(R.id.rv_hp_sourceType);
        demandTypeRecycler = (RecyclerView) findViewById(R.id.rv_hp_demandType);
        minPriceView = (TextView) findViewById(R.id.tv_hp_minPrice);
        maxPriceView = (TextView) findViewById(R.id.tv_hp_maxPrice);
        checkInTimeView = (TextView) findViewById(R.id.tv_hp_checkInTime);
        inputTimeView = (TextView) findViewById(R.id.tv_hp_inputTime);
    }

    /**
     * 重置
     */
    private void resetFilters() {
        // A fresh bean clears every field; each adapter gets -1 and a full redraw so no chip stays
        // marked, and the text views are emptied to match.
        filter = new TenantSelectBean();
        sourceAdapter.setSelectedPosition(-1);
        sourceAdapter.notifyDataSetChanged();

        sourceTypeAdapter.setSelectedPosition(-1);
        sourceTypeAdapter.notifyDataSetChanged();
        demandTypeAdapter.setSelectedPosition(-1);
        demandTypeAdapter.notifyDataSetChanged();
        minPriceView.setText("");
        maxPriceView.setText("");
        checkInTimeView.setText("");
        inputTimeView.setText("");
    }

    /**
     * 选择价格范围
     */
    private void pickPriceRange() {
        // Both defaults are clamped into the picker range 500 to 10000 before the range dialog
        // opens.
        int defaultMinPrice;
        int defaultMaxPrice;
        int min = 500;
        int max = 10000;

        try {
            // Empty or non-numeric text throws and falls back to 500; a value under 500 is raised
            // to 500, e.g. "300" becomes 500 while "2000" stays.
            defaultMinPrice = Integer.parseInt(minPriceView.getText().toString().trim());
            if (min > defaultMinPrice) {
                defaultMinPrice = min;
            }
        } catch (Exception ex) {
            defaultMinPrice = min;
        }
        try {
            // A max outside the range falls back to 10000: "12000" and "400" both become 10000, as
            // does unparsable text.
            defaultMaxPrice = Integer.parseInt(maxPriceView.getText().toString().trim());
            if (max < defaultMaxPrice || min > defaultMaxPrice) {
                defaultMaxPrice = max;
            }
        } catch (Exception ex) {
            defaultMaxPrice = max;
        }
        // On confirm the dialog's strings go into filter and back into the views; on either path
        // the drawer is shown again, since the click handler cancelled it.
        PriceRangeDialog.create(activity).showRange(min, max, defaultMinPrice, defaultMaxPrice, new TwoInputCancelListener() {
            @Override
            public void onInputConfirmed(String minPrice, String maxPrice) {
                filter.setMinPrice(minPrice);
                filter.setMaxPrice(maxPrice);
                minPriceView.setText(filter.getMinPrice());
                maxPriceView.setText(filter.getMaxPrice());
                show();
            }

            @Override
            public void onCancel() {
                show();
            }
        });
    }

    //点击的监听
    private BaseQuickAdapter.OnItemClickListener adapterListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Every adapter given this listener is a DictionaryAdapter, so the cast holds.
            DictionaryAdapter dictionaryAdapter = (DictionaryAdapter) adapter;
            dictionaryAdapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            DictionaryBean bean = dictionaryAdapter.getData().get(position);
            // The title given when the adapter was built picks the field: "source" stores id and
            // name, "source_type" and "demand_type" store only the id, and a title with no case
            // changes only the highlight.
            String field = dictionaryAdapter.getTitle();
            switch (field) {
                case "importance_type":
                    filter.setZhongShiId(bean.getId());
                    filter.setZhongShiName(bean.getKey());
                    break;
                case "source":
                    filter.setSource(bean.getId());
                    filter.setSourceName(bean.getKey());
                    break;
                case "source_type":
                    filter.setSourceType(bean.getId());
                    break;
                case "demand_type":
                    filter.setDemandType(bean.getId());
                    break;
            }
        }
    };



    public static ResourcePoolFilterDrawer create(AppCompatActivity activity) {
        return new ResourcePoolFilterDrawer(activity);
    }

    public ResourcePoolFilterDrawer setFilterCallback(TenantSelectListener callback) {
        filterCallback = callback;
        // layoutWindow runs at once, so this call builds and shows the whole drawer around the
        // supplied filter.
        filter = filterCallback.getSelectedTenant();
        layoutWindow();
        return this;
    }

    public ResourcePoolFilterDrawer layoutWindow() {
        Window window = getWindow();
        // Content is set before bindViews, which looks views up in it.
        setContentView(R.layout.popup_resource_pool_drawer);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int hight = view.getHeight();
        // Width loses a fifth of the activity's decor width and height loses 85 dp plus the status
        // bar, e.g. a 1080 px decor gives 1080 - 216 = 864 px; right-bottom gravity puts the
        // drawer against the right edge.
        int paddingLeftRight = width / 5;
        int paddingTopBottom = BaseUtil.dipToPx(85) + AppConfig.statusBarHeight;
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = hight - paddingTopBottom;
        params.width = width - paddingLeftRight;
        window.setAttributes(params);

        setCancelable(true);
        bindViews();
        // populateFilters needs the views from bindViews, and show() follows so the drawer opens
        // already filled.
        populateFilters();
        bindListeners();
        show();
        setCanceledOnTouchOutside(true);//点击外部可以消失
        return this;
    }

}
