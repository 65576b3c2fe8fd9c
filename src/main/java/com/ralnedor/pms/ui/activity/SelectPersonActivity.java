/*
 * Lets the user pick one person from ApiUrls.PERSONNEL_LIST_URL, loading 10 rows per page filtered
 * by jjrUserLikeName. An inline EditText drives the search: the search icon, or the keyboard's
 * search or Enter key, sets keyword and calls reload. Clearing the text back to empty resets
 * keyword and reloads. initData calls reload right away, so an unfiltered first page loads when
 * the screen opens. Rows whose id equals the userId extra are removed from every page, and
 * choosing a row returns result code 5 with the Personnel wrapped in a Bundle.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.PersonnelSimpleAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 选择人员
 */
public class SelectPersonActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Holds the first page. On a successful response it is replaced by the response list, so
     * updateEmptyState counts that list.
     */
    private List<Personnel> persons = new ArrayList<>();
    /**
     * Holds only the most recently loaded extra page. It is replaced on each load and does not
     * accumulate.
     */
    private List<Personnel> morePersons = new ArrayList<>();
    private EditText edit;
    /**
     * userId is the id filtered out of every page, taken from the starting intent. keyword is the
     * last search sent and starts empty.
     */
    private String userId,keyword="";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_asp_delete:
                // Setting empty text fires the TextWatcher, which hides this icon and, if a
                // keyword was active, clears it and reloads.
                edit.setText("");
                break;
            case R.id.tv_rlv_again:
                reload();
                break;
            case R.id.iv_asp_searh:
                // Blank or space-only text shows the hint toast instead of searching. The
                // unfiltered list comes back only by clearing the field.
                if (StringUtil.isNotEmpty(edit.getText().toString().trim())) {
                    keyword = edit.getText().toString().trim();
                    reload();
                } else {
                    showToast("请输入姓名或手机号!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        updateEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        PersonnelSimpleAdapter adapter = new PersonnelSimpleAdapter(context, R.layout.item_select_person, persons);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // Loads page 1 at once with the empty keyword. It works because initView has already set
        // refreshLayout.
        reload();

    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        findView(R.id.iv_asp_searh).setOnClickListener(this);
        findView(R.id.iv_asp_delete).setOnClickListener(this);
        // The keyboard shows a search key that matches the check in the listener below.
        edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Some keyboards send an Enter key event instead of the search action id. The
                // event can be null for action-id calls, so it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        keyword = v.getText().toString().trim();
                        // The text is trimmed, so input made only of spaces counts as empty and no
                        // request is sent.
                        if (keyword.equals("")) {
                            showToast("请输入姓名或手机号!");
                        } else {
                            reload();
                        }
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                    // Returning true consumes the action, so the keyboard does not also run its
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //隐藏和显示删除键
                if (edit.getText().toString().trim().length() > 0) {
                    // Example: typing "a" shows the delete icon. Deleting back to "" hides it and,
                    // if keyword was "a", clears it and reloads once. Later edits that stay empty
                    // do not reload, because keyword is already empty.
                    findView(R.id.iv_asp_delete).setVisibility(View.VISIBLE);
                } else {
                    findView(R.id.iv_asp_delete).setVisibility(View.INVISIBLE);
                    if (StringUtil.isNotEmpty(keyword)) {
                        keyword = "";
                        reload();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("选择人员");
    }

    @Override
    protected void initView(Bundle bundle) {
        inflateContent(R.layout.activity_select_person);
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
        edit = (EditText) findViewById(R.id.et_asp_search);
        // If the extra is missing, userId is null and equals(null) is false for every id, so no
        // row is removed.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Reads the row from the adapter's data, so positions also match rows appended by
        // loadNextPage.
        Personnel staffInfo = (Personnel) baseQuickAdapter.getData().get(position);
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // The caller must read getBundleExtra("bundle") and then the "staffInfo" parcelable from
        // it, and check for result code 5.
        mBundle.putParcelable("staffInfo", staffInfo);
        intent.putExtra("bundle", mBundle);
        setResult(5, intent);
        // Hides the keyboard before finishing, since the search field may still have focus.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null != imm) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
        finish();
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        loadNextPage();
    }


    private void loadFirstPage() {
        String url = ApiUrls.PERSONNEL_LIST_URL;
        JSONObject param = new JSONObject();
        // The page size is 10 on both page requests here, while the two global pickers use 20.
        param.put("pageNo", "1");
        param.put("pageSize", "10");
        param.put("jjrUserLikeName", keyword);
        AbHttpManager.getInstance().post(this, url, param, false,
                new HttpCallback() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        updateEmptyState();
                    }

                    @Override
                    public void onSuccess(String content) {
                        if (isFinishing()) {
                            return;
                        }
                        ResultArray<Personnel> result = JSON.parseObject(content, new TypeToken<ResultArray<Personnel>>() {
                        }.getType());

                        // If the response has no list, persons stays as this cleared list and the
                        // screen shows the empty background.
                        persons.clear();
                        List<Personnel> resultList = result.getResultList();
                        if (resultList != null) {
                            persons = resultList;
                            // An explicit Iterator is used so remove can drop the matching person
                            // while looping. Removing through the list inside a for-each would
                            // throw ConcurrentModificationException.
                            for (Iterator<Personnel> iterator = persons.iterator(); iterator.hasNext(); ) {
                                Personnel person = iterator.next();
                                if (person.getId().equals(userId)) {
                                    iterator.remove();
                                }
                            }
                        }
                        refreshLayout.setNewData(persons);
                        refreshLayout.finishRefresh();
                        refreshLayout.handleResult(result.getResult());
                        updateEmptyState();
                    }
                });
    }

    private void loadNextPage() {
        String url = ApiUrls.PERSONNEL_LIST_URL;
        JSONObject param = new JSONObject();
        // The page number comes from the refresh layout and is not tracked in this class.
        param.put("pageNo", refreshLayout.getPageNo());
        param.put("pageSize", "10");
        param.put("jjrUserLikeName", keyword);
        AbHttpManager.getInstance().post(this, url, param, false,
                new HttpCallback() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        // On failure nothing is appended, and only the load-more indicator stops.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(String content) {
                        if (isFinishing()) {
                            return;
                        }
                        ResultArray<Personnel> result = JSON.parseObject(content, new TypeToken<ResultArray<Personnel>>() {
                        }.getType());
                        List<Personnel> resultList = result.getResultList();
                        if (resultList != null) {
                            morePersons = resultList;
                            // Filters the same userId out of each later page as the first page
                            // does.
                            for (Iterator<Personnel> iterator = morePersons.iterator(); iterator.hasNext(); ) {
                                Personnel person = iterator.next();
                                if (person.getId().equals(userId)) {
                                    iterator.remove();
                                }
                            }
                            // Appended whenever the response has a list, even if filtering left it
                            // empty.
                            refreshLayout.addData(morePersons);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.handleResult(result.getResult());
                    }
                });
    }

    private void updateEmptyState() {
        Utils.listBackgroundVisible(persons.size(), findView(R.id.ll_rlv_background), "人员");
    }

    /**
     * Does nothing until initView has set refreshLayout. After that, autoRefresh leads to
     * onRefreshRequest and then loadFirstPage.
     */
    public void reload() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }


}
