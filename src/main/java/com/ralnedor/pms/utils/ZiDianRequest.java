/*
 * Fetches dictionary entries for five fixed categories from the server and caches each category's
 * list in a process-wide singleton. getZiDian maps a category label to its DictionaryType mark,
 * posts it with AbHttpManager, and on a successful response replaces that category's list. The
 * getters return whatever list is current when they are called. A read made before a reply arrives
 * sees the empty list created with the instance.
 */
package com.ralnedor.pms.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典获取工具类
 */


public class ZiDianRequest {


    /**
     * Category labels accepted by getZiDian as its choose argument; a string outside these five
     * leaves the mark empty and updates no list.
     */
    public static final String SOLD_FOR = "成交方式";
    public static final String PAYMENT_METHOD = "付款方式";
    public static final String OTHER_CHARGES = "其他费用";
    public static final String HOUSE_PEIZHI = "房源配置";
    public static final String PAYMENT_TYPE = "支付类型";

    /**
     * Created lazily by getInstance, so all callers share one set of cached lists.
     */
    private static ZiDianRequest instance;

    /**
     * Each list starts empty and is replaced, not filled, when its category's response arrives, so
     * a reference obtained earlier from a getter keeps the old contents.
     */
    private List<DictionaryBean> mSoldForList = new ArrayList<>();
    private List<DictionaryBean> mPaymentMethodList = new ArrayList<>();
    private List<DictionaryBean> mOtherChargesList = new ArrayList<>();
    private List<DictionaryBean> mHousePeizList = new ArrayList<>();
    private List<DictionaryBean> mPaymentTypeList = new ArrayList<>();

    private ZiDianRequest() {
    }

    public static ZiDianRequest getInstance() {
        if (instance == null) {
            instance = new ZiDianRequest();
        }
        return instance;
    }

    public List<DictionaryBean> getSoldForList() {
        return mSoldForList;
    }

    public List<DictionaryBean> getPaymentMethodList() {
        return mPaymentMethodList;
    }

    public List<DictionaryBean> getOtherChargesList() {
        return mOtherChargesList;
    }

    public List<DictionaryBean> getHousePeizList() {
        return mHousePeizList;
    }

    public List<DictionaryBean> getPaymentTypeList() {
        return mPaymentTypeList;
    }

    //获取字典
    public void getZiDian(final Activity mContext, final String choose) {
        // choose is compared with equals, so it must not be null; e.g. PAYMENT_TYPE selects
        // DictionaryType.PAYMENT_TYPE's value as the mark.
        String mark = "";
        if (choose.equals(SOLD_FOR)) {
            mark = DictionaryType.TRANSACTION_MODE.getValue();
        } else if (choose.equals(PAYMENT_METHOD)) {
            mark = DictionaryType.PAYMENT_METHOD.getValue();
        } else if (choose.equals(OTHER_CHARGES)) {//其他费用
            mark = DictionaryType.OTHER_CHARGES.getValue();
        } else if (choose.equals(HOUSE_PEIZHI)) {
            mark = DictionaryType.HOUSE_CONFIGURE.getValue();
        } else if (choose.equals(PAYMENT_TYPE)) {
            mark = DictionaryType.PAYMENT_TYPE.getValue();
        }
        String url = ApiUrls.DICTIONARY_URL;
        JSONObject map = new JSONObject();
        try {
            map.put("mark", mark);
            map.put("isOpen", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, map, false, new HttpCallback() {
            @Override
            public void onFailure(String response) {
                if (mContext.isFinishing()) return;
            }

            @Override
            public void onSuccess(String response) {
                // Replies that arrive after the activity started finishing are dropped and leave
                // the cached lists unchanged.
                if (mContext.isFinishing()) return;
                try {
                    // Only responses that Utils.getResultCode accepts are parsed; the same
                    // category chain as above picks which list to replace.
                    if (Utils.getResultCode(mContext, response)) {
                        ResultArray<DictionaryBean> bean = new ResultArray<>();
                        bean = JSON.parseObject(response, new TypeToken<ResultArray<DictionaryBean>>() {
                        }.getType());
                        // A reply without a result leaves the current list in place; any exception
                        // while parsing is caught and ignored with the same effect.
                        if (bean.getResult() == null) {
                            return;
                        }
                        if (choose.equals(SOLD_FOR)) {
                            mSoldForList = bean.getResultList();
                        } else if (choose.equals(PAYMENT_METHOD)) {
                            mPaymentMethodList = bean.getResultList();
                        } else if (choose.equals(OTHER_CHARGES)) {//其他费用
                            mOtherChargesList = bean.getResultList();
                        } else if (choose.equals(HOUSE_PEIZHI)) {
                            mHousePeizList = bean.getResultList();
                        } else if (choose.equals(PAYMENT_TYPE)) {
                            mPaymentTypeList = bean.getResultList();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
