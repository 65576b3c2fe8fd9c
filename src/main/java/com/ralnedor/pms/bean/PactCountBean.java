/*
 * Holds a set of counters and status values as a Parcelable, mixing int fields with String fields.
 * Values are set and read through plain accessors. writeToParcel writes them in a fixed order, and
 * the protected Parcel constructor that CREATOR calls reads them back in that same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PactCountBean implements Parcelable {

    /**
     * Four String fields start at "0", so a bean built with the no-arg constructor reports "0" for
     * them. The other String fields, such as pending and countOverDue, start as null.
     */
    private String YZAuditStatus = "0";
    private String ZKAuditStatus = "0";
    /**
     * The int fields default to 0 and can never be null, unlike their String neighbours. Note that
     * ZKBAuditStatus and YZBAuditStatus are ints, while ZKAuditStatus and YZAuditStatus are
     * Strings.
     */
    private int ZKBAuditStatus;
    private int YZBAuditStatus;
    private String due = "0";

    private int notAudited;

    private String pending;
    private int mySign;
    private int myChengzu;
    private int myQianyue;
    private String jiJiangBanRuCount;
    private String jiJiangBanChuCount = "0";
    /**
     * yiDaoQiCount is declared here but is written and read last in the parcel.
     */
    private String yiDaoQiCount;

    /**
     * pendingIsRed is an int, while the pending value it sits beside is a String with no default.
     */
    private int pendingIsRed;

    private int ZKAuditIsRed;
    private int YZAuditIsRed;
    private String countOverDue;
    private String quitUnsettled;

    public String getYiDaoQiCount() {
        return yiDaoQiCount;
    }

    public void setYiDaoQiCount(String yiDaoQiCount) {
        this.yiDaoQiCount = yiDaoQiCount;
    }

    public int getYZAuditIsRed() {
        return YZAuditIsRed;
    }

    public void setYZAuditIsRed(int YZAuditIsRed) {
        this.YZAuditIsRed = YZAuditIsRed;
    }

    public int getZKAuditIsRed() {
        return ZKAuditIsRed;
    }

    public void setZKAuditIsRed(int ZKAuditIsRed) {
        this.ZKAuditIsRed = ZKAuditIsRed;
    }

    public String getYZAuditStatus() {
        return YZAuditStatus;
    }

    public void setYZAuditStatus(String YZAuditStatus) {
        this.YZAuditStatus = YZAuditStatus;
    }

    public String getZKAuditStatus() {
        return ZKAuditStatus;
    }

    public void setZKAuditStatus(String ZKAuditStatus) {
        this.ZKAuditStatus = ZKAuditStatus;
    }

    public int getZKBAuditStatus() {
        return ZKBAuditStatus;
    }

    public void setZKBAuditStatus(int ZKBAuditStatus) {
        this.ZKBAuditStatus = ZKBAuditStatus;
    }

    public int getYZBAuditStatus() {
        return YZBAuditStatus;
    }

    public void setYZBAuditStatus(int YZBAuditStatus) {
        this.YZBAuditStatus = YZBAuditStatus;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public String getCountOverDue() {
        return countOverDue;
    }

    public void setCountOverDue(String countOverDue) {
        this.countOverDue = countOverDue;
    }

    public String getQuitUnsettled() {
        return quitUnsettled;
    }


    public void setNotAudited(int notAudited) {
        this.notAudited = notAudited;
    }

    public int getNotAudited() {
        return notAudited;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }


    public void setMySign(int mySign) {
        this.mySign = mySign;
    }

    public int getMySign() {
        return mySign;
    }

    public int getMyChengzu() {
        return myChengzu;
    }

    public void setMyChengzu(int myChengzu) {
        this.myChengzu = myChengzu;
    }

    public int getMyQianyue() {
        return myQianyue;
    }

    public void setMyQianyue(int myQianyue) {
        this.myQianyue = myQianyue;
    }

    public String getJiJiangBanRuCount() {
        return jiJiangBanRuCount;
    }

    public void setJiJiangBanRuCount(String jiJiangBanRuCount) {
        this.jiJiangBanRuCount = jiJiangBanRuCount;
    }

    public String getJiJiangBanChuCount() {
        return jiJiangBanChuCount;
    }

    public void setJiJiangBanChuCount(String jiJiangBanChuCount) {
        this.jiJiangBanChuCount = jiJiangBanChuCount;
    }

    public int getPendingIsRed() {
        return pendingIsRed;
    }

    public void setPendingIsRed(int pendingIsRed) {
        this.pendingIsRed = pendingIsRed;
    }

    public void setQuitUnsettled(String quitUnsettled) {
        this.quitUnsettled = quitUnsettled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values strictly by position, and the constructor below must read the same types in
     * the same order. For example, swapping the writeInt for ZKBAuditStatus with the writeString
     * before it would make readString consume int data and misplace every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.YZAuditStatus);
        dest.writeString(this.ZKAuditStatus);
        dest.writeInt(this.ZKBAuditStatus);
        dest.writeInt(this.YZBAuditStatus);
        dest.writeString(this.due);
        dest.writeInt(this.notAudited);
        dest.writeString(this.pending);
        dest.writeInt(this.mySign);
        dest.writeInt(this.myChengzu);
        dest.writeInt(this.myQianyue);
        dest.writeString(this.jiJiangBanRuCount);
        dest.writeString(this.jiJiangBanChuCount);
        dest.writeInt(this.pendingIsRed);
        dest.writeInt(this.ZKAuditIsRed);
        dest.writeInt(this.YZAuditIsRed);
        dest.writeString(this.countOverDue);
        dest.writeString(this.quitUnsettled);
        // yiDaoQiCount is appended last rather than at its declaration position, and the
        // constructor reads it last to match.
        dest.writeString(this.yiDaoQiCount);
    }

    /**
     * Keeps the field initializers, so the four "0" String defaults and the 0 ints apply.
     */
    public PactCountBean() {
    }

    /**
     * Field initializers run before these reads, so the "0" defaults are overwritten by whatever
     * was written, including null when the source field had been set to null.
     */
    protected PactCountBean(Parcel in) {
        this.YZAuditStatus = in.readString();
        this.ZKAuditStatus = in.readString();
        this.ZKBAuditStatus = in.readInt();
        this.YZBAuditStatus = in.readInt();
        this.due = in.readString();
        this.notAudited = in.readInt();
        this.pending = in.readString();
        this.mySign = in.readInt();
        this.myChengzu = in.readInt();
        this.myQianyue = in.readInt();
        this.jiJiangBanRuCount = in.readString();
        this.jiJiangBanChuCount = in.readString();
        this.pendingIsRed = in.readInt();
        this.ZKAuditIsRed = in.readInt();
        this.YZAuditIsRed = in.readInt();
        this.countOverDue = in.readString();
        this.quitUnsettled = in.readString();
        this.yiDaoQiCount = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<PactCountBean> CREATOR = new Parcelable.Creator<PactCountBean>() {
        @Override
        public PactCountBean createFromParcel(Parcel source) {
            return new PactCountBean(source);
        }

        @Override
        public PactCountBean[] newArray(int size) {
            // Returns an array of nulls of the given size for typed array reads.
            return new PactCountBean[size];
        }
    };
}
