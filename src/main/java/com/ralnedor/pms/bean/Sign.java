/*
 * Holds the data gathered for a house signing: the house ids and address, person and deposit
 * details, and four dictionary lists fetched from the server. Building it with an Activity sends
 * one dictionary request per category. Each reply is parsed in its callback and written into the
 * list field that matches the category label, so those lists stay null until their reply has been
 * handled. The object moves between screens as a Parcelable, and writeToParcel and the Parcel
 * constructor must keep the same field order. Rebuilding from a Parcel restores whatever lists
 * were already filled and sends no requests.
 */
package com.ralnedor.pms.bean;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LogUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Sign implements Parcelable {

    /**
     * Dictionary results, one list per category; each is assigned only by the onSuccess callback
     * of getZiDian or by the Parcel constructor.
     */
    private List<DictionaryBean> mSoldForList;
    private List<DictionaryBean> mPaymentMethodList;
    private List<DictionaryBean> mOtherChargesList;
    private List<DictionaryBean> mHousePeizList;
    /**
     * Category labels that both choose the request mark and pick which list receives the reply.
     * They are compared with equals, so a caller must pass one of these exact strings. They are
     * public and not final, so reassigning one changes that matching for every instance.
     */
    public static String SOLD_FOR = "成交方式";
    public static String PAYMENT_METHOD = "付款方式";
    public static String OTHER_CHARGES = "其他费用";
    public static String HOUSE_PEIZHI = "房源配置";
    private String houseId;
    private String parentHouseId;
    private String houseAddress;
    private PersonInfo personInfo;
    private IncomeDeposit incomedeposit;

    /**
     * Starts four separate requests, one per category. This code does not fix the order of the
     * replies, and each reply only touches its own list.
     */
    public Sign(Activity activity) {
        getZiDian(activity, SOLD_FOR);
        getZiDian(activity, PAYMENT_METHOD);
        getZiDian(activity, OTHER_CHARGES);
        getZiDian(activity, HOUSE_PEIZHI);
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public List<DictionaryBean> getHousePeizList() {
        return mHousePeizList;
    }

    public IncomeDeposit getIncomedeposit() {
        return incomedeposit;
    }

    public List<DictionaryBean> getOtherChargesList() {
        return mOtherChargesList;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public List<DictionaryBean> getPaymentMethodList() {
        return mPaymentMethodList;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public List<DictionaryBean> getSoldForList() {
        return mSoldForList;
    }

    /**
     * Loads the dictionary entries of the given category and stores them in the matching list.
     */
    public void getZiDian(final Activity activity, final String choose) {
        String url = ApiUrls.DICTIONARY_LIST;

        JSONObject params = new JSONObject();
        // Maps the label to a DictionaryType value for the server. A label outside the four known
        // ones sends an empty mark, and its reply is parsed but stored in no field.
        params.put("mark", choose.equals(SOLD_FOR) ? DictionaryType.TRANSACTION_MODE.getValue() :
                choose.equals(PAYMENT_METHOD) ? DictionaryType.PAYMENT_METHOD.getValue() :
                        choose.equals(OTHER_CHARGES) ? DictionaryType.OTHER_CHARGES.getValue() :
                                choose.equals(HOUSE_PEIZHI) ? DictionaryType.HOUSE_CONFIGURE.getValue()
                                        : "");

        // onFailure does nothing, so a failed request leaves the matching list as it was, which is
        // null if it was never loaded.
        AbHttpManager.getInstance().post(activity, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Replies that arrive while the activity is finishing are dropped before parsing.
                if (activity.isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "获取" + choose + "返回：" + result);
                try {
                    // fastjson parses the body with the Type taken from a Gson TypeToken, so the
                    // element type DictionaryBean survives generic erasure. Any exception here is
                    // caught below and leaves the lists untouched.
                    ResultArray<DictionaryBean> datas = JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> beans = datas.getResultList();
                    // A reply without a result list keeps the previous value instead of
                    // overwriting it with null.
                    if (beans != null) {
                        if (choose.equals(SOLD_FOR)) {
                            mSoldForList = beans;
                        } else if (choose.equals(PAYMENT_METHOD)) {
                            mPaymentMethodList = beans;
                        } else if (choose.equals(OTHER_CHARGES)) {
                            mOtherChargesList = beans;
                        } else if (choose.equals(HOUSE_PEIZHI)) {
                            mHousePeizList = beans;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setIncomedeposit(IncomeDeposit incomedeposit) {
        this.incomedeposit = incomedeposit;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists are written first, then the strings, then the two nested Parcelables. The
        // Parcel constructor reads them back in exactly this order, so a new field must go in at
        // the same place in both.
        dest.writeTypedList(this.mSoldForList);
        dest.writeTypedList(this.mPaymentMethodList);
        dest.writeTypedList(this.mOtherChargesList);
        dest.writeTypedList(this.mHousePeizList);
        dest.writeString(this.houseId);
        dest.writeString(this.parentHouseId);
        dest.writeString(this.houseAddress);
        dest.writeParcelable(this.personInfo, flags);
        dest.writeParcelable(this.incomedeposit, flags);
    }

    /**
     * Restores the fields without calling getZiDian, so no network request is made for an
     * unparceled copy.
     */
    protected Sign(Parcel in) {
        this.mSoldForList = in.createTypedArrayList(DictionaryBean.CREATOR);
        this.mPaymentMethodList = in.createTypedArrayList(DictionaryBean.CREATOR);
        this.mOtherChargesList = in.createTypedArrayList(DictionaryBean.CREATOR);
        this.mHousePeizList = in.createTypedArrayList(DictionaryBean.CREATOR);
        this.houseId = in.readString();
        this.parentHouseId = in.readString();
        this.houseAddress = in.readString();
        // Nested objects are read with their own class loaders so that their CREATORs can be
        // found.
        this.personInfo = in.readParcelable(PersonInfo.class.getClassLoader());
        this.incomedeposit = in.readParcelable(IncomeDeposit.class.getClassLoader());
    }

    public static final Creator<Sign> CREATOR = new Creator<Sign>() {
        @Override
        public Sign createFromParcel(Parcel source) {
            return new Sign(source);
        }

        @Override
        public Sign[] newArray(int size) {
            return new Sign[size];
        }
    };

}
