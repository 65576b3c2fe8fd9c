/*
 * Lists push-notification records, where each row shows a time, a title, a message and an icon
 * chosen by type, and tapping the info view acts on that type. initHolder attaches the click
 * listener. The listener reads the row's PushRemind back from a tag that convert stores on the
 * info view on each bind, so a tap only resolves an item after convert has run for that holder.
 * Most handled types call PushNumStatisticsUtils.setPushNum(false) and open a screen. Type 19
 * posts a page-switch bundle on EventBus instead, and several types do nothing.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.FragmentSwitchPageBean;
import com.ralnedor.pms.bean.PushRemind;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.event.BundleReceiver;
import com.ralnedor.pms.ui.activity.AttendanceApprovalActivity;
import com.ralnedor.pms.ui.activity.AttendancePunchClockActivity;
import com.ralnedor.pms.ui.activity.HousingDetailsActivity;
import com.ralnedor.pms.ui.activity.MainActivity;
import com.ralnedor.pms.ui.activity.NoticeListActivity;
import com.ralnedor.pms.ui.activity.RepairCleaningComplainListActivity;
import com.ralnedor.pms.ui.activity.TodoListActivity;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.PushNumStatisticsUtils;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushRemindAdapter extends AbstractBindAdapter<PushRemind, BaseViewHolder>{

    /**
     * Used for every startActivity call and for reading the fragment_switch_page string in the
     * type 19 branch.
     */
    private Context context;
    public PushRemindAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PushRemind> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder viewHolder, int viewType) {
        // The listener keeps no item of its own, so it stays correct when the holder is rebound to
        // another item and convert rewrites the tag.
        viewHolder.setOnClickListener(R.id.tv_pi_tsinfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a holder that convert has not tagged yields null here, and the getType
                // call below then throws a NullPointerException.
                PushRemind pushRemind = (PushRemind) v.getTag(R.id.list_data_item);

                final Bundle bundle = new Bundle();

                // Types are compared as strings; an empty type, or a value with no case such as
                // "15", leaves the tap without effect.
                if (StringUtil.isNotEmpty(pushRemind.getType())) {
                    switch (pushRemind.getType()) {
                        case "1":
                            PushNumStatisticsUtils.setPushNum(false);
                            //公告消息
                            context.startActivity(new Intent(context, NoticeListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        // Types 2, 10, 11, 12 and 13 have no tap action, though convert still
                        // gives 10 to 13 an icon.
                        case "2":
                            //业务审批
                            break;
                        case "3":
                            PushNumStatisticsUtils.setPushNum(false);
                            //报修管理
                            bundle.putString("Corner","0");
                            // Types 3, 4 and 6 open the same list activity and differ only by the
                            // Corner extra, 0, 1 or 2. FLAG_ACTIVITY_NEW_TASK lets the start work
                            // from a non-Activity context, and CLEAR_TOP brings an existing
                            // instance forward and finishes the activities above it.
                            context.startActivity(new Intent(context, RepairCleaningComplainListActivity.class).putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "4":
                            PushNumStatisticsUtils.setPushNum(false);
                            //保洁管理
                            bundle.putString("Corner","1");
                            context.startActivity(new Intent(context, RepairCleaningComplainListActivity.class).putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "5":
                            //房屋管理
                            try {
                                // Without a prId the tap neither calls setPushNum nor opens
                                // anything, and an exception thrown while opening the details
                                // screen is swallowed, so the tap just has no effect.
                                if (StringUtil.isNotEmpty(pushRemind.getPrId())) {
                                    PushNumStatisticsUtils.setPushNum(false);
                                    bundle.putString("id", pushRemind.getPrId());
                                    context.startActivity(new Intent(context, HousingDetailsActivity.class).putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            } catch (Exception e) {
                            }
                            break;
                        case "6":
                            //投诉建议
                            bundle.putString("Corner","2");
                            // Unlike types 3 and 4, this branch does not call setPushNum before
                            // opening the list.
                            context.startActivity(new Intent(context, RepairCleaningComplainListActivity.class).putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "7":
                            //资源管理 - 措手不及费
                            PushNumStatisticsUtils.setPushNum(false);
                            // Types 7, 8 and 9 each reopen MainActivity with a pushCode extra
                            // equal to the type, leaving the routing to MainActivity.
                            context.startActivity(new Intent(context, MainActivity.class).putExtra("pushCode", "7").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "8":
                            //资源管理 - 门店跟进
                            PushNumStatisticsUtils.setPushNum(false);
                            context.startActivity(new Intent(context, MainActivity.class).putExtra("pushCode", "8").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "9":
                            //资源管理 - 资源维保
                            PushNumStatisticsUtils.setPushNum(false);
                            context.startActivity(new Intent(context, MainActivity.class).putExtra("pushCode", "9").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "10":
                            break;
                        case "11":
                            break;
                        case "12":
                            //住宿信息
                            break;
                        case "13":
                            //离店预定
                            break;
                        case "14":
                            //待办
                            PushNumStatisticsUtils.setPushNum(false);
                            context.startActivity(new Intent(context, TodoListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "16":
                            //考勤审批
                            PushNumStatisticsUtils.setPushNum(false);
                            context.startActivity(new Intent(context, AttendanceApprovalActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "17":
                            //迟到提醒
                            PushNumStatisticsUtils.setPushNum(false);
                            // Types 17 and 18 both pass position 1 to the punch-clock screen, with
                            // page 3 here and page 4 for type 18. Unlike the other branches, these
                            // starts set no intent flags.
                            bundle.putInt("position",1);
                            bundle.putInt("page", 3);
                            context.startActivity(new Intent(context, AttendancePunchClockActivity.class).putExtras(bundle));
                            break;
                        case "18":
                            //早退提醒
                            PushNumStatisticsUtils.setPushNum(false);
                            bundle.putInt("position",1);
                            bundle.putInt("page", 4);
                            context.startActivity(new Intent(context, AttendancePunchClockActivity.class).putExtras(bundle));
                            break;
                        case "19"://考勤
                            PushNumStatisticsUtils.setPushNum(false);
                            // No activity starts here: a FragmentSwitchPageBean for page 0 with
                            // refreshOne(0) is put in the bundle under the fragment_switch_page
                            // string and posted on EventBus as a BundleReceiver for its
                            // subscribers.
                            bundle.putParcelable(context.getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(0).refreshOne(0));
                            EventBus.getDefault().post(new BundleReceiver(bundle));
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, PushRemind item) {
        // The presence check uses getCt() while the shown value comes from getTime(). A time on
        // today's date is shown through DateUtils.getTime, any other time is shown raw, and any
        // exception while parsing or checking also falls back to the raw string.
        if (StringUtil.isNotEmpty(item.getCt())) {
            try {
                if (DateUtils.IsToday(DateUtils.getString(item.getTime(), DateFormats.YYYY_MM_DD_HH_MM_SS))) {
                    helper.setText(R.id.tv_pi_tstime, DateUtils.getTime(item.getTime()));
                } else {
                    helper.setText(R.id.tv_pi_tstime, item.getTime());
                }
            } catch (Exception e) {
                helper.setText(R.id.tv_pi_tstime, item.getTime());
            }
        } else {
            // An all-zero placeholder timestamp is shown when getCt() is empty.
            helper.setText(R.id.tv_pi_tstime, "0000-00-00 00:00:00");
        }

        helper.setText(R.id.tv_pi_tstitle, item.getTitle());
        helper.setText(R.id.tv_pi_tsmsg, item.getMessage());

        // Several types share the gonggaologo or resourcelogo image, and type 2, an empty type or
        // an unlisted type leaves the recycled view's previous image in place.
        ImageView ivLogo = (ImageView) helper.getView(R.id.iv_pi_logo);
        if (StringUtil.isNotEmpty(item.getType())) {
            switch (item.getType()) {
                case "1":
                    //公告消息
                    ivLogo.setImageResource(R.drawable.gonggaologo);
                    break;

                case "3":
                    //报修管理
                    ivLogo.setImageResource(R.drawable.tsbjlogo);
                    break;
                case "4":
                    //保洁管理
                    ivLogo.setImageResource(R.drawable.tswxlogo);
                    break;
                case "5":
                    //房屋管理
                    ivLogo.setImageResource(R.drawable.tshouselogo);
                    break;
                case "6":
                    //投诉建议
                    ivLogo.setImageResource(R.drawable.tstslogo);
                    break;
                case "7":
                    //资源管理 - 措手不及费
                    ivLogo.setImageResource(R.drawable.resourcelogo);
                    break;
                case "8":
                    //资源管理 - 门店跟进
                    ivLogo.setImageResource(R.drawable.resourcelogo);
                    break;
                case "9":
                    //资源管理 - 资源维保
                    ivLogo.setImageResource(R.drawable.resourcelogo);
                    break;
                case "10":
                    ivLogo.setImageResource(R.drawable.resourcelogo);
                    break;
                case "11":
                    ivLogo.setImageResource(R.drawable.gonggaologo);
                    break;
                case "12":
                    //住宿信息
                    ivLogo.setImageResource(R.drawable.gonggaologo);
                    break;
                case "13":
                    //离店预定
                    ivLogo.setImageResource(R.drawable.tszbxxlogo);
                    break;
                case "14":
                    //待办
                    ivLogo.setImageResource(R.drawable.tsdaibanlogo);
                    break;
                case "16":
                    //考勤审批
                    ivLogo.setImageResource(R.drawable.gonggaologo);
                    break;
                case "17":
                    //迟到提醒
                    ivLogo.setImageResource(R.drawable.gonggaologo);
                    break;
                case "18":
                    //早退提醒
                    ivLogo.setImageResource(R.drawable.gonggaologo);
                    break;
                case "19"://考勤提醒
                    ivLogo.setImageResource(R.drawable.gonggaologo);
                    break;
            }
        }
        // Stores the bound item on the info view under the list_data_item key that the click
        // listener in initHolder reads, so both places must use the same key.
        helper.setTag(R.id.tv_pi_tsinfo,R.id.list_data_item,item);
    }
}
