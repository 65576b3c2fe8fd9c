/*
 * Holds thirteen int counters and three strings (vacancyRate, kzRate, state) as a Parcelable value
 * that is filled through setters. The parcel layout puts all thirteen ints first, in declaration
 * order, followed by the three strings. The bean does no arithmetic of its own, so nothing here
 * keeps allCount, totalNum or totalSpace consistent with the other counters. The rates arrive
 * already in text form.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseStateCountBean implements Parcelable{

    /**
     * Unset int fields default to 0, so a freshly constructed bean parcels as thirteen zeros
     * followed by three null strings.
     */
    private int yuDingCount;
    private int peiZhiCount;
    private int yiZuCount;
    private int zangFang;
    private int buKeZuCount;
    private int allCount;
    private int daiZuCount;
    private int zhuanZu;
    private int yuDaoQi;
    private int kongZhi;
    private int shenTui;
    private int totalNum;
    private int totalSpace;
    /**
     * The rates are stored as strings and are never derived from the counters in this class. Any
     * numeric use requires parsing by the caller.
     */
    private String vacancyRate;
    private String kzRate;
    private String state;

    public int getAllCount() {
        return allCount;
    }

    public int getBuKeZuCount() {
        return buKeZuCount;
    }

    public int getDaiZuCount() {
        return daiZuCount;
    }

    public int getKongZhi() {
        return kongZhi;
    }

    public String getKzRate() {
        return kzRate;
    }

    public int getPeiZhiCount() {
        return peiZhiCount;
    }

    public int getShenTui() {
        return shenTui;
    }

    public String getState() {
        return state;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalSpace() {
        return totalSpace;
    }

    public String getVacancyRate() {
        return vacancyRate;
    }

    public int getYiZuCount() {
        return yiZuCount;
    }

    public int getYuDaoQi() {
        return yuDaoQi;
    }

    public int getYuDingCount() {
        return yuDingCount;
    }

    public int getZangFang() {
        return zangFang;
    }

    public int getZhuanZu() {
        return zhuanZu;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setBuKeZuCount(int buKeZuCount) {
        this.buKeZuCount = buKeZuCount;
    }

    public void setDaiZuCount(int daiZuCount) {
        this.daiZuCount = daiZuCount;
    }

    public void setKongZhi(int kongZhi) {
        this.kongZhi = kongZhi;
    }

    public void setKzRate(String kzRate) {
        this.kzRate = kzRate;
    }

    public void setPeiZhiCount(int peiZhiCount) {
        this.peiZhiCount = peiZhiCount;
    }

    public void setShenTui(int shenTui) {
        this.shenTui = shenTui;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalSpace(int totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setVacancyRate(String vacancyRate) {
        this.vacancyRate = vacancyRate;
    }

    public void setYiZuCount(int yiZuCount) {
        this.yiZuCount = yiZuCount;
    }

    public void setYuDaoQi(int yuDaoQi) {
        this.yuDaoQi = yuDaoQi;
    }

    public void setYuDingCount(int yuDingCount) {
        this.yuDingCount = yuDingCount;
    }

    public void setZangFang(int zangFang) {
        this.zangFang = zangFang;
    }

    public void setZhuanZu(int zhuanZu) {
        this.zhuanZu = zhuanZu;
    }

    /**
     * Empty constructor for filling the bean through setters. The Parcel constructor below is the
     * only other way to build one.
     */
    public HouseStateCountBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt stores primitives, so each of these thirteen slots always holds a number, never
        // null. Their order must match the readInt calls one for one.
        dest.writeInt(this.yuDingCount);
        dest.writeInt(this.peiZhiCount);
        dest.writeInt(this.yiZuCount);
        dest.writeInt(this.zangFang);
        dest.writeInt(this.buKeZuCount);
        dest.writeInt(this.allCount);
        dest.writeInt(this.daiZuCount);
        dest.writeInt(this.zhuanZu);
        dest.writeInt(this.yuDaoQi);
        dest.writeInt(this.kongZhi);
        dest.writeInt(this.shenTui);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.totalSpace);
        // The strings come after the ints. A reader must consume all thirteen ints before its
        // first readString, or each string would be read from an int slot.
        dest.writeString(this.vacancyRate);
        dest.writeString(this.kzRate);
        dest.writeString(this.state);
    }

    /**
     * Mirrors the write sequence slot by slot. With the ints read first, the sixth int lands in
     * allCount and the thirteenth in totalSpace, before vacancyRate, kzRate and state are read.
     */
    protected HouseStateCountBean(Parcel in) {
        this.yuDingCount = in.readInt();
        this.peiZhiCount = in.readInt();
        this.yiZuCount = in.readInt();
        this.zangFang = in.readInt();
        this.buKeZuCount = in.readInt();
        this.allCount = in.readInt();
        this.daiZuCount = in.readInt();
        this.zhuanZu = in.readInt();
        this.yuDaoQi = in.readInt();
        this.kongZhi = in.readInt();
        this.shenTui = in.readInt();
        this.totalNum = in.readInt();
        this.totalSpace = in.readInt();
        this.vacancyRate = in.readString();
        this.kzRate = in.readString();
        this.state = in.readString();
    }

    /**
     * Android uses this to rebuild the bean from a parcel. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<HouseStateCountBean> CREATOR = new Parcelable.Creator<HouseStateCountBean>() {
        @Override
        public HouseStateCountBean createFromParcel(Parcel source) {
            return new HouseStateCountBean(source);
        }

        @Override
        public HouseStateCountBean[] newArray(int size) {
            return new HouseStateCountBean[size];
        }
    };
}
