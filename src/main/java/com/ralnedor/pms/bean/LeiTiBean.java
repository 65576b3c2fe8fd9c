/*
 * Holds one record pairing a red group and a blue group of fields (code, department, user, image,
 * in and out counts, votes), plus shared fields such as beginTime, endTime, target counts,
 * pkModel, pkType, reward, punishment and winner. Thirty-eight fields are Strings and one, isRed,
 * is an int. writeToParcel writes id, then the red group, the blue group and the shared fields,
 * and ends with isRed; the protected Parcel constructor, invoked through CREATOR, reads them in
 * that same order. Counts, votes and rates are stored as given, never computed or checked.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LeiTiBean implements Parcelable {

    /**
     * id comes first in the Parcel, followed by the nine red fields declared after it.
     */
    private String id;
    private String redCode;
    private String redDepartmentId;
    private String redDepartmentName;
    private String redUserId;
    private String redUserName;
    private String redImg;
    private String redInCount;
    private String redOutCount;
    private String redVotes;
    /**
     * The blue group mirrors the red one name for name, and the two rate fields are declared
     * further down, next to votes.
     */
    private String blueCode;
    private String blueDepartmentId;
    private String blueDepartmentName;
    private String blueUserId;
    private String blueUserName;
    private String blueImg;
    private String blueInCount;
    private String blueOutCount;
    private String blueVotes;
    private String beginTime;
    private String endTime;
    /**
     * Target counts are text, like the per-side counts, so any numeric comparison with them must
     * parse both values; this class parses none of them.
     */
    private String targetInCount;
    private String targetOutCount;
    private String pkModel;
    private String pkType;
    private String reward;
    private String punishment;
    private String remark;
    private String winner;
    private String isStop;
    private String ct;
    private String et;
    private String ctId;
    private String etId;
    private String gcid;
    private String votes;
    /**
     * Neither rate is derived from the vote or count fields here, so both can disagree with those
     * fields if they are set independently.
     */
    private String redRate;
    private String blueRate;
    /**
     * The only primitive: it is 0 after the no-arg constructor while everything else starts null,
     * and it is the last value in the Parcel.
     */
    private int isRed;

    public LeiTiBean() {
    }

    /**
     * The accessors run alphabetically, which does not match the Parcel order, so writeToParcel is
     * the reference when changing the layout.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public String getBlueCode() {
        return blueCode;
    }

    public String getBlueDepartmentId() {
        return blueDepartmentId;
    }

    public String getBlueDepartmentName() {
        return blueDepartmentName;
    }

    public String getBlueImg() {
        return blueImg;
    }

    public String getBlueInCount() {
        return blueInCount;
    }

    public String getBlueOutCount() {
        return blueOutCount;
    }

    public String getBlueRate() {
        return blueRate;
    }

    public String getBlueUserId() {
        return blueUserId;
    }

    public String getBlueUserName() {
        return blueUserName;
    }

    public String getBlueVotes() {
        return blueVotes;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getGcid() {
        return gcid;
    }

    public String getId() {
        return id;
    }

    public int getIsRed() {
        return isRed;
    }

    public String getIsStop() {
        return isStop;
    }

    public String getPkModel() {
        return pkModel;
    }

    public String getPkType() {
        return pkType;
    }

    public String getPunishment() {
        return punishment;
    }

    public String getRedCode() {
        return redCode;
    }

    public String getRedDepartmentId() {
        return redDepartmentId;
    }

    public String getRedDepartmentName() {
        return redDepartmentName;
    }

    public String getRedImg() {
        return redImg;
    }

    public String getRedInCount() {
        return redInCount;
    }

    public String getRedOutCount() {
        return redOutCount;
    }

    public String getRedRate() {
        return redRate;
    }

    public String getRedUserId() {
        return redUserId;
    }

    public String getRedUserName() {
        return redUserName;
    }

    public String getRedVotes() {
        return redVotes;
    }

    public String getRemark() {
        return remark;
    }

    public String getReward() {
        return reward;
    }

    public String getTargetInCount() {
        return targetInCount;
    }

    public String getTargetOutCount() {
        return targetOutCount;
    }

    public String getVotes() {
        return votes;
    }

    public String getWinner() {
        return winner;
    }

    /**
     * Each setter stores its value as given, with no trimming or null check, so a blank or null
     * string survives the Parcel unchanged.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBlueCode(String blueCode) {
        this.blueCode = blueCode;
    }

    public void setBlueDepartmentId(String blueDepartmentId) {
        this.blueDepartmentId = blueDepartmentId;
    }

    public void setBlueDepartmentName(String blueDepartmentName) {
        this.blueDepartmentName = blueDepartmentName;
    }

    public void setBlueImg(String blueImg) {
        this.blueImg = blueImg;
    }

    public void setBlueInCount(String blueInCount) {
        this.blueInCount = blueInCount;
    }

    public void setBlueOutCount(String blueOutCount) {
        this.blueOutCount = blueOutCount;
    }

    public void setBlueRate(String blueRate) {
        this.blueRate = blueRate;
    }

    public void setBlueUserId(String blueUserId) {
        this.blueUserId = blueUserId;
    }

    public void setBlueUserName(String blueUserName) {
        this.blueUserName = blueUserName;
    }

    public void setBlueVotes(String blueVotes) {
        this.blueVotes = blueVotes;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public void setPkModel(String pkModel) {
        this.pkModel = pkModel;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public void setPunishment(String punishment) {
        this.punishment = punishment;
    }

    public void setRedCode(String redCode) {
        this.redCode = redCode;
    }

    public void setRedDepartmentId(String redDepartmentId) {
        this.redDepartmentId = redDepartmentId;
    }

    public void setRedDepartmentName(String redDepartmentName) {
        this.redDepartmentName = redDepartmentName;
    }

    public void setRedImg(String redImg) {
        this.redImg = redImg;
    }

    public void setRedInCount(String redInCount) {
        this.redInCount = redInCount;
    }

    public void setRedOutCount(String redOutCount) {
        this.redOutCount = redOutCount;
    }

    public void setRedRate(String redRate) {
        this.redRate = redRate;
    }

    public void setRedUserId(String redUserId) {
        this.redUserId = redUserId;
    }

    public void setRedUserName(String redUserName) {
        this.redUserName = redUserName;
    }

    public void setRedVotes(String redVotes) {
        this.redVotes = redVotes;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTargetInCount(String targetInCount) {
        this.targetInCount = targetInCount;
    }

    public void setTargetOutCount(String targetOutCount) {
        this.targetOutCount = targetOutCount;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    @Override
    public int describeContents() {
        // Zero, because none of the thirty-nine values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.redCode);
        dest.writeString(this.redDepartmentId);
        dest.writeString(this.redDepartmentName);
        dest.writeString(this.redUserId);
        dest.writeString(this.redUserName);
        dest.writeString(this.redImg);
        dest.writeString(this.redInCount);
        dest.writeString(this.redOutCount);
        dest.writeString(this.redVotes);
        // The blue group follows with the same field sequence as red, nine values from blueCode to
        // blueVotes, so the two groups can be checked against each other line by line.
        dest.writeString(this.blueCode);
        dest.writeString(this.blueDepartmentId);
        dest.writeString(this.blueDepartmentName);
        dest.writeString(this.blueUserId);
        dest.writeString(this.blueUserName);
        dest.writeString(this.blueImg);
        dest.writeString(this.blueInCount);
        dest.writeString(this.blueOutCount);
        dest.writeString(this.blueVotes);
        // The shared fields start here. beginTime is the twentieth value written (id, nine red,
        // nine blue, then beginTime), and the constructor must read it at that same twentieth
        // position.
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.targetInCount);
        dest.writeString(this.targetOutCount);
        dest.writeString(this.pkModel);
        dest.writeString(this.pkType);
        dest.writeString(this.reward);
        dest.writeString(this.punishment);
        dest.writeString(this.remark);
        dest.writeString(this.winner);
        dest.writeString(this.isStop);
        dest.writeString(this.ct);
        dest.writeString(this.et);
        dest.writeString(this.ctId);
        dest.writeString(this.etId);
        dest.writeString(this.gcid);
        // votes sits apart from the per-side vote fields, and the two rates follow it; moving any
        // of these on one side only misaligns every later read, including isRed.
        dest.writeString(this.votes);
        dest.writeString(this.redRate);
        dest.writeString(this.blueRate);
        // The int is written last, so it must be read last and with readInt.
        dest.writeInt(this.isRed);
    }

    /**
     * Reads mirror writeToParcel position by position: thirty-eight readString calls followed by
     * one readInt.
     */
    protected LeiTiBean(Parcel in) {
        this.id = in.readString();
        this.redCode = in.readString();
        this.redDepartmentId = in.readString();
        this.redDepartmentName = in.readString();
        this.redUserId = in.readString();
        this.redUserName = in.readString();
        this.redImg = in.readString();
        this.redInCount = in.readString();
        this.redOutCount = in.readString();
        this.redVotes = in.readString();
        // The red group ended with the tenth value, and the blue group starts here.
        this.blueCode = in.readString();
        this.blueDepartmentId = in.readString();
        this.blueDepartmentName = in.readString();
        this.blueUserId = in.readString();
        this.blueUserName = in.readString();
        this.blueImg = in.readString();
        this.blueInCount = in.readString();
        this.blueOutCount = in.readString();
        this.blueVotes = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.targetInCount = in.readString();
        this.targetOutCount = in.readString();
        this.pkModel = in.readString();
        this.pkType = in.readString();
        this.reward = in.readString();
        this.punishment = in.readString();
        this.remark = in.readString();
        this.winner = in.readString();
        this.isStop = in.readString();
        this.ct = in.readString();
        this.et = in.readString();
        this.ctId = in.readString();
        this.etId = in.readString();
        this.gcid = in.readString();
        this.votes = in.readString();
        this.redRate = in.readString();
        this.blueRate = in.readString();
        this.isRed = in.readInt();
    }

    /**
     * Must be public, static and named CREATOR, because the platform looks it up by that name to
     * rebuild LeiTiBean from a Parcel or to allocate arrays of it.
     */
    public static final Creator<LeiTiBean> CREATOR = new Creator<LeiTiBean>() {
        @Override
        public LeiTiBean createFromParcel(Parcel source) {
            return new LeiTiBean(source);
        }

        @Override
        public LeiTiBean[] newArray(int size) {
            // The array holds only nulls of the requested length, and the platform fills the slots
            // itself.
            return new LeiTiBean[size];
        }
    };
}
