/*
 * Binds one contact card per Personnel: avatar, name, phone, department and role. An avatar given
 * as a URL loads through GlideUtils; otherwise one of three built-in images is picked by row
 * position. The phone is either masked or shown with a call button, depending on its length and
 * phoneType. Empty text fields fall back to placeholders.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.Role;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

import java.util.List;

public class PersonnelMsgBookAdapter extends BaseQuickAdapter<Personnel, BaseViewHolder> {

    public PersonnelMsgBookAdapter(@LayoutRes int layoutResId, @Nullable List<Personnel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Personnel item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_item_msgBook_pic);
        if (StringUtil.isUrl(item.getPic())) {
            GlideUtils.setImageView(item.getPic(), imageView);
        } else {
            // Position modulo 3 cycles through the built-in images. Positions 0, 3 and 6 get
            // big_head_one, and position 4 gets big_head_two.
            int avatarIndex = helper.getAdapterPosition() % 3;
            if (avatarIndex == 0) {
                imageView.setImageResource(R.drawable.big_head_one);
            } else if (avatarIndex == 1) {
                imageView.setImageResource(R.drawable.big_head_two);
            } else if (avatarIndex == 2) {
                imageView.setImageResource(R.drawable.big_head_three);
            }
        }
        if (StringUtil.isNotEmpty(item.getNickName())) {
            helper.setText(R.id.tv_item_msgBook_name, item.getNickName());
        } else {
            helper.setText(R.id.tv_item_msgBook_name, "【匿名】");
        }
        // The call button is hidden first, so a recycled row shows it only when a branch below
        // turns it on.
        helper.setVisible(R.id.iv_item_msgBook_callPhone, false);
        String phone = item.getPhone();
        if (StringUtil.isNotEmpty(phone)) {
            // Masking applies only to 11-character numbers whose phoneType is "0". The first three
            // and last four characters stay, so "abcdefghijk" becomes "abc****hijk". Any other
            // length, an empty phoneType or another phoneType shows the full number, with a call
            // button wired through Utils.callPhone.
            if (11 == phone.length()) {
                if (StringUtil.isNotEmpty(item.getPhoneType())) {
                    if ("0".equals(item.getPhoneType())) {
                        helper.setText(R.id.tv_item_msgBook_phoneNum, phone.substring(0, 3) + "****" + phone.substring(7));
                    } else {
                        helper.setText(R.id.tv_item_msgBook_phoneNum, phone);
                        helper.setVisible(R.id.iv_item_msgBook_callPhone, true);
                        Utils.callPhone(helper.getView(R.id.iv_item_msgBook_callPhone), phone);
                    }
                } else {
                    helper.setText(R.id.tv_item_msgBook_phoneNum, phone);
                    helper.setVisible(R.id.iv_item_msgBook_callPhone, true);
                    Utils.callPhone(helper.getView(R.id.iv_item_msgBook_callPhone), phone);
                }
            } else {
                helper.setText(R.id.tv_item_msgBook_phoneNum, phone);
                helper.setVisible(R.id.iv_item_msgBook_callPhone, true);
                Utils.callPhone(helper.getView(R.id.iv_item_msgBook_callPhone), phone);
            }
        } else {
            helper.setText(R.id.tv_item_msgBook_phoneNum, "暂未录入");
        }

        // Department and role each fall back to the placeholder when the object is null or its
        // name is empty.
        Department dptm = item.getDptm();
        if (dptm != null && StringUtil.isNotEmpty(dptm.getName())) {
            helper.setText(R.id.tv_item_msgBook_department, dptm.getName());
        } else {
            helper.setText(R.id.tv_item_msgBook_department, "暂未录入");
        }
        Role role = item.getRole();
        if (role != null && StringUtil.isNotEmpty(role.getName())) {
            helper.setText(R.id.tv_item_msgBook_role, role.getName());
        } else {
            helper.setText(R.id.tv_item_msgBook_role, "暂未录入");
        }
    }
}
