/*
 * Hosts a GuestListFragment as this activity's only content, marked with setInMainTab(false)
 * because it is not shown as a main tab.
 */
package com.ralnedor.pms.ui.activity;

import android.support.v4.app.Fragment;

import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.ui.fragment.GuestListFragment;

public class ResourcePoolActivity extends CommonFragmentActivity {

    @Override
    public Fragment createFragment() {
        BaseFragment2 mFragment = new GuestListFragment();
        mFragment.setInMainTab(false);
        return mFragment;
    }
}
