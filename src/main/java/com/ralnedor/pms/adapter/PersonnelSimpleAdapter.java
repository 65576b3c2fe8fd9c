/*
 * Binds a compact person row: name, phone and department, each with a placeholder when empty, plus
 * an icon chosen by gender.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class PersonnelSimpleAdapter extends BaseQuickAdapter<Personnel, BaseViewHolder> {

    public PersonnelSimpleAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Personnel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Personnel item) {
        if (StringUtil.isNotEmpty(item.getNickName())){
            helper.setText(R.id.tv_isa_name,item.getNickName());
        }else {
            helper.setText(R.id.tv_isa_name,"【匿名】");
        }
        if (StringUtil.isNotEmpty(item.getPhone())){
            helper.setText(R.id.tv_isa_phoneNum,item.getPhone());
        }else {
            helper.setText(R.id.tv_isa_phoneNum,"暂未录入");
        }
        // A null department and a department with an empty name both show the same placeholder.
        Department dptm = item.getDptm();
        if( dptm != null){
            if (StringUtil.isNotEmpty(dptm.getName())){
                helper.setText(R.id.tv_isa_department,dptm.getName());
            }else {
                helper.setText(R.id.tv_isa_department,"暂未录入");
            }
        }else {
            helper.setText(R.id.tv_isa_department,"暂未录入");
        }
        // Only gender "0" picks qy_item_nvperson. Any other value, including null, gets
        // qy_item_person, because "0".equals accepts a null argument.
        if ("0".equals(item.getGender())) {
            helper.setImageResource(R.id.iv_isa_pic, R.drawable.qy_item_nvperson);
        }else {
            helper.setImageResource(R.id.iv_isa_pic, R.drawable.qy_item_person);
        }
    }
}
