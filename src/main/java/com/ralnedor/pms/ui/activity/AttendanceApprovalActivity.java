/*
 * Hosts two LeaveApprovalFragment pages in a ViewPager tied to an XTabLayout, built with the
 * arguments "1" and "2" under the pending and approved tab titles. currentPage tracks the selected
 * page, and each page change reloads the fragment at that index through refreshCurrentFragment.
 * The fragments list is kept pointing at the instances the pager actually attaches, so reload and
 * the search bar check act on the fragment on screen. On a back key, an open search bar in the
 * current fragment is closed first, and only otherwise does the screen close.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.ui.fragment.LeaveApprovalFragment;

import java.util.ArrayList;
import java.util.List;

public class AttendanceApprovalActivity extends BaseActivity {
    private XTabLayout approvalTabLayout;
    private ViewPager viewPager;
    private LeaveApprovalFragment pendingFragment, approvedFragment;
    private List<LeaveApprovalFragment> fragments = new ArrayList<>();
    /**
     * Index into fragments and into the tabs. It changes only through setCurrentPage, which also
     * reloads that page.
     */
    private int currentPage = 0;
    private Integer[] tabTitles = new Integer[]{
            R.string.dai_wo_shen_pi,// 待我审批
            R.string.wo_yi_tong_guo, // 我已通过
    };

    private void goBack() {
        finish();
    }

    private void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        refreshCurrentFragment();
    }

    private void selectTab(int index) {
        approvalTabLayout.getTabAt(index).select();
    }

    @Override
    protected void initData() {
        pendingFragment = new LeaveApprovalFragment("1");
        approvedFragment = new LeaveApprovalFragment("2");
        // currentPage still holds its initial 0 here, so the pending fragment is the one given
        // setAutoRefresh(true).
        if (currentPage == 0) {
            pendingFragment.setAutoRefresh(true);
        } else if (currentPage == 1) {
            approvedFragment.setAutoRefresh(true);
        }
        // 列表数据：
        fragments.add(pendingFragment);
        fragments.add(approvedFragment);
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment already held by the FragmentManager,
                // such as one restored after recreation, instead of the one from getItem. Storing
                // it back keeps fragments in step with what is shown.
                LeaveApprovalFragment fragment = (LeaveApprovalFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 2 keeps both pages alive once they are created.
        viewPager.setOffscreenPageLimit(2);

        approvalTabLayout.setxTabDisplayNum(2);
        approvalTabLayout.setupWithViewPager(viewPager);

        // Titles are set after setupWithViewPager builds the tabs from the adapter. The adapter
        // supplies no page titles, so each tab gets its string resource here by index.
        for (int i = 0; i < approvalTabLayout.getTabCount(); i++) {
            approvalTabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        // 分页状态改变时，刷新当前页面：
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every newly selected page is reloaded through setCurrentPage.
                setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 初始化选中页：
        approvalTabLayout.getTabAt(currentPage).select();
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));

        titleName.setText("审批");
    }

    /**
     * 刷新当前页面
     */
    public void refreshCurrentFragment() {
        // currentPage must be a valid index into fragments, which holds two entries.
        fragments.get(currentPage).reload();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != Activity.RESULT_OK) {
            if (null == data)
                return;
            // A result code of 101 with data switches to the second tab, titled as the approved
            // list.
            if (resultCode == 101) {
                selectTab(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                goBack();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_attendance_approval, null));

        approvalTabLayout = (XTabLayout) findViewById(R.id.tl_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_tab_viewpager);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // If the current fragment's search bar is shown, back only hides it.
        LeaveApprovalFragment fragment = fragments.get(currentPage);
        if (fragment.isSearchShown()) {
            fragment.hideSearchBar();
        } else {
            goBack();
        }
    }
}
