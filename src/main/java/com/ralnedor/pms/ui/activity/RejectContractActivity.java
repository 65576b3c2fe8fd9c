/*
 * Shows two RejectContractFragment pages, one for tenants and one for owners, in a ViewPager
 * linked to the title tab layout, with a search icon added to the title bar. The fragment list and
 * the tenant and owner fields are kept pointing at the instances the pager actually shows. A page
 * reloads when it becomes selected with an empty list. It also reloads when a result with code 100
 * returns or when a search is submitted. The search text is stored on whichever page is current at
 * submit time.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.popup.SearchPopupWindow;
import com.ralnedor.pms.ui.fragment.RejectContractFragment;

import java.util.ArrayList;
import java.util.List;

public class RejectContractActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    /**
     * Index matches pager position, 0 for tenant and 1 for owner; the adapter overwrites entries
     * in instantiateItem.
     */
    private List<RejectContractFragment> fragments = new ArrayList<RejectContractFragment>();
    private int currentPage = 0;//作为viewpager的选中
    private RejectContractFragment tenantFragment, ownerFragment;
    private ImageView searchButton;

    /**
     * Tab labels by position, two entries to match the two pages.
     */
    private int[] tabTitles={R.string.Tenant,R.string.Owner};

    /**
     * Uses viewPager assigned in initView, so that hook must run before this one.
     */
    @Override
    protected void initData() {
        tenantFragment = new RejectContractFragment();
        ownerFragment = new RejectContractFragment();
        tenantFragment.setUserType(getString(R.string.TENANT));
        ownerFragment.setUserType(getString(R.string.OWNER));

        fragments.add(tenantFragment);
        fragments.add(ownerFragment);

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter.instantiateItem returns a fragment the FragmentManager
                // already holds when there is one, such as after the activity is recreated,
                // instead of the one from getItem. Storing it back keeps the list and fields on
                // the displayed instance that refreshCurrent, the search and loadFragmentIfEmpty
                // act on.
                RejectContractFragment fragment = (RejectContractFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                if (position == 0) {
                    tenantFragment = fragment;
                } else if (position == 1) {
                    ownerFragment = fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so a page keeps its list while the other is shown
        // and the empty check in loadFragmentIfEmpty skips reloading it.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager has created the tabs, indexing tabTitles by tab
        // position.
        for (int i=0;i<tabLayout.getTabCount();i++)
        {
            tabLayout.getTabAt(i).setText(tabTitles[i]);

        }
        viewPager.setCurrentItem(currentPage);

        //有些是第一进来就需要刷新
        if(currentPage==0){
            // currentPage is still 0 here unless a page selection has already updated it, so the
            // tenant page normally gets the start-up refresh flag.
            tenantFragment.setRefreshOnStart(true);
        }else if(currentPage==1){
            ownerFragment.setRefreshOnStart(true);
        }
    }

    public void refreshCurrent() {
        // Uses the pager's live position rather than currentPage.
        fragments.get(viewPager.getCurrentItem()).autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code other than -1 qualifies; the page refreshes only for result code 100
        // with a non-null Intent. super.onActivityResult is not called.
        if (requestCode != -1) {
            if (data != null && resultCode == 100) {
                refreshCurrent();
            }
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            loadFragmentIfEmpty(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    // 页面触发刷新, 列表为空时才刷新
    private void loadFragmentIfEmpty(int position) {
        // currentPage follows the selection; a page reloads only when its list is empty, so
        // returning to a loaded tab keeps its data.
        currentPage = position;
        if (position == 0) {
            if (tenantFragment.getCurrentList().size() < 1) {
                tenantFragment.autoRefresh();
            }
        } else if (position == 1) {
            if (ownerFragment.getCurrentList().size() < 1) {
                ownerFragment.autoRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 关闭当前页面
     */
    private void exit() {
        finish();
    }

    @Override
    protected void initOnClickListener() {
        // searchButton is created in onViewInitialized, which must run before this hook.
        searchButton.setOnClickListener(new SearchClickListener());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleStyle(3);//标题模式
        View contentView = View.inflate(this, R.layout.layout_viewpager, null);
        addViewToParentLayout(contentView);
        viewPager = (ViewPager)findViewById(R.id.vp_lvp_viewpager);
    }

    public class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            SearchPopupWindow searchPopupWindow = new SearchPopupWindow(RejectContractActivity.this);
            RejectContractFragment   fragment=fragments.get(viewPager.getCurrentItem());
            // The popup opens with the current page's stored search text.
            searchPopupWindow.setInitialText(fragment.getLikeName());
            searchPopupWindow.setHint("请输入租客姓名、电话、地址、台账号、房号!");
            searchPopupWindow.setListener(new PairDismissListener() {

                @Override
                public void onInputSubmitted(String likeName, String likeDesc) {
                    // The page is looked up again at submit time, so if the tab changed while the
                    // popup was open, the newly shown page gets the text; likeDesc is not used.
                    RejectContractFragment   fragment=fragments.get(viewPager.getCurrentItem());
                    fragment.setLikeName(likeName);
                    fragment.autoRefresh();
                }

                @Override
                public void onDismiss() {
                }
            });
            searchPopupWindow.show(findView(R.id.rl_ttl_background),findView(R.id.v_lvp_background));
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        exit();
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        LinearLayout titleParent=(LinearLayout)findViewById(R.id.ll_ttl_rParent);
        searchButton = new ImageView(context);
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        searchButton.setLayoutParams(lp);
        // The params are read back and both width and height set to px_90, replacing the
        // WRAP_CONTENT and MATCH_PARENT values set just before.
        lp=searchButton.getLayoutParams();
        lp.width=lp.height=getDimensionPx(R.dimen.px_90);
        searchButton.setLayoutParams(lp);
        int paddingSize=getDimensionPx(R.dimen.px_26);
        // Padding is uneven: px_22 on the left, px_30 on the right, px_26 top and bottom.
        searchButton.setPadding(getDimensionPx(R.dimen.px_22),paddingSize,getDimensionPx(R.dimen.px_30),paddingSize);
        searchButton.setImageResource(R.drawable.search_white);
        // The icon is appended to the title bar container ll_ttl_rParent.
        titleParent.addView(searchButton);
    }
}
