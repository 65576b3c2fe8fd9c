package com.ralnedor.pms.callback;

import java.io.File;

public interface FileResultListener {
    void onSuccess(File file);
}
