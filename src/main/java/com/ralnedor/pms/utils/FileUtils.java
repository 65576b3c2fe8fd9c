package com.ralnedor.pms.utils;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 拍照、识别用的图片文件
     */
    public static File getSaveFile(Application application) {
        return new File(application.getFilesDir(), "pic.jpg");
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static void mkdirIfNotExist(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 把输入流写入path目录下的fileName，失败返回null
     */
    public static File write2SDFromInput(String path, String fileName, InputStream input) {
        mkdirIfNotExist(path);
        File file = new File(path, fileName);
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
