// Plain stand-in for iFlytek MSC speech (a host SDK that is not rebuilt): a recognition failure.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }
}
