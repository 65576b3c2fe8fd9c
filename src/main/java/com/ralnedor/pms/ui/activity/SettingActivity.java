/*
 * Settings screen that shows the app version and opens the version update check, the gesture
 * unlock settings and a logout confirmation. On confirmed logout it clears stored user data, the
 * PermissionManager list and the DictionaryUtil cache. It then starts LoginActivity and finishes
 * both MainActivity, through its static instance, and itself.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DictionaryUtil;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.VeisionUpdata;

public class SettingActivity extends BaseActivity {

    /**
     * Its id, iv_mine_my_setting_versions, is the one the version case in onClick matches.
     */
    private LinearLayout versionLayout;
    private TextView versionText;
    private LinearLayout safeExitLayout;
    private LinearLayout gestureLayout;

    private TextView rightTitleText;
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
        }
    };

    private void sendRefreshMessage() {
        handler.sendMessage(handler.obtainMessage(1001, ""));
    }

    /**
     * One listener serves both dialog buttons: "no" does nothing and "yes" runs the logout.
     */
    DialogInterface.OnClickListener logoutListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:

                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    PreferenceUtil.removeUserData();
                    PermissionManager.instance().clearList();
                    DictionaryUtil.instance().clean();
                    sendRefreshMessage();
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                    // Finishing MainActivity through its static instance, and then this activity,
                    // leaves neither of them open behind the login screen.
                    MainActivity.instance.finish();
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void initOnClickListener() {
        versionLayout.setOnClickListener(this);
        safeExitLayout.setOnClickListener(this);
        gestureLayout.setOnClickListener(this);

        // The right title view is hidden in onViewInitialized. The click is attached only if the
        // view exists.
        if (null != rightTitleText) {
            rightTitleText.setOnClickListener(this);
        }

    }

    private void showLogoutDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("〒_〒" + "确定要注销吗");
        // setButton with a label and a listener sets the positive button, and setButton2 sets the
        // negative one; this is how the listener's switch tells "yes" from "no".
        dialog.setButton(getString(R.string.yes), logoutListener);
        dialog.setButton2(getString(R.string.no), logoutListener);
        dialog.show();
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("设置");
        // No onClick case matches this view's id, so a click on it falls through the switch.
        rightTitleText = (TextView) findViewById(R.id.tv_tfour_size12);
        rightTitleText.setTextColor(ColorUtil.getColor(R.color.white));
        rightTitleText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_my_setting_safeExit:// 注销

                showLogoutDialog();
                break;
            case R.id.iv_mine_my_setting_versions:// 版本更新
                // The update check is started by VeisionUpdata with this activity.
                VeisionUpdata.builder(SettingActivity.this);
                break;
            case R.id.ll_mine_my_setting_gesture_unlock:
                startActivity(new Intent(context, GestureSettingActivity.class));
                break;

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_setting);
        versionLayout = (LinearLayout) findViewById(R.id.iv_mine_my_setting_versions);
        versionText = (TextView) findViewById(R.id.tv_mine_my_setting_versions);
        safeExitLayout = (LinearLayout) findViewById(R.id.ll_mine_my_setting_safeExit);
        gestureLayout = (LinearLayout) findViewById(R.id.ll_mine_my_setting_gesture_unlock);

    }

    @Override
    protected void initData() {

        // Example: if Utils.getVersion returns "2.1.0", the label reads "v2.1.0".
        versionText.setText("v" + Utils.getVersion(context));

    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // The back key just closes the screen.
        finish();
    }

}
