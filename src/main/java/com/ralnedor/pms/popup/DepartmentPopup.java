/*
 * Shows a bottom-sheet Dialog that lists departments one level at a time, with pull-to-refresh
 * reloading the tree from the server. init() builds the dialog and starts an automatic refresh,
 * whose onRefresh runs loadDepartments() to show the root departments. Clicking a department with
 * children pushes the current list and clicked position onto levelStack and positionStack, then
 * shows the children behind a back row; clicking that row pops both stacks. Clicking a leaf, or
 * the adapter's own value-selected callback, reports the department through the
 * PopupDepartmentSelectListener and dismisses the dialog.
 */
package com.ralnedor.pms.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.DepartmentAdapter2;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentSelectListener;
import com.ralnedor.pms.callback.ValueSelectedListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门列表弹窗
 */
public class DepartmentPopup implements OnRefreshListener {
    private Activity activity;
    private PopupDepartmentSelectListener callback;

    private View view;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DepartmentAdapter2 adapter;
    private Dialog dialog;

    /**
     * Lists left behind by each drill-down, newest last; positionStack holds, at the same index,
     * the row that was clicked to leave that list.
     */
    private List<List<Department>> levelStack = new ArrayList<>();
    private List<Integer> positionStack = new ArrayList<>();
    /**
     * Full flat department list; children are found by scanning it for matching parent ids.
     */
    private List<Department> departments = new ArrayList<>();

    /**
     * Created at the end of init() and only read by click handlers, which cannot run before init
     * has finished.
     */
    private PopupDepartmentBean selection;

    public DepartmentPopup(Activity activity, PopupDepartmentSelectListener listener) {
        this.activity = activity;
        this.callback = listener;
        init();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadDepartments();
    }

    /**
     * Called from the constructor. The order matters: the dialog must exist before
     * setCancelableOutside, which calls into it.
     */
    public void init() {
        view = LayoutInflater.from(activity).inflate(R.layout.layout_popup_department, null);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_lpd_refresh);
        final LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.ll_lpd_parent);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_lpd_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter's own selection callback picks a department directly, without drilling into
        // it, and closes the dialog.
        adapter = new DepartmentAdapter2(activity, R.layout.item_department, departments, new ValueSelectedListener() {
            @Override
            public void onValuesSelected(String id, String value, int position) {
                selection.setDepartmentId(id);
                selection.setDepartmentName(value);
                callback.onDepartmentPicked(selection);
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemListener);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        // Starts the refresh animation, which triggers onRefresh and with it the first department
        // load.
        refreshLayout.autoRefresh();

        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchors the dialog to the bottom-left at full width and content height.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);   // 设置生效
        view.setMinimumWidth(AppConfig.screenWidth);
        dialog.setCancelable(true);
        setCancelableOutside(true);

        selection = new PopupDepartmentBean();
        // Every dismissal, whether by a pick, by cancel or by an outside touch, reaches
        // callback.onDismiss().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
            }
        });
    }

    /**
     * Returns this for chaining.
     */
    public DepartmentPopup show() {
        this.dialog.show();
        return this;
    }

    public void loadDepartments() {
        // A null body is posted, and the whole tree arrives in one reply.
        AbHttpManager.getInstance().post(activity, ApiUrls.DEPARTMENT_LIST, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (activity.isFinishing()) return;
                ResultArray<Department> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<Department>>() {}.getType());
                List<Department> departmentList = resultArray.getResultList();
                if (departmentList != null && departmentList.size() > 0) {
                    departments = departmentList;
                    List<Department> parentList = new ArrayList<>();
                    for (Department department : departments) {
                        // Departments with an empty parent are roots; setting their parent to ""
                        // gives the equals filter in itemListener a String to compare against.
                        if (StringUtil.isEmpty(department.getParent())) {
                            department.setParent("");
                            parentList.add(department);
                        }
                    }
                    // Nothing is highlighted after a reload, and only the root departments are
                    // shown.
                    adapter.setSelectedPosition(-1);
                    adapter.setNewData(parentList);
                }
                // Ends the refresh animation whether or not the reply held any departments.
                finishLoading();
            }

            @Override
            public void onFailure(String message) {
                // Failures also end the refresh, unless the activity is finishing.
                if (activity.isFinishing()) return;
                finishLoading();
            }
        });
    }

    /**
     * Navigates the tree on click; every click first moves the highlight to the clicked row.
     */
    private BaseQuickAdapter.OnItemClickListener itemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Department data = (Department) adapter.getData().get(position);
            DepartmentPopup.this.adapter.setSelectedPosition(position);
            DepartmentPopup.this.adapter.notifyDataSetChanged();

            // An "isEmpty" row clears the selection without notifying the listener or closing the
            // dialog.
            if (data.getId().equals("isEmpty")) {
                selection.setDepartmentId("");
                selection.setDepartmentName("");
            } else if (data.getId().equals(activity.getString(R.string.BACK_LAST_DEPARTMENT))) {
                // 返回上一个列表
                selection.setDepartmentId("");
                selection.setDepartmentName("");
                // The top of levelStack is the list that was showing before the last drill-down.
                // It is shown again with its clicked row highlighted and scrolled into view, then
                // both stacks are popped. Example: entering the department at row 2 of the roots
                // gives levelStack [roots] and positionStack [2]; pressing back shows the roots
                // with row 2 highlighted and leaves both stacks empty.
                List<Department> currentList = levelStack.get(levelStack.size() - 1);
                DepartmentPopup.this.adapter.setSelectedPosition(positionStack.get(positionStack.size() - 1));
                DepartmentPopup.this.adapter.setNewData(currentList);
                recyclerView.scrollToPosition(positionStack.get(positionStack.size() - 1));

                levelStack.remove(levelStack.size() - 1);
                positionStack.remove(positionStack.size() - 1);
            } else {
                // 进入相应的部门
                List<Department> departmentList = new ArrayList<>();
                // Collects the clicked department's direct children with a linear scan.
                for (Department department : departments) {
                    if (department.getParent().equals(data.getId())) {
                        departmentList.add(department);
                    }
                }
                enterDepartment(departmentList, data, position);
            }
        }
    };

    /**
     * Returns this for chaining.
     */
    public DepartmentPopup setCancelableOutside(boolean enable) {
        dialog.setCanceledOnTouchOutside(enable);
        return this;
    }

    /*
     * 进入部门列表的某个部门
     */
    private void enterDepartment(List<Department> departmentList, Department data, int position) {
        // A department with children is entered; one without children is picked.
        if (departmentList.size() > 0) {
            // 添加一个"返回上一级"
            Department back = new Department();
            // The back row's id comes from the same string resource that itemListener compares
            // against.
            back.setId(activity.getString(R.string.BACK_LAST_DEPARTMENT));
            back.setName("返回上一级");
            back.setParent(data.getParent());
            departmentList.add(0, back);

            // Saves the list being left and the clicked row, so the back row can restore both.
            this.levelStack.add(adapter.getData());
            this.positionStack.add(position);

            // Row 0 is the inserted back row, so it is highlighted on entry.
            adapter.setSelectedPosition(0);
            adapter.setNewData(departmentList);
        } else {
            // A leaf is reported as the final choice and the dialog closes.
            selection.setDepartmentId(data.getId());
            selection.setDepartmentName(data.getName());
            callback.onDepartmentPicked(selection);
            dialog.dismiss();
        }
    }

    /**
     * 加载完毕
     */
    public void finishLoading() {
        // Stops the refresh animation and also clears the load-more finished flag, although
        // load-more is disabled in init.
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }
}
