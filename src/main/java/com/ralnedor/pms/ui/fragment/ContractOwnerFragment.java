/*
 * Shows an owner contract list under a contract-state filter. initViews creates
 * OwnerContractListFragment, passes it the stored contractState as its name filter and adds it to
 * fragment_container_owner. An "auditType" intent extra preselects a state once and is then
 * removed. Tapping the filter opens a popup built on first use; its choice sets the list's status
 * type and reloads the list. setStateText turns the label green while the popup is open and black
 * when it closes.
 */
package com.ralnedor.pms.ui.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.callback.PopupValueDismissListener;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.popup.RecyclerPopupWindow;

public class ContractOwnerFragment extends BaseFragment2 {

    @Override
    protected void initData() {
    }

    @Override
    protected void onVisible() {}

    @Override
    protected void onFirstVisible() {}

    /**
     * Child list fragment. It is null until initViews runs, and applyFilter checks for that.
     */
    private OwnerContractListFragment listFragment;

    private RecyclerPopupWindow popup_owner_contract_state;
    private TextView tv_fhs_contract_state;
    /**
     * Name filter for the list, passed through setLikeName. setContractState only stores it: it
     * reaches the list in initViews or when applyFilter is called later.
     */
    private String contractState;

    /**
     * Depends on listFragment, so it is only called from the popup, which exists after initViews.
     */
    private void refreshListFragment() {
        //加载数据
        listFragment.refreshData();
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * The label turns green while the popup is open, and onDismiss turns it black again. The popup
     * is built once from the parallel name and id arrays, where the same index pairs a name with
     * its id. The entry whose name equals the current label is preselected; if the label shows the
     * third name, the id at index 2 is selected. Later opens reuse the popup without matching the
     * selection to the label again.
     */
    private void showPopupOwnerContractState() {
        setStateText(tv_fhs_contract_state, "", R.color.green_style);
        if (popup_owner_contract_state == null) {
            popup_owner_contract_state = new RecyclerPopupWindow(getActivity(), findView(R.id.v_fhs_background), new PopupValueDismissListener() {
                @Override
                public void onValueSelected(String id, String name, int position) {
                    // The chosen id becomes the list's status filter before the list reloads.
                    listFragment.setStatusType(id);
                    tv_fhs_contract_state.setText(name);
                    refreshListFragment();
                }

                @Override
                public void onDismiss() {
                    setStateText(tv_fhs_contract_state, "", R.color.black);
                }
            });
            String[] contractStateNames = getResources().getStringArray(R.array.my_owner_contract_states_name);
            String[] contractStateIds = getResources().getStringArray(R.array.my_owner_contract_states_id);
            int selectedPosition = 0;
            for (int i = 0; i < contractStateNames.length; i++) {
                String contractStateName = contractStateNames[i];
                // If no name matches the label, the selection stays at index 0.
                if (contractStateName.equals(tv_fhs_contract_state.getText().toString())) {
                    selectedPosition = i;
                }
                popup_owner_contract_state.addItem(contractStateName, contractStateIds[i]);
            }
            popup_owner_contract_state.setSelectedId(contractStateIds[selectedPosition]);
        }

        popup_owner_contract_state.showDropDown(findView(R.id.ll_filter));
    }

    /**
     * This does nothing until initViews has created the list fragment.
     */
    public void applyFilter() {
        if (listFragment == null) {
            return;
        }
        listFragment.setLikeName(contractState);
    }

    public String getContractState() {
        return contractState;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fhs_contract_state:
                showPopupOwnerContractState();
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindListeners() {
        findView(R.id.rl_fhs_contract_state).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        tv_fhs_contract_state = findTextView(R.id.tv_fhs_contract_state);
        listFragment = new OwnerContractListFragment();
        listFragment.setLikeName(contractState);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        this.getFragmentManager().beginTransaction().add(R.id.fragment_container_owner, listFragment).commitAllowingStateLoss();

        String auditType = getActivity().getIntent().getStringExtra("auditType");
        if (!TextUtils.isEmpty(auditType)) {
            // Removing the extra after reading it keeps a later initViews on the same activity
            // intent from applying the preset again.
            getActivity().getIntent().removeExtra("auditType");
            listFragment.setStatusType(auditType);
            String[] contractStateNames = getResources().getStringArray(R.array.my_owner_contract_states_name);
            String[] contractStateIds = getResources().getStringArray(R.array.my_owner_contract_states_id);
            // Finds the label by id. If no id matches, the label keeps its layout text while the
            // list still filters by auditType.
            for (int i = 0; i < contractStateIds.length; i++) {
                String contractStateId = contractStateIds[i];
                if (auditType.equals(contractStateId)) {
                    setStateText(tv_fhs_contract_state, contractStateNames[i], R.color.black);
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_owner;
    }

    public void setContractState(String contractState) {
        this.contractState = contractState;
    }

    /**
     * 设置状态文字、颜色和右侧三角图标
     */
    private void setStateText(TextView stateTextView, String data, int color) {
        // Empty data keeps the current text, so only the colour and the arrow change. Black gets
        // the grey arrow and any other colour the green one. Bounds are set because
        // setCompoundDrawables needs them to draw the icon.
        if (!TextUtils.isEmpty(data)) {
            stateTextView.setText(data);
        }
        Drawable selectedIcon;
        if (color == R.color.black) {
            selectedIcon = getResources().getDrawable(R.drawable.sajiao_hui);
        } else {
            selectedIcon = getResources().getDrawable(R.drawable.sanjiao_lv);
        }
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
        if (color == R.color.black) {
            stateTextView.setCompoundDrawables(null, null, selectedIcon, null);
        } else {
            stateTextView.setCompoundDrawables(null, null, selectedIcon, null);
        }
        stateTextView.setTextColor(ColorUtil.getColor(color));
    }
}
