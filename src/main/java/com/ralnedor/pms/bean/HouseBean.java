/*
 * Holds one house or room entry: 23 strings plus a DictionaryBean for zhuangTai, passed through a
 * Parcel. writeToParcel writes the 24 fields in declaration order, with zhuangTai fourth as a
 * nested Parcelable, and the Parcel constructor reads the same 24 slots back in that order. No
 * field is derived from another. fullAddress, for instance, is stored as given rather than built
 * from louNo, men, fangNo or the quyu names, so these values can disagree if they are set
 * separately.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseBean implements Parcelable {

    private String parentId;
    private String quyuAName;
    private String taizhang;
    /**
     * The only non-String field. The getter and setter hand out and store this same DictionaryBean
     * object, so changes made to it through either reach this instance.
     */
    private DictionaryBean zhuangTai;
    private String fangjianName;
    private String hetongNo;
    private String quyuCName;
    private String isJizhong;
    private String quyuBName;
    private String isBack;
    private String zujin;
    private String id;
    private String isShared;                //是否合租
    private String louNo;
    private String men;
    private String fangNo;                  //房号
    private String shi;
    private String wei;
    private String ting;
    private String tai;
    private String status;
    private String zukeName;
    private String zukePhone;
    private String fullAddress;

    /**
     * super() runs Object's constructor, which Java would call implicitly anyway. All 24 fields
     * start null.
     */
    public HouseBean() {
        super();
    }

    public String getFangNo() {
        return fangNo;
    }

    public String getFangjianName() {
        return fangjianName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getHetongNo() {
        return hetongNo;
    }

    public String getId() {
        return id;
    }

    public String getIsBack() {
        return isBack;
    }

    public String getIsJizhong() {
        return isJizhong;
    }

    public String getIsShared() {
        return isShared;
    }

    public String getLouNo() {
        return louNo;
    }

    public String getMen() {
        return men;
    }

    public String getParentId() {
        return parentId;
    }

    public String getQuyuAName() {
        return quyuAName;
    }

    public String getQuyuBName() {
        return quyuBName;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public String getShi() {
        return shi;
    }

    public String getStatus() {
        return status;
    }

    public String getTai() {
        return tai;
    }

    public String getTaizhang() {
        return taizhang;
    }

    public String getTing() {
        return ting;
    }

    public String getWei() {
        return wei;
    }

    /**
     * Null on a fresh object, and still null after a round trip if it was null when written.
     */
    public DictionaryBean getZhuangTai() {
        return zhuangTai;
    }

    public String getZujin() {
        return zujin;
    }

    public String getZukeName() {
        return zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public void setFangjianName(String fangjianName) {
        this.fangjianName = fangjianName;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setHetongNo(String hetongNo) {
        this.hetongNo = hetongNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public void setIsJizhong(String isJizhong) {
        this.isJizhong = isJizhong;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    public void setLouNo(String louNo) {
        this.louNo = louNo;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setQuyuAName(String quyuAName) {
        this.quyuAName = quyuAName;
    }

    public void setQuyuBName(String quyuBName) {
        this.quyuBName = quyuBName;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTai(String tai) {
        this.tai = tai;
    }

    public void setTaizhang(String taizhang) {
        this.taizhang = taizhang;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public void setZhuangTai(DictionaryBean zhuangTai) {
        this.zhuangTai = zhuangTai;
    }

    public void setZujin(String zujin) {
        this.zujin = zujin;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parentId);
        dest.writeString(this.quyuAName);
        dest.writeString(this.taizhang);
        // writeParcelable records DictionaryBean's class name before its contents, writes a null
        // marker when zhuangTai is null, and passes flags on to DictionaryBean's own
        // writeToParcel.
        dest.writeParcelable(this.zhuangTai, flags);
        dest.writeString(this.fangjianName);
        dest.writeString(this.hetongNo);
        dest.writeString(this.quyuCName);
        dest.writeString(this.isJizhong);
        dest.writeString(this.quyuBName);
        dest.writeString(this.isBack);
        dest.writeString(this.zujin);
        dest.writeString(this.id);
        dest.writeString(this.isShared);
        dest.writeString(this.louNo);
        dest.writeString(this.men);
        dest.writeString(this.fangNo);
        dest.writeString(this.shi);
        dest.writeString(this.wei);
        dest.writeString(this.ting);
        dest.writeString(this.tai);
        dest.writeString(this.status);
        dest.writeString(this.zukeName);
        dest.writeString(this.zukePhone);
        dest.writeString(this.fullAddress);
    }

    /**
     * Reads the 24 slots in write order. A mismatch shifts every later value; dropping the isBack
     * read, for instance, would put the zujin text into isBack.
     */
    protected HouseBean(Parcel in) {
        this.parentId = in.readString();
        this.quyuAName = in.readString();
        this.taizhang = in.readString();
        // DictionaryBean's class loader lets the Parcel resolve the class name written above. A
        // default loader may not see app classes, and the read would then fail with a
        // class-not-found error.
        this.zhuangTai = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.fangjianName = in.readString();
        this.hetongNo = in.readString();
        this.quyuCName = in.readString();
        this.isJizhong = in.readString();
        this.quyuBName = in.readString();
        this.isBack = in.readString();
        this.zujin = in.readString();
        this.id = in.readString();
        this.isShared = in.readString();
        this.louNo = in.readString();
        this.men = in.readString();
        this.fangNo = in.readString();
        this.shi = in.readString();
        this.wei = in.readString();
        this.ting = in.readString();
        this.tai = in.readString();
        this.status = in.readString();
        this.zukeName = in.readString();
        this.zukePhone = in.readString();
        this.fullAddress = in.readString();
    }

    /**
     * Looked up by Android under the name CREATOR whenever a HouseBean is read from a Parcel,
     * including when a DictionaryBean-style nested read resolves this class by name.
     */
    public static final Parcelable.Creator<HouseBean> CREATOR = new Parcelable.Creator<HouseBean>() {
        @Override
        public HouseBean createFromParcel(Parcel source) {
            return new HouseBean(source);
        }

        @Override
        public HouseBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when it reads a
            // HouseBean[].
            return new HouseBean[size];
        }
    };
}
