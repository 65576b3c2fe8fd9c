/*
 * Shows appointment lists in four tabs, one AppointmentListFragment per process state, and lets
 * the host or an event switch tabs and refresh pages. initData builds the pages, binds them to the
 * pager and tabs, and selects a starting tab. The public methods and the event handler all index
 * the same fragments list by pager position. The EventBus subscription lasts from onCreateView to
 * onDestroyView.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.FragmentSwitchPageBean;
import com.ralnedor.pms.event.TenantReserveEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdTabFragment extends BaseFragment2 {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private Integer[] tabTitles = {R.string.quan_bu, R.string.dai_shou_li, R.string.yi_shou_li, R.string.wu_xiao};
    /**
     * Each value is sent as the processState argument of the page at the same index, so tab i
     * shows state processStates[i]; for example, tab 3 gets "4".
     */
    private String[] processStates = {"0", "1", "2", "4"};
    private List<AppointmentListFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_white_tab_and_viewpager;
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void initViews() {
        tabLayout = (XTabLayout) findView(R.id.tl_ctl_layout);
        viewPager = (ViewPager) findView(R.id.vp_ctl_viewPager);
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void initData() {
        // Cleared so a repeated initData does not leave earlier pages in the list.
        fragments.clear();
        for (String processState : processStates) {
            AppointmentListFragment fragment = new AppointmentListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("processState", processState);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        tabLayout.setxTabDisplayNum(tabTitles.length);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all four pages alive instead of destroying them
        // when off screen.
        viewPager.setOffscreenPageLimit(tabTitles.length);

        // 初始化tab
        tabLayout.setxTabDisplayNum(tabTitles.length);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        tabLayout.getTabAt(1).select();     // 默认进入第二个待受理
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The pager's current item indexes fragments directly, because the adapter serves that list in
     * order.
     */
    public void refreshCurrentFragment() {
        // 下拉刷新
        fragments.get(viewPager.getCurrentItem()).stopRefresh();
    }

    /**
     * Returns the current page's getKeyWords value.
     */
    public String getCurrentProcessState() {
        return fragments.get(viewPager.getCurrentItem()).getKeyWords();
    }

    /**
     * The position must be 0 to 3, or fragments.get throws IndexOutOfBoundsException.
     */
    public void refreshFragmentAt(int position) {
        fragments.get(position).stopRefresh();
    }

    /**
     * Moves the pager first, then calls stopRefresh on the page at the same index.
     */
    public void switchToPage(int page) {
        viewPager.setCurrentItem(page);
        fragments.get(page).stopRefresh();                      // 刷新页面
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results that carry data and have resultCode 100; a missing chooseViewPage
        // reads as 0 and opens the first tab, and a negative value is ignored.
        if (requestCode != -1 && data != null) {
            if (resultCode == 100) {
                if (data.getIntExtra("chooseViewPage", 0) >= 0) {
                    switchToPage(data.getIntExtra("chooseViewPage", 0));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater LayoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Pairs with the unregister in onDestroyView, so events arrive only while the view exists;
        // registering again without that unregister would make EventBus throw.
        EventBus.getDefault().register(this);
        return super.onCreateView(LayoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTenantReserveEvent(TenantReserveEvent tenantReserveEvent) {
        // Events without a FragmentSwitchPageBean under the resource-named key are ignored.
        if (tenantReserveEvent.getBundle().getParcelable(getString(R.string.fragment_switch_page)) != null) {
            FragmentSwitchPageBean fragmentSwitchPageBean = (FragmentSwitchPageBean) tenantReserveEvent.getBundle().getParcelable(getString(R.string.fragment_switch_page));
            // 切换tab页
            if (fragmentSwitchPageBean.getSwitchPage() != -1) {
                // A value of -1 in any field means that step is skipped. For example, switchPage
                // 2, refreshOne -1 and refreshTwo 0 move to tab 2, refresh it as the current page,
                // then refresh tab 0.
                viewPager.setCurrentItem(fragmentSwitchPageBean.getSwitchPage(), true);
            }
            // 刷新指定页面
            if (fragmentSwitchPageBean.getRefreshOne() != -1) {
                refreshFragmentAt(fragmentSwitchPageBean.getRefreshOne());
            } else {
                refreshCurrentFragment();
            }

            if (fragmentSwitchPageBean.getRefreshTwo() != -1) {
                refreshFragmentAt(fragmentSwitchPageBean.getRefreshTwo());
            }

        }
    }

    /**
     * Sets keywords only on the page shown now; the other pages keep their own.
     */
    public void applySearch(String keywords) {
        fragments.get(viewPager.getCurrentItem()).setKeyWords(keywords);
    }
}
