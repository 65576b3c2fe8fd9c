/*
 * Shows one PK battle passed as a Parcelable LeiTiBean under the "leitaibean" extra. The screen
 * covers both sides' names, targets and completed in and out counts, vote totals, rate bars,
 * avatars, reward and remarks, and who won. bindBattleData runs once from initData and, from the
 * stop flag and vote total, decides whether the vote button or the vote-details button stays
 * visible. Voting goes through VoteDialog; either dialog action calls submitVote, and its response
 * updates the vote labels and swaps the vote button for the details button. The details button
 * opens VoteDetailsActivity with the same bean.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.LeiTiBean;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.DualActionListener;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;
import com.ralnedor.pms.dialog.VoteDialog;
import com.google.gson.reflect.TypeToken;

/**
 * 擂台详情
 *
 */
public class PkRingDetailsActivity extends BaseActivity {
    private TextView voteButton;
    /**
     * Null when the extra is missing, in which case nothing is bound, but the details button is
     * still made visible.
     */
    private LeiTiBean battleBean;
    private Button detailsButton;
    private ImageView blueCrown;
    private ImageView redCrown;
    private ProgressBar blueProgressBar;
    private ProgressBar redProgressBar;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.anniu:
                // Both dialog actions post the same vote. The primary one also hides the vote
                // button at once, before the request returns; the secondary leaves it visible
                // until success.
                new VoteDialog(battleBean, this, 0, new DualActionListener() {
                    @Override
                    public void onPrimaryAction(String pkType, String userId, String departId, String pkId) {

                        voteButton.setVisibility(View.INVISIBLE);
                        submitVote(pkType, userId, departId,pkId);
                    }

                    @Override
                    public void onSecondaryAction(String pkType, String userId, String departId,String pkId) {

                        submitVote(pkType, userId, departId,pkId);
                    }
                });
                break;
            case R.id.bt_tpxq:
                Intent intent = new Intent(this, VoteDetailsActivity.class);
                // Passed under "leitaibeans", the key VoteDetailsActivity has to read.
                intent.putExtra("leitaibeans", battleBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initOnClickListener() {
        voteButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        findView(R.id.activityMain_mRootView).setBackgroundResource(R.drawable.background_pkring);
        findView(R.id.rl_tfour_background).setBackgroundResource(0);
        addStatusBarView(findView(R.id.v_tfour_status_bar));
        titleName.setText("擂台详情");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        battleBean = intent.getParcelableExtra("leitaibean");

        // Set before binding; bindBattleData may hide it again when the battle has no votes.
        detailsButton.setVisibility(View.VISIBLE);

        if (battleBean != null) {
            bindBattleData(battleBean);
            battleBean.getId();

        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View main = View.inflate(this, R.layout.activity_pkring_details, null);
        addViewToParentLayout(main);
        blueCrown = findImageView(R.id.lan_huangguan);
        redCrown = findImageView(R.id.hong_huangguan);
        blueProgressBar = (ProgressBar) findView(R.id.lan_progressbar);
        redProgressBar = (ProgressBar) findView(R.id.hong_progressbar);
        voteButton = findTextView(R.id.anniu);
        detailsButton = (Button) findView(R.id.bt_tpxq);


    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    //将数据绑定到控件上
    private void bindBattleData(LeiTiBean battle) {
        // A null out target leaves the layout's default text. A null in target instead hides the
        // shared "shoufang" row together with the matching label; the same hide is repeated for
        // each side and the count view.
        if (battle.getTargetOutCount() != null) {
            findTextView(R.id.te_cf_mubiao_lan).setText(battle.getTargetOutCount() + "出房");
        }
        if (battle.getTargetInCount() != null) {
            findTextView(R.id.tv_sf_mubiao_lan).setText(battle.getTargetInCount() + "收房");
        } else {
            findView(R.id.shoufang).setVisibility(View.GONE);
            findTextView(R.id.tv_sf_mubiao_lan).setVisibility(View.GONE);
        }
        if (battle.getTargetOutCount() != null) {
            findTextView(R.id.tv_cf_mibiao_hong).setText(battle.getTargetOutCount() + "出房");
        }
        if (battle.getTargetInCount() != null) {
            findTextView(R.id.tv_sf_mibiao_hong).setText(battle.getTargetInCount() + "收房");
        } else {
            findView(R.id.shoufang).setVisibility(View.GONE);
            findTextView(R.id.tv_sf_mibiao_hong).setVisibility(View.GONE);
        }

        if (battle.getTargetOutCount() != null) {
            findTextView(R.id.chufang).setText(battle.getTargetOutCount());
        }

        if (battle.getTargetInCount() != null) {
            findTextView(R.id.shoufang_shu).setText(battle.getTargetInCount());
        } else {
            findView(R.id.shoufang).setVisibility(View.GONE);
            findView(R.id.shoufang_shu).setVisibility(View.GONE);
        }

        // When the battle is still running, the crowns are INVISIBLE rather than GONE, so they
        // keep their space in the layout.
        if ("1".equals(battle.getIsStop())) {
            //未结束
            findTextView(R.id.pk).setText("VS");
            redCrown.setVisibility(View.INVISIBLE);
            blueCrown.setVisibility(View.INVISIBLE);
        } else {
            //已结束
            voteButton.setVisibility(View.GONE);
            detailsButton.setVisibility(View.VISIBLE);
            //1：红方  2:蓝方 3:都失败
            if ("1".equals(battle.getWinner())) {
                findTextView(R.id.pk).setText("红方胜");
                redCrown.setVisibility(View.VISIBLE);
                blueCrown.setVisibility(View.GONE);
            } else if ("2".equals(battle.getWinner())) {
                findTextView(R.id.pk).setText("蓝方胜");
                redCrown.setVisibility(View.GONE);
                blueCrown.setVisibility(View.VISIBLE);
            } else if ("3".equals(battle.getWinner())) {
                findTextView(R.id.pk).setText("双方败");
                redCrown.setVisibility(View.GONE);
                blueCrown.setVisibility(View.GONE);
            } else if ("4".equals(battle.getWinner())) {
                findTextView(R.id.pk).setText("双方败");
                redCrown.setVisibility(View.GONE);
                blueCrown.setVisibility(View.GONE);
            } else {
                findTextView(R.id.pk).setText("结束");
                redCrown.setVisibility(View.INVISIBLE);
                blueCrown.setVisibility(View.INVISIBLE);
            }
        }

        // A non-empty side code always wins. Otherwise pkType "1" falls back to the user names and
        // any other type to the department names.
        if ("1".equals(battle.getPkType())) {
            if (StringUtil.isNotEmpty(battle.getBlueCode())) {
                findTextView(R.id.lan_name).setText(battle.getBlueCode());
            } else {
                findTextView(R.id.lan_name).setText(battle.getBlueUserName());
            }
            if (StringUtil.isNotEmpty(battle.getRedCode())) {
                findTextView(R.id.hong_name).setText(battle.getRedCode());
            } else {
                findTextView(R.id.hong_name).setText(battle.getRedUserName());
            }
        } else {
            if (StringUtil.isNotEmpty(battle.getBlueCode())) {
                findTextView(R.id.lan_name).setText(battle.getBlueCode());
            } else {
                findTextView(R.id.lan_name).setText(battle.getBlueDepartmentName());
            }
            if (StringUtil.isNotEmpty(battle.getRedCode())) {
                findTextView(R.id.hong_name).setText(battle.getRedCode());
            } else {
                findTextView(R.id.hong_name).setText(battle.getRedDepartmentName());
            }
        }

        findTextView(R.id.shijian_start).setText(battle.getBeginTime());
        findTextView(R.id.shijian_end).setText(battle.getEndTime());

        // Per-side vote labels appear only when the total vote count is above zero; an empty or
        // zero total hides both labels but keeps their space.
        if (StringUtil.isNotEmpty(battle.getVotes())) {
            if (Integer.parseInt(battle.getVotes()) > 0) {
                findTextView(R.id.lan_piao).setText(battle.getBlueVotes() + "票");
                findTextView(R.id.hong_piaoshu).setText(battle.getRedVotes() + "票");
            } else {
                findTextView(R.id.lan_piao).setVisibility(View.INVISIBLE);
                findTextView(R.id.hong_piaoshu).setVisibility(View.INVISIBLE);
            }
        } else {
            findTextView(R.id.lan_piao).setVisibility(View.INVISIBLE);
            findTextView(R.id.hong_piaoshu).setVisibility(View.INVISIBLE);
        }

        // An empty count and a count of zero or less both display as "0" and "0收房".
        if (StringUtil.isNotEmpty(battle.getBlueInCount())) {
            if (Integer.parseInt(battle.getBlueInCount()) > 0) {
                findTextView(R.id.lan_shoufangshu).setText(battle.getBlueInCount());
                findTextView(R.id.tv_sf_wancheng_lan).setText(battle.getBlueInCount() + "收房");
            } else {
                findTextView(R.id.lan_shoufangshu).setText("0");
                findTextView(R.id.tv_sf_wancheng_lan).setText("0收房");
            }
        } else {
            findTextView(R.id.lan_shoufangshu).setText("0");
            findTextView(R.id.tv_sf_wancheng_lan).setText("0收房");
        }


        // Unlike the other three counts, an empty blue out count has no "0" fallback, so the
        // layout's default text remains.
        if (StringUtil.isNotEmpty(battle.getBlueOutCount())) {
            findTextView(R.id.lan_chufangshu).setText(battle.getBlueOutCount());
            findTextView(R.id.tv_wancheng_cf_lan).setText(battle.getBlueOutCount() + "出房");
        }
        if (StringUtil.isNotEmpty(battle.getRedInCount())) {
            if (Integer.parseInt(battle.getRedInCount()) > 0) {
                findTextView(R.id.hong_shoufang_shu).setText(battle.getRedInCount());
                findTextView(R.id.tv_sf_wancheng_hong).setText(battle.getRedInCount() + "收房");
            } else {
                findTextView(R.id.hong_shoufang_shu).setText("0");
                findTextView(R.id.tv_sf_wancheng_hong).setText("0收房");
            }
        } else {
            findTextView(R.id.hong_shoufang_shu).setText("0");
            findTextView(R.id.tv_sf_wancheng_hong).setText("0收房");
        }

        if (StringUtil.isNotEmpty(battle.getRedOutCount())) {
            if (Integer.parseInt(battle.getRedOutCount()) > 0) {
                findTextView(R.id.hong_chufangshu).setText(battle.getRedOutCount());
                findTextView(R.id.tv_cf_wancheng_hong).setText(battle.getRedOutCount() + "出房");
            } else {
                findTextView(R.id.hong_chufangshu).setText("0");
                findTextView(R.id.tv_cf_wancheng_hong).setText("0出房");
            }
        } else {
            findTextView(R.id.hong_chufangshu).setText("0");
            findTextView(R.id.tv_cf_wancheng_hong).setText("0出房");
        }

        //加载头像
        GlideUtils.setImageView(battle.getBlueImg(), (CircleImageView) findView(R.id.lan_touxiang));
        GlideUtils.setImageView(battle.getRedImg(), (CircleImageView) findView(R.id.hong_touxiang));

        // Rates are treated as percentages of 100. The float is truncated toward zero, so "66.7"
        // shows "66%" and sets progress to 66. An empty rate shows "0%" but leaves the bar's
        // progress untouched.
        blueProgressBar.setMax(100);
        redProgressBar.setMax(100);


        //设置进度条
        if (StringUtil.isNotEmpty(battle.getRedRate())) {
            findTextView(R.id.hong_baifenbi).setText((int) Float.parseFloat(battle.getRedRate()) + "%");

            redProgressBar.setProgress((int) Float.parseFloat(battle.getRedRate()));

        } else {
            findTextView(R.id.hong_baifenbi).setText("0%");
        }
        if (StringUtil.isNotEmpty(battle.getBlueRate())) {
            findTextView(R.id.lan_baifenbi).setText((int) Float.parseFloat(battle.getBlueRate()) + "%");
            blueProgressBar.setProgress((int) Float.parseFloat(battle.getBlueRate()));

        } else {
            findTextView(R.id.lan_baifenbi).setText("0%");
        }

        // Example: a total of "3" hides the vote button; an empty total or "0" hides the details
        // button instead.
        if (StringUtil.isNotEmpty(battle.getVotes()) && Integer.parseInt(battle.getVotes()) > 0) {
            voteButton.setVisibility(View.GONE);
        } else {
            detailsButton.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(battle.getBlueDepartmentName())) {
            findTextView(R.id.tv_sf_bumen_lan).setText(battle.getBlueDepartmentName());
        }
        if (StringUtil.isNotEmpty(battle.getRedDepartmentName())) {
            findTextView(R.id.tv_bumen_hong).setText(battle.getRedDepartmentName());
        }
        findTextView(R.id.tv_start_time).setText(battle.getBeginTime());
        findTextView(R.id.tv_end_time).setText(battle.getEndTime());


        if (StringUtil.isNotEmpty(battle.getReward())) {
            findTextView(R.id.tv_jiangli).setText(battle.getReward());//设置奖励
        }
        // Unlike reward and remark, punishment is set without an emptiness check.
        findTextView(R.id.tv_chengfa).setText(battle.getPunishment());
        if (StringUtil.isNotEmpty(battle.getRemark())) {
            findTextView(R.id.tv_buchong).setText(battle.getRemark());//备注
        }

        if ("2".equals(battle.getPkType())) {
            findView(R.id.ll).setVisibility(View.GONE);
        } else {
            findView(R.id.ll).setVisibility(View.GONE);
        }
    }

    //投票
    private void submitVote(String pkType, String userId, String departId,String pkId) {
        String url = ApiUrls.PK_VOTE;
        JSONObject jsonObject = new JSONObject();
        // Only non-empty values are added, so a missing id is left out of the body rather than
        // sent as an empty string.
        if (StringUtil.isNotEmpty(departId)) {
            jsonObject.put("departmentId", departId);
        }
        if (StringUtil.isNotEmpty(userId)) {
            jsonObject.put("userId", userId);
        }
        if (StringUtil.isNotEmpty(pkType)) {
            jsonObject.put("pkType", pkType);
        }
        if (StringUtil.isNotEmpty(pkId)) {
            jsonObject.put("pkId", pkId);
        }

        AbHttpManager.getInstance().post(PkRingDetailsActivity.this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultJson) {
                // Ignores responses that arrive after the screen has started closing.
                if (isFinishing()) {
                    return;
                }
                // The Gson TypeToken only supplies the generic Type, so that fastjson can build a
                // ResultObj wrapping a LeiTiBean.
                ResultObj<LeiTiBean> result =  JSON.parseObject(resultJson, new TypeToken<ResultObj<LeiTiBean>>() {
                }.getType());
                // After a successful vote, the vote button is hidden and the details button shown,
                // whatever state binding left them in.
                voteButton.setVisibility(View.INVISIBLE);
                detailsButton.setVisibility(View.VISIBLE);
                showToast("投票成功了!");

                if (result.getResult()!=null){
                    LeiTiBean bean = result.getResult();
                    Intent intent = null;
                    if (bean!=null){
                        intent=new Intent();
                        intent.putExtra("lib",bean);
                    }
                    // Only counts the server returned non-empty are updated. Those labels are made
                    // visible again, overriding the INVISIBLE state bindBattleData sets when there
                    // were no votes.
                    if (StringUtil.isNotEmpty(bean.getBlueVotes())){
                        findTextView(R.id.lan_piao).setVisibility(View.VISIBLE);
                        findTextView(R.id.lan_piao).setText(bean.getBlueVotes()+"票");
                    }
                    if (StringUtil.isNotEmpty(bean.getRedVotes())){
                        findTextView(R.id.hong_piaoshu).setVisibility(View.VISIBLE);
                        findTextView(R.id.hong_piaoshu).setText(bean.getRedVotes()+"票");
                    }
                }

            }

            // Failure changes nothing, so a vote button already hidden by the primary action stays
            // hidden.
            @Override
            public void onFailure(String error) {

            }
        });
    }
}
