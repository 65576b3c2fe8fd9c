package com.ralnedor.pms.enums;

public enum DateFormats {
  YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
  YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
  YYYY_MM_DD_DH("yyyy-MM-dd"),
  YYYY_MM_DD_CN("yyyy年MM月dd日"),
  YYYY_MM("yyyy-MM"),
  YYYY_MM_CN("yyyy年MM月"),
  MM_YYYY_EN("MM/yyyy"),
  MM_DD("MM-dd"),
  HH_MM_SS("HH:mm:ss"),
  HH_MM("HH:mm"),
  ;
  private String format;

  private DateFormats(String format) {
    this.format = format;
  }

  public String getFormat() {
    return this.format;
  }
}
