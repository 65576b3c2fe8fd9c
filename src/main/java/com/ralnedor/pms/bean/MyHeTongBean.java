/*
 * Holds one rental contract as plain strings and lists of other beans, filled through setters and
 * carried between Android components as a Parcelable. writeToParcel writes every field into a
 * Parcel in one fixed order, and the protected Parcel constructor reads them back in exactly that
 * order; CREATOR calls that constructor when the system rebuilds the object. The nested lists are
 * written either as typed lists, which use each element type's own CREATOR, or as generic lists
 * that need a class loader on the way back. No field is checked or converted, so money, dates,
 * meter readings and ids all stay as text.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable lets the whole contract, including its nested lists, travel in an Intent or Bundle
 * and be rebuilt on the receiving side.
 */
public class MyHeTongBean implements Parcelable{

    /**
     * Parcelled with writeList and readList rather than as a typed list, so its elements are
     * written with their type information and read back with FenJie's class loader.
     */
    private List<FenJie> fenJieList;//签预配置 分解费用
    private List<YeZuFenJieData> yeZuFenJieDatasList;//历史租客配置 分解费用
    private List<String> discountBeanList;//优惠类型
    private String h_bianhao;//合同编号
    private String h_chengjiao;//成交方式Id
    private String h_chengjiaoname;//成交方式名称
    private String h_start_time;//开始时间
    private String h_end_time;//结束时间
    private String h_zujin;//租金月
    private String h_yajin,//押金
            h_fukuanfangshi,//付款方式Id
            h_fukuanfangshiname;//付款方式名称
    private List<PicUrl> picList;//合同模板地址
    private List<PicUrl> picUrlList;//其它标识 0-验房图片地址 1-签约确认附件地址

    private String h_content,//合同的补充说明
            buchongRemark;//补充说明


    private String h_fukuanfangshiId;//付款方式Id,数字
    private String h_shouzuri;//收租日
    private String tiqianType;//提前退租约定 0-无 1-有
    private String h_qiqian,//起签日期
            h_guding;//其它稳定收益分成


    private String qianyue_time;//签约时间


    private String hotWaterMeterRead,//热水表读数
            waterMeterRead,//冷水表读数
            electricMeterRead;//电表读数

    private String mianzuDay;//免租期

    private String h_contractAccessory;//合同扫描件
    /**
     * Cost entries, parcelled the same generic way as fenJieList rather than as a typed list.
     */
    private List<MyCostBean>  mList_CostBeen;
    private String chengjiaorenbumen,
            chengjiaobumenid;            //提成人部门

    private String  qianyueren,//签约人姓名
            qianyuerenId;//签约人id字符串 多个用英文逗号（均为干事id）隔开

    private List<MyPrincipalBean> mList_PrincipalBeen;//签约信息负责人列表

    /**
     * Parcelled as a typed list and rebuilt with MySzListInfoBean.CREATOR.
     */
    private List<MySzListInfoBean> szList;

    private String isYbj;//是否有优惠月保洁，1 有,0 没有


    /**
     * Leaves every field null, lists included, so callers of the list getters must handle null
     * until a setter or the Parcel constructor has filled them.
     */
    public MyHeTongBean() {
    }

    public String getBuchongRemark() {
        return buchongRemark;
    }

    public String getChengjiaobumenid() {
        return chengjiaobumenid;
    }

    public String getChengjiaorenbumen() {
        return chengjiaorenbumen;
    }

    public List<String> getDiscountBeanList() {
        return discountBeanList;
    }

    public String getElectricMeterRead() {
        return electricMeterRead;
    }

    public List<FenJie> getFenJieList() {
        return fenJieList;
    }

    public String getH_bianhao() {
        return h_bianhao;
    }

    public String getH_chengjiao() {
        return h_chengjiao;
    }

    public String getH_chengjiaoname() {
        return h_chengjiaoname;
    }

    public String getH_content() {
        return h_content;
    }

    public String getH_contractAccessory() {
        return h_contractAccessory;
    }

    public String getH_end_time() {
        return h_end_time;
    }

    public String getH_fukuanfangshi() {
        return h_fukuanfangshi;
    }

    public String getH_fukuanfangshiId() {
        return h_fukuanfangshiId;
    }

    public String getH_fukuanfangshiname() {
        return h_fukuanfangshiname;
    }

    public String getH_guding() {
        return h_guding;
    }

    public String getH_qiqian() {
        return h_qiqian;
    }

    public String getH_shouzuri() {
        return h_shouzuri;
    }

    public String getH_start_time() {
        return h_start_time;
    }

    public String getH_yajin() {
        return h_yajin;
    }

    public String getH_zujin() {
        return h_zujin;
    }


    public String getHotWaterMeterRead() {
        return hotWaterMeterRead;
    }

    public String getIsYbj() {
        return isYbj;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean.
     */
    public List<MyCostBean> getList_CostBeen() {
        return mList_CostBeen;
    }

    public List<MyPrincipalBean> getList_PrincipalBeen() {
        return mList_PrincipalBeen;
    }

    public String getMianzuDay() {
        return mianzuDay;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public List<PicUrl> getPicUrlList() {
        return picUrlList;
    }

    public String getQianyue_time() {
        return qianyue_time;
    }

    public String getQianyueren() {
        return qianyueren;
    }

    public String getQianyuerenId() {
        return qianyuerenId;
    }

    public List<MySzListInfoBean> getSzList() {
        return szList;
    }

    public String getTiqianType() {
        return tiqianType;
    }

    public String getWaterMeterRead() {
        return waterMeterRead;
    }

    public List<YeZuFenJieData> getYeZuFenJieDatasList() {
        return yeZuFenJieDatasList;
    }

    public void setBuchongRemark(String buchongRemark) {
        this.buchongRemark = buchongRemark;
    }

    public void setChengjiaobumenid(String chengjiaobumenid) {
        this.chengjiaobumenid = chengjiaobumenid;
    }

    public void setChengjiaorenbumen(String chengjiaorenbumen) {
        this.chengjiaorenbumen = chengjiaorenbumen;
    }

    public void setDiscountBeanList(List<String> discountBeanList) {
        this.discountBeanList = discountBeanList;
    }

    public void setElectricMeterRead(String electricMeterRead) {
        this.electricMeterRead = electricMeterRead;
    }

    public void setFenJieList(List<FenJie> fenJieList) {
        this.fenJieList = fenJieList;
    }

    public void setH_bianhao(String h_bianhao) {
        this.h_bianhao = h_bianhao;
    }

    public void setH_chengjiao(String h_chengjiao) {
        this.h_chengjiao = h_chengjiao;
    }

    public void setH_chengjiaoname(String h_chengjiaoname) {
        this.h_chengjiaoname = h_chengjiaoname;
    }

    public void setH_content(String h_content) {
        this.h_content = h_content;
    }

    public void setH_contractAccessory(String h_contractAccessory) {
        this.h_contractAccessory = h_contractAccessory;
    }

    public void setH_end_time(String h_end_time) {
        this.h_end_time = h_end_time;
    }

    public void setH_fukuanfangshi(String h_fukuanfangshi) {
        this.h_fukuanfangshi = h_fukuanfangshi;
    }

    public void setH_fukuanfangshiId(String h_fukuanfangshiId) {
        this.h_fukuanfangshiId = h_fukuanfangshiId;
    }

    public void setH_fukuanfangshiname(String h_fukuanfangshiname) {
        this.h_fukuanfangshiname = h_fukuanfangshiname;
    }

    public void setH_guding(String h_guding) {
        this.h_guding = h_guding;
    }

    public void setH_qiqian(String h_qiqian) {
        this.h_qiqian = h_qiqian;
    }

    public void setH_shouzuri(String h_shouzuri) {
        this.h_shouzuri = h_shouzuri;
    }

    public void setH_start_time(String h_start_time) {
        this.h_start_time = h_start_time;
    }

    public void setH_yajin(String h_yajin) {
        this.h_yajin = h_yajin;
    }

    public void setH_zujin(String h_zujin) {
        this.h_zujin = h_zujin;
    }

    public void setHotWaterMeterRead(String hotWaterMeterRead) {
        this.hotWaterMeterRead = hotWaterMeterRead;
    }

    public void setIsYbj(String isYbj) {
        this.isYbj = isYbj;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here and in
     * anything parcelled afterwards.
     */
    public void setList_CostBeen(List<MyCostBean> list_CostBeen) {
        mList_CostBeen = list_CostBeen;
    }

    public void setList_PrincipalBeen(List<MyPrincipalBean> list_PrincipalBeen) {
        mList_PrincipalBeen = list_PrincipalBeen;
    }

    public void setMianzuDay(String mianzuDay) {
        this.mianzuDay = mianzuDay;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setPicUrlList(List<PicUrl> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public void setQianyue_time(String qianyue_time) {
        this.qianyue_time = qianyue_time;
    }

    public void setQianyueren(String qianyueren) {
        this.qianyueren = qianyueren;
    }

    public void setQianyuerenId(String qianyuerenId) {
        this.qianyuerenId = qianyuerenId;
    }

    public void setSzList(List<MySzListInfoBean> szList) {
        this.szList = szList;
    }

    public void setTiqianType(String tiqianType) {
        this.tiqianType = tiqianType;
    }

    public void setWaterMeterRead(String waterMeterRead) {
        this.waterMeterRead = waterMeterRead;
    }

    public void setYeZuFenJieDatasList(List<YeZuFenJieData> yeZuFenJieDatasList) {
        this.yeZuFenJieDatasList = yeZuFenJieDatasList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The generic list writer stores each element through Parcel's value writer, which also
        // records the element's type.
        dest.writeList(this.fenJieList);
        // A typed list is written as a length followed by each element's own writeToParcel output,
        // with no class name, so the reader must supply the matching CREATOR.
        dest.writeTypedList(this.yeZuFenJieDatasList);
        dest.writeStringList(this.discountBeanList);
        dest.writeString(this.h_bianhao);
        dest.writeString(this.h_chengjiao);
        dest.writeString(this.h_chengjiaoname);
        dest.writeString(this.h_start_time);
        dest.writeString(this.h_end_time);
        dest.writeString(this.h_zujin);
        dest.writeString(this.h_yajin);
        dest.writeString(this.h_fukuanfangshi);
        dest.writeString(this.h_fukuanfangshiname);
        // picList is written before picUrlList; both share the PicUrl type, so swapping them here
        // or in the reader would silently swap their contents.
        dest.writeTypedList(this.picList);
        dest.writeTypedList(this.picUrlList);
        dest.writeString(this.h_content);
        dest.writeString(this.buchongRemark);
        dest.writeString(this.h_fukuanfangshiId);
        dest.writeString(this.h_shouzuri);
        dest.writeString(this.tiqianType);
        dest.writeString(this.h_qiqian);
        dest.writeString(this.h_guding);
        dest.writeString(this.qianyue_time);
        dest.writeString(this.h_contractAccessory);
        dest.writeList(this.mList_CostBeen);
        dest.writeString(this.chengjiaorenbumen);
        dest.writeString(this.chengjiaobumenid);
        dest.writeString(this.qianyueren);
        dest.writeString(this.qianyuerenId);
        dest.writeTypedList(this.mList_PrincipalBeen);
        // mianzuDay is written here, after the principal list, and not where it is declared; the
        // reader follows this position, not the field order.
        dest.writeString(this.mianzuDay);
        dest.writeString(this.hotWaterMeterRead);
        dest.writeString(this.waterMeterRead);
        dest.writeString(this.electricMeterRead);
        dest.writeTypedList(this.szList);
        dest.writeString(this.isYbj);
    }

    /**
     * Reads each value in the same order writeToParcel wrote it; if one read is out of place,
     * every later field receives its neighbour's data.
     */
    protected MyHeTongBean(Parcel in) {
        // readList fills an existing list, so the list is created first; as a result fenJieList is
        // never null after this constructor, even when the sender's list was null.
        this.fenJieList = new ArrayList<FenJie>();
        in.readList(this.fenJieList, FenJie.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so this field can still
        // be null after unparceling.
        this.yeZuFenJieDatasList = in.createTypedArrayList(YeZuFenJieData.CREATOR);
        this.discountBeanList = in.createStringArrayList();
        this.h_bianhao = in.readString();
        this.h_chengjiao = in.readString();
        this.h_chengjiaoname = in.readString();
        this.h_start_time = in.readString();
        this.h_end_time = in.readString();
        this.h_zujin = in.readString();
        this.h_yajin = in.readString();
        this.h_fukuanfangshi = in.readString();
        this.h_fukuanfangshiname = in.readString();
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
        this.picUrlList = in.createTypedArrayList(PicUrl.CREATOR);
        this.h_content = in.readString();
        this.buchongRemark = in.readString();
        this.h_fukuanfangshiId = in.readString();
        this.h_shouzuri = in.readString();
        this.tiqianType = in.readString();
        this.h_qiqian = in.readString();
        this.h_guding = in.readString();
        this.qianyue_time = in.readString();
        this.h_contractAccessory = in.readString();
        // Created before reading for the same reason as fenJieList, so mList_CostBeen is also
        // non-null after unparceling.
        this.mList_CostBeen = new ArrayList<MyCostBean>();
        in.readList(this.mList_CostBeen, MyCostBean.class.getClassLoader());
        this.chengjiaorenbumen = in.readString();
        this.chengjiaobumenid = in.readString();
        this.qianyueren = in.readString();
        this.qianyuerenId = in.readString();
        this.mList_PrincipalBeen = in.createTypedArrayList(MyPrincipalBean.CREATOR);
        this.mianzuDay = in.readString();
        this.hotWaterMeterRead = in.readString();
        this.waterMeterRead = in.readString();
        this.electricMeterRead = in.readString();
        this.szList = in.createTypedArrayList(MySzListInfoBean.CREATOR);
        // isYbj is the last value written, so it must stay the last value read.
        this.isYbj = in.readString();
    }

    /**
     * The Android Parcelable contract requires this public static field, named CREATOR, in order
     * to rebuild instances from a Parcel.
     */
    public static final Creator<MyHeTongBean> CREATOR = new Creator<MyHeTongBean>() {
        @Override
        public MyHeTongBean createFromParcel(Parcel source) {
            return new MyHeTongBean(source);
        }

        @Override
        public MyHeTongBean[] newArray(int size) {
            return new MyHeTongBean[size];
        }
    };
}
