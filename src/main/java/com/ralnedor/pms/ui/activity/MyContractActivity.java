package com.ralnedor.pms.ui.activity;

import android.support.v4.app.Fragment;

import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.ui.fragment.MyContractFragment;

public class MyContractActivity extends CommonFragmentActivity {


    @Override
    public Fragment createFragment() {
        BaseFragment2 myContractFragment = new MyContractFragment();
        // The fragment is handed over with setInMainTab(false) set before the container attaches
        // it.
        myContractFragment.setInMainTab(false);
        return myContractFragment;
    }
}
