/*
 * Shows a full-width drop-down list of id/name choices and reports the chosen one to a
 * PopupValueDismissListener. The constructor sets up the window, fades in an optional dim view and
 * builds the list. Callers then add items and a selected id through the chained setters and call
 * showDropDown. Picking a row sends onValueSelected, stores the id and dismisses the window. When
 * a dim view was given, dismissal fades it out and only then calls onDismiss.
 */
package com.ralnedor.pms.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ClickBean;
import com.ralnedor.pms.callback.PopupValueDismissListener;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.adapter.ClickItemAdapter;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选点击弹出popup
 */
public class RecyclerPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private Context context;
    private PopupValueDismissListener callback;
    private View contentView;
    private RecyclerView recyclerView;
    private ClickItemAdapter adapter;
    /**
     * This is the list handed to the adapter at construction; addItem and addItems append to it.
     */
    private List<ClickBean> items = new ArrayList<>();
    /**
     * Still null when the adapter is built in the constructor, so showDropDown passes the current
     * value to the adapter again before display.
     */
    private String selectedId;

    public RecyclerPopupWindow(Context context, final View dimView, PopupValueDismissListener callback) {
        super();
        this.context = context;
        this.callback = callback;

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // A non-null, transparent background, which PopupWindow needs on older platform versions
        // to react to outside touches and the back key.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        //蒙板动画
        if (dimView != null) {
            dimView.setBackgroundColor(Color.BLACK);
            dimView.setAlpha(0f);
            dimView.setVisibility(View.VISIBLE);
            // The dim view fades from 0 to 0.5 alpha over 350 ms as soon as the popup is
            // constructed, before it is shown.
            ObjectAnimator.ofFloat(dimView, "alpha", 0f, 0.5f).setDuration(350).start();
        }

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_recycler_view, null);
        this.setContentView(contentView);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_prv_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter=new ClickItemAdapter(context,selectedId,R.layout.item_text,items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Sets the list's minimum width to the screen width from AppConfig.
        contentView.setMinimumWidth(AppConfig.screenWidth);
        this.setOutsideTouchableEnabled(true);
        // Without a dim view no dismiss listener is set, so this class never calls
        // callback.onDismiss in that case.
        if (dimView != null) {
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ObjectAnimator oa = ObjectAnimator.ofFloat(dimView, "alpha", 0.5f, 0f);
                    oa.setDuration(250);
                    oa.start();
                    oa.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dimView.setVisibility(View.GONE);
                            // callback.onDismiss runs only after the 250 ms fade-out ends and the
                            // dim view is hidden.
                            callback.onDismiss();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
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
    }

    public RecyclerPopupWindow setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        adapter.setSelectedId(selectedId);
        adapter.notifyDataSetChanged();
        return this;
    }

    public RecyclerPopupWindow setOutsideTouchableEnabled(boolean touchable) {
        this.setOutsideTouchable(touchable);
        return this;
    }

    public RecyclerPopupWindow addItems(List<ClickBean> items) {
        this.items.addAll(items);
        return this;
    }

    public RecyclerPopupWindow addItem(String id, String name) {
        // ClickBean takes the name first and the id second, the reverse of this method's
        // parameters.
        items.add(new ClickBean(name, id));
        return this;
    }

    public RecyclerPopupWindow showDropDown(View target) {
        adapter.setSelectedId(selectedId);
        adapter.notifyDataSetChanged();
        showAsDropDown(target);
        // More than six rows caps the list height at 240 dp, applied after the window is shown.
        // Seven items get 240 dp; six keep wrap content.
        if (adapter.getData().size() > 6) {
            contentView.getLayoutParams().height = Utils.dip2px(context, 240);
        }
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClickBean item =(ClickBean) adapter.getData().get(position);
        // The callback fires before dismiss, so onValueSelected always precedes any onDismiss.
        // position is the adapter index of the tapped row.
        callback.onValueSelected(item.getId(),item.getName(), position);
        selectedId = item.getId();
        this.dismiss();
    }
}
