/*
 * An Android screen that pages between four income and expenditure lists, for all, tenant, owner
 * and housing records. Each list is an IncomeListFragment2 that is given its own identity type.
 * initView finds the tab layout and pager and sets the static instance, and initData builds the
 * fragments and adapter on those views, so initView must run first. Intent extras supply the ids
 * and the address. The add menu passes them on to the matching add screen, or shows a toast when
 * an id is empty. Paging to a tab loads its list only when it is empty, while refreshFragment
 * always reloads.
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

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.ui.fragment.IncomeListFragment2;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class IncomeAndExpenditureActivity extends BaseActivity {
    /**
     * The list order sets the pager positions: 0 all, 1 tenant, 2 owner, 3 housing. These must
     * line up with tabTitles and with the position checks in this class.
     */
    private List<IncomeListFragment2> fragments = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Only selectPage writes this field, so it stays 0 until the user changes page.
     */
    private int currentPage = 0;
    /**
     * Entry i titles tab i. The loop in initData indexes this array by the tab count, so more tabs
     * than entries would throw ArrayIndexOutOfBoundsException.
     */
    private int[] tabTitles = new int[]{R.string.quan_bu, R.string.tenant_1, R.string.owner, R.string.housing_resources};
    private ImageView addHouseIcon;
    private String houseId;
    private String parentHouseId;
    private String tenantContractId;
    private String ownerContractNo;
    /**
     * Public and static, so other classes can reach the running screen. It is assigned in initView
     * and cleared in finish.
     */
    public static IncomeAndExpenditureActivity instance;
    private String address;

    /**
     * These fields give selectPage, refreshFragment and initData direct access to each tab.
     * instantiateItem overwrites them with the fragments the pager actually attached.
     */
    private IncomeListFragment2 allFragment, tenantFragment, ownerFragment, housingFragment;
    private View.OnClickListener addMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAddMenu();
        }
    };

    private void closeActivity() {
        finish();
    }

    /**
     * Runs from onPageSelected. For example, moving to page 2 while the owner list already holds
     * rows records the page and loads nothing. Null fragments and positions outside 0 to 3 are
     * skipped.
     */
    private void selectPage(int num) {
        currentPage = num;
        // Load the page's data only when it has not been loaded yet
        if (num == 0) {
            if (allFragment != null && allFragment.getItemList().size() < 1) {
                allFragment.autoRefresh();
            }
        } else if (num == 1) {
            if (tenantFragment != null && tenantFragment.getItemList().size() < 1) {
                tenantFragment.autoRefresh();
            }
        } else if (num == 2) {
            if (ownerFragment != null && ownerFragment.getItemList().size() < 1) {
                ownerFragment.autoRefresh();
            }
        } else if (num == 3) {
            if (housingFragment != null && housingFragment.getItemList().size() < 1) {
                housingFragment.autoRefresh();
            }
        }
    }

    @Override
    public void finish()
    {
        // Clears the static handle so it does not point at a finished activity. initView sets it
        // again.
        instance = null;
        super.finish();
    }

    /**
     * This reads the pager's live position rather than the currentPage field.
     */
    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }


    /**
     * Returns "" instead of null when the extra was missing or empty, so callers can test it with
     * isNotEmpty.
     */
    public String getOwnerContractNo() {
        if (StringUtil.isNotEmpty(ownerContractNo)) {
            return ownerContractNo;
        } else {
            return "";
        }
    }



    /**
     * A new sheet is built on every call with three items. Each item checks its id through a
     * getter before starting the add screen. The bundle keys ChengZuId, HetongNo and houseId are
     * the same keys initData reads from the incoming intent.
     */
    public void showAddMenu() {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        actionSheet.addSheetItem("租客", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) {
                // The getter returns the field itself whenever it is non-empty, so the value sent
                // in the bundle is the one that was checked.
                if (StringUtil.isNotEmpty(getTenantContractId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("address", address);
                    bundle.putString("ChengZuId", tenantContractId);
                    startActivity(new Intent(context, AddTenantIncomeAndExpenditureActivity.class).putExtras(bundle));
                } else {
                    showToast("没有租客合同，无法添加租客收支");
                }
            }
        });
        actionSheet.addSheetItem("业主", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (StringUtil.isNotEmpty(getOwnerContractNo())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("address", address);
                    bundle.putString("HetongNo", ownerContractNo);
                    startActivity(new Intent(context, AddOwnerIncomeAndExpenditureActivity.class).putExtras(bundle));
                } else {
                    showToast("没有业主合同，无法添加业主收支");
                }
            }
        });
        actionSheet.addSheetItem("房源", ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (StringUtil.isNotEmpty(getHouseId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("address", address);
                    LogUtil.i("xxxxxx房源地址",address);
                    bundle.putString("houseId", houseId);
                    startActivity(new Intent(context, AddHousingIncomeAndExpenditureActivity.class).putExtras(bundle));
                } else {
                    showToast("不可添加房源收支!");
                }
            }
        });

        actionSheet.show();
    }

    /**
     * Scrolls with animation. The page change then reaches selectPage through the listener added
     * in initData.
     */
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page, true);
    }


    @Override
    public void onClick(View v) {
        // Only the back button id is handled, and any other view routed here is ignored.
        if (v.getId() == R.id.iv_tfour_back) {
            closeActivity();
        }
    }

    /**
     * Unlike selectPage, this reloads even when rows exist. Positions outside 0 to 3 do nothing.
     * The fragments are created in initData, so that must have run first.
     */
    public void refreshFragment(int position) {
        if (position == 0) {
            allFragment.autoRefresh();
        } else if (position == 1) {
            tenantFragment.autoRefresh();
        } else if (position == 2) {
            ownerFragment.autoRefresh();
        } else if (position == 3) {
            housingFragment.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        try {

            // If reading the intent throws, the exception is swallowed and the fields stay null.
            // The getters then return "", which disables the matching add actions.
            Intent intent = getIntent();
            houseId = intent.getStringExtra("houseId");
            parentHouseId = intent.getStringExtra("parentHouseId");
            tenantContractId = intent.getStringExtra("ChengZuId");
            ownerContractNo = intent.getStringExtra("HetongNo");
            address = intent.getStringExtra("address");
        } catch (Exception e) {

        }

        allFragment = new IncomeListFragment2();
        tenantFragment = new IncomeListFragment2();
        ownerFragment = new IncomeListFragment2();
        housingFragment = new IncomeListFragment2();
        // This sets each tab's filter: "" for all, "2" for tenant, "1" for owner and "3" for
        // housing.
        allFragment.setIdentityType("");
        tenantFragment.setIdentityType("2");
        ownerFragment.setIdentityType("1");
        housingFragment.setIdentityType("3");

        // Clearing first stops a second run of initData from adding duplicate pages.
        fragments.clear();
        fragments.add(allFragment);
        fragments.add(tenantFragment);
        fragments.add(ownerFragment);
        fragments.add(housingFragment);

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
                // When saved state is restored, FragmentPagerAdapter can return a fragment already
                // held by the FragmentManager instead of the one from getItem. Reassigning here
                // keeps the fields pointing at the attached fragments.
                IncomeListFragment2 fragment = (IncomeListFragment2) super.instantiateItem(container, position);
                if (position == 0) {
                    allFragment = fragment;
                } else if (position == 1) {
                    tenantFragment = fragment;
                } else if (position == 2) {
                    ownerFragment = fragment;
                } else if (position == 3) {
                    housingFragment = fragment;
                }
                return fragment;
            }
        };

        viewPager.setAdapter(fragmentPagerAdapter);
        // With four pages, this limit keeps every page alive, so loaded lists survive tab
        // switches.
        viewPager.setOffscreenPageLimit(4);

        tabLayout.setxTabDisplayNum(4);
        // setupWithViewPager creates one tab per adapter page, and the loop below then replaces
        // each tab's text with its string resource.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        // The pager does not call onPageSelected for its first page, so that page is marked
        // visible here by hand.
        if (currentPage == 0) {
            allFragment.onVisibilityChanged(true);
        } else if (currentPage == 1) {
            tenantFragment.onVisibilityChanged(true);
        } else if (currentPage == 2) {
            ownerFragment.onVisibilityChanged(true);
        } else if (currentPage == 3) {
            housingFragment.onVisibilityChanged(true);
        }
        // Only onPageSelected has a body, which routes every page change to selectPage.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initOnClickListener() {
        // backButton goes to this activity's onClick, while the add icon has its own listener.
        backButton.setOnClickListener(this);
        addHouseIcon.setOnClickListener(addMenuClickListener);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("收支");
    }


    public String getTenantContractId() {
        if (StringUtil.isNotEmpty(tenantContractId)) {
            return tenantContractId;
        } else {
            return "";
        }
    }


    public String getHouseId() {
        if (StringUtil.isNotEmpty(houseId)) {
            return houseId;
        } else {
            return "";
        }
    }

    /**
     * This class never reads parentHouseId itself and exposes it only through this getter, with ""
     * in place of null or empty.
     */
    public String getParentHouseId() {
        if (StringUtil.isNotEmpty(parentHouseId)) {
            return parentHouseId;
        } else {
            return "";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        // The tab and pager layout must be inflated and added before the two findViewById calls
        // below can find their views.
        addViewToParentLayout(View.inflate(this, R.layout.layout_green_tab_and_viewpager, null));
        tabLayout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
        // This title icon opens showAddMenu once initOnClickListener attaches its listener.
        addHouseIcon = addTitleIcon(R.drawable.add_house_down);
    }

    /**
     * Every key passed to this handler closes the screen, whatever its keyCode.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closeActivity();
    }

}
