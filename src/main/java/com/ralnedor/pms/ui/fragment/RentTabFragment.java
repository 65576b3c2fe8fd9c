/*
 * Builds a tab pager of rental statistics pages, chosen by three permission checks. initView turns
 * the granted permissions into a list of one to three page fragments and a matching array of title
 * string ids. It then gives the list to a FragmentPagerAdapter, links the tab bar to the pager and
 * applies the titles by index. The fragments list and tabTitleIds must stay in the same order,
 * since tab i takes tabTitleIds[i]; with no permission granted, the pager gets no pages.
 */
package com.ralnedor.pms.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RentTabFragment extends BaseFragment {
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The page selected after setup; nothing here changes it from 0, so the first tab opens.
     */
    private int currentIndex = 0;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Title ids by tab position; slots beyond the number of pages stay 0.
     */
    private int[] tabTitleIds = new int[3];//集中式  分散式 整租

    @Override
    protected int getLayoutId() {
        return R.layout.layout_white_tab_and_viewpager;
    }

    @Override
    protected void initView() {
        boolean jzXm = Utils.havePermissi("fq_ft_jz_xmlbck");  //集中式
        boolean hzXm = Utils.havePermissi("fq_ft_hz_lbck");  //分散式
        boolean zzXm = Utils.havePermissi("fq_ft_zz_lbck");  //整租

        // Each of the seven non-empty permission combinations has its own branch. Wherever they
        // appear, pages come in the order flat share, entire rent, focus; for example, focus plus
        // entire rent gives OperationFragment2 first and BusinessStatFragment second.
        if (jzXm && !hzXm && !zzXm) {
            BusinessStatFragment rentCollectiveFragment = new BusinessStatFragment();
            // Clearing before adding keeps a repeated initView from leaving pages behind from an
            // earlier run.
            fragments.clear();
            fragments.add(0, rentCollectiveFragment);
            tabTitleIds[0] = R.string.focus;
        } else if (!jzXm && hzXm && !zzXm) {
            OperationFragment dispersedManageFragment = new OperationFragment();
            fragments.clear();
            fragments.add(0, dispersedManageFragment);
            tabTitleIds[0] = R.string.flat_share;
        } else if (!jzXm && !hzXm && zzXm) {
            OperationFragment2 bridgeRentFragment = new OperationFragment2();
            fragments.clear();
            fragments.add(0, bridgeRentFragment);
            tabTitleIds[0] = R.string.entire_rent;
        } else if (jzXm && hzXm && !zzXm) {
            BusinessStatFragment rentCollectiveFragment = new BusinessStatFragment(); //集中式
            OperationFragment dispersedManageFragment = new OperationFragment();  //分散式
            fragments.clear();
            fragments.add(0, dispersedManageFragment);
            fragments.add(1, rentCollectiveFragment);
            tabTitleIds[0] = R.string.flat_share;
            tabTitleIds[1] = R.string.focus;
        } else if (jzXm && !hzXm && zzXm) {
            BusinessStatFragment rentCollectiveFragment = new BusinessStatFragment(); //集中式
            OperationFragment2 bridgeRentFragment = new OperationFragment2();  //整租
            fragments.clear();
            fragments.add(0, bridgeRentFragment);
            fragments.add(1, rentCollectiveFragment);
            tabTitleIds[0] = R.string.entire_rent;
            tabTitleIds[1] = R.string.focus;
        } else if (!jzXm && hzXm && zzXm) {
            OperationFragment dispersedManageFragment = new OperationFragment();  //分散式
            OperationFragment2 bridgeRentFragment = new OperationFragment2();  //整租
            fragments.clear();
            fragments.add(0, dispersedManageFragment);
            fragments.add(1, bridgeRentFragment);
            tabTitleIds[0] = R.string.flat_share;
            tabTitleIds[1] = R.string.entire_rent;
        } else if (jzXm && hzXm && zzXm) {
            OperationFragment dispersedManageFragment = new OperationFragment();  //分散式
            OperationFragment2 bridgeRentFragment = new OperationFragment2();  //整租
            BusinessStatFragment rentCollectiveFragment = new BusinessStatFragment(); //集中式
            fragments.clear();
            fragments.add(0, dispersedManageFragment);
            fragments.add(1, bridgeRentFragment);
            fragments.add(2, rentCollectiveFragment);
            tabTitleIds[0] = R.string.flat_share;
            tabTitleIds[1] = R.string.entire_rent;
            tabTitleIds[2] = R.string.focus;
        }

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 covers every page when there are at most three, so switching tabs keeps the
        // other pages alive.
        viewPager.setOffscreenPageLimit(3);
        // 设置tab显示个数
        tabLayout.setxTabDisplayNum(3);
        // The adapter is set first, so the tabs are created for its pages.
        tabLayout.setupWithViewPager(viewPager);

        // 设置tab标题
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Any exception while setting a title is swallowed, and the loop goes on with the next
            // tab.
            try {
                tabLayout.getTabAt(i).setText(tabTitleIds[i]);
            } catch (Exception ignored) {

            }
        }

        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void initRootView() {
        tabLayout = (XTabLayout) findView(R.id.tl_ctl_layout);
        viewPager = findViewPager(R.id.vp_ctl_viewPager);
    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * An inner class, so it can read the outer fragments list; both the count and the items come
     * straight from that list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initView; the pager calls this only for pages not
            // yet in the fragment manager.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
