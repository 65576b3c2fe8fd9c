/*
 * Holds fourteen String values, most named as counts plus one rate, exactly as supplied, and lets
 * them travel through an Android Parcel. Several fields start at "0" or "0%" so a freshly built
 * object shows a zero instead of null for them, while the rest start null. writeToParcel and the
 * Parcel constructor share one order, which differs from the declaration order by putting zhuanZu
 * and yuDaoQi before allCount. The two methods only need to agree with each other, not with the
 * field list.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房源数量信息查询
 */
public class HouseCount implements Parcelable {
    private String allCount;//总房源
    /**
     * Starts at "0" so its getter returns a number string before any setter runs.
     */
    private String zhuanZu = "0";//转租中
    private String yuDaoQi = "0";//预到期
    private String shenTui = "0";//申退房
    /**
     * Kept as a preformatted string that includes the percent sign, so no arithmetic is done on it
     * here.
     */
    private String vacancyRate = "0%";//空置率
    private String yiDaoQi;//已到期
    private String yuDingCount;//预定
    private String peiZhiCount;//已配置
    private String yiZuCount;//已租
    private String totalNum;// 房源总数
    private String zangFang;// 脏房
    private String buKeZuCount;//不可租
    private String kongZhi = "0";
    private String daiZuCount = "0";        //待租房源

    /**
     * Leaves zhuanZu, yuDaoQi, shenTui, kongZhi and daiZuCount at "0", vacancyRate at "0%", and
     * the other eight fields null.
     */
    public HouseCount() {
    }

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public String getZhuanZu() {
        return zhuanZu;
    }

    public void setZhuanZu(String zhuanZu) {
        this.zhuanZu = zhuanZu;
    }

    public String getYuDaoQi() {
        return yuDaoQi;
    }

    public void setYuDaoQi(String yuDaoQi) {
        this.yuDaoQi = yuDaoQi;
    }

    public String getShenTui() {
        return shenTui;
    }

    public void setShenTui(String shenTui) {
        this.shenTui = shenTui;
    }

    public String getVacancyRate() {
        return vacancyRate;
    }

    public void setVacancyRate(String vacancyRate) {
        this.vacancyRate = vacancyRate;
    }

    public String getYiDaoQi() {
        return yiDaoQi;
    }

    public void setYiDaoQi(String yiDaoQi) {
        this.yiDaoQi = yiDaoQi;
    }

    public String getYuDingCount() {
        return yuDingCount;
    }

    public void setYuDingCount(String yuDingCount) {
        this.yuDingCount = yuDingCount;
    }

    public String getPeiZhiCount() {
        return peiZhiCount;
    }

    public void setPeiZhiCount(String peiZhiCount) {
        this.peiZhiCount = peiZhiCount;
    }

    public String getYiZuCount() {
        return yiZuCount;
    }

    public void setYiZuCount(String yiZuCount) {
        this.yiZuCount = yiZuCount;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getZangFang() {
        return zangFang;
    }

    public void setZangFang(String zangFang) {
        this.zangFang = zangFang;
    }

    public String getBuKeZuCount() {
        return buKeZuCount;
    }

    public void setBuKeZuCount(String buKeZuCount) {
        this.buKeZuCount = buKeZuCount;
    }

    public String getKongZhi() {
        return kongZhi;
    }

    public void setKongZhi(String kongZhi) {
        this.kongZhi = kongZhi;
    }

    public String getDaiZuCount() {
        return daiZuCount;
    }

    public void setDaiZuCount(String daiZuCount) {
        this.daiZuCount = daiZuCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.zhuanZu);
        dest.writeString(this.yuDaoQi);
        dest.writeString(this.allCount);
        dest.writeString(this.shenTui);
        dest.writeString(this.vacancyRate);
        dest.writeString(this.yiDaoQi);
        dest.writeString(this.yuDingCount);
        dest.writeString(this.peiZhiCount);
        dest.writeString(this.yiZuCount);
        dest.writeString(this.totalNum);
        dest.writeString(this.zangFang);
        dest.writeString(this.buKeZuCount);
        dest.writeString(this.kongZhi);
        dest.writeString(this.daiZuCount);
    }

    /**
     * Reads fields in the order writeToParcel wrote them and replaces the field defaults entirely;
     * if null was written for a defaulted field such as zhuanZu, the rebuilt object holds null
     * there rather than "0".
     */
    protected HouseCount(Parcel in) {
        this.zhuanZu = in.readString();
        this.yuDaoQi = in.readString();
        this.allCount = in.readString();
        this.shenTui = in.readString();
        this.vacancyRate = in.readString();
        this.yiDaoQi = in.readString();
        this.yuDingCount = in.readString();
        this.peiZhiCount = in.readString();
        this.yiZuCount = in.readString();
        this.totalNum = in.readString();
        this.zangFang = in.readString();
        this.buKeZuCount = in.readString();
        this.kongZhi = in.readString();
        this.daiZuCount = in.readString();
    }

    public static final Creator<HouseCount> CREATOR = new Creator<HouseCount>() {
        @Override
        public HouseCount createFromParcel(Parcel source) {
            return new HouseCount(source);
        }

        @Override
        public HouseCount[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Android fills when
            // reading a typed array.
            return new HouseCount[size];
        }
    };
}
