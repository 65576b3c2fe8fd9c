/*
 * Picker row for dictionary entries of one type, named by the dictionaryType attribute. As soon as
 * the view is constructed it starts loading that dictionary from DictionaryUtil. When the load
 * finishes, it may preselect the entry at the selectItem attribute index. A click opens an action
 * sheet of the loaded entries. If nothing has loaded yet, the click shows the spinner and loads
 * again first. The chosen entry is kept in selectedBean and read back through the getters, and no
 * callback is fired.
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

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.callback.DictionaryLoadListener;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.utils.DictionaryUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * 自定义下拉框
 */
public class SelectDictionaryView extends LinearLayout {

    //字典列表
    private List<DictionaryBean> dictionaryList;
    //选中标识
    private DictionaryBean selectedBean;
    /**
     * Spinner that is shown only while a click is waiting for the dictionary.
     */
    private AVLoadingIndicatorView loadingView;

    //选中标识文本框
    private TextView selectedText;


    public SelectDictionaryView(Context context) {
        this(context, null);
    }

    public DictionaryBean getDictionaryBean() {
        return selectedBean;
    }

    /**
     * Returns "" instead of null when nothing is selected; getDictionaryKey works the same way.
     */
    public String getDictionaryId() {
        if (selectedBean == null) {
            return "";
        } else {
            return selectedBean.getId();
        }
    }

    public String getDictionaryKey() {
        if (selectedBean == null) {
            return "";
        } else {
            return selectedBean.getKey();
        }
    }

    /**
     * 设置默认被选中的项
     *
     * @param dictionaryBean 默认被选中项
     */
    public void setDictionaryItem(DictionaryBean dictionaryBean) {
        // The bean must not be null, because its key is read at once. It does not have to be one
        // of the loaded entries.
        selectedBean = dictionaryBean;
        selectedText.setText(dictionaryBean.getKey());
    }


    public SelectDictionaryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectDictionaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_dictionary_select, this);
        TextView tvName = findViewById(R.id.tv_vds_name);
        TextView tvRequiredMarker = findViewById(R.id.tv_vds_required_marker);
        loadingView = findViewById(R.id.avi_vds_load);
        selectedText = findViewById(R.id.tv_vds_select);
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SelectDictionaryView);
        // 0: selectItem, 1: hint, 2: required, 3: name, 4: dictionaryType
        String hintStr = styledAttributes.getString(R.styleable.SelectDictionaryView_hint);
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
        // If the dictionaryType attribute is missing, value 1 is used.
        final DictionaryType dictionaryType = DictionaryType.fromValue
                (styledAttributes.getInteger(R.styleable.SelectDictionaryView_dictionaryType, 1));
        DictionaryUtil.instance().getDictionary(dictionaryType, false, new DictionaryLoadListener() {
            @Override
            public void onSuccess(List<DictionaryBean> dictionary) {
                // The finishing check applies only when the context is an Activity; other contexts
                // always go ahead.
                if (getContext() instanceof Activity) {
                    if (((Activity) getContext()).isFinishing()) return;
                }
                dictionaryList = dictionary;
                //设置默认选中
                int selectItem = styledAttributes.getInt(R.styleable.SelectDictionaryView_selectItem, -1);
                if (dictionary != null) {
                    if (selectItem > -1 && selectItem < dictionary.size()) {
                        DictionaryBean dictionaryBean = dictionary.get(selectItem);
                        selectedText.setText(dictionaryBean.getKey());
                        selectedBean = dictionaryBean;
                    }

                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the constructor's load has finished, clicks reuse its list. Until then,
                // each click starts its own load.
                if (dictionaryList != null) {
                    showDictionarySheet(getContext(), dictionaryList);
                } else {
                    loadingView.setVisibility(VISIBLE);
                    loadingView.show();
                    DictionaryUtil.instance().getDictionary(dictionaryType, false, new DictionaryLoadListener() {
                        @Override
                        public void onSuccess(List<DictionaryBean> dictionary) {
                            if (getContext() instanceof Activity) {
                                if (((Activity) getContext()).isFinishing()) return;
                            }
                            // The spinner is hidden before the sheet opens. The list fetched here
                            // goes to the sheet but is not kept in dictionaryList.
                            loadingView.setVisibility(GONE);
                            loadingView.hide();
                            showDictionarySheet(getContext(), dictionary);
                        }
                    });
                }
            }
        });
    }


    /**
     * 显示字典选择界面
     */
    public void showDictionarySheet(Context context, final List<DictionaryBean> dictionarys) {
        final ActionSheet menuView = new ActionSheet(context);
        menuView.build();
        menuView.setCancelable(true);
        menuView.setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionary : dictionarys) {
            menuView.addItem(dictionary.getKey(), ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {

                        @Override
                        public void onItemClick(int which) {
                            // A tap only records the entry and shows its key; callers read the
                            // choice later through the getters.
                            selectedBean = dictionary;
                            selectedText.setText(dictionary.getKey());
                        }
                    });
        }
        menuView.show();
    }
}
