// Stand-in for Tencent mars xlog (com.tencent.mars.xlog): writes each line to <logDir>/<prefix>_yyyyMMdd.xlog
// and, when the console is open, to android.util.Log.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {
    static boolean consoleOpen = true;
    private static int level;
    private static String logDir;
    private static String prefix;
    private static String day;
    private static Writer writer;

    static synchronized void open(int openLevel, String dir, String namePrefix) {
        appenderClose();
        level = openLevel;
        logDir = dir;
        prefix = namePrefix;
    }

    public static synchronized void appenderFlush(boolean isSync) {
        try {
            if (writer != null) writer.flush();
        } catch (IOException e) {
            android.util.Log.e("xlog", "flush failed", e);
        }
    }

    public static synchronized void appenderClose() {
        try {
            if (writer != null) writer.close();
        } catch (IOException e) {
            android.util.Log.e("xlog", "close failed", e);
        }
        writer = null;
        logDir = null;
    }

    public static void v(String tag, String msg) {
        write(android.util.Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(android.util.Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(android.util.Log.ERROR, tag, msg);
    }

    // xlog levels count from 0 (verbose) where android.util.Log counts from 2.
    private static synchronized void write(int priority, String tag, String msg) {
        if (consoleOpen) android.util.Log.println(priority, tag, msg);
        if (logDir == null || priority - android.util.Log.VERBOSE < level) return;
        Date now = new Date();
        String today = new SimpleDateFormat("yyyyMMdd").format(now);
        try {
            if (writer == null || !today.equals(day)) {
                if (writer != null) writer.close();
                writer = new FileWriter(new File(logDir, prefix + "_" + today + ".xlog"), true);
                day = today;
            }
            writer.write("[" + "VDIWE".charAt(priority - android.util.Log.VERBOSE) + "]["
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now) + "][" + tag + "] " + msg + "\n");
        } catch (IOException e) {
            android.util.Log.e("xlog", "write failed", e);
        }
    }
}
