/*
 * Checks for a newer app build through PgyUpdateManager, shows an update dialog, downloads the
 * package and hands it to the system installer. The private constructor, reached through builder,
 * registers the update manager with its listeners at once. When an update exists, showDialog wires
 * the dialog button to start the download and to set the shared inter field, through which the
 * download callbacks drive the progress bar and labels. A finished download goes to
 * checkPermissionAndInstall, which on Android O and later may first send the user to the
 * unknown-sources setting before installApk opens the installer.
 */
package com.ralnedor.pms.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.callback.DownloadListener;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.dialog.PromptDialog;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import java.io.File;

public class VeisionUpdata {
    private Activity mContext;
    /**
     * Link from the download callbacks to the open dialog; it is null until the download button is
     * clicked, and the callbacks skip dialog updates while it is.
     */
    private DownloadListener inter;
    /**
     * Request code sent to ActivityLauncher and checked in its result callback, so only the
     * settings screen opened here leads to an install.
     */
    private int REQUEST_INSTALL_PERMISSION_CODE = 1000;
    private VeisionUpdata(Activity context) {
        this.mContext = context;
        PgyUpdateManager.Builder builder = new PgyUpdateManager.Builder();
        builder
                .setUserCanRetry(true)
                .setDeleteHistroyApk(true)
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        LogUtil.e("pgyer", "there is no new version");
                    }

                    @Override
                    public void onUpdateAvailable(AppBean appBean) {
                        LogUtil.e("pgyer", "there is new version can update" + "new versionCode is " + appBean.getVersionCode());
                        showDialog(context, appBean, builder);
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        LogUtil.e("pgyer", "check update failed ", e);
                    }
                })
                .setDownloadFileListener(new DownloadFileListener() {
                    @Override
                    public void downloadFailed() {
                        //下载失败
                        LogUtil.e("pgyer", "download apk failed");
                        if (inter != null) {
                            inter.downloadFailed();
                        }
                    }

                    @Override
                    public void downloadSuccessful(final File file) {
                        LogUtil.e("pgyer", "download apk successed");
                        // Installation is tried right away, and the dialog also switches to its
                        // install state so the user can start it again from the button.
                        checkPermissionAndInstall(file);
                        if (inter != null) {
                            inter.downloadComplete(file);
                        }
                    }

                    @Override
                    public void onProgressUpdate(Integer... integers) {
                        if (inter != null) {
                            for (int i : integers) {
                                inter.setProgress(i);
                            }
                        }
                    }
                })
                .register();
    }

    /**
     * On Android N and later the package goes out as a FileProvider content URI with read
     * permission granted to the installer; older versions get a plain file URI. Any exception here
     * is caught and only printed.
     */
    private void installApk(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(mContext
                        , mContext.getPackageName() + ".provider", file);//在AndroidManifest中的android:authorities值
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the permission check for the downloaded file, so an install can be retried after the
     * setting was not granted.
     */
    class InstallButtonListener implements View.OnClickListener {
        private File file;

        InstallButtonListener(File file) {
            this.file = file;
        }

        @Override
        public void onClick(View v) {
            checkPermissionAndInstall(file);
        }
    }

    private void showDialog(final Activity activity, final AppBean appBean, final PgyUpdateManager.Builder updateBuilder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        builder.setView(R.layout.dialog_version_update);
        final AlertDialog dialog = builder.show();
        // A forced update makes the dialog impossible to cancel, leaving the download button as
        // the way forward.
        dialog.setCancelable(!appBean.isShouldForceToUpdate());
        LogUtil.e("版本号：" + appBean.getVersionCode());
        // Views are looked up only after show, because AlertDialog inflates the layout given to
        // setView when it is shown.
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb_lvu_progress);
        final TextView progressNum = (TextView) dialog.findViewById(R.id.tv_lvu_progressNum);
        final Button greenButton = (Button) dialog.findViewById(R.id.tv_lvu_button);
        TextView content = (TextView) dialog.findViewById(R.id.tv_lvu_content);
        TextView versionCode = (TextView) dialog.findViewById(R.id.v_lvu_versionCode);
        content.setText(appBean.getReleaseNote());
        versionCode.setText("V" + appBean.getVersionName());

        // Locks the button and shows progress, and sets inter before asking for the download so
        // the first callbacks already reach these views.
        greenButton.setOnClickListener(new View.OnClickListener() {//下载
            @Override
            public void onClick(View view) {
                greenButton.setText("正在下载");
                greenButton.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
                progressNum.setVisibility(View.VISIBLE);
                inter = new DownloadListener() {
                    @Override
                    public void downloadComplete(File file) {
                        greenButton.setText("立即安装");
                        greenButton.setClickable(true);
                        progressBar.setVisibility(View.INVISIBLE);
                        progressNum.setVisibility(View.INVISIBLE);
                        // Later taps install the received file instead of downloading again.
                        greenButton.setOnClickListener(new InstallButtonListener(file));
                    }

                    // Re-enables the button with a retry label and resets progress to 0/100; the
                    // click handler is unchanged, so tapping again runs the download handler once
                    // more.
                    @Override
                    public void downloadFailed() {
                        greenButton.setText("重新下载");
                        greenButton.setClickable(true);
                        progressBar.setProgress(0);
                        progressNum.setText("0/100");
                    }

                    // Shows the value as a count out of 100, e.g. 42 becomes 42/100.
                    @Override
                    public void setProgress(int progress) {
                        progressBar.setProgress(progress);
                        progressNum.setText(progress + "/100");
                    }
                };
                PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
            }
        });
    }

    /**
     * Installs directly below Android O or when the app may already install packages; otherwise a
     * prompt leads to the unknown-sources setting, and the install runs only after that screen
     * returns.
     */
    public void checkPermissionAndInstall(final File file) {
        //8.0及以上需要先判断是否有安装未知来源应用的权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                mContext.getPackageManager().canRequestPackageInstalls()) {
            installApk(file);
        } else {
            PromptDialog.create().showWithListener(
                    mContext, false, "需要打开\"允许来自此来源的应用\"，请去设置中开启此权限", new ViewClickListener() {
                        @Override
                        public void onClick(View view) {
                            toInstallPermissionSettingIntent(file);
                        }
                    });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent(final File file) {
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The install proceeds only if the settings screen returns RESULT_OK for this request
        // code; any other result leaves the file uninstalled and the dialog as it was.
        new ActivityLauncher(mContext).startForResult(intent, REQUEST_INSTALL_PERMISSION_CODE, (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_INSTALL_PERMISSION_CODE) {
                ToastUtil.showToast("安装应用");
                installApk(file);
            }
        });
    }


    public static VeisionUpdata builder(Activity activity) {
        return new VeisionUpdata(activity);
    }
}
