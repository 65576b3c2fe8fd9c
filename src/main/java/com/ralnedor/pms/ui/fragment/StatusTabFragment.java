/*
 * Shows two list fragments in a ViewPager under a two-tab XTabLayout and refreshes the list on
 * whichever page is selected. initData builds the adapter over the child fragment manager and
 * needs initView to have found the tab layout and pager first. refreshCurrent lets the owner
 * refresh the visible page from outside.
 */
package com.ralnedor.pms.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;

public class StatusTabFragment extends BaseFragment {

    private PkRingListFragment2 ongoingFragment;
    private PkRingListFragment finishedFragment;

    XTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Indexed by tab position, so it needs one entry for each page.
     */
    private Integer[] tabTitles = {R.string.leitai_jinxing, R.string.leitai_jeishu};

    @Override
    protected int getLayoutId() {
        return R.layout.layout_green_tab_and_viewpager;
    }

    @Override
    protected void initRootView() {
    }

    @Override
    protected void initData() {
        tabLayout.setBackgroundResource(0);
        ongoingFragment = new PkRingListFragment2(); //进行中
        finishedFragment = new PkRingListFragment(); // 已结束
        final Fragment[] fragments = new Fragment[]{ongoingFragment, finishedFragment};
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            // After recreation, the fragment manager returns the existing fragment instead of
            // calling getItem. Resetting the fields here makes refreshes reach the fragment
            // actually shown rather than the unattached new instance.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    ongoingFragment = (PkRingListFragment2) fragment;
                } else if (position == 1) {
                    finishedFragment = (PkRingListFragment) fragment;
                }
                return fragment;
            }
        };

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager, because that call creates the tabs from the
        // adapter.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Page 0 calls autoRefresh and page 1 calls refreshData each time that page becomes
            // selected.
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    ongoingFragment.autoRefresh();
                } else if (i == 1) {
                    finishedFragment.refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void initView() {
        tabLayout = (XTabLayout) findView(R.id.tl_ctl_layout);
        viewPager = findViewPager(R.id.vp_ctl_viewPager);

    }

    /**
     * Applies the same refresh rule as a page change, to the page currently shown.
     */
    public void refreshCurrent() {
        if (viewPager.getCurrentItem() == 0) {
            ongoingFragment.autoRefresh();
        } else if (viewPager.getCurrentItem() == 1) {
            finishedFragment.refreshData();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
