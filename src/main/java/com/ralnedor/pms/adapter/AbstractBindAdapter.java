/*
 * Base for quick adapters that need one-time setup of each new view holder. onCreateViewHolder
 * lets the library build the holder, then hands only ordinary data-row holders to the subclass's
 * initHolder; header, footer, empty and loading views are skipped. Per-item binding stays in the
 * library's convert.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class AbstractBindAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public AbstractBindAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public AbstractBindAdapter(@Nullable List data) {
        super(data);
    }

    /**
     * 只对普通条目的ViewHolder调用initHolder，头部、尾部、空布局和加载布局除外
     */
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K holder = super.onCreateViewHolder(parent, viewType);
        if (viewType != EMPTY_VIEW
                && viewType != HEADER_VIEW
                && viewType != LOADING_VIEW
                && viewType != FOOTER_VIEW) {
            initHolder(holder, viewType);
        }
        return holder;
    }

    /**
     * Runs once per created holder, before it is bound, so listeners set here are reused for every
     * item that holder later shows.
     */
    public abstract void initHolder(@NonNull K holder, int viewType);
}
