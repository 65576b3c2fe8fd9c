package com.ralnedor.pms.ui.fragment;

import android.view.View;

import com.ralnedor.pms.bean.HouseRelationLoctData;

/**
 * Every hook throws AbstractMethodError, so a subclass must override all five.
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
    protected void findViews() {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindListeners() {
        throw new AbstractMethodError();
    }

    @Override
    protected void loadData() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onPrepare() {
        throw new AbstractMethodError();
    }

}
