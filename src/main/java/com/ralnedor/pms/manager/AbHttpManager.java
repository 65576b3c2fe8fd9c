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

import f.b0;
import f.c0;
import f.d0;
import f.e_2;
import f.f_2;
import f.x;
import f.z;
import f.j0.a_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton created at class load. Every request goes through the one abHttpUtil
 * built lazily in getInstance.
 */
public class AbHttpManager {
    private static AbHttpManager mAbHttpManager = new AbHttpManager();
    private z abHttpUtil;

    /**
     * GET and POST get the same headers. The stored gcid wins; only when it is empty is "gcid"
     * taken, trimmed, from requestData's "params" object. GET passes null, so it only ever sends
     * the stored gcid.
     */
    private void buildHeader(JSONObject requestData, b0.a_2 builder) {
        String gcid = UserUtil.getGcid();
        if (StringUtil.isNotEmpty(gcid)) {
            builder.a("gcid", gcid);
        } else {
            if (requestData != null) {
                JSONObject jsonObject = requestData.getJSONObject("params");
                if (jsonObject.containsKey("gcid")) {
                    builder.a("gcid", jsonObject.getString("gcid").trim());
                }
            }
        }
        // The token header is left out when empty rather than sent blank.
        String token = UserUtil.getToken();
        if (StringUtil.isNotEmpty(token)) {
            builder.a("token", token);
        }
        builder.a("appVer", "And-" + Utils.getVersionName());
        builder.a("Connection", "Keep-Alive");
        builder.a("Keep-Alive", "timeout=" + 120);
    }

    /**
     * Every callback and dialog dismissal is posted to the UI thread. inter may be null. isShow
     * must match the value used when the dialog was shown, or the dialog is never dismissed.
     */
    private void doCall(z abHttpUtil, final Context context, final String url, final boolean isShow, final HttpCallback inter, final b0 request) {
        e_2 httpCall = abHttpUtil.a(request);
        long start = SystemClock.elapsedRealtime();
        httpCall.a(new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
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
            public void onResponse(e_2 call, d0 response) {
                // start was taken before the call was handed off, so this time includes queueing
                // and the network round trip.
                LogUtil.d(getClass().getSimpleName() + ">>>>>>> doCall " + url + " time: " + (SystemClock.elapsedRealtime() - start));
                final int httpCode = response.i();
                LogUtil.i("AbHttpManager", "httpCode  ：" + httpCode);
                // With a callback, any code other than 200 ends here with "httpCode=<code>" and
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
                final String json = response.e().i();
                // A body that fails Utils.getResultCode, or an onSuccess that throws, falls
                // through to onFailure with the raw body. So one response can reach both onSuccess
                // and onFailure.
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            LoadingDialog.getInstance(context).dismiss();
                        }
                        try {
                            if (Utils.getResultCode(context, json, isShow) && inter != null) {
                                // This shadows the outer start, so the logged time covers
                                // onSuccess alone.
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
     * The manager already exists; only abHttpUtil is built here, once, under the class lock. Its
     * log lines go through LogUtil.d.
     */
    public static AbHttpManager getInstance() {
        if (mAbHttpManager.abHttpUtil == null) {
            synchronized (AbHttpManager.class) {
                if (mAbHttpManager.abHttpUtil == null) {
                    z.a_2 builder = new z.a_2();
                    a_2 logging = new a_2(new a_2.b() {
                        @Override
                        public void log(String s) {
                            LogUtil.d(s);
                        }
                    });
                    logging.a(a_2.a_3.BODY);
                    builder.a(logging);
                    builder.a(30, TimeUnit.SECONDS);
                    builder.c(30, TimeUnit.SECONDS);
                    builder.b(30, TimeUnit.SECONDS);
                    mAbHttpManager.abHttpUtil = builder.a();
                }
            }
        }
        return mAbHttpManager;
    }

    public void get(Activity context, String url, boolean isShow, HttpCallback inter) {
        toGetRequest(context, url, isShow, inter);
    }

    /**
     * No context and no loading dialog, for callers that have no Activity.
     */
    public void post(String url, JSONObject requestData, HttpCallback inter) {
        toPostRequest(null, url, requestData, false, inter);
    }

    public void toGetRequest(final Context context, final String url, final boolean isShow, final HttpCallback inter) {
        b0.a_2 builder = new b0.a_2();
        builder.b(url);
        builder.b();
        buildHeader(null, builder);
        final b0 request = builder.a();
        LogUtil.i("AbHttpManager", "url  ：" + url);
        if (isShow) {
            LoadingDialog.getInstance(context).show();
        }
        doCall(abHttpUtil, context, url, isShow, inter, request);
    }

    public void toPostRequest(final Context context, final String url, JSONObject requestData, final boolean isShow, final HttpCallback inter) {
        long start = SystemClock.elapsedRealtime();
        // The wrapped data is both serialized and passed to buildHeader, so the gcid fallback
        // reads "params" from this object, not from requestData.
        JSONObject data = Utils.putDataJSON(null, requestData);
        // With circular reference detection off, an object reached twice is written out in full
        // each time instead of as a "$ref" entry.
        c0 body = c0
                .a(JSON.toJSONString(data, new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect}),
                        x.b("application/json;charset=utf-8"));
        b0.a_2 builder = new b0.a_2();
        builder.b(url);
        builder.a(body);
        buildHeader(data, builder);
        final b0 request = builder.a();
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

    public void post(Fragment fragment, String url, JSONObject requestData, boolean isDialog, HttpCallback inter) {
        toPostRequest(fragment.getActivity(), url, requestData, isDialog, inter);
    }

}
