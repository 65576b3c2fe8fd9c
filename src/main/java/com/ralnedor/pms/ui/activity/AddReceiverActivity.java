/*
 * Edits one receiver record (position label, signer name, type code and user id) and hands it back
 * to the screen that opened it. When a "yuding_update" bean is passed in, the screen starts from
 * that bean and offers deletion; otherwise it starts on the first position label. The position
 * comes from an action sheet, and the signer comes from SelectPersonActivity under request code 5,
 * whose result fills the name and userId fields. On save or delete, buildPrincipal turns the
 * current labels into a fresh MyPrincipalBean. onClick then returns it with result code 1 or 2 or,
 * when neither extra was passed, posts it on EventBus.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.MyPrincipalBean;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.event.MyPrincipalHolder;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.dialog.ActionSheet;

import org.greenrobot.eventbus.EventBus;

public class AddReceiverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * positionNames and positionValues are parallel: the picker pairs the label at each index with
     * the code at the same index, so both arrays must keep the same length and order.
     */
    private String[] positionNames = {"业务员", "文秘", "呼叫中心文秘", "管家"};
    private String[] positionValues = {"0", "1", "2", "3"};
    /**
     * Set from the "yuding" extra. When it is non-null, save returns the record through setResult
     * under "mPrincipal" instead of "update" or EventBus.
     */
    private String reservation = null;
    private TextView positionView;
    private TextView nameView;
    private TextView saveView;
    private ImageView deleteView;
    private TextView signerView;
    private Personnel staff = null;
    /**
     * Stays empty until a signer is picked or the edited bean carries a user id; buildPrincipal
     * copies whatever it holds at save time.
     */
    private String userId = "";
    /**
     * Written by buildPrincipal. If the position label matches none of the four names, the
     * previous value is kept: empty, or the bean's type.
     */
    private String type = "";
    private String position;
    private String name;
    /**
     * Non-null only when editing. It switches the title, shows the delete icon and makes save
     * answer under the "update" key.
     */
    private MyPrincipalBean reservationUpdate;
    private MyPrincipalBean principal;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_add_receiver, null));

        Intent intent = getIntent();
        reservation = intent.getStringExtra("yuding");
        reservationUpdate = intent.getParcelableExtra("yuding_update");

        positionView = (TextView) findViewById(R.id.ht_tv_fzrname);
        nameView = (TextView) findViewById(R.id.ht_tv_qyrname);
        saveView = (TextView) findViewById(R.id.ht_fzr_tv_save);
        signerView = (TextView) findViewById(R.id.tv_adf_qianyuer);

        // The default selection is the first position with code "0", matching index 0 of the
        // parallel arrays; signerView mirrors the chosen position label.
        positionView.setText("业务员");
        positionView.setTag("0");
        signerView.setText("业务员");
    }

    @Override
    protected void initData() {
        MyPrincipalBean bean = this.reservationUpdate;

        if (bean != null) {
            // These two setText calls run even for empty values, so they clear the defaults.
            // fillFromBean then only overwrites with non-empty values and also carries type and
            // userid into the fields buildPrincipal reads.
            positionView.setText(bean.getT_fzr_position());
            nameView.setText(bean.getT_fzr_name());
            fillFromBean(bean);
        }
    }

    @Override
    protected void initOnClickListener() {
        positionView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // deleteView is assigned only in onViewInitialized, so that method must have run before
        // this one or this line throws.
        backButton.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        deleteView = (ImageView) findViewById(R.id.iv_tfour_pad11);
        // Edit mode shows the delete icon with padding taken from dimension resources; add mode
        // hides it with GONE so it takes no space in the title bar.
        if (this.reservationUpdate != null) {
            titleName.setText("修改收定人");
            deleteView.setImageResource(R.drawable.delete_white);
            int vertical = getDimensionPx(R.dimen.px_26);
            int left = getDimensionPx(R.dimen.px_22);
            int right = getDimensionPx(R.dimen.px_30);
            deleteView.setPadding(left, vertical, right, vertical);
        } else {
            titleName.setText("添加收定人");
            deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.ht_tv_fzrname:
                showPositionPicker(this, positionNames,
                        positionValues, positionView, signerView);
                break;
            case R.id.ht_tv_qyrname:
                selectSigner();
                break;
            // buildPrincipal must run first so principal reflects the current labels. The "yuding"
            // extra wins over the update bean if both are present; with neither, the record is
            // broadcast via MyPrincipalHolder and no result is set.
            case R.id.ht_fzr_tv_save:
                buildPrincipal();
                if (reservation != null) {
                    Intent intent = new Intent();
                    intent.putExtra("mPrincipal", principal);
                    this.setResult(1, intent);
                } else if (reservationUpdate != null) {
                    Intent intent = new Intent();
                    intent.putExtra("update", principal);
                    this.setResult(1, intent);
                } else {
                    EventBus.getDefault().post(new MyPrincipalHolder(principal));
                }
                finish();
                break;
            case R.id.iv_tfour_pad11:
                // Deletion asks first. Only the yes button builds the record and returns it with
                // result code 2 under "update", so the caller can tell a delete (2) from a save
                // (1).
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("确定要删除这条负责人信息？");
                dialog.setButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                buildPrincipal();
                                Intent intent = new Intent();
                                intent.putExtra("update", principal);
                                AddReceiverActivity.this.setResult(2, intent);
                                AddReceiverActivity.this.finish();
                                dialog.dismiss();
                            }
                        }
                );

                dialog.setButton2(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialog.dismiss();
                            }
                        }
                );
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }


    /**
     * 构建负责人对象
     */
    private void buildPrincipal() {
        // Example: the label "文秘" gives type "1", so the bean carries position "文秘", type "1" and
        // whatever userId holds. The type comes from the label text, not from the tag set by the
        // picker.
        position = positionView.getText().toString();
        name = nameView.getText().toString();

        if (StringUtil.isNotEmpty(position)) {
            if (position.equals("业务员")) {
                type = "0";
            } else if (position.equals("文秘")) {
                type = "1";
            } else if (position.equals("呼叫中心文秘")) {
                type = "2";
            } else if (position.equals("管家")) {
                type = "3";
            }
        }

        // A new bean is built on each call, so principal objects already placed in intents or
        // events are not changed by later edits.
        principal = new MyPrincipalBean();

        principal.setT_fzr_position(position);
        principal.setT_fzr_name(name);
        principal.setType(type);
        principal.setUserid(userId);
    }

    /**
     * showPositionPicker:选择负责人． <br/>
     */
    public void showPositionPicker(Context context,
                                   final String[] positions, final String[] values, final TextView positionLabel, final TextView signerLabel) {
        // Builds one sheet row per entry in positions, reading values at the same index, so values
        // must be at least as long as positions. Each row's listener captures its own position and
        // value.
        ActionSheet sheet = new ActionSheet(context);
        sheet.build();
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);

        for (int index = 0; index < positions.length; index++) {
            final String position = positions[index];
            final String value = values[index];
            sheet.addItem(position, ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            // Picking a row stores the label as text and its code as tag. It then
                            // copies the same label into the signer view for the four known names.
                            positionLabel.setText(position);
                            positionLabel.setTag(value);
                            positionLabel.setTextColor(Color.BLACK);
                            if (StringUtil.isNotEmpty(position)) {
                                if (position.equals("业务员")) {
                                    signerLabel.setText("业务员");
                                } else if (position.equals("文秘")) {
                                    signerLabel.setText("文秘");
                                } else if (position.equals("呼叫中心文秘")) {
                                    signerLabel.setText("呼叫中心文秘");
                                } else if (position.equals("管家")) {
                                    signerLabel.setText("管家");
                                }
                            }

                            // If a signer name is already filled in, picking a new position
                            // reopens the signer picker so the name can be chosen again.
                            if (nameView.getText().toString().trim().length() > 0) {
                                selectSigner();
                            }
                        }
                    });
        }
        sheet.show();
    }

    private void selectSigner() {
        // onActivityResult checks request code 5 to read the picked staff member.
        startActivityForResult(new Intent(context, SelectPersonActivity.class), 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any returned intent with a "staffInfo" entry in its "bundle"
        // extra is used. An empty nickname or id leaves the previous name or userId, and a cast or
        // other failure shows the toast and keeps both.
        if (requestCode == 5 && data != null) {
            try {
                if (data.getBundleExtra("bundle") != null && data.getBundleExtra("bundle").get("staffInfo") != null) {
                    staff = (Personnel) data.getBundleExtra("bundle").get("staffInfo");
                    if (StringUtil.isNotEmpty(staff.getNickName())) {
                        nameView.setText(staff.getNickName());
                    }
                    if (StringUtil.isNotEmpty(staff.getId())) {
                        userId = staff.getId();
                    }
                }
            } catch (Exception e) {
                showToast("未获取到签约人信息");
            }
        }
    }

    public void fillFromBean(MyPrincipalBean bean) {
        // Each field is copied only when non-empty, so empty bean values leave the current label
        // text, type and userId as they were.
        if (StringUtil.isNotEmpty(bean.getT_fzr_position())) {
            positionView.setText(bean.getT_fzr_position());
        }
        if (StringUtil.isNotEmpty(bean.getT_fzr_name())) {
            nameView.setText(bean.getT_fzr_name());
        }
        if (StringUtil.isNotEmpty(bean.getType())) {
            type = bean.getType();
        }
        if (StringUtil.isNotEmpty(bean.getUserid())) {
            userId = bean.getUserid();
        }
    }


}
