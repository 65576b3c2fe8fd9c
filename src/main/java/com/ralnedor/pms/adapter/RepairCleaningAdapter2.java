/*
 * Shows repair and cleaning orders as list rows and opens a details screen when a row's action
 * button is tapped. convert fills the row from a RepairCleaningList and, as its last step, stores
 * that item as a tag on the action button. The click listener, attached once per holder in
 * initHolder, reads the tag back, checks a permission chosen by the item's status, and starts
 * RepairCleaningDetailsActivity with the item in the extras. convert must therefore run before any
 * click, since the listener has no other way to reach the item.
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
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.RepairCleaningList;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.RepairCleaningDetailsActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class RepairCleaningAdapter2 extends AbstractBindAdapter<RepairCleaningList, BaseViewHolder> {
    /**
     * Context kept from the constructor; only the click listener uses it, to build and start the
     * details intent.
     */
    private Context context;

    public RepairCleaningAdapter2(Context context, @LayoutRes int layoutResId, @Nullable List<RepairCleaningList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
        // The listener is set once per holder rather than on each bind; the item it acts on comes
        // from the tag convert writes, so a recycled holder always acts on its current item.
        holder.getView(R.id.tv_irc_pdorgp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // The status picks the permission key: "1" pending (dispatch), "2" dispatching
                // (reassign), "3" awaiting acceptance (accept), "5" completed (evaluate). A
                // missing permission shows a toast and returns before any intent is built. "4"
                // (cancelled), any other value or an empty status skip the check and open the
                // details without the isBjWxBj extra.
                RepairCleaningList repairCleaningList = (RepairCleaningList) view.getTag(R.id.list_data_item);
                // 判断权限
                if (StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                    switch (repairCleaningList.getStatus()) {
                        case "1":
//                            待处理
                            if (!PermissionManager.instance().judgeHasPermission("fq_zh_bj_pd")) {
                                ToastUtil.showToast(R.string.no_permission);
                                return;
                            } else {
//                                派单
                                bundle.putString("isBjWxBj", "2");
                            }
                            break;
                        case "2":
//                            派单中
                            if (!PermissionManager.instance().judgeHasPermission("fq_zh_bj_gp")) {
                                ToastUtil.showToast(R.string.no_permission);
                                return;
                            } else {
//                                改派
                                bundle.putString("isBjWxBj", "2");
                            }
                            break;
                        case "3":
//                            待验收
                            if (!PermissionManager.instance().judgeHasPermission("fq_zh_bj_ys")) {
                                ToastUtil.showToast(R.string.no_permission);
                                return;
                            } else {
//                                验收
                                bundle.putString("isBjWxBj", "2");
                            }
                            break;
                        case "4":
//                            已取消
                            break;
                        case "5":
//                            已完成
                            if (!PermissionManager.instance().judgeHasPermission("fq_zh_bj_pj")) {
                                ToastUtil.showToast(R.string.no_permission);
                                return;
                            } else {
//                                评价
                                bundle.putString("isBjWxBj", "2");
                            }
                            break;
                    }
                }
                // The item is passed as a Parcelable on every path that reaches here, whatever the
                // status branch did.
                bundle.putParcelable("repairCleaningList", repairCleaningList);
                intent.putExtras(bundle);
                intent.setClass(context, RepairCleaningDetailsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the stored context is not
                // an Activity; EXCLUDE_FROM_RECENTS keeps the started task out of the recent-apps
                // list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, RepairCleaningList repairCleaningList) {
        // Each text field below writes a placeholder on its empty branch, because a recycled
        // holder would otherwise keep the previous item's text.
        if (repairCleaningList != null) {
//            生活报事的头像，判断需要
            holder.setVisible(R.id.tv_irc_pdorgp, true);
            // Every row gets the same broom head icon, and the action button is made visible first
            // because the cancelled and completed states hide it.
            holder.setImageResource(R.id.iv_irc_head, R.drawable.little_broom);
            if (StringUtil.isNotEmpty(repairCleaningList.getCustomer())) {
                // A missing customer name or phone number shows the 暂无 placeholder instead of a
                // blank.
                holder.setText(R.id.tv_irc_name, repairCleaningList.getCustomer());
            } else {
                holder.setText(R.id.tv_irc_name, "暂无");
            }
            if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls())) {
                holder.setText(R.id.tv_irc_phone, repairCleaningList.getCustomerCalls());
            } else {
                holder.setText(R.id.tv_irc_phone, "暂无");
            }
            // "0" hides the assigned-steward marker and "1" shows it; any other non-empty value
            // leaves the marker as the recycled row last had it, while an empty value hides it.
            if (StringUtil.isNotEmpty(repairCleaningList.getAssignStewardBs())) {
                if ("0".equals(repairCleaningList.getAssignStewardBs())) {
                    holder.setVisible(R.id.iv_irc_zp_status, false);
                } else if ("1".equals(repairCleaningList.getAssignStewardBs())) {
                    holder.setVisible(R.id.iv_irc_zp_status, true);
                }
            } else {
                holder.setVisible(R.id.iv_irc_zp_status, false);
            }

//            紧急程度先隐藏
            holder.setVisible(R.id.tv_irc_urgency, false);
            // An empty service description is replaced by a fixed message so the feedback line is
            // never blank.
            if (StringUtil.isNotEmpty(repairCleaningList.getRepairServiceContent())) {
                holder.setText(R.id.tv_irc_fankui, repairCleaningList.getRepairServiceContent());
            } else {
                holder.setText(R.id.tv_irc_fankui, "没有任何描述哦!");
            }
            // The left padding of 15 is in pixels, since View.setPadding takes pixel values.
            holder.getView(R.id.tv_irc_fankui).setPadding(15, 0, 0, 0);

            if (StringUtil.isNotEmpty(repairCleaningList.getExpectCompletionTime())) {
                holder.setText(R.id.tv_irc_yytime, DateUtils.getString(repairCleaningList.getExpectCompletionTime(), DateFormats.YYYY_MM_DD_HH_MM_SS));
            } else {
                holder.setText(R.id.tv_irc_yytime, "暂无");
            }
            // This block sets the time text that stays on screen: with a clean time slot the date
            // is formatted with YYYY_MM_DD_DH and the slot is appended after a space, without one
            // the full date-time format is used, and with no expected time the placeholder is
            // shown.
            if (StringUtil.isNotEmpty(repairCleaningList.getExpectCompletionTime())) {
                if (TextUtils.isEmpty(repairCleaningList.getCleanTimeSlot())) {//可能有空的时候
                    holder.setText(R.id.tv_irc_yytime, DateUtils.getString(repairCleaningList.getExpectCompletionTime(), DateFormats.YYYY_MM_DD_HH_MM_SS));
                } else {
                    holder.setText(R.id.tv_irc_yytime, DateUtils.getString(repairCleaningList.getExpectCompletionTime(), DateFormats.YYYY_MM_DD_DH) + " " + repairCleaningList.getCleanTimeSlot());
                }
            } else {
                holder.setText(R.id.tv_irc_yytime, "暂无");

            }

            // The address joins whichever house parts are present, adding unit suffixes to
            // building and entrance; for example area "A", building "3", entrance "2", room number
            // "101" and room name "B" give "A3栋2单元101-B". A null house shows the placeholder.
            HouseBean houseBean = repairCleaningList.getHouse();
            if (houseBean != null) {
                StringBuilder sb = Utils.getThreadSafeStringBuilder();
                if (StringUtil.isNotEmpty(houseBean.getQuyuCName())) {
                    sb.append(houseBean.getQuyuCName());
                }
                if (StringUtil.isNotEmpty(houseBean.getLouNo())) {
                    sb.append(houseBean.getLouNo()).append("栋");
                }
                if (StringUtil.isNotEmpty(houseBean.getMen())) {
                    sb.append(houseBean.getMen()).append("单元");
                }
                if (StringUtil.isNotEmpty(houseBean.getFangNo())) {
                    sb.append(houseBean.getFangNo());
                }
                if (StringUtil.isNotEmpty(houseBean.getFangjianName())) {
                    sb.append("-").append(houseBean.getFangjianName());
                }
                holder.setText(R.id.tv_irc_address, sb.toString());
            } else {
                holder.setText(R.id.tv_irc_address, "暂无");
            }

//            判断退单
            if (StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                // The return marker is shown only for status "1" with a non-empty cancelNum other
                // than "0"; every other status hides it.
                if ("1".equals(repairCleaningList.getStatus())) {
//                    待处理的状态
                    if (StringUtil.isNotEmpty(repairCleaningList.getCancelNum()) && !"0".equals(repairCleaningList.getCancelNum())) {
//                        cancelNum不为0，就为退单
                        holder.setVisible(R.id.tv_irc_tuidan, true);
                    } else
//                    不为退单
                        holder.setVisible(R.id.tv_irc_tuidan, false);
                } else
//                不为退单
                    holder.setVisible(R.id.tv_irc_tuidan, false);
                // Each listed status sets the label text, the label background and the rating
                // bar's visibility; a non-empty status outside "1" to "5" sets none of these, so
                // the row keeps whatever its recycled holder last showed.
                switch (repairCleaningList.getStatus()) {
                    case "1":
//                        待处理
                        holder.setText(R.id.tv_irc_logo, "待处理");
                        holder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_blue);
                        // The action button text per status is dispatch for "1", reassign for "2"
                        // and accept for "3", matching the permission the click listener checks
                        // for the same status.
                        holder.setText(R.id.tv_irc_pdorgp, "派单");
                        holder.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    case "2":
//                        派单中
                        holder.setText(R.id.tv_irc_logo, "派单中");
                        holder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_orange2);
                        holder.setText(R.id.tv_irc_pdorgp, "改派");
                        holder.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    case "3":
//                        待验收
                        holder.setText(R.id.tv_irc_logo, "待验收");
                        holder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_red2);
                        holder.setText(R.id.tv_irc_pdorgp, "验收");
                        // A grade of "1" to "5" shows the rating bar with that many stars; any
                        // other non-empty grade hides it. Without a grade, every branch below
                        // hides the bar whether or not the customer matches the current user.
                        if (StringUtil.isNotEmpty(repairCleaningList.getGrade())) {
                            switch (repairCleaningList.getGrade()) {
                                case "1":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(1f);
                                    break;
                                case "2":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(2f);
                                    break;
                                case "3":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(3f);
                                    break;
                                case "4":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(4f);
                                    break;
                                case "5":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(5f);
                                    break;
                                default:
                                    holder.setVisible(R.id.rb_trc_pfxx, false);
                            }
                        } else {
                            // The current user is looked up only when the item has no grade; a
                            // graded item never consults it.
                            User user = BaseApplication.getCurrentUser();
                            if (repairCleaningList != null && user != null) {//如果为空就要进行判断电话
                                if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls()) && StringUtil.isNotEmpty(repairCleaningList.getCustomer()) && StringUtil.isNotEmpty(user.getPhone()) && StringUtil.isNotEmpty(user.getNickName())) {
                                    if (repairCleaningList.getCustomerCalls().equals(user.getPhone()) && repairCleaningList.getCustomer().equals(user.getNickName())) {
                                        holder.setVisible(R.id.rb_trc_pfxx, false);
                                    } else {
                                        holder.setVisible(R.id.rb_trc_pfxx, false);
                                    }
                                } else {
                                    holder.setVisible(R.id.rb_trc_pfxx, false);
                                }
                            } else {
                                holder.setVisible(R.id.rb_trc_pfxx, false);
                            }
                        }
                        break;
                    case "4":
//                        已取消
                        holder.setText(R.id.tv_irc_logo, "已取消");
                        // A cancelled order hides both the rating bar and the action button, so
                        // the row offers no action.
                        holder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_gray2);
                        holder.setVisible(R.id.rb_trc_pfxx, false);
                        holder.setVisible(R.id.tv_irc_pdorgp, false);
                        break;
                    case "5":
//                        已完成
                        holder.setText(R.id.tv_irc_logo, "已验收");
                        holder.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_green3);
                        holder.setVisible(R.id.rb_trc_pfxx, false);
                        //已完成可能有评价或者需要评价
                        holder.setVisible(R.id.tv_irc_pdorgp, false);
                        // Same grade mapping as the awaiting-acceptance state: "1" to "5" become 1
                        // to 5 stars, anything else hides the bar.
                        if (StringUtil.isNotEmpty(repairCleaningList.getGrade())) {
                            switch (repairCleaningList.getGrade()) {
                                case "1":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(1f);
                                    break;
                                case "2":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(2f);
                                    break;
                                case "3":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(3f);
                                    break;
                                case "4":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(4f);
                                    break;
                                case "5":
                                    holder.setVisible(R.id.rb_trc_pfxx, true);
                                    ((RatingBar) holder.getView(R.id.rb_trc_pfxx)).setStar(5f);
                                    break;
                                default:
                                    holder.setVisible(R.id.rb_trc_pfxx, false);
                            }
                        } else {
                            User user = BaseApplication.getCurrentUser();
                            if (repairCleaningList != null && user != null) {//如果为空就要进行判断电话
                                // All four strings must be non-empty before they are compared, so
                                // an item or user lacking a phone or name never gets the evaluate
                                // button.
                                if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls()) && StringUtil.isNotEmpty(repairCleaningList.getCustomer()) && StringUtil.isNotEmpty(user.getPhone()) && StringUtil.isNotEmpty(user.getNickName())) {
                                    if (repairCleaningList.getCustomerCalls().equals(user.getPhone()) && repairCleaningList.getCustomer().equals(user.getNickName())) {
                                        holder.setVisible(R.id.rb_trc_pfxx, false);
                                        holder.setVisible(R.id.tv_irc_pdorgp, true);
                                        holder.setText(R.id.tv_irc_pdorgp, "评价");
                                    } else {
                                        holder.setVisible(R.id.rb_trc_pfxx, false);
                                        holder.setVisible(R.id.tv_irc_pdorgp, false);
                                    }
                                } else {
                                    holder.setVisible(R.id.rb_trc_pfxx, false);
                                    holder.setVisible(R.id.tv_irc_pdorgp, false);
                                }
                            } else {
                                holder.setVisible(R.id.rb_trc_pfxx, false);
                                holder.setVisible(R.id.tv_irc_pdorgp, false);
                            }
                        }
                        break;
                }
            }
        }
        PhotoHorizontalScrollView photoHorizontalScrollView = (PhotoHorizontalScrollView) holder.getView(R.id.dhs_irc_poto);
        // The photo strip is read-only here: adding is switched off, and existing photos are
        // cleared before the item's list is added so a recycled row does not show the previous
        // item's pictures. A null or empty list hides the strip.
        photoHorizontalScrollView.setIsCanAdd(false);
        if (repairCleaningList.getApplyPicList() != null && repairCleaningList.getApplyPicList().size() > 0) {
            photoHorizontalScrollView.setVisibility(View.VISIBLE);
            photoHorizontalScrollView.clearAll();
            photoHorizontalScrollView.addDeletablePhotos(repairCleaningList.getApplyPicList(), false);
        } else {
            photoHorizontalScrollView.setVisibility(View.GONE);
        }
        // Stores the bound item on the action button under list_data_item; the click listener from
        // initHolder reads it back from this same view and key.
        holder.setTag(R.id.tv_irc_pdorgp, R.id.list_data_item, repairCleaningList);
    }
}
