/*
 * Hosts a tenant-contract page and an owner-contract page in a ViewPager with an XTabLayout, under
 * a title bar whose back button is hidden inside MainActivity and whose search icon is added at
 * runtime. The search icon opens a SearchPopupWindow prefilled from the visible page; on submit it
 * hands the keyword to that page's fragment and asks it to apply its filter. The page fields are
 * first set in initData and then replaced by whatever instance the pager actually attaches.
 * initData uses the viewPager and tabLayout found in initViews, and an Intent extra MOVE of "1"
 * opens the owner page first.
 */
package com.ralnedor.pms.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.ui.activity.MainActivity;
import com.ralnedor.pms.popup.SearchPopupWindow;

public class MyContractFragment extends BaseFragment2 implements View.OnClickListener {
    private ContractFilterFragment tenantFragment;
    private ContractOwnerFragment ownerFragment;

    private ViewPager viewPager;
    protected XTabLayout tabLayout;
    private Integer[] tabTitles = { R.string.tenant_contract ,R.string.owner_contract};

    private ImageView searchButton;
    protected ImageView backButton;

    private void finishActivity() {
        getActivity().finish();
    }

    /**
     * Builds a 90px square icon for the right side of the title bar. The first icon is appended
     * with 30px right padding, and later ones are inserted at index 0 with 10px left padding, so
     * each new icon sits to the left of the earlier ones.
     */
    private ImageView addRightIcon(int resId) {
        LinearLayout toolbar = findLinearLayout(R.id.ll_ttl_rParent);
        ImageView icon = new ImageView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = params.height = getDimensionPx(R.dimen.px_90);
        icon.setLayoutParams(params);
        icon.setImageResource(resId);

        int padding27 = getDimensionPx(R.dimen.px_27);
        if (toolbar.getChildCount() == 0) {
            toolbar.addView(icon);
            icon.setPadding(0, padding27, getDimensionPx(R.dimen.px_30), padding27);
        }
        else {
            toolbar.addView(icon, 0);
            icon.setPadding(getDimensionPx(R.dimen.px_10), padding27, 0, padding27);
        }

        return icon;
    }

    /**
     * Reads the current page on click and again on submit, so if the page changes while the popup
     * is open, the keyword goes to the page shown at submit.
     */
    public class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SearchPopupWindow searchPopup = new SearchPopupWindow(getActivity());

            // Page 0 is the tenant page; any other index is the owner page.
            if (viewPager.getCurrentItem() == 0) {
                searchPopup.setInitialText(tenantFragment.getTenantFilter());
            }
            else {
                searchPopup.setInitialText(ownerFragment.getContractState());
            }

            searchPopup.setHint("请输入房源地址、编号、房号!");
            searchPopup.setListener(new PairDismissListener() {
                @Override
                public void onInputSubmitted(String keyword, String selectedField) {
                    if (viewPager.getCurrentItem() == 0)  {
                        tenantFragment.setTenantFilter(keyword);
                        tenantFragment.applyFilter();

                    }
                    else {
                        ownerFragment.setContractState(keyword);
                        ownerFragment.applyFilter();
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
            searchPopup.show(findView(R.id.rl_ttl_background), findView(R.id.v_lvp_background));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_contract;
    }

    @Override
    protected void initViews() {
        backButton = findImageView(R.id.iv_ttl_back);

        findRelativeLayout(R.id.rl_ttl_background);

        tabLayout = (XTabLayout) findView(R.id.tl_ttl_tabLayout);
        viewPager = findViewPager(R.id.vp_fs_viewpager);

        // 状态栏占位视图高度与状态栏一致
        if (AppConfig.translucentStatusEnabled) {
            View view = findView(R.id.v_ttl_status_bar);
            view.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams param = view.getLayoutParams();
            param.height = AppConfig.statusBarHeight;
            view.setLayoutParams(param);
        }

        // The search icon is the first added, so it takes the outermost slot with right padding.
        searchButton = addRightIcon(R.drawable.search_white);
        searchButton.setOnClickListener(new SearchClickListener());

        // Inside MainActivity the back button is invisible, still takes its space and gets no
        // listener; elsewhere it finishes the host activity through onClick.
        if (getActivity() instanceof MainActivity) {
            backButton.setVisibility(View.INVISIBLE);
        }
        else {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onFirstVisible() {}

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        tenantFragment = new ContractFilterFragment();
        ownerFragment = new ContractOwnerFragment();

        // instantiateItem records the instance each page actually uses, so the fields used by
        // search always point at the pages being shown.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment item = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    tenantFragment = (ContractFilterFragment) item;
                }
                else {
                    ownerFragment = (ContractOwnerFragment) item;
                }
                return item;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment item = null;
                // Returns the instances created above; getCount limits the pager to these two
                // positions.
                if (position == 0) {
                    item = tenantFragment;
                }
                else {
                    item = ownerFragment;
                }

                return item;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };

        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown and search can reach either one.
        viewPager.setOffscreenPageLimit(2);

        // A height of zero hides the selected-tab indicator.
        tabLayout.setSelectedTabIndicatorHeight(0);

        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(viewPager);

        // Titles are set after setupWithViewPager has created the tabs; tabTitles needs at least
        // as many entries as getCount returns.
        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        // Only MOVE equal to "1" selects the owner page; null or any other value stays on page 0.
        String move = getActivity().getIntent().getStringExtra("MOVE");
        int page = 0;
        if (move != null) {
            if (move.equals("1")) {
                page = 1;
            }
        }
        viewPager.setCurrentItem(page);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is registered with this listener, and only outside MainActivity.
        if (id == R.id.iv_ttl_back) {
            finishActivity();
        }
    }
}
