/*
 * Holds one to-do record as twenty plain fields (fifteen strings and five ints), each with a
 * getter and setter that store or return the value unchanged with no checks. The class is Android
 * Parcelable. writeToParcel flattens the fields into a Parcel in one fixed sequence. The protected
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the two
 * lists must always stay in step.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Todo implements Parcelable{

    private String ctId;
    private String childCtId;
    private String etId;
    /**
     * This and the other int fields (isFinish, toTop, daiBanStatus, shareStatus) hold 0 after the
     * no-arg constructor until a setter runs, while every string field holds null.
     */
    private int isDelete;
    private String gcid;
    private int isFinish;
    private String title;
    private int toTop;
    private String content;
    private String parentId;
    private String et;
    private String ct;
    private String shareMan;
    private String remindTime;
    private String crowdedId;
    private int daiBanStatus;
    private String shareTime;
    private String id;
    private String crowdedName;
    private int shareStatus;

    public String getChildCtId() {
        return childCtId;
    }

    public String getContent() {
        return content;
    }

    public String getCrowdedId() {
        return crowdedId;
    }

    public String getCrowdedName() {
        return crowdedName;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public int getDaiBanStatus() {
        return daiBanStatus;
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

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getShareMan() {
        return shareMan;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public String getShareTime() {
        return shareTime;
    }

    public String getTitle() {
        return title;
    }

    public int getToTop() {
        return toTop;
    }

    public void setChildCtId(String childCtId) {
        this.childCtId = childCtId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCrowdedId(String crowdedId) {
        this.crowdedId = crowdedId;
    }

    public void setCrowdedName(String crowdedName) {
        this.crowdedName = crowdedName;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDaiBanStatus(int daiBanStatus) {
        this.daiBanStatus = daiBanStatus;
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

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setShareMan(String shareMan) {
        this.shareMan = shareMan;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToTop(int toTop) {
        this.toTop = toTop;
    }

    /**
     * Leaves every string null and every int 0; callers fill the fields through the setters.
     */
    public Todo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the matching readString returns null, so unset string
        // fields survive the round trip as null rather than as empty text.
        dest.writeString(this.ctId);
        dest.writeString(this.childCtId);
        dest.writeString(this.etId);
        // Ints go through writeInt here and readInt in the constructor; changing the kind on only
        // one side breaks the layout for every following value.
        dest.writeInt(this.isDelete);
        dest.writeString(this.gcid);
        dest.writeInt(this.isFinish);
        dest.writeString(this.title);
        dest.writeInt(this.toTop);
        dest.writeString(this.content);
        dest.writeString(this.parentId);
        dest.writeString(this.et);
        dest.writeString(this.ct);
        dest.writeString(this.shareMan);
        dest.writeString(this.remindTime);
        dest.writeString(this.crowdedId);
        dest.writeInt(this.daiBanStatus);
        dest.writeString(this.shareTime);
        dest.writeString(this.id);
        dest.writeString(this.crowdedName);
        dest.writeInt(this.shareStatus);
    }

    protected Todo(Parcel in) {
        this.ctId = in.readString();
        this.childCtId = in.readString();
        this.etId = in.readString();
        this.isDelete = in.readInt();
        this.gcid = in.readString();
        this.isFinish = in.readInt();
        this.title = in.readString();
        this.toTop = in.readInt();
        this.content = in.readString();
        this.parentId = in.readString();
        this.et = in.readString();
        this.ct = in.readString();
        this.shareMan = in.readString();
        this.remindTime = in.readString();
        this.crowdedId = in.readString();
        this.daiBanStatus = in.readInt();
        this.shareTime = in.readString();
        this.id = in.readString();
        this.crowdedName = in.readString();
        this.shareStatus = in.readInt();
    }

    public static final Creator<Todo> CREATOR = new Creator<Todo>() {
        @Override
        public Todo createFromParcel(Parcel source) {
            return new Todo(source);
        }

        @Override
        public Todo[] newArray(int size) {
            return new Todo[size];
        }
    };
}
