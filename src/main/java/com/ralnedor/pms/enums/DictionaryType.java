package com.ralnedor.pms.enums;

public enum DictionaryType {
  /**
   * fromValue maps 1, 2, ... to these in order. The mark sent to the server is the constant's name.
   */
  OTHER_CHARGES,
  PAYMENT_METHOD,
  PAYMENT_TYPE,
  TRANSACTION_MODE,
  HOUSE_CONFIGURE,
  HOUSE_CHARACTERISTICS,
  HOUSE_ORIENTATION,
  DEGREE_OF_DECORATION,
  PROPERTY_OF_THE_HOUSE,
  MAINTENANCE_TYPE,
  ACCOUNT_TYPE,
  CUSTOMER_SOURCE,
  FOLLOW_TYPE,
  GOODS_TYPE,
  GOODS_BRAND,
  ;

  public static DictionaryType fromValue(int value) {
    return values()[value - 1];
  }

  public String getMark() {
    return name();
  }

  public String getValue() {
    return getMark();
  }
}
