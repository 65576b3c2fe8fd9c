/*
 * Sends HTTP requests through the OkHttpUtils library from a lazily created shared instance, and
 * offers a connectivity check. postMethod wraps the given JSON, puts it into one form field named
 * "data", adds the fixed headers from getHttpHeader, logs the URL and hands the built call the
 * caller's callback.
 */
package com.ralnedor.pms.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ServerHttpApi {

    private static ServerHttpApi FordHttpApi;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ServerHttpApi getInstance() {
        if (FordHttpApi == null) {
            FordHttpApi = new ServerHttpApi();

        }

        return FordHttpApi;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself available; a missing
        // manager or no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    private Map<String, String> getHttpHeader() {
        Map<String, String> headers = new HashMap<String, String>(1);
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("appVer", "And-" + Utils.getVersionName());
        headers.put("Connection", "Keep-Alive");
        headers.put("Keep-Alive", "timeout=120");
        return headers;
    }


    /**
     * Returns "" for null, empty, or any input whose encoding throws; otherwise it form-encodes as
     * UTF-8, so "a b&c" becomes "a+b%26c".
     */
    private String toURLEncoded(String value) {
        if ((value == null) || (value.equals(""))) {
            return "";
        }
        try {

            String result = new String(value.getBytes());

            result = URLEncoder.encode(result, "UTF-8");
            return result;
        } catch (Exception e) {

        }
        return "";
    }



    public <T> void postMethod(Callback<T> callback,String url,JSONObject params){
        JSON json = Utils.putDataJSON(null,params);
        Map<String,String> tempParams = new HashMap<>();
        // The whole payload travels as the value of one form parameter rather than as the request
        // body.
        tempParams.put("data",json.toJSONString());
        OkHttpRequestBuilder builder = OkHttpUtils.post();
        builder.headers(getHttpHeader());
        // This cast throws ClassCastException if the builder returned above is not a PostFormBuilder.
        PostFormBuilder postBuilder = (PostFormBuilder) builder;
        postBuilder.params(tempParams);
        postBuilder.url(url);
        RequestCall httpCall = postBuilder.build();
        LogUtil.d("NetRequestLog post",url);
        httpCall.execute(callback);
    }

    public <T> void getMethod(Callback<T> callback, String method,String params, Map<String, String> paramsMap){

    }

}
