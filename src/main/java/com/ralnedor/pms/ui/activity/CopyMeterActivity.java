/*
 * Hosts five meter-reading pages for one house in a ViewPager under an XTabLayout, in the order
 * water, electric, gas, center water and hot water, which matches tabTitles. initData reads
 * houseId, parentHouseId and address from the intent into one CopyMeterRequestData and gives it to
 * all five fragments. Each page loads its data the first time it is selected while empty. A result
 * code of 2013 from a child screen sets needRefresh and refreshes the visible page. On back,
 * closeWithRefresh uses needRefresh to decide whether to notify another open activity through its
 * static instance before finishing.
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

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.CopyMeterRequestData;
import com.ralnedor.pms.ui.fragment.CopyMeterFragment;
import com.ralnedor.pms.ui.fragment.CopyMeterFragment2;
import com.ralnedor.pms.ui.fragment.CopyMeterListFragment2;
import com.ralnedor.pms.ui.fragment.CopyMeterListFragment3;

import java.util.ArrayList;
import java.util.List;

public class CopyMeterActivity extends BaseActivity {
    private XTabLayout meterTabLayout;
    private ViewPager meterViewPager;
    private List<Fragment> fragments = new ArrayList<>();

    private CopyMeterFragment electricMeterFragment;//电表
    private CopyMeterFragment2 hotWaterMeterFragment;//热水表
    private CopyMeterListFragment2 gasMeterFragment;//煤气表
    private CopyMeterListFragment3 waterMeterFragment;//水表
    /**
     * Built from the same class as the gas page; the two are told apart by the setMeterKind call
     * in initData.
     */
    private CopyMeterListFragment2 centerWaterMeterFragment;

    private int currentPage = 0;
    /**
     * Set only by a 2013 activity result; decides whether closing notifies other screens.
     */
    private boolean needRefresh = false;
    private String houseId, parentHouseId, address;
    /**
     * Indexed by tab position, so its order must match the order in which initData adds the
     * fragments.
     */
    private int[] tabTitles = new int[]{R.string.water_meter, R.string.electric_meter, R.string.gas_meter, R.string.center_water_meter,
            R.string.hot_water_meter};
    /**
     * Set in initView and cleared in finish, so it is non-null only while this activity is open.
     */
    public static CopyMeterActivity instance;

    /**
     * Only the first reachable target is handled. If the house details screen is open, it reloads.
     * Otherwise, if the tenant contract details screen is open, it closes with a result, and then
     * either the electronic contract list re-shows its current tab or this activity returns result
     * 100. Otherwise, if the reserve list is open, the reserve details screen exits and the list
     * refreshes. Without needRefresh, the method just finishes.
     */
    private void closeWithRefresh() {
        if (needRefresh) {
            if (HousingDetailsActivity.instance != null) {
                HousingDetailsActivity.instance.loadHouseData();
            } else if (TenantContractDetailsActivity.instance != null) {
                TenantContractDetailsActivity.instance.closeWithResult();
                if (NoCompletedElectronicContractActivity.instance != null) {
                    NoCompletedElectronicContractActivity.instance.showTab(NoCompletedElectronicContractActivity.instance.getCurrentTab());
                } else {
                    setResult(100, new Intent().putExtra("Intent", "刷新"));
                }
            } else if (MyReserveActivity.instance != null) {
                ReserveDetailsActivity.currentInstance.exit();
                MyReserveActivity.instance.refreshList();
            }
        }
        finish();
    }

    /**
     * Loads a page only when it has no records yet, so a page that already has data keeps it. The
     * electric page checks getItemCount while the others check getRecordCount, and the load call
     * differs by fragment type.
     */
    private void loadFragmentForPage(int page) {
        currentPage = page;
        if (page == 0) {
            if (waterMeterFragment.getRecordCount() == 0)
                waterMeterFragment.refreshData();
        } else if (page == 1) {
            if (electricMeterFragment.getItemCount() == 0) {
                electricMeterFragment.refreshData();
            }
        } else if (page == 2) {
            if (gasMeterFragment.getRecordCount() == 0) {
                gasMeterFragment.refreshOrLoadMeter();
            }
        } else if (page == 3) {
            if (centerWaterMeterFragment.getRecordCount() == 0) {
                centerWaterMeterFragment.refreshOrLoadMeter();
            }
        } else if (page == 4) {
            if (hotWaterMeterFragment.getRecordCount() == 0) {
                hotWaterMeterFragment.refreshData();
            }
        }
    }

    @Override
    protected void initData() {
        // The same request object is handed to every fragment below.
        CopyMeterRequestData requestData = new CopyMeterRequestData();
        // If reading the intent throws, the fields read so far stay and the rest remain null.
        try {
            Intent intent = getIntent();
            houseId = intent.getStringExtra("houseId");
            parentHouseId = intent.getStringExtra("parentHouseId");
            address = intent.getStringExtra("address");
            requestData.setHouseId(houseId);
            requestData.setParentHouseId(parentHouseId);
            requestData.setAddress(address);
        } catch (Exception e) {
        }

        waterMeterFragment = new CopyMeterListFragment3();
        electricMeterFragment = new CopyMeterFragment();
        gasMeterFragment = new CopyMeterListFragment2();
        centerWaterMeterFragment = new CopyMeterListFragment2();
        // The kind "50" and its own icon are what set this page apart from the gas page built from
        // the same class.
        centerWaterMeterFragment.setMeterKind("50", R.drawable.c_water_meter);
        hotWaterMeterFragment = new CopyMeterFragment2();

        waterMeterFragment.setRequestData(requestData);
        electricMeterFragment.setRequestData(requestData);
        gasMeterFragment.setRequestData(requestData);
        centerWaterMeterFragment.setRequestData(requestData);
        hotWaterMeterFragment.setRequestData(requestData);

        fragments.clear();
        fragments.add(waterMeterFragment);
        fragments.add(electricMeterFragment);
        fragments.add(gasMeterFragment);
        fragments.add(centerWaterMeterFragment);
        fragments.add(hotWaterMeterFragment);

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
                // Points each typed field at the instance the FragmentManager returns, which after
                // recreation is the restored fragment rather than the one built above; the
                // fragments list itself is not changed.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    waterMeterFragment = (CopyMeterListFragment3) fragment;
                } else if (position == 1) {
                    electricMeterFragment = (CopyMeterFragment) fragment;
                } else if (position == 2) {
                    gasMeterFragment = (CopyMeterListFragment2) fragment;
                } else if (position == 3) {
                    centerWaterMeterFragment = (CopyMeterListFragment2) fragment;
                } else if (position == 4) {
                    hotWaterMeterFragment = (CopyMeterFragment2) fragment;
                }
                return fragment;
            }
        };
        meterViewPager.setAdapter(fragmentPagerAdapter);
        // With five pages, a limit of 5 keeps every fragment alive once it has been created.
        meterViewPager.setOffscreenPageLimit(5);
        meterTabLayout.setxTabDisplayNum(5);
        meterTabLayout.setTabMode(0);
        meterTabLayout.setupWithViewPager(meterViewPager);
        // setupWithViewPager creates one tab per fragment, and this loop relabels them from
        // tabTitles; more fragments than titles would overrun the array.
        for (int i = 0; i < meterTabLayout.getTabCount(); i++) {
            meterTabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        meterViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadFragmentForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // currentPage is still 0 here, so the water tab is selected.
        meterTabLayout.getTabAt(currentPage).select();
    }

    public void setNeedRefresh(boolean flag) {
        this.needRefresh = flag;
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("抄表");
    }

    public String getHouseId() {
        return this.houseId;
    }

    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

    public String getParentHouseId() {
        return this.parentHouseId;
    }

    public int getCurrentPageIndex() {
        return meterViewPager.getCurrentItem();
    }

    /**
     * Unlike loadFragmentForPage, refreshes whether or not the page already has records; indexes
     * outside 0 to 4 do nothing.
     */
    public void refreshPage(int page) {
        if (page == 0) {
            waterMeterFragment.refreshData();
        } else if (page == 1) {
            electricMeterFragment.refreshData();
        } else if (page == 2) {
            gasMeterFragment.refreshOrLoadMeter();
        } else if (page == 3) {
            centerWaterMeterFragment.refreshOrLoadMeter();
        } else if (page == 4) {
            hotWaterMeterFragment.refreshData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code is accepted; only result code 2013 counts.
        if (resultCode == 2013) {
            setNeedRefresh(true);
            refreshPage(getCurrentPageIndex());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tfour_back) {
            closeWithRefresh();
        }
    }

    /**
     * Clears the meter info shown on the given page and queries its binding again; each fragment
     * type uses its own method names, and indexes outside 0 to 4 do nothing.
     */
    public void reloadPageFragment(int page) {
        if (page == 0) {
            waterMeterFragment.clearMeterInfo();
            waterMeterFragment.fetchMeterInfo();
        } else if (page == 1) {
            electricMeterFragment.resetView();
            electricMeterFragment.queryBindStatus();
        } else if (page == 2) {
            gasMeterFragment.resetMeterInfo();
            gasMeterFragment.queryBindStatus();
        } else if (page == 3) {
            centerWaterMeterFragment.resetMeterInfo();
            centerWaterMeterFragment.queryBindStatus();
        } else if (page == 4) {
            hotWaterMeterFragment.resetMeterInfo();
            hotWaterMeterFragment.queryMeterBound();
        }
    }


    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        inflateContent(R.layout.layout_green_tab_and_viewpager);
        this.meterTabLayout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        this.meterViewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
    }

    @Override
    protected void handleKeyDown(int keycode, KeyEvent event) {
        // Every key event the base class delivers here closes through closeWithRefresh, so it
        // notifies other screens in the same way as the back icon.
        closeWithRefresh();
    }
}
