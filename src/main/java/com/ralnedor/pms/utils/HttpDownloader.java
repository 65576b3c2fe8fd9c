/*
 * Downloads a URL to a local file on a background executor and reports the outcome to a listener
 * on the UI thread. downloadFile returns an existing target file at once. Otherwise it streams the
 * response into a ".tmp" file beside the target and renames that file to the final name. Every
 * result goes through callbackUiThread, which passes the full path on success and a short error
 * text on failure.
 */
package com.ralnedor.pms.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {

    public interface DownloadListener {
        void onDownloadSucc(String fullPath);
        void onDownloadFail(String error);
    }

    /**
     * Hands the listener call to MainTaskExecutor so the listener runs on the UI thread rather
     * than on the download thread.
     */
    private static void callbackUiThread(final boolean success,
                                         final DownloadListener listener,
                                         final String result) {
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onDownloadSucc(result);
                } else {
                    listener.onDownloadFail(result);
                }
            }
        });
    }



    public static void downloadFile(final String urlStr,
                                    final String path,
                                    final String fileName,
                                    final DownloadListener listener) {
        BackgroundTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // For path "/sdcard/app" and fileName "a.apk" this gives "/sdcard/app/a.apk"; a
                // path ending in "/" would produce a double slash.
                String fullPath = path + "/" + fileName;
                // An existing file is reported as success without any network access.
                if (FileUtils.isFileExist(fullPath)) {
                    callbackUiThread(true, listener, fullPath);
                    return;
                }
                InputStream is = getInputStreamFormUrl(urlStr);
                if (is == null) {
                    callbackUiThread(false, listener, "IOException");
                    return;
                }

                // Writing to fileName + ".tmp" keeps a half-written download from appearing under
                // the final name; a null return means the write failed.
                File tmpFile = FileUtils.write2SDFromInput(path, fileName + ".tmp", is);
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (tmpFile == null) {
                    callbackUiThread(false, listener, "Write to file");
                    return;
                }
                tmpFile.renameTo(new File(fullPath));
                callbackUiThread(true, listener, fullPath);
            }
        });
    }

    /**
     * Opens the connection with its default settings. Any IOException becomes a null return,
     * including the one HttpURLConnection throws for an HTTP error status.
     */
    private static InputStream getInputStreamFormUrl(String urlStr){
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
            is = urlConn.getInputStream();
        } catch (IOException e) {
        }
        return is;
    }

}
