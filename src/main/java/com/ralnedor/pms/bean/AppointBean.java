/*
 * Carries one rental listing for an appointment screen, made of unit identity, layout counts,
 * rent, pictures, location labels and a nested lease record, and lets it pass between Android
 * components as a Parcelable. Setters fill it, writeToParcel flattens it, and the protected Parcel
 * constructor, called through CREATOR, rebuilds it. The writer and the reader walk the fields in
 * one fixed order, so the two must change together. Every scalar value, including the yes/no
 * flags, is held as a string.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppointBean implements Parcelable {
    /**
     * 是否是集中式 1是集中式 0不是
     */
    private String isJizhong;
    /**
     * 是否合租 1是合租 0不是
     */
    private String isShared;
    /**
     * 合同编号
     */
    private String hetongNo;
    /**
     * 房间编号
     */
    private String fangNo;
    /**
     * 厅
     */
    private String ting;
    /**
     * 室
     */
    private String shi;
    /**
     * 卫
     */
    private String wei;
    /**
     * 租金
     */
    private String zujin;
    /**
     * 图片列表
     */
    private List<PicUrl> picList;
    /**
     * 区域名称
     */
    private String quyuCName;
    /**
     * 楼栋编号
     */
    private String louNo;
    /**
     * 门牌
     */
    private String men;
    /**
     * 房间名称
     */
    private String fangjianName;
    /**
     * 租约信息
     */
    private HouseShouding houseShouding;

    /**
     * Every field stays null until a setter or the Parcel constructor assigns it.
     */
    public AppointBean() {
    }

    public String getFangNo() {
        return fangNo;
    }

    public String getFangjianName() {
        return fangjianName;
    }

    public String getHetongNo() {
        return hetongNo;
    }

    public HouseShouding getHouseShouding() {
        return houseShouding;
    }

    public String getIsJizhong() {
        return isJizhong;
    }

    public String getIsShared() {
        return isShared;
    }

    public String getLouNo() {
        return louNo;
    }

    public String getMen() {
        return men;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean's
     * pictures; null when no list was set.
     */
    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public String getShi() {
        return shi;
    }

    public String getTing() {
        return ting;
    }

    public String getWei() {
        return wei;
    }

    public String getZujin() {
        return zujin;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public void setFangjianName(String fangjianName) {
        this.fangjianName = fangjianName;
    }

    public void setHetongNo(String hetongNo) {
        this.hetongNo = hetongNo;
    }

    public void setHouseShouding(HouseShouding houseShouding) {
        this.houseShouding = houseShouding;
    }

    public void setIsJizhong(String isJizhong) {
        this.isJizhong = isJizhong;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    public void setLouNo(String louNo) {
        this.louNo = louNo;
    }

    public void setMen(String men) {
        this.men = men;
    }

    /**
     * Keeps the caller's reference, so later edits to that list show up here and in the next
     * writeToParcel.
     */
    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public void setZujin(String zujin) {
        this.zujin = zujin;
    }

    @Override
    public int describeContents() {
        // Zero, because none of the flattened values carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, so the constructor must read values back in exactly this
        // sequence; one misplaced read shifts every later value. A null string is written as a
        // marker and read back as null.
        dest.writeString(this.isJizhong);
        dest.writeString(this.isShared);
        dest.writeString(this.hetongNo);
        dest.writeString(this.fangNo);
        dest.writeString(this.ting);
        dest.writeString(this.shi);
        dest.writeString(this.wei);
        dest.writeString(this.zujin);
        // Elements are written without class names and rebuilt with PicUrl's CREATOR; a null list
        // comes back as null.
        dest.writeTypedList(this.picList);
        dest.writeString(this.quyuCName);
        dest.writeString(this.louNo);
        dest.writeString(this.men);
        dest.writeString(this.fangjianName);
        // The class name is written first so the reader can find the matching creator; a null
        // lease comes back as null.
        dest.writeParcelable(this.houseShouding, flags);
    }

    /**
     * Mirror of writeToParcel, reading field for field in the same order.
     */
    protected AppointBean(Parcel in) {
        this.isJizhong = in.readString();
        this.isShared = in.readString();
        this.hetongNo = in.readString();
        this.fangNo = in.readString();
        this.ting = in.readString();
        this.shi = in.readString();
        this.wei = in.readString();
        this.zujin = in.readString();
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
        this.quyuCName = in.readString();
        this.louNo = in.readString();
        this.men = in.readString();
        this.fangjianName = in.readString();
        // HouseShouding's own class loader resolves the class name stored in the parcel.
        this.houseShouding = in.readParcelable(HouseShouding.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild instances; newArray supplies
     * typed arrays.
     */
    public static final Creator<AppointBean> CREATOR = new Creator<AppointBean>() {
        @Override
        public AppointBean createFromParcel(Parcel source) {
            return new AppointBean(source);
        }

        @Override
        public AppointBean[] newArray(int size) {
            return new AppointBean[size];
        }
    };
}
