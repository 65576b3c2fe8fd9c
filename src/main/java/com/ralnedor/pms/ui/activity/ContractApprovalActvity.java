/*
 * Shows contract approvals as two pages, pending and approved, each a ContractListFragment in a
 * ViewPager, with five status tabs above them and a search panel that slides down over a dimming
 * mask. The status tabs set statusFilter and the search box sets keyword. reloadCurrentList pushes
 * both values into whichever fragment the pager shows, then refreshes it. A role icon in the title
 * bar flips userType between tenant and owner and rebuilds both fragments' adapters. initData and
 * initOnClickListener both use views created in initView and onViewInitialized, so those two must
 * run first.
 */
package com.ralnedor.pms.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.ui.fragment.ContractListFragment;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批
 */
public class ContractApprovalActvity extends BaseActivity {
    /**
     * pendingTab and approvedTab are the title-bar tabs that switch pager pages; tabOne to tabFive
     * are the five status tabs, which selectStatusTab maps to indexes 0 to 4.
     */
    private TextView pendingTab, approvedTab, tabOne, tabTwo, tabThree, tabFour, tabFive;
    private LinearLayout indicatorLayout, searchPanel;               //滑动指示器 搜索栏
    private ImageView searchButton, searchIcon, clearSearchButton;  //搜索按钮 搜索图标 清除搜索文字内容
    private ViewPager viewPager;                                    //ViewPager

    private View searchMaskView;                                    //蒙版
    private ImageView roleToggleIcon;                               //房东房客切换按钮
    /**
     * Read from the intent extra "type" in initData; the role toggle only acts when the value is
     * exactly "tenant" or "owner", so a null or other value leaves it inert.
     */
    private String userType = "";                                   //区分房东房客  tenant为租客 owner为房东

    /**
     * One fifth of the screen width, set in initData; the indicator's x offset is a status index
     * times this width.
     */
    private int pageWidth = 0;                                      //状态Tab宽度
    /**
     * Set by loadTabContent on every page change: 0 for the pending page, 1 for the approved page.
     */
    private int currentTabIndex = 0;                                //当前审批Tab位置
    /**
     * Also the start point of the next indicator animation, so it must hold the index the
     * indicator currently sits at.
     */
    private int currentPageIndex = 0;                               //当前状态Tab位置

    private FragmentPagerAdapter pagerAdapter;                      //Frgamentpager适配器
    private List<ContractListFragment> fragments = new ArrayList<>(); //Fragment集合
    private List<TextView> tabViews = new ArrayList<>();              //状态Tab集合

    /**
     * Becomes true as soon as the panel opens, but becomes false only 350 ms after a close starts,
     * when the delayed task in endAlphaAnim runs.
     */
    private boolean searchPanelVisible = false;                     //搜索布局是否显示
    /**
     * Sent to the current fragment as its like-name filter on every reload; the TextWatcher
     * updates it on each edit, so typed text that was never submitted still filters a later
     * reload.
     */
    private String keyword = "";                                    //搜索内容
    /**
     * Empty for the first status tab, otherwise "1" to "4"; sent to the fragment as its audit type
     * on reload.
     */
    private String statusFilter = "";                       //状态过滤标识

    /**
     * Each page keeps its own status-tab index: switching pages saves the index of the page being
     * left and restores the index saved for the target page.
     */
    private int savedPageForTabOne = 0;                             //切换到待审批时界面位置
    private int savedPageForTabTwo = 0;                             //切换到已审批时界面位置
    private TextView selectedStatusTab;                                //被选中的状态Tab
    private EditText searchEditText;
    /**
     * Both fields are replaced in the adapter's instantiateItem with the instances the
     * FragmentManager actually shows, so calls reach the visible lists.
     */
    private ContractListFragment pendingFragment;                   //待审批
    private ContractListFragment approvedFragment;                  //已审批

    /**
     * 高亮显示当前选中的状态Tab  其余恢复为原色
     */
    private void highlightStatusTab(TextView selected) {
        // Skipped while nothing has been highlighted; initData presets tabOne, so tabOne is
        // recoloured on the first change.
        if (selectedStatusTab != null) {
            selectedStatusTab.setTextColor(ColorUtil.getColor(R.color.green_9fe4ae));
        }
        selected.setTextColor(ColorUtil.getColor(R.color.white));
        selectedStatusTab = selected;
    }

    /**
     * Highlights one status tab, sets the matching filter, slides the indicator, then reloads the
     * current list after 400 ms. Example: index 2 highlights tabThree and sets statusFilter to
     * "2". An index outside 0 to 4 leaves the highlight and filter unchanged, but the indicator
     * still moves and the list still reloads.
     */
    private void selectStatusTab(int index) {
        switch (index) {
            default:
                break;
            case 0:
                highlightStatusTab(tabOne);
                statusFilter = "";
                break;
            case 1:
                highlightStatusTab(tabTwo);
                statusFilter = "1";
                break;
            case 2:
                highlightStatusTab(tabThree);
                statusFilter = "2";
                break;
            case 3:
                highlightStatusTab(tabFour);
                statusFilter = "3";
                break;
            case 4:
                highlightStatusTab(tabFive);
                statusFilter = "4";
                break;
        }
        // Must run before currentPageIndex is overwritten, because the animation starts from the
        // old index.
        animateIndicator(index);
        currentPageIndex = index;
        //延迟刷新列表
        MainTaskExecutor.scheduleTaskOnUiThread(400, new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                reloadCurrentList();
            }
        });
    }

    /**
     * Runs from onPageSelected. It records the page, highlights its title tab and refreshes that
     * page's fragment only when its list is still empty, so a page that already has data keeps it.
     */
    private void loadTabContent(int page) {
        currentTabIndex = page;
        if (page == 0) {
            highlightApprovalTab(pendingTab);
            if (pendingFragment.getCurrentList().size() < 1)
                pendingFragment.startRefresh();
        } else if (page == 1) {
            highlightApprovalTab(approvedTab);
            // Unlike the pending branch, a null list here skips the refresh.
            if (approvedFragment.getCurrentList() != null && approvedFragment.getCurrentList().size() < 1)
                approvedFragment.startRefresh();
        }
    }

    /**
     * Example: with pageWidth 216, moving from index 1 to 3 animates translationX from 216 to 648
     * over 400 ms.
     */
    private void animateIndicator(int position) {
        ObjectAnimator.ofFloat(indicatorLayout, "translationX", currentPageIndex * pageWidth, position * pageWidth)
                .setDuration(400l).start();
        currentPageIndex = position;
    }

    /**
     * Hides the keyboard, slides the panel up by the full screen height and fades the mask out;
     * all three run at once.
     */
    public void closeTranslatAnim(View v) {
        Utils.closeInPut(this, searchEditText);
        ObjectAnimator.ofFloat(v, "translationY", 0, -AppConfig.screenHeight).setDuration(350).start();
        endAlphaAnim(searchMaskView);
    }

    public void endAlphaAnim(View v) {
        ObjectAnimator.ofFloat(v, "alpha", 0.5f, 0).setDuration(350).start();
        // The delay equals the fade length, so the mask is removed and the flag cleared only after
        // the fade has finished.
        MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;

                searchMaskView.setVisibility(View.GONE);
                searchPanelVisible = false;
            }
        });
    }

    /**
     * Refreshes page 0 or 1 without first pushing keyword or statusFilter into it; any other index
     * does nothing.
     */
    public void refreshFragment(int currentItem) {
        if (currentItem == 0) {
            pendingFragment.startRefresh();
        } else if (currentItem == 1) {
            approvedFragment.startRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code -1 or with no data intent are ignored; only result code 100
        // reloads the visible list with the current filters.
        if (requestCode == -1 || data == null)
            return;
        if (resultCode == 100)
            reloadCurrentList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lgs_search:
                searchContracts();
                break;
            case R.id.iv_lgs_shDelete:
                // Clearing the text also fires the TextWatcher, which resets keyword and reloads
                // if a search was active; the explicit reload below then runs as well.
                searchEditText.setText("");
                clearSearchButton.setVisibility(View.GONE);
                hideSearchPanel();
                reloadCurrentList();
                break;
            case R.id.tv_tmb_one:
                hideSearchPanel();
                // Saves the status index now shown as the approved page's choice and restores the
                // pending page's saved index. setCurrentItem fires onPageSelected, which may
                // refresh an empty list before the delayed reload from selectStatusTab runs.
                savedPageForTabTwo = currentPageIndex;
                viewPager.setCurrentItem(0);
                selectStatusTab(savedPageForTabOne);
                break;
            case R.id.tv_tmb_two:
                hideSearchPanel();
                // Mirror of the pending case, with the two saved slots swapped.
                savedPageForTabOne = currentPageIndex;
                viewPager.setCurrentItem(1);
                selectStatusTab(savedPageForTabTwo);
                break;
            case R.id.tv_pal_one:
                selectStatusTab(0);
                break;
            case R.id.tv_pal_two:
                selectStatusTab(1);
                break;
            case R.id.tv_pal_three:
                selectStatusTab(2);
                break;
            case R.id.tv_pal_four:
                selectStatusTab(3);
                break;
            case R.id.tv_pal_five:
                selectStatusTab(4);
                break;
            case R.id.iv_tmb_back:
                goBack();
                break;
            // Tapping the dimming mask closes the search panel.
            case R.id.v_pal_background:
                hideSearchPanel();
                break;
            default:
                break;
        }
    }

    /**
     * 高亮显示当前选中的Tab  其余恢复为原色
     */
    private void highlightApprovalTab(TextView selected) {
        // Any view other than the two title tabs leaves both colours unchanged.
        if (selected == pendingTab) {
            pendingTab.setTextColor(ColorUtil.getColor(R.color.white));
            approvedTab.setTextColor(ColorUtil.getColor(R.color.green_9fe4ae));
        } else if (selected == approvedTab) {
            pendingTab.setTextColor(ColorUtil.getColor(R.color.green_9fe4ae));
            approvedTab.setTextColor(ColorUtil.getColor(R.color.white));
        }
    }

    /**
     * Makes the mask visible before the slide starts, so it appears behind the panel and can take
     * the tap that closes it.
     */
    public void openTranslatAnim(View v) {
        searchMaskView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(v, "translationY", -AppConfig.screenHeight, 0).setDuration(350).start();
        startAlphaAnim(searchMaskView);
    }

    public void startAlphaAnim(View v) {
        v.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(v, "alpha", 0, 0.5f).setDuration(350).start();
        // Set immediately, unlike on the close path, so a second tap on the search button during
        // the opening slide closes the panel.
        searchPanelVisible = true;
    }

    private void goBack() {
        this.finish();
    }

    private void searchContracts() {
        try {
            // Blank input only shows a hint, so an empty keyword is never submitted here; clearing
            // a search goes through the clear button or the TextWatcher instead.
            keyword = searchEditText.getText().toString().trim();
            if (StringUtil.isNotEmpty(keyword)) {
                hideSearchPanel();
                reloadCurrentList();
            } else {
                showToast("请输入租客姓名、电话、地址、台账号、房号!");
            }
        } catch (Exception e) {
            showToast("搜索异常,请重新输入!");
        }
    }

    @Override
    protected void initOnClickListener() {
        // One button both opens and closes the panel, choosing by searchPanelVisible.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!searchPanelVisible) {
                    Utils.forEdit(ContractApprovalActvity.this, searchEditText);
                    openTranslatAnim(searchPanel);
                } else {
                    hideSearchPanel();
                }
            }
        });

        //房东房客切换监听
        roleToggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch sets the new role on both fragments, swaps the icon, rebuilds both
                // adapters and reloads only the page the pager shows.
                if ("tenant".equals(userType)) {
                    userType = "owner";
                    pendingFragment.setUserType(userType);//设置房东房客身份信息
                    approvedFragment.setUserType(userType);//设置房东房客身份信息
                    roleToggleIcon.setImageResource(R.drawable.f_owner);
                    //重新加载页面
                    pendingFragment.setupAdapter();
                    approvedFragment.setupAdapter();
                    reloadCurrentList();

                } else if ("owner".equals(userType)) {
                    userType = "tenant";
                    pendingFragment.setUserType(userType);//设置房东房客身份信息
                    approvedFragment.setUserType(userType);//设置房东房客身份信息
                    roleToggleIcon.setImageResource(R.drawable.f_tenant);
                    //重新加载页面
                    pendingFragment.setupAdapter();
                    approvedFragment.setupAdapter();
                    reloadCurrentList();
                }
                // Runs on every tap, even when userType is neither value and nothing else changes.
                hideSearchPanel();
            }
        });
        pendingTab.setOnClickListener(this);
        approvedTab.setOnClickListener(this);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        tabFour.setOnClickListener(this);
        tabFive.setOnClickListener(this);
        searchMaskView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        clearSearchButton.setOnClickListener(this);

        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        keyword = v.getText().toString().trim();
                        if (keyword.equals("")) {
                            showToast("请输入小区名、门牌号、房源编号!");
                        } else {
                            hideSearchPanel();
                            reloadCurrentList();
                        }
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                    return true;
                }
                return false;
            }
        });

        // A local copy of the field; the watcher below reads the field directly.
        EditText searchEditText = this.searchEditText;
        if (searchEditText.getText() != null) {
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-empty text shows the clear button and updates keyword without reloading.
                    // Emptying the box reloads only if a keyword was active, which returns the
                    // list to unfiltered.
                    if (ContractApprovalActvity.this.searchEditText.getText().toString().trim().length() > 0) {
                        clearSearchButton.setVisibility(View.VISIBLE);
                        keyword = ContractApprovalActvity.this.searchEditText.getText().toString().trim();
                    } else {
                        clearSearchButton.setVisibility(View.GONE);
                        if (StringUtil.isNotEmpty(keyword)) {
                            keyword = "";
                            reloadCurrentList();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(this.statusBar);
        pendingTab = (TextView) this.findViewById(R.id.tv_tmb_one);
        approvedTab = (TextView) this.findViewById(R.id.tv_tmb_two);
        pendingTab.setVisibility(View.VISIBLE);
        approvedTab.setVisibility(View.VISIBLE);
        pendingTab.setTextColor(ColorUtil.getColor(R.color.green_9fe4ae));
        approvedTab.setTextColor(ColorUtil.getColor(R.color.green_9fe4ae));
        pendingTab.setText("待审批");
        approvedTab.setText("已审批");
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.ll_tmb_rParent);
        // Both title-bar icons are squares of this size, with mirrored left and right padding.
        int height = this.getDimensionPx(R.dimen.px_90);
        searchButton = new ImageView(this.context);
        searchButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams searchParams = searchButton.getLayoutParams();
        searchParams.height = height;
        searchParams.width = height;
        searchButton.setLayoutParams(searchParams);
        roleToggleIcon = new ImageView(this.context);
        roleToggleIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams ownerParams = roleToggleIcon.getLayoutParams();
        ownerParams.height = height;
        ownerParams.width = height;
        roleToggleIcon.setLayoutParams(ownerParams);
        int padding_top_bottom = getDimensionPx(R.dimen.px_26);
        int padding_30 = getDimensionPx(R.dimen.px_30);
        int padding_22 = getDimensionPx(R.dimen.px_22);
        searchButton.setPadding(padding_22, padding_top_bottom, padding_30, padding_top_bottom);
        searchButton.setImageResource(R.drawable.search_white);
        roleToggleIcon.setPadding(padding_30, padding_top_bottom, padding_22, padding_top_bottom);
        // This is the default icon. initData replaces it according to the intent's type.
        roleToggleIcon.setImageResource(R.drawable.f_owner);
        linearLayout.addView(searchButton);
        // Index 0 puts the role toggle before any existing children of the title bar, while the
        // search button is appended last.
        linearLayout.addView(roleToggleIcon, 0);
    }

    /**
     * Does nothing when the panel is closed, so callers may call it without checking.
     */
    public void hideSearchPanel() {
        if (searchPanelVisible)
            this.closeTranslatAnim(searchPanel);
    }

    /**
     * Always targets the page the pager currently shows and pushes the same keyword and status
     * filter whichever page that is.
     */
    public void reloadCurrentList() {
        fragments.get(viewPager.getCurrentItem()).setLikeName(keyword);
        fragments.get(viewPager.getCurrentItem()).setAuditType(statusFilter);
        fragments.get(viewPager.getCurrentItem()).startRefresh();
    }

    public int getCurrentPageIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void initData() {
        // The panel stays VISIBLE but is parked one screen height above its place, so opening it
        // only needs the slide animation.
        searchPanel.setVisibility(View.VISIBLE);
        searchPanel.setTranslationY(-AppConfig.screenHeight);

        pendingFragment = new ContractListFragment();
        approvedFragment = new ContractListFragment();

        //获取房东/房客身份信息
        try {
            Intent intent = getIntent();
            // Any exception while reading the intent is swallowed, and the default owner icon from
            // onViewInitialized stays.
            userType = intent.getStringExtra("type");
            pendingFragment.setUserType(userType);//设置房东房客身份信息
            approvedFragment.setUserType(userType);//设置房东房客身份信息
            if("tenant".equals(userType)){

                roleToggleIcon.setImageResource(R.drawable.f_tenant);
            }else if("owner".equals(userType)){
                roleToggleIcon.setImageResource(R.drawable.f_owner);
            }
        } catch (Exception e) {

        }
        // Example: a screen 1080 px wide gives 216 px per status tab.
        pageWidth = AppConfig.screenWidth / 5;

        // The two pages differ only in this audit status: "0" for pending and "2" for approved.
        pendingFragment.setAuditStatus("0");//待审批
        approvedFragment.setAuditStatus("2");//已审批

        fragments.clear();
        fragments.add(0, pendingFragment);
        fragments.add(1, approvedFragment);
        tabViews.add(tabOne);
        tabViews.add(tabTwo);
        tabViews.add(tabThree);
        tabViews.add(tabFour);
        tabViews.add(tabFive);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // When the FragmentManager already holds a fragment for this position, such as
                // after recreation, super returns that instance instead of calling getItem, so the
                // list and both fields are pointed at it.
                ContractListFragment fragment = (ContractListFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                if (position == 0) {
                    pendingFragment = fragment;
                } else if (position == 1) {
                    approvedFragment = fragment;
                }
                return fragment;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 4 keeps both fragments alive.
        viewPager.setOffscreenPageLimit(4);
        // currentTabIndex is still 0 here unless it was set earlier, so normally the pending page
        // is highlighted and flagged with setAutoRefresh.
        if (currentTabIndex == 0) {
            pendingTab.setTextColor(Color.WHITE);
            pendingFragment.setAutoRefresh(true);
        } else if (currentTabIndex == 1) {
            approvedTab.setTextColor(Color.WHITE);
            approvedFragment.setAutoRefresh(true);
        }

        // Presets the highlighted status tab, so the first highlightStatusTab call recolours
        // tabOne.
        selectedStatusTab = tabOne;
        if (currentTabIndex != 0)
            indicatorLayout.setTranslationX(currentTabIndex * pageWidth);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ContractApprovalActvity.this.loadTabContent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitleStyle(2);

        View contentView = View.inflate(this, R.layout.activity_contract_approval, null);
        this.addViewToParentLayout(contentView);
        tabOne = (TextView) this.findViewById(R.id.tv_pal_one);
        tabTwo = (TextView) this.findViewById(R.id.tv_pal_two);
        tabThree = (TextView) this.findViewById(R.id.tv_pal_three);
        tabFour = (TextView) this.findViewById(R.id.tv_pal_four);
        tabFive = (TextView) this.findViewById(R.id.tv_pal_five);
        indicatorLayout = (LinearLayout) this.findViewById(R.id.ll_pal_view);
        viewPager = (ViewPager) this.findViewById(R.id.vp_pal_viewPager);
        searchPanel = (LinearLayout) contentView.findViewById(R.id.ll_lgs_search);
        searchIcon = (ImageView) contentView.findViewById(R.id.iv_lgs_search);
        searchEditText = (EditText) contentView.findViewById(R.id.et_lgs_search);
        clearSearchButton = (ImageView) contentView.findViewById(R.id.iv_lgs_shDelete);
        // The search panel, its controls and the mask are looked up in the inflated content view;
        // the tabs and the pager are looked up through the activity.
        searchMaskView = contentView.findViewById(R.id.v_pal_background);
    }

    @Override
    protected void handleKeyDown(int keycode, KeyEvent event) {
        // The key first closes an open search panel; only when the panel is closed does it finish
        // the activity.
        if (searchPanelVisible) {
            hideSearchPanel();
        } else {
            goBack();
        }
    }
}
