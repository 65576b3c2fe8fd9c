/*
 * Shows the user's tenants in four tabs, each a PactListFragment filtered by its own status type,
 * with a search popup in the title bar. initData builds the fragments and wires them to a
 * ViewPager and XTabLayout; page changes go through selectTab, which records currentIndex after a
 * delay and loads that tab only if it has no rows yet. The search button fills the popup with the
 * current tab's keyword and, on submit, stores the new keyword on that tab and reloads it. The
 * fragments list is shared by the adapter, selectTab and the search handler, and is kept pointing
 * at the live fragment instances.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.popup.SearchPopupWindow;
import com.ralnedor.pms.ui.fragment.PactListFragment;
import com.ralnedor.pms.utils.MainTaskExecutor;

import java.util.ArrayList;
import java.util.List;

/*********************************************************
 ***************我的租客 页面
 **********************************************************/
public class MyTenantActivity extends BaseActivity {

    private ViewPager viewPager;
    private XTabLayout tabLayout;
    /**
     * Tab order is fixed as all, expire, move-in, expired, and the same order is used for
     * fragments and tabTitleIds.
     */
    private PactListFragment allFragment,expireFragment,moveInFragment,expiredFragment;
    private List<PactListFragment> fragments = new ArrayList<>();
    private ImageView searchButton;//右上角搜索按钮
    /**
     * Index of the tab that search and the lazy load act on; it changes only inside selectTab's
     * delayed task.
     */
    private int currentIndex = 0;//当前索引
    /**
     * String resource ids for tab titles, indexed by tab position, so there must be at least as
     * many entries as fragments.
     */
    private int[] tabTitleIds = new int[]{
            R.string.all,R.string.expire,R.string.move_into,R.string.expired};

    private void closePage(){
        this.finish();
    }

    //点击切换索引
    private void selectTab(final int index){
        // The work runs 400 ms later on the UI thread, and the finishing check inside drops it if
        // the page is closing by then.
        MainTaskExecutor.scheduleTaskOnUiThread(400L, new Runnable() {

            @Override
            public void run() {
                if(isFinishing()) return;
                currentIndex = index;
                PactListFragment pactListFragment = fragments.get(index);
                // Only an empty tab is reloaded; a tab that already holds rows from an earlier
                // visit keeps them.
                if(pactListFragment.getPactCount() < 1) pactListFragment.refresh();
            }
        });
    }

    @Override
    protected void initOnClickListener() {
        //监听点击事件
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("我的租客");
        // The generic title-bar slot becomes the search button: it is resized to a px_90 square,
        // given uneven horizontal padding and the white search icon.
        searchButton = findViewById(R.id.iv_tfour_pad11);
        ViewGroup.LayoutParams layoutParams = searchButton.getLayoutParams();
        layoutParams.width = layoutParams.height = getDimensionPx(R.dimen.px_90);
        searchButton.setLayoutParams(layoutParams);
        int paddingVertical = getDimensionPx(R.dimen.px_26);
        searchButton.setPadding(getDimensionPx(R.dimen.px_22), paddingVertical,
                getDimensionPx(R.dimen.px_30), paddingVertical);
        searchButton.setImageResource(R.drawable.search_white);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_tfour_back: // 返回按钮
                closePage();
                break;
            case R.id.iv_tfour_pad11: //右上角搜索按钮点击事件
                SearchPopupWindow searchPopupWindow = new SearchPopupWindow(this);
                // The popup opens with the keyword the current tab last searched, so reopening it
                // shows the active filter.
                searchPopupWindow.setInitialText(fragments.get(currentIndex).getLikeName());
                searchPopupWindow.setHint("请输入房源地址、编号、房号!");
                searchPopupWindow.setListener(new PairDismissListener() {

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onInputSubmitted(String searchKeyword, String selectedField) {
                        //刷新列表
                        PactListFragment pactListFragment = fragments.get(currentIndex);
                        // The keyword is stored on the fragment before refresh so the reload
                        // request includes it; other tabs keep their own keywords.
                        pactListFragment.setLikeName(searchKeyword);
                        pactListFragment.refresh();
                    }
                });
                searchPopupWindow.show(findView(R.id.rl_tfour_background), findView(R.id.v_ctl_background));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //引入主界面布局
        addViewToParentLayout(View.inflate(this, R.layout.layout_green_tab_and_viewpager, null));
        tabLayout = findViewById(R.id.tl_ctl_layout);
        viewPager = findViewById(R.id.vp_ctl_viewPager);
    }

    //加载界面数据
    @Override
    protected void initData() {
        allFragment = new PactListFragment();
        expireFragment = new PactListFragment();
        moveInFragment = new PactListFragment();
        expiredFragment = new PactListFragment();

        // Each tab is told which status value to send; "9" selects all tenants, and the other
        // values select the tab's subset on the server side.
        allFragment.setStatusType("9");//接口需要此字段值,用于查询所有租客
        expireFragment.setStatusType("3");
        moveInFragment.setStatusType("1");
        expiredFragment.setStatusType("4");

        fragments.add(allFragment);
        fragments.add(expireFragment);
        fragments.add(moveInFragment);
        fragments.add(expiredFragment);

        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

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
                // After the activity is recreated, the fragment manager may return a restored
                // instance instead of the one built above; storing it back keeps fragments aligned
                // with what is on screen, so refresh and search reach the visible list.
                PactListFragment fragment = (PactListFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        };
        viewPager.setAdapter(fragmentStatePagerAdapter);
        // A limit of 4 keeps every tab's fragment alive while switching, so loaded lists are not
        // rebuilt.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setxTabDisplayNum(4);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager creates one tab per adapter page, so titles are set afterwards, each
        // position taking its string from tabTitleIds.
        for(int position = 0 ; position <= tabLayout.getTabCount() - 1 ; position++){
            tabLayout.getTabAt(position).setText(tabTitleIds[position]);
        }

        //界面切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every swipe or tab tap passes through selectTab, the only place currentIndex
                // changes.
                selectTab(position);
            }
        });

        //设置第一页Fragment
        if(currentIndex == 0) allFragment.onVisibilityChanged(true);
        else if(currentIndex == 1) expireFragment.onVisibilityChanged(true);
        else if(currentIndex == 2) moveInFragment.onVisibilityChanged(true);
        else if(currentIndex == 3) expiredFragment.onVisibilityChanged(true);
        // Selecting the page that is already shown fires no onPageSelected, so the starting tab's
        // fragment is told it is visible by the branch just above instead of through selectTab.
        viewPager.setCurrentItem(currentIndex);
    }

    //手机返回键监听
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closePage();
    }
}
