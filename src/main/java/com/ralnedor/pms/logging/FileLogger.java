/*
 * Writes the app's log through the xlog library into daily files under PathConfig.logDir.
 * getInstance builds the single instance, which flushes, creates the storage directories, and
 * opens an asynchronous appender with the encryption key, with console output tied to
 * PathConfig.debugEnabled. Each static level method first checks whether today's file exists. If
 * it is missing and storage permission is granted, the method reopens the appender and writes a
 * device-info block before logging. initDirs also checks external free space, which decides
 * whether device info is written, and records a compact timestamp in PathConfig.lastTimestamp.
 */
package com.ralnedor.pms.logging;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.permission.PermissionUtils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 手机收集日志模块
 */
public final class FileLogger extends Xlog {
    /**
     * Used both as the file-name prefix given to appenderOpen and as the prefix ensureAppenderOpen
     * uses to look for today's file, so the two must agree.
     */
    public static String tag = "PMS_API";
    /**
     * Passed to both appenderOpen calls, so a reopen uses the same settings as the first open.
     */
    private static int cacheDays = 0;
    /**
     * Only initDirs sets this to false, when external storage has less than 1 MB free or the check
     * fails. Nothing sets it back, so device-info blocks stay off for the rest of the process.
     */
    private static boolean deviceInfoEnabled = true;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile FileLogger instance;

    /**
     * The first unsynchronized check keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from constructing twice.
     */
    public static FileLogger getInstance() {
        if (instance == null) {
            synchronized (FileLogger.class) {
                if (instance == null) {
                    instance = new FileLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Directories are created before appenderOpen, so both paths exist by the time the appender is
     * pointed at them.
     */
    private FileLogger() {
        Log.appenderFlush(true);
        initDirs();
        //日志加密公钥
        String encryptLogKey = "faef9e7e9ba85098d9a246ff8988e6fbf5b8159dcd0448896a3f7299868339ad135088e6c038330dfdea0fb9e774c753a4822e0263ac245f97f370080803f724";
        //打开文件日志
        Xlog.appenderOpen(0, Xlog.AppednerModeAsync, PathConfig.xlogDir, PathConfig.logDir, tag, cacheDays, encryptLogKey);
        //选择是否在logcat打印日志
        Xlog.setConsoleLogOpen(PathConfig.debugEnabled);
    }

    /**
     * 当天日志文件不存在且有存储权限时，重新打开日志写入并记录设备信息
     */
    private static void ensureAppenderOpen() {
        // Builds tag_yyyyMMdd.xlog in the default time zone, e.g. PMS_API_ followed by eight date
        // digits. A missing file is the only trigger for reopening.
        String currentTime = (new SimpleDateFormat("yyyyMMdd")).format(new Date());
        String logName = tag + "_" + currentTime + ".xlog";
        String fileName = PathConfig.logDir + logName;
        File logFile = new File(fileName);
        if (!logFile.exists()) {
            // Without storage permission nothing is reopened, and the caller's write still goes to
            // whatever appender is open.
            if (PermissionUtils.isGranted(Manifest.permission_group.STORAGE)) {
                // Closes the current appender and reopens it with the same arguments as the
                // constructor. The device-info block is then logged right after the reopen.
                Log.appenderClose();
                Xlog.appenderOpen(0, Xlog.AppednerModeAsync, PathConfig.xlogDir, PathConfig.logDir, tag, cacheDays, "faef9e7e9ba85098d9a246ff8988e6fbf5b8159dcd0448896a3f7299868339ad135088e6c038330dfdea0fb9e774c753a4822e0263ac245f97f370080803f724");
                logDeviceInfo(BaseApplication.getContext());
            }
        }
    }

    /**
     * 检查目录创建
     */
    public static void initDirs() {
        // 创建储存日志目录
        File feedLogDirPath = new File(PathConfig.feedLogDir);
        // mkdirs also creates missing parents, so documentDir and rootDir are made along the way.
        if (!feedLogDirPath.exists()) {
            feedLogDirPath.mkdirs();
        }
        File logDirPath = new File(PathConfig.logDir);
        if (!logDirPath.exists()) {
            logDirPath.mkdirs();
        }
        // 创建Xlog缓存目录
        File xlogDirPath = new File(PathConfig.xlogDir);
        if (!xlogDirPath.exists()) {
            xlogDirPath.mkdirs();
        }
        // 检查日志空间
        if (!hasEnoughSpace(0, 1)) {
            // hasEnoughSpace(0, 1) asks for at least 1 MB free on external storage. Below that, or
            // if the check throws, device info is disabled and lastTimestamp is left unchanged.
            deviceInfoEnabled = false;
        } else {
            //记录当前时间
            PathConfig.lastTimestamp = currentTimestamp(false).toString();
        }
    }

    /**
     * Each level method runs ensureAppenderOpen first, so a missing day file is reopened before
     * the entry is written. module becomes the xlog tag.
     */
    public static void verbose(String module, String content) {
        ensureAppenderOpen();
        Log.v(module, content);
    }

    public static void debug(String module, String content) {
        ensureAppenderOpen();
        Log.d(module, content);
    }

    public static void info(String module, String content) {
        ensureAppenderOpen();
        Log.i(module, content);
    }

    public static void error(String module, String content) {
        ensureAppenderOpen();
        Log.e(module, content);
    }

    /**
     * 记录设备信息
     */
    public static void logDeviceInfo(Context context) {
        // Written at info level with an empty tag. Each field is followed by a blank line, and
        // Time uses the separated timestamp format.
        if (deviceInfoEnabled) Log.i("", new StringBuffer()
                .append("App_version: ").append(Utils.getVersionName()).append("\n\n")
                .append("TimeZone: ").append(TimeZone.getDefault().getDisplayName()).append("\n\n")
                .append("Time: ").append(currentTimestamp(true).toString()).append("\n\n")
                .append("phone model: ").append(Build.MODEL).append("\n\n")
                .append("Android version: ").append(Utils.getOSVersion()).append("\n\n")
                .toString());
    }


    /**
     * 获取当前时间(带分隔符时为YYYY-MM-DD  HH:mm:ss.SSS，否则无分隔符)
     */
    private static StringBuffer currentTimestamp(boolean slash) {
        // Calendar.getInstance uses the default time zone, the same one logDeviceInfo reports.
        Calendar ca = Calendar.getInstance();
        Integer year = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1: September reads 8 and is written as 09.
        Integer month = ca.get(Calendar.MONTH) + 1;
        Integer day = ca.get(Calendar.DATE);
        Integer hour = ca.get(Calendar.HOUR_OF_DAY);
        Integer minute = ca.get(Calendar.MINUTE);
        Integer second = ca.get(Calendar.SECOND);
        Integer milliSecond = ca.get(Calendar.MILLISECOND);
        StringBuffer sb = new StringBuffer();
        sb.append(year);
        if (slash) sb.append("-");
        // Each field is zero-padded so the unseparated form keeps a fixed width of 17 digits: 4
        // for the year, 2 each for the next five fields, and 3 for milliseconds.
        if (month < 10) {
            sb.append("0");
            sb.append(month);
        } else {
            sb.append(month);
        }
        if (slash) sb.append("-");
        if (day < 10) {
            sb.append("0");
            sb.append(day);
        } else {
            sb.append(day);
        }
        // The separated form puts two spaces between date and time.
        if (slash) sb.append("  ");

        if (hour < 10) {
            sb.append("0");
            sb.append(hour);
        } else {
            sb.append(hour);
        }
        if (slash) sb.append(":");

        if (minute < 10) {
            sb.append("0");
            sb.append(minute);
        } else {
            sb.append(minute);
        }
        if (slash) sb.append(":");

        if (second < 10) {
            sb.append("0");
            sb.append(second);
        } else {
            sb.append(second);
        }
        if (slash) sb.append(".");

        // Milliseconds are padded to three digits: 7 becomes 007, 45 becomes 045, and 312 stays
        // 312.
        if (milliSecond < 10) {
            sb.append("00");
            sb.append(milliSecond);
        } else if (milliSecond >= 10 && milliSecond < 100) {
            sb.append("0");
            sb.append(milliSecond);
        } else {
            sb.append(milliSecond);
        }
        return sb;
    }

    /**
     * 检查是否有足够的可用空间
     *
     * @param storage 0为外部存储，其他为数据目录
     * @param minSizeInMb 单位兆
     * @return true 可用空间不小于指定最小空间
     */
    @SuppressLint("LongLogTag")
    private static boolean hasEnoughSpace(int storage, int minSizeInMb) {
        try {
            // storage == 0 checks external storage, and any other value checks the data directory.
            android.os.StatFs statFs = new android.os.StatFs(storage == 0 ? Environment.getExternalStorageDirectory().getPath() : Environment.getDataDirectory().getPath());
            long availBlocks = statFs.getAvailableBlocks();
            long blockSize = statFs.getBlockSize();
            // Free bytes are available blocks times block size, computed in long. Integer division
            // by 1024*1024 turns this into whole megabytes. For example, 300 blocks of 4096 bytes
            // is 1228800 bytes, which is 1 MB and passes a minimum of 1.
            return minSizeInMb <= ((availBlocks * blockSize) / (1024 * 1024));
        } catch (Exception ex) {
            ex.printStackTrace();
            android.util.Log.d("XLogUtil:isAvaiableSpace", "Exception: " + ex.getMessage());
            // Any failure of the check counts as not enough space.
            return false;
        }
    }

}
