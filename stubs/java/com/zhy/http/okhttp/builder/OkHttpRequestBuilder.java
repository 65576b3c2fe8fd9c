// Stand-in for OkHttpUtils (com.zhy.http.okhttp): url and headers of a request.
package com.zhy.http.okhttp.builder;

import java.util.Map;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Map<String, String> headers;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }
}
