// Plain stand-in for Baidu OCR (a host SDK that is not rebuilt): an OCR failure.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
