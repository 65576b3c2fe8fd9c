/*
 * Binds Pact rows of a tenant-contract list and turns the three row buttons into actions whose
 * meaning depends on the statusType string fixed at construction. convert writes the row text and
 * stores the row's Pact as a tag on each button. The click listeners set up in initHolder read
 * that tag back, so they act on whatever item the holder currently shows. Server actions go
 * through a yes/no AlertDialog and then post a JSONObject through AbHttpManager. On success they
 * call showTab and setCurrentTab on the static NoCompletedElectronicContractActivity.instance, if
 * it exists and is not finishing.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.NoCompletedElectronicContractActivity;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

/**
 * 租约管理
 */
public class ContractAdapter extends AbstractBindAdapter<Pact, BaseViewHolder> {
    /**
     * Host used for dialogs, string resources, starting detail screens and as the context of each
     * HTTP post; its isFinishing() is checked at the start of every success callback.
     */
    private Activity activity;
    /**
     * List mode that drives both the row layout in convert and the button routing; the code
     * compares it against "6", "7", "8" and "9", and any other value leaves button three as a
     * plain details link.
     */
    private String statusType = "";

    /**
     * statusType is stored as given; a null value matches none of the equals checks, so it behaves
     * like an unknown mode.
     */
    public ContractAdapter(Activity activity,String statusType, @Nullable List<Pact> data) {
        super(R.layout.item_mine_contract, data);
        this.activity = activity;
        this.statusType = statusType;
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder helper, int viewType) {
        // Button one terminates the contract: it first needs its permission, then asks for
        // confirmation, and only the positive button calls terminateContract.
        helper.setOnClickListener(R.id.ll_imp_button_one, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PermissionManager.instance().judgeHasPermission("fq_ht_zk_zf")){
                    // The Pact comes from the tag that convert put on this view rather than from a
                    // position, so it is the item bound when the click happens.
                    final Pact pact = (Pact) v.getTag(R.id.list_data_item);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case android.app.AlertDialog.BUTTON_POSITIVE:
                                    //终止合同
                                    terminateContract(pact);
                                    break;

                                case android.app.AlertDialog.BUTTON_NEGATIVE:
                                    break;

                            }
                        }
                    };
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setMessage(activity.getString(R.string.confirm_operation));
                    // setButton and setButton2 register the positive and negative buttons,
                    // matching the BUTTON_POSITIVE and BUTTON_NEGATIVE cases the listener switches
                    // on.
                    dialog.setButton(activity.getString(R.string.yes), listener);
                    dialog.setButton2(activity.getString(R.string.no), listener);
                    dialog.show();
                }else {
                    ToastUtil.showToast(R.string.no_permission);
                }

            }
        });

        // Button two dials the tenant's phone number with no permission check and no confirmation.
        helper.setOnClickListener(R.id.ll_imp_button_two, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pact pact = (Pact) v.getTag(R.id.list_data_item);
                //拨打电话
                Utils.callPhone(pact.getZukePhone());
            }
        });

        // Button three: in mode "6" it confirms and audits, in "8" it confirms and deletes, each
        // behind its own permission; in every other mode, including "7" and "9", it opens
        // TenantContractDetailsActivity with just the pactId.
        helper.setOnClickListener(R.id.ll_imp_button_three, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pact pact = (Pact) v.getTag(R.id.list_data_item);
                if("6".equals(statusType)){
                    if(PermissionManager.instance().judgeHasPermission("fq_ht_zk_qr")){
                        confirmOperation(pact);
                    }else {
                        ToastUtil.showToast(R.string.no_permission);
                    }
                }else if("8".equals(statusType)){
                    if(PermissionManager.instance().judgeHasPermission("fq_ht_zk_sc")){
                        confirmOperation(pact);
                    }else {
                        ToastUtil.showToast(R.string.no_permission);
                    }
                }else {
                    //查看合同详情
                    Bundle bundle = new Bundle();
                    bundle.putString("pactId",pact.getId());
                    activity.startActivity(new Intent(activity, TenantContractDetailsActivity.class).putExtras(bundle));
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Pact item) {
        // Only button three's label, icon and color, the signing badge and the visibility of
        // button one vary by mode; mode "6" changes just the label and unknown modes change none
        // of them.
        if("6".equals(statusType)){
            helper.setText(R.id.tv_imp_button_three,"确认");

        }else if("7".equals(statusType)){
            helper.setText(R.id.tv_imp_button_three,"更多");

            helper.setVisible(R.id.tv_imp_init, true);
            helper.setImageResource(R.id.iv_imp_button_three,R.drawable.pact_edit_green);
            helper.setTextColor(R.id.tv_imp_button_three, ColorUtil.getColor(R.color.green_style));

            //签名状态1：未签，2：已签
            if(item != null && StringUtil.isNotEmpty(item.getSigningStatus())){
                if("1".equals(item.getSigningStatus())){
                    helper.setText(R.id.tv_imp_init,"未签字");
                    helper.setTextColor(R.id.tv_imp_init, ColorUtil.getColor(R.color.blue_0faeff));

                }else if("2".equals(item.getSigningStatus())){
                    helper.setText(R.id.tv_imp_init,"已签字");
                    helper.setTextColor(R.id.tv_imp_init, ColorUtil.getColor(R.color.Gradient_right));

                }else{
                    helper.setVisible(R.id.tv_imp_init, false);

                }
            }else {
                helper.setVisible(R.id.tv_imp_init, false);

            }

        }else if("9".equals(statusType)){
            // Mode "9" relabels button three, makes tv_imp_init visible without setting its text,
            // and hides button one together with the line view v_imp_lineOne.
            helper.setText(R.id.tv_imp_button_three,"更多");
            helper.setImageResource(R.id.iv_imp_button_three,R.drawable.pact_edit_green);
            helper.setVisible(R.id.tv_imp_init, true);
            helper.setVisible(R.id.ll_imp_button_one,false);
            helper.setVisible(R.id.v_imp_lineOne,false);
        }else if("8".equals(statusType)){
            // Mode "8" turns button three into delete with the delete icon and hides button one
            // and its line view, so terminate cannot be reached in this mode.
            helper.setText(R.id.tv_imp_button_three,"删除");
            helper.setImageResource(R.id.iv_imp_button_three,R.drawable.pact_delete);
            helper.setVisible(R.id.ll_imp_button_one,false);
            helper.setVisible(R.id.v_imp_lineOne,false);

        }


        // Each button carries the same Pact under the list_data_item key; the listeners from
        // initHolder rely on these tags being rewritten on every bind.
        helper.setTag(R.id.ll_imp_button_one,R.id.list_data_item,item);
        helper.setTag(R.id.ll_imp_button_two,R.id.list_data_item,item);
        helper.setTag(R.id.ll_imp_button_three,R.id.list_data_item,item);

        // The price text is set when a price exists and cleared otherwise.
        if(StringUtil.isNotEmpty(item.getJiage())){
            // Example: a price of "1500" is shown as "1500元/月".
            helper.setText(R.id.tv_imp_price, item.getJiage() + "元/月");
        }else {
            helper.setText(R.id.tv_imp_price, "");
        }

        // Tenant line: name and phone are joined by two spaces when both exist, the name stands
        // alone when the phone is empty, and the phone alone when the name is empty; name "A" with
        // phone "123" gives "A  123".
        String tai ="";
        if(TextUtils.isEmpty(item.getZukeName())){
            tai =  item.getZukePhone();
        }else {
            tai = item.getZukeName();
            if(!TextUtils.isEmpty(item.getZukePhone())){
                tai = tai + "  "+ item.getZukePhone();
            }
        }

        // The contract number is used only when tai is exactly the empty string, which happens
        // when the name is empty and the phone is ""; a null phone leaves tai null and skips this
        // branch.
        if("".equals(tai) && StringUtil.isNotEmpty(item.getNo())){
            tai = item.getNo();
        }
        //租客
        helper.setText(R.id.tv_imp_taiZhang, tai);


        // Dashes in the dates become slashes; with both ends present the text is "start - end",
        // with one end only that date, so a start of "x-y-z" alone becomes "x/y/z".
        if(StringUtil.isNotEmpty(item.getStartTime()) || StringUtil.isNotEmpty(item.getEndTime())){
            String timeStr = "";

            if(StringUtil.isNotEmpty(item.getStartTime())){
                timeStr = item.getStartTime().replace("-","/");
            }

            if(StringUtil.isNotEmpty(item.getEndTime())){
                if(StringUtil.isNotEmpty(timeStr)){
                    timeStr = timeStr + " - "+ item.getEndTime().replace("-","/");
                }else {
                    timeStr = item.getEndTime().replace("-","/");
                }
            }

            helper.setText(R.id.tv_imp_time, timeStr);
        }else {
            helper.setText(R.id.tv_imp_time, "");
        }

        if(item.getHouse() != null){
            // The address comes from Utils.getHouseAddress only when the Pact has a house;
            // otherwise the text is cleared so a reused row shows no old address.
            helper.setText(R.id.tv_imp_address, Utils.getHouseAddress(item.getHouse()));
        }else {
            helper.setText(R.id.tv_imp_address, "");
        }

        DictionaryBean zhifuType = item.getZhifuType();
        // Payment type shows the dictionary entry's key, and is blank when the entry or its key is
        // missing.
        if(zhifuType != null && StringUtil.isNotEmpty(zhifuType.getKey())){
            helper.setText(R.id.tv_imp_zhiFu, zhifuType.getKey());
        }else {
            helper.setText(R.id.tv_imp_zhiFu, "");
        }

    }

    public void onItemSelected(int pos) {

    }


    /**
     * 动作确认
     */
    private void confirmOperation(final Pact pact){
        // On yes, the action is picked by statusType: "6" audits, "7" withdraws, "9" opens
        // details, "8" deletes, and other modes do nothing; button three calls this only in modes
        // "6" and "8".
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case android.app.AlertDialog.BUTTON_POSITIVE:
                        if("6".equals(statusType)){
                            auditContract(pact);
                        }else if("7".equals(statusType)){
                            withdrawContract(pact);
                        }else if("9".equals(statusType)){
                            openContractDetails(pact);
                        }else if("8".equals(statusType)){
                            deleteContract(pact);
                        }
                        break;

                    case android.app.AlertDialog.BUTTON_NEGATIVE:
                        break;

                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setMessage("请确定操作!" );
        dialog.setButton(activity.getString(R.string.yes), listener);
        dialog.setButton2(activity.getString(R.string.no), listener);
        dialog.show();
    }


    /**
     * 撤回合同
     */
    private void withdrawContract(Pact p){
        // Withdraw posts to WITHDRAW_PACT with the id and status 0; both fields are added only
        // when the id is non-empty, so an empty id sends an empty object.
        String url = ApiUrls.WITHDRAW_PACT;
        JSONObject params = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(p.getId())){
                params.put("id", p.getId());
            }
            if(StringUtil.isNotEmpty(p.getId())){
                params.put("status", 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(activity, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Once the list's own activity is finishing, the success handler stops here and
                // touches no tabs.
                if(activity.isFinishing()){
                    return;
                }
                // The static instance is null-checked and its finishing state tested before
                // showTab is called for tabs 1 and 2 and tab 2 is made current.
                if(NoCompletedElectronicContractActivity.instance != null){
                    if(NoCompletedElectronicContractActivity.instance.isFinishing()){
                        return ;
                    }
                    NoCompletedElectronicContractActivity.instance.showTab(1);
                    NoCompletedElectronicContractActivity.instance.showTab(2);
                    NoCompletedElectronicContractActivity.instance.setCurrentTab(2);
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }


    /**
     * 删除合同
     */
    private void deleteContract(Pact p){
        // Delete is a flag sent to UPDATE_PACT, the id plus isDelete 1; on success only showTab(3)
        // is called and the current tab stays as it was.
        String url = ApiUrls.UPDATE_PACT;
        JSONObject params = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(p.getId())){
                params.put("id", p.getId());
            }
            params.put("isDelete", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(activity, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if(activity.isFinishing()){
                    return;
                }
                if(NoCompletedElectronicContractActivity.instance != null){
                    if(NoCompletedElectronicContractActivity.instance.isFinishing()){
                        return ;
                    }
                    NoCompletedElectronicContractActivity.instance.showTab(3);
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    /**
     * 打开合同详情页面
     */
    private void openContractDetails(Pact p){
        // Opening details from mode "9" passes more than button three's link: openEntry "1",
        // statusType "9" and the contract's status, alongside pactId.
        Bundle bundle = new Bundle();
        bundle.putString("openEntry", "1");
        bundle.putString("statusType","9");
        bundle.putString("pactId",p.getId());
        bundle.putString("status",p.getStatus());
        activity.startActivity(new Intent(activity, TenantContractDetailsActivity.class).putExtras(bundle));
    }

    /**
     * 审核合同
     */
    private void auditContract(Pact p){
        // Audit posts the id with isAudited 1; on success showTab is called for tabs 0 and 1 and
        // tab 1 becomes current.
        String url = ApiUrls.AUDIT_PACT;
        JSONObject params = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(p.getId())){
                params.put("id", p.getId());
            }
            params.put("isAudited", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(activity, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if(activity.isFinishing()){
                    return;
                }
                if(NoCompletedElectronicContractActivity.instance != null){
                    if(NoCompletedElectronicContractActivity.instance.isFinishing()){
                        return ;
                    }
                    NoCompletedElectronicContractActivity.instance.showTab(0);
                    NoCompletedElectronicContractActivity.instance.showTab(1);
                    NoCompletedElectronicContractActivity.instance.setCurrentTab(1);
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    /**
     * 终止合同
     */
    private void terminateContract(Pact p){
        // Terminate reuses UPDATE_PACT with status 21 instead of a flag; the id is left out when
        // it is empty.
        String url = ApiUrls.UPDATE_PACT;
        JSONObject params = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(p.getId())){
                params.put("id", p.getId());
            }
            params.put("status", 21);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(activity, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if(activity.isFinishing()){
                    return;
                }
                if(NoCompletedElectronicContractActivity.instance != null){
                    if(NoCompletedElectronicContractActivity.instance.isFinishing()){
                        return ;
                    }
                    // The current tab is read before setCurrentTab(3), so showTab runs for the tab
                    // the user acted from as well as for tab 3.
                    NoCompletedElectronicContractActivity.instance.showTab(NoCompletedElectronicContractActivity.instance.getCurrentTab());
                    NoCompletedElectronicContractActivity.instance.showTab(3);
                    NoCompletedElectronicContractActivity.instance.setCurrentTab(3);
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

}
