/*
 * Builds the personal-center screen: a looping wave animation, the signed-in user's profile
 * fields, and a three-column grid of menu buttons whose clicks open other screens. The scan button
 * follows a camera-permission path. It checks the permission and requests it with code 321 when it
 * is missing; once granted, it launches the capture screen with code 99. A denial with no further
 * prompting shows a dialog that opens the app's settings with code 123. onActivityResult handles
 * both returns: it turns a scanned non-URL code into a ScanLoginActivity launch, and it rechecks
 * the permission after settings. The wave animator is kept in a field so the visibility callbacks
 * can stop and restart it.
 */
package com.ralnedor.pms.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.ButtonSet;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.google.zxing.activity.CaptureActivity;
import com.ralnedor.pms.ui.activity.AboutRalneDorActivity;
import com.ralnedor.pms.ui.activity.MessageActivity;
import com.ralnedor.pms.ui.activity.ResourcePoolActivity;
import com.ralnedor.pms.ui.activity.ScanLoginActivity;
import com.ralnedor.pms.ui.activity.SettingActivity;
import com.ralnedor.pms.ui.widget.DoubleChuckWaveView;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;
import com.ralnedor.pms.adapter.MineButtonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * [个人中心]
 */
public class MineFragment extends BaseFragment2 implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {



    private CircleImageView ivPhoto;
    private MineButtonAdapter menuAdapter;
    private Context context;
    /**
     * Holds only the camera permission; index 0 is the entry the checks in onItemClick and
     * onActivityResult read.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Kept so onActivityResult can dismiss the dialog once the permission is granted after a trip
     * to settings; each call to showStoragePermissionDialog replaces it with a new dialog.
     */
    private AlertDialog storageDialog;


    /**
     * Opens this app's details page in system settings; request code 123 makes onActivityResult
     * recheck the permission when the user comes back.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    private void openScanner() {
        //打开扫描界面扫描条形码或二维码
        Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
        // Request code 99 routes the returned scan to the first branch of onActivityResult.
        startActivityForResult(openCameraIntent, 99);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose between opening settings and the
     * negative button. It is shown after a denial with the rationale flag off, or when the
     * permission is still missing after returning from settings.
     */
    private void showStoragePermissionDialog() {
        storageDialog = new AlertDialog.Builder(getActivity())
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许应用使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 跳转到应用设置界面
                        openAppSettings();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }


    private void requestStoragePermission() {
        // Request code 321 is what onRequestPermissionsResult matches before opening the scanner
        // on a grant.
        ActivityCompat.requestPermissions(getActivity(), permissions, 321);
    }

    @Override
    protected void onFirstVisible() {

    }


    @Override
    protected void bindListeners() {
        // Dereferences ivPhoto, so initViews must already have found it.
        ivPhoto.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Used later as the source for the Intents that open menu screens and the scan login.
        context = getActivity();
        ivPhoto = (CircleImageView) findView(R.id.iv_mine_photo);
    }

    private AnimatorSet waveAnimatorSet;
    /**
     * These three arrays are parallel: index i of each forms one menu button. initData loops over
     * menuCodes.length and indexes the other two with it, so all three must keep the same length.
     * The codes are also the values onItemClick switches on.
     */
    private final String[] menuCodes = {"GY_WM", "SM", "SZ", "CONTACT", "RESOURCE_POOL"};
    private final String[] menuTitles = {"关于青禾", "扫一扫", "设置", "通信录", "资源池"};
    private final int[] menuIcons = {
            R.drawable.mine_gy_wm,
            R.drawable.saoma,
            R.drawable.mine_sz,
            R.drawable.contact_pr,
            R.drawable.resource_pr
    };


    @Override
    protected void initData() {
        Utils.setStatusBar(findView(R.id.v_mine_status_bar));

        // Starts the wave at once and stores the set in waveAnimatorSet for onVisible and
        // onInvisible.
        startWaveAnimation((DoubleChuckWaveView) findView(R.id.cwv_lg_wave));


        List<ButtonSet> menuList = new ArrayList<>();
        for (int i = 0; i < menuCodes.length; i++) {
            menuList.add(new ButtonSet(menuCodes[i], menuTitles[i], menuIcons[i]));

        }

        menuAdapter = new MineButtonAdapter(R.layout.mine_adapter_item, menuList);

        // Three columns, so the five menu entries lay out as a row of three and a row of two.
        GridLayoutManager gm = new GridLayoutManager(getActivity(), 3);
        findRecyclerView(R.id.gv_mine_gridView).setLayoutManager(gm);
        findRecyclerView(R.id.gv_mine_gridView).setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);


        // Without a current user, the header views keep their layout defaults.
        if (BaseApplication.getCurrentUser() != null) {
            User user = BaseApplication.getCurrentUser();
            // The company name is shown only when the user also has a non-null dptm.
            if (user.getDptm() != null && StringUtil.isNotEmpty(user.getCompanyName()))
                findTextView(R.id.tv_mine_brandName).setText(user.getCompanyName());
            if (StringUtil.isNotEmpty(user.getGcid())) {
                findTextView(R.id.tv_mine_gcid).setText(user.getGcid());
            }

            if(StringUtil.isNotEmpty(user.getCompanyCityName())){
                findTextView(R.id.tv_mine_cityName).setText(user.getCompanyCityName());
            }


            // A null or empty picture falls back to the bundled mine_pic drawable; the nickname
            // below likewise falls back to the app name.
            if (user.getPic() != null && !user.getPic().equals("")) {
                GlideUtils.setImageView(user.getPic(), ivPhoto);
            } else {
                ivPhoto.setImageResource(R.drawable.mine_pic);
            }
            if (user.getNickName() != null && !user.getNickName().equals("")) {
                findTextView(R.id.tv_mine_name).setText(user.getNickName());
            } else {
                findTextView(R.id.tv_mine_name).setText(getResources().getString(R.string.appname));
            }
        }
    }

    @Override
    protected void onInvisible() {
        if (waveAnimatorSet != null) {
            // end() jumps to the final value and stops the repeating wave while hidden; onVisible
            // starts the set again from its beginning.
            waveAnimatorSet.end();

        }
    }

    @Override
    protected void onVisible() {
        if (waveAnimatorSet != null) {
            waveAnimatorSet.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The scan result; the decoded text is read from the "qr_scan_result" extra.
        if (requestCode == 99) {
            if (data != null) {
                //处理扫描结果
                Bundle bundle = data.getExtras();
                if (data.getExtras() == null) {
                    ToastUtil.showToast("请重新扫码!");
                } else {
                    String mBarCode = bundle.getString("qr_scan_result");

                    if (StringUtil.isNotEmpty(mBarCode)) {
                        try {
                            // URL results are not forwarded anywhere: an https link containing
                            // "gcid" only gets a toast, and other URLs are ignored. substring(0,
                            // 5) throws on a URL shorter than five characters, and the catch below
                            // turns that into the retry toast.
                            if (StringUtil.isUrl(mBarCode)) {
                                String webUrl = mBarCode.substring(0, 5);
                                if (webUrl.equals("https") && mBarCode.contains("gcid")) {
                                    ToastUtil.showToast("不支持此二维码!");
                                }
                            } else {
                                // Keeps the text after the first colon, so "abc:123" becomes
                                // "123". With no colon, indexOf gives -1 and the +1 keeps the
                                // whole code.
                                mBarCode = mBarCode.substring(mBarCode.indexOf(":") + 1);
                                Intent intent = new Intent(context, ScanLoginActivity.class);
                                intent.putExtra("Code", mBarCode);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast("请重新扫码!");
                        }
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Runs whatever resultCode settings returns, since only the current permission state
        // matters.
        if (requestCode == 123) {// 从应用设置界面返回后检查权限状态
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Android 6.0 及以上版本才需要检查权限
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showStoragePermissionDialog();
                } else {
                    //有权限就把dialog弹窗关掉
                    if (storageDialog != null && storageDialog.isShowing()) {
                        storageDialog.dismiss();
                    }
                    // The permission was granted in settings, so the scan flow continues without
                    // another tap.
                    openScanner();
                }

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_photo:

                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Android 6.0 及以上版本才需要处理权限

                // A denial with the rationale flag false means the user asked not to be prompted
                // again, so only settings can grant it. When the flag is true nothing happens, and
                // the next tap on the scan button asks again.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // 检查用户是否勾选了“不再提醒”选项
                    boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permissions[0]);
                    if (!shouldShowRequestPermissionRationale) {
                        // 权限被永久拒绝，提示用户去应用设置界面开启权限
                        showStoragePermissionDialog();
                    }
                } else {
                    // 权限被授予，打开扫描界面
                    openScanner();
                }
            }
        }
    }

    private void startWaveAnimation(DoubleChuckWaveView waveView) {

        List<Animator> waveAnimatorList = new ArrayList<>();
        // Animates waveShiftRatio from 0 to 1 every 2000 ms, repeating forever at constant speed.
        // ObjectAnimator applies each value through the view's setter for that property.
        ObjectAnimator waveAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveAnim.setRepeatCount(ObjectAnimator.INFINITE);
        waveAnim.setDuration(2000);
        waveAnim.setInterpolator(new LinearInterpolator());
        waveAnimatorList.add(waveAnim);

        waveView.invalidate();

        // Even with a single animator, the set gives onVisible and onInvisible one object to start
        // and end.
        waveAnimatorSet = new AnimatorSet();
        waveAnimatorSet.playTogether(waveAnimatorList);
        waveAnimatorSet.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The clicked item's cname is compared against the codes from menuCodes; an unmatched code
        // falls to default and does nothing.
        ButtonSet buttonSet = (ButtonSet) adapter.getData().get(position);
        String cname = buttonSet.getCname();

        switch (cname) {
            case "GY_WM":
                startActivity(new Intent(context, AboutRalneDorActivity.class));
                break;
            case "SM":
                // On API levels below 23 the permission is granted at install, so the scanner opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        // 权限已被授予，打开扫描界面
                        openScanner();
                    } else {
                        // 权限未被授予，请求相机权限
                        requestStoragePermission();
                    }
                } else {
                    openScanner();
                }
                break;
            case "SZ":
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case "CONTACT":
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case "RESOURCE_POOL":
                startActivity(new Intent(context, ResourcePoolActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

}
