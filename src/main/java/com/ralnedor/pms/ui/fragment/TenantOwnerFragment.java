/*
 * Hosts three child fragments in a ViewPager tied to an XTabLayout, and routes search, refresh and
 * page-switch requests to the child at page index 0, 1 or 2. initData creates the children and the
 * adapter, so the child fields can only be used after it has run. The other methods read the
 * pager's current item and call the matching child. Refreshes come from the search popup, from
 * onActivityResult with result code 100, and from ResourceTenantEvent posts received between
 * onCreateView and onDestroyView.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.Activity;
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
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.event.ResourceTenantEvent;
import com.ralnedor.pms.popup.SearchPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资源-租客或业主
 */
public class TenantOwnerFragment extends BaseFragment2 {

    private XTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Kept as typed fields besides the fragments list so that search and refresh can call each
     * tab's own methods directly.
     */
    private FirstTabFragment firstTabFragment;
    private GuestListFragment secondTabFragment;
    private ThirdTabFragment thirdTabFragment; // 预约
    /**
     * The order must match the order in which fragments are added in initData.
     */
    private Integer[] tabTitles = {R.string.si_ke, R.string.gong_ke, R.string.yu_yue};
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the tab selected at the end of initData; it must be below the tab count of 3.
     */
    int selectedTab = 0; // 默认选中的标签

    /**
     * return 0:私客 1:公客 2:预约
     */
    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * 点击顶部搜索按钮
     */
    public void showSearchInput() {
        SearchPopupWindow window = new SearchPopupWindow(getActivity());
        // 将当前内容传入,方便客户修改;
        int currentPage = viewPager.getCurrentItem();
        // The popup starts with the visible tab's current query: the keywords of tab 0 or 1, or
        // the current process state of tab 2.
        if (currentPage == 0) {
            window.setInitialText(firstTabFragment.getKeyWords()); // 把当前搜索内容展示出来;
        } else if (currentPage == 1) {
            window.setInitialText(secondTabFragment.getKeyWords()); // 把当前搜索内容展示出来;
        } else if (currentPage == 2) {
            window.setInitialText(thirdTabFragment.getCurrentProcessState());
        }
        window.setHint("请输入租客姓名、电话!");
        window.setListener(new PairDismissListener() {
            @Override
            public void onInputSubmitted(String keyword, String field) {
                // The page is read again at submit time, so the text goes to the tab shown when
                // the search is submitted. field is not used.
                int currentPage = viewPager.getCurrentItem();
                if (currentPage == 0) {
                    firstTabFragment.setKeyWords(keyword); // 修改;
                    firstTabFragment.refreshList();
                } else if (currentPage == 1) {
                    secondTabFragment.setKeyWords(keyword); // 修改;
                    secondTabFragment.stopRefresh();
                } else if (currentPage == 2) {
                    thirdTabFragment.applySearch(keyword);
                    thirdTabFragment.refreshCurrentFragment();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        // The popup is shown against the title bar found in the host activity and the
        // v_source_background view of this fragment.
        View layout = getActivity().findViewById(R.id.rl_source_title);
        window.show(layout,findView(R.id.v_source_background));
    }

    /**
     * 刷新当前界面
     */
    public void refreshCurrentPage() {
        int currentPage = getCurrentPage();
        refreshPage(currentPage);
    }

    /**
     * 刷新指定界面上的数据
     */
    public void refreshPage(int page) {
        // Indexes outside 0 to 2 do nothing; for tab 1 the call made is stopRefresh.
        if (page == 0) {
            firstTabFragment.refreshList();
        } else if (page == 1) {
            secondTabFragment.stopRefresh();
        } else if (page == 2) {
            thirdTabFragment.refreshCurrentFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Only result code 100 with non-null data refreshes the visible tab.
        if (resultCode == 100) {
            // 刷新当前页面
            refreshCurrentPage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_source_tenant_or_owner;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here pairs with unregister in onDestroyView and must stay balanced, because
        // greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this); // 注册事件;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收事件,用来刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResourceTenantEvent(ResourceTenantEvent resourceTenantEvent) {
        // The bean is read from the event's bundle under the key held by the fragment_switch_page
        // string; a missing bean makes the event do nothing. In each field of the bean, -1 means
        // none.
        FragmentSwitchPageBean pageBean =
                resourceTenantEvent.getBundle().getParcelable(getString(R.string.fragment_switch_page));
        if (pageBean != null) {
            int switchPage = pageBean.getSwitchPage();
            if (switchPage != -1) {
                viewPager.setCurrentItem(switchPage, true);
            }
            // 刷新第一个界面
            int refreshOne = pageBean.getRefreshOne();
            // getCurrentPage is read only after the optional page switch above.
            if (refreshOne != -1) {
                refreshPage(refreshOne);
            } else {
                // 刷新当前页面;
                refreshPage(getCurrentPage());
            }
            // 刷新第二个界面
            int refreshTwo = pageBean.getRefreshTwo();
            // refreshTwo is handled on its own; if it names the same page as the first refresh,
            // that page is refreshed twice.
            if (refreshTwo != -1) {
                refreshPage(refreshTwo);
            }
        }
    }

    @Override
    protected void initViews() {
        tabLayout = (XTabLayout) findView(R.id.tl_tab_layout);
        viewPager = (ViewPager) findView(R.id.vp_tab_viewpager);
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void initData() {
        firstTabFragment = new FirstTabFragment();
        secondTabFragment = new GuestListFragment();
        thirdTabFragment = new ThirdTabFragment();
        fragments.clear();
        fragments.add(0, firstTabFragment);
        fragments.add(1, secondTabFragment);
        fragments.add(2, thirdTabFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        };
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three pages retained rather than destroyed
        // when off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setxTabDisplayNum(3);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set by index after setupWithViewPager, so tabTitles needs at least as many
        // entries as the adapter has pages.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setText(tabTitles[i]);
        }
        // 跳转到特定的区块
        tabLayout.getTabAt(selectedTab).select();
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onClick(View v) {
    }
}
