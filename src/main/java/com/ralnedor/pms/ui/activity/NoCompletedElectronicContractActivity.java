/*
 * Lists electronic contracts in four tabs, one TenantContractFragment per status, with a search
 * popup in the title bar. initData builds a fragment for each statusTypes entry, passes the status
 * through the fragment arguments and opens the tab whose index comes in the "position" extra. The
 * static instance lets other screens call showTab to switch to a tab and reload it while this page
 * is open. The search listener reads and writes the keyword on whichever fragment the ViewPager
 * currently shows.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.ralnedor.pms.ui.fragment.TenantContractFragment;

import java.util.ArrayList;
import java.util.List;

/*********************************************************
 ***************未完成的电子合同列表 页面
 **********************************************************/
public class NoCompletedElectronicContractActivity extends BaseActivity {

    /**
     * Set in initView and cleared in finish, so it is null whenever the page is not open.
     */
    public static NoCompletedElectronicContractActivity instance = null;
    private ImageView searchButton;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private List<TenantContractFragment> fragments = new ArrayList<>();
    /**
     * Titles run parallel to statusTypes: position i shows tabTitleIds[i] and queries
     * statusTypes[i], so position 1 uses "7".
     */
    private int[] tabTitleIds = new int[]{
            R.string.to_be_confirmed, R.string.be_effective, R.string.come_into_force, R.string.have_been_abandoned
    };
    private String[] statusTypes = new String[]{
            "6","7","9","8"
    };

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(new SearchClickListener());
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("电子合同");
        // The icon view returned here is the one initOnClickListener wires to the search popup.
        searchButton = addTitleIcon(R.drawable.search_white);
    }

    //获取当前界面索引
    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

    //设置界面索引
    public void setCurrentTab(int tab) {
        // The second argument makes the switch scroll smoothly instead of jumping.
        viewPager.setCurrentItem(tab, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tfour_back) { //返回
            finish();
        }
    }

    //切换索引并刷新列表
    public void showTab(int tab) {
        // Switches first, then reloads the fragment at the same index; tab must be 0 to 3, or
        // fragments.get throws.
        setCurrentTab(tab);
        fragments.get(tab).refresh();
    }

    @Override
    protected void initData() {
        // Defaults to the first tab; when there are no extras, getExtras returns null, the
        // exception is swallowed and the index stays 0.
        int position = 0;
        try {
            //获取传来的值,对界面进行判断
            position = getIntent().getExtras().getInt("position");
        } catch (Exception e) {
        }

        // Cleared so a repeated initData does not append a second set of four fragments.
        fragments.clear();
        for (String type : statusTypes) {
            TenantContractFragment fragment = new TenantContractFragment();
            Bundle bundle = new Bundle();
            bundle.putString("statusType", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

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
                TenantContractFragment fragment = (TenantContractFragment) super.instantiateItem(container, position);
                // Keeps fragments pointing at the instance the fragment manager actually attached,
                // which may be a restored one after recreation, so showTab and search act on the
                // visible list.
                fragments.set(position, fragment);
                return fragment;
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // Keeps all four fragments in memory, so switching tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setxTabDisplayNum(4);
        tabLayout.setupWithViewPager(viewPager);

        //设置tab文字显示
        for (int i = 0; i <= tabLayout.getTabCount() - 1; i++) {
            tabLayout.getTabAt(i).setText(tabTitleIds[i]);
        }
        //根据传来的值显示需要的索引界面
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        inflateContent(R.layout.layout_green_tab_and_viewpager);
        tabLayout = (XTabLayout) findView(R.id.tl_ctl_layout);
        viewPager = (ViewPager) findView(R.id.vp_ctl_viewPager);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    public class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            SearchPopupWindow searchPopupWindow = new SearchPopupWindow(NoCompletedElectronicContractActivity.this);
            // The tab is read from the ViewPager itself, so the popup targets the page on screen.
            searchPopupWindow.setInitialText(fragments.get(getCurrentTab()).getLikeName());
            searchPopupWindow.setHint("请输入租客姓名、电话、地址、台账号、房号!");
            searchPopupWindow.setListener(new PairDismissListener() {

                @Override
                public void onDismiss() {

                }

                @Override
                public void onInputSubmitted(String searchKeyword, String selectedField) {
                    //刷新列表
                    TenantContractFragment pactListFragment = fragments.get(getCurrentTab());
                    // The keyword is set before refresh so the reload sends it; each tab keeps its
                    // own keyword.
                    pactListFragment.setLikeName(searchKeyword);
                    pactListFragment.refresh();
                }
            });
            searchPopupWindow.show(findView(R.id.rl_tfour_background), findView(R.id.v_ctl_background));
        }
    }
}
