/*
 * Hosts a new HouseTabFragment as the screen's content through CommonFragmentActivity's
 * createFragment hook.
 */
package com.ralnedor.pms.ui.activity;

import android.support.v4.app.Fragment;

import com.ralnedor.pms.ui.fragment.HouseTabFragment;

public class RemindPaymentActivity extends CommonFragmentActivity {
    @Override
    public Fragment createFragment() {
        return  new HouseTabFragment();
    }
}
