package com.ralnedor.pms.ui.activity;

import android.support.v4.app.Fragment;

import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.ui.fragment.ResourcePoolFragment;

public class ResourcePoolActivity extends CommonFragmentActivity {

    @Override
    public Fragment scheduleLockAlarm() {
        BaseFragment2 mFragment = new ResourcePoolFragment();
        mFragment.setInMainTab(false);
        return mFragment;
    }
}
