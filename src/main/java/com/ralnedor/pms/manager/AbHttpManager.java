/*
 * Sends JSON POST and plain GET requests through one shared OkHttpClient and reports each result
 * on the UI thread. Callers reach it through getInstance, which builds the client the first time;
 * the public get and post overloads funnel into toGetRequest or toPostRequest. Those build the
 * request, attach headers via buildHeader, optionally show the LoadingDialog and hand off to
 * doCall. doCall enqueues the call asynchronously and, from OkHttp's worker thread, posts every
 * outcome back through MainTaskExecutor, so the dialog is dismissed and the HttpCallback runs on
 * the UI thread. A response body counts as success only when Utils.getResultCode accepts it.
 */
package com.ralnedor.pms.manager;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ralnedor.pms.R;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.LoadingDialog;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.UserUtil;
import com.ralnedor.pms.utils.Utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AbHttpManager {
    /**
     * Created eagerly, but its client field stays null until getInstance fills it, so the request
     * methods below rely on the instance having been obtained through getInstance.
     */
    private static AbHttpManager mAbHttpManager = new AbHttpManager();
    private OkHttpClient abHttpUtil;

    /**
     * gcid comes from the logged-in user first; only when that is empty does it fall back to a
     * trimmed gcid inside the request's params object. GET requests pass null here, so they can
     * only carry the user's gcid.
     */
    private void buildHeader(JSONObject requestData, Request.Builder builder) {
        String gcid = UserUtil.getGcid();
        if (StringUtil.isNotEmpty(gcid)) {
            builder.addHeader("gcid", gcid);
        } else {
            if (requestData != null) {
                JSONObject jsonObject = requestData.getJSONObject("params");
                if (jsonObject.containsKey("gcid")) {
                    builder.addHeader("gcid", jsonObject.getString("gcid").trim());
                }
            }
        }
        String token = UserUtil.getToken();
        if (StringUtil.isNotEmpty(token)) {
            builder.addHeader("token", token);
        }
        // With a version name of 1.2.0 this header reads And-1.2.0.
        builder.addHeader("appVer", "And-" + Utils.getVersionName());
        builder.addHeader("Connection", "Keep-Alive");
        builder.addHeader("Keep-Alive", "timeout=" + 120);
    }

    /**
     * Request and response handling run on OkHttp's threads, so every dialog, toast and callback
     * step is posted to the UI thread; isShow controls only the dialog and toast, never whether
     * the callback runs.
     */
    private void doCall(OkHttpClient abHttpUtil, final Context context, final String url, final boolean isShow, final HttpCallback inter, final Request request) {
        Call httpCall = abHttpUtil.newCall(request);
        // Captured at enqueue time so onResponse can log the full round trip for this url.
        long start = SystemClock.elapsedRealtime();
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            LoadingDialog.getInstance(context).dismiss();
                            ToastUtil.showToast(R.string.MSG_NET_ERROR);
                        }
                        if (inter != null) {
                            inter.onFailure("network");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d(getClass().getSimpleName() + ">>>>>>> doCall " + url + " time: " + (SystemClock.elapsedRealtime() - start));
                final int httpCode = response.code();
                LogUtil.i("AbHttpManager", "httpCode  ：" + httpCode);
                // A non-200 code with a callback fails fast, for example with httpCode=500, and
                // the body is never read.
                if (httpCode != 200 && inter != null) {
                    MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isShow) {
                                LoadingDialog.getInstance(context).dismiss();
                                ToastUtil.showToast(R.string.MSG_NET_ERROR);
                            }
                            inter.onFailure("httpCode=" + httpCode);
                        }
                    });
                    return;
                }
                // Without a callback, non-200 responses are still read and checked like successful ones
                final String json = response.body().string();
                // The body string is read on the worker thread before posting, because string()
                // blocks on network I/O and can consume the body only once.
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            LoadingDialog.getInstance(context).dismiss();
                        }
                        try {
                            // Utils.getResultCode judges the JSON and is also given isShow; if it
                            // rejects the body or throws, control falls through to onFailure with
                            // the raw JSON.
                            if (Utils.getResultCode(context, json, isShow) && inter != null) {
                                // This start shadows the outer one and times only the caller's
                                // onSuccess.
                                long start = SystemClock.elapsedRealtime();
                                inter.onSuccess(json);
                                LogUtil.d(">>>>>>> onSuccess " + url + " time: " + (SystemClock.elapsedRealtime() - start));
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (inter != null) {
                            inter.onFailure(json);
                        }
                    }
                });
            }
        });
    }


    /**
     * The second null check inside the class lock keeps a thread that waited on the lock from
     * building another client after the first thread has set one.
     */
    public static AbHttpManager getInstance() {
        if (mAbHttpManager.abHttpUtil == null) {
            synchronized (AbHttpManager.class) {
                if (mAbHttpManager.abHttpUtil == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            LogUtil.d(message);
                        }
                    });
                    // BODY level logs headers and full request and response bodies through
                    // LogUtil.d.
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    builder.addInterceptor(logging);
                    // Connect, write and read each time out after 30 seconds; a timeout reaches
                    // onFailure as an IOException and is reported as network.
                    builder.connectTimeout(30, TimeUnit.SECONDS);
                    builder.writeTimeout(30, TimeUnit.SECONDS);
                    builder.readTimeout(30, TimeUnit.SECONDS);
                    mAbHttpManager.abHttpUtil = builder.build();
                }
            }
        }
        return mAbHttpManager;
    }

    public void get(Activity context, String url, boolean isShow, HttpCallback inter) {
        toGetRequest(context, url, isShow, inter);
    }

    /**
     * No context and no dialog: isShow is false, so the null context is never handed to
     * LoadingDialog.
     */
    public void post(String url, JSONObject requestData, HttpCallback inter) {
        toPostRequest(null, url, requestData, false, inter);
    }

    public void toGetRequest(final Context context, final String url, final boolean isShow, final HttpCallback inter) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        buildHeader(null, builder);
        final Request request = builder.build();
        LogUtil.i("AbHttpManager", "url  ：" + url);
        if (isShow) {
            LoadingDialog.getInstance(context).show();
        }
        doCall(abHttpUtil, context, url, isShow, inter, request);
    }

    public void toPostRequest(final Context context, final String url, JSONObject requestData, final boolean isShow, final HttpCallback inter) {
        long start = SystemClock.elapsedRealtime();
        // The payload returned by Utils.putDataJSON is both the serialized body and the object
        // buildHeader searches for a params entry.
        JSONObject data = Utils.putDataJSON(null, requestData);
        // DisableCircularReferenceDetect makes fastjson write repeated objects out in full rather
        // than as $ref markers.
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=utf-8"),
                        JSON.toJSONString(data, new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect}));
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        buildHeader(data, builder);
        final Request request = builder.build();
        LogUtil.i("AbHttpManager", "url  ：" + url);
        LogUtil.i("AbHttpManager", "data  ：" + data);
        if (isShow) {
            LoadingDialog.getInstance(context).show();
        }
        LogUtil.d(AbHttpManager.class.getSimpleName() + ">>>>>>> prepare request " + url + " time: " + (SystemClock.elapsedRealtime() - start));
        doCall(abHttpUtil, context, url, isShow, inter, request);
    }

    public void post(Activity context, String url, JSONObject requestData, boolean isDialog, HttpCallback inter) {
        toPostRequest(context, url, requestData, isDialog, inter);
    }

    /**
     * The fragment's host activity supplies the context for the loading dialog.
     */
    public void post(Fragment fragment, String url, JSONObject requestData, boolean isDialog, HttpCallback inter) {
        toPostRequest(fragment.getActivity(), url, requestData, isDialog, inter);
    }

}
