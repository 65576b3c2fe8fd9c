/*
 * Supplies the grid of extra actions for a house, one row view per HouseOperation in the given
 * list. Each getView inflates a fresh row, stores its child views in instance fields, and then
 * bindButton styles those fields according to the operation. For most operations a permission
 * check goes through Utils.havePermissions with the adapter's permissionKey, and a failed check
 * dims the button to 40% alpha rather than removing it. houseType only changes the label text of
 * the dirty-room and sublet toggles. The view fields are overwritten on every getView, so initView
 * must run before bindButton for the same row.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.enums.HouseOperation;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

/**
 * 新房源更多列表的adapter
 */

public class MoreButtonAdapter extends BaseAdapter {
    /**
     * Used only to inflate row layouts.
     */
    private Context context;
    /**
     * Order of this list is the order of the buttons; a null entry yields an unstyled, unbound
     * row.
     */
    private List<HouseOperation> items;
    /**
     * These view fields belong to whichever row getView built most recently; they are not per-row
     * state.
     */
    private RelativeLayout buttonLayout;
    private ImageView buttonBackground, buttonIcon;
    private TextView buttonName;
    /**
     * May be null, in which case the two toggle buttons keep the operation's own label.
     */
    private HouseType houseType;
    /**
     * Forwarded unchanged to every permission check as the key that selects the context.
     */
    private String permissionKey;

    public MoreButtonAdapter(Context context, HouseType houseType, String permissionKey, List<HouseOperation> items) {
        this.context = context;
        this.houseType = houseType;
        this.permissionKey = permissionKey;
        this.items = items;
    }

    /**
     * Adds only permissionKey to the three keys given; every call in this file passes false for
     * hasOwnPermission.
     */
    private boolean havePermission(boolean hasOwnPermission, String keyHZ, String keyZZ, String keyJZ) {
        return Utils.havePermissions(hasOwnPermission, keyHZ, keyZZ, keyJZ, permissionKey);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it is unique only within the current list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is always replaced by a new inflation, so each call builds a new row and
        // points the fields at its views.
        convertView = View.inflate(context, R.layout.more_button_item, null);
        initView(convertView);
        HouseOperation operation = items.get(position);
        // A null operation returns the freshly inflated row with its layout defaults and no label.
        if (operation == null) {
            return convertView;
        }
        // Must follow initView, since bindButton writes through the fields that initView just set.
        bindButton(operation, position);
        return convertView;
    }

    private void initView(View convertView) {
        buttonLayout = (RelativeLayout) convertView.findViewById(R.id.rl_imb_button);
        buttonBackground = (ImageView) convertView.findViewById(R.id.iv_imb_button);
        buttonIcon = (ImageView) convertView.findViewById(R.id.iv_imb_icon);
        buttonName = (TextView) convertView.findViewById(R.id.tv_imb_name);
    }

    /**
     * 更多按钮的绑定
     *
     * @param operation
     * @param position
     */
    private void bindButton(HouseOperation operation, final int position) {
        // The label comes from the enum first; the ZF and BW_ZZ cases may override it below.
        buttonName.setText(operation.getLabel());

        // There is no default branch, so an operation not listed keeps its label and layout
        // default colours and images.
        switch (operation) {
            // When permitted, this is the only case that switches text, background and icon to the
            // orange set.
            case CK_ZX_JC:
                if (!havePermission(false, "fq_ft_hz_ckzxjc", "fq_ft_zz_ckzxjc", "fq_ft_jz_ckzxjc")) {
                    // Dimming changes only alpha; nothing in this adapter blocks clicks for dimmed
                    // buttons.
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonName.setTextColor(ColorUtil.getColor(R.color.orange_fea72a));
                buttonBackground.setImageResource(R.drawable.button_background_orange);
                buttonIcon.setImageResource(R.drawable.more_button_decorate_orange);
                break;
            case ZX:
                // Changes only the icon; text colour and background stay at layout defaults.
                if (!havePermission(false, "fq_ft_hz_zxgl", "fq_ft_zz_zxgl", "fq_ft_jz_zxgl")) {     // "装修管理"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_decorate);
                break;
            case QY:
                // QY and XQ share the same red text, background and icon and differ only in their
                // permission keys and label.
                if (!havePermission(false, "fq_ft_hz_zkqy", "fq_ft_zz_zkqy", "fq_ft_jz_zkqy")) {     // "租客签约"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonName.setTextColor(ColorUtil.getColor(R.color.red_f32240));
                buttonBackground.setImageResource(R.drawable.button_background_red);
                buttonIcon.setImageResource(R.drawable.more_button_sign);
                break;

            case XQ:
                if (!havePermission(false, "fq_ft_hz_zkxq", "fq_ft_zz_zkxq", "fq_ft_jz_zkxq")) {     // "租客续签"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonName.setTextColor(ColorUtil.getColor(R.color.red_f32240));
                buttonBackground.setImageResource(R.drawable.button_background_red);
                buttonIcon.setImageResource(R.drawable.more_button_sign);
                break;

            // Uses its own red colour and background, separate from the QY and XQ set.
            case YD:
                if (!havePermission(false, "fq_ft_hz_zkyd", "fq_ft_zz_zkyd", "fq_ft_jz_zkyd")) {     // "租客预定"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonName.setTextColor(ColorUtil.getColor(R.color.red_area));
                buttonBackground.setImageResource(R.drawable.button_background_o_red);
                buttonIcon.setImageResource(R.drawable.more_button_reserve);
                break;

            case TD:
                // TD and TZ share the same icon and differ only in permission keys and label.
                if (!havePermission(false, "fq_ft_hz_zktd", "fq_ft_zz_zktd", "fq_ft_jz_zktd")) {
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_out);
                break;

            case TZ:            // 预约退租
                if (!havePermission(false, "fq_ft_hz_zktz", "fq_ft_zz_zktz", "fq_ft_jz_zktz")) {     // "租客退租"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_out);
                break;

            case ZN_MS:
                if (!havePermission(false, "fq_ft_hz_znms", "fq_ft_zz_znms", "fq_ft_jz_znms")) {     // "智能门锁"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_lock);
                break;

            case SZ:
                if (!havePermission(false, "fq_ft_hz_cksz", "fq_ft_zz_cksz", "fq_ft_jz_cksz")) {
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_price);
                break;

            // HT has no permission check, so it is never dimmed here.
            case HT:            // 合同表
                buttonIcon.setImageResource(R.drawable.more_button_pact);
                break;

            case BZ:            //房源备注
                if (!havePermission(false, "fq_ft_hz_tjbz", "fq_ft_zz_tjbz", "fq_ft_jz_tjbz")) {     // "添加备注"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_note);
                break;

            // The label toggles on getIsDirty: "1" shows the cancel text, and any other value
            // shows the mark text.
            case ZF:            // 标为脏房
                if (!havePermission(false, "fq_ft_hz_zf", "fq_ft_zz_zf", "fq_ft_jz_zf")) {     // "脏房"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_dirty);

                if (houseType != null) {
                    if ("1".equals(houseType.getIsDirty())) {
                        buttonName.setText("取消脏房");
                    } else {
                        buttonName.setText("标为脏房");
                    }
                }
                break;

            case BW_ZZ:         // 标为转租
                if (!havePermission(false, "fq_ft_hz_zkzz", "fq_ft_zz_zkzz", "fq_ft_jz_zkzz")) {     // "租客转租"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_sublet);

                // Only "0" and "1" change the label; any other value keeps the enum's label.
                if (houseType != null) {//1转租、0不转租
                    if ("0".equals(houseType.getIsTurnRent())) {
                        buttonName.setText("标为转租");
                    } else if ("1".equals(houseType.getIsTurnRent())) {
                        buttonName.setText("取消转租");
                    }
                }
                break;

            case BJ:
                if (!havePermission(false, "fq_ft_hz_ckbj", "fq_ft_zz_ckbj", "fq_ft_jz_ckbj")) {
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_clean);
                break;

            case WX:            //房源维修情况
                if (!havePermission(false, "fq_ft_hz_ckwx", "fq_ft_zz_ckwx", "fq_ft_jz_ckwx")) {     // "查看维修"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_repair);
                break;

            case TS:            //投诉记录
                if (!havePermission(false, "fq_ft_hz_ckts", "fq_ft_zz_ckts", "fq_ft_jz_ckts")) {     // "投诉记录"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_complain);
                break;

            // BJ_FW, BJ_ZT_FW and BJ_LP_XX all use the same editor icon.
            case BJ_FW:         // 编辑房屋
                if (!havePermission(false, "fq_ft_hz_bjfj", "fq_ft_zz_bjfj", "fq_ft_jz_bjfj")) {     // "编辑房间"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_editor);
                break;

            case SC_FW:         // 删除房间
                if (!havePermission(false, "fq_ft_hz_scfy", "fq_ft_zz_scfy", "fq_ft_jz_scfy")) {     // "删除房间"权限
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_delete);
                break;

            case BJ_ZT_FW:
                if (!havePermission(false, "fq_ft_hz_bjztfy", "fq_ft_zz_bjztfy", "fq_ft_jz_bjxm")) {
                    buttonLayout.setAlpha(0.4f);
                    buttonName.setAlpha(0.4f);
                }
                buttonIcon.setImageResource(R.drawable.more_button_editor);
                break;

            // Dimmed unconditionally, with no permission lookup.
            case BJ_LP_XX:
                buttonLayout.setAlpha(0.4f);
                buttonName.setAlpha(0.4f);
                buttonIcon.setImageResource(R.drawable.more_button_editor);
                break;

        }
    }


}
