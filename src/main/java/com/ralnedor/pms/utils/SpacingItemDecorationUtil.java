/*
 * Spreads one fixed spacing evenly across the columns of a RecyclerView grid by filling each
 * item's offset rectangle from its adapter position; with includeEdge the outer sides and the
 * first row's top also get the spacing, otherwise only the gaps between items do.
 */
package com.ralnedor.pms.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表单方向等分间隔
 * */
public class SpacingItemDecorationUtil extends RecyclerView.ItemDecoration {

    /**
     * 每行item数
     */
    private int spanCount;
    /**
     * 间隔
     */
    private int spacing;
    /**
     * 是否包含边距
     */
    private boolean includeEdge;

    public SpacingItemDecorationUtil(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            //设置左右间距
            outRect.left = spacing - column * spacing / spanCount;
            // Each item gives up part of the spacing so that every pair of neighbouring offsets
            // adds up to spacing: with spanCount 3 and spacing 30, columns get left/right 30/10,
            // 20/20 and 10/30.
            outRect.right = (column + 1) * spacing / spanCount;
            //第一行设置顶部间距
            if (position < spanCount) {

                outRect.top = spacing;

            }
            //设置底部间距
            outRect.bottom = spacing;
        } else {
            //左右间距
            outRect.left = column * spacing / spanCount;
            // Same split without the outer edges: with spanCount 3 and spacing 30, columns get
            // 0/20, 10/10 and 20/0.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            //第一行之后设置顶部间距
            if (position >= spanCount) {

                outRect.top = spacing;

            }
        }
    }

}
