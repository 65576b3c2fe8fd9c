/*
 * Identity document types, each pairing a numeric string code from "1" to "4" with a Chinese
 * display label, both read through getters.
 */
package com.ralnedor.pms.enums;

public enum CertificateType {
  ID_CARD("1", "身份证号"),
  PASSPORT("2", "护照"),
  HONGKONG_AND_MACAO_PASS("3", "港澳通行证"),
  TAIWAN_COMPATRIOT_CARD("4", "台湾同胞证"),
  ;
  private String code;
  private String label;

  private CertificateType(String code, String label) {
    this.code = code;
    this.label = label;
  }

  public String getCode() {
    return this.code;
  }

  public String getLabel() {
    return this.label;
  }
}
