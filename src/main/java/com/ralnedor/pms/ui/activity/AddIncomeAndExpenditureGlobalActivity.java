/*
 * Hosts four income-and-expenditure pages (tenant, owner, housing, operation) in a ViewPager
 * driven by a tab layout. initView inflates the layout and finds the tab layout and pager, and
 * initData needs both before it builds the fragment list, the adapter and the tab titles. A static
 * instance reference is set in initView and cleared in finish, so other code can switch pages
 * through selectPage while the screen is open. The back button and the key handler both close the
 * screen through exitActivity.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.ui.fragment.AddHousingIncomeAndExpenditureFragment;
import com.ralnedor.pms.ui.fragment.AddIncomeAndExpenditureFragment;
import com.ralnedor.pms.ui.fragment.OwnerIncomeExpenditureFragment;
import com.ralnedor.pms.ui.fragment.IncomeExpenditureFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加收支总布局：租客、业主、房源、经营四个收支页面
 */
public class AddIncomeAndExpenditureGlobalActivity extends BaseActivity {

    //-------- UI -------

    /**
     * 收支页面容器
     */
    private ViewPager viewPager;

    /**
     * 租客的收支情况
     */
    private IncomeExpenditureFragment tenantFragment;
    /**
     * 业主的收支情况
     */
    private OwnerIncomeExpenditureFragment ownerFragment;
    /**
     * 房源的收支情况
     */
    private AddHousingIncomeAndExpenditureFragment housingFragment;

    /**
     * 经营的收支情况
     */
    private AddIncomeAndExpenditureFragment operateFragment;

    /**
     * Page order here fixes tab order: the page at position i is titled by tabTitles[i].
     */
    private List<Fragment> fragments=new ArrayList<>();

    /**
     * Needs at least as many entries as there are fragments, because the title loop in initData
     * indexes it by tab position.
     */
    private int[] tabTitles={R.string.tenant_1,R.string.owner,R.string.housing_resources,R.string.operate};

    /**
     * 当前Activity 实例
     */
    public static AddIncomeAndExpenditureGlobalActivity instance;

    @Override
    protected void initData() {
        try {
            Intent intent=getIntent();
            String houseId=intent.getStringExtra("houseId");
            String parentHouseId=intent.getStringExtra("parentHouseId");
            String chengzuId=intent.getStringExtra("ChengZuId");
            String hetongNo=intent.getStringExtra("HetongNo");
            String address=intent.getStringExtra("address");
        }catch (Exception e){

        }
        tenantFragment = new IncomeExpenditureFragment();
        ownerFragment = new OwnerIncomeExpenditureFragment();
        housingFragment = new AddHousingIncomeAndExpenditureFragment();
        operateFragment =new AddIncomeAndExpenditureFragment();

        // Clearing first keeps the list at exactly four pages if initData runs again on this
        // instance.
        fragments.clear();
        fragments.add(tenantFragment);
        fragments.add(ownerFragment);
        fragments.add(housingFragment);
        fragments.add(operateFragment);

        // The adapter hands back the fragments already built above, so each page is the same
        // object held in the tenant, owner, housing and operate fields.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(
                getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all four fragments stay attached while swiping
        // instead of being destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setxTabDisplayNum(fragments.size());
        // setupWithViewPager creates one tab per adapter page, so the title loop below runs four
        // times and must come after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i=0;i<tabLayout.getTabCount();i++){
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText(R.string.add_income_and_expenditure);
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared after finishing, so selectPage can no longer be reached through instance once
        // the screen is closing.
        instance = null;
    }

    /**
     * Animated switch to a page; position 0 to 3 follows the fragments order, for example 2 shows
     * the housing page.
     */
    public void selectPage(int position) {
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 空实现
     */
    public void onPageSelected(int position) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_tfour_back:
                exitActivity();
                break;
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set first so the static reference exists as soon as the view is built.
        instance = this;
        // The layout must be added before the two lookups below, because findViewById can only
        // find views that are already attached.
        addViewToParentLayout(View.inflate(this, R.layout.layout_green_tab_and_non_scroll_viewpager, null));
        tabLayout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
    }

    /**
     * 退出Activity
     */
    private void exitActivity() {
        finish();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        exitActivity();

    }
}
