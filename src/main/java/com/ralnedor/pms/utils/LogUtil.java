/*
 * Logging front end that sends every call to FileLogger, prefixing each message with the caller's
 * simple class name, method and line number. init loads the native libraries behind xlog, creates
 * the FileLogger instance and logs device details. The w overloads write at error level. flushLog
 * pushes buffered xlog output.
 */
package com.ralnedor.pms.utils;

import android.content.Context;

import com.ralnedor.pms.logging.FileLogger;
import com.tencent.mars.xlog.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {

  private static final String DEFAULT_TAG = "";

  public static void init(Context context) {
    // c++_shared is loaded before marsxlog; each load failure is printed and skipped, so init
    // carries on even without the native libraries.
    loadXlogLib();
    FileLogger.getInstance();
    FileLogger.logDeviceInfo(context);
  }

  private static void loadXlogLib() {
    try {
      System.loadLibrary("c++_shared");
    } catch (Exception | UnsatisfiedLinkError e) {
      e.printStackTrace();
    }
    try {
      System.loadLibrary("marsxlog");
    } catch (Exception | UnsatisfiedLinkError e) {
      e.printStackTrace();
    }
  }

  /**
   * One builder per thread lets genDetailMsg reuse a buffer without threads overwriting each
   * other's text.
   */
  private static final ThreadLocal<StringBuilder> threadSafeStrBuilder = new ThreadLocal<>();

  public static void v(String tag, String msg) {
    FileLogger.verbose(tag, genDetailMsg(msg));
  }

  public static void d(String tag, String msg) {
    FileLogger.debug(tag, genDetailMsg(msg));
  }

  public static void i(String tag, String msg) {
    FileLogger.info(tag, genDetailMsg(msg));
  }

  public static void e(String tag, String msg) {
    FileLogger.error(tag, genDetailMsg(msg));
  }

  public static void e(String tag, String msg, Throwable throwable) {
    FileLogger.error(tag, genDetailMsg(msg) + "\n" + getStackTrace(throwable));
  }

  /**
   * Despite the name, w writes at error level, the same as e.
   */
  public static void w(String tag, Throwable throwable) {
    FileLogger.error(tag, getStackTrace(throwable));
  }

  public static void v(String msg) {
    FileLogger.verbose(DEFAULT_TAG, genDetailMsg(msg));
  }

  public static void d(String msg) {
    FileLogger.debug(DEFAULT_TAG, genDetailMsg(msg));
  }

  public static void i(String msg) {
    FileLogger.info(DEFAULT_TAG, genDetailMsg(msg));
  }

  public static void e(String msg) {
    FileLogger.error(DEFAULT_TAG, genDetailMsg(msg));
  }

  public static void e(String msg, Throwable throwable) {
    FileLogger.error(DEFAULT_TAG, genDetailMsg(msg) + "\n" + getStackTrace(throwable));
  }

  public static void e(Throwable throwable) {
    FileLogger.error(DEFAULT_TAG, getStackTrace(throwable));
  }

  public static void w(Throwable throwable) {
    FileLogger.error(DEFAULT_TAG, getStackTrace(throwable));
  }

  private static String genDetailMsg(String msg) {
    StringBuilder strBuilder = threadSafeStrBuilder.get();
    if (strBuilder == null) {
      strBuilder = new StringBuilder();
      threadSafeStrBuilder.set(strBuilder);
    }
    // Clears the text left over from this thread's previous message.
    strBuilder.delete(0, strBuilder.length());

    try {
      StackTraceElement traceElement = Thread.currentThread().getStackTrace()[4];
      String clzName = traceElement.getClassName();
      strBuilder.append(clzName.substring(clzName.lastIndexOf('.') + 1));
      strBuilder.append('.');
      strBuilder.append(traceElement.getMethodName());
      strBuilder.append('#');
      strBuilder.append(traceElement.getLineNumber());
      strBuilder.append(": ");
    } catch (Exception ignored) {
    }

    // If the frame lookup fails, the message is logged without the prefix.
    strBuilder.append(msg);
    return strBuilder.toString();
  }

  /**
   * The throwable must be non-null; the PrintWriter writes into the StringWriter, so the full
   * trace, causes included, comes back as one string.
   */
  public static String getStackTrace(Throwable aThrowable) {
    final StringWriter result = new StringWriter();
    final PrintWriter printWriter = new PrintWriter(result, true);
    aThrowable.printStackTrace(printWriter);
    return result.getBuffer().toString();
  }

  public static void flushLog() {
    // Passing true asks xlog for a synchronous flush.
    Log.appenderFlush(true);
  }
}
