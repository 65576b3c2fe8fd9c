/*
 * Upload states; each constant keeps only its code string, not its label.
 */
package com.ralnedor.pms.enums;

public enum UploadStatus {

  UPLOAD_WIN("upload_win", "上传成功"), UPLOAD_ING("upload_ing", "上传中..."), UPLOAD_DEFEAT("upload_defeat", "上传失败"),;
  private String code;

  UploadStatus(String code, String label) {
    this.code = code;
  }

  public String getCode() {
    return this.code;
  }
}
