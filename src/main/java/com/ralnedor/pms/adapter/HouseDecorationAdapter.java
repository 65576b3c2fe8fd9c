/*
 * Binds decoration jobs into list rows: a photo strip, the worker's name and phone, a status
 * badge, a settlement icon, and text lines for project, estimated cost, period and remark. Each
 * item's pictures are filtered once and cached in picMap, so later binds of the same item reuse
 * the filtered list. Adding is switched off on the photo strip before any photos are placed in it.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseDecorationList;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.WorkerBean;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseDecorationAdapter extends BaseQuickAdapter<HouseDecorationList, BaseViewHolder> {

    /**
     * The cache maps an item to its filtered pictures; lookups rely on HouseDecorationList's
     * equals and hashCode, and this class never removes entries.
     */
    private Map<HouseDecorationList, List<PicUrl>> picMap = new HashMap<>();

    public HouseDecorationAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HouseDecorationList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDecorationList item) {
        PhotoHorizontalScrollView photoScrollView = helper.getView(R.id.dhs_irc_poto);
        photoScrollView.setIsCanAdd(false);//隐藏添加按钮
        // The strip is hidden up front and shown again only when the filtered list has pictures,
        // so a recycled row does not keep another item's strip visible.
        helper.getView(R.id.dhs_irc_poto).setVisibility(View.GONE);
        //获取图片
        List<PicUrl> picList = picMap.get(item);
        // A cached empty list also counts as a hit, so an item with no matching pictures is not
        // filtered again.
        if (picList == null) {
            picList = new ArrayList<>();
            //处理图片
            if (item != null && item.getPicList() != null && item.getPicList().size() > 0) {
                for (PicUrl picUrl : item.getPicList()) {
                    if ("14".equals(picUrl.getType())) {//只取类型为14的图片
                        picList.add(picUrl);
                    }
                }
            }
            picMap.put(item, picList);
        }
        if (picList.size() > 0) {
            helper.getView(R.id.dhs_irc_poto).setVisibility(View.VISIBLE);
            photoScrollView.addDeletablePhotos(picList, false);
        } else {
            helper.getView(R.id.dhs_irc_poto).setVisibility(View.GONE);
        }

        WorkerBean worker = item.getWorker();
        helper.setText(R.id.tv_irc_name, worker.getCustomer());
        helper.setText(R.id.tv_irc_phone, worker.getCustomerCalls());
        //0：待装修；1：装修中；2:已完成；3:已验收
        if (StringUtil.isNotEmpty(item.getDecorationStatus())) {
            String decorationStatus = item.getDecorationStatus();
            // An empty status goes to the else branch below, which uses the fit_up_four background
            // with a blank label.
            switch (decorationStatus) {//0：待装修；1：装修中；2:已完成；3:已验收
                case "0":
                    helper.setBackgroundRes(R.id.rl_irc_state, R.drawable.fir_up_one);
                    helper.setText(R.id.tv_irc_logo, "待装修");
                    break;
                case "1":
                    helper.setBackgroundRes(R.id.rl_irc_state, R.drawable.fir_up_two);
                    helper.setText(R.id.tv_irc_logo, "装修中");
                    break;
                case "2":
                    helper.setBackgroundRes(R.id.rl_irc_state, R.drawable.fit_up_three);
                    helper.setText(R.id.tv_irc_logo, "已完成");
                    break;
                case "3":
                    helper.setBackgroundRes(R.id.rl_irc_state, R.drawable.fit_up_four);
                    helper.setText(R.id.tv_irc_logo, "已验收");
                    break;
            }
        } else {
            helper.setBackgroundRes(R.id.rl_irc_state, R.drawable.fit_up_four);
            helper.setText(R.id.tv_irc_logo, "");
        }

        //是否结算
        String isSettlement = item.getIsSettlement();
        // The settlement icon shows only when the value is exactly "1"; "0", any other value, null
        // or empty all hide it.
        if (StringUtil.isNotEmpty(isSettlement)) {
            //1结算,0不结算
            if ("0".equals(isSettlement)) {
                helper.getView(R.id.iv_irc_pdorgp).setVisibility(View.GONE);
            } else if ("1".equals(isSettlement)) {
                helper.getView(R.id.iv_irc_pdorgp).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_irc_pdorgp).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.iv_irc_pdorgp).setVisibility(View.GONE);
        }


        //当前装修的什么项目
        if (StringUtil.isNotEmpty(item.getName())) {
            // Each text line from here on writes the 无 placeholder when its value is empty, so no
            // earlier row's text survives recycling.
            helper.setText(R.id.tv_irc_address, "装修项目: " + item.getName());
        } else {
            helper.setText(R.id.tv_irc_address, "装修项目: 无");
        }

        //预计费用
        if (StringUtil.isNotEmpty(item.getPredictMoney())) {
            helper.setText(R.id.tv_irc_urgency, "预计费用: " + item.getPredictMoney());
        } else {
            helper.setText(R.id.tv_irc_urgency, "预计费用: 无");
        }

        //装修起止时间
        if (StringUtil.isNotEmpty(item.getBeginTime()) && StringUtil.isNotEmpty(item.getEndTime())) {
            // Both ends are needed: begin B and end E give "装修时间: B-E", and if either is empty the
            // line reads 无.
            helper.setText(R.id.tv_irc_fankui, "装修时间: " + item.getBeginTime() + "-" + item.getEndTime());
        } else {
            helper.setText(R.id.tv_irc_fankui, "装修时间: 无");
        }
        if (StringUtil.isNotEmpty(item.getComment())) {
            helper.setText(R.id.tv_irc_beizhu, "备注: " + item.getComment());
        } else {
            helper.setText(R.id.tv_irc_beizhu, "备注: 无");
        }
    }
}
