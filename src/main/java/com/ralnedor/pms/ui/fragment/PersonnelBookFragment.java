/*
 * Shows a searchable, paged personnel list whose rows come from a POST to the personnel list
 * endpoint. The list view is built in initData and drives loading itself: a pull-to-refresh calls
 * refreshPersonnel, which always asks for page 1. Scrolling to the end calls loadMorePersonnel,
 * which asks for the page number the list layout reports. Both requests send the shared keyword
 * field, which the search button and the keyboard search key set, and which emptying the search
 * box resets. initViews must assign searchEdit and refreshLayout before initData or bindListeners
 * use them.
 */
package com.ralnedor.pms.ui.fragment;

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
import com.ralnedor.pms.adapter.PersonnelMsgBookAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：FragmentMessageBook 页面
 */
public class PersonnelBookFragment extends BaseFragment2 implements BaseQuickAdapter.OnItemClickListener,PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener,View.OnClickListener{

    private EditText searchEdit;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Name or phone filter sent as jjrUserLikeName on every request; an empty string means no
     * filter.
     */
    private String keyword = "";
    /**
     * Backs the adapter and the empty-view check; a refresh replaces this reference with the list
     * the server returned.
     */
    private  List<Personnel> personnelList = new ArrayList<>();


    /**
     * 刷新员工通员列表
     */
    private void refreshPersonnel(){
        String url = ApiUrls.PERSONNEL_LIST_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            // A refresh always restarts at page 1 with 10 rows, and every value is sent as a
            // string.
            jsonObject.put("pageNo", "1");
            jsonObject.put("pageSize","10");
            jsonObject.put("jjrUserLikeName",keyword);
            LogUtil.e("TAG------","获取员工列表URL："+url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The fragment may have left its activity before the response arrives, so no views
                // are touched in that case.
                if (getActivity()==null){
                    return;
                }
                try {
                    // Gson's TypeToken supplies the generic type so that fastjson can build a
                    // ResultArray holding Personnel items.
                    ResultArray<Personnel> resultArray = JSON.parseObject(result,new TypeToken<ResultArray<Personnel>>() {}.getType());
                    // The list is cleared first, so a response with a null result list leaves it
                    // empty and not showing stale rows.
                    personnelList.clear();
                    List<Personnel> resultList = resultArray.getResultList();
                    if(resultList!=null){
                        personnelList = resultList;
                    }
                    refreshLayout.setNewData(personnelList);
                    // handleResult is given the server's result value after the new data is set.
                    refreshLayout.handleResult(resultArray.getResult());
                }catch (Exception e){}
                // These run outside the try block, so the empty view and refresh spinner are still
                // updated when parsing fails.
                updateEmptyView();
                refreshLayout.finishRefresh();
            }
            @Override
            public void onFailure(String errorMsg){
                if (getActivity()==null){
                    return;
                }
                updateEmptyView();
                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }


    /**
     * 加载更多员工通员列表
     */
    private void loadMorePersonnel(){
        String url = ApiUrls.PERSONNEL_LIST_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            // Load-more takes its page number from the layout, so paging state lives in
            // refreshLayout, not in this fragment.
            jsonObject.put("pageNo", String.valueOf(refreshLayout.getPageNo()));
            jsonObject.put("pageSize","10");
            jsonObject.put("jjrUserLikeName",keyword);
            LogUtil.e("TAG------","获取员工列表URL："+url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (getActivity()==null){
                    return;
                }
                try {
                    ResultArray<Personnel> resultArray = JSON.parseObject(result,new TypeToken<ResultArray<Personnel>>() {}.getType());
                    List<Personnel> resultList = resultArray.getResultList();
                    if(resultList!=null){
                        refreshLayout.addData(resultList);
                    }
                    // finishLoadMore runs before handleResult, whether or not any rows arrived.
                    refreshLayout.finishLoadMore();
                    refreshLayout.handleResult(resultArray.getResult());
                }catch (Exception e){
                    // A parse failure still ends the load-more indicator so the list does not stay
                    // stuck loading.
                    refreshLayout.finishLoadMore();
                }
            }
            @Override
            public void onFailure(String errorMsg){
                if (getActivity()==null){
                    return;
                }
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }


    private void updateEmptyView(){
        // Passes the row count to a helper along with the background container, so that an empty
        // list can show the background with the "通讯录" label.
        Utils.listBackgroundVisible(personnelList.size(),findView(R.id.ll_rlv_background),"通讯录");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_book;
    }

    @Override
    protected void initViews() {
        searchEdit = findEditText(R.id.et_amc_search);
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initData() {
        updateEmptyView();
        PersonnelMsgBookAdapter adapter = new PersonnelMsgBookAdapter(R.layout.message_book_item,personnelList);
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // The adapter is bound to the still-empty personnelList. This asks the list to refresh,
        // and the listener set just above routes refreshes to refreshPersonnel.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void bindListeners() {
        findView(R.id.iv_amc_search).setOnClickListener(this);
        findView(R.id.iv_amc_delete).setOnClickListener(this);
        findView(R.id.tv_rlv_again).setOnClickListener(this);

        //点击软键盘上的搜索按钮刷新通顺录
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME search action and a hardware Enter key trigger a search; returning
                // true consumes the event.
                if(actionId == EditorInfo.IME_ACTION_SEARCH||(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    try {
                        // keyword is stored before the empty check, so an empty search shows a
                        // toast and clears any earlier filter without reloading.
                        keyword = v.getText().toString().trim();
                        if("".equals(keyword)){
                            ToastUtil.showToast("请输入姓名或手机号!");
                        }else {
                            refreshLayout.autoRefresh();
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("搜索异常,请重新输入!");
                    }
                    return true;
                }else{
                    return false;
                }
            }
        });

        if(searchEdit.getText()!=null){
            searchEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The delete icon appears only while the trimmed text is non-empty.
                    if(searchEdit.getText().toString().trim().length()>0){
                        findView(R.id.iv_amc_delete).setVisibility(View.VISIBLE);
                    }else{
                        findView(R.id.iv_amc_delete).setVisibility(View.INVISIBLE);
                        // Reloading only when a filter was active avoids a refresh on every edit
                        // that leaves the box empty. Example: keyword "Li" is set and the user
                        // erases the text, so keyword becomes "" and the full list reloads.
                        if(StringUtil.isNotEmpty(keyword)){
                            keyword = "";
                            refreshLayout.autoRefresh();
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        // Called when the user scrolls past the loaded rows.
        loadMorePersonnel();
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        // Called for pull-to-refresh and for each autoRefresh.
        refreshPersonnel();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_amc_search:
                //搜索 刷新通讯录列表
                if(StringUtil.isNotEmpty(searchEdit.getText().toString().trim())){
                    // The button path only changes keyword when the text is non-empty, unlike the
                    // keyboard path.
                    keyword = searchEdit.getText().toString().trim();
                    refreshLayout.autoRefresh();
                }else {
                    ToastUtil.showToast("请输入姓名或手机号!");
                }
                break;
            case R.id.iv_amc_delete:
                // Clearing the text fires the TextWatcher, which hides this icon and reloads the
                // unfiltered list if a filter was set.
                searchEdit.setText("");
                break;
            case R.id.tv_rlv_again:
                // The retry view reruns a refresh with the current keyword.
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}
