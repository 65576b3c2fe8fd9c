/*
 * Hosts two pages in a tabbed pager under two titled tabs: a LeiTaiVoteFragment for items in
 * progress and a RecyclerListFragment for finished ones. Selecting a page, or calling
 * refreshCurrentFragment from outside, calls refreshIfEmpty on the visible page.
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

public class TabbedProgressFragment extends BaseFragment {

    XTabLayout tabLayout;
    ViewPager viewPager;

    private LeiTaiVoteFragment inProgressFragment;
    private RecyclerListFragment completedFragment;
    /**
     * Tab titles by position; their order must match the fragments array built in initData.
     */
    private Integer[] tabTitles = {R.string.leitai_jinxing, R.string.leitai_jeishu};

    @Override
    protected int getLayoutId() {
        return R.layout.layout_green_tab_and_viewpager;
    }

    @Override
    protected void initOnClickListener() {
    }

    @Override
    protected void initView() {
        tabLayout = (XTabLayout) findView(R.id.tl_ctl_layout);
        viewPager = findViewPager(R.id.vp_ctl_viewPager);
    }

    @Override
    protected void initRootView() {
    }

    @Override
    protected void initData() {
        // Resource 0 clears the tab layout's background.
        tabLayout.setBackgroundResource(0);
        inProgressFragment = new LeiTaiVoteFragment();
        completedFragment = new RecyclerListFragment();
        // The fields follow the instances the pager actually holds (restored ones included),
        // so the page listener and refreshCurrentFragment call the attached pages.
        final Fragment[] fragments = {inProgressFragment, completedFragment};
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The base FragmentPagerAdapter reuses a fragment already held by the child
                // manager under this page's tag, and calls getItem only when it finds none.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    inProgressFragment = (LeiTaiVoteFragment) fragment;
                } else if (position == 1) {
                    completedFragment = (RecyclerListFragment) fragment;
                }
                return fragment;
            }
        };
        viewPager.setAdapter(adapter);

        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // getTabCount equals the adapter's count of 2, so each index stays within tabTitles.
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Calls refreshIfEmpty on the page just shown, so switching tabs does not
                    // force a reload of a page that already has data.
                    inProgressFragment.refreshIfEmpty();
                } else if (position == 1) {
                    completedFragment.refreshIfEmpty();
                }
            }
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Call this only after initData has run, since it reads the pager and the page fields set
     * there.
     */
    public void refreshCurrentFragment() {
        if (viewPager.getCurrentItem() == 0) {
            inProgressFragment.refreshIfEmpty();
        } else if (viewPager.getCurrentItem() == 1) {
            completedFragment.refreshIfEmpty();
        }
    }
}
