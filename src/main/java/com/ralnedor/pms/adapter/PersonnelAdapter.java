/*
 * Binds a person to a row showing nickname, phone, department and avatar, and puts fixed
 * placeholder text in place of each missing field. The avatar is loaded through GlideUtils only
 * when the picture path is non-empty and passes an "http" check. Otherwise a built-in male or
 * female picture is chosen from the gender field.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

import java.util.List;

/**
 * 人员列表item界面
 */

public class PersonnelAdapter extends BaseQuickAdapter<Personnel, BaseViewHolder> {

    /**
     * @param context
     * @param layoutResId 布局
     * @param data        数据源
     */
    public PersonnelAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Personnel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Personnel item) {
        if (StringUtil.isNotEmpty(item.getNickName())) {
            helper.setText(R.id.tv_ica_name, item.getNickName());
        } else {
            helper.setText(R.id.tv_ica_name, "【匿名】");
        }
        if (StringUtil.isNotEmpty(item.getPhone())) {
            helper.setText(R.id.tv_ica_phone, item.getPhone());
        } else {
            helper.setText(R.id.tv_ica_phone, "暂未录入");
        }
        Department department = item.getDptm();
        // The department object itself may be null, so both the object and its name are checked
        // before use, and either gap shows the "not yet entered" placeholder.
        if (department != null && StringUtil.isNotEmpty(department.getName())) {
            helper.setText(R.id.tv_ica_department, department.getName());
        } else {
            helper.setText(R.id.tv_ica_department, "暂未录入");
        }
        //显示头像
        String path = item.getPic();
        // StringUtil.indexOf serves here as a yes/no test for "http" in the path, and a path that
        // fails it gets a built-in picture instead of a network load.
        if (StringUtil.isNotEmpty(path) && StringUtil.indexOf(path, "http")) {
            ImageView iv = helper.getView(R.id.iv_ica_pic);
            GlideUtils.setImageView(path, iv);
        } else {
            // Only gender "1" gets the male picture; any other value, including empty or null,
            // gets the female one.
            if ("1".equals(item.getGender())) {//1 男
                helper.setImageResource(R.id.iv_ica_pic, R.drawable.pic_man);//头像.
            } else {
                helper.setImageResource(R.id.iv_ica_pic, R.drawable.qy_item_nvperson);//头像.
            }
        }
    }
}
