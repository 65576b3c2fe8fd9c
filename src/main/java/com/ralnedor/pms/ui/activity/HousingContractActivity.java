/*
 * Shows the tenant and owner contract lists of one house in two pager tabs, and controls a
 * title-bar add button that opens tenant or owner signing. initData reads houseType, type and code
 * from the intent, configures both list fragments and wires the pager. currentPage is shared
 * state: switchTab sets it, and refreshButtonVisibility and goToSigning read it. The button's
 * visibility depends on the current tab, on code (which selects the permission keys) and on the
 * status fields of houseType. goToSigning copies house details into a PersonInfo and starts the
 * signing page for the current tab.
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

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.ui.fragment.HouseContractListFragment;
import com.ralnedor.pms.ui.fragment.TenantContractListFragment2;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HousingContractActivity extends BaseActivity {
    private ViewPager contractPager;
    private ImageView contractButton;
    /**
     * Index of the visible tab, 0 for tenant and 1 for owner. It is updated only in switchTab.
     */
    int currentPage = 0;
    private String houseId;
    private String parentId;
    private TenantContractListFragment2 tenantFragment;
    private HouseContractListFragment ownerFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Order matches the fragments list: tenant first, owner second.
     */
    private int[] tabTitles = {R.string.Tenant, R.string.Owner};
    private HouseType houseType;
    private PersonInfo personInfo;
    /**
     * extras and personInfo are created once in initView and refilled on every button click.
     */
    private Bundle extras;
    private String code;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        houseType = intent.getParcelableExtra("houseType");
        String type = intent.getStringExtra("type");
        code = intent.getStringExtra("code");
         // Without a houseType, houseId and parentId stay null and are passed to both fragments as
         // null.
         if (houseType != null){
             houseId = houseType.getId();
             parentId = houseType.getParentId();
         }

        tenantFragment = new TenantContractListFragment2();
        ownerFragment = new HouseContractListFragment();
        // Both fragments are configured before they are handed to the adapter.
        tenantFragment.onSearchTextChanged(code);
        tenantFragment.setHouseType(type);
        tenantFragment.setHouseId(houseId);
        tenantFragment.setParentHouseId(parentId);
        ownerFragment.onFilterChanged(code);
        ownerFragment.setHouseId(houseId);
        ownerFragment.setHouseFilter(parentId);
        fragments.add(tenantFragment);
        fragments.add(ownerFragment);


        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // FragmentPagerAdapter may hand back a fragment already held by the FragmentManager
            // rather than the one built above. Keeping the returned instance makes later calls
            // reach the fragment actually shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    tenantFragment = (TenantContractListFragment2) fragment;
                } else if (position == 1) {
                    ownerFragment = (HouseContractListFragment) fragment;
                }
                return fragment;
            }
        };
        contractPager.setAdapter(adapter);
        // A limit of 4 is above the two pages, so both fragments stay alive while switching.
        contractPager.setOffscreenPageLimit(4);
        contractPager.invalidate();
        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(contractPager);
        // Assumes the tab count does not exceed the two titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        // Sets the initial button state for tab 0 before any page change.
        refreshButtonVisibility();
        contractPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // switchTab runs first so currentPage is already the new tab when the visibility
                // is recomputed.
                switchTab(position);
                refreshButtonVisibility();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs after the initial refresh, so a missing list-view permission hides the button
        // regardless of status.
        if (!Utils.havePermissions(false, "fq_ht_zk_lbck")) {
            contractButton.setVisibility(View.GONE);
        }
    }

    /**
     * On the tenant tab, each code from "1" to "4" checks its own permission key ("2" and "4"
     * share one), and only when it is held does status decide; otherwise the current visibility
     * stays. On the owner tab the button is hidden first and shown only for a house without a
     * contract number plus the matching permission. For example, code "3" on tab 1 with an empty
     * contract number and "fq_ft_zz_tjyzht" granted makes it visible.
     */
    private void refreshButtonVisibility() {
        if (currentPage == 0) {
            switch (code) {
                case "1":
                    if (Utils.havePermissions(false, "fq_ft_jz_zkqy")) {
                        updateVisibilityByStatus();
                    }

                    break;
                case "2":
                    if (Utils.havePermissions(false, "fq_ft_hz_zkqy")) {
                        updateVisibilityByStatus();
                    }
                    break;
                case "3":
                    if (Utils.havePermissions(false, "fq_ft_zz_zkqy")) {
                        updateVisibilityByStatus();
                    }
                    break;
                case "4":
                    if (Utils.havePermissions(false, "fq_ft_hz_zkqy")) {
                        updateVisibilityByStatus();
                    }
                    break;
                default:

                    break;
            }
        } else {
            contractButton.setVisibility(View.GONE);
            if (houseType != null && StringUtil.isEmpty(houseType.getHetongNo())) {
                switch (code) {
                    case "1":
                        if (Utils.havePermissions(false, "fq_ft_jz_tjyzht")) {
                            contractButton.setVisibility(View.VISIBLE);
                        }

                        break;
                    case "2":
                        if (Utils.havePermissions(false, "fq_ft_hz_tjyzht")) {
                            contractButton.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "3":
                        if (Utils.havePermissions(false, "fq_ft_zz_tjyzht")) {
                            contractButton.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "4":
                        if (Utils.havePermissions(false, "fq_ft_hz_tjyzht")) {
                            contractButton.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:

                        break;
                }
            }

        }
    }


    @Override
    protected void initOnClickListener() {
        contractButton.setOnClickListener(signClickListener);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleStyle(3);
        addViewToParentLayout(View.inflate(this, R.layout.layout_viewpager, null));
        contractPager = (ViewPager) findViewById(R.id.vp_lvp_viewpager);
        contractButton = addTitleIcon(R.drawable.add_house_down);

        extras = new Bundle();
        personInfo = new PersonInfo();
        contractButton.setVisibility(View.GONE);
    }


    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closePage();
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ttl_back:
                closePage();
                break;
        }
    }

    private void closePage() {
        finish();
    }

    /**
     * Status "20", "11" or "30" shows the button. Status "40" hides it for houseStatus "0"; for
     * houseStatus "1" it shows the button only when shoudingStatus is "1". Any other status or
     * houseStatus leaves visibility unchanged. For example, "40" with houseStatus "1" and
     * shoudingStatus "0" hides the button.
     */
    private void updateVisibilityByStatus() {
        if (houseType == null) {
            return;
        }
        String status = houseType.getStatus();
        if (StringUtil.isNotEmpty(status)) {
            if ("40".equals(status)) {
                String houseStatus = houseType.getHouseStatus();
                if ("0".equals(houseStatus)) {
                    contractButton.setVisibility(View.GONE);
                } else if ("1".equals(houseStatus)) {
                    if ("1".equals(houseType.getShoudingStatus())) {
                        contractButton.setVisibility(View.VISIBLE);
                    } else {
                        contractButton.setVisibility(View.GONE);
                    }
                }
            } else if ("20".equals(status)) {
                contractButton.setVisibility(View.VISIBLE);
            } else if ("11".equals(status)) {
                contractButton.setVisibility(View.VISIBLE);
            } else if ("30".equals(status)) {
                contractButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToSigning();
        }
    };

    /**
     * The expiry time is copied only when non-empty. Contract number, address and house id are
     * always set. signType 1000 is added only for the tenant page.
     */
    private void goToSigning() {
        if (StringUtil.isNotEmpty(houseType.getDaoQiTime())) {
            extras.putString("daoQiTime", houseType.getDaoQiTime());
            personInfo.setDaoqiTime(houseType.getDaoQiTime());
        }
        personInfo.setHeTongNum(houseType.getHetongNo());
        personInfo.setHouseAddress(houseType.getLocalXiaoquFullAddress());
        personInfo.setHouseId(houseId);
        extras.putParcelable("PersonInfo", personInfo);
        if (currentPage == 0) {
            extras.putInt("signType", 1000);
            startActivity(new Intent(context, TenantSigningActivity.class).putExtras(extras));
        } else {
            startActivity(new Intent(context, OwnerSigningActivity.class).putExtras(extras));
        }
    }

    /**
     * A list is refreshed only when it holds zero items. The visibility set here is a starting
     * point that the refreshButtonVisibility call following it in onPageSelected may override.
     */
    private void switchTab(int tab) {
        if (tab == 0) {
            if (tenantFragment.getPactCount() == 0) {
                tenantFragment.reload();
            }
            if (!Utils.havePermissions(false, "fq_ht_zk_lbck")) {
                contractButton.setVisibility(View.GONE);
            }else {
                contractButton.setVisibility(View.VISIBLE);
            }
        } else if (tab == 1) {
            if (ownerFragment.getContractCount() == 0) {
                ownerFragment.startRefresh();
            }
            contractButton.setVisibility(View.VISIBLE);
        }
        currentPage = tab;
    }
}
