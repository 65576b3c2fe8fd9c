package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.Todo;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.ShareSuccessEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.TodoAdapter;
import com.ralnedor.pms.adapter.TodoAdapter2;
import com.ralnedor.pms.dialog.ActionSheet;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 代办
 */
public class TodoListActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener {
    /**
     * Holds this activity; set first thing in initView and used to build intents, inflaters and
     * layout managers.
     */
    private Context activityContext;
    private boolean isEnterSearch;

    private TextView tvUnComplete, tvComplete;
    private TextView typeSelectView;
    /**
     * typeLabels and typeValues are parallel arrays. The chosen value becomes the tag on
     * typeSelectView: "1" empties the paged section after each load, and "2" empties the
     * unfinished section.
     */
    private String[] typeLabels = {"全部", "未完成", "已完成"};
    private String[] typeValues = {"0", "1", "2"};

    private EditText searchEdit;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Backs the paged adapter created in initData; loadTodoList replaces this reference with the
     * list from each response.
     */
    private List<Todo> todoList = new ArrayList<>();

    private TodoAdapter2 unCompleteAdapter;
    private RecyclerView unCompleteRecyclerView;
    private List<Todo> unCompleteTodoList = new ArrayList<>();

    /**
     * Any other value is sent as isFinish by loadTodoList and loadMoreTodoList; showShareSelector
     * is the only place that changes it.
     */
    private String filterType = "2"; // 为"2"时不按完成状态过滤

    /**
     * setContentView is called after show() so the custom layout replaces the content the
     * AlertDialog installs when it is first shown; tvSure in that layout dismisses it.
     */
    private void showHelpDialog() {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_help_todolist);

        window.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                refreshLayout.autoRefresh();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                refreshLayout.autoRefresh();
            }
        } else if (requestCode == 3) {// 从详情返回
            if (resultCode == Activity.RESULT_OK) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button wired in initOnClickListener is routed here; any other id does
        // nothing.
        if (v.getId() == R.id.iv_tfour_back) {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ShareSuccessEvent event) {
        // Any ShareSuccessEvent that is posted reloads both sections.
        refreshLayout.autoRefresh();
    }

    /**
     * Reached through the listeners attached by ButterKnife.bind in initView; lin_tvSelectType and
     * tvSelectType fall through to the same case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoback:
                finish();
                break;
            case R.id.ivExplain:
                showHelpDialog();
                break;
            case R.id.ivAdd:
                Intent intent = new Intent(activityContext, AddTodoActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.lin_tvSelectType:
            case R.id.tvSelectType:
                showTypeSelector(this, typeLabels, typeValues, typeSelectView);
                break;

        }
    }

    // 加载已完成待办数据
    private void loadTodoList() {
        // Always asks for page 1 with 10 rows, so every refresh restarts paging; loadMoreTodoList
        // continues from refreshLayout.getPageNo().
        JSONObject param = new JSONObject();
        param.put("pageSize", "10");
        param.put("pageNo", "1");

        User user = BaseApplication.getCurrentUser();
        // ctId is added only for a logged-in user with a non-empty id; otherwise the request omits
        // it.
        if (user != null && StringUtil.isNotEmpty(user.getId())) {
            param.put("ctId", user.getId());
        }
        // With filterType "0" the request carries isFinish "0"; with the default "2" the parameter
        // is left out entirely.
        if (!"2".equals(filterType)) {
            param.put("isFinish", filterType);
        }
        // The search box text is sent as likeName even when empty, so clearing the box and
        // refreshing sends an empty likeName.
        param.put("likeName", searchEdit.getText().toString());
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_LIST, param, true, new HttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // Skips every UI update when the response arrives after the activity has started
                // finishing.
                if (isFinishing()) {
                    return;
                }
                ResultArray<Todo> resultArray = JSON.parseObject(responseStr, new TypeToken<ResultArray<Todo>>() {
                }.getType());
                todoList.clear();
                List<Todo> resultList = resultArray.getResultList();
                if (resultList != null) {
                    // The field now points at the response list itself; a null resultList leaves
                    // the just-cleared previous list, so the section shows empty.
                    todoList = resultList;
                }
                // With tag "1" the response rows are discarded, so the paged section stays empty
                // and tvComplete is hidden below; the unfinished section is unaffected.
                if ("1".equals(typeSelectView.getTag())) {
                    todoList.clear();
                }
                refreshLayout.setNewData(todoList);
                refreshLayout.finishRefresh();
                // After the spinner stops, the response's result value is passed to the refresh
                // layout's handleResult.
                refreshLayout.handleResult(resultArray.getResult());
                // 更新empty状态
                updateEmptyState();
                // The completed header label follows the adapter's row count: a response with 3
                // rows shows it, and an empty one hides it.
                if (refreshLayout.getData().size() != 0) {
                    tvComplete.setVisibility(View.VISIBLE);
                } else {
                    tvComplete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String responseStr) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // 更新empty状态
                updateEmptyState();
            }
        });
    }

    // 加载更多已完成待办数据
    private void loadMoreTodoList() {
        JSONObject param = new JSONObject();
        param.put("pageSize", "10");
        // Uses the page number tracked by the refresh layout with the same search and filterType
        // as loadTodoList; load more is switched off while tag "1" is selected, so no extra pages
        // arrive in that mode.
        param.put("pageNo", refreshLayout.getPageNo());

        User user = BaseApplication.getCurrentUser();
        if (user != null && StringUtil.isNotEmpty(user.getId())) {
            param.put("ctId", user.getId());
        }
        if (!"2".equals(filterType)) {
            param.put("isFinish", filterType);
        }
        param.put("likeName", searchEdit.getText().toString());
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_LIST, param, true, new HttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<Todo> resultArray = JSON.parseObject(responseStr, new TypeToken<ResultArray<Todo>>() {
                }.getType());
                List<Todo> resultList = resultArray.getResultList();
                if (resultList != null) {
                    // Rows are appended, not replaced; a null list appends nothing, but the
                    // load-more state is still finished and the result handled.
                    refreshLayout.addData(resultList);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }

            @Override
            public void onFailure(String responseStr) {
                if (isFinishing()) {
                    return;
                }
                // Failure only stops the load-more indicator; the rows already shown stay.
                refreshLayout.finishLoadMore();
            }
        });
    }

    // 加载未完成待办数据
    private void loadUnCompleteTodos() {
        // Requests up to 100 unfinished items in one call with no pageNo, so this section is never
        // paged.
        JSONObject param = new JSONObject();
        param.put("likeName", searchEdit.getText().toString());
        User user = BaseApplication.getCurrentUser();
        if (user != null && StringUtil.isNotEmpty(user.getId())) {
            param.put("ctId", user.getId());
        }
        param.put("pageSize", "100");
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_UNFINISHED_LIST, param, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<Todo> resultArray = JSON.parseObject(responseStr, new TypeToken<ResultArray<Todo>>() {
                }.getType());
                unCompleteTodoList.clear();
                List<Todo> resultList = resultArray.getResultList();
                if (resultList != null) {
                    unCompleteTodoList = resultList;
                }

                // With tag "2" only the paged section remains: the unfinished rows are discarded
                // and tvUnComplete is hidden below.
                if ("2".equals(typeSelectView.getTag())) {
                    unCompleteTodoList.clear();
                }
                // 更新列表样式
                unCompleteAdapter.setNewData(unCompleteTodoList);
                // 更新empty状态
                updateEmptyState();
                if (unCompleteAdapter.getData().size() != 0) {
                    tvUnComplete.setVisibility(View.VISIBLE);
                } else {
                    tvUnComplete.setVisibility(View.GONE);
                }
            }

            // A failed request leaves the previous unfinished rows and header label as they were.
            @Override
            public void onFailure(String responseStr) {

            }
        });
    }

    /**
     * Adds both sizes, e.g. 0 paged and 4 unfinished items gives 4, and passes that count with the
     * ll_rlv_background view and a label to Utils.listBackgroundVisible. Both load callbacks call
     * it, so it reflects whichever lists have loaded so far.
     */
    private void updateEmptyState() {
        // 更新empty状态
        Utils.listBackgroundVisible(todoList.size() + unCompleteTodoList.size(), findView(R.id.ll_rlv_background), "代办");
    }

    @Override
    protected void initOnClickListener() {
        // backButton comes from BaseActivity; its clicks go to onClick.
        backButton.setOnClickListener(this);
        // 设置上拉下拉监听器
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // 搜索逻辑
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) { // 回车键
                    isEnterSearch = true;
                    refreshLayout.autoRefresh();
                }
                return false;
            }
        });
        // unCompleteAdapter is created in initData, so this must run after initData or the adapter
        // is still null.
        unCompleteAdapter.setOnItemClickListener(new TodoItemClickListener());
        // Both sections open the same details screen; the two listeners differ only in which
        // adapter they are attached to.
        refreshLayout.setOnItemClickListener(new ListItemClickListener());
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_atl_status_bar));
    }

    @Override
    protected void initData() {
        // The preference flag is cleared before the dialog is shown, so the help appears only on
        // the first visit.
        if (PreferenceUtil.getBoolean("is_first_open_ToDo", true)) {
            PreferenceUtil.setBoolean("is_first_open_ToDo", false);
            showHelpDialog();
        }
        // Both lists are still empty here, so the empty background starts from a count of 0 before
        // any data arrives.
        updateEmptyState();
        BaseQuickAdapter<Todo, BaseViewHolder> doneAdapter = new TodoAdapter(R.layout.todo_list_item, todoList);
        refreshLayout.setLayoutManager(new LinearLayoutManager(activityContext));
        refreshLayout.setAdapter(doneAdapter);
        // Starts the first load of both sections; the header views and unCompleteAdapter that its
        // callbacks use are created by the lines that follow.
        refreshLayout.autoRefresh();

        // 添加未完成rv
        View headView = LayoutInflater.from(activityContext).inflate(R.layout.headview_layout, (ViewGroup) findViewById(R.id
                .rv_rlv_recycler), false);
        // The header was inflated against rv_rlv_recycler only for layout parameters, since
        // attachToRoot is false. It is added to the paged adapter below, so the unfinished list
        // scrolls above the completed rows as one list.
        unCompleteRecyclerView = (RecyclerView) headView.findViewById(R.id.recyclerNocomplete);
        tvUnComplete = (TextView) headView.findViewById(R.id.tvUnComplete);
        tvComplete = (TextView) headView.findViewById(R.id.tvComplete);
        unCompleteAdapter = new TodoAdapter2(R.layout.todo_list_item, unCompleteTodoList);
        unCompleteRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        unCompleteRecyclerView.setAdapter(unCompleteAdapter);
        doneAdapter.addHeaderView(headView);

        // Registration comes last, so onEvent can only refresh after the adapters and header
        // exist; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        activityContext = this;
        // The screen layout is inflated here and handed to the base class in place of the removed
        // title bar.
        View rootView = View.inflate(this, R.layout.activity_todolist, null);
        removeTitleBar();
        addViewToParentLayout(rootView);
        searchEdit = (EditText) findViewById(R.id.etSearchCon);
        typeSelectView = (TextView) findViewById(R.id.tvSelectType);
        refreshLayout = (PullRefreshSwipeRefreshLayout) findViewById(R.id.srl_rlv_refresh);


        // Binding comes after addViewToParentLayout so the click targets in activity_todolist can
        // be found.
        ButterKnife.bind(this);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(SwipeRefreshLayout refreshLayout) {
        // Only extends the paged section; the unfinished section is loaded in full by each
        // refresh.
        loadMoreTodoList();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Finishes for any key the base class passes here, whatever keyCode is.
        finish();
    }


    // 设置代办置顶
    public void setTodoTop(String id, String isTop) {
        JSONObject param = new JSONObject();
        param.put("id", id);
        // isTop is sent as the toTop value. On success both sections reload and a toast confirms;
        // a failure shows nothing.
        param.put("toTop", isTop);
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_TO_TOP, param, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.autoRefresh();
                showToast("操作成功");
            }

            @Override
            public void onFailure(String responseStr) {

            }
        });
    }


    // 待办菜单点击事件
    public void showTodoMenu(int isShared, String todoContent, String todoId, String creatorId) {
        // The chosen item index, together with isShared, decides in showShareSelector between
        // copying, sharing and refiltering.
        showShareSelector(this, new String[]{"复制文字", "共享通讯录好友", "以图片形式共享"}, new
                String[]{"0", "1", "2"}, typeSelectView, todoContent, isShared, todoId, creatorId);

    }

    /**
     * 刷新/下拉请求
     */
    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
        // The two requests run independently, so either section may update first.
        loadTodoList();
        loadUnCompleteTodos();
    }

    // 设置代办未完成状态
    public void setTodoFinishState(String id, int isFinish) {
        JSONObject param = new JSONObject();
        param.put("id", id);
        // isFinish is sent exactly as passed; on success both sections reload, and a failure shows
        // nothing.
        param.put("isFinish", isFinish);
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_UPDATE_FINISH, param, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.autoRefresh();
                showToast("已标记未完成");
            }

            @Override
            public void onFailure(String responseStr) {

            }
        });
    }

    // 标记代办已完成
    public void markTodoCompleted(String id) {
        JSONObject param = new JSONObject();
        param.put("id", id);
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_FINISH, param, true, new HttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.autoRefresh();
                showToast("已标记完成");
            }

            @Override
            public void onFailure(String responseStr) {

            }
        });
    }

    private class ListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The row comes from the adapter's own data, so position indexes the list last set on
            // that adapter.
            Todo todo = (Todo) adapter.getData().get(position);
            Intent intent = new Intent(activityContext, TodoDetailsActivity.class);

            intent.putExtra("id", todo.getId());
            intent.putExtra("ctId", todo.getCtId());
            intent.putExtra("content", todo.getContent());
            intent.putExtra("childCtId", todo.getChildCtId());
            intent.putExtra("remindTime", todo.getRemindTime());
            intent.putExtra("ct", todo.getCt());
            // Converted with String.valueOf, so this extra is a String whatever type getIsFinish
            // returns.
            intent.putExtra("isFinish", String.valueOf(todo.getIsFinish()));
            intent.putExtra("shareMan", todo.getShareMan());
            intent.putExtra("crowdedName", todo.getCrowdedName());

            // Request code 3 makes onActivityResult reload both sections when the details screen
            // returns RESULT_OK.
            startActivityForResult(intent, 3);
        }
    }

    private class TodoItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Same extras and request code as ListItemClickListener, but for rows of the
            // unfinished section.
            Todo todo = (Todo) adapter.getData().get(position);
            Intent intent = new Intent(activityContext, TodoDetailsActivity.class);

            intent.putExtra("id", todo.getId());
            intent.putExtra("ctId", todo.getCtId());
            intent.putExtra("content", todo.getContent());
            intent.putExtra("childCtId", todo.getChildCtId());
            intent.putExtra("remindTime", todo.getRemindTime());
            intent.putExtra("ct", todo.getCt());
            intent.putExtra("isFinish", String.valueOf(todo.getIsFinish()));
            intent.putExtra("shareMan", todo.getShareMan());
            intent.putExtra("crowdedName", todo.getCrowdedName());

            startActivityForResult(intent, 3);
        }
    }

    // 代办类型选择框
    public void showTypeSelector(Context context, String[] label, String[] value, TextView view) {
        final TextView textView = view;
        ActionSheet as = new ActionSheet(context);
        as.build();
        as.setCancelable(true);
        as.setCanceledOnTouchOutside(true);
        // label and value must be the same length; the index pairs each label with its tag value.
        for (int index = 0; index < label.length; index++) {
            final String type = label[index];
            final String typeValue = value[index];
            as.addItem(type, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {

                @Override
                public void onItemClick(int which) {
                    // The label and value go onto the shared typeSelectView, whose tag the load
                    // callbacks read as their filter.
                    textView.setText(type);
                    textView.setTag(typeValue);
                    textView.setTextColor(Color.WHITE);
                    // Value "1" empties the paged section after every load, so load more is turned
                    // off for it; the other values turn it back on.
                    if ("1".equals(typeValue)) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    refreshLayout.autoRefresh();
                }
            });
        }
        as.show();
    }

    // 分享选择框
    public void showShareSelector(Context context, String[] label, String[] value, TextView view, String content,
                                  int isShared, String todoId, String creatorId) {
        final TextView textView = view;
        ActionSheet as = new ActionSheet(context);
        as.build();
        as.setCancelable(true);
        as.setCanceledOnTouchOutside(true);
        for (int index = 0; index < label.length; index++) {
            final String type = label[index];
            final String typeValue = value[index];
            as.addItem(type, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {

                @Override
                public void onItemClick(int which) {
                    // which is the sheet item index, in the order of the labels passed by
                    // showTodoMenu.
                    if (which == 0) { // 复制文字

                        // Only when isShared is 2 does each item do its labelled action; for any
                        // other isShared value, each item instead sets filterType and reloads.
                        if (isShared == 2) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); //获取剪贴板管理器
                            cmb.setText(content); // 复制
                            ToastUtil.showToast("复制成功");
                        } else {
                            // Item 0 clears the isFinish filter, item 1 selects "0" and item 2
                            // selects "1" for the paged request.
                            filterType = "2";
                            refreshLayout.autoRefresh();
                        }
                    } else if (which == 1) { // 共享通讯录朋友
                        if (isShared == 2) {
                            // 共享通讯录朋友
                            Intent intent = new Intent(activityContext, ShareActivity.class);
                            intent.putExtra("id", todoId);
                            intent.putExtra("ctid", creatorId);
                            intent.putExtra("content", content);
                            // Request code 2 reloads the list when the share screen returns
                            // RESULT_OK.
                            startActivityForResult(intent, 2);
                        } else {
                            filterType = "0";
                            refreshLayout.autoRefresh();
                        }
                    } else if (which == 2) { // 以图片形式共享
                        if (isShared == 2) {
                            // 以图片形式共享
                            Intent intent = new Intent(activityContext, ImageShareActivity.class);
                            intent.putExtra("content", content);
                            // Started without a result, so returning from image sharing does not
                            // reload the list.
                            startActivity(intent);
                        } else {
                            filterType = "1";
                            refreshLayout.autoRefresh();
                        }
                    }
                }
            });
        }
        as.show();
    }
}
