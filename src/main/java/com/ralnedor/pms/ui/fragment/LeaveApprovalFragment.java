/*
 * Lists leave applications for one checkStatus in a pull-to-refresh RecyclerView, fetched page by
 * page from ApiUrls.leaveApprovalListUrl. onRefresh calls loadApplies, which resets loadMore and
 * replaces the list, and onLoadmore calls loadMoreApplies, which appends the next page. Both send
 * checkStatus, pageNo and a page size of 10 through AbHttpManager. The canRefresh flag is shared
 * by both paths so that one request runs at a time, and the response handlers set it back to true
 * while the fragment is attached. A search bar starts hidden above the list, and tapping a row
 * opens ApplyLeaveStateDetailsActivity for that application.
 */
package com.ralnedor.pms.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Apply;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.ApplyLeaveStateDetailsActivity;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.LeaveApplyAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class LeaveApprovalFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * keyword is kept in step with the search box by its handlers. checkStatus is sent with every
     * list request and passed on to the details screen, and both start empty.
     */
    private String keyword = "", checkStatus = "";
    /**
     * canRefresh is false while a list request is in flight. loadOnStart decides whether
     * initRecyclerView starts a first refresh, and searchShown is what isSearchShown reports.
     */
    private boolean canRefresh = true,loadOnStart=false,searchShown=false;
    private Context context;
    private LoadMore loadMore;
    private LeaveApplyAdapter adapter;
    private List<Apply> applies = new ArrayList<>();
    private View rootView,searchBackground;
    private EditText searchEdit;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Android restores fragments through this no-argument constructor, so a restored instance has
     * an empty checkStatus; the filtered instance comes from the String constructor.
     */
    public LeaveApprovalFragment() {

    }

    private void loadApplies() {
        // loadMore is reset before its page number is read, so a refresh asks for the first page
        // as LoadMore defines it rather than continuing from the last load-more.
        loadMore.inItData();
        String url = ApiUrls.leaveApprovalListUrl;
        final JSONObject params = new JSONObject();
        try {
            params.put("checkStatus",checkStatus);
            params.put("pageNo", loadMore.getPageNo());
            params.put("pageSize", "10");
            LogUtil.e("TAG------", "获取请假审批列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A response can arrive after the fragment is detached; returning here skips all
                // the view work that needs an activity.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "获取请假审批列表返回：" + response);
                ResultArray<Apply> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<Apply>>

                        () {
                }.getType());
                // The old list is cleared and then replaced by the server's list. If resultList is
                // null, applies stays empty and the empty view shows.
                applies.clear();
                List<Apply> list = resultArray.getResultList();
                if (list != null) {
                    applies = list;
                }
                // isComplete receives the result field so that loadMore can answer isLoad in
                // onLoadmore.
                loadMore.isComplete(resultArray.getResult());
                // setNewData is needed because applies may now be a different list object from the
                // one the adapter was built with.
                adapter.setNewData(applies);
                adapter.notifyDataSetChanged();
                updateEmptyView();
                finishRefreshing();
            }

            @Override
            public void onFailure(String strMsg) {
                if (getActivity() == null) {
                    return;
                }
                finishRefreshing();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                updateEmptyView();

            }

        });


    }

    private void loadMoreApplies() {
        String url = ApiUrls.leaveApprovalListUrl;
        final JSONObject params = new JSONObject();
        try {
            params.put("checkStatus", checkStatus);
            params.put("pageNo", loadMore.getPageNo());
            params.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray<Apply> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<Apply>>

                        () {
                }.getType());
                List<Apply> list = resultArray.getResultList();
                // loadMore is only updated when the page has a list; a null list still stops the
                // load-more spinner but leaves paging state as it was.
                if (list != null ) {
                    adapter.addData(list);
                    loadMore.isComplete(resultArray.getResult());
                }
                canRefresh = true;
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(String strMsg) {
                if (getActivity() == null) {
                    return;
                }
                canRefresh = true;
                refreshLayout.finishLoadmore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

        });

    }

    private void updateEmptyView() {
        Utils.listBackgroundVisible(applies.size(), findView(R.id.ll_rlv_background), "请假审批");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lgs_search:
                keyword = searchEdit.getText().toString().trim();
                // An empty trimmed keyword shows a prompt instead of refreshing.
                if (keyword.equals("")) {
                    ToastUtil.showToast("请输入房源地址、编号、房号!");

                } else {
                    refreshLayout.autoRefresh();
                }
                break;
            case R.id.iv_lgs_shDelete:
                // Clearing the text fires the TextWatcher, which hides this icon and, if a keyword
                // was set, clears it and refreshes.
                searchEdit.setText("");
                break;
            case R.id.tv_rlv_again: {
                refreshLayout.autoRefresh();
                break;
            }
            case R.id.v_lgs_background: {
                hideSearchBar();
                break;
            }
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apply_leave_approval, container, false);
        context = getActivity();
        // initViews must run first, because initRecyclerView and initListeners use the views it
        // looks up.
        initViews();
        initRecyclerView();
        initListeners();
        return rootView;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When loadMore reports no more pages, the end state is shown. While a request is running
        // (canRefresh false), the call does nothing.
        if (loadMore.isLoad()) {
            if (canRefresh) {
                canRefresh = false;
                loadMoreApplies();
            }
        } else {
            showLoadMoreEnd();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without network, or while another request is running, the spinner is stopped at once
        // instead of loading.
        if (Utils.isNetworkAvailable() && canRefresh) {
            canRefresh = false;
            loadApplies();
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    public void fadeOutView(View view) {
        // Fades from half to zero opacity in 350 ms. The task scheduled for the same 350 ms then
        // removes the view from layout with GONE and clears searchShown.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 0f);
        fadeOut.setDuration(350);
        fadeOut.start();
        MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                searchBackground.setVisibility(View.GONE);
                searchShown=false;
            }
        });

    }

    public void finishRefreshing() {
        canRefresh = true;
        refreshLayout.finishRefresh();
        // A fresh first page makes load-more available again, in case it was marked finished after
        // an earlier last page.
        refreshLayout.setLoadmoreFinished(false);
    }

    protected void initRecyclerView() {
        findView(R.id.ll_lgs_search).setVisibility(View.VISIBLE);
        // The bar starts shifted up by AppConfig.searchBarHeight, the same offset slideUpView
        // animates to, so it starts out hidden.
        findView(R.id.ll_lgs_search).setTranslationY(-AppConfig.searchBarHeight);
        updateEmptyView();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LeaveApplyAdapter(context, R.layout.apply_leave_approval_item, applies);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // loadOnStart is only read here, so setAutoRefresh must be called before onCreateView to
        // take effect.
        if(loadOnStart) {
            refreshLayout.autoRefresh();
        }
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    protected void initListeners() {

        findView(R.id.iv_lgs_shDelete).setOnClickListener(this);
        findView(R.id.iv_lgs_search).setOnClickListener(this);
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        searchBackground.setOnClickListener(this);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Handles both the keyboard's search action and a hardware Enter key. Returning
                // true consumes the event, so no other handler acts on it.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null && event.getKeyCode()

                        == KeyEvent.KEYCODE_ENTER))) {// 虚拟键盘事件

                    try {
                        keyword = v.getText().toString().trim();
                        if (keyword.equals("")) {
                            ToastUtil.showToast("请输入房源地址、编号、房号!");

                        } else {
                            hideSearchBar();
                            refreshLayout.autoRefresh();
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("搜索异常,请重新输入!");
                    }

                    return true;
                }
                return false;

            }
        });
        if(searchEdit.getText()!=null) {
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Non-empty text shows the clear icon and keeps keyword in step. When the text
                    // goes empty, keyword is reset and the list refreshes once, and only if a
                    // keyword was set, so further empty edits cause no extra refresh.
                    if (searchEdit.getText().toString().trim().length() > 0) {

                        findView(R.id.iv_lgs_shDelete).setVisibility(View.VISIBLE);
                        keyword = searchEdit.getText().toString().trim();

                    } else {
                        findView(R.id.iv_lgs_shDelete).setVisibility(View.GONE);
                        if (StringUtil.isNotEmpty(keyword)) {

                            keyword = "";
                            refreshLayout.autoRefresh();
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
        recyclerView = (RecyclerView) findView(R.id.rv_rlv_recycler);
        searchEdit=(EditText) findView(R.id.et_lgs_search);
        searchBackground=findView(R.id.v_lgs_background);
    }
    public boolean isSearchShown(){
        return searchShown;
    }
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    public void hideSearchBar(){
        slideUpView(findView(R.id.ll_lgs_search));
        // Runs after the same 350 ms the slide takes, closing the keyboard once the bar is out of
        // view. It is skipped if the fragment has lost its activity.
        MainTaskExecutor.scheduleTaskOnUiThread(350, new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                Utils.closeInPut(getActivity(),searchEdit);
            }
        });
    }

    public void setAutoRefresh(boolean mAutoRefresh) {
        this.loadOnStart = mAutoRefresh;
    }

    public void slideUpView(View view) {
        // Moves from 0 to -searchBarHeight, the offset initRecyclerView starts the bar at, and
        // starts a background fade of the same length.
        ObjectAnimator slideUpAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, -AppConfig.searchBarHeight);

        slideUpAnim.setDuration(350);

        slideUpAnim.start();

        fadeOutView(searchBackground);

    }
    @SuppressLint("ValidFragment")
    public LeaveApprovalFragment(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void reload() {
        // refreshLayout is only set in onCreateView, so a call made before the view exists does
        // nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Indexes applies by adapter position, so it relies on applies being the list the adapter
        // shows; setNewData is given that list after each refresh.
        Apply item = applies.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("code", "1");
        bundle.putString("id", item.getId());
        bundle.putString("checkStatus", checkStatus);
        // Opens the details screen with code "1", the item's id and checkStatus, under request
        // code 10.
        startActivityForResult(new Intent(context, ApplyLeaveStateDetailsActivity.class).putExtras(bundle), 10);

    }


}
