package com.ralnedor.pms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地存储；对象以JSON保存。removeUserData只清除登录用户，账号、密码和公司编号保留以便下次登录
 */
public class PreferenceUtil {
    private static final String NAME = "pms_preferences";
    private static final String USER = "user_data";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String GCID = "gcid";
    private static final String ACCOUNT_MARK = "account_mark";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(BaseApplication.getContext());
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static <T> T getData(String key, Class<T> cls) {
        String json = getString(key);
        return json.isEmpty() ? null : JSON.parseObject(json, cls);
    }

    public static void setData(String key, Object data) {
        setString(key, JSON.toJSONString(data));
    }

    public static <T> Map<String, T> getHashMap(String key, Class<T> cls) {
        String json = getString(key);
        if (json.isEmpty()) {
            return null;
        }
        JSONObject object = JSON.parseObject(json);
        Map<String, T> map = new HashMap<>();
        for (String name : object.keySet()) {
            map.put(name, object.getObject(name, cls));
        }
        return map;
    }

    public static <T> void setHashMap(String key, Map<String, T> map) {
        setData(key, map);
    }

    public static User getUserData() {
        return getData(USER, User.class);
    }

    public static void setUserData(User user) {
        setData(USER, user);
    }

    public static void removeUserData() {
        remove(USER);
    }

    public static String getUserName() {
        return getString(USER_NAME);
    }

    public static void setUserName(String userName) {
        setString(USER_NAME, userName);
    }

    public static String getPassword() {
        return getString(PASSWORD);
    }

    public static void setPassword(String password) {
        setString(PASSWORD, password);
    }

    public static String getGcid() {
        return getString(GCID);
    }

    public static void setGcid(String gcid) {
        setString(GCID, gcid);
    }

    public static String getAccountMark() {
        return getString(ACCOUNT_MARK);
    }

    public static void setAccountMark(String accountMark) {
        setString(ACCOUNT_MARK, accountMark);
    }
}
