package com.ralnedor.pms.ui.fragment;

import android.view.View;

import com.ralnedor.pms.bean.HouseRelationLoctData;

/**
 * Every hook throws AbstractMethodError, so a subclass must override all six.
 * houseRelationLocation is static and shared by all instances.
 */
@Deprecated
public class DeprecatedFragmentBase extends com.ralnedor.pms.base.BaseFragment implements View.OnClickListener {

    public static HouseRelationLoctData houseRelationLocation;

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initView() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initOnClickListener() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initRootView() {
        throw new AbstractMethodError();
    }

    @Override
    public void onClick(View v) {
        throw new AbstractMethodError();
    }

}
