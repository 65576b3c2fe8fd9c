/*
 * Shows door-lock authorization records as list rows and lets the user delete, freeze, unfreeze or
 * modify one. convert fills each row and shows or hides the four action buttons by password type
 * and key status. It also stores the row's record on each button as a tag. initHolder sets the
 * click listeners once per holder, and they read that tag when the user acts. Confirmed delete,
 * freeze and unfreeze actions post a request to the server, and on success the adapter shows a
 * toast and calls the matching AuthRecordListener method so the owner can refresh its data.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.DoorLockAuthRecord;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.SmartDoorLockAuthPwdActivity;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.Date;
import java.util.List;

public class DoorLockAuthRecordAdapter extends AbstractBindAdapter<DoorLockAuthRecord,BaseViewHolder> {
    /**
     * Cast from the constructor's Context, so the context passed in must be an Activity or
     * construction throws ClassCastException; used for dialogs, HTTP calls and the isFinishing
     * check.
     */
    private Activity activity;
    /**
     * May be null; every callback site checks it before calling.
     */
    private AuthRecordListener listener;

    public DoorLockAuthRecordAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DoorLockAuthRecord> data, AuthRecordListener listener) {
        super(layoutResId, data);
        this.activity = (Activity) context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorLockAuthRecord item) {
        // Resolved once here and reused for the delete-button check below.
        String pwdTypeText = SmartDoorLockAuthPwdActivity.getPwdTypeName(item.getPwdType());

        helper.setText(R.id.lock_auth_status,getKeyStatusText(item.getKeyStatus()));
        helper.setText(R.id.lock_auth_type,SmartDoorLockAuthPwdActivity.getAuthTypeName(item.getMemberType()));
        helper.setText(R.id.lock_auth_name,item.getKaisuorenName());
        helper.setText(R.id.lock_auth_phone,item.getUsername());
        helper.setText(R.id.lock_auth_period,getPeriodText(item));
        helper.setText(R.id.lock_auth_pwd_type,pwdTypeText);
        helper.setText(R.id.lock_auth_auther,item.getMemberName());
        helper.setText(R.id.lock_auth_time, formatDate (item.getSendDate()));

        // Only the two password types named by these display strings can be deleted; any other
        // type hides the button.
        if (pwdTypeText.equals("时长密码") || pwdTypeText.equals("激活码")) {
            // 时长密码和激活码显示删除按钮
            helper.getView(R.id.btn_auth_record_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.btn_auth_record_delete).setVisibility(View.GONE);
        }

        // Key status "3" offers unfreeze only, "1" offers freeze only, and every other status,
        // including null, hides both.
        if("3".equals(item.getKeyStatus())){ //3冻结
            // 已冻结的密码显示解冻密码
            helper.getView(R.id.btn_auth_record_unfreeze).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_auth_record_freeze).setVisibility(View.GONE);
        }else if("1".equals(item.getKeyStatus())){//1有效
            // 有效的密码显示冻结密码
            helper.getView(R.id.btn_auth_record_unfreeze).setVisibility(View.GONE);
            helper.getView(R.id.btn_auth_record_freeze).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.btn_auth_record_unfreeze).setVisibility(View.GONE);
            helper.getView(R.id.btn_auth_record_freeze).setVisibility(View.GONE);
        }

        //密码类型是时长密码且密码状态是有效状态的时候显示修改按钮
        if (SmartDoorLockAuthPwdActivity.getPwdTypeName(item.getPwdType()).equals("时长密码") && "1".equals(item.getKeyStatus())){
            // Modify needs both conditions; for example, a 时长密码 record with status "3" shows
            // unfreeze and delete but not modify.
            helper.getView(R.id.btn_auth_record_modify).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.btn_auth_record_modify).setVisibility(View.GONE);
        }

        // The record is stored under the list_data_item key on each button so the listeners
        // attached once in initHolder always act on the row's current record, even after
        // recycling.
        helper.setTag(R.id.btn_auth_record_delete,R.id.list_data_item,item);
        helper.setTag(R.id.btn_auth_record_freeze,R.id.list_data_item,item);
        helper.setTag(R.id.btn_auth_record_unfreeze,R.id.list_data_item,item);
        helper.setTag(R.id.btn_auth_record_modify,R.id.list_data_item,item);
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder helper, int viewType) {
        helper.getView(R.id.btn_auth_record_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The record is read from the tag when the user confirms, not when the button is
                // pressed.
                PromptDialog.create().showWithListener(activity, true, "您需要删除该授权密码吗？", item -> {
                    DoorLockAuthRecord data = (DoorLockAuthRecord)view.getTag(R.id.list_data_item);
                    deleteRecord(data);
                });
            }
        });
        helper.getView(R.id.btn_auth_record_freeze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                PromptDialog.create().showWithListener(activity, true, "您需要冻结该授权密码吗？", item -> {
                    DoorLockAuthRecord data = (DoorLockAuthRecord)view.getTag(R.id.list_data_item);
                    freezeRecord(data);
                });
            }
        });
        helper.getView(R.id.btn_auth_record_unfreeze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                PromptDialog.create().showWithListener(activity, true, "您需要解冻该授权密码吗？", item -> {
                    DoorLockAuthRecord data = (DoorLockAuthRecord)view.getTag(R.id.list_data_item);
                    unfreezeRecord(data);
                });
            }
        });
        helper.getView(R.id.btn_auth_record_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Modify makes no server call and shows no prompt; it hands the record straight to
                // the listener.
                if (listener!=null){
                    DoorLockAuthRecord data = (DoorLockAuthRecord)view.getTag(R.id.list_data_item);
                    listener.onModify(data);
                }
            }
        });
    }

    /**
     * Unlike freeze and unfreeze, delete also sends the record id.
     */
    private void deleteRecord(DoorLockAuthRecord data) {
        JSONObject request = new JSONObject();

        request.put("id", data.getId());
        request.put("keyId", data.getKeyId());
        request.put("lockid", data.getLockId());
        request.put("lockType", "3");

        AbHttpManager.getInstance().post(activity, ApiUrls.DELETE_LOCK_AUTH_PWD, request, true, new HttpCallback() {
            @Override
            public void onSuccess(String jsonString) {
                // The response can arrive after the screen has closed; skipping then avoids a
                // toast and a listener call on a finishing activity.
                if (activity.isFinishing()) {
                    return;
                }

                ToastUtil.showToast("删除授权密码成功");
                if (listener!=null){
                    listener.onDelete(data);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Sends type "3" with the key and lock ids; the unfreeze request sends the same ids without a
     * type.
     */
    private void freezeRecord(DoorLockAuthRecord data) {
        JSONObject request = new JSONObject();
        //钥匙id
        request.put("keyId", data.getKeyId());
        //锁id
        request.put("lockid", data.getLockId());
        request.put("lockType", "3");
        //类型：3冻结
        request.put("type", "3");

        AbHttpManager.getInstance().post(activity, ApiUrls.FREEZE_LOCK_AUTH_PWD, request, true, new HttpCallback() {
            @Override
            public void onSuccess(String jsonString) {
                if (activity.isFinishing()) {
                    return;
                }

                ToastUtil.showToast("冻结授权密码成功");
                if (listener!=null){
                    listener.onFreeze(data);
                }

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
    private void unfreezeRecord(DoorLockAuthRecord data) {
        JSONObject request = new JSONObject();
        //钥匙id
        request.put("keyId", data.getKeyId());
        //锁id
        request.put("lockid", data.getLockId());
        request.put("lockType", "3");

        AbHttpManager.getInstance().post(activity, ApiUrls.UNFREEZE_LOCK_AUTH_PWD, request, true, new HttpCallback() {
            @Override
            public void onSuccess(String jsonString) {
                if (activity.isFinishing()) {
                    return;
                }

                ToastUtil.showToast("解冻授权密码成功");
                if (listener!=null){
                    listener.onUnfreeze(data);
                }

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Password types "3" and "4" are always shown as permanent, whatever their dates. Other types
     * are permanent only when both dates are null. If just one date is null, that side formats as
     * empty text, so the result is "<start> ~ " with nothing after the separator.
     */
    private String getPeriodText(DoorLockAuthRecord item) {
        if ("3".equals(item.getPwdType()) || "4".equals(item.getPwdType())) {
            return "永久有效";
        } else if (item.getStartDate() == null && item.getEndDate() == null) {
            return "永久有效";
        } else {
            return formatDate(item.getStartDate()) + " ~ " + formatDate(item.getEndDate());
        }
    }

    /**
     * Maps the status codes "1" to "7" to display labels; null or any other code gives an empty
     * label.
     */
    private String getKeyStatusText(String keyStatus) {
        if ("1".equals(keyStatus))
            return "有效";
        else if ("2".equals(keyStatus))
            return "过期";
        else if ("3".equals(keyStatus)) {
            return "冻结";
        } else if ("4".equals(keyStatus)) {
            return "冻结中";
        } else if ("5".equals(keyStatus)) {
            return "解冻中";
        } else if ("6".equals(keyStatus)) {
            return "不可用";
        } else if ("7".equals(keyStatus)) {
            return "下发失败";
        } else {
            return "";
        }
    }

    /**
     * Time is epoch milliseconds; null yields an empty string instead of throwing.
     */
    private String formatDate(Long time) {
        if (time == null) {
            return "";
        }
        // Uses the shared helper's thread-safe formatter rather than creating a SimpleDateFormat
        // for each row.
        return Utils.getThreadSafeSimpleDateFormat_yyyyMMddHHmm().format(new Date(time));
    }
    /**
     * onDelete, onFreeze and onUnfreeze fire only after a successful server response; onModify
     * fires directly on click.
     */
    public interface AuthRecordListener{
        void onDelete(DoorLockAuthRecord record);

        void onFreeze(DoorLockAuthRecord record);

        void onUnfreeze(DoorLockAuthRecord record);

        void onModify(DoorLockAuthRecord record);
    }
}
