// Plain stand-in for Baidu OCR (a host SDK that is not rebuilt): no access token is issued and nothing is recognised;
// both are reported through onError on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    public static OCR getInstance(Context context) {
        return new OCR();
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        fail(listener, "OCR service not available: no access token");
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, "OCR service not available: nothing recognised");
    }

    public void release() {
    }

    private static void fail(final OnResultListener<?> listener, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new OCRError(message)));
    }
}
