// Plain stand-in for Baidu OCR (a host SDK that is not rebuilt): OCR callbacks.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
