/*
 * Decides where the app goes at launch: a one-time guide screen on first run, otherwise a silent
 * re-login with stored credentials, falling back to the login screen. onCreate checks the
 * first-run flag, then whether a current user exists. autoLogin fills the three credential fields
 * from preferences and calls login only when all of them are non-empty and the network is up.
 * login posts them; on a user result it stores the user, builds a permission map keyed by mark and
 * opens the main screen. Every other outcome opens the login screen, and each path finishes this
 * activity.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.Permission;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.UserUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    /**
     * gcid, userName and password are filled by autoLogin and read by login and its callback, so
     * login only works after autoLogin has run.
     */
    private String gcid = "";
    private String userName = "";
    private String password = "";

    /**
     * 登录
     */
    private void login() {
        String url = ApiUrls.LOGIN;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gcid", gcid);
            // userName is URL-decoded as UTF-8 before sending; if decoding throws, the catch below
            // skips the keys after it, but the request is still posted.
            jsonObject.put("accountName", URLDecoder.decode(userName,"UTF-8"));
            jsonObject.put("accountPwd", password);
            jsonObject.put("appNo", Utils.getDeviceId(this));

        }catch (Exception e){e.printStackTrace();}
        AbHttpManager.getInstance().post(this, url, jsonObject, false, new HttpCallback() {
            @Override public void onSuccess(String result) {
                if (isFinishing()) {//判断当前页是否已关闭
                    return;
                }
                // The anonymous TypeToken keeps the generic ResultObj<User> type, so fastjson can
                // build the nested User object.
                Type type = new TypeToken<ResultObj<User>>(){}.getType();
                ResultObj<User> resultObj = JSON.parseObject(result, type);
                User data = resultObj.getResult();
                // A null user sends the flow to the login screen, the same as a network failure
                // but without the toast.
                if (data != null) {
                    PreferenceUtil.setUserData(data);
                    PreferenceUtil.setAccountMark(data.getAccountMark());
                    List<Permission> permissionList = data.getSystemResourcesList();
                    // Permissions are keyed by mark, so when two share a mark the later one wins;
                    // a null or empty list leaves the permission manager untouched.
                    if (permissionList != null && permissionList.size() > 0) {
                        Map<String, Permission> permissionMap = new HashMap<>();
                        for (Permission item : permissionList) {
                            permissionMap.put(item.getMark(), item);
                        }
                        PermissionManager.instance().setPermission(permissionMap);
                    }
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // The gesture unlock screen is started after MainActivity so it sits above it;
                    // it opens only when a non-empty preference is stored under the user name as
                    // key.
                    if(StringUtil.isNotEmpty(userName)&&StringUtil.isNotEmpty(PreferenceUtil.getString(userName))){
                        startActivity(new Intent(SplashActivity.this, GestureUnlockActivity.class));
                    }
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override public void onFailure(String error) {
                if (isFinishing()) {//判断当前页是否已关闭
                    return;
                }
                // Any failure shows the network toast and falls back to manual login instead of
                // retrying.
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");

                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // is_first defaults to true, so a fresh install sees the guide once; the flag is cleared
        // before navigating so later launches skip it.
        if (PreferenceUtil.getBoolean("is_first", true)) {
            PreferenceUtil.setBoolean("is_first", false);
            Intent it = new Intent();
            it.putExtra("Code", "2");
            it.setClass(this, GuideActivity.class);
            startActivity(it);
            finish();
            return;
        }
        // Auto login is tried only when the application already holds a current user.
        if (BaseApplication.getCurrentUser() != null) {
            autoLogin();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        gcid = UserUtil.getGcid();
        userName = PreferenceUtil.getUserName();
        password = PreferenceUtil.getPassword();
        // All three credentials must be non-empty and the network available before a request is
        // made; otherwise the login screen opens at once without a toast.
        if (StringUtil.isNotEmpty(gcid) && StringUtil.isNotEmpty(userName) && StringUtil.isNotEmpty(password)) {
            if (Utils.isNetworkAvailable()) {
                login();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
