/*
 * Holds one record of ten string fields and three int fields, and moves it through an Android
 * Parcel. Unlike the strings, the ints cannot be null, so a record whose setters were never called
 * travels with 0 in each of them. The Parcel constructor is declared ahead of writeToParcel, but
 * only the sequence of reads and writes matters: both follow four strings, an int, seven strings,
 * an int, a string, an int. CREATOR is the hook the platform calls to run that constructor.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseIdBean implements Parcelable {

    private String fangjianName;
    private String quyuCName;
    private String zhuangxiutypeName;
    private String taiZhang;
    /**
     * An int like zujin and mianji. It defaults to 0 when no setter has run, and that 0 is
     * parceled as is.
     */
    private int isJizhong;
    private String fangNo;
    private String parentId;
    private String quyuBName;
    private String louNo;
    private String chaoxiang;
    private String men;
    private int zujin;
    private String id;
    private int mianji;

    public String getChaoxiang() {
        return chaoxiang;
    }

    public String getFangNo() {
        return fangNo;
    }

    public String getFangjianName() {
        return fangjianName;
    }

    public String getId() {
        return id;
    }

    public int getIsJizhong() {
        return isJizhong;
    }

    public String getLouNo() {
        return louNo;
    }

    public String getMen() {
        return men;
    }

    public int getMianji() {
        return mianji;
    }

    public String getParentId() {
        return parentId;
    }

    public String getQuyuBName() {
        return quyuBName;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public String getTaiZhang() {
        return taiZhang;
    }

    public String getZhuangxiutypeName() {
        return zhuangxiutypeName;
    }

    public int getZujin() {
        return zujin;
    }

    public void setChaoxiang(String chaoxiang) {
        this.chaoxiang = chaoxiang;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public void setFangjianName(String fangjianName) {
        this.fangjianName = fangjianName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsJizhong(int isJizhong) {
        this.isJizhong = isJizhong;
    }

    public void setLouNo(String louNo) {
        this.louNo = louNo;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public void setMianji(int mianji) {
        this.mianji = mianji;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setQuyuBName(String quyuBName) {
        this.quyuBName = quyuBName;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    public void setTaiZhang(String taiZhang) {
        this.taiZhang = taiZhang;
    }

    public void setZhuangxiutypeName(String zhuangxiutypeName) {
        this.zhuangxiutypeName = zhuangxiutypeName;
    }

    public void setZujin(int zujin) {
        this.zujin = zujin;
    }


    /**
     * Leaves the strings null and the three ints at 0.
     */
    public HouseIdBean() {
    }

    /**
     * Reads values in the order writeToParcel writes them. Any change to one method's sequence
     * must be made in the other.
     */
    protected HouseIdBean(Parcel in) {
        this.fangjianName = in.readString();
        this.quyuCName = in.readString();
        this.zhuangxiutypeName = in.readString();
        this.taiZhang = in.readString();
        // Read with readInt because writeToParcel used writeInt at this position. Reading a string
        // here instead would misalign everything after it.
        this.isJizhong = in.readInt();
        this.fangNo = in.readString();
        this.parentId = in.readString();
        this.quyuBName = in.readString();
        this.louNo = in.readString();
        this.chaoxiang = in.readString();
        this.men = in.readString();
        this.zujin = in.readInt();
        this.id = in.readString();
        this.mianji = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fangjianName);
        dest.writeString(this.quyuCName);
        dest.writeString(this.zhuangxiutypeName);
        dest.writeString(this.taiZhang);
        dest.writeInt(this.isJizhong);
        dest.writeString(this.fangNo);
        dest.writeString(this.parentId);
        dest.writeString(this.quyuBName);
        dest.writeString(this.louNo);
        dest.writeString(this.chaoxiang);
        dest.writeString(this.men);
        dest.writeInt(this.zujin);
        dest.writeString(this.id);
        dest.writeInt(this.mianji);
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<HouseIdBean> CREATOR = new Creator<HouseIdBean>() {
        @Override
        public HouseIdBean createFromParcel(Parcel source) {
            return new HouseIdBean(source);
        }

        @Override
        public HouseIdBean[] newArray(int size) {
            return new HouseIdBean[size];
        }
    };
}
