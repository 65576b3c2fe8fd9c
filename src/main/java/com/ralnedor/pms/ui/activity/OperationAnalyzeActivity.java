/*
 * Shows two statistics pages in a tab-linked ViewPager: business statistics at index 0 and vacancy
 * statistics at index 1. initData builds the fragment list and adapter, attaches the tabs, titles
 * them from tabTitles by position, and opens the page chosen from the user's permissions.
 * Selecting page 1 tells the vacancy fragment to refresh its pie chart.
 */
package com.ralnedor.pms.ui.activity;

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
import com.ralnedor.pms.ui.fragment.RentTabFragment;
import com.ralnedor.pms.ui.fragment.VacantStatisticsFragment;
import com.ralnedor.pms.ui.widget.CustomViewPager;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营分析
 */
public class OperationAnalyzeActivity extends BaseActivity {

    private RentTabFragment businessFragment;
    /**
     * This fragment is reassigned in instantiateItem so that refreshPieChart reaches the instance
     * the pager actually displays, which can be a restored fragment instead of the one created in
     * initData.
     */
    private VacantStatisticsFragment vacancyFragment;
    private CustomViewPager contentPager;
    private XTabLayout pagerTabLayout;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page shown at start: it changes only when exactly one of the two permissions is held, and it
     * is then kept in sync by selectTab.
     */
    private int currentIndex = 0;
    /**
     * The titles are indexed by tab position and must follow the order of fragments.
     */
    private int[] tabTitles = new int[]{R.string.business_statistics, R.string.vacancy_statistics};


    private void goBack() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        addViewToParentLayout(View.inflate(this, R.layout.activity_operation_analyze, null));

        pagerTabLayout = (XTabLayout) findView(R.id.tl_aoo_layout);
        contentPager = (CustomViewPager) findView(R.id.vp_aoa_viewPager);
    }

    @Override
    protected void initData() {
        businessFragment = new RentTabFragment();
        fragments.add(businessFragment);
        vacancyFragment = new VacantStatisticsFragment();
        fragments.add(vacancyFragment);

        FragmentPagerAdapter fragmentPagerAdapter =
                new FragmentPagerAdapter(getSupportFragmentManager()) {

                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // FragmentPagerAdapter can return a fragment already held by the
                        // FragmentManager, so the result at position 1 replaces the stored
                        // reference.
                        Fragment fragment = (Fragment) super.instantiateItem(container, position);
                        if (position == 1) {
                            vacancyFragment = (VacantStatisticsFragment) fragment;
                        }
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                };


        contentPager.setAdapter(fragmentPagerAdapter);//给ViewPager设置适配器
        // A limit of 2 covers both pages, so neither page is destroyed while the user swipes
        // between them.
        contentPager.setOffscreenPageLimit(2);

        //是否有业务统计的权限
        boolean haveYWTJ = Utils.havePermissi("fq_sj_ywtj");
        //是否有空置统计的权限
        boolean haveKZTJ = Utils.havePermissi("fq_sj_kztj");
        // If the user has both permissions or neither, the start page stays at index 0.
        if (haveYWTJ && !haveKZTJ) {
            //有业务统计，无空置统计，默认显示第一栏
            currentIndex = 0;
        } else if (!haveYWTJ && haveKZTJ) {
            //无业务统计，有空置统计，默认显示第2栏
            currentIndex = 1;
        }
        pagerTabLayout.setxTabDisplayNum(2);// 设置平分栏目数量
        pagerTabLayout.setTabMode(0);
        pagerTabLayout.setupWithViewPager(contentPager);

        // The tab count comes from the adapter, which has two pages, so x never exceeds the two
        // entries in tabTitles.
        for (int x = 0; x < pagerTabLayout.getTabCount(); x++) {
            pagerTabLayout.getTabAt(x).setText(tabTitles[x]);
        }
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        contentPager.setCurrentItem(currentIndex);

    }

    /**
     * Stores the current page and, for the vacancy page, asks its fragment to redraw the pie
     * chart.
     */
    private void selectTab(int index) {
        currentIndex = index;
        if (index == 1) {
            //刷新空置统计
            vacancyFragment.refreshPieChart();

        }
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        goBack();
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("运营分析");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                //back
                goBack();
                break;
        }
    }
}
