/*
 * Carries a single reminder as fourteen string fields and makes it Parcelable so it can be passed
 * between Android components. Getters and setters store and return the values without checks, and
 * every field is null until set. writeToParcel and the protected Parcel constructor share one
 * fixed field order, and CREATOR uses that constructor to rebuild instances, with newArray
 * supplying typed arrays.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushRemind implements Parcelable {


    /**
     * The declaration order here is the same as the parcel order used below, ending with prId, so
     * the three lists can be checked against each other line by line.
     */
    private String ct;
    private String ctId;
    private String et;
    private String etId;
    private String gcid;
    private String id;
    private String message;
    private String pic;
    private String receiveId;
    /**
     * time is kept as plain text, so no date format is enforced or parsed here.
     */
    private String time;
    private String title;
    private String type;
    private String url;
    private String prId;

    public PushRemind() {
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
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

    public String getMessage() {
        return message;
    }

    public String getPic() {
        return pic;
    }

    public String getPrId() {
        return prId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrId(String prId) {
        this.prId = prId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ct);
        dest.writeString(this.ctId);
        dest.writeString(this.et);
        dest.writeString(this.etId);
        dest.writeString(this.gcid);
        dest.writeString(this.id);
        dest.writeString(this.message);
        dest.writeString(this.pic);
        dest.writeString(this.receiveId);
        dest.writeString(this.time);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.prId);
    }

    /**
     * Each readString consumes the next value in the stream; a value written as null comes back as
     * null, so any field of a restored reminder may be null.
     */
    protected PushRemind(Parcel in) {
        this.ct = in.readString();
        this.ctId = in.readString();
        this.et = in.readString();
        this.etId = in.readString();
        this.gcid = in.readString();
        this.id = in.readString();
        this.message = in.readString();
        this.pic = in.readString();
        this.receiveId = in.readString();
        this.time = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.url = in.readString();
        this.prId = in.readString();
    }

    /**
     * The framework looks up this static field by name when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<PushRemind> CREATOR = new Creator<PushRemind>() {
        @Override
        public PushRemind createFromParcel(Parcel source) {
            return new PushRemind(source);
        }

        @Override
        public PushRemind[] newArray(int size) {
            return new PushRemind[size];
        }
    };
}
