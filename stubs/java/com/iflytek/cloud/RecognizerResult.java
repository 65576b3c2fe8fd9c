// Plain stand-in for iFlytek MSC speech (a host SDK that is not rebuilt): a recognition result (never produced).
package com.iflytek.cloud;

public class RecognizerResult {
    private String resultString;

    public String getResultString() {
        return resultString;
    }
}
