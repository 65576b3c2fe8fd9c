/*
 * Shows a drop-down PopupWindow where the user walks a department tree in two side-by-side columns
 * and can pick a person from the department chosen last. show() inflates the layout, wires three
 * RecyclerViews and starts loadDepartments(), whose reply seeds the shared level stacks. After
 * that, the three click listeners drive navigation, and each department click calls loadPersons()
 * to fill the people column. departmentLevels and selectedPositions are kept in step: their last
 * two entries describe the left (parent) and right (child) columns, and drilling down or backing
 * up pushes or pops one level. Every choice is written into one PopupDepartmentBean and reported
 * through the PopupDepartmentActionListener.
 */
package com.ralnedor.pms.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.DepartmentAdapter;
import com.ralnedor.pms.adapter.PersonAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.Person;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentActionListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门&人员列表弹窗
 */
public class DepartmentPersonPopup extends PopupWindow {
    private Activity activity;
    private PopupDepartmentActionListener callback;

    private View popupView;
    private RecyclerView parentRecycler, childRecycler, peopleRecycler;
    private DepartmentAdapter parentAdapter, childAdapter;
    private PersonAdapter personAdapter;

    /**
     * Full flat department list from the last department reply; children of a department are found
     * by scanning it for entries whose parent equals that department's id.
     */
    private List<Department> departments = new ArrayList<>();
    /**
     * Backing list for the people column; loadPersons clears it in place and refills it.
     */
    private List<Person> persons = new ArrayList<>();
    /** Incremented per people request; only the reply to the latest request is applied. */
    private int personRequestId;
    /**
     * Stack of department lists per depth: the entry before last is what the left column shows,
     * the last is what the right column shows. Example after the first load: [roots, children of
     * the first root].
     */
    private List<List<Department>> departmentLevels = new ArrayList<>();
    /**
     * Selected row per level, parallel to departmentLevels; -1 means nothing is highlighted in
     * that column. After the first load it is [0, 0].
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    /**
     * One selection object that every click mutates and that is passed to each callback, so
     * listeners receive the same instance every time.
     */
    private PopupDepartmentBean selection = new PopupDepartmentBean();

    /**
     * Decides whether show() makes the "this department" button visible.
     */
    private boolean showThisDepartment = true;

    public DepartmentPersonPopup(Activity activity, PopupDepartmentActionListener listener) {
        this.activity = activity;
        this.callback = listener;
    }

    /**
     * peopleRecycler is only assigned inside show(), so this must be called after show(). Hiding
     * the column also makes loadPersons return early, so no person requests are sent while it is
     * gone.
     */
    public void setPeopleVisible(boolean showPeople) {
        peopleRecycler.setVisibility(showPeople ? View.VISIBLE : View.GONE);
    }

    /**
     * Configures the popup and displays it below parentView, then builds the lists and starts the
     * department request; returns this for chaining. When maskView is given, it is faded in to
     * half-transparent black behind the popup and faded out again on dismiss.
     */
    public DepartmentPersonPopup show(View parentView, final View maskView) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // On older Android versions a PopupWindow only dismisses on outside touches and the back
        // key if it has a non-null background; the null bitmap means nothing is actually drawn.
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        if (maskView != null) {
            maskView.setBackgroundColor(Color.BLACK);
            maskView.setAlpha(0);
            maskView.setVisibility(View.VISIBLE);
            // Fades the mask from fully transparent to 50% opacity over 350 ms.
            ObjectAnimator.ofFloat(maskView, "alpha", 0, 0.5f).setDuration(350).start();
        }

        popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_department_and_person, null);
        setContentView(popupView);
        showAsDropDown(parentView);

        parentRecycler = (RecyclerView) popupView.findViewById(R.id.lv_fhs_parentDep);
        childRecycler = (RecyclerView) popupView.findViewById(R.id.lv_fhs_childDep);
        peopleRecycler = (RecyclerView) popupView.findViewById(R.id.lv_fhs_peopleList);
        parentRecycler.setLayoutManager(new LinearLayoutManager(activity));
        childRecycler.setLayoutManager(new LinearLayoutManager(activity));
        peopleRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Both department adapters start on the same still-empty departments list; once the reply
        // arrives, loadDepartments gives them separate root and child lists.
        parentAdapter = new DepartmentAdapter(activity, R.layout.item_text, departments);
        parentRecycler.setAdapter(parentAdapter);
        childAdapter = new DepartmentAdapter(activity, R.layout.item_text, departments);
        childRecycler.setAdapter(childAdapter);
        personAdapter = new PersonAdapter(activity, R.layout.item_text, persons);
        peopleRecycler.setAdapter(personAdapter);
        parentAdapter.setOnItemClickListener(parentListener);
        childAdapter.setOnItemClickListener(childListener);
        personAdapter.setOnItemClickListener(personListener);

        // Forces the content to at least the screen width stored in AppConfig.
        popupView.setMinimumWidth(AppConfig.screenWidth);
        enableOutsideTouch(true);
        // The request is asynchronous, so the columns stay empty until the reply arrives, and
        // clicks made before then work on empty stacks.
        loadDepartments();

        popupView.findViewById(R.id.bt_fhs_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only notifies the listener and closes the popup; selection is left
                // unchanged.
                callback.onReset();
                dismiss();
            }
        });

        popupView.findViewById(R.id.bt_fhs_thisDep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports whatever department selection currently holds, which is the left-column
                // department when nothing in the right column has been clicked.
                callback.onThisDepartmentChosen(selection);
                dismiss();
            }
        });

        if (showThisDepartment) popupView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.VISIBLE);
        else popupView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.GONE);

        // The dismiss listener, and with it callback.onDismiss(), is installed only when a mask
        // view is given.
        if (maskView != null) {
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fades the mask out over 250 ms; only when that animation ends is the mask
                    // hidden and the listener told of the dismissal.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0.5f, 0f);
                    animator.setDuration(250);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            maskView.setVisibility(View.GONE);
                            callback.onDismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            });
        }

        return this;
    }

    /**
     * Handles clicks in the left column. The synthetic back row pops one level; a real department
     * replaces the right column with that department's children.
     */
    private BaseQuickAdapter.OnItemClickListener parentListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Department data = (Department) adapter.getData().get(position);
            // Number of levels before this click; the back branch reads levels level-3 and
            // level-2, so it needs at least three.
            int level = departmentLevels.size();

            // Any exception in either branch, such as an index error when the stacks are shorter
            // than the branch expects, is printed and the click is otherwise ignored.
            try {
                // A back row only exists at index 0 of a left-column list, inserted there by
                // childListener during a drill-down.
                if ("back_last_department".equals(data.getId())) {
                    // Drops the right column's selection. Example: with levels [roots, C1 with
                    // back row, C2] and positions [0, 3, -1], this leaves [0, 3], so
                    // parentPosition is 0 and childPosition is 3.
                    selectedPositions.remove(selectedPositions.size() - 1); // 删除最后一个
                    int parentPosition = selectedPositions.get(selectedPositions.size() - 2); // 父级部门下标
                    int childPosition = selectedPositions.get(selectedPositions.size() - 1); // 子级部门下标

                    // The list two levels up returns to the left column with its saved selection
                    // restored and scrolled into view.
                    List<Department> currentList = departmentLevels.get(level - 3);
                    parentAdapter.setNewData(currentList); // 设置父级部门
                    Department parentData = currentList.get(parentPosition);
                    parentRecycler.scrollToPosition(parentPosition);
                    parentAdapter.setSelectedPosition(parentPosition);
                    selection.setDepartmentId(parentData.getId());
                    selection.setDepartmentName(parentData.getName());

                    List<Department> childrenList = departmentLevels.get(level - 2);
                    // The list moving back into the right column still carries its back row from
                    // the drill-down, so the row is removed and the saved index shifts down by
                    // one. In the example, C1 loses its back row and childPosition 3 becomes 2,
                    // the department that was drilled into.
                    if ("back_last_department".equals(childrenList.get(0).getId())) {
                        childrenList.remove(0); // 删除“回退到上一级”
                        childPosition = childPosition - 1;
                    }
                    childAdapter.setNewData(childrenList); // 设置当前部门
                    // When a right-column row is restored, it replaces the left-column department
                    // as the reported selection.
                    if (childPosition >= 0) {
                        childAdapter.setSelectedPosition(childPosition);
                        childRecycler.scrollToPosition(childPosition);
                        Department childData = childrenList.get(childPosition);
                        selection.setDepartmentId(childData.getId());
                        selection.setDepartmentName(childData.getName());
                    }
                    selection.setPersonId("");
                    callback.onBackToParentDepartment(selection); // 回调接口

                    // The deepest level is popped last, after both columns have been refilled from
                    // the levels below it.
                    departmentLevels.remove(level - 1); // 删除当前部门
                } else {
                    // Children of the clicked department, found by a linear scan of the flat list.
                    List<Department> departmentList = new ArrayList<>();
                    for (Department department : departments) {
                        if (department.getParent().equals(data.getId())) {
                            departmentList.add(department);
                        }
                    }

                    selection.setDepartmentId(data.getId());
                    selection.setDepartmentName(data.getName());
                    selection.setPersonId("");
                    callback.onDepartmentSelected(selection);

                    // Replaces the last two selections, [left, right], with [clicked row, -1]: the
                    // click moves the left highlight and clears the right one.
                    selectedPositions.remove(selectedPositions.size() - 1);
                    selectedPositions.remove(selectedPositions.size() - 1);
                    selectedPositions.add(position); // 父级部门下标
                    parentAdapter.setSelectedPosition(position);
                    parentAdapter.notifyDataSetChanged();

                    // Likewise swaps the right-column level for the clicked department's children,
                    // so the stack depth stays the same.
                    if (level > 1) departmentLevels.remove(level - 1);
                    departmentLevels.add(departmentList);
                    selectedPositions.add(-1);
                    childAdapter.setSelectedPosition(-1);
                    childAdapter.setNewData(departmentList);

                    // Refreshes the people column for the clicked department.
                    loadPersons(data.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles clicks in the right column. A department with children becomes the new left-column
     * context: the current right list gets a back row at index 0 and moves left, and the children
     * fill the right column. Clicking a leaf only moves the right-column highlight.
     */
    private BaseQuickAdapter.OnItemClickListener childListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Department data = (Department) adapter.getData().get(position);

            List<Department> departmentList = new ArrayList<>();
            String departmentId = data.getId();
            for (Department department : departments) {
                if (department.getParent().equals(departmentId)) {
                    departmentList.add(department);
                }
            }

            selection.setDepartmentId(departmentId);
            selection.setDepartmentName(data.getName());
            selection.setPersonId("");
            callback.onDepartmentSelected(selection);

            if (departmentList.size() > 0) {
                Department backRow = new Department();
                backRow.setId("back_last_department");
                backRow.setName("返回上级部门");
                backRow.setParent("");
                // Relies on the right column showing the last entry of departmentLevels, which
                // every branch of both listeners keeps true.
                departmentLevels.get(departmentLevels.size() - 1).add(0, backRow);

                // The back row inserted at index 0 shifts the clicked row down by one, so a click
                // at position 2 is highlighted at 3 in the left column.
                int lastPosition = position + 1;
                // The last selection entry becomes the left highlight and a new -1 entry is pushed
                // for the new right column, so both stacks grow by one.
                selectedPositions.remove(selectedPositions.size() - 1);
                selectedPositions.add(lastPosition); // 设置父级选中
                selectedPositions.add(-1); // 设置子级
                parentAdapter.setSelectedPosition(lastPosition);
                parentAdapter.setNewData(departmentLevels.get(departmentLevels.size() - 1));
                parentRecycler.scrollToPosition(lastPosition);

                departmentLevels.add(departmentList);
                childAdapter.setSelectedPosition(-1);
                childAdapter.setNewData(departmentList);
            } else {
                // Leaf department: only the right-column highlight changes and no level is added.
                selectedPositions.remove(selectedPositions.size() - 1);
                selectedPositions.add(position);
                childAdapter.setSelectedPosition(position);
                childAdapter.notifyDataSetChanged();
            }

            // The people column follows the clicked department whether or not it had children.
            loadPersons(data.getId());
        }
    };

    /**
     * A person click reports a person choice and closes the popup; the department fields are
     * cleared so the selection names only the person.
     */
    private BaseQuickAdapter.OnItemClickListener personListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Person data = (Person) adapter.getData().get(position);
            // Rows whose id StringUtil does not report as non-empty are ignored, and the popup
            // stays open.
            if (!StringUtil.isNotEmpty(data.getId())) return;
            selection.setDepartmentId("");
            selection.setDepartmentName("");
            selection.setPersonId(data.getId());
            selection.setPersonName(data.getNickName());
            callback.onPersonSelected(selection);
            dismiss();
        }
    };

    /**
     * Returns this so the call can be chained.
     */
    public DepartmentPersonPopup enableOutsideTouch(boolean outsideTouch) {
        setOutsideTouchable(outsideTouch);
        return this;
    }

    /**
     * 加载人员列表
     *
     * @param departmentId 部门id
     */
    private void loadPersons(String departmentId) {
        // When the people column is hidden, nothing is cleared or requested.
        if (peopleRecycler.getVisibility() == View.GONE) return;
        // The column is emptied at once, so an old department's people never stay visible while
        // the new request runs.
        persons.clear();
        personAdapter.setNewData(persons);
        // Each call takes a new id, and the reply handler compares it with the field. When the
        // user clicks several departments quickly, only the newest request's reply is applied.
        final int requestId = ++personRequestId;

        JSONObject jsonObject = new JSONObject();
        try {
            // The company id is sent only when a user is logged in and has a non-empty gcid.
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid()))
                jsonObject.put("gCId", BaseApplication.getCurrentUser().getGcid());
            jsonObject.put("dptmId", departmentId);
            // One large page of up to 1000 is requested instead of paging.
            jsonObject.put("pageSize", "1000");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(activity, ApiUrls.PERSON_LIST, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (activity.isFinishing()) return;
                // Replies to an earlier department request are dropped.
                if (requestId != personRequestId) return;
                // Parses with fastjson, using a Gson TypeToken only to build the generic
                // ResultArray<Person> type.
                ResultArray<Person> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<Person>>() {}.getType());
                List<Person> personList = resultArray.getResultList();
                // An empty or missing result list leaves the column empty; otherwise the
                // selection's person list is set to the same persons list the adapter shows.
                if (personList != null && personList.size() > 0) {
                    persons.addAll(personList);
                    selection.setPersonList(persons);
                    personAdapter.setNewData(persons);
                }
            }

            // Failures are ignored, which leaves the people column empty.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 加载全部部门
     */
    public void loadDepartments() {
        // Fetches every department in one request with an empty body; the tree is built on the
        // client from parent ids.
        JSONObject jsonObject = new JSONObject();
        AbHttpManager.getInstance().post(activity, ApiUrls.DEPARTMENT_LIST, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (activity.isFinishing()) return;
                ResultArray<Department> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<Department>>() {}.getType());
                List<Department> departmentList = resultArray.getResultList();
                if (departmentList != null && departmentList.size() > 0) {
                    // Replaces the flat list used by the click listeners' child scans; the
                    // adapters are given their own lists below.
                    departments = departmentList;
                    List<Department> parentList = new ArrayList<>();
                    List<Department> childList = new ArrayList<>();
                    for (Department department : departments) {
                        // Departments with an empty parent are roots; writing "" into their parent
                        // gives every root the same value for the equals filters.
                        if (StringUtil.isEmpty(department.getParent())) {
                            department.setParent("");
                            parentList.add(department);
                        }
                    }
                    // With no root department, nothing is shown and both stacks stay empty.
                    if (parentList.size() == 0) return;
                    // The people column starts on the first root, which is also the department
                    // selection reports.
                    loadPersons(parentList.get(0).getId());
                    for (Department department : departments) {
                        if (parentList.get(0).getId().equals(department.getParent())) {
                            childList.add(department);
                        }
                    }
                    // The left column shows the roots with the first one selected. The right
                    // column shows the first root's children with their first row highlighted,
                    // although selection still names the root.
                    parentAdapter.setNewData(parentList);
                    parentAdapter.setSelectedPosition(0); // 选中第一个父级
                    // Seeds selectedPositions as [0, 0] and departmentLevels as [roots, children],
                    // the two-level state both click listeners build on.
                    selectedPositions.add(0); // 父记录选中
                    selection.setDepartmentId(parentList.get(0).getId());
                    selection.setDepartmentName(parentList.get(0).getName());
                    childAdapter.setNewData(childList);
                    childAdapter.setSelectedPosition(0); // 选中第一个子项
                    selectedPositions.add(0); // 子记录选中
                    departmentLevels.add(parentList);
                    departmentLevels.add(childList);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
