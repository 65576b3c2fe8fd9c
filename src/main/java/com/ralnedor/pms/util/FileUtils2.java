/*
 * Finds or creates app-specific directories for downloads and ANR output, and writes strings to
 * files. The download directory is resolved once, cached in a static field, and recreated on later
 * calls if it has been removed.
 */
package com.ralnedor.pms.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class FileUtils2 {

  private static File downloadDir = null;


  private static File createDir(Context context, String dirName) {
    // 重建创建Cache Dir
    File dir = new File(context.getExternalCacheDir() + dirName);
    // dirName is appended to the cache path as a plain string, so it needs its own leading
    // separator, as "/anr" has.
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }

  public static File getDownloadDir(Context context) {
    if (downloadDir == null) {
      // 创建Cache Dir
      downloadDir = createDir(context, Environment.DIRECTORY_DOWNLOADS);
      // 创建Files Dir
      if (downloadDir == null) {
        downloadDir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
      }
    }
    if (!downloadDir.exists()) downloadDir.mkdirs();
    return downloadDir;
  }

  private static boolean hasStoragePermission(Context context) {
    int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return perm == PackageManager.PERMISSION_GRANTED;
  }

  public static File getAnrDir(Context context) {
    // Returns null without write-external-storage permission, so callers must check the result.
    if (!hasStoragePermission(context)) return null;
    return createDir(context, "/anr");
  }

  public static void writeFile(String path, String content) {
    try {
      File file = new File(path);
      // The existing file is deleted and recreated, so new content replaces the old one; any
      // failure is only printed.
      if (file.exists()) {
        file.delete();
      }
      file.createNewFile();
      BufferedWriter output = new BufferedWriter(new FileWriter(file));
      output.write(content);
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
