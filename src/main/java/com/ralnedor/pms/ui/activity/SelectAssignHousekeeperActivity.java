/*
 * Lists staff so the user can pick one to assign, with keyword search and paging, and returns the
 * pick to the calling screen. Loading goes through PullRefreshSwipeRefreshLayout: its refresh
 * callback loads page one, which replaces the list and updates the empty-state background, and its
 * load-more callback appends the page the widget reports from getPageNo. keyword holds the filter
 * last submitted by the search button or keyboard search action, and both loaders send it. A row
 * click finishes with result code 130 and the chosen Personnel in the "personnel" extra.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.PersonnelAdapter;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择指派管家
 */
public class SelectAssignHousekeeperActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Reassigned to the server's list on each successful first-page load; updateEmptyView decides
     * the empty background from its size.
     */
    private List<Personnel> personnelList = new ArrayList<>();
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Starts empty and is set only on submit or reset to empty when the box is cleared, so typing
     * alone never changes what later pages ask for.
     */
    private String keyword = "";
    private EditText searchEditText;

    private void goBack() {
        finish();
    }

    //获取员工列表
    private void loadFirstPage() {
        // Always asks for page 1 with page size 10, both sent as strings, together with the
        // current keyword.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", "1");
            jsonObject.put("pageSize", "10");
            jsonObject.put("jjrUserLikeName", this.keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, ApiUrls.housekeeperList, jsonObject, true, new HttpCallback() {
            @Override
            public void onFailure(String info) {
                // A failed load still ends the spinner and refreshes the empty-state background,
                // which then reflects the list kept from before.
                if (isFinishing()) return;
                refreshLayout.finishRefresh();
                updateEmptyView();
            }

            @Override
            public void onSuccess(String responseInfo) {
                if (isFinishing()) return;
                LogUtil.e("TAG------", "获取员工列表返回：" + responseInfo);
                ResultArray<Personnel> resultArray = JSON.parseObject(responseInfo, new TypeToken<ResultArray<Personnel>>() {}.getType());
                List<Personnel> records = resultArray.getResultList();
                // A null record list keeps the previous list on screen; handleResult receives the
                // response's result field after the spinner stops.
                if (records != null) {
                    personnelList = records;
                    refreshLayout.setNewData(personnelList);
                }
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(resultArray.getResult());
                updateEmptyView();
            }
        });
    }

    //加载更多
    private void loadNextPage() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The page number comes from the widget, so the paging position is kept there and not
            // in this activity.
            jsonObject.put("pageNo", String.valueOf(refreshLayout.getPageNo()));
            jsonObject.put("pageSize", "10");
            jsonObject.put("jjrUserLikeName", this.keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, ApiUrls.housekeeperList, jsonObject, true, new HttpCallback() {
            @Override
            public void onFailure(String info) {
                if (isFinishing()) return;
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String responseInfo) {
                if (isFinishing()) return;

                ResultArray<Personnel> resultArray = JSON.parseObject(responseInfo, new TypeToken<ResultArray<Personnel>>() {}.getType());
                List<Personnel> records = resultArray.getResultList();
                // Records are appended through the widget; unlike loadFirstPage, the empty-state
                // background is not updated afterwards.
                if (records != null) {
                    refreshLayout.addData(records);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }
        });
    }


    /**
     * Passes the current list size, the background container and the label 管家 to
     * Utils.listBackgroundVisible, which decides what the empty-list background shows.
     */
    private void updateEmptyView() {
        // 设置有无网络背景
        Utils.listBackgroundVisible(personnelList.size(),
                findView(R.id.ll_rlv_background), "管家");
    }

    private View findChildView(int id) {
        // Plain findViewById on the activity, used for the views added by initView.
        return findViewById(id);
    }

    @Override
    public void onClick(View view) {
        // The retry text and the search button both reload through autoRefresh; the search button
        // first stores the trimmed box text as keyword and refuses an empty one with a toast.
        switch (view.getId()) {
            case R.id.tv_rlv_again:
                refreshLayout.autoRefresh();
                break;
            case R.id.iv_tfour_back:
                goBack();
                break;
            case R.id.iv_aca_search:
                keyword = searchEditText.getText().toString().trim();
                if (keyword.equals("")) {
                    showToast("请输入姓名或手机号!");
                } else {
                    refreshLayout.autoRefresh();
                }
                break;
            case R.id.iv_aca_delete:
                // Clearing the box makes the text watcher hide this button and reload the full
                // list if a keyword was active.
                searchEditText.setText("");
                break;
        }
    }

    @Override
    protected void initData() {
        // Run once on the still empty list so the background is set before the first load
        // finishes.
        updateEmptyView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        refreshLayout.setLayoutManager(layoutManager);
        PersonnelAdapter adapter = new PersonnelAdapter(context, R.layout.item_select_assign_house_keeper, personnelList);
        refreshLayout.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);

        // The first load starts as soon as the screen is set up, with an empty keyword.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findChildView(R.id.tv_rlv_again).setOnClickListener(this);
        findChildView(R.id.iv_aca_search).setOnClickListener(this);
        findChildView(R.id.iv_aca_delete).setOnClickListener(this);
        // The keyboard's search key and the Enter key both submit the trimmed text, the same way
        // as the search button.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //搜索处理
                    try {
                        keyword = v.getText().toString().trim();
                        if (keyword.equals("")) {
                            showToast("请输入姓名或手机号!");
                        } else {
                            refreshLayout.autoRefresh();
                        }
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                    // Returning true consumes the search action; any other action returns false so
                    // default handling continues.
                    return true;
                }
                return false;
            }
        });
        if (searchEditText.getText() != null) {
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing leaves keyword, the one the shown list was loaded with, so that
                    // further pages match it; searching waits for the button or the keyboard
                    // action. Clearing the box reloads the full list, but only when a keyword was
                    // active, so clearing an already empty box sends nothing.
                    if (searchEditText.getText().toString().trim().length() > 0) {
                        findChildView(R.id.iv_aca_delete).setVisibility(View.VISIBLE);
                    } else {
                        findChildView(R.id.iv_aca_delete).setVisibility(View.GONE);
                        if (StringUtil.isNotEmpty(keyword)) {
                            keyword = "";
                            refreshLayout.autoRefresh();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findChildView(R.id.v_tfour_status_bar));

        titleName.setText("选择指派管家");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is added into the base activity's parent layout; the two fields looked up
        // next are dereferenced by initData and initOnClickListener.
        addViewToParentLayout(View.inflate(this, R.layout.activity_select_assign_house_keeper, null));

        refreshLayout = (PullRefreshSwipeRefreshLayout) findChildView(R.id.srl_rlv_refresh);

        searchEditText = (EditText) findChildView(R.id.et_aca_search);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Closes without a result for any key the base class passes here.
        goBack();
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        // Refresh callback of the listener set in initData; it always loads page one with the
        // current keyword.
        loadFirstPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Personnel personnel = (Personnel) adapter.getData().get(position);
        Intent intent = new Intent();
        // The Personnel object itself is put as an extra, which putExtra only accepts for a
        // Serializable or Parcelable type.
        intent.putExtra("personnel", personnel);
        setResult(130, intent);
        finish();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        // Load-more callback; the page requested is the widget's current getPageNo value.
        loadNextPage();
    }
}
