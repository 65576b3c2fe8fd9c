/*
 * Fetches dictionary entries by mark from the DICTIONARY_LIST endpoint and delivers them
 * asynchronously. Each public getter creates an empty ArrayList, starts a POST through
 * AbHttpManager via getZiDian and returns that list at once, before any data has arrived. When the
 * response parses, the entries are appended to that same list and a Handler message carrying the
 * list is sent with the caller's code as its what. Callers should act on the Handler message
 * rather than on the returned list's contents right after the call.
 */
package com.ralnedor.pms.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DictionaryManager {
    private static DictionaryManager instance;

    /**
     * Created lazily on first call; the null check and assignment are not synchronized.
     */
    public static DictionaryManager instance() {
        if (instance != null) {
            return instance;
        }
        instance = new DictionaryManager();
        return instance;
    }

    /**
     * Posts the mark as the request data. On success, unless the activity is finishing, the parsed
     * resultList is appended to list and the list is sent to mHandler in a Bundle under the key
     * list, with what set to code. A null resultList, a parse exception or a network failure sends
     * no message, so the handler only hears about successful loads.
     */
    private void getZiDian(final ArrayList<DictionaryBean> list, String mark, boolean isDialog, final Activity mContext, final Handler mHandler, final int code) {
        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject data = new JSONObject();
        data.put("mark", mark);
        AbHttpManager.getInstance().post(mContext, url, data, isDialog, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A result that arrives after the activity has begun finishing is dropped without
                // touching the list or sending a message.
                if (mContext.isFinishing()) {
                    return;
                }
                try {
                    // The Gson TypeToken only supplies the generic ResultArray<DictionaryBean>
                    // Type that fastjson parses into.
                    ResultArray<DictionaryBean> res = JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> resultList = res.getResultList();
                    if (resultList != null) {
                        list.addAll(resultList);
                        Bundle bundle = new Bundle();
                        // putParcelableArrayList needs an ArrayList of Parcelable elements, which
                        // ties DictionaryBean to being Parcelable.
                        bundle.putParcelableArrayList("list", list);
                        Message msg = new Message();
                        msg.what = code;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Same request as the overload above but without a Handler: entries are only appended to list,
     * so the caller can learn of their arrival only by inspecting that list later.
     */
    private void getZiDian(final List<DictionaryBean> list, String mark, boolean isDialog, final Activity mContext) {
        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject data = new JSONObject();
        data.put("mark", mark);
        AbHttpManager.getInstance().post(mContext, url, data, isDialog, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (mContext.isFinishing()) {
                    return;
                }
                try {
                    ResultArray<DictionaryBean> res = JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> resultList = res.getResultList();
                    if (resultList != null) {
                        list.addAll(resultList);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Each getter follows this pattern: a fresh list is returned immediately and filled later by
     * the callback, with only the mark differing between getters.
     */
    public ArrayList<DictionaryBean> getChengDuList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, "97efd4f6-c163-4b6d-8bf1-7b4887f45930", isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getGenJinTypeList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        // Some marks come from DictionaryType; others are literal strings passed as they stand.
        getZiDian(list, DictionaryType.FOLLOW_TYPE.getMark(), isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getHouseTypeList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, "f3556b81-2f90-4e3b-8138-75070410fc9f", isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getLaiYuanList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, "44d8d93e-73f2-475e-a854-ec0a0cf513ad", isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getLeaseTypeList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, "f3556b81-2f90-4e3b-8138-75070410fc9f", isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getOtherCostList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, DictionaryType.OTHER_CHARGES.getMark(), isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getPaymentMethodList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, DictionaryType.PAYMENT_METHOD.getMark(), isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getRenovationDegreeList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, DictionaryType.DEGREE_OF_DECORATION.getMark(), isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getShortestLeaseList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, "0ae4baac-a453-4130-97f0-e9a3bb2a8eec", isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getSourceTypeList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, "3d339000-5b37-4689-9bb0-a34f8d463b70", isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getTradeTypeList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, "18a66e3a-82f8-460d-b7f2-eaf671f48b13", isDialog, mContext, mHandler, code);
        return list;
    }

    public ArrayList<DictionaryBean> getZuQiList(Activity mContext, boolean isDialog, final Handler mHandler, final int code) {
        final ArrayList<DictionaryBean> list = new ArrayList<>();
        getZiDian(list, "df5ac7e8-e0d8-4345-83cd-ed30317cca3f", isDialog, mContext, mHandler, code);
        return list;
    }
}
