/*
 * Carries one notice (text, title, type, creator and flag values) and lets it travel as a
 * Parcelable. writeToParcel and the protected Parcel constructor share one field order that
 * differs from the declaration order, and the two must be changed together. CREATOR connects the
 * constructor to the platform. Accessors are plain field reads and writes with no checks.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeBean implements Parcelable {
    private int isDelete;
    private String pureText;
    /**
     * Parceled with writeParcelable, so Person must implement Parcelable. A null creator survives
     * the round trip as null.
     */
    private Person ctId;
    private String etId;
    private String title;
    private String id;
    private String ct;
    private String et;
    private String gcid;
    private int isRed;
    private String content;
    /**
     * Nested object parceled the same way as ctId, through DictionaryBean's class loader on the
     * read side.
     */
    private DictionaryBean noticeType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: pureText, noticeType, ct, ctId, etId, isDelete, gcid, id, title, content,
        // et, isRed. The constructor reads in exactly this order.
        dest.writeString(this.pureText);
        // writeParcelable records the concrete class name, so the reader needs a class loader that
        // can find it, supplied at 416.
        dest.writeParcelable(this.noticeType, flags);
        dest.writeString(this.ct);
        dest.writeParcelable(this.ctId, flags);
        dest.writeString(this.etId);
        dest.writeInt(this.isDelete);
        dest.writeString(this.gcid);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.et);
        dest.writeInt(this.isRed);
    }

    public NoticeBean() {
    }

    /**
     * Reads in write order, not declaration order. Moving any read would, for example, make
     * readInt at 420 consume bytes that belong to a string.
     */
    protected NoticeBean(Parcel in) {
        this.pureText = in.readString();
        this.noticeType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.ct = in.readString();
        this.ctId = in.readParcelable(Person.class.getClassLoader());
        this.etId = in.readString();
        this.isDelete = in.readInt();
        this.gcid = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.et = in.readString();
        this.isRed = in.readInt();
    }

    /**
     * Found by name by the platform when a NoticeBean is read from a Parcel; newArray returns an
     * array of nulls.
     */
    public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel source) {
            return new NoticeBean(source);
        }

        @Override
        public NoticeBean[] newArray(int size) {
            return new NoticeBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getCt() {
        return ct;
    }

    public Person getCtId() {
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

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsRed() {
        return isRed;
    }

    public DictionaryBean getNoticeType() {
        return noticeType;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(Person ctId) {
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

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public void setNoticeType(DictionaryBean noticeType) {
        this.noticeType = noticeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
