/*
 * Acts as a hub for editing an existing house listing: each of four rows opens its own editing
 * screen and passes ids and the listing category read from the launching intent. initData maps
 * houseTypecode to integrationRentType. Code 1 gives an empty value, 2 and 4 give 0 together with
 * the room list, and 3 gives 1. onClick uses that value to choose extras and, for photos, to build
 * the HouseName list. onClick records the last opened section in lastSelectedStep, and onRestart
 * shows only that section's selected marker when the user comes back. The static instance is set
 * in initView and cleared in finish.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.HouseName;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择编辑房源模块页面
 */
public class ChoiceEditHousingModuleActivity extends BaseActivity {

    /**
     * 当前实例，页面关闭时置空
     */
    public static ChoiceEditHousingModuleActivity instance = null;

    /**
     * Values 1 to 4 stand for address, basic info, photos and service config. The empty default
     * means nothing has been opened yet, so onRestart changes no marker.
     */
    private String lastSelectedStep = "";//用来标志选中的上一个部分
    private String houseId = "";
    private String parentHouseId = "";
    /**
     * Empty for type code 1 or when no code is given; onClick picks photoType and the HouseName
     * list from it.
     */
    private String integrationRentType = "";//房源类别， 1.整租  0.自建
    private View contentView;
    /**
     * Replaced by the zijianlist parcelable list only for type codes 2 and 4; otherwise it stays
     * empty.
     */
    List<HouseType> houseTypes = new ArrayList<HouseType>();

    /**
     * Looks up views inside the inflated content layout rather than the whole window.
     */
    private View findContentViewById(int id) {
        return contentView.findViewById(id);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Publishes this activity through the static field; finish clears it again.
        instance = this;
        contentView = View.inflate(this, R.layout.activity_choice_edit_housing_module, null);
        addViewToParentLayout(contentView);
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findContentViewById(R.id.ll_aceh_houseaddress).setOnClickListener(this);
        findContentViewById(R.id.ll_aceh_basicinfo).setOnClickListener(this);
        findContentViewById(R.id.ll_aceh_housepic).setOnClickListener(this);
        findContentViewById(R.id.ll_aceh_houseconfig).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("编辑房源");
    }

    @Override
    protected void initData() {
        try {
            Intent intent = getIntent();
            // Address editing uses houseId, while basic info and service config use parentHouseId.
            houseId = intent.getStringExtra("houseId");
            parentHouseId = intent.getStringExtra("parentHouseId");
            String type = intent.getStringExtra("houseTypecode");
            if (StringUtil.isNotEmpty(type)) {
                switch (type) {
                    case "1":
                        integrationRentType = "";
                        break;
                    case "2":
                    case "4": // 自建
                        integrationRentType = "0";
                        // Any exception in this try block is swallowed, so missing extras leave
                        // the defaults in place and the markers below are still hidden.
                        houseTypes = getIntent().getExtras().getParcelableArrayList("zijianlist");
                        break;
                    case "3":
                        integrationRentType = "1";
                        break;
                }
            }
        } catch (Exception ignored) {
        }
        //默认全部都没选中
        findContentViewById(R.id.ll_aceh_houseaddressselected).setVisibility(View.GONE);
        findContentViewById(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.GONE);
        findContentViewById(R.id.ll_aceh_housepicselected).setVisibility(View.GONE);
        findContentViewById(R.id.ll_aceh_housecofingselected).setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // Clears the static reference on every close path, because both the back button and
        // handleKeyDown go through finish.
        super.finish();
        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // The branches share this intent and bundle; the photo branch builds its own intent but
        // reuses the bundle.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.ll_aceh_houseaddress:  //编辑地址
                lastSelectedStep = "1";
                intent.setClass(context, AddHousingMainActivity.class);
                // Address editing receives houseId under the key HousetId and the category string
                // as isIntegrationRent.
                bundle.putString("HousetId", houseId);
                bundle.putString("isIntegrationRent", integrationRentType);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_aceh_basicinfo: //编辑基础信息
                lastSelectedStep = "2";
                intent.setClass(context, AddIntegratioRentnBasicInfoActivity.class);
                bundle.putString("HousetId", parentHouseId);
                bundle.putString("isIntegrationRent", integrationRentType);
                // Unlike the address branch, basic info and service config also receive
                // isEditHouse set to 1.
                bundle.putString("isEditHouse", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_aceh_houseconfig://编辑服务配置信息
                // Service config needs the named permission. Without it only a toast appears and
                // lastSelectedStep keeps its old value, so no marker moves on return.
                if (PermissionManager.instance().judgeHasPermission("index_tj_fy_fwpz_xz")) {
                    lastSelectedStep = "4";
                    intent.setClass(context, AddIntegratioRentnHouseConfigActivity.class);
                    bundle.putString("HousetId", parentHouseId);
                    bundle.putString("isIntegrationRent", integrationRentType);
                    bundle.putString("isEditHouse", "1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(R.string.no_permission);
                }
                break;
            case R.id.ll_aceh_housepic://编辑房源图片
                String photoType = "";
                lastSelectedStep = "3";
                List<HouseName> houseNameList = new ArrayList<>();
                // photoType follows the category. Code 1 gives an empty type and an empty names
                // list. Self-built gives type 2 with one HouseName per room in houseTypes. Whole
                // rent gives type 3 with a single entry built from houseId and parentHouseId.
                switch (integrationRentType) {
                    case "":
                        photoType = "";
                        break;
                    case "0":
                        photoType = "2";
                        for (int i = 0; i < houseTypes.size(); i++) {
                            HouseType houseType = houseTypes.get(i);
                            HouseName houseName = new HouseName(houseType.getId(), houseType.getFangjianName(), houseType.getParentId());
                            houseNameList.add(houseName);
                        }
                        break;
                    case "1":
                        photoType = "3";
                        HouseName houseName = new HouseName(houseId, "整租", parentHouseId);
                        houseNameList.add(houseName);
                        break;
                }
                // The cast holds because houseNameList is created as an ArrayList.
                bundle.putParcelableArrayList("names", (ArrayList<? extends Parcelable>) houseNameList);
                bundle.putString("type", photoType);
                bundle.putString("isPage", "2");
                Intent photoIntent = new Intent(this, UploadHousingPhotoActivity.class);
                photoIntent.putExtras(bundle);
                startActivity(photoIntent);
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when this activity returns to the foreground from a child screen and shows only the
        // marker of the last opened section; an empty value leaves all markers as initData set
        // them.
        switch (lastSelectedStep) {
            case "1": //编辑地址
                findContentViewById(R.id.ll_aceh_houseaddressselected).setVisibility(View.VISIBLE);
                findContentViewById(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.GONE);
                findContentViewById(R.id.ll_aceh_housepicselected).setVisibility(View.GONE);
                findContentViewById(R.id.ll_aceh_housecofingselected).setVisibility(View.GONE);
                break;
            case "2": //编辑基础信息
                findContentViewById(R.id.ll_aceh_houseaddressselected).setVisibility(View.GONE);
                findContentViewById(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.VISIBLE);
                findContentViewById(R.id.ll_aceh_housepicselected).setVisibility(View.GONE);
                findContentViewById(R.id.ll_aceh_housecofingselected).setVisibility(View.GONE);
                break;
            case "3": //编辑房源图片
                findContentViewById(R.id.ll_aceh_houseaddressselected).setVisibility(View.GONE);
                findContentViewById(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.GONE);
                findContentViewById(R.id.ll_aceh_housepicselected).setVisibility(View.VISIBLE);
                findContentViewById(R.id.ll_aceh_housecofingselected).setVisibility(View.GONE);
                break;
            case "4": //编辑服务配置
                findContentViewById(R.id.ll_aceh_houseaddressselected).setVisibility(View.GONE);
                findContentViewById(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.GONE);
                findContentViewById(R.id.ll_aceh_housepicselected).setVisibility(View.GONE);
                findContentViewById(R.id.ll_aceh_housecofingselected).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent keyEvent) {
        finish();
    }
}
