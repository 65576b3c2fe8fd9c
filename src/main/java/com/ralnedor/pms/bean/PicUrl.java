/*
 * Describes one picture and makes it Parcelable. It has seventeen string attributes, including
 * big, middle and small, a path, an upload state, several ids, type, subType and an index number,
 * plus a boolean canDelete flag. The convenience constructors fill only the size strings and
 * sometimes type or subType; every other string starts null. writeToParcel writes the seventeen
 * strings and then canDelete as one byte, and the Parcel constructor must read them in that same
 * order. PersonInfo nests PicUrl values in its own parcel, and PhotoUrlData groups them into
 * lists.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PicUrl implements Parcelable {

    private String big;
    private String middle;
    private String small;
    private String path;
    private String uploadState;
    private String ctId;
    private String tblSubId;
    private String etId;
    /**
     * A String that is separate from the boolean canDelete; the two are stored and parcelled
     * independently.
     */
    private String isDelete;
    private String gcid;
    private String tblId;
    private String type;
    private String indexNumber;
    private String et;
    private String ct;
    private String subType;
    private String id;

    /**
     * Defaults to true under every constructor. The Parcel constructor also runs this initialiser
     * first, then overwrites the value with its final read.
     */
    private boolean canDelete = true;//是否可删除


    public PicUrl() {
    }

    /**
     * Sets only big; middle, small and type stay null.
     */
    public PicUrl(String big) {
        this.big = big;
    }

    /**
     * Sets big and small; type stays null.
     */
    public PicUrl(String big, String small) {
        this.big = big;
        this.small = small;
    }

    /**
     * Sets big, small, type and subType; middle stays null.
     */
    public PicUrl(String big, String small, String type, String subType) {
        this.big = big;
        this.small = small;
        this.type = type;
        this.subType = subType;
    }

    /**
     * Unlike the other constructors, this one always sets type to the fixed string "124". A
     * picture built from three strings therefore carries that type without the caller passing it.
     */
    public PicUrl(String big, String middle, String small) {
        this.big = big;
        this.middle = middle;
        this.small = small;
        this.type = "124";
    }

    public String getBig() {
        return big;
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

    public String getIndexNumber() {
        return indexNumber;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getMiddle() {
        return middle;
    }

    public String getPath() {
        return path;
    }

    public String getSmall() {
        return small;
    }

    public String getSubType() {
        return subType;
    }

    public String getTblId() {
        return tblId;
    }

    public String getTblSubId() {
        return tblSubId;
    }

    public String getType() {
        return type;
    }

    public String getUploadState() {
        return uploadState;
    }

    public void setBig(String big) {
        this.big = big;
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

    public void setIndexNumber(String indexNumber) {
        this.indexNumber = indexNumber;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTblId(String tblId) {
        this.tblId = tblId;
    }

    public void setTblSubId(String tblSubId) {
        this.tblSubId = tblSubId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings in declaration order and then the flag. flags is not used, because
     * nothing nested is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.big);
        dest.writeString(this.middle);
        dest.writeString(this.small);
        dest.writeString(this.path);
        dest.writeString(this.uploadState);
        dest.writeString(this.ctId);
        dest.writeString(this.tblSubId);
        dest.writeString(this.etId);
        dest.writeString(this.isDelete);
        dest.writeString(this.gcid);
        dest.writeString(this.tblId);
        dest.writeString(this.type);
        dest.writeString(this.indexNumber);
        dest.writeString(this.et);
        dest.writeString(this.ct);
        dest.writeString(this.subType);
        dest.writeString(this.id);
        // Encodes canDelete as byte 1 for true and 0 for false.
        dest.writeByte(this.canDelete ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in write order. The final readByte must stay last to match the byte
     * written after the strings.
     */
    protected PicUrl(Parcel in) {
        this.big = in.readString();
        this.middle = in.readString();
        this.small = in.readString();
        this.path = in.readString();
        this.uploadState = in.readString();
        this.ctId = in.readString();
        this.tblSubId = in.readString();
        this.etId = in.readString();
        this.isDelete = in.readString();
        this.gcid = in.readString();
        this.tblId = in.readString();
        this.type = in.readString();
        this.indexNumber = in.readString();
        this.et = in.readString();
        this.ct = in.readString();
        this.subType = in.readString();
        this.id = in.readString();
        // Any nonzero byte counts as true, so a written 1 gives true and a written 0 gives false.
        this.canDelete = in.readByte() != 0;
    }

    /**
     * Used by Android directly, and by PersonInfo's readParcelable, which finds it through the
     * class name written with each PicUrl.
     */
    public static final Creator<PicUrl> CREATOR = new Creator<PicUrl>() {
        @Override
        public PicUrl createFromParcel(Parcel source) {
            return new PicUrl(source);
        }

        @Override
        public PicUrl[] newArray(int size) {
            return new PicUrl[size];
        }
    };
}
