/*
 * Static helpers for an Android app. They cover several jobs: hiding and showing the soft
 * keyboard, handling "yyyy-MM-dd" style date strings, building address text from house beans,
 * wrapping outgoing request JSON, reading the "status" block of server responses, checking
 * permissions, and small view tweaks such as status bar placeholders and TabLayout spacing. Date
 * work uses per-thread SimpleDateFormat instances, and address text uses one per-thread
 * StringBuilder; the getThreadSafe getters create both lazily in the static fields. Every response
 * check ends in one private getResultCode, which treats code "200" as success and sends the user
 * to LoginActivity on code "1000". Several helpers reach the application through BaseApplication,
 * ToastUtil and the manager singletons and keep no state of their own.
 */
package com.ralnedor.pms.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.HouseIdBean;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.manager.MyActivityManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.LoginActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members and no instance state, so callers use it as Utils.method(...).
 */
public class Utils {

    /**
     * Lazily created per-thread holders, one per date pattern, so each thread formats and parses
     * with its own SimpleDateFormat. SimpleDateFormat keeps mutable state while it works. volatile
     * lets the double-checked creation in the getters publish each ThreadLocal safely to other
     * threads.
     */
    private static volatile ThreadLocal<SimpleDateFormat> threadSafeSimpleDateFormat_yyyyMMddHHmmss;
    private static volatile ThreadLocal<SimpleDateFormat> threadSafeSimpleDateFormat_yyyyMMddHHmm;
    private static volatile ThreadLocal<SimpleDateFormat> threadSafeSimpleDateFormat_yyyyMMdd;
    private static volatile ThreadLocal<SimpleDateFormat> threadSafeSimpleDateFormat_MMdd;
    private static volatile ThreadLocal<SimpleDateFormat> threadSafeSimpleDateFormat_yyyyMM;
    /**
     * Per-thread builder shared by the getHouseAddress methods; getThreadSafeStringBuilder empties
     * it on every call.
     */
    private static volatile ThreadLocal<StringBuilder> threadSafeStrBuilder;


    /**
     * Hides the keyboard for whatever window v is attached to; v supplies both the context and the
     * window token.
     */
    public static void closeInputMethodManager(View v) {
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 关闭软键盘
     */
    public static void closeInPut(Activity mContext) {
        // With no focused view, getCurrentFocus() returns null and the resulting exception is
        // swallowed, so the call then does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeInPut(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding and clearing focus happen only while the input method reports itself active;
        // otherwise editText keeps its focus.
        if (imm.isActive()) {
            // The token comes from editText itself rather than the focused view, so editText must
            // be attached to a window.
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
            editText.clearFocus();
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeInPut(Activity mContext, EditText editText) {
        try {
            // Both the focused view and its window token are checked first; with nothing focused
            // the method returns without touching the keyboard or editText.
            if (mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // editText loses focus only when this branch actually hid the keyboard.
                editText.clearFocus();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 指定EditText获得焦点
     */
    public static void forEdit(Context context, EditText editText) {
        // Focus is requested before the keyboard is shown because showSoftInput acts on the view
        // that is receiving input.
        editText.requestFocus();// 获取焦点
        openInputMethodManager(context,editText);// 显示键盘
        // The cursor index is the trimmed length, so for the text "ab  " it lands at 2, before the
        // trailing spaces.
        int length = editText.getText().toString().trim().length();
        editText.setSelection(length);// 最后一行
    }

    /**
     * 打开软键盘
     */
    public static void openInputMethodManager(Context context,EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, for example through
        // one of the closeInPut helpers.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 分段打印过长的日志
     */
    public static void e(String tag, String msg) {
        // A null or empty tag or message logs nothing; output goes through LogUtil.i whatever the
        // method name suggests.
        if (tag != null && tag.length() != 0 && msg != null && msg.length() != 0) {
            if (msg.length() <= 3072) {
                LogUtil.i(tag, msg);
            } else {
                // Messages are cut into 3072-character pieces and logged in order; a
                // 7000-character message is logged as 3072, 3072 and then the remaining 856
                // characters.
                while (msg.length() > 3072) {
                    String segment = msg.substring(0, 3072);
                    msg = msg.substring(3072);
                    LogUtil.i(tag, segment);
                }
                LogUtil.i(tag, msg);
            }
        }
    }



    /**
     * 设置界面背景是否可见
     * 适用于:列表不为空则<b>隐藏</b>背景图片
     * @param size          列表数据大小
     * @param listBackground  listBackground
     */
    public static void listBackgroundVisible(int size, View listBackground, TextView tipInfoView,String info) {
        // listBackground
        if (size > 0) {
            // A positive size hides the placeholder; zero, or a negative size, shows it.
            listBackground.setVisibility(View.GONE);
        } else {
            listBackground.setVisibility(View.VISIBLE);
        }
        // The tip text is set in both cases, with info inserted into the fixed message, so it is
        // ready whenever the placeholder becomes visible.
        tipInfoView.setText("您的【"+info+"】列表没有可用信息");
    }

    /**
     * 设置界面背景是否可见，并显示重新获取按钮
     */
    public static void listBackgroundVisible(int size, View listBackground, String info) {
        ((TextView) listBackground.findViewById(R.id.tv_rlv_again)).setVisibility(View.VISIBLE);
        // The retry view is shown unconditionally before delegating. listBackground must contain
        // the ids tv_rlv_again and tv_rlv_tishi; otherwise findViewById returns null and the calls
        // throw.
        listBackgroundVisible(size, listBackground, (TextView) listBackground.findViewById(R.id.tv_rlv_tishi), info);
    }



    /**
     * 没有权限显示
     */
    public static void noPermission(View rlNo, TextView tipInfoView, TextView againGetView) {
        // Reuses the empty-list placeholder for the no-permission state and hides the retry view.
        rlNo.setVisibility(View.VISIBLE);
        tipInfoView.setText("暂无查看权限");
        againGetView.setVisibility(View.GONE);
    }

    /**
     * 没有权限显示
     */
    public static void noPermission(View rlNo) {
        // Looks up the same two child ids as listBackgroundVisible, so rlNo is expected to be that
        // placeholder layout.
        noPermission(rlNo, (TextView) rlNo.findViewById(R.id.tv_rlv_tishi),
                (TextView) rlNo.findViewById(R.id.tv_rlv_again));
    }

    /**
     * @return 获取"yyyy-MM-dd HH:mm:ss"格式的当前日期
     */
    public static String getToday_yyyyMMddHHmmss() {
        // Uses the calling thread's cached formatter; the result follows the device's default time
        // zone and locale.
        SimpleDateFormat sdf = getThreadSafeSimpleDateFormat_yyyyMMddHHmmss();
        return sdf.format(new Date());
    }

    /**
     * @return 获取"yyyy-MM-dd"格式的当前日期
     */
    public static String getTodayDate() {
        SimpleDateFormat sdf = getThreadSafeSimpleDateFormat_yyyyMMdd();
        return sdf.format(new Date());
    }

    /**
     * @return 获取当前指定格式的日期
     */
    public static String getCurrentYearMonth() {
        // Uses a new formatter per call; the output is year and month joined by a hyphen in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date());
    }

    /**
     * @return 返回指定日期的后一天日期
     */
    public static String getNextDate(String date) {
        SimpleDateFormat sdf = getThreadSafeSimpleDateFormat_yyyyMMdd();
        String results = "";
        try {
            // The input must be yyyy-MM-dd. An unparseable or null date is logged and the method
            // returns "".
            Date d = sdf.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // Adding through Calendar lets the last day of a month roll into the first day of the
            // next month, and a year end roll into the next year.
            cal.add(Calendar.DATE, 1);
            Date time = cal.getTime();
            results = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * String 转 long类型
     */
    public static long getDateMills(String dateStr) {
        SimpleDateFormat myFmt = getThreadSafeSimpleDateFormat_yyyyMMdd();
        long time = 0;
        try {
            // The pattern has no time part, so the result is epoch milliseconds at local midnight
            // of that day; a parse failure leaves 0.
            Date date = myFmt.parse(dateStr);
            time = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 把yyyy-MM-dd格式的转换成MM-dd
     */
    public static String formatMonthDay(String dateTime) {
        SimpleDateFormat myFmt = getThreadSafeSimpleDateFormat_yyyyMMdd();
        SimpleDateFormat monthDayFmt = getThreadSafeSimpleDateFormat_MMdd();
        String format = "";
        try {
            // Parses the full date and re-formats only month and day; a parse failure returns "".
            Date date = myFmt.parse(dateTime);
            format = monthDayFmt.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * @param dateTime yyyy-MM-dd
     * @return yyyy-MM
     */
    public static String formatYearMonth(String dateTime) {
        SimpleDateFormat myFmt = getThreadSafeSimpleDateFormat_yyyyMMdd();
        SimpleDateFormat yearMonthFmt = getThreadSafeSimpleDateFormat_yyyyMM();
        String format = "";
        try {
            // Same parse-then-reformat path as formatMonthDay but keeps year and month; a parse
            // failure returns "".
            Date date = myFmt.parse(dateTime);
            format = yearMonthFmt.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }


    /**
     * @return 尺寸资源对应的像素值
     */
    public static int getDimensionPx(Context context, int id) {
        Resources res = context.getResources();
        // getDimensionPixelSize rounds to whole pixels, and a non-zero dimension never rounds down
        // to 0.
        return res.getDimensionPixelSize(id);
    }


    /**
     * @return 判断是否是手机号码
     */
    public static boolean isPhone(String phone) {
        // Matches exactly eleven digits starting with 1, with nothing before or after. The pattern
        // is compiled on each call, and a null phone makes matcher throw NullPointerException.
        String regex = "^[1]\\d{10}$";
        return Pattern.compile(regex).matcher(phone).matches();
    }

    /**
     * 判断两个日期字符串是否相同
     */
    public static boolean isDateEqual(String date1, String date2) {
        // Plain string equality with no date parsing, so differently padded forms of the same day
        // compare unequal; a null date1 gives false even when date2 is also null.
        if (date1 != null)
            return date1.equals(date2);
        return false;
    }


    /**
     * @return 判断日期1是否在日期2之前
     */
    public static boolean isDate1BeforeDate2(String date1, String date2) {
        SimpleDateFormat myFmt = getThreadSafeSimpleDateFormat_yyyyMMdd();
        try {
            Date d1 = myFmt.parse(date1);
            Date d2 = myFmt.parse(date2);
            // Compares at day precision, so the same day gives false; a parse failure on either
            // argument is logged and reported as false.
            return d1.before(d2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @return 获取明天的日期
     */
    public static String getTomorrowDate() {
        SimpleDateFormat sdf = getThreadSafeSimpleDateFormat_yyyyMMdd();
        // Calendar.getInstance() starts from the current moment in the default zone, and adding
        // days before formatting lets month and year boundaries roll over.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        Date time = cal.getTime();
        return sdf.format(time);
    }

    /**
     * @return 获取后天的日期
     */
    public static String getTheDayAfterTomorrowDate() {
        SimpleDateFormat sdf = getThreadSafeSimpleDateFormat_yyyyMMdd();
        Calendar cal = Calendar.getInstance();
        // Same as getTomorrowDate with an offset of two days.
        cal.add(Calendar.DATE, 2);
        Date time = cal.getTime();
        return sdf.format(time);
    }

    /**
     * @return 获取大后天的日期
     */
    public static String getTheDayAfterAfterTomorrowDate() {
        SimpleDateFormat sdf = getThreadSafeSimpleDateFormat_yyyyMMdd();
        Calendar cal = Calendar.getInstance();
        // Same as getTomorrowDate with an offset of three days.
        cal.add(Calendar.DATE, 3);
        Date time = cal.getTime();
        return sdf.format(time);
    }

    /**
     * @return 获取昨天的日期
     */
    public static String getYesterdayDate() {
        SimpleDateFormat sdf = getThreadSafeSimpleDateFormat_yyyyMMdd();
        Calendar cal = Calendar.getInstance();
        // A negative offset moves back one day, and the first of a month rolls back into the
        // previous month.
        cal.add(Calendar.DATE, -1);
        Date time = cal.getTime();
        return sdf.format(time);
    }


    /**
     * 检查特定服务是否运行
     */
    public static boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 40 running services are requested from the system, and only those are searched.
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(40);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            // serviceName must be the fully qualified class name, because it is compared exactly
            // with getClassName().
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * true代表0.0,false代表不是
     */
    public static boolean isEqualToZero(double value) {
        // Anything strictly within 0.01 of zero counts as zero: 0.009 and -0.009 give true, 0.01
        // gives false.
        return Math.abs(value - 0.0) < 0.01;
    }

    public static boolean isZeroPoint(double lat, double lon) {
        // A coordinate pair counts as unset only when both latitude and longitude are within 0.01
        // of zero.
        return isEqualToZero(lat) && isEqualToZero(lon);
    }

    /**
     * Joins a start and an end text with " - ". When only one side is non-empty, that side is
     * returned alone, and both empty gives "".
     */
    public static String splicTime(String startTime, String endTime, String separator) {
        String stime = "";
        if (StringUtil.isNotEmpty(startTime) || StringUtil.isNotEmpty(endTime)) {
            if (StringUtil.isNotEmpty(startTime)) {
                // separator is replaced only when the text already contains "/" or ".". For
                // example, start "a/b-c" with separator "-" becomes "a/b/c", while "a-b-c"
                // contains neither and is kept as is.
                if (startTime.indexOf("/") != -1) {
                    stime = startTime.replace(separator, "/");
                } else if (startTime.indexOf(".") != -1) {
                    stime = startTime.replace(separator, ".");
                } else if (startTime.indexOf(".") != -1) {
                    stime = startTime.replace(separator, ".");
                } else {
                    stime = startTime;
                }
            }
            if (StringUtil.isNotEmpty(endTime)) {
                if (endTime.indexOf("/") != -1) {
                    endTime = endTime.replace(separator, "/");
                } else if (endTime.indexOf(".") != -1) {
                    endTime = endTime.replace(separator, ".");
                }
                // With start "a/b/c" and end "x" the result is "a/b/c - x"; with an empty start it
                // is just "x".
                if (StringUtil.isNotEmpty(stime)) {
                    stime += (" - " + endTime);
                } else {
                    stime = endTime;
                }
            }
        }
        return stime;
    }

    /**
     * 生成随机码，至少包含两个数字
     */
    public static String getRandomCode(boolean onlyNumber, int length) {
        String chars;
        // The letter set leaves out l and o, giving 10 characters for digits only and 34
        // otherwise.
        if (onlyNumber) {
            chars = "1234567890";
        } else {
            chars = "1234567890abcdefghijkmnpqrstuvwxyz";
        }
        int charCount = chars.length();
        boolean retry = true;
        String code;
        do {
            code = "";
            int digitCount = 0;
            for (int i = 0; i < length; i++) {
                // floor(random * charCount) yields an index from 0 to charCount - 1, for example 0
                // to 33 for the 34-character set.
                int index = (int) Math.floor(Math.random() * charCount);
                char c = chars.charAt(index);
                if ('0' <= c && c <= '9') {
                    digitCount++;
                }
                code = code + chars.charAt(index);
            }
            // The whole code is regenerated until it holds at least two digits; with length below
            // 2 this can never happen, so callers must pass at least 2.
            if (digitCount >= 2) {
                retry = false;
            }
        } while (retry);
        return code;
    }


    /**
     * 获取应用版本名
     */
    public static String getVersion(Context context) {
        // 包管理操作管理类
        PackageManager packageManager = context.getPackageManager();
        // 获取到应用信息
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks only for the basic package info, which already includes versionName.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * 获取应用版本名
     */
    public static String getVersionName() {
        // 包管理操作管理类
        PackageManager packageManager = BaseApplication.getContext().getPackageManager();
        // 获取到应用信息
        PackageInfo packageInfo;
        try {
            // Same lookup through the application context. A failed lookup is logged and the
            // method returns "" instead of a name.
            packageInfo = packageManager.getPackageInfo(
                    BaseApplication.getContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getPhoneModel() {
        // Device model string reported by the build properties.
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        // Device brand string reported by the build properties.
        return Build.BRAND;
    }

    public static String getOSVersion() {
        // Builds "AND" plus major.minor of the OS release. Release "9" gives "AND9.0", and "8.1.0"
        // gives "AND8.1", since only the first two parts are kept.
        StringBuilder osVersion = new StringBuilder();
        osVersion.append("AND");

        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            String[] versions = Build.VERSION.RELEASE.split("\\.");
            if (versions.length > 0) {
                osVersion.append(versions[0]);
            }
            osVersion.append(".");

            if (versions.length > 1) {
                osVersion.append(versions[1]);
            } else {
                // A release without a minor part gets ".0" so the result always has the
                // major.minor shape.
                osVersion.append("0");
            }
        } else {
            // With an empty release string the SDK level is used instead; for example, level 28
            // gives "AND28.0".
            osVersion.append(Build.VERSION.SDK_INT)
                    .append(".0");
        }
        return osVersion.toString();
    }

    /**
     * 判断当前类型的网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // Uses the application context, so it can be called without an Activity.
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Only the CONNECTED state counts; a network that is still connecting is reported as
            // unavailable and triggers the toast.
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Same check without a toast, using isConnected() on the active network.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String msg) {
        // Thin pass-through to ToastUtil with an explicit context.
        ToastUtil.showToast(context, msg);
    }


    /**
     * 格式化房屋地址
     */
    public static String getHouseAddress(HouseType houseType) {
        // The returned builder is the thread's shared one and is emptied by the next call, so the
        // string must be taken before any other getHouseAddress call on the same thread.
        StringBuilder addrBuilder = getThreadSafeStringBuilder();
        if (houseType != null) {
            if (StringUtil.isNotEmpty(houseType.getQuyuCName())) {
                addrBuilder.append(houseType.getQuyuCName());
            }
            if (StringUtil.isNotEmpty(houseType.getLouNo())) {
                // This variant labels the building with "座栋" and puts no "-" before the room
                // number. Each part is appended only when non-empty, and a null bean gives "".
                addrBuilder.append(houseType.getLouNo()).append("座栋");
            }
            if (StringUtil.isNotEmpty(houseType.getMen())) {
                addrBuilder.append(houseType.getMen()).append("单元");
            }
            if (StringUtil.isNotEmpty(houseType.getFangNo())) {
                addrBuilder.append(houseType.getFangNo()).append("室");
            }
            String fangjianName = houseType.getFangjianName();
            if (StringUtil.isNotEmpty(fangjianName)) {
                addrBuilder.append("-").append(fangjianName);
                // The name "公区" is appended without a suffix; any other room name gets "间".
                if (!"公区".equals(fangjianName)) {
                    addrBuilder.append("间");
                }
            }
        }
        return addrBuilder.toString();
    }

    /**
     * 格式化房屋地址
     */
    public static String getHouseAddress(HouseIdBean houseIdBean) {
        // Unlike the HouseType variant, the building uses "号楼" and the room number gets a leading
        // "-". Area "A", building "3", unit "2", room "101" and name "1" give "A3号楼2单元-101室-1间".
        StringBuilder addrBuilder = getThreadSafeStringBuilder();
        if (houseIdBean != null) {
            if (StringUtil.isNotEmpty(houseIdBean.getQuyuCName())) {
                addrBuilder.append(houseIdBean.getQuyuCName());
            }
            if (StringUtil.isNotEmpty(houseIdBean.getLouNo())) {
                addrBuilder.append(houseIdBean.getLouNo()).append("号楼");
            }
            if (StringUtil.isNotEmpty(houseIdBean.getMen())) {
                addrBuilder.append(houseIdBean.getMen()).append("单元");
            }
            if (StringUtil.isNotEmpty(houseIdBean.getFangNo())) {
                addrBuilder.append("-").append(houseIdBean.getFangNo()).append("室");
            }
            String fangjianName = houseIdBean.getFangjianName();
            if (StringUtil.isNotEmpty(fangjianName)) {
                addrBuilder.append("-").append(fangjianName);
                if (!"公区".equals(fangjianName)) {
                    addrBuilder.append("间");
                }
            }
        }
        return addrBuilder.toString();
    }

    /**
     * 格式化房屋地址
     */
    public static String getHouseAddress(HouseBean houseBean) {
        // Same layout as the HouseIdBean variant, except that a room name other than "公区" is
        // followed by "室" instead of "间".
        StringBuilder addrBuilder = getThreadSafeStringBuilder();
        if (houseBean != null) {
            if (StringUtil.isNotEmpty(houseBean.getQuyuCName())) {
                addrBuilder.append(houseBean.getQuyuCName());
            }
            if (StringUtil.isNotEmpty(houseBean.getLouNo())) {
                addrBuilder.append(houseBean.getLouNo()).append("号楼");
            }
            if (StringUtil.isNotEmpty(houseBean.getMen())) {
                addrBuilder.append(houseBean.getMen()).append("单元");
            }
            if (StringUtil.isNotEmpty(houseBean.getFangNo())) {
                addrBuilder.append("-").append(houseBean.getFangNo()).append("室");
            }
            String fangjianName = houseBean.getFangjianName();
            if (StringUtil.isNotEmpty(fangjianName)) {
                addrBuilder.append("-").append(fangjianName);
                if (!"公区".equals(fangjianName)) {
                    addrBuilder.append("室");
                }
            }
        }
        return addrBuilder.toString();
    }


    /**
     * 组装请求JSON
     */
    public static JSONObject putDataJSON(com.alibaba.fastjson.JSONObject dataJsonObject, com.alibaba.fastjson.JSONObject paramsJsonObject) {
        // Null arguments are replaced by empty objects; non-null arguments are modified in place
        // and the data object itself is returned.
        if (dataJsonObject == null) {
            dataJsonObject = new com.alibaba.fastjson.JSONObject();
        }
        if (paramsJsonObject == null) {
            paramsJsonObject = new com.alibaba.fastjson.JSONObject();
        }
        //添加user基本信息
        User user = BaseApplication.getCurrentUser();
        // token and userid are added only when a user is logged in and the value is non-empty, so
        // requests made before login carry neither.
        if (user != null) {
            if (StringUtil.isNotEmpty(user.getToken())) {
                dataJsonObject.put("token", user.getToken());
            }
            if (StringUtil.isNotEmpty(user.getId())) {
                dataJsonObject.put("userid", user.getId());
            }
        }

        //添加gcid
        if (!paramsJsonObject.containsKey("gcid")) {
            // A gcid that the caller already placed in params is kept; only a missing one is
            // filled from UserUtil.
            paramsJsonObject.put("gcid", UserUtil.getGcid());
        }
        //添加params
        dataJsonObject.put("params", paramsJsonObject);
        // The result has the shape {"token":…, "userid":…, "params":{…, "gcid":…}}.
        return dataJsonObject;
    }

    /**
     * 组装请求JSON字符串
     */
    public static String putDataJSONStr(com.alibaba.fastjson.JSONObject dataJsonObject, JSONObject params) {
        // fastjson's toString() gives the compact JSON text of the assembled object.
        return putDataJSON(dataJsonObject, params).toString();
    }

    /**
     * 解析返回数据的  msg  信息，code信息
     */
    public static String[] getResultCode(String response) {
        long start = android.os.SystemClock.elapsedRealtime();
        // Fast path that avoids a full parse. It matches only a status object with "msg" before
        // "code" and no whitespace; any other layout leaves both values null.
        Pattern p = Pattern.compile("\"status\":\\{\"msg\":\"([^\\}]*)\",\"code\":\"([^\\}]*)\"\\}");
        Matcher m = p.matcher(response);
        String msg = null;
        String code = null;
        if (m.find()) {
            msg = m.group(1);
            code = m.group(2);
        }

        // Logs the response length and the milliseconds spent matching.
        LogUtil.i("tag----", "parse code, json length " + response.length());
        LogUtil.i("tag----", "parse code, time " + (SystemClock.elapsedRealtime() - start));
        // The order is code first, then msg; callers index 0 for code and 1 for msg.
        return new String[]{code, msg};
    }

    //status.msg
    public static String getResultMsg(String response) {
        // An empty or null response returns "" without matching.
        if (StringUtil.isEmpty(response)) {
            return "";
        }
        String msg = "";
        try {
            String[] codeMsgs = getResultCode(response);
            // A null code means the regex did not match, so the response is fully parsed and
            // status.msg is read; any failure there leaves "".
            if (codeMsgs[0] == null) {
                JSONObject json = JSON.parseObject(response);
                msg = json.getJSONObject("status").getString("msg");
            } else {
                msg = codeMsgs[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }


    public static boolean getResultCode(Context context, String response) {
        // Shows a toast on failure by default.
        return getResultCode(context, response, true);
    }


    public static boolean getResultCode(Context context, String response, boolean showToast) {
        String msg = "";
        // Anything not wrapped in braces, including an empty body, is treated as a failed
        // response. The network toast appears only when showToast is set.
        if (StringUtil.isEmpty(response) || !response.startsWith("{") || !response.endsWith("}")) {
            if (showToast) {
                ToastUtil.showToast("亲，网络开了个小差，请稍后重试!");
            }
            return false;
        }

        String code = "";
        try {
            String[] codeMsgs = getResultCode(response);
            // When the regex finds no status, the full JSON parse path decides instead.
            if (codeMsgs[0] == null) {
                JSONObject json = JSON.parseObject(response);
                return getResultCode(context, json, showToast);
            } else {
                code = codeMsgs[0];
                msg = codeMsgs[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A parse exception leaves code as "", so the response is treated as a non-200 failure.
        return getResultCode(context, code, msg, showToast);
    }


    public static boolean getResultCode(Context context, JSONObject json) {
        // Shows a toast on failure by default.
        return getResultCode(context, json, true);
    }

    public static boolean getResultCode(Context context, JSONObject json, boolean showToast) {
        String msg = "";
        String code = "";
        try {
            // A missing status object throws inside the try and leaves code "", which counts as
            // failure below.
            JSONObject status = json.getJSONObject("status");
            code = status.getString("code");
            msg = status.getString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getResultCode(context, code, msg, showToast);
    }

    private static boolean getResultCode(Context context, String code, String msg, boolean showToast) {
        // Both values are logged before the decision, whatever the outcome.
        LogUtil.i("tag----", "getResultCode code: " + code);
        LogUtil.i("tag----", "getResultCode msg: " + msg);

        try {
            // "200" means success with no toast. "1000" opens LoginActivity and always toasts,
            // even with showToast false. Any other code toasts the server msg only when showToast
            // is set.
            if (!code.equals("200")) {//响应失败
                if (code.equals("1000")) {//token过期
                    // context must be able to start an Activity. A non-Activity context without
                    // FLAG_ACTIVITY_NEW_TASK throws, and that lands in the catch below.
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ToastUtil.showToast("您的登录状态已失效，请重新登录！");
                } else if (showToast) {//提示服务器返回信息
                    ToastUtil.showToast(msg);
                }
            }
        } catch (Exception e) {
            // A null code throws here as well, so it also shows the generic network toast.
            ToastUtil.showToast("亲，网络开了个小差，请稍后重试!");
        }

        // Success is decided only by the exact string "200"; a null code gives false.
        return "200".equals(code);
    }


    /**
     * 设置状态栏占位视图
     */
    public static void setStatusBar(View statusBar) {
        // Does nothing unless translucent status is enabled; otherwise the placeholder is shown,
        // tinted with a fixed semi-transparent colour, and sized to the status bar height.
        if (AppConfig.translucentStatusEnabled) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setBackgroundColor(Color.parseColor("#55555555"));
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            // The height comes from AppConfig.statusBarHeight and is applied by setting the layout
            // params back on the view.
            layoutParams.height = AppConfig.statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
    }

    public static void setStatusBar(View statusBar, int color) {
        // Same as the other variant, but with a caller-chosen ARGB colour.
        if (AppConfig.translucentStatusEnabled) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setBackgroundColor(color);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
    }


    public static int dip2px(float dipValue) {
        float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding with an explicit context instead of the application one.
        return (int) (dpValue * scale + 0.5f);
    }


    public static void setTabBottomLine(final TabLayout tab) {
        // Posting delays the work until the tabs have been laid out, so text widths are known.
        tab.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads TabLayout's private mTabStrip by reflection. getDeclaredField searches
                    // only the runtime class, so tab must not be a subclass. If the field is
                    // missing, the exception is printed and nothing changes.
                    Field mTabStrip = tab.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout mTabStripLinearLayout = (LinearLayout) mTabStrip.get(tab);
                    int dp10 = dip2px(tab.getContext(), 10);
                    for (int i = 0; i < mTabStripLinearLayout.getChildCount(); i++) {
                        View tabView = mTabStripLinearLayout.getChildAt(i);
                        // 获取mTextView对象，内部变量。
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        // 获取文本宽度
                        int width = mTextView.getWidth();
                        // A text view that has not been laid out reports width 0, so it is
                        // measured unconstrained with measure(0, 0) to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        // item的宽度 目标是
                        // 文本的宽度
                        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab is shrunk to its text width with 10 dp on each side, so the
                        // indicator under a tab spans about the text rather than the full tab.
                        mParams.width = width;
                        // 设置左右间距
                        mParams.leftMargin = dp10;
                        mParams.rightMargin = dp10;
                        tabView.setLayoutParams(mParams);
                        //打破视图树等级刷新
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 在布局完成后设置Tab指示器的左右间距
     */
    public static void setTabBottomLine(final TabLayout tabs, final int leftDip, final int rightDip) {
        // Posted so the tab strip is laid out before setIndicator changes its children.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabs, leftDip, rightDip);
            }
        });
    }


    public static StringBuilder getThreadSafeStringBuilder() {
        // Double-checked creation under the class lock, so only one ThreadLocal is ever stored in
        // the field.
        if (threadSafeStrBuilder == null) {
            synchronized (Utils.class) {
                if (threadSafeStrBuilder == null) {
                    threadSafeStrBuilder = new ThreadLocal<>();
                }
            }
        }
        StringBuilder stringBuilder = threadSafeStrBuilder.get();
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
            threadSafeStrBuilder.set(stringBuilder);
        }
        // Clearing on every call means each caller starts with an empty builder, which also
        // discards anything an earlier caller on the same thread left in it.
        stringBuilder.delete(0, stringBuilder.length());
        return stringBuilder;
    }

    public static SimpleDateFormat getThreadSafeSimpleDateFormat_yyyyMMddHHmmss() {
        if (threadSafeSimpleDateFormat_yyyyMMddHHmmss == null) {
            synchronized (Utils.class) {
                if (threadSafeSimpleDateFormat_yyyyMMddHHmmss == null) {
                    threadSafeSimpleDateFormat_yyyyMMddHHmmss = new ThreadLocal<>();
                    // This set seeds only the thread that created the ThreadLocal; every other
                    // thread gets its formatter from the null check below on first use.
                    threadSafeSimpleDateFormat_yyyyMMddHHmmss.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                }
            }
        }
        SimpleDateFormat format = threadSafeSimpleDateFormat_yyyyMMddHHmmss.get();
        // First use on a given thread creates that thread's own formatter.
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            threadSafeSimpleDateFormat_yyyyMMddHHmmss.set(format);
        }
        return format;
    }

    public static SimpleDateFormat getThreadSafeSimpleDateFormat_yyyyMMddHHmm() {
        if (threadSafeSimpleDateFormat_yyyyMMddHHmm == null) {
            synchronized (Utils.class) {
                if (threadSafeSimpleDateFormat_yyyyMMddHHmm == null) {
                    threadSafeSimpleDateFormat_yyyyMMddHHmm = new ThreadLocal<>();
                    // Same lazy per-thread pattern as the yyyy-MM-dd HH:mm:ss getter, for minute
                    // precision.
                    threadSafeSimpleDateFormat_yyyyMMddHHmm.set(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                }
            }
        }
        SimpleDateFormat format = threadSafeSimpleDateFormat_yyyyMMddHHmm.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            threadSafeSimpleDateFormat_yyyyMMddHHmm.set(format);
        }
        return format;
    }

    public static SimpleDateFormat getThreadSafeSimpleDateFormat_yyyyMMdd() {
        if (threadSafeSimpleDateFormat_yyyyMMdd == null) {
            synchronized (Utils.class) {
                if (threadSafeSimpleDateFormat_yyyyMMdd == null) {
                    threadSafeSimpleDateFormat_yyyyMMdd = new ThreadLocal<>();
                    // Same lazy per-thread pattern; this yyyy-MM-dd formatter backs most of the
                    // date helpers above.
                    threadSafeSimpleDateFormat_yyyyMMdd.set(new SimpleDateFormat("yyyy-MM-dd"));
                }
            }
        }
        SimpleDateFormat format = threadSafeSimpleDateFormat_yyyyMMdd.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd");
            threadSafeSimpleDateFormat_yyyyMMdd.set(format);
        }
        return format;
    }

    public static SimpleDateFormat getThreadSafeSimpleDateFormat_yyyyMM() {
        if (threadSafeSimpleDateFormat_yyyyMM == null) {
            synchronized (Utils.class) {
                if (threadSafeSimpleDateFormat_yyyyMM == null) {
                    threadSafeSimpleDateFormat_yyyyMM = new ThreadLocal<>();
                    // Same lazy per-thread pattern, used by formatYearMonth.
                    threadSafeSimpleDateFormat_yyyyMM.set(new SimpleDateFormat("yyyy-MM"));
                }
            }
        }
        SimpleDateFormat format = threadSafeSimpleDateFormat_yyyyMM.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM");
            threadSafeSimpleDateFormat_yyyyMM.set(format);
        }
        return format;
    }


    public static SimpleDateFormat getThreadSafeSimpleDateFormat_MMdd() {
        if (threadSafeSimpleDateFormat_MMdd == null) {
            synchronized (Utils.class) {
                if (threadSafeSimpleDateFormat_MMdd == null) {
                    threadSafeSimpleDateFormat_MMdd = new ThreadLocal<>();
                    // Same lazy per-thread pattern, used by formatMonthDay.
                    threadSafeSimpleDateFormat_MMdd.set(new SimpleDateFormat("MM-dd"));
                }
            }
        }
        SimpleDateFormat format = threadSafeSimpleDateFormat_MMdd.get();
        if (format == null) {
            format = new SimpleDateFormat("MM-dd");
            threadSafeSimpleDateFormat_MMdd.set(format);
        }
        return format;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        //获取当前设备的id
        String deviceId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // First tries the telephony device id, then on API 23 and above the id for slot 0. Any
            // exception, such as a missing phone permission, is swallowed and leaves deviceId
            // null.
            if (null != telephonyManager.getDeviceId() && !telephonyManager.getDeviceId().equals("")) {
                deviceId = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceId = telephonyManager.getDeviceId(0);
            }
        } catch (Exception e) {
        }
        try {
            if (StringUtil.isEmpty(deviceId)) {
                // Falls back to ANDROID_ID when no telephony id was found; if that also fails, the
                // result may be null.
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    public static boolean havePermissi(String type) {
        // Alias that forwards directly to inspectButtonQuanXian.
        return Utils.inspectButtonQuanXian(type);
    }


    /**
     * 验证按钮权限
     * 有权限的话，就是可用的
     */
    public static boolean inspectButtonQuanXian(String modelType) {
        boolean hasPermission = false;
        // An empty or null modelType counts as no permission and does not query PermissionManager.
        if (StringUtil.isNotEmpty(modelType)) {
            hasPermission = PermissionManager.instance().judgeHasPermission(modelType);
        }
        return hasPermission;
    }

    /**
     * 验证按钮权限
     * 有权限的话，就是可用的
     */
    public static boolean havePermissions(boolean haveToast, String modelType) {
        boolean hasPermission = false;
        if (StringUtil.isNotEmpty(modelType)) {
            hasPermission = PermissionManager.instance().judgeHasPermission(modelType);
        }
        // Same check as inspectButtonQuanXian, with an optional toast when permission is missing.
        if (!hasPermission && haveToast) {
            ToastUtil.showToast("您还没有权限!");
        }
        return hasPermission;
    }

    /**
     * 按类型验证对应的权限
     * 类型"1"验证modelTypeForOne(为空时视为有权限)，"2"和"4"验证modelTypeForTwoAndFour，"3"验证modelTypeForThree，其余类型视为有权限
     */
    public static boolean havePermissions(boolean haveToast, String modelTypeForTwoAndFour, String modelTypeForThree,
                                          String modelTypeForOne, String type) {
        boolean hasPermission = true;
        // A null type throws NullPointerException, since switching on a null String does.
        switch (type) {
            case "1":
                if (StringUtil.isNotEmpty(modelTypeForOne)
                        && !PermissionManager.instance().judgeHasPermission(modelTypeForOne)) {
                    hasPermission = false;
                }
                break;
            case "2":
            case "4":
                // Unlike type "1", an empty modelTypeForTwoAndFour is still passed to
                // PermissionManager rather than treated as allowed.
                if (!PermissionManager.instance().judgeHasPermission(modelTypeForTwoAndFour)) {
                    hasPermission = false;
                }
                break;
            case "3":
                if (!PermissionManager.instance().judgeHasPermission(modelTypeForThree)) {
                    hasPermission = false;
                }
                break;
            default:
                break;
        }
        if (haveToast && !hasPermission) {
            ToastUtil.showToast("您还没有权限!");
        }
        return hasPermission;
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
       // Returns the current Wi-Fi connection info from the Wi-Fi system service.
       return wifiManager.getConnectionInfo();
    }

    /**
     * 点击文字拨打电话
     */
    public static void callPhone(View view, final String phoneStr) {
        // The number is stored as a tag on every call, so a reused view, for example in a list,
        // always dials the latest number.
        view.setTag(R.id.phone_num, phoneStr);
        // A listener is attached only once. If the view already has any click listener, only the
        // tag is updated.
        if (view.hasOnClickListeners()) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone((String) view.getTag(R.id.phone_num));
            }
        });
    }

    public static void callPhone(final String phoneNum) {
        if (StringUtil.isNotEmpty(phoneNum)) {
            // The confirmation dialog is shown on whichever Activity MyActivityManager reports as
            // current.
            final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            PromptDialog.create().showWithListener(activity, true, "拨打电话: " + phoneNum, new ViewClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call. Any launch failure shows an unsupported-feature toast.
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        ToastUtil.showToast("您的设备不支持此功能");
                    }
                }
            });
        } else {
            ToastUtil.showToast("电话号码为空!");
        }
    }

    public static void setScrollViewSize(ScrollView scrollView, int height, int width) {
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // A value of 0 keeps the current height or width, so callers can change just one
        // dimension.
        if (height != 0) {
            layoutParams.height = height;
        }
        if (width != 0) {
            layoutParams.width = width;
        }
        scrollView.setLayoutParams(layoutParams);
    }

    public static void setIndicator(TabLayout tabs, int left, int right) {

        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the private tab strip by reflection. If the field is missing, the stack trace
            // is printed and nothing changes.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Left and right values are in dp, converted with the system display metrics and truncated
        // by the int cast.
        int marginStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int marginEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Every tab gets weight 1 and zero width, so the tabs split the strip evenly, and the
            // margins narrow each tab and its indicator.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = marginStart;
            params.rightMargin = marginEnd;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static void setViewAlphaAnim(final View tipView) {
        // Alpha is reset to fully opaque first, so calling again restarts the effect on a view
        // that has already faded.
        tipView.setAlpha(1f);
        // After a 1000 ms pause on the UI thread, the view fades to fully transparent over 2000
        // ms. It stays in the layout afterwards, just invisible.
        MainTaskExecutor.scheduleTaskOnUiThread(1000, new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofFloat(tipView,"alpha",1f,0f).setDuration(2000).start();
            }
        });
    }
}
