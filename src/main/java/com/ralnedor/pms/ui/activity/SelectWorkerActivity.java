/*
 * Shows the current user's workers in a sliding list and lets the user add, edit or delete one.
 * When opened with the int extra "gongren" equal to 999, it also returns the tapped worker to the
 * caller. initData reads that extra and, if online, loadWorkers posts to the worker list URL; its
 * callback hands the parsed list to showWorkerList, which fills the shared workers list, builds
 * the adapter and attaches the slide and tap listeners. Deletion goes through deleteWorker, which
 * removes the entry from that same list once the server answers with status code "200". A
 * ConfigurationEvent from EventBus reruns initData while the network is available.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.GongrenBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.ConfigurationEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.ConfirmDialog;
import com.ralnedor.pms.ui.widget.SlideDeleteCancelListView;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.WorkerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：选择工人 Activity
 */
public class SelectWorkerActivity extends BaseActivity {

    /**
     * Set to this activity in initView; the anonymous listeners use it to build intents and the
     * adapter.
     */
    private Context activityContext;
    private SlideDeleteCancelListView workerListView;
    /**
     * Backing list of the adapter: showWorkerList refills it in place and deleteWorker shrinks it.
     * Every listener resolves a row position through it, so positions only match while the adapter
     * shows this same list.
     */
    private List<GongrenBean> workers = new ArrayList<>();
    private ImageView addButton;
    private EditText searchEdit;
    private WorkerAdapter adapter;
    /**
     * Copied from the "gongren" extra. Only the value 999 makes a row tap return a result, and
     * that value is also used as the result code.
     */
    private int workerType;

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 when the key is absent, which leaves the screen in plain list
        // mode.
        workerType = getIntent().getExtras().getInt("gongren");
        // Offline, nothing is requested, and the list stays empty until a ConfigurationEvent
        // reruns this method.
        if (isNetworkAvailable()) {
            loadWorkers();
        }
    }


    @Override
    protected void initOnClickListener() {
        // This needs addButton and searchEdit to be found already, in onViewInitialized and
        // initView.
        addButton.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("选择工人");
        addButton = (ImageView) findViewById(R.id.iv_tfour_pad14);
        addButton.setBackgroundResource(R.drawable.add_white);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        activityContext = this;
        View contentView = View.inflate(this, R.layout.activity_select_worker, null);
        addViewToParentLayout(contentView);
        // Paired with the unregister in onDestroy; without it onConfigurationEvent is never
        // called.
        EventBus.getDefault().register(this);

        workerListView = (SlideDeleteCancelListView) contentView.findViewById(R.id.gongren_list);
        searchEdit = (EditText) contentView.findViewById(R.id.tv_lws_search);
    }

    /**
     * 获取工人信息
     */
    private void loadWorkers() {
        // The request body carries "gcid" only when a current user exists and has a non-empty
        // gcid; otherwise an empty JSON object is posted.
        String url = ApiUrls.WORKER_LIST;
        JSONObject object = new JSONObject();
        try {
            User user = BaseApplication.getCurrentUser();
            if(user != null) {
                if (StringUtil.isNotEmpty(user.getGcid())) {
                    object.put("gcid", user.getGcid());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // The response can arrive after the user has left, so a finishing activity skips
                // all list updates.
                if (isFinishing()) return;
                LogUtil.e("TAG------", "获取未做维修数量返回：" + content);
                try {
                    // fastjson parses the body with the generic Type taken from a Gson TypeToken.
                    // Any parse error, or a result whose list is null, is swallowed and leaves the
                    // current list as it was.
                    ResultArray<GongrenBean> result = JSON.parseObject(content, new TypeToken<ResultArray<GongrenBean>>() {
                    }.getType());
                    List<GongrenBean> workers = result.getResultList();
                    if (workers != null) {
                        showWorkerList(workers);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * Replaces the contents of workers, not the field itself, then makes a fresh adapter and
     * attaches all three listeners again; every successful load runs this in full.
     */
    private void showWorkerList(List<GongrenBean> workerList) {
        workers.clear();
        workers.addAll(workerList);
        adapter = new WorkerAdapter(activityContext, workers);
        workerListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Despite the listener's name, this slide button opens AddWorkerActivity in edit mode,
        // passing the worker as a Parcelable and "isType" as "2".
        workerListView.setDelButtonClickListener(new SlideDeleteCancelListView.DeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                final GongrenBean worker = workers.get(position);
                Intent intent = new Intent(activityContext, AddWorkerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("gongrenBean", worker);
                bundle.putString("isType", "2");// 编辑
                intent.putExtras(bundle);
                // The pick result is forwarded, so it reaches this list's caller after the edit.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
            }
        });

        // The second slide button asks for confirmation through ConfirmDialog and deletes only
        // from onConfirm; cancelling leaves the list unchanged.
        workerListView.setCancelButtonClickListener(new SlideDeleteCancelListView.CancelClickListener() {
            @Override
            public void onCancelClick(int position) {
                final GongrenBean worker = workers.get(position);
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.showConfirmDialog(activityContext, "", "确定删除该工人吗", new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        // 删除
                        deleteWorker(worker);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });

        workerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any other workerType makes a tap do nothing, so the list is then for viewing and
                // editing only.
                if (workerType == 999) {
                    final GongrenBean worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("gongrendi", worker.getId());
                    intent.putExtra("gongrenn", worker.getCustomer());
                    // The result code is workerType, that is 999, not RESULT_OK, so the caller
                    // must check for that value. The extras hold the worker id under "gongrendi"
                    // and the customer under "gongrenn".
                    setResult(workerType, intent);
                    finish();
                }
            }
        });

    }

    /**
     * 删除工人
     */
    private void deleteWorker(final GongrenBean worker) {
        // The id and an empty "deleteWhy" are added only when a current user exists; with no user,
        // an empty object is posted.
        String url = ApiUrls.DELETE_WORKER;
        JSONObject object = new JSONObject();
        try {
            User user = BaseApplication.getCurrentUser();
            if (user != null) {
                object.put("deleteWhy", "");
                object.put("id", worker.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                LogUtil.e("TAG------", "获取未做维修数量返回：" + content);
                try {
                    JSONObject object = JSON.parseObject(content);
                    // A body without a "status" object throws and is caught, so only a status code
                    // equal to the string "200" removes the row.
                    String code = object.getJSONObject("status").getString("code");
                    if ("200".equals(code)) {
                        // Removal is by object, not by position, so the captured worker is removed
                        // even if positions shifted while the dialog was open.
                        workers.remove(worker);
                        // adapter is set here, because this method is reached only from a listener
                        // that showWorkerList installed.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Adding opens AddWorkerActivity with "isType" set to "1". As with editing, the pick
            // result is forwarded and this list closes.
            case R.id.iv_tfour_pad14:// 添加
                Intent addIntent = new Intent(activityContext, AddWorkerActivity.class);
                addIntent.putExtra("isType", "1");
                startActivity(addIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
                break;
            // The search screen is started with "chooseMap" 110 and request code 110, which is the
            // code onActivityResult matches.
            case R.id.tv_lws_search:// 搜索
                Intent searchIntent = new Intent();
                searchIntent.setClass(activityContext, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("chooseMap", 110);
                searchIntent.putExtras(bundle);
                startActivityForResult(searchIntent, 110);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the search result is handled: a non-empty "houseAddress" is shown in the search
        // field, and an exception shows a toast instead.
        if (requestCode == 110 && data != null) {
            String houseId = "";
            try {
                if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                    houseId = data.getStringExtra("houseId");
                }

                if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                    searchEdit.setText(data.getStringExtra("houseAddress"));
                }
            } catch (Exception e) {
                showToast("搜索异常,请重新输入!");
            }
        }
    }

    /**
     * Delivered on the main thread. When the network is available it reruns initData, which reads
     * the extra again and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationEvent(ConfigurationEvent event) {
        if (Utils.isNetworkAvailable()) {

            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // The key closes the screen without setting a result.
        finish();
    }
}
