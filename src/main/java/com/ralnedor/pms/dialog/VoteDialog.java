/*
 * Shows a two-sided voting dialog for a blue (lan) and a red (hong) side, both described by a
 * LeiTiBean, and reports the choice through a DualActionListener. Constructing the object shows
 * the dialog at once. Both name labels are filled according to pkType: "1" means a personal
 * contest, and anything else falls to the department branch. Tapping the blue avatar calls
 * onPrimaryAction and tapping the red one calls onSecondaryAction; each passes the type, a user id
 * or a department id, and the bean id, then dismisses. The close icon dismisses without calling
 * the listener.
 */
package com.ralnedor.pms.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.LeiTiBean;
import com.ralnedor.pms.callback.DualActionListener;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

public class VoteDialog {

    private DualActionListener listener;

    public VoteDialog(LeiTiBean bean, Context context, int primaryAction,
                      DualActionListener listener) {
        // The listener is stored before the dialog is shown because the avatar click handlers read
        // this field later.
        this.listener = listener;
        showVoteDialog(bean, context, primaryAction);
    }

    public void showVoteDialog(final LeiTiBean bean, Context context, int primaryAction) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.AlertDialog);
        builder.setView(R.layout.dialog_vote);
        // builder.show() creates and shows the dialog. The views are looked up only after this
        // call, because an AlertDialog's content views do not exist before it is shown.
        final AlertDialog dialog = builder.show();
        ImageView lanAccount = (CircleImageView) dialog.findViewById(R.id.lan_touxiang);
        ImageView hongAccount = (CircleImageView) dialog.findViewById(R.id.hong_touxiang);
        TextView lanAccountName = (TextView) dialog.findViewById(R.id.xingming_lan);
        TextView hongAccountName = (TextView) dialog.findViewById(R.id.xingming_hong);
        // A non-empty code always takes the place of the name. Without a code, personal contests
        // show the user name and other contests show the department name.
        if ("1".equals(bean.getPkType())) {//个人
            if (StringUtil.isNotEmpty(bean.getBlueCode()))
                lanAccountName.setText(bean.getBlueCode());
            else
                lanAccountName.setText(bean.getBlueUserName());
            if (StringUtil.isNotEmpty(bean.getRedCode()))
                hongAccountName.setText(bean.getRedCode());
            else
                hongAccountName.setText(bean.getRedUserName());
        } else {
            if (StringUtil.isNotEmpty(bean.getBlueCode()))
                lanAccountName.setText(bean.getBlueCode());
            else
                lanAccountName.setText(bean.getBlueDepartmentName());
            if (StringUtil.isNotEmpty(bean.getRedCode()))
                hongAccountName.setText(bean.getRedCode());
            else
                hongAccountName.setText(bean.getRedDepartmentName());
        }
        GlideUtils.setImageView(bean.getBlueImg(),lanAccount);
        GlideUtils.setImageView(bean.getRedImg(),hongAccount);
        // Outside taps do not close the dialog. The avatar handlers and the close icon dismiss it
        // explicitly.
        dialog.setCanceledOnTouchOutside(false);
        lanAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dataId;
                String teamId;
                String pkType;
                // A personal contest sends the user id with an empty team id. Any other pkType
                // sends an empty user id and the department id.
                if ("1".equals(bean.getPkType())) {//个人
                    pkType = bean.getPkType();
                    dataId = bean.getBlueUserId();
                    teamId = "";
                } else {
                    pkType = bean.getPkType();
                    dataId = "";
                    teamId = bean.getBlueDepartmentId();
                }
                // ppId falls back to the empty string when StringUtil reports the bean id as
                // empty.
                String ppId = "";
                if (StringUtil.isNotEmpty(bean.getId()))
                    ppId = bean.getId();
                listener.onPrimaryAction(pkType, dataId, teamId, ppId);
                dialog.dismiss();
            }
        });
        // Works the same way as the blue handler but uses the red ids and reports through
        // onSecondaryAction.
        hongAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dataId;
                String teamId;
                String pkType;
                if ("1".equals(bean.getPkType())) {//个人
                    pkType = bean.getPkType();
                    dataId = bean.getRedUserId();
                    teamId = "";
                } else {
                    pkType = bean.getPkType();
                    dataId = "";
                    teamId = bean.getRedDepartmentId();
                }
                String ppId = "";
                if (StringUtil.isNotEmpty(bean.getId()))
                    ppId = bean.getId();
                listener.onSecondaryAction(pkType, dataId, teamId, ppId);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.iv_dtp_guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
