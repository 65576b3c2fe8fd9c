/*
 * Shows announcements with delete and edit buttons that are dimmed when the user lacks the
 * matching permission, and carries out both actions. convert stores each notice as a tag on the
 * two buttons. The click handlers, set once per holder in initHolder, read that tag back and check
 * the permission again before acting. Edit opens the detail screen with the notice's fields in the
 * intent. Delete asks for confirmation, posts the notice id with OkHttp, and on the UI thread
 * broadcasts a NoticeChangedEvent, removing the row only when the answer counts as a success.
 * context is cast to Activity in the response handler, so it must be one.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.NoticeBean;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.event.NoticeChangedEvent;
import com.ralnedor.pms.ui.activity.NoticeDetailsActivity;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;

public class NoticeAdapter extends AbstractBindAdapter<NoticeBean, BaseViewHolder> {

    private Context context;
    private List<NoticeBean> notices = new ArrayList<>();

    public NoticeAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<NoticeBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder helper, int viewType) {
        helper.getView(R.id.iv_ni_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked again at click time, separately from the dimming done
                // in convert.
                if (Utils.havePermissions(true, "fq_qy_qygg_sc")) {
                    NoticeBean bean = (NoticeBean) v.getTag(R.id.list_data_item);
                    // The position is found by looking up the notice object, so it follows the
                    // current list order even after earlier removals.
                    confirmDelete(getData().indexOf(bean));
                }
            }
        });

        helper.getView(R.id.iv_ni_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.havePermissions(true, "fq_qy_qygg_bj")) {
                    NoticeBean bean = (NoticeBean) v.getTag(R.id.list_data_item);
                    Intent intent = new Intent(context, NoticeDetailsActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("content", bean.getContent());
                    intent.putExtra("time", bean.getEt());
                    // getCtId() is dereferenced here and in convert, so each notice is expected to
                    // carry its creator.
                    intent.putExtra("name", bean.getCtId().getNickName());
                    context.startActivity(intent);
                }
            }
        });

    }

    public void onSelectedPositionChanged(int position) {

    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        // Dimmed buttons stay clickable; only the permission check inside the click handlers
        // blocks the action.
        if (!Utils.havePermissi("fq_qy_qygg_sc")) {
            helper.getView(R.id.iv_ni_delete).setAlpha(0.4f);
        } else {
            helper.getView(R.id.iv_ni_delete).setAlpha(1.0f);
        }

        if (!Utils.havePermissi("fq_qy_qygg_bj")) {
            helper.getView(R.id.iv_ni_edit).setAlpha(0.4f);
        } else {
            helper.getView(R.id.iv_ni_edit).setAlpha(1.0f);
        }


        helper.setText(R.id.tv_ni_content, item.getTitle());
        helper.setText(R.id.tv_ni_time, item.getEt());
        helper.setText(R.id.tv_ni_name, item.getCtId().getNickName());
        helper.setText(R.id.tv_notice_type, item.getNoticeType().getKey());

        // The tags are rewritten on every bind, so a recycled button always refers to the notice
        // it currently shows.
        helper.setTag(R.id.iv_ni_delete, R.id.list_data_item, item);
        helper.setTag(R.id.iv_ni_edit, R.id.list_data_item, item);

    }

    /**
     * 确认删除
     */
    public void confirmDelete(final int position) {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();

        // deleteNotice runs only from the dialog's confirm listener.
        PromptDialog dialog = PromptDialog.create();
        dialog.showWithListener(context, true, "您确定删除该条公告吗？", new ViewClickListener() {
            @Override
            public void onClick(View v) {
                deleteNotice(position);
            }
        });
    }

    private void deleteNotice(final int position) {
        JSONObject jsonObject = new JSONObject();
        String dataJson;

        // The notice object is captured so the later removal targets that notice even if positions
        // shift before the answer arrives.
        final NoticeBean notice = getData().get(position);
        jsonObject.put("id", notice.getId());
        // The id is wrapped by Utils.putDataJSONStr and sent as the form field "data".
        dataJson = Utils.putDataJSONStr(jsonObject, null);
        // A new client with 30-second connect, write and read timeouts is built for each delete.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("data", dataJson);
        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(ApiUrls.DELETE_NOTICE);
        // The gcid header comes from the current user, so a logged-in user with a gcid is
        // required.
        requestBuilder.addHeader("gcid", BaseApplication.getCurrentUser().getGcid().trim());
        requestBuilder.post(formBody);
        Call call = httpClient.newCall(requestBuilder.build());
        // enqueue runs the request asynchronously, and its callbacks come on an OkHttp background
        // thread, hence the hand-off to the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here, off the main thread.
                final String result = response.body().string();
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The event is posted before the finishing check and before the result is
                        // read, so subscribers hear of every response, including failed ones.
                        EventBus.getDefault().post(new NoticeChangedEvent());
                        if (((Activity) context).isFinishing()) {
                            return;
                        }

                        // Only a successful answer removes the row of the notice that was sent.
                        if (!Utils.getResultCode(context, result, false)) {
                            return;
                        }
                        getData().remove(notice);
                        notifyDataSetChanged();
                    }
                });
            }

            // On a network failure no event is posted and the row is left in place.
            @Override
            public void onFailure(Call call, IOException exception) {

            }
        });
    }

}
