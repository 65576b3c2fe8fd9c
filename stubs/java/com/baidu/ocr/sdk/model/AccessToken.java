// Plain stand-in for Baidu OCR (a host SDK that is not rebuilt): an access token (never issued).
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
