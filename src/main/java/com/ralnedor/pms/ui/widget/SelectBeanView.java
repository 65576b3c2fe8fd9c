/*
 * Generic picker row: a list of items of any type is shown as an action sheet, and the choice is
 * kept as a key/id pair. A SelectBeanProvider turns each item into a SelectBean, can veto opening
 * the sheet, and is told about every selection. The list and provider come from bind,
 * bindAndSelect or loadRemoteList. loadRemoteList fetches the list over HTTP and then gives it
 * back to the provider through bindItems. beanKey and beanId are shared by the sheet handler and
 * setDefaultSelect, and the getters read them.
 */
package com.ralnedor.pms.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.SelectBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.SelectBeanProvider;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * 自定义下拉框
 */
public class SelectBeanView<T> extends LinearLayout implements View.OnClickListener {

    //自定义类型列表
    private List<T> list;
    //选中标识
    private String beanKey;

    /**
     * Id of the current choice, set together with beanKey; it stays null until something is
     * selected.
     */
    private String beanId;
    private AVLoadingIndicatorView loadingView;

    private TypedArray styledAttributes;
    private SelectBeanProvider selectListener;

    private TextView selectedText;


    public SelectBeanView(Context context) {
        this(context, null);
    }

    public String getBeanId() {
        return beanId;
    }

    public String getBeanKey() {
        return beanKey;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Nothing happens until a provider is bound. If validateItems returns true, the sheet is not
     * opened.
     */
    @Override
    public void onClick(View v) {
        if (selectListener != null) {
            if (selectListener.validateItems(list, this)) return;
            if (list != null) {
                showSheet(getContext(), list);
            }
        }
    }

    /**
     * 设置默认被选中的项
     *
     * @param position item位置
     */
    public void setDefaultSelect(int position) {
        // Ignored without a provider, a list, or an index in range. For a 3-item list, only
        // positions 0 to 2 select; -1 and 3 do nothing.
        if (selectListener != null) {
            if (list != null) {
                if (position > -1 && position < list.size()) {
                    final T item = list.get(position);
                    final SelectBean selectBean = selectListener.getSelectBean(item);
                    beanKey = selectBean.getKey();
                    beanId = selectBean.getId();
                    selectedText.setText(beanKey);
                    // The provider is notified exactly as for a tap in the sheet, with the same
                    // key, id and position.
                    selectListener.onItemUpdated(item, beanKey, beanId, position);
                }
            }

        }
    }

    public void setList(List<T> list) {
        this.list = list;
    }


    public SelectBeanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectBeanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The custom attributes reuse the SelectDictionaryView styleable: hint, required and name.
        LayoutInflater.from(context).inflate(R.layout.view_dictionary_select, this);
        TextView tvName = findViewById(R.id.tv_vds_name);
        TextView tvRequiredMarker = findViewById(R.id.tv_vds_required_marker);
        selectedText = findViewById(R.id.tv_vds_select);
        loadingView = findViewById(R.id.avi_vds_load);
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SelectDictionaryView);
        String hintStr = styledAttributes.getString(R.styleable.SelectDictionaryView_hint);
        // An empty hint attribute falls back to the generic "please choose" string.
        if (StringUtil.isEmpty(hintStr)) {
            hintStr = getContext().getString(R.string.please_choose);
        }
        selectedText.setHint(hintStr);
        if (styledAttributes.getBoolean(R.styleable.SelectDictionaryView_required, false)) {
            tvRequiredMarker.setVisibility(VISIBLE);
        } else {
            tvRequiredMarker.setVisibility(GONE);
        }
        tvName.setText(styledAttributes.getString(R.styleable.SelectDictionaryView_name));
        // The whole row is clickable, not only the text.
        setOnClickListener(this);
    }

    public void bind(List<T> list, SelectBeanProvider selectListener) {
        this.list = list;
        this.selectListener = selectListener;
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingView.show();
    }

    public void bindAndSelect(@Nullable List<T> list, int position, SelectBeanProvider selectListener) {
        this.list = list;
        this.selectListener = selectListener;
        if (selectListener != null) {
            // A selection is applied only when a provider is given. A null list is stored, but
            // setDefaultSelect then leaves the row unselected.
            setDefaultSelect(position);
        }
    }

    /**
     * The provider is stored before the request, so clicks during loading can already reach
     * validateItems. The list stays unchanged until onSuccess.
     */
    public void loadRemoteList(final String url, JSONObject jsonObject, final Class<T> itemClass, final SelectBeanProvider listener) {
        selectListener = listener;
        showLoading();
        AbHttpManager.getInstance().post(url, jsonObject, new HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {
                // The host context is cast to Activity, so this view must be inflated with an
                // Activity context. Results that arrive after the Activity starts finishing are
                // dropped.
                if (((Activity) SelectBeanView.this.getContext()).isFinishing()) {
                    return;
                }
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (((Activity) SelectBeanView.this.getContext()).isFinishing()) {
                    return;
                }
                // Gson's TypeToken builds the runtime type ResultArray<itemClass>, which lets
                // fastjson parse the generic result into typed items.
                ResultArray<T> resultArray = JSON.parseObject(result, TypeToken.getParameterized(ResultArray.class, itemClass).getType());
                List<T> resultList = resultArray.getResultList();
                setList(resultList);
                hideLoading();
                if (listener != null) {
                    // bindItems runs after setList, so the provider can call setDefaultSelect or
                    // bindAndSelect on the new list.
                    listener.bindItems(resultList, SelectBeanView.this);
                }
            }
        });
    }

    /**
     * @param context 上下文
     * @param list    数据源
     */
    public void showSheet(Context context, final List<T> list) {
        final ActionSheet menuView = new ActionSheet(context);
        menuView.build();
        menuView.setCancelable(true);
        menuView.setCanceledOnTouchOutside(true);
        for (final T item : list) {
            // The provider is used without a null check here. Reaching this through onClick
            // guarantees one is set, but direct callers must bind one first.
            final SelectBean selectBean = selectListener.getSelectBean(item);
            menuView.addItem(selectBean.getKey(), ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {

                        @Override
                        public void onItemClick(int position) {
                            // These values come from the item's own SelectBean captured in the
                            // loop, not from the position the sheet reports.
                            beanKey = selectBean.getKey();
                            beanId = selectBean.getId();
                            selectedText.setText(beanKey);
                            if (selectListener != null) {
                                selectListener.onItemUpdated(item, selectBean.getKey(), selectBean.getId(), position);
                            }
                        }
                    });
        }
        menuView.show();
    }

    public void hideLoading() {
        loadingView.hide();
        loadingView.setVisibility(GONE);
    }
}
