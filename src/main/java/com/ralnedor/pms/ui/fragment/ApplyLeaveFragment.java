/*
 * Shows leave applications in six status tabs, each page a LeaveApplyListFragment whose "status"
 * argument comes from tabStatusValues at the same index as its title in tabTitleResIds. initData
 * builds the pages, links the pager to the tab bar and opens the tab named by the "pageIndex"
 * argument. A list is refreshed by a result from ApplyLeaveModifyActivity, by a CommonEvent
 * addressed to "ApplyForFragment", or by selectTab. The EventBus registration made in onCreateView
 * is undone in onDestroyView.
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
import com.ralnedor.pms.bean.ClockStyle;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.ui.activity.ApplyLeaveModifyActivity;
import com.ralnedor.pms.ui.activity.AttendancePunchClockActivity;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 请假申请
 */
public class ApplyLeaveFragment extends BaseFragment2 {

    private XTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Tab opened first, read from the "pageIndex" argument; it has to name one of the six tabs
     * (0..5).
     */
    private int initialPageIndex;

    /**
     * Pages in tab order. instantiateItem overwrites each entry with the fragment the child
     * FragmentManager actually attaches, which after a restore can be an older instance than the
     * one built in initData.
     */
    private List<LeaveApplyListFragment> tabFragments = new ArrayList<>();

    // 头部标题数组
    private Integer[] tabTitleResIds = new Integer[]{
            R.string.quan_bu,       // 全部
            R.string.dai_shen_pi,   // 待审批
            R.string.shen_pi_zhong, // 审批中
            R.string.yi_tong_guo,   // 已通过
            R.string.wei_tong_guo,  // 未通过
            R.string.yi_che_xiao,   // 已撤消
    };

    // 请求参数状态数组
    private String[] tabStatusValues = new String[]{
            "",  // 全部
            "1", // 待审批
            "2", // 审批中
            "3", // 已通过
            "4", // 未通过
            "5", // 已撤消
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_leave;
    }

    @Override
    protected void bindListeners() {

        findView(R.id.iv_faf_search).setOnClickListener(this);
        findView(R.id.iv_faf_add).setOnClickListener(this);
        findView(R.id.iv_faf_back).setOnClickListener(this);
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initViews() {
        tabLayout = (XTabLayout) findView(R.id.tl_tab_layout);
        viewPager = findViewPager(R.id.vp_tab_viewpager);
    }

    @Override
    protected void initData() {

        // The value is unboxed from the bundle, so callers must supply an int "pageIndex"; a
        // missing bundle or key throws here.
        Bundle bundle = getArguments();
        initialPageIndex = (int) bundle.get("pageIndex");

        Utils.setStatusBar(findView(R.id.v_faf_status_bar));

        // One list per status value in array order, so tab i lists status tabStatusValues[i]; e.g.
        // tab 3 gets "3" (已通过).
        for (String tabStatusValue : tabStatusValues) {
            Fragment fragment = new LeaveApplyListFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("status", tabStatusValue);
            fragment.setArguments(mBundle);

            tabFragments.add((LeaveApplyListFragment) fragment);
        }

        FragmentPagerAdapter fragmentPagerAdapter =
                new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public int getCount() {
                        return tabFragments.size();
                    }

                    @Override
                    public Fragment getItem(int position) {
                        return tabFragments.get(position);
                    }

                    // super may return a fragment the FragmentManager restored instead of calling
                    // getItem; storing it keeps refreshCurrentList talking to the attached
                    // instance.
                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        Object item = super.instantiateItem(container, position);
                        tabFragments.set(position, (LeaveApplyListFragment) item);
                        return item;
                    }
                };

        viewPager.setAdapter(fragmentPagerAdapter);
        // With six pages, a limit of 6 keeps every other page alive off screen, so switching tabs
        // does not tear down the other lists.
        viewPager.setOffscreenPageLimit(6);

        tabLayout.setxTabDisplayNum(6);
        tabLayout.setTabMode(0);

        // setupWithViewPager creates one tab per adapter page. The adapter supplies no titles, so
        // they are set here by index; the index stays inside tabTitleResIds because both have six
        // entries.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab targetTab = tabLayout.getTabAt(i);
            targetTab.setText(tabTitleResIds[i]);
        }

        // Selecting the tab moves the pager too, e.g. pageIndex 1 opens the 待审批 list.
        XTabLayout.Tab targetTab = tabLayout.getTabAt(initialPageIndex);
        targetTab.select();
    }

    private void refreshCurrentList() {
        LeaveApplyListFragment fragment = getCurrentFragment();
        fragment.refresh();
    }

    /**
     * Reselecting the tab already shown would not change the page, so in that case the list is
     * reloaded directly; otherwise the method only switches tabs and does not call refresh itself.
     */
    private void selectTab(int pos) {
        if (getCurrentPosition() == pos) {
            refreshCurrentList();
        } else {
            XTabLayout.Tab targetTab = tabLayout.getTabAt(pos);
            targetTab.select();
        }
    }

    public LeaveApplyListFragment getCurrentFragment() {
        int pos = getCurrentPosition();
        return tabFragments.get(pos);
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * The add case casts the host to AttendancePunchClockActivity, so it works only inside that
     * activity; without a clock style id nothing opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_faf_back:
                getActivity().finish();
                break;
            case R.id.iv_faf_add:

                ClockStyle clockStyle = ((AttendancePunchClockActivity) getActivity()).getClockStyle();
                if (clockStyle != null && StringUtil.isNotEmpty(clockStyle.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("configureId", clockStyle.getId());
                    startActivityForResult(new Intent(getActivity(), ApplyLeaveModifyActivity.class).putExtras(bundle), 2);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the returning activity set an Intent: 100 reloads the visible list, 101 goes
     * to the 待审批 tab or reloads it if already there. The request code 2 is not compared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != -1) {
            if (data != null) {
                switch (resultCode) {
                    case 100:  //刷新当前列表
                        refreshCurrentList();
                        break;
                    case 101:  //刷新待审批列表
                        selectTab(1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs on the main thread and drops events once detached. The second value is matched against
     * string resources; RefreshSix targets tab 5 (已撤消).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent) {

        if (getActivity() == null) {
            return;
        }

        if ("ApplyForFragment".equals(commonEvent.getFirst())) {
            if (getString(R.string.RefreshNow).equals(commonEvent.getSecond())) {
                //刷新当前列表
                refreshCurrentList();
            } else if (getString(R.string.RefreshTwo).equals(commonEvent.getSecond())) {
                //刷新待审批列表
                selectTab(1);
            } else if (getString(R.string.RefreshSix).equals(commonEvent.getSecond())) {
                //刷新已撤消列表
                selectTab(5);
            }
        }

    }

    /**
     * Each view creation registers once and is balanced by the unregister in onDestroyView, so a
     * rebuilt view does not register twice.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onVisible() {

    }
}
