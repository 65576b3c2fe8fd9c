/*
 * Image kinds; the constructor keeps neither its code nor its label.
 */
package com.ralnedor.pms.enums;

public enum ImageType {

  BIG_IMG("big_img", "大图"),MODIFY_IMG("modify_img", "可修改"),SMALL_IMG("small_img", "小图");

  ImageType(String code, String label) {
  }

}
