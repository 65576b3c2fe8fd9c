package com.ralnedor.pms.callback;

import java.io.File;

public interface DownloadListener {
    void setProgress(int progress);

    void downloadComplete(File file);

    void downloadFailed();
}
