/*
 * Shows a tenant-contract list in a child fragment, with two filter headers above it for
 * department and contract state. Tapping a header opens its popup, which is created on first use
 * and reused. A choice in the popup writes the filter value into the list fragment and then calls
 * refreshData. While a popup is open, its header text turns green with a green arrow. On dismiss
 * it goes back to black with a gray arrow. The name keyword is stored through setTenantFilter and
 * passed on as the list's like-name in initViews or applyFilter.
 */
package com.ralnedor.pms.ui.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.callback.PopupDepartmentActionListener;
import com.ralnedor.pms.callback.PopupValueDismissListener;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.popup.DepartmentPersonPopup;
import com.ralnedor.pms.popup.RecyclerPopupWindow;

/**
 * 合同筛选
 */

public class ContractFilterFragment extends BaseFragment2{

    /**
     * Headers that show the chosen filter values. Their text and arrow style are changed only
     * through setFilterText or the state popup callback.
     */
    private TextView departmentText, contractStateText;

    private DepartmentPersonPopup departmentPopup;// 部门筛选窗口

    /**
     * Built the first time the state header is tapped. Its item list and initial selection are set
     * up only then.
     */
    private RecyclerPopupWindow contractStatePopup;

    /**
     * Keyword handed to the list as its like-name. It stays null unless setTenantFilter was called
     * first.
     */
    private String tenantFilter;

    /**
     * Receives all filter values. Each popup callback sets a value here and then calls
     * refreshList.
     */
    private TenantContractListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_tenant;
    }

    @Override
    protected void initViews() {
        // findTextView is called on the views; it must run after the layout is inflated.
        departmentText = findTextView(R.id.tv_fhs_department);
        contractStateText = findTextView(R.id.tv_fhs_contract_state);

        // The list fragment goes into the child FragmentManager and is reused when the view is
        // recreated. commitAllowingStateLoss does not throw if state was already saved.
        listFragment = (TenantContractListFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_container_tenant);
        if (listFragment == null) {
            listFragment = new TenantContractListFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_tenant, listFragment)
                    .commitAllowingStateLoss();
        }
        // Applies a keyword set before view creation. If no keyword was set, null is passed.
        listFragment.setLikeName(tenantFilter);

        // An audit type in the launching intent preselects a status filter. The extra is removed
        // so the same intent does not reapply it if the view is created again.
        String auditType = getActivity().getIntent().getStringExtra("auditType");
        if (!TextUtils.isEmpty(auditType)) {
            getActivity().getIntent().removeExtra("auditType");
            listFragment.setStatusType(auditType);

            // 默认选中
            String[] contractStates = getResources().getStringArray(R.array.my_tenant_contract_states_name);
            String[] contractIds = getResources().getStringArray(R.array.my_tenant_contract_states_id);
            // The name and id arrays are parallel, so index i of one matches index i of the other.
            // A matching id puts the name at that index into the state header. If no id matches,
            // the status type is still set but the header keeps its layout text.
            for (int i = 0; i < contractIds.length; i++) {
                if (auditType.equals(contractIds[i])) {
                    setFilterText(contractStateText, contractStates[i], R.color.black);
                }
            }
        }
    }

    @Override
    protected void bindListeners() {
        findView(R.id.rl_fhs_department).setOnClickListener(this);
        findView(R.id.rl_fhs_contract_state).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fhs_department:
                showDepartmentPopup();
                break;

            case R.id.rl_fhs_contract_state:
                showContractStatePopup();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Reloads the list using the filter values already set on listFragment, so each setter must
     * run before this call.
     */
    private void refreshList() {
        listFragment.refreshData();
    }

    /**
     * 显示部门选择窗口
     */
    private void showDepartmentPopup() {
        // 重置颜色
        setFilterText(departmentText, "", R.color.green_style);

        // First tap creates the popup and shows it with the filter bar and dim background. Later
        // taps reuse it with showAsDropDown under the department text.
        if (departmentPopup == null) {
            departmentPopup = new DepartmentPersonPopup(getActivity(), new PopupDepartmentActionListener() {
                @Override
                public void onReset() {
                    // An empty id clears the department filter, and the header goes back to the
                    // default label.
                    listFragment.setDepartmentId("");
                    setFilterText(departmentText, "部门", R.color.black);
                    refreshList();
                }

                @Override
                public void onThisDepartmentChosen(PopupDepartmentBean existedDepartmentBean) {
                    // Passes the chosen department id to the list, shows its name in the header,
                    // then reloads.
                    listFragment.setDepartmentId(existedDepartmentBean.getDepartmentId());
                    setFilterText(departmentText, existedDepartmentBean.getDepartmentName(), R.color.black);
                    refreshList();
                }

                // The remaining navigation and selection callbacks do nothing here, because only
                // the final choice or reset affects the list.
                @Override
                public void onBackToParentDepartment(PopupDepartmentBean departmentBean) {

                }

                @Override
                public void onPersonSelected(PopupDepartmentBean selectedDepartmentBean) {

                }

                @Override
                public void onDepartmentSelected(PopupDepartmentBean departmentBean) {

                }

                @Override
                public void onDismiss() {
                    // An empty value keeps the chosen department name and only restores the black
                    // text and gray arrow.
                    setFilterText(departmentText, "", R.color.black);
                }
            });
            // 设置显示位置
            departmentPopup.show(findView(R.id.ll_filter), findView(R.id.v_fhs_background));
            // Called after show so the popup lists departments without people.
            departmentPopup.setPeopleVisible(false);
        } else {
            // 设置显示位置
            departmentPopup.showAsDropDown(findView(R.id.tv_fhs_department));// 显示窗口
        }
    }

    private void showContractStatePopup() {
        // 重置颜色
        setFilterText(contractStateText, "", R.color.green_style);

        if (contractStatePopup == null) {
            // The dim background view is passed in with the dismiss listener. The listener updates
            // the list and restores the header style.
            contractStatePopup = new RecyclerPopupWindow(getActivity(), findView(R.id.v_fhs_background), new PopupValueDismissListener() {
                @Override
                public void onValueSelected(String id, String value, int position) {
                    listFragment.setStatusType(id);
                    // Text is set directly here. The black style returns through onDismiss.
                    contractStateText.setText(value);
                    refreshList();
                }

                @Override
                public void onDismiss() {
                    setFilterText(contractStateText, "", R.color.black);
                }
            });

            // Runs only when the popup is created. The current header text picks the initial
            // selection, so an auditType preselected in initViews is highlighted.
            String[] stateNames = getResources().getStringArray(R.array.my_tenant_contract_states_name);
            String[] stateIds = getResources().getStringArray(R.array.my_tenant_contract_states_id);
            // Falls back to index 0 when no name matches. For example, if the header shows
            // stateNames[2], then stateIds[2] is selected.
            int selectedPosition = 0;
            for (int i = 0; i < stateNames.length; i++) {
                // 设置默认选中项
                if (stateNames[i].equals(contractStateText.getText().toString())) {
                    selectedPosition = i;
                }
                contractStatePopup.addItem(stateNames[i], stateIds[i]);
            }
            contractStatePopup.setSelectedId(stateIds[selectedPosition]);
        }
        // 设置显示位置
        contractStatePopup.showDropDown(findView(R.id.ll_filter));// 显示窗口
    }

    /**
     * 应用筛选条件
     */
    public void applyFilter() {
        // Guards calls made before initViews has created the list fragment.
        if (listFragment == null)
            return;

        // Only the like-name is updated here; refreshList is not called.
        listFragment.setLikeName(tenantFilter);
    }

    public String getTenantFilter() {
        return tenantFilter;
    }

    public void setTenantFilter(String tenantFilter) {
        this.tenantFilter = tenantFilter;
    }

    /**
     * 设置筛选条件显示
     */
    private void setFilterText(TextView text, String showValue, int textType) {
        // An empty value keeps the current text and only restyles it.
        if (!TextUtils.isEmpty(showValue)) {
            text.setText(showValue);
        }

        Drawable drawable;
        // Black gets the gray arrow; any other color id gets the green arrow.
        if (textType == R.color.black) {
            drawable = getResources().getDrawable(R.drawable.sajiao_hui);
        } else {
            drawable = getResources().getDrawable(R.drawable.sanjiao_lv);
        }
        // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size or
        // the arrow would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text.setCompoundDrawables(null, null, drawable, null);
        text.setTextColor(ColorUtil.getColor(textType));
    }
}
