/*
 * Holds the storage paths the logger uses and the debug flag that controls FileLogger's console
 * output. All paths are built at class initialization from the external storage root plus /pms.
 */
package com.ralnedor.pms.logging;

import android.os.Environment;

import com.ralnedor.pms.base.BaseApplication;

public class PathConfig {
    /**
     * Evaluated once when the class is first loaded, so BaseApplication must already have a
     * context by then.
     */
    public static boolean debugEnabled = BaseApplication.isDebuggable(BaseApplication.getContext());

    /**
     * 应用主目录
     */
    public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pms";
    /**
     * 应用文件存储目录
     */
    public static String documentDir = rootDir + "/document/";
    /**
     * 应用LOG目录
     */
    public static String logDir ;
    /**
     * xlog+cache目录
     */
    public static String xlogDir;
    /**
     * 记录上次时间戳
     */
    public static String lastTimestamp;
    /**
     * 用户反馈日志目录
     */
    public static String feedLogDir;

    static{
        // 应用缓存目录
        String cacheDir = rootDir + "/cache/";
        // logDir ends with a slash because FileLogger appends the file name to it directly.
        // xlogDir has no trailing slash.
        logDir=documentDir+"log/";
        // 崩溃日志目录
        String crashlogDir = logDir + "/crashlog/";
        xlogDir = documentDir + "xlog";
        feedLogDir = documentDir + "feedLog/";
        // 图片目录
        String imgDir = documentDir + "img/";
    }
}
