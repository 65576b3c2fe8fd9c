/*
 * Offers a bottom sheet with two buttons that open a location in the Baidu Map or Amap app, or in
 * a web page when the app is not available. The constructor stores the point, keeps a converted
 * copy of the coordinates for the Amap links and caches the PackageManager in a static field.
 * buildDialog must run before show, since show uses the dialog it creates. Baidu links get the
 * coordinates as given; Amap links get the converted pair.
 */
package com.ralnedor.pms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralnedor.pms.R;

import java.util.ArrayList;
import java.util.List;

public class MapNavigationDialog implements View.OnClickListener {


    /**
     * Scale applied to x and y inside the sine and cosine correction terms of convertCoordinates;
     * it is public and mutable, so changing it affects every later conversion.
     */
    public static double xPi = 52.35987755982988;
    private static List<String> installedPackageNames = new ArrayList<String>();
    /**
     * Static, but only set by the constructor, so isBaiduMapInstalled needs an instance to have
     * been constructed first.
     */
    private static PackageManager packageManager;
    private Display display;
    private Dialog dialog;
    private Context context;

    private String address;//poi
    private double latitude;
    private double longitude;
    private double convertedLatitude;
    private double convertedLongitude;

    public MapNavigationDialog(Context context, double latitude, double longitude, String address) {
        this.address = address;
        this.context = context;
        packageManager = context.getPackageManager();
        this.latitude = latitude;
        this.longitude = longitude;
        // Conversion happens once here; later clicks reuse the converted fields.
        convertCoordinates(this.latitude, this.longitude);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Refills the static list from getInstalledPackages(0) and checks it for the Baidu Map package
     * name.
     */
    public static boolean isBaiduMapInstalled() {
        loadInstalledPackages();
        return installedPackageNames.contains("com.baidu.BaiduMap");
    }

    private static void loadInstalledPackages() {
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                installedPackageNames.add(packages.get(i).packageName);
            }
        }
    }

    public MapNavigationDialog buildDialog() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_map, null);


        // 定义Dialog布局和参数
        view.findViewById(R.id.baidu).setOnClickListener(this);
        view.findViewById(R.id.gaode).setOnClickListener(this);
        // A minimum width equal to the display width makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());


        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);
        return this;
    }

    public void show() {
        dialog.show();
    }


    @Override
    public void onClick(View view) {

        // The Baidu branch chooses between the app scheme and a web link by checking installed
        // packages. The Amap branch tries the app scheme first and opens the web link if
        // startActivity throws, for example when no app handles the scheme. The Amap web link
        // lists longitude before latitude, while the app link passes them as separate lat and lon
        // parameters.
        switch (view.getId()) {
            case R.id.baidu:
                //使用百度地图坐标系统
                if (isBaiduMapInstalled()) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/geocoder?location=" + latitude + "," + longitude));
                    context.startActivity(intent); //启动调用
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://api.map.baidu.com/marker?location=" + latitude + "," + longitude + "&output=html"));
                    context.startActivity(intent); //启动调用
                }
                break;
            case R.id.gaode:
                //使用高德地图坐标系统
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=示例应用&poiname=" + Uri.encode(address) + "&lat=" + convertedLatitude + "&lon=" + convertedLongitude + "&dev=0"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://uri.amap.com/marker?position=" + convertedLongitude + "," + convertedLatitude));
                    context.startActivity(intent); //启动调用

                }
                break;
        }
    }

    /**
     * Subtracts fixed offsets, converts to a polar radius z and angle theta with small sine and
     * cosine corrections, then converts back. For example, lat 0.006 and lon 0.0065 give x = y =
     * 0, so z = 0 and both outputs are 0.
     */
    void convertCoordinates(double lat, double lon) {
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        convertedLongitude = z * Math.cos(theta);
        convertedLatitude = z * Math.sin(theta);
    }
}
