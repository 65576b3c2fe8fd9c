package com.ralnedor.pms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnedor.pms.R;

/**
 * 代办
 */
public class TodoListActivity_ViewBinding implements Unbinder {
    /**
     * Only click handlers are bound here. The activity looks up its views itself in
     * initView.
     */
    private TodoListActivity target;
    private View viewIvGoback;
    private View viewIvExplain;
    private View viewIvAdd;
    private View viewTvSelectType;
    private View viewLinTvSelectType;

    @UiThread
    public TodoListActivity_ViewBinding(TodoListActivity target, View source) {
        this.target = target;

        View view;
        // Each description names only onViewClicked, since no field is bound; findRequiredView
        // throws with it if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ivGoback, "method 'onViewClicked'");
        viewIvGoback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivExplain, "method 'onViewClicked'");
        viewIvExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAdd, "method 'onViewClicked'");
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvSelectType and lin_tvSelectType both get listeners, and onViewClicked handles the two
        // ids in one case, so a tap on either opens the type selector.
        view = Utils.findRequiredView(source, R.id.tvSelectType, "method 'onViewClicked'");
        viewTvSelectType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_tvSelectType, "method 'onViewClicked'");
        viewLinTvSelectType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because this.target is nulled right after this check, unbind can run only once.
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing each listener releases its captured reference to the activity before the
            // view field is dropped.
            this.viewIvGoback.setOnClickListener(null);
            this.viewIvGoback = null;
            this.viewIvExplain.setOnClickListener(null);
            this.viewIvExplain = null;
            this.viewIvAdd.setOnClickListener(null);
            this.viewIvAdd = null;
            this.viewTvSelectType.setOnClickListener(null);
            this.viewTvSelectType = null;
            this.viewLinTvSelectType.setOnClickListener(null);
            this.viewLinTvSelectType = null;
        }
    }
}
