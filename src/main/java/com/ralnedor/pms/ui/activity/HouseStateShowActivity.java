package com.ralnedor.pms.ui.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralnedor.pms.ui.fragment.HouseStateFragment2;

/**
 * Hosts HouseStateFragment2. isHouseType "0", "1" or "2" selects page type "1", "2" or "3",
 * isHouseState the status, viewMode "list" the list tab; the fragment reads isHouseName itself.
 */
public class HouseStateShowActivity extends CommonFragmentActivity {
    @Override
    public Fragment createFragment() {
        HouseStateFragment2 fragment = new HouseStateFragment2();
        String houseType = getIntent().getStringExtra("isHouseType");
        if (!TextUtils.isEmpty(houseType)) {
            fragment.setPageType(String.valueOf(Integer.parseInt(houseType) + 1));
        }
        fragment.setStatusId(getIntent().getStringExtra("isHouseState"));
        String viewMode = getIntent().getStringExtra("viewMode");
        if (!TextUtils.isEmpty(viewMode)) {
            fragment.setViewMode(viewMode);
        }
        fragment.setInMainTab(false);
        fragment.setAutoRefresh(true);
        return fragment;
    }
}
