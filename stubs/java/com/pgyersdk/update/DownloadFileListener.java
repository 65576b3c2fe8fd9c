// Plain stand-in for the Pgyer update SDK (a host SDK that is not rebuilt): download callbacks.
package com.pgyersdk.update;

import java.io.File;

public interface DownloadFileListener {
    void downloadFailed();

    void downloadSuccessful(File file);

    void onProgressUpdate(Integer... progress);
}
