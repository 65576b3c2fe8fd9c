/*
 * Carries company details, a notice title and time, three HouseCount groups, several counters and
 * two nested beans between Android components as a Parcelable. Counters start at "0" and the
 * nested objects start as empty instances, so a bean made with the no-arg constructor can be read
 * before any setter runs. writeToParcel and the Parcel constructor share one fixed field order,
 * and CREATOR is the entry point Android uses to rebuild an instance from that stream.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkBenchBean implements Parcelable {

    /**
     * logo : 公司logo
     * companyName : 公司名字
     * noticeTitle : 消息公告标题
     * noticeTime : 公告时间
     * houseLockCount : 锁定房源数量
     * myyuding : 全部预定数量
     * electronicsPact :电子合同数量
     * dismissal : 待解约数量
     * callPay : 租金催缴数量
     */

    private String logo;
    private String companyName;
    private String noticeTitle;
    private String noticeTime;
    /**
     * The three HouseCount fields travel through writeParcelable/readParcelable, so HouseCount
     * must implement Parcelable. They start as fresh objects, so their getters return non-null
     * until a setter or a parcel replaces them.
     */
    private HouseCount hzHouseCount = new HouseCount();
    private HouseCount zzHouseCount = new HouseCount();
    private HouseCount jzHouseCount = new HouseCount();

    /**
     * Counter defaults are strings holding "0" rather than null; dismissal is the one counter
     * stored as an int.
     */
    private String houseLockCount = "0";
    private String myyuding = "0";
    /**
     * The Java literal "0\\0" is three characters: 0, a backslash, 0. It differs from the single
     * "0" used by the other counters.
     */
    private String myqianyue = "0\\0";
    private String electronicsPact = "0";
    /**
     * This is the only primitive in the parcel and it travels via writeInt/readInt, so changing
     * its type means changing both calls.
     */
    private int dismissal = 0;
    private String callPay = "0";
    private PactCountBean pactCountBean = new PactCountBean();

    private RentAfterBean rentAfterBean = new RentAfterBean();

    public RentAfterBean getRentAfterBean() {
        return rentAfterBean;
    }

    /**
     * Accepts null. writeParcelable then writes a null marker and readParcelable returns null,
     * which replaces the empty default on the receiving side.
     */
    public void setRentAfterBean(RentAfterBean rentAfterBean) {
        this.rentAfterBean = rentAfterBean;
    }

    public PactCountBean getPactCountBean() {
        return pactCountBean;
    }

    public void setPactCountBean(PactCountBean pactCountBean) {
        this.pactCountBean = pactCountBean;
    }

    public WorkBenchBean() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so any reordering or dropped line shifts every later value. Each value read here
     * overwrites the field's initializer default, including with null where null was written.
     */
    protected WorkBenchBean(Parcel in) {
        logo = in.readString();
        companyName = in.readString();
        noticeTitle = in.readString();
        noticeTime = in.readString();
        // The HouseCount class loader lets readParcelable resolve the class name that
        // writeParcelable stored ahead of the object's contents.
        hzHouseCount = in.readParcelable(HouseCount.class.getClassLoader());
        zzHouseCount = in.readParcelable(HouseCount.class.getClassLoader());
        jzHouseCount = in.readParcelable(HouseCount.class.getClassLoader());
        houseLockCount = in.readString();
        myyuding = in.readString();
        myqianyue = in.readString();
        electronicsPact = in.readString();
        dismissal = in.readInt();
        callPay = in.readString();
        pactCountBean = in.readParcelable(PactCountBean.class.getClassLoader());
        rentAfterBean = in.readParcelable(RentAfterBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling. newArray serves
     * reads of typed arrays.
     */
    public static final Creator<WorkBenchBean> CREATOR = new Creator<WorkBenchBean>() {
        @Override
        public WorkBenchBean createFromParcel(Parcel in) {
            return new WorkBenchBean(in);
        }

        @Override
        public WorkBenchBean[] newArray(int size) {
            return new WorkBenchBean[size];
        }
    };

    public String getMyqianyue() {
        return myqianyue;
    }

    public void setMyqianyue(String myqianyue) {
        this.myqianyue = myqianyue;
    }

    public HouseCount getHzHouseCount() {
        return hzHouseCount;
    }

    public void setHzHouseCount(HouseCount hzHouseCount) {
        this.hzHouseCount = hzHouseCount;
    }

    public HouseCount getZzHouseCount() {
        return zzHouseCount;
    }

    public void setZzHouseCount(HouseCount zzHouseCount) {
        this.zzHouseCount = zzHouseCount;
    }

    public HouseCount getJzHouseCount() {
        return jzHouseCount;
    }

    public void setJzHouseCount(HouseCount jzHouseCount) {
        this.jzHouseCount = jzHouseCount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public String getHouseLockCount() {
        return houseLockCount;
    }

    public void setHouseLockCount(String houseLockCount) {
        this.houseLockCount = houseLockCount;
    }

    public String getMyyuding() {
        return myyuding;
    }

    public void setMyyuding(String myyuding) {
        this.myyuding = myyuding;
    }
    public String getElectronicsPact() {
        return electronicsPact;
    }

    public void setElectronicsPact(String electronicsPact) {
        this.electronicsPact = electronicsPact;
    }
    public int getDismissal() {
        return dismissal;
    }

    public void setDismissal(int dismissal) {
        this.dismissal = dismissal;
    }
    public String getCallPay() {
        return callPay;
    }

    public void setCallPay(String callPay) {
        this.callPay = callPay;
    }

    /**
     * Zero means the parcel holds no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logo);
        dest.writeString(companyName);
        dest.writeString(noticeTitle);
        dest.writeString(noticeTime);
        dest.writeParcelable(hzHouseCount, flags);
        dest.writeParcelable(zzHouseCount, flags);
        dest.writeParcelable(jzHouseCount, flags);
        dest.writeString(houseLockCount);
        dest.writeString(myyuding);
        dest.writeString(myqianyue);
        dest.writeString(electronicsPact);
        dest.writeInt(dismissal);
        dest.writeString(callPay);
        dest.writeParcelable(pactCountBean, flags);
        dest.writeParcelable(rentAfterBean, flags);
    }
}
