/*
 * Turns RepairCleaningList complaint records into list rows and opens ComplaintDetailsActivity
 * when a row is tapped. convert fills customer, phone, urgency, feedback and assignment notes,
 * complaint type, an address built from house parts, a status badge with an optional star rating
 * and a read-only photo strip, and then tags the row root with the item. The listener set in
 * initHolder reads that tag at click time. It checks a status-dependent permission and starts the
 * details screen with the item as a Parcelable extra. The Context from the constructor launches
 * that screen.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.RepairCleaningList;
import com.ralnedor.pms.bean.TypeBean;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.ComplaintDetailsActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

/**
 * Binds complaint items to list rows. convert stores each row's item as a tag on the root layout,
 * and the click listener set in initHolder reads it back under the same key.
 */
public class RepairCleaningAdapter3 extends AbstractBindAdapter<RepairCleaningList, BaseViewHolder> {

    /**
     * Used only to build and start the details intent. FLAG_ACTIVITY_NEW_TASK lets this be a
     * non-Activity context.
     */
    private Context context;

    /**
     * The layout id goes to the base adapter, and data may be null.
     */
    public RepairCleaningAdapter3(Context context, @LayoutRes int layoutResId, @Nullable List<RepairCleaningList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * The listener holds no item of its own and looks it up through the tag at click time, so a
     * holder reused for another item opens whichever item convert bound last.
     */
    @Override
    public void initHolder(@NonNull final BaseViewHolder holder, int viewType) {
        holder.getView(R.id.layout_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // convert must have set this tag before a click; a null tag would make getStatus
                // throw NullPointerException.
                RepairCleaningList repairClean = (RepairCleaningList) v.getTag(R.id.list_data_item);
                // Pending ("1") needs "fq_zh_ts_zp", and cancelled ("3") or accepted ("5") need
                // "fq_zh_ts_wc". Without the permission a toast is shown and nothing opens.
                // Assigned ("2") and any other status, including "4", open with no check.
                if(StringUtil.isNotEmpty(repairClean.getStatus())){
                    switch (repairClean.getStatus()){
                        case "1"://"待处理";
                            if(PermissionManager.instance().judgeHasPermission("fq_zh_ts_zp")){
                                bundle.putString("isBjWxBj","3");
                                bundle.putString("isBjWxBj","3");
                            }else{
                                ToastUtil.showToast(R.string.no_permission);
                                return;
                            }
                            break;
                        case "2"://"已指派";
                            bundle.putString("isBjWxBj","3");
                            break;
                        case "3"://"已取消";
                        case "5"://"已验收";
                            if(PermissionManager.instance().judgeHasPermission("fq_zh_ts_wc")){
                                bundle.putString("isBjWxBj","3");
                            }else{
                                ToastUtil.showToast(R.string.no_permission);
                                return;
                            }
                            break;
                    }
                }
                // Set to "3" on every path that reaches the launch.
                bundle.putString("isBjWxBj","3");
                // putParcelable needs RepairCleaningList to implement Parcelable, and the whole
                // item travels to the details screen under this key.
                bundle.putParcelable("repairCleaningList",repairClean);
                intent.putExtras(bundle);
                intent.setClass(context, ComplaintDetailsActivity.class);
                // NEW_TASK is needed to start an activity from a non-Activity context, and
                // EXCLUDE_FROM_RECENTS keeps the details screen out of the recent-tasks list.
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairCleaningList item) {
        if(item != null){
            // Customer name and phone fall back to 暂无 (none) when empty, so a reused row never
            // shows the previous item's values.
            if(StringUtil.isNotEmpty(item.getCustomer())){
                helper.setText(R.id.tv_iwt_name,item.getCustomer());
            }else{
                helper.setText(R.id.tv_iwt_name, "暂无");
            }
            if(StringUtil.isNotEmpty(item.getCustomerCalls())){
                helper.setText(R.id.tv_iwt_phone,item.getCustomerCalls());
            }else{
                helper.setText(R.id.tv_iwt_phone, "暂无");
            }
            // Degree "1" shows 紧急 (urgent) on a red background. "2", null or any other value shows
            // 一般 (normal) on the standard background. Calling equals on the literal keeps a null
            // degree from throwing.
            String degree = item.getDegree();
            if("1".equals(degree)){
                helper.setText(R.id.tv_iwt_urgency,"紧急");
                helper.setBackgroundRes(R.id.tv_iwt_urgency, R.drawable.background_round_red1);
            } else if("2".equals(degree)){
                helper.setText(R.id.tv_iwt_urgency,"一般");
                helper.setBackgroundRes(R.id.tv_iwt_urgency, R.drawable.background_round_button_submitup);
            }else{
                helper.setText(R.id.tv_iwt_urgency,"一般");//为了不对应的显示效果
                helper.setBackgroundRes(R.id.tv_iwt_urgency, R.drawable.background_round_button_submitup);
            }
            if(StringUtil.isNotEmpty(item.getRepairServiceContent())){
                helper.setText(R.id.tv_iwt_fankui,"租户反馈:" + item.getRepairServiceContent());
            }else{
                helper.setText(R.id.tv_iwt_fankui, "租户反馈:没有任何描述哦!");
            }
            if(StringUtil.isNotEmpty(item.getRepairContentJjr())){
                helper.setText(R.id.tv_iwt_zhipaibz, "指派备注:"+item.getRepairContentJjr());
            }else{
                helper.setText(R.id.tv_iwt_zhipaibz, "指派备注: 没有任何描述哦!");
            }
            //投诉类型
            TypeBean complaintType = item.getComplaintType();
            // The type row is hidden when the type or its key is missing, and shown again when
            // present, since reused rows keep their last visibility.
            if (complaintType != null && !TextUtils.isEmpty(complaintType.getKey())) {
                helper.setVisible(R.id.tv_complaint_type, true);
                helper.setText(R.id.tv_complaint_type, "投诉类型: " + complaintType.getKey());
            } else {
                helper.setVisible(R.id.tv_complaint_type, false);
            }
            // Building 3, unit 2 and room 101 in area A give "A3栋2单元101", with "-" and the room
            // name appended when present. A house whose parts are all empty shows an empty string,
            // not 暂无.
            HouseBean house = item.getHouse();
            if(house != null){
                StringBuilder builder = Utils.getThreadSafeStringBuilder();
                if(StringUtil.isNotEmpty(house.getQuyuCName())){
                    builder.append(house.getQuyuCName());
                }
                if(StringUtil.isNotEmpty(house.getLouNo())){
                    builder.append(house.getLouNo()).append("栋");
                }
                if(StringUtil.isNotEmpty(house.getMen())){
                    builder.append(house.getMen()).append("单元");
                }
                if(StringUtil.isNotEmpty(house.getFangNo())){
                    builder.append(house.getFangNo());
                }
                if(StringUtil.isNotEmpty(house.getFangjianName())){
                    builder.append("-").append(house.getFangjianName());
                }
                helper.setText(R.id.tv_iwt_address, builder.toString());
            }else{
                helper.setText(R.id.tv_iwt_address, "暂无");
            }
            // Status 1 to 5 sets the label, badge background, action button and rating bar: 1
            // pending with button 指派 (assign), 2 assigned with 改派 (reassign), 3 cancelled with no
            // button, 4 awaiting acceptance with 验收 (accept), 5 accepted with no button. An empty
            // status or any other value leaves these views as a reused row had them.
            if(StringUtil.isNotEmpty(item.getStatus())){
                String status = item.getStatus();
                switch (status){
                    case "1":
                        helper.setText(R.id.tv_iwt_logo, "待处理");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_blue);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_iwt_pdorgp, "指派");
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    case "2":
                        helper.setText(R.id.tv_iwt_logo, "已指派");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_orange2);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_iwt_pdorgp, "改派");
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    case "3":
                        helper.setText(R.id.tv_iwt_logo, "已取消");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_gray2);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.GONE);
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    case "4":
                        helper.setText(R.id.tv_iwt_logo, "待验收");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_red2);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_iwt_pdorgp, "验收");
                        // Grade "1" to "5" shows the rating bar with that many stars; any other
                        // non-empty grade hides it.
                        if(StringUtil.isNotEmpty(item.getGrade())){
                            switch (item.getGrade()){
                                case "1":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(1);
                                    break;
                                case "2":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(2);
                                    break;
                                case "3":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(3);
                                    break;
                                case "4":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(4);
                                    break;
                                case "5":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(5);
                                    break;
                                default:
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        }else{
                            // With no grade, every branch below hides the rating bar, so an
                            // ungraded item never shows stars, whatever the current user's phone
                            // and nickname are.
                            User user = BaseApplication.getCurrentUser();
                            if(item == null || user == null){
                                helper.setVisible(R.id.rb_trc_pfxx, false);
                            }else {
                                if(StringUtil.isNotEmpty(item.getCustomerCalls())
                                        && StringUtil.isNotEmpty(item.getCustomer())
                                        && StringUtil.isNotEmpty(user.getPhone())
                                        && StringUtil.isNotEmpty(user.getNickName())){
                                    if (item.getCustomerCalls().equals(user.getPhone())
                                            && item.getCustomer().equals(user.getNickName()))
                                    {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                    } else {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                    }
                                }else{
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                }
                            }
                        }
                        break;
                    case "5":
                        helper.setText(R.id.tv_iwt_logo, "已验收");
                        helper.setBackgroundRes(R.id.ll_iwt_state, R.drawable.background_round_leftcorners_green3);
                        helper.getView(R.id.tv_iwt_pdorgp).setVisibility(View.GONE);
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        // Grade handling matches status "4". The bar, hidden just above, reappears
                        // only for grade "1" to "5".
                        if(StringUtil.isNotEmpty(item.getGrade())){
                            switch (item.getGrade()){
                                case "1":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(1);
                                    break;
                                case "2":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(2);
                                    break;
                                case "3":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(3);
                                    break;
                                case "4":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(4);
                                    break;
                                case "5":
                                    helper.setVisible(R.id.rb_trc_pfxx,true);
                                    ((RatingBar)helper.getView(R.id.rb_trc_pfxx)).setStar(5);
                                    break;
                                default:
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        }else{
                            User user = BaseApplication.getCurrentUser();
                            if(item == null || user == null){
                                helper.setVisible(R.id.rb_trc_pfxx, false);
                            }else {
                                if(StringUtil.isNotEmpty(item.getCustomerCalls())
                                        && StringUtil.isNotEmpty(item.getCustomer())
                                        && StringUtil.isNotEmpty(user.getPhone())
                                        && StringUtil.isNotEmpty(user.getNickName())
                                        ){
                                    if (item.getCustomerCalls().equals(user.getPhone())
                                            && item.getCustomer().equals(user.getNickName()))
                                    {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                    } else {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                    }
                                }else{
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                }
                            }
                        }
                        break;
                }
            }
        }

        //显示图片
        PhotoHorizontalScrollView photoScrollView = (PhotoHorizontalScrollView) helper.getView(R.id.dhs_iwt_poto);
        // The item must be non-null here, since the photo strip and tag below run outside the
        // earlier null check. The strip is read-only and is shown only when the item has at least
        // one picture, after clearAll runs and before the item's photos are added.
        photoScrollView.setIsCanAdd(false);
        if (item.getApplyPicList() != null && item.getApplyPicList().size() > 0){
            photoScrollView.setVisibility(View.VISIBLE);
            photoScrollView.clearAll();
            photoScrollView.addDeletablePhotos(item.getApplyPicList(), false);
        }else{
            photoScrollView.setVisibility(View.GONE);
        }
        //绑定数据到根布局，点击事件统一处理
        helper.setTag(R.id.layout_item_root, R.id.list_data_item, item);
    }
}
