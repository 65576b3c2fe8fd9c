/*
 * Lets the user pick an address and add a door number, then returns both with coordinates to the
 * calling screen. Tapping the address opens HousingLocationActivity with request code 101, and
 * onActivityResult stores the returned name and coordinates; saving puts the combined name, lng
 * and lat into a result with code 101 and finishes. Back, by button or key, goes through
 * confirmExit, which asks before discarding anything entered.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;

/**
 * 修改地址
 */
public class ModifyAddressActivity extends BaseActivity {
    /**
     * Assigned in onViewInitialized rather than initView.
     */
    private TextView saveButton;
    private TextView addressText;
    private EditText doorNumEdit;
    /**
     * Name from the last location pick; it stays "" until one arrives.
     */
    private String addressName = "";
    private String longitude = "";// 经度
    private String latitude = "";// 纬度

    @Override
    protected void initView(Bundle savedinstancestate) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_modify_address, null));
        addressText = (TextView) this.findViewById(R.id.tv_modify_address_address);
        doorNumEdit = (EditText) this.findViewById(R.id.et_modify_address_door_num);
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        addressText.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        // initOnClickListener sets this button's listener, so this method must run before
        // initOnClickListener.
        saveButton = (TextView) findViewById(R.id.tv_tfour_size11);
        saveButton.setText(getString(R.string.yes));
        saveButton.setTextColor(ColorUtil.getColor(R.color.black));
        titleName.setText("修改地址");
    }

    @Override
    protected void initData() {
    }

    /**
     * Answers the unsaved-changes prompt: the positive button closes the screen and the negative
     * one keeps it open.
     */
    DialogInterface.OnClickListener exitClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE:// 否
                    break;
                case AlertDialog.BUTTON_POSITIVE:// 是
                    ModifyAddressActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    public void confirmExit() {
        // Both values are trimmed, so text made only of spaces counts as empty and the screen
        // closes without asking.
        String addressStr = addressText.getText().toString().trim();
        String doorNumStr = doorNumEdit.getText().toString().trim();
        if (addressStr.equals("") && doorNumStr.equals("")) {
            finish();
            return;
        } else {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setMessage("信息未保存，确定要退出吗");
            alert.setButton(getString(R.string.yes), exitClickListener);
            alert.setButton2(getString(R.string.no), exitClickListener);
            alert.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 101, started by the address tap in onClick, are handled, and
        // only when data came back.
        if (requestCode == 101) {
            if (data != null) {
                try {
                    // Coordinates are replaced only as a pair, so a result lacking either keeps
                    // the earlier longitude and latitude, while the name is taken in every case.
                    if (StringUtil.isNotEmpty(data.getStringExtra("lng")) && StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                        longitude = data.getStringExtra("lng");
                        latitude = data.getStringExtra("lat");
                    }
                    addressText.setText(data.getStringExtra("name"));
                    addressName = data.getStringExtra("name");
                } catch (Exception e) {
                    showToast("搜索异常,请重新输入!");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_tfour_back:// 返回
                confirmExit();
                break;
            case R.id.tv_tfour_size11:// 保存
                // The result name is the picked name followed directly by the trimmed door number
                // with no separator, so "X" and "3-201" give "X3-201"; without a pick it is just
                // the door number, and lng and lat stay "".
                intent.putExtra("name", addressName + doorNumEdit.getText().toString().trim());
                intent.putExtra("lng", longitude);
                intent.putExtra("lat", latitude);
                setResult(101, intent);
                finish();
                break;
            case R.id.tv_modify_address_address:// 地址选择
                intent.setClass(context, HousingLocationActivity.class);
                Bundle bundle = new Bundle();
                // The chooseMap extra and the request code are both 101, and onActivityResult
                // matches on that code.
                bundle.putInt("chooseMap", 101);
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // A key event routed here by BaseActivity goes through the same unsaved-changes check as
        // the back button.
        confirmExit();
    }
}
