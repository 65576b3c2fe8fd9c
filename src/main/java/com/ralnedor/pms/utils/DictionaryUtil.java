package com.ralnedor.pms.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.DictionaryLoadListener;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按字典类型获取字典并缓存；refresh为true时重新请求。clean在切换用户时清空缓存
 */
public class DictionaryUtil {
    private static final DictionaryUtil instance = new DictionaryUtil();
    private final Map<DictionaryType, List<DictionaryBean>> cache = new HashMap<>();

    public static DictionaryUtil instance() {
        return instance;
    }

    public void getDictionary(final DictionaryType type, boolean refresh, final DictionaryLoadListener listener) {
        if (!refresh && cache.containsKey(type)) {
            listener.onSuccess(cache.get(type));
            return;
        }
        JSONObject data = new JSONObject();
        data.put("mark", type.getMark());
        data.put("isOpen", 1);
        AbHttpManager.getInstance().post(ApiUrls.DICTIONARY_URL, data, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                ResultArray<DictionaryBean> result = JSON.parseObject(response, new TypeToken<ResultArray<DictionaryBean>>() {
                }.getType());
                List<DictionaryBean> list = result.getResultList();
                if (list != null) {
                    cache.put(type, list);
                    listener.onSuccess(list);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void clean() {
        cache.clear();
    }
}
