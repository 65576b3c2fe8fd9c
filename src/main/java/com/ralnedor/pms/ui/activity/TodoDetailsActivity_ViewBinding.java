package com.ralnedor.pms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnedor.pms.R;

/**
 * todo详情
 */
public class TodoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private TodoDetailsActivity target;
    /**
     * Clickable views are held here, apart from the activity's fields, so unbind can still remove
     * their listeners after it has nulled the activity fields.
     */
    private View viewIvGoback;
    private View viewTvCreateTime;
    private View viewCb;
    private View viewIvShare;
    private View viewTvDelete;
    private View viewTvSave;

    @UiThread
    public TodoDetailsActivity_ViewBinding(TodoDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the field and method description if the layout lacks this
        // id, so a missing view fails at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.ivGoback, "field 'mIvGoback' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the field description
        // if the layout declares another type.
        target.mIvGoback = Utils.castView(view, R.id.ivGoback, "field 'mIvGoback'", ImageView.class);
        viewIvGoback = view;
        // The debouncing listener drops a repeat click that arrives before the current one has
        // been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreateTime, "field 'mTvCreateTime' and method 'onViewClicked'");
        target.mTvCreateTime = Utils.castView(view, R.id.tvCreateTime, "field 'mTvCreateTime'", TextView.class);
        viewTvCreateTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb, "field 'mCb' and method 'onViewClicked'");
        // The view with id cb is bound as an ImageView; declaring it as an incompatible widget
        // type in the layout makes this cast throw.
        target.mCb = Utils.castView(view, R.id.cb, "field 'mCb'", ImageView.class);
        viewCb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.ivShare, "field 'mIvShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These seven views are looked up and cast in one call; they get no listener, so unbind
        // only has to null their activity fields.
        target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rlTime, "field 'mRlTime'", RelativeLayout.class);
        // tvTodoContent is cast to EditText despite its tv prefix; a plain TextView in the layout
        // would fail the cast.
        target.mTvTodoContent = Utils.findRequiredViewAsType(source, R.id.tvTodoContent, "field 'mTvTodoContent'", EditText.class);
        target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'mTvTimes'", TextView.class);
        target.mTvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'mTvShareName'", TextView.class);
        target.mTvJoiner = Utils.findRequiredViewAsType(source, R.id.tvJoiner, "field 'mTvJoiner'", TextView.class);
        target.mLlJoinShare = Utils.findRequiredViewAsType(source, R.id.llJoinShare, "field 'mLlJoinShare'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tvSave, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mImgClock = Utils.findRequiredViewAsType(source, R.id.imgClock, "field 'mImgClock'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first so the activity fields can still be cleared after
        // this.target is nulled.
        TodoDetailsActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target before anything else is what makes a second unbind call hit the
            // exception above.
            this.target = null;
            target.mIvGoback = null;
            target.mTvCreateTime = null;
            target.mCb = null;
            target.mIvShare = null;
            target.mRlTime = null;
            target.mTvTodoContent = null;
            target.mTvTimes = null;
            target.mTvShareName = null;
            target.mTvJoiner = null;
            target.mLlJoinShare = null;
            target.mTvDelete = null;
            target.mTvSave = null;
            target.mImgClock = null;
            // Removing each listener drops the anonymous listener's captured reference to the
            // activity, so the views no longer keep the activity reachable.
            this.viewIvGoback.setOnClickListener(null);
            this.viewIvGoback = null;
            this.viewTvCreateTime.setOnClickListener(null);
            this.viewTvCreateTime = null;
            this.viewCb.setOnClickListener(null);
            this.viewCb = null;
            this.viewIvShare.setOnClickListener(null);
            this.viewIvShare = null;
            this.viewTvDelete.setOnClickListener(null);
            this.viewTvDelete = null;
            this.viewTvSave.setOnClickListener(null);
            this.viewTvSave = null;
        }
    }
}
