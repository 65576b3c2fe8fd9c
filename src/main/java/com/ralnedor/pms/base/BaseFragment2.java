package com.ralnedor.pms.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fragment base class for pages that track their visibility: initViews, initData and bindListeners
 * run once the layout is inflated; onFirstVisible, onVisible and onInvisible follow the page being
 * shown and hidden, by the pager's user-visible hint and by resume and pause.
 */
public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {
    protected View rootView;
    protected Activity context;
    private boolean inMainTab = true;
    private boolean firstVisible = true;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void bindListeners();

    protected abstract void onFirstVisible();

    protected abstract void onVisible();

    protected abstract void onInvisible();

    /**
     * False for a fragment shown on its own in an activity rather than as a page of a pager.
     */
    public void setInMainTab(boolean inMainTab) {
        this.inMainTab = inMainTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initData();
        bindListeners();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (inMainTab && isResumed()) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!inMainTab || getUserVisibleHint()) {
            changeVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!inMainTab || getUserVisibleHint()) {
            changeVisibility(false);
        }
    }

    private void changeVisibility(boolean visible) {
        if (!visible) {
            onInvisible();
            return;
        }
        if (firstVisible) {
            firstVisible = false;
            onFirstVisible();
        }
        onVisible();
    }

    protected View findView(int viewId) {
        return rootView.findViewById(viewId);
    }

    protected TextView findTextView(int viewId) {
        return (TextView) rootView.findViewById(viewId);
    }

    protected ImageView findImageView(int viewId) {
        return (ImageView) rootView.findViewById(viewId);
    }

    protected EditText findEditText(int viewId) {
        return (EditText) rootView.findViewById(viewId);
    }

    protected LinearLayout findLinearLayout(int viewId) {
        return (LinearLayout) rootView.findViewById(viewId);
    }

    protected RelativeLayout findRelativeLayout(int viewId) {
        return (RelativeLayout) rootView.findViewById(viewId);
    }

    protected RecyclerView findRecyclerView(int viewId) {
        return (RecyclerView) rootView.findViewById(viewId);
    }

    protected ViewPager findViewPager(int viewId) {
        return (ViewPager) rootView.findViewById(viewId);
    }

    protected int getDimensionPx(int dimensId) {
        return getResources().getDimensionPixelSize(dimensId);
    }
}
