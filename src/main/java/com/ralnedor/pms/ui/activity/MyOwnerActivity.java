/*
 * Shows the owner list as two tabbed pages in a ViewPager, each a SoonExpireFragment given its own
 * status type. initView inflates the tab and pager layout, and initData builds the fragments, the
 * adapter and the tab titles, then shows the page at currentIndex. The search icon opens a popup
 * filled with the current page's search text; on submit it stores the new text in that page and
 * refreshes it. Selecting a page updates currentIndex after a delay and loads that page only when
 * its getPactCount is below 1.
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
import com.ralnedor.pms.ui.fragment.SoonExpireFragment;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.popup.SearchPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的业主页面, 一共两页
 * 全部业主
 * 租满到期业主
 */
public class MyOwnerActivity extends BaseActivity {

    private XTabLayout pagerTabLayout;
    /**
     * Pages in tab order. instantiateItem replaces entries with the fragments the pager actually
     * attaches, and both the search code and the page-change code read from this list by
     * currentIndex.
     */
    private List<SoonExpireFragment> ownerFragments = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Index of the page that search and refresh act on. It is set inside the delayed task of
     * refreshOwnerPage, not at the moment the page is swiped.
     */
    private int currentIndex = 0;
    private ImageView searchButton;
    private SoonExpireFragment allOwnersFragment;
    private SoonExpireFragment expireOwnersFragment;

    /**
     * Set click listeners for the back and search buttons.
     */
    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("我的业主");
        // searchButton is looked up here. initOnClickListener sets its click listener, so this method
        // must run before initOnClickListener.
        searchButton = findViewById(R.id.iv_tfour_pad11);
        ViewGroup.LayoutParams layoutParams = searchButton.getLayoutParams();
        // The icon is made a square of px_90 and padded so the image sits inside that square.
        layoutParams.width = layoutParams.height = getDimensionPx(R.dimen.px_90);
        searchButton.setLayoutParams(layoutParams);
        int paddingVertical = getDimensionPx(R.dimen.px_26);
        searchButton.setPadding(getDimensionPx(R.dimen.px_22), paddingVertical, getDimensionPx(R.dimen.px_30), paddingVertical);
        searchButton.setImageResource(R.drawable.search_white);
    }

    /**
     * Handle click events on buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closePage();
                break;
            case R.id.iv_tfour_pad11:
                final SearchPopupWindow searchPopupWindow = new SearchPopupWindow(
                        MyOwnerActivity.this);
                // The popup starts with the current page's stored search text, so a repeated
                // search begins from the last input.
                SoonExpireFragment ownerFragment = ownerFragments
                        .get(currentIndex);
                String likeName = ownerFragment
                        .getLikeName();
                searchPopupWindow.setInitialText(likeName);
                searchPopupWindow
                        .setHint("请输入房源地址、编号、房号!");
                searchPopupWindow.setListener(new PairDismissListener() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onInputSubmitted(String inputText, String selectedField) {
                        // The page is looked up again at submit time, since currentIndex or the
                        // attached fragment may have changed while the popup was open.
                        SoonExpireFragment ownerFragment = ownerFragments.get(currentIndex);
                        ownerFragment.setLikeName(inputText);
                        ownerFragment.autoRefresh();
                    }
                });

                searchPopupWindow.show(findView(R.id.rl_tfour_background), findView(R.id.v_ctl_background));
                break;
        }
    }

    /**
     * Close the current page and return to the previous page.
     */
    private void closePage() {
        finish();
    }

    /**
     * Initialize the root layout.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.layout_green_tab_and_viewpager,
                null));
        pagerTabLayout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
    }

    /**
     * Tab titles by tab position. The loop in initData indexes this array by tab index, so it
     * needs one entry per page.
     */
    private int[] tabTitles = {R.string.all, R.string.expire};

    /**
     * Set up the owner fragments, the pager and the tabs.
     */
    @Override
    protected void initData() {

        allOwnersFragment = new SoonExpireFragment();
        expireOwnersFragment = new SoonExpireFragment();
        // The two pages differ only in the status type they are given: "9" for the first tab and
        // "4" for the second.
        allOwnersFragment.setStatusType("9");
        expireOwnersFragment.setStatusType("4");

        ownerFragments.add(allOwnersFragment);
        ownerFragments.add(expireOwnersFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(
                getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return ownerFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return ownerFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem returns the fragment the FragmentManager already holds
                // when there is one, for example after the activity is recreated. Storing it keeps
                // ownerFragments pointing at the attached pages instead of the newly built ones.
                SoonExpireFragment fragment = (SoonExpireFragment) super.instantiateItem(container, position);
                ownerFragments.set(position, fragment);
                return fragment;
            }
        };

        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not destroy them or their
        // loaded data.
        viewPager.setOffscreenPageLimit(2);
        int displayNum = 2;
        pagerTabLayout.setxTabDisplayNum(displayNum);
        pagerTabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < pagerTabLayout.getTabCount(); i++) {
            pagerTabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                refreshOwnerPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the page at currentIndex is marked visible at start; with currentIndex still 0 this
        // is the first page.
        if (currentIndex == 0) {
            allOwnersFragment.setUserVisible(true);
        } else if (currentIndex == 1) {
            expireOwnersFragment.setUserVisible(true);
        }

        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Remember the selected page and load its data if it has none yet.
     */
    private void refreshOwnerPage(final int position) {
        // The work runs after a delay of 400, and the isFinishing check drops it if the screen has
        // closed in the meantime.
        MainTaskExecutor.scheduleTaskOnUiThread(400, new Runnable() {
            @Override
            public void run() {

                if (MyOwnerActivity.this.isFinishing())
                    return;
                currentIndex = position;
                SoonExpireFragment ownerFragment = ownerFragments.get(position);
                int pactCount = ownerFragment.getPactCount();
                // Only a page whose count is below 1 is refreshed, so going back to a page that
                // already has data does not reload it.
                if (pactCount < 1) {
                    ownerFragment.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closePage();
    }
}
