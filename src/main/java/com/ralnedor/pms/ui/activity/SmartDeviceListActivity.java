/*
 * Manages smart devices in a ViewPager with up to two tabs: a lock/access tab with meter type 0
 * and an electricity-meter tab with meter type 1. Each tab exists only if PermissionManager grants
 * its permission; otherwise the tab is hidden. The tab text colours follow the current page.
 * currentPage also selects which fragment and which cached keyword the search popup uses. A
 * submitted search is stored per page and passed to that page's fragment through setLikeName.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.fragment.SmartDeviceListFragment;
import com.ralnedor.pms.ui.widget.CustomViewPager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.popup.SearchPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:智能设备管理
 */
public class SmartDeviceListActivity extends BaseActivity{
    /*设备列表渲染容器**/
    private CustomViewPager viewPager;
    /*表单列表Title**/
    private TextView lockTab,eleMeterTab;
    /*搜索按钮**/
    private ImageView searchIcon;
    /*记录当前设备列表的页码**/
    private int currentPage = 0;
    /*设备列表Fragment**/
    private List<SmartDeviceListFragment> fragments = new ArrayList<>();
    /*记录搜索关键字**/
    private String [] searchKeywords = null;

    /**
     * 关闭Activity
     * **/
    private void closeActivity() {
        finish();
    }

    @Override
    protected void onViewInitialized() {
        //获取状态栏View
        View statuView = findViewById(R.id.v_aam_status_bar);
        //添加状态栏View
        addStatusBarView(statuView);

        //初始化搜索按钮
        searchIcon = (ImageView)findViewById(R.id.iv_ahs_search);
        //设置搜索图标内边距
        int searchIconPadding = getDimensionPx(R.dimen.px_26);
        //设置搜索图标
        searchIcon.setPadding(searchIconPadding,searchIconPadding,searchIconPadding,searchIconPadding);
        //设置搜索按钮图样式
        searchIcon.setImageResource(R.drawable.search_white);

        //初始化锁（门禁）按钮
        lockTab = (TextView) findView(R.id.tv_ahs_lock_Bt);
        //为锁控制按钮添加事件
        lockTab.setOnClickListener(this);

        //初始化电表控制按钮
        eleMeterTab = (TextView) findView(R.id.tv_ahs_ele_meter_Bt);
        //为电表控制按钮添加事件
        eleMeterTab.setOnClickListener(this);

    }

    /**
     * 按钮点击事件监听
     * **/
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_ahs_back:
                //退出
                closeActivity();
                break;
            case R.id.iv_ahs_search://搜索
                searchDevice();
                break;
            case R.id.tv_ahs_ele_meter_Bt://我的电表显示
                switchPage(1);
                break;
            case R.id.tv_ahs_lock_Bt://门禁管理 显示
                switchPage(0);
                break;
        }
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.iv_ahs_back).setOnClickListener(this);
        searchIcon.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取根布局
        View rootView = View.inflate(this, R.layout.activity_smart_device_list_view, null);
        removeTitleBar();
        //添加Root
        addViewToParentLayout(rootView);
        //获取viewPager进行设备列表显示
        viewPager = (CustomViewPager) findViewById(R.id.vp_ahs_viewPager);
    }

    @Override
    protected void initData() {
        /*判断门禁管理选项卡是否需要显示, 门禁管理按钮首选显示**/
        if(PermissionManager.instance().judgeHasPermission("fq_znsb_znms_lbck")){
            // Meter type 0 marks the lock/access list; the meter tab below uses 1.
            SmartDeviceListFragment lockFragment = new SmartDeviceListFragment();
            lockFragment.setMeterType(0);
            fragments.add(lockFragment);
        }else{
            lockTab.setVisibility(View.GONE);
        }
        /*判断我的电表选项卡是否需要显示*/
        if(PermissionManager.instance().judgeHasPermission("fq_znsb_zndb_cklb")){
            /*创建电表页卡**/
            SmartDeviceListFragment eleMeterFragment = new SmartDeviceListFragment();
            /*设置当前页卡的类型**/
            eleMeterFragment.setMeterType(1);
            fragments.add(eleMeterFragment);
        }else{
            eleMeterTab.setVisibility(View.GONE);
        }
        /*设置ViewPager对应的adapter**/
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
                // The FragmentManager may return an instance it already holds rather than the one
                // created above; storing the returned instance keeps the list pointing at the
                // fragment actually shown, so setLikeName reaches it.
                SmartDeviceListFragment fragment = (SmartDeviceListFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        };
        /*设置pager**/
        viewPager.setAdapter(fragmentPagerAdapter);
        /*设置缓存页面数量**/
        viewPager.setOffscreenPageLimit(1);
        /*为viewPager添加PageChange事件监听,当手动滑动时，改变Tab显示状态**/
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /*当前viewPager选中的时触发,参数为当前选中页面的位置**/
            @Override
            public void onPageSelected(int position) {
                // Swipes and switchPage both end up here, so the colours and currentPage stay in
                // step with the visible page.
                updateTabColor(position);
            }
            /*当viewPager页面滚动时触发**/
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            /*当viewPager页面滚动状态改变时触发**/
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置页卡颜色
        updateTabColor(0);
    }

    /**切换页面**/
    private void switchPage(int index){
        // Scrolls smoothly; the tab colours change through onPageSelected rather than here.
        viewPager.setCurrentItem(index,true);
    }
    /**
     * 根据选中的选项，改变导航栏颜色
     * **/
    private void updateTabColor(int index){
        //记录当前显示的Tab的位置
        currentPage = index;
        //更新Tab显示状态
        if(currentPage == 0) {
            lockTab.setTextColor(ColorUtil.getColor(R.color.white));
            eleMeterTab.setTextColor(ColorUtil.getColor(R.color.green_9fe4ae));
        } else {
            lockTab.setTextColor(ColorUtil.getColor(R.color.green_9fe4ae));
            eleMeterTab.setTextColor(ColorUtil.getColor(R.color.white));
        }
    }
    
    /**
     * 执行搜索
     * **/
    private void searchDevice(){
        //没有可显示的设备列表时不执行搜索
        if(fragments.isEmpty()){
            return;
        }
        //如果还未初始化，则初始化搜索关键词容器
        if(searchKeywords == null){
            // Example: with two tabs, searching "A" on page 1 leaves {null, "A"}; reopening the
            // popup on page 1 shows "A" and on page 0 shows nothing.
            searchKeywords = new String[fragments.size()];
        }
        //创建搜索框
        SearchPopupWindow searchPopup = new SearchPopupWindow(this);
        //将缓存的搜索关键词显示在 搜索框中
        searchPopup.setInitialText(searchKeywords[currentPage]);
        //设置默认显示文本
        searchPopup.setHint("请输入小区名、房源编号!");
        //设置监听，提交搜索时缓存关键词
        searchPopup.setListener(new PairDismissListener() {
            /**提交搜索时记录关键字，用于下次显示**/
            @Override
            public void onInputSubmitted(String keyWords, String extra) {
                // The keyword is cached before it is applied, so the popup shows it again the next
                // time it opens on this page.
                searchKeywords[currentPage] = keyWords;
                //更新Fragment
                fragments.get(currentPage).setLikeName(keyWords);
            }
            /*当点击返回时，收缩键盘**/
            @Override
            public void onDismiss() {
                //获取 InputMethodManager系统服务
                InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                if (imm != null) {
                    // Hides the keyboard by using the decor view's window token, so it works
                    // whichever view had focus.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                }
            }
        });
        //展开搜索框,并将半透明View设置给搜索框
        searchPopup.show(findView(R.id.rl_ahs_title), findView(R.id.v_rlv_translucent));
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Like ShowQRCodeActivity, it closes for any keyCode passed in.
        closeActivity();
    }
}
