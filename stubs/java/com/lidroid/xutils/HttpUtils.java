// Stand-in for xUtils 2.x (com.lidroid.xutils): sends form requests over okhttp, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    // Only GET replies are cached by xUtils; this stand-in caches nothing.
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        callBack.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url).method(method.name(), params.toBody()).build();
        } catch (IllegalArgumentException e) {
            callBack.onFailure(new HttpException(e), e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String message = response.message();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                main.post(() -> {
                    if (code >= 300) {
                        callBack.onFailure(new HttpException(code + " " + message), message);
                        return;
                    }
                    callBack.onLoading(body.length(), body.length(), false);
                    callBack.onSuccess(new ResponseInfo<>((T) body));
                });
            }
        });
    }
}
