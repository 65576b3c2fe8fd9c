/*
 * Lets the user pick people from a paged, searchable list and share a piece of content with them.
 * onCreate reads the content and its ids from the launching Intent, then initView wires two lists
 * and starts a refresh. Refresh and load-more requests go through AbHttpManager, and the canLoad
 * flag keeps two of them from overlapping. Ticking a row updates clickMap and rebuilds clickList,
 * which feeds the horizontal name strip. Confirming the dialog posts the share; on success the
 * activity returns RESULT_OK, posts ShareSuccessEvent and finishes.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.ClickBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ShareToBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.ShareSuccessEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.ClickNameAdapter;
import com.ralnedor.pms.adapter.ShareToAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends AppCompatActivity implements OnRefreshLoadmoreListener {

    ImageView mIvGoback;
    TextView mTvSure;
    RecyclerView mRecyclerName;
    EditText mEtInput;
    private String shareId;
    private String ctId;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShareToAdapter shareAdapter;
    private String content;
    /**
     * Backing list handed to shareAdapter in initView, so it is cleared and filled in place rather
     * than reassigned; onItemChecked reads rows from it by position.
     */
    private List<ShareToBean> shareList = new ArrayList<>();
    /**
     * Selected people keyed by id, so ticking the same person twice keeps one entry; also handed
     * to shareAdapter.
     */
    private Map<String, ClickBean> clickMap = new HashMap<>();
    /**
     * Flat copy of clickMap's values shown by nameAdapter and read when building the dialog text
     * and the share request.
     */
    private List<ClickBean> clickList = new ArrayList<>();
    private ClickNameAdapter nameAdapter;
    /**
     * False while a refresh or load-more request is in flight; set back to true by finishRefresh
     * and resetLoadMoreState.
     */
    private boolean canLoad = true;
    private LoadMore loadMore;

    /**
     * Only reached through onViewClicked, which checks that clickList is not empty, so the
     * trailing-separator trim below always has at least one character to drop.
     */
    private void showShareDialog() {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_share);
        TextView tvSharePerson = window.findViewById(R.id.tvSharename);
        TextView tvShareContent = window.findViewById(R.id.tvShareCon);
        TextView tvCancle = window.findViewById(R.id.tvCancle);
        TextView tvShare = window.findViewById(R.id.tvShare);
        String shareName = "";
        // Joins names with a full-width comma and then drops the last character, e.g. names A and
        // B give "A，B，" and then "A，B".
        for (int i = 0; i < clickList.size(); i++) {
            shareName += clickList.get(i).getName() + "，";
        }
        tvSharePerson.setText(shareName.substring(0, shareName.length() - 1));
        tvShareContent.setText(content);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share() only starts the request, so the dialog closes at once and the result
                // arrives later in the callback.
                share();
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends the selected ids and names as two lists built in one pass over clickList, so the i-th
     * id and the i-th name belong to the same person.
     */
    private void share() {
        List<String> ids = new ArrayList<>();
        List<String> shareNames = new ArrayList<>();
        for (ClickBean bean : clickList) {
            ids.add(bean.getId());
            shareNames.add(bean.getName());
        }
        JSONObject json = new JSONObject();
        json.put("id", shareId);
        json.put("ctId", ctId);
        json.put("crowdedId", ids);
        json.put("content", content);
        json.put("crowdedName", shareNames);
        AbHttpManager.getInstance().post(this, ApiUrls.SHARE_URL, json, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the activity has started finishing; returning
                // early keeps the callback from calling setResult, posting the event or calling
                // finish again.
                if (ShareActivity.this.isFinishing()) {
                    return;
                }
                String code = JSON.parseObject(result).getJSONObject("status").getString("code");
                // Only status code "200" counts as success; any other code, or a failure callback,
                // leaves the screen open without a message.
                if (code.equals("200")) {
                    ToastUtil.showToast("分享成功");
                    setResult(Activity.RESULT_OK, new Intent());
                    EventBus.getDefault().post(new ShareSuccessEvent());
                    finish();
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding has to come before initView, which uses mRecyclerName and mEtInput set by
        // ShareActivity_ViewBinding.
        ButterKnife.bind(this);
        refreshLayout = findViewById(R.id.srl_rlv_refresh);
        recyclerView = findViewById(R.id.rv_rlv_recycler);
        Intent intent = getIntent();
        // The extras "content", "id" and "ctid" are kept as fields and sent unchanged by share();
        // content is also shown in the confirm dialog.
        content = intent.getStringExtra("content");
        shareId = intent.getStringExtra("id");
        ctId = intent.getStringExtra("ctid");
        initView();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When loadMore.isLoad() is true and no request is running, the next page is fetched; if a
        // request is already running, the spinner just stops; otherwise finishLoadMore marks the
        // end of the list.
        if (loadMore.isLoad()) {
            if (canLoad) {
                canLoad = false;
                loadMoreShareList();
            } else {
                refreshLayout.finishLoadmore();
            }
        } else {
            finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh starts only with a network connection and no request in flight; in every other
        // case the spinner is stopped at once so it does not hang.
        if (Utils.isNetworkAvailable() && canLoad) {
            canLoad = false;
            loadShareList();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Shared by both outcomes of loadMoreShareList, so a failed page still releases canLoad and
     * stops the spinner.
     */
    private void resetLoadMoreState() {
        canLoad = true;
        refreshLayout.finishLoadmore();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoback:
                finish();
                break;
            case R.id.tvSure:
                // Opening the dialog with nothing selected is refused with a toast.
                if (clickList.size() != 0) {
                    showShareDialog();
                } else {
                    ToastUtil.showToast("您还没有添加要分享的人");
                }

                break;
        }
    }

    private void loadShareList() {
        // inItData is called before getPageNo, so the refresh request uses the page number
        // LoadMore reports after that call.
        loadMore.inItData();
        JSONObject json = new JSONObject();
        json.put("pageSize", "20");
        json.put("pageNo", loadMore.getPageNo());
        // The search box text is sent as the name filter, so pressing Enter in mEtInput refreshes
        // the list filtered by what was typed.
        json.put("jjrUserLikeName", mEtInput.getText().toString());
        AbHttpManager.getInstance().post(this, ApiUrls.USER_LIST_URL, json, true, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (ShareActivity.this.isFinishing()) {
                    return;
                }
                ResultArray<ShareToBean> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<ShareToBean>>() {
                }.getType());
                // A refresh replaces the adapter's list, shareList, with the returned page. If the
                // result list is null, shareList stays empty and the empty view is shown.
                shareList.clear();
                List<ShareToBean> shareToBeans = resultArray.getResultList();
                if (shareToBeans != null) {
                    shareAdapter.addData(shareToBeans);
                    shareAdapter.notifyDataSetChanged();
                }
                // The server's result is handed to loadMore, whose state onLoadmore later reads
                // through isLoad().
                loadMore.isComplete(resultArray.getResult());
                updateEmptyView();
                finishRefresh();
            }

            @Override
            public void onFailure(String result) {
                if (ShareActivity.this.isFinishing()) {
                    return;
                }
                finishRefresh();
                updateEmptyView();
            }
        });
    }

    /**
     * Unlike loadShareList, it neither clears shareList nor calls inItData, so returned rows are
     * appended after those already shown.
     */
    private void loadMoreShareList() {
        JSONObject json = new JSONObject();
        json.put("pageSize", "20");
        json.put("pageNo", loadMore.getPageNo());
        json.put("jjrUserLikeName", mEtInput.getText().toString());
        AbHttpManager.getInstance().post(this, ApiUrls.USER_LIST_URL, json, true, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (ShareActivity.this.isFinishing()) {
                    return;
                }
                ResultArray<ShareToBean> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<ShareToBean>>() {
                }.getType());
                List<ShareToBean> shareToBeans = resultArray.getResultList();
                if (shareToBeans != null) {
                    shareAdapter.addData(shareToBeans);
                    shareAdapter.notifyDataSetChanged();
                }
                loadMore.isComplete(resultArray.getResult());
                resetLoadMoreState();
            }

            @Override
            public void onFailure(String result) {
                if (ShareActivity.this.isFinishing()) {
                    return;
                }
                resetLoadMoreState();
            }
        });
    }

    private void initView() {
        updateEmptyView();
        loadMore = new LoadMore(this);
        // The adapter gets the same clickMap and shareList instances this activity changes, so
        // notifyDataSetChanged is enough to show updates.
        shareAdapter = new ShareToAdapter(ShareActivity.this, clickMap, R.layout.item_share, shareList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shareAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadmoreListener(this);

        nameAdapter = new ClickNameAdapter(R.layout.layout_name, clickList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerName.setLayoutManager(layoutManager);
        mRecyclerName.setAdapter(nameAdapter);

        // Enter goes through autoRefresh, so it passes the same network and canLoad checks in
        // onRefresh as a pull-down.
        mEtInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshLayout.autoRefresh();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
    }

    private void updateEmptyView() {
        // Called at start-up and after every refresh result so that the background view matches
        // the current size of shareList.
        Utils.listBackgroundVisible(shareList.size(), findViewById(R.id.ll_rlv_background), "通讯录");
    }

    public void finishRefresh() {
        canLoad = true;
        refreshLayout.finishRefresh();
        // Re-enables load-more after a refresh, since an earlier finishLoadMore may have marked
        // the list as finished.
        refreshLayout.setLoadmoreFinished(false);
    }

    public void finishLoadMore() {
        // Used when loadMore reports no more pages; canLoad is left unchanged because no request
        // was started.
        shareAdapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    // 根据勾选状态更新已选人员，并刷新已选名单
    public void onItemChecked(int position, CheckBox checkBox) {
        // The id of shareList.get(position) is the map key, so unticking removes exactly that
        // person and ticking the same person again replaces the entry. clickList is then rebuilt
        // in place from the map, so its order follows HashMap iteration rather than the order of
        // clicks.
        if (!checkBox.isChecked()) {
            clickMap.remove(shareList.get(position).getId());
            if (clickList.size() != 0) {
                clickList.clear();
            }
            for (String key : clickMap.keySet()) {
                clickList.add(clickMap.get(key));
            }

        } else {
            clickMap.put(shareList.get(position).getId(),
                    new ClickBean(shareList.get(position).getId(), shareList.get(position).getNickName()));
            if (clickList.size() != 0) {
                clickList.clear();
            }
            for (String key : clickMap.keySet()) {
                clickList.add(clickMap.get(key));
            }

        }
        // Only the name strip is notified here; the checkbox already shows its own new state.
        nameAdapter.notifyDataSetChanged();
    }
}
