// Plain stand-in for Baidu OCR (a host SDK that is not rebuilt): a recognised word.
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    @Override
    public String toString() {
        return words;
    }
}
