/*
 * Binds RepairCleaningList items to repair-order rows and opens the detail screen when a row's
 * action button is tapped. initHolder attaches a click listener to that button. convert fills the
 * row from the item and, as its last step, stores the item as a tag on the same button; the
 * listener reads that tag, so it acts on whichever item convert bound last. The order status
 * drives both sides: convert picks the state label, button text and rating display from it, and
 * the listener checks a permission for it before launching RepairCleaningDetailsActivity. One
 * StringBuilder is reused inside convert, first for the space-and-goods line and then for the
 * address.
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
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.RepairCleaningDetailsActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class RepairCleaningAdapter extends AbstractBindAdapter<RepairCleaningList, BaseViewHolder> {

    /**
     * Used both to build the detail Intent and to start the activity.
     */
    private Context mContext;

    public RepairCleaningAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<RepairCleaningList> data) {
        super(layoutResId, data);
        this.mContext = context;
    }


    /**
     * The item is not captured here. It is read from the button's tag at click time, so a recycled
     * holder opens the item it currently shows.
     */
    @Override
    public void initHolder(@NonNull BaseViewHolder helper, int viewType) {
        // 跳转到维修详情页
        helper.getView(R.id.tv_irc_pdorgp).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // This is the tag that convert sets at its end, with the same view and key. The cast
            // relies on that tag having been written.
            RepairCleaningList repairCleaningList = (RepairCleaningList) v.getTag(R.id.list_data_item);

            // Statuses 1, 2, 3 and 5 each need their own permission code. Lacking it shows a toast
            // and returns before any navigation, and having it sets isBjWxBj to "1". Status 4, any
            // other value and an empty status skip both the check and the flag, and still open the
            // details.
            if (StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                switch (repairCleaningList.getStatus()) {
                    //待处理
                    case "1":
                        if (!PermissionManager.instance().judgeHasPermission("fq_zh_wx_pd")) {
                            ToastUtil.showToast(R.string.no_permission);
                            return;
                        }
                        bundle.putString("isBjWxBj", "1");
                        break;
                    //派单中
                    case "2":
                        if (!PermissionManager.instance().judgeHasPermission("fq_zh_wx_gp")) {
                            ToastUtil.showToast(R.string.no_permission);
                            return;
                        }
                        bundle.putString("isBjWxBj", "1");
                        break;
                    //待验收
                    case "3":
                        if (!PermissionManager.instance().judgeHasPermission("fq_zh_wx_ys")) {
                            ToastUtil.showToast(R.string.no_permission);
                            return;
                        }
                        bundle.putString("isBjWxBj", "1");
                        break;
                    //已验收
                    case "5":
                        if (!PermissionManager.instance().judgeHasPermission("fq_zh_wx_pj")) {
                            ToastUtil.showToast(R.string.no_permission);
                            return;
                        }
                        bundle.putString("isBjWxBj", "1");
                        break;
                }
            }


            // The whole item is passed to the detail screen as a Parcelable under the key
            // repairCleaningList.
            bundle.putParcelable("repairCleaningList", repairCleaningList);
            intent.putExtras(bundle);
            intent.setClass(mContext, RepairCleaningDetailsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
            // EXCLUDE_FROM_RECENTS keeps the launched task out of the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairCleaningList item) {
        if (item != null) {
           // Made visible on every bind because statuses 4 and 5 hide it later. Without this
           // reset, a recycled row from a cancelled order would keep the button hidden for a
           // pending one.
           helper.setVisible(R.id.tv_irc_pdorgp, true);

            // Every row uses the same wrench icon, whatever its status.
            helper.setImageResource(R.id.iv_irc_head, R.drawable.little_wrench);
            //租客姓名和电话

            if (StringUtil.isNotEmpty(item.getCustomer())) {
                // A null or empty name falls back to 暂无, and the phone below works the same way.
                helper.setText(R.id.tv_irc_name, item.getCustomer());
            } else {
                helper.setText(R.id.tv_irc_name, "暂无");
            }
            if (StringUtil.isNotEmpty(item.getCustomerCalls())) {
                helper.setText(R.id.tv_irc_phone, item.getCustomerCalls());
            } else {
                helper.setText(R.id.tv_irc_phone, "暂无");
            }

            // Only the value "1" shows the assigned badge. "0", any other value and an empty field
            // all hide it, which also resets a recycled row.
            if (StringUtil.isNotEmpty(item.getAssignStewardBs())) {
                //assignStewardBs 是否已指派 0 未指派  1 已指派
                if ("0".equals(item.getAssignStewardBs())) {
                    helper.setVisible(R.id.iv_irc_zp_status, false);
                } else if ("1".equals(item.getAssignStewardBs())) {
                    helper.setVisible(R.id.iv_irc_zp_status, true);
                } else {
                    helper.setVisible(R.id.iv_irc_zp_status, false);
                }
            } else {
                helper.setVisible(R.id.iv_irc_zp_status, false);
            }

            // Only degree "1" is marked urgent, as 紧急 on a red background. "2", any other value
            // and an empty degree all show 一般 with the same normal background.
            if (StringUtil.isNotEmpty(item.getDegree())) {
                if (item.getDegree().equals("1")) {
                    helper.setText(R.id.tv_irc_urgency, "紧急");
                    helper.setBackgroundRes(R.id.tv_irc_urgency, R.drawable.background_round_red1);
                } else if (item.getDegree().equals("2")) {
                    helper.setText(R.id.tv_irc_urgency, "一般");
                    helper.setBackgroundRes(R.id.tv_irc_urgency, R.drawable.background_round_button_submitup);
                } else {
                    helper.setText(R.id.tv_irc_urgency, "一般");
                    helper.setBackgroundRes(R.id.tv_irc_urgency, R.drawable.background_round_button_submitup);
                }
            } else {
                helper.setText(R.id.tv_irc_urgency, "一般");
                helper.setBackgroundRes(R.id.tv_irc_urgency, R.drawable.background_round_button_submitup);
            }


            //详细描述
            if (StringUtil.isNotEmpty(item.getRepairServiceContent())) {
                helper.setText(R.id.tv_irc_fankui, item.getRepairServiceContent());
            } else {
                // An empty description gets a fixed placeholder rather than a blank line.
                helper.setText(R.id.tv_irc_fankui, "没有任何描述哦!");
            }

            //预约上门时间
            if (StringUtil.isNotEmpty(item.getExpectCompletionTime())) {
                // Without a separate repair time, the expected time is printed in the
                // YYYY_MM_DD_HH_MM_SS format. With one, the date uses YYYY_MM_DD_DH and the repair
                // time string is appended after a space.
                if (TextUtils.isEmpty(item.getRepairTime())) {
                    helper.setText(R.id.tv_irc_yytime, "预约上门时间: " + DateUtils.getString(item.getExpectCompletionTime(), DateFormats.YYYY_MM_DD_HH_MM_SS));
                } else {
                    helper.setText(R.id.tv_irc_yytime, "预约上门时间: " + DateUtils.getString(item.getExpectCompletionTime(), DateFormats.YYYY_MM_DD_DH) + " " + item.getRepairTime());
                }
            } else {
                helper.setText(R.id.tv_irc_yytime, "暂无");
            }

            // 维修区域和维修物品
            String spaceName = item.getRepairZone();
            TypeBean repairType = item.getRepairType();
            // This builder serves both the space-and-goods line and the address, so it must be
            // cleared between them.
            StringBuilder sb = Utils.getThreadSafeStringBuilder();
            // The line is hidden only when the space and the item key are both missing. Example:
            // space 厨房 and item key 水龙头 give "维修空间: 厨房    维修物品: 水龙头". With only the space set, the
            // text ends in four spaces.
            if (TextUtils.isEmpty(spaceName) && (repairType == null || TextUtils.isEmpty(repairType.getKey()))) {
                helper.setVisible(R.id.repair_space_and_goods, false);
            } else {
                helper.setVisible(R.id.repair_space_and_goods, true);
                if (!TextUtils.isEmpty(spaceName)) {
                    sb.append("维修空间: ");
                    sb.append(spaceName);
                    sb.append("    ");
                }
                if (repairType != null && !TextUtils.isEmpty(repairType.getKey())) {
                    sb.append("维修物品: ");
                    sb.append(repairType.getKey());
                }
                helper.setText(R.id.repair_space_and_goods, sb.toString());
            }


            //房子地址
            HouseBean house = item.getHouse();
            if (house != null) {
                // Clears the space-and-goods text still in the shared builder, so it does not end
                // up in front of the address.
                sb.delete(0, sb.length());
                // Each part is appended only if present, followed by its suffix. Example: area A区,
                // building 3, unit 2, room 501 and room name 主卧 give A区3栋2单元501-主卧. Without a room
                // name the text ends in 501-.
                if (StringUtil.isNotEmpty(house.getQuyuCName())) {
                    sb.append(house.getQuyuCName());
                }
                if (StringUtil.isNotEmpty(house.getLouNo())) {
                    sb.append(house.getLouNo());
                    sb.append("栋");
                }
                if (StringUtil.isNotEmpty(house.getMen())) {
                    sb.append(house.getMen());
                    sb.append("单元");
                }
                if (StringUtil.isNotEmpty(house.getFangNo())) {
                    sb.append(house.getFangNo());
                    sb.append("-");
                }
                if (StringUtil.isNotEmpty(house.getFangjianName())) {
                    sb.append(house.getFangjianName());
                }
                helper.setText(R.id.tv_irc_address, sb.toString());
            } else {
                helper.setText(R.id.tv_irc_address, "暂无");
            }
            //设置对应的提示状态和按钮
            if (StringUtil.isNotEmpty(item.getStatus())) {
                // Each handled status sets the label, its background and the button text or
                // visibility. An empty status skips this whole block, leaving these views as the
                // recycled row had them.
                switch (item.getStatus()) {
                    //待处理
                    case "1":
                        helper.setText(R.id.tv_irc_logo, "待处理");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_blue);
                        helper.setText(R.id.tv_irc_pdorgp, "派单");
                        // Pending and dispatching orders show no rating, so the bar is hidden.
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    //派单中
                    case "2":
                        helper.setText(R.id.tv_irc_logo, "派单中");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_orange2);
                        helper.setText(R.id.tv_irc_pdorgp, "改派");
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        break;
                    //待验收
                    case "3":
                        helper.setText(R.id.tv_irc_logo, "待验收");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_red2);
                        helper.setText(R.id.tv_irc_pdorgp, "验收");
                        // Grades 1 to 5 show that many stars. Any other non-empty grade hides the
                        // bar.
                        if (StringUtil.isNotEmpty(item.getGrade())) {
                            switch (item.getGrade()) {
                                case "1":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar.setStar(1f);
                                    break;
                                case "2":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar2 = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar2.setStar(2f);
                                    break;
                                case "3":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar3 = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar3.setStar(3f);
                                    break;
                                case "4":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar4 = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar4.setStar(4f);
                                    break;
                                case "5":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar5 = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar5.setStar(5f);
                                    break;
                                default:
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        } else {
                            // With no grade, every branch below hides the rating bar, whether or
                            // not the customer matches the current user.
                            User user = BaseApplication.getCurrentUser();
                            if (item != null && user != null) {
                                if (StringUtil.isNotEmpty(item.getCustomerCalls())
                                        && StringUtil.isNotEmpty(item.getCustomer())
                                        && StringUtil.isNotEmpty(user.getPhone())
                                        && StringUtil.isNotEmpty(user.getNickName())) {
                                    if (item.getCustomerCalls().equals(user.getPhone()) && item.getCustomer().equals(user.getNickName())) {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);

                                    } else {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                    }
                                } else {
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                }
                            } else {
                                helper.setVisible(R.id.rb_trc_pfxx, false);
                            }
                        }

                        break;
                    //已取消
                    case "4":
                        helper.setText(R.id.tv_irc_logo, "已取消");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_gray2);
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        // A cancelled order gets neither an action button nor a rating.
                        helper.setVisible(R.id.tv_irc_pdorgp,false);

                        break;
                    //已验收
                    case "5":
                        helper.setText(R.id.tv_irc_logo, "已验收");
                        helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_green3);
                        // The button and rating are hidden first. Only the grade cases and the
                        // no-grade case below may show one of them again.
                        helper.setVisible(R.id.rb_trc_pfxx, false);
                        helper.setVisible(R.id.tv_irc_pdorgp,false);

                        // Grades 1 to 5 set the star count exactly as for status 3.
                        if (StringUtil.isNotEmpty(item.getGrade())) {
                            switch (item.getGrade()) {
                                case "1":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar.setStar(1f);
                                    break;
                                case "2":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar2 = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar2.setStar(2f);
                                    break;
                                case "3":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar3 = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar3.setStar(3f);
                                    break;
                                case "4":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar4 = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar4.setStar(4f);
                                    break;
                                case "5":
                                    helper.setVisible(R.id.rb_trc_pfxx, true);
                                    RatingBar ratingBar5 = helper.getView(R.id.rb_trc_pfxx);
                                    ratingBar5.setStar(5f);
                                    break;
                                default:
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                    break;
                            }
                        } else {
                            // With no grade, the 评价 button appears only when the order's customer
                            // phone and name both equal the current user's phone and nickname. It
                            // stays hidden otherwise, and also when there is no current user or
                            // any of the four values is empty.
                            User user = BaseApplication.getCurrentUser();
                            if (item != null && user != null) {
                                if (StringUtil.isNotEmpty(item.getCustomerCalls())
                                        && StringUtil.isNotEmpty(item.getCustomer())
                                        && StringUtil.isNotEmpty(user.getPhone())
                                        && StringUtil.isNotEmpty(user.getNickName())) {
                                    if (item.getCustomerCalls().equals(user.getPhone()) && item.getCustomer().equals(user.getNickName())) {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                        helper.setText(R.id.tv_irc_pdorgp,"评价");
                                        helper.setVisible(R.id.tv_irc_pdorgp,true);
                                    } else {
                                        helper.setVisible(R.id.rb_trc_pfxx, false);
                                        helper.setVisible(R.id.tv_irc_pdorgp,false);
                                    }
                                } else {
                                    helper.setVisible(R.id.rb_trc_pfxx, false);
                                    helper.setVisible(R.id.tv_irc_pdorgp,false);
                                }
                             } else {
                                helper.setVisible(R.id.rb_trc_pfxx, false);
                                helper.setVisible(R.id.tv_irc_pdorgp,false);
                            }
                        }


                        break;
                    // Unknown statuses leave the label, background, button text and rating as this
                    // row showed them before.
                    default:
                        break;
                }
            }

        }

        // 图片装载
        PhotoHorizontalScrollView photoHorizontalScrollView = helper.getView(R.id.dhs_irc_poto);
        // 设置可添加标记
        photoHorizontalScrollView.setIsCanAdd(false);

        // clearAll runs before adding, so a recycled row does not show the previous item's photos
        // next to these. A null or empty list hides the strip entirely.
        if (item.getApplyPicList() != null && item.getApplyPicList().size() > 0) {
            photoHorizontalScrollView.setVisibility(View.VISIBLE);
            photoHorizontalScrollView.clearAll();
            photoHorizontalScrollView.addDeletablePhotos(item.getApplyPicList(), false);
        } else {
            photoHorizontalScrollView.setVisibility(View.GONE);
        }

        // This stores the bound item for the click listener in initHolder. It must use
        // the same view and key that the listener reads.
        helper.setTag(R.id.tv_irc_pdorgp, R.id.list_data_item, item);
    }
}
