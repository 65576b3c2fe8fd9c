// Stand-in for xUtils 2.x (com.lidroid.xutils): form body parameters.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class RequestParams {
    private final List<String[]> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public FormBody toBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (String[] param : bodyParams) body.add(param[0], param[1] == null ? "" : param[1]);
        return body.build();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (String[] param : bodyParams) text.append(text.length() > 0 ? "&" : "").append(param[0]).append('=').append(param[1]);
        return text.toString();
    }
}
