/*
 * Base for screens that host a single fragment: onCreate asks the subclass for it through
 * createFragment and places it in the fragment_replacement container.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseSecureLockActivity;
import com.ralnedor.pms.utils.LogUtil;

/**
 * 内容容器Activity
 */

public abstract class CommonFragmentActivity extends BaseSecureLockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(getClass().getSimpleName(), "onCreate");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_replacement, createFragment());
        // commitAllowingStateLoss lets the commit proceed even after state has been saved, and
        // executePendingTransactions applies it right away so the fragment is attached before
        // onCreate returns.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * 内容界面的初始化
     */
    public abstract Fragment createFragment();

}
