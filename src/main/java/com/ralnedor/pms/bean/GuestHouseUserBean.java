package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuestHouseUserBean implements Parcelable {
    private String nickname;
    private String phone;
    private String gender;
    private String age;
    private String weiXin;

    public GuestHouseUserBean() {
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeString(this.phone);
        dest.writeString(this.gender);
        dest.writeString(this.age);
        dest.writeString(this.weiXin);
    }

    protected GuestHouseUserBean(Parcel in) {
        this.nickname = in.readString();
        this.phone = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
        this.weiXin = in.readString();
    }

    public static final Creator<GuestHouseUserBean> CREATOR = new Creator<GuestHouseUserBean>() {
        @Override
        public GuestHouseUserBean createFromParcel(Parcel source) {
            return new GuestHouseUserBean(source);
        }

        @Override
        public GuestHouseUserBean[] newArray(int size) {
            return new GuestHouseUserBean[size];
        }
    };
}
