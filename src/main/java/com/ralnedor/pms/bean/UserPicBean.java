/*
 * Holds three strings, id, nickName and pic, with plain getters and setters, and makes them
 * Parcelable. writeToParcel writes them in the order id, nickName, pic, and the protected
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPicBean implements Parcelable{

    private String id;
    private String nickName;
    private String pic;

    public UserPicBean() {
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPic() {
        return pic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.pic);
    }

    /**
     * Mirrors writeToParcel's order; strings that were null when written come back as null.
     */
    protected UserPicBean(Parcel in) {
        this.id = in.readString();
        this.nickName = in.readString();
        this.pic = in.readString();
    }

    public static final Creator<UserPicBean> CREATOR = new Creator<UserPicBean>() {
        @Override
        public UserPicBean createFromParcel(Parcel source) {
            return new UserPicBean(source);
        }

        @Override
        public UserPicBean[] newArray(int size) {
            return new UserPicBean[size];
        }
    };
}
