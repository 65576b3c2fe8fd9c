/*
 * Shows one company notice and lets users who hold the permissions edit its content or delete it.
 * initView reads time, id, name, content and title from the intent and requests the notice detail,
 * whose department names fill a tag layout; initData marks the message read, dims the buttons
 * whose permissions are missing and renders the content as rich text into the editable view.
 * Saving posts the trimmed text and deleting posts the id; on success both broadcast a
 * NoticeChangedEvent over EventBus and then close the page. Failed requests are ignored without a
 * message.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.NoticeListBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.NoticeChangedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/*********************************************************
 ***************企业公告详情 页面
 **********************************************************/
public class NoticeDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView contentEdit;
    private TagFlowLayout deptTagLayout;
    private Context context;
    /**
     * Filled from the detail response; only its department names are used.
     */
    private NoticeListBean noticeBean;
    private Intent intent;
    /**
     * All are filled from intent extras in initView; only title starts as an empty string instead
     * of null.
     */
    private String time, noticeId, noticeName, content, title = "";

    private void deleteNotice() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", noticeId);
        AbHttpManager.getInstance().post(this, ApiUrls.NOTICE_DELETE, jsonObject, false, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // Listeners for NoticeChangedEvent can reload their notice lists; the page closes
                // only after the server accepted the delete.
                EventBus.getDefault().post(new NoticeChangedEvent());
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void closePage() {
        this.finish();
    }

    private void loadNoticeDetail() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", noticeId);

        AbHttpManager.getInstance().post(this, ApiUrls.NOTICE_DETAIL, jsonObject, false, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                try {
                    // The raw response is checked with org.json first, and only a status code of
                    // "200" leads to the Gson parse; any other code leaves the tags empty.
                    org.json.JSONObject json = new org.json.JSONObject(result);
                    org.json.JSONObject statusObject = json.getJSONObject("status");

                    // getString and getJSONObject throw JSONException when status or code is
                    // missing, which is caught below and only logged.
                    if (statusObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        noticeBean = gson.fromJson(result, NoticeListBean.class);
                        List<String> deptNames = noticeBean.getResult().getDeptNames();

                        // One tag per department name; each tag inflates item_notice_group and
                        // takes its text from the captured list.
                        deptTagLayout.setAdapter(new TagAdapter<String>(deptNames) {
                            @Override
                            public View getView(FlowLayout parent, int position, String o) {
                                TextView tv = (TextView) LayoutInflater.from(NoticeDetailsActivity.this)
                                        .inflate(R.layout.item_notice_group, deptTagLayout, false);
                                if(null!=deptNames && deptNames.size()>0){
                                    tv.setText(deptNames.get(position));
                                }
                                return tv;
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void saveNotice() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", noticeId);
        // Sends the edited content, trimmed of leading and trailing whitespace, together with the
        // notice id.
        jsonObject.put("content", contentEdit.getText().toString().trim());
        AbHttpManager.getInstance().post(this, ApiUrls.NOTICE_UPDATE, jsonObject, false, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new NoticeChangedEvent());
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    protected void initOnClickListener() {
        findViewById(R.id.updatenotice_delete).setOnClickListener(this);
        findViewById(R.id.updatenotice_keep).setOnClickListener(this);
        findViewById(R.id.updatenotice_close).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_ua_status_bar));
    }

    /**
     * Reports the notice's intent id as a message id so it counts as read; the response is not
     * used. It reads the intent stored by initView.
     */
    public void markAsRead() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgId", intent.getStringExtra("id"));
        AbHttpManager.getInstance().post(this, ApiUrls.MESSAGE_READ, jsonObject, false, new HttpCallback() {

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatenotice_close:
                closePage();
                break;
            case R.id.updatenotice_delete:
                // When the permission check returns false, the delete request is not sent.
                if (!Utils.havePermissions(true, "fq_qy_qygg_sc")) return;
                deleteNotice();
                break;
            case R.id.updatenotice_keep:
                if (!Utils.havePermissions(true, "fq_qy_qygg_bj")) return;
                saveNotice();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases RichText's resources, pairing with the cache directory set up in initData.
        RichText.recycle();
    }

    @Override
    protected void initData() {
        RichText.initCacheDir(context);//缓存目录
        markAsRead();
        // A dimmed button stays clickable; onClick repeats the permission check, so the dimming is
        // only a visual cue.
        if (!Utils.havePermissi("fq_qy_qygg_sc")) findViewById(R.id.updatenotice_delete).setAlpha(0.4f);
        if (!Utils.havePermissi("fq_qy_qygg_bj")) findViewById(R.id.updatenotice_keep).setAlpha(0.4f);
        ((TextView) findViewById(R.id.tv_ua_title)).setText(title);
        ((TextView) findViewById(R.id.updatenotice_time)).setText(time);
        ((TextView) findViewById(R.id.updatenotice_name)).setText(noticeName);
        if (StringUtil.isNotEmpty(content)) {
            // When content is empty, the view keeps whatever its layout defines.
            RichText.from(content).into(contentEdit);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        View view = View.inflate(this, R.layout.activity_notice_details, null);
        // The standard title bar is removed because this layout has its own title, close, save and
        // delete controls.
        removeTitleBar();
        addViewToParentLayout(view);
        intent = getIntent();
        time = intent.getStringExtra("time");
        noticeId = intent.getStringExtra("id");
        noticeName = intent.getStringExtra("name");
        content = intent.getStringExtra("content");
        title = intent.getStringExtra("title");
        loadNoticeDetail();
        contentEdit = findViewById(R.id.updatenotice_edit);
        deptTagLayout = findViewById(R.id.tf_obj_group);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closePage();
    }
}
