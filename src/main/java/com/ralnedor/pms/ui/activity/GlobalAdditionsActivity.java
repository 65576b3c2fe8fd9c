/*
 * A quick-add screen. Six option rows slide up with a staggered bounce. Five of them check a
 * permission before opening an editor, a house search or a contract-type sheet. The close button
 * or a key event plays the entry in reverse and finishes the activity. Search results return
 * through onActivityResult, keyed by the request code that openSearch used, and go on to the
 * reserve, tenant-signing or owner-signing screens. The isAnimationEnd flag gates all clicks and
 * the exit. On the first launch only, a preference flag starts a three-step highlight guide that
 * is chained through guideStep.
 */
package com.ralnedor.pms.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.ui.widget.GuideTipView;
import com.ralnedor.pms.ui.widget.SkipGuideView;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.GuideBuilderUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.guoqi.highlightview.Guide;
import com.guoqi.highlightview.GuideBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * initData and initOnClickListener read the views that initView assigns, so initView must run
 * before either of them.
 */
public class GlobalAdditionsActivity extends BaseActivity {
    private ImageView closeButton; // 关闭按钮
    /**
     * The six option rows. Their listeners are set in initOnClickListener, but the close button
     * gets its listener only when the entry animation ends.
     */
    private LinearLayout taskLayout, customerLayout, reserveLayout, contractLayout, housingLayout, incomeLayout;

    /**
     * Index of the current guide step, -1 before any guide is shown. nextGuideTarget increments it
     * before choosing a view, so its first call yields step 0.
     */
    private int guideStep = -1;
    /**
     * Sheet labels, paired by index with contractTypes. showChoiceDialog also matches on this
     * exact text.
     */
    private String[] contractLabels = {"录入租客合同", "录入业主合同"};
    private String[] contractTypes = {"0", "1"};
    /**
     * Holds the guide that is currently on screen. Each step replaces it, so tip, skip and key
     * handlers always dismiss the latest one.
     */
    private Guide guideController;
    /**
     * True only between the end of the entry set and the start of the exit set. While it is false,
     * onClick and handleKeyDown do nothing, which also stops a second exit from starting.
     */
    private boolean isAnimationEnd = false;
    /**
     * Resting translationY in pixels. Every row settles here after entry and leaves from here on
     * exit.
     */
    private int restOffsetY = 100;

    /**
     * Plays the entry animation in reverse and finishes the activity when it ends. Each layout
     * starts from its rest offset restOffsetY. The repeated restOffsetY keyframes hold it in
     * place for part of its duration, so income leaves first (300 ms, no hold) and task last (600
     * ms, three holds). The close button turns back from 90 to 45 degrees.
     */
    private void playExitAnimation() {
        List<Animator> animatorList = new ArrayList<Animator>();

        // Undoes the 45-to-90 degree turn that initData starts on the close button.
        ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(closeButton, "rotation", 90, 45).setDuration(400);
        animatorList.add(closeAnimator);

        // Rows leave downward to the px_800 dimension, the same offset the entry animation starts
        // from.
        int offsetY = getDimensionPx(R.dimen.px_800);
        ObjectAnimator incomeAnimator = ObjectAnimator.ofFloat(incomeLayout, "translationY", restOffsetY, offsetY)
                .setDuration(300);
        animatorList.add(incomeAnimator);

        ObjectAnimator housingAnimator = ObjectAnimator
                .ofFloat(housingLayout, "translationY", restOffsetY, restOffsetY, offsetY).setDuration(400);
        animatorList.add(housingAnimator);

        ObjectAnimator contractAnimator = ObjectAnimator
                .ofFloat(contractLayout, "translationY", restOffsetY, restOffsetY, restOffsetY, offsetY)
                .setDuration(500);
        animatorList.add(contractAnimator);

        ObjectAnimator reserveAnimator = ObjectAnimator
                .ofFloat(reserveLayout, "translationY", restOffsetY, restOffsetY, offsetY).setDuration(400);
        animatorList.add(reserveAnimator);

        ObjectAnimator customerAnimator = ObjectAnimator
                .ofFloat(customerLayout, "translationY", restOffsetY, restOffsetY, restOffsetY, offsetY)
                .setDuration(500);
        animatorList.add(customerAnimator);

        ObjectAnimator taskAnimator = ObjectAnimator
                .ofFloat(taskLayout, "translationY", restOffsetY, restOffsetY, restOffsetY, restOffsetY,
                        offsetY)
                .setDuration(600);
        animatorList.add(taskAnimator);

        // An AnimatorSet ends when its longest child ends (task, 600 ms), so finish runs only
        // after every row has left.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                // Called right after finish so the closing window uses these slide animations
                // instead of the default transition.
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Fills the day, month-year and weekday labels. Any exception from the three lines is caught
     * and shown as a toast, and labels set before the failure keep their text.
     */
    private void fillDateInfo() {
        try {
            String date = DateUtils.getThis(DateFormats.YYYY_MM_DD_DH);
            // Takes characters 8 and 9 of the formatted date as the day. A string shorter than 10
            // characters throws and falls into the catch.
            findTextView(R.id.tv_add_day).setText(date.substring(8, 10));
            findTextView(R.id.tv_add_yearMonth).setText(DateUtils.getThis(DateFormats.MM_YYYY_EN));
            findTextView(R.id.tv_add_week).setText(DateUtils.getWeek(true));
        } catch (Exception e) {
            showToast("未获取到时间!");
        }
    }

    /**
     * Advances guideStep and returns the view to highlight: steps 0, 1 and 2 give the reserve,
     * contract and housing icons, and any later step falls back to the reserve icon. Call it
     * before nextGuideText for the same step. Java evaluates arguments left to right, which makes
     * showGuideWithNext(nextGuideTarget(), nextGuideText()) correct. Example: from -1 the first
     * call sets 0, so the text picked is the reservation hint.
     */
    private View nextGuideTarget() {
        ++guideStep;
        switch (guideStep) {
            case 0:
                return findViewById(R.id.iv_add_tj_yd);
            case 1:
                return findViewById(R.id.iv_add_ht_lr);
            case 2:
                return findViewById(R.id.iv_add_tj_fy);
            default:
                return findViewById(R.id.iv_add_tj_yd);
        }
    }

    /**
     * Reads guideStep without changing it. Any step outside 0 to 2 gives an empty string.
     */
    private String nextGuideText() {
        switch (guideStep) {
            case 0:
                return "搜索房源添加租客预定\n也可在房源详情页添加预定";
            case 1:
                return "通过搜索房源可添加业主、租客合同";
            case 2:
                return "录入房源在这里";
            default:
                return "";
        }
    }

    // 入场动画
    private void playEntryAnimation() {
        List<Animator> animatorList = new ArrayList<Animator>();
        int offsetY = getDimensionPx(R.dimen.px_800);
        // Each row rises from px_800 past 0, drops back to 120 and settles at restOffsetY, giving
        // a small bounce. ofFloat spaces keyframes evenly over the progress, so each repeated
        // offsetY keeps a row down for one more share. Task moves in thirds of 800 ms. Customer
        // and contract hold for the first quarter of 900 ms. Reserve and housing hold for two
        // fifths of 1000 ms. Income holds for half of 1100 ms.
        ObjectAnimator taskAnimator = ObjectAnimator.ofFloat(taskLayout, "translationY", offsetY, 0, 120, restOffsetY)
                .setDuration(800);
        animatorList.add(taskAnimator);
        ObjectAnimator customerAnimator = ObjectAnimator
                .ofFloat(customerLayout, "translationY", offsetY, offsetY, 0, 120, restOffsetY).setDuration(900);
        animatorList.add(customerAnimator);

        ObjectAnimator reserveAnimator = ObjectAnimator
                .ofFloat(reserveLayout, "translationY", offsetY, offsetY, offsetY, 0, 120, restOffsetY).setDuration(1000);
        animatorList.add(reserveAnimator);

        ObjectAnimator contractAnimator = ObjectAnimator
                .ofFloat(contractLayout, "translationY", offsetY, offsetY, 0, 120,
                        restOffsetY).setDuration(900);
        animatorList.add(contractAnimator);

        ObjectAnimator housingAnimator = ObjectAnimator
                .ofFloat(housingLayout, "translationY", offsetY, offsetY, offsetY, 0, 120,
                        restOffsetY).setDuration(1000);
        animatorList.add(housingAnimator);

        ObjectAnimator incomeAnimator = ObjectAnimator
                .ofFloat(incomeLayout, "translationY", offsetY, offsetY, offsetY, offsetY, 0,
                        120, restOffsetY)
                .setDuration(1100);
        animatorList.add(incomeAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The close button is wired only here, so it cannot be tapped before the rows have
                // settled.
                isAnimationEnd = true;
                closeButton.setOnClickListener(GlobalAdditionsActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes 110, 120 and 130 are the ids that openSearch passes to
        // startActivityForResult. resultCode is not checked, so only a null data Intent skips
        // forwarding.
        super.onActivityResult(requestCode, resultCode, data);
        // 标记是从哪个界面返回的
        switch (requestCode) {
            case 110:// 预定
                if (data != null) {
                    try {
                        // Each extra is read into the local of the same name: "houseId" is the
                        // house id and "hetongNum" the contract number. The open* methods take
                        // the house id before the contract number, the order they are passed in
                        // below. A missing or empty extra becomes "".
                        String houseId = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                            houseId = data.getStringExtra("houseId");
                        }
                        String houseAddress = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                            houseAddress = data.getStringExtra("houseAddress");
                        }
                        String hetongNum = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("hetongNum"))) {
                            hetongNum = data.getStringExtra("hetongNum");
                        }
                        openHousingReserve(houseAddress, houseId, hetongNum);
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!24");
                    }
                }
                break;
            case 120:// 租客
                if (data != null) {
                    try {
                        String houseId = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                            houseId = data.getStringExtra("houseId");
                        }
                        String houseAddress = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                            houseAddress = data.getStringExtra("houseAddress");
                        }
                        String hetongNum = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("hetongNum"))) {
                            hetongNum = data.getStringExtra("hetongNum");
                        }
                        openTenantSigning(houseAddress, houseId, hetongNum);
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                }
                break;
            case 130:// 业主
                if (data != null) {
                    try {
                        String houseId = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                            houseId = data.getStringExtra("houseId");
                        }
                        String houseAddress = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                            houseAddress = data.getStringExtra("houseAddress");
                        }
                        // The owner path reads no contract number, because openOwnerSigning takes
                        // only the address and the id.
                        openOwnerSigning(houseAddress, houseId);
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, the close button included, is ignored until the entry animation ends and
        // again once the exit starts.
        if (!isAnimationEnd) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add_close:
                // Cleared before the exit starts, so further taps or a key event cannot start a
                // second exit set.
                isAnimationEnd = false;
                playExitAnimation();
                break;
            case R.id.ll_add_tj_rc:// 添加日程
                startActivity(new Intent(context, AddTodoActivity.class));
                break;
            case R.id.ll_add_tj_xk:// 添加租客/业主
                // Each permission code here is the one initData uses to dim the same row. A dimmed
                // row still receives taps and is stopped at this check.
                if (!Utils.havePermissions(true, "fq_zyc_zk_tjky")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("new", "new");// 是否从租客/业主租客界面过来
                bundle.putString("chooseResource", "private_guest");// 租客来源
                startActivity(new Intent(context, EditTenantInformationActivity.class).putExtras(bundle));
                break;
            case R.id.ll_add_tj_yd:// 添加预定
                if (!Utils.havePermissions(true, "index_tj_yd_tjyd")) {
                    return;
                }
                // Request code 110 returns to onActivityResult, which opens the reserve screen for
                // the picked house.
                openSearch(110, "1");
                break;
            case R.id.ll_add_ht_lr:// 录入合同
                if (!Utils.havePermissions(true, "index_tj_ht_htlu")) {
                    return;
                }
                // The sheet offers tenant and owner contracts, which lead to searches with request
                // codes 120 and 130.
                showChoiceDialog(this, contractLabels, contractTypes);
                break;
            case R.id.ll_add_tj_fy:// 录入房源
                if (!Utils.havePermissions(true, "index_tj_fy_fylu")) {
                    return;
                }
                startActivity(new Intent(context, AddHousingMainActivity.class));
                break;
            case R.id.ll_add_tj_sz:// 录入收支
                if (!Utils.havePermissions(true, "index_tj_jz_tjjz")) {
                    return;
                }
                startActivity(new Intent(context, AddIncomeAndExpenditureGlobalActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_add_status_bar));
    }

    @Override
    protected void initData() {
        // Rows the user lacks permission for are dimmed to 40 percent alpha but stay clickable,
        // and onClick repeats the check.
        if (!Utils.havePermissi("fq_zyc_zk_tjky")) {
            customerLayout.setAlpha((float) 0.4);
        }
        if (!Utils.havePermissi("index_tj_yd_tjyd")) {
            reserveLayout.setAlpha((float) 0.4);
        }
        if (!Utils.havePermissi("index_tj_ht_htlu")) {
            contractLayout.setAlpha((float) 0.4);
        }
        if (!Utils.havePermissi("index_tj_fy_fylu")) {
            housingLayout.setAlpha((float) 0.4);
        }
        if (!Utils.havePermissi("index_tj_jz_tjjz")) {
            incomeLayout.setAlpha((float) 0.4);
        }
        // Rows start pushed down by the px_700 dimension and wait there until the entry animators
        // take over from px_800.
        int offsetY = getDimensionPx(R.dimen.px_700);
        taskLayout.setTranslationY(offsetY);
        customerLayout.setTranslationY(offsetY);
        reserveLayout.setTranslationY(offsetY);
        contractLayout.setTranslationY(offsetY);
        housingLayout.setTranslationY(offsetY);
        incomeLayout.setTranslationY(offsetY);

        fillDateInfo();

        // The close button holds at 45 degrees for the first half of 500 ms, then turns to 90.
        ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(closeButton, "rotation", 45, 45, 90).setDuration(500);
        closeAnimator.start();

        playEntryAnimation();

        // 判断是否第一次打开
        if (PreferenceUtil.getBoolean("is_first_open_AddActivity", true )) {
            // The flag is cleared before the guide appears, so the guide is offered on this launch
            // only, even if it is skipped or the activity closes first.
            PreferenceUtil.setBoolean("is_first_open_AddActivity", false);// 将其置为false,下次就不在进入
            // 1100 ms equals the longest entry animator (income), so the first guide step appears
            // once all rows have stopped.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuideWithNext(nextGuideTarget(), nextGuideText());
                }
            }, 1100);
        }
    }

    @Override
    protected void initOnClickListener() {
        // The close button is not registered here. playEntryAnimation attaches its listener when
        // the rows settle.
        taskLayout.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        reserveLayout.setOnClickListener(this);
        contractLayout.setOnClickListener(this);
        housingLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The inflated layout is added to the parent before the lookups below, so findViewById can
        // reach its views.
        View view = View.inflate(this, R.layout.activity_global_additions, null);
        removeTitleBar();
        addViewToParentLayout(view);

        closeButton = (ImageView) findViewById(R.id.iv_add_close);
        taskLayout = (LinearLayout) findViewById(R.id.ll_add_tj_rc);
        customerLayout = (LinearLayout) findViewById(R.id.ll_add_tj_xk);
        reserveLayout = (LinearLayout) findViewById(R.id.ll_add_tj_yd);
        contractLayout = (LinearLayout) findViewById(R.id.ll_add_ht_lr);
        housingLayout = (LinearLayout) findViewById(R.id.ll_add_tj_fy);
        incomeLayout = (LinearLayout) findViewById(R.id.ll_add_tj_sz);
    }

    /**
     * First guide step. Tapping the tip calls guideController.dismiss() and, after 250 ms, shows step 1
     * through showGuideWithJump. That method leads to showGuideTip, which ends the chain.
     */
    private void showGuideWithNext(View targetView, String text) {
        GuideBuilder builder = new GuideBuilderUtil().getGuideBuilder(targetView);
        GuideTipView guideTipView = new GuideTipView(text);
        guideTipView.setListener(new GuideTipView.TipClickListener() {
            @Override
            public void onTipClick() {
                guideController.dismiss();
                MainTaskExecutor.scheduleTaskOnUiThread(250,
                        new Runnable() {
                            @Override
                            public void run() {
                                // The 250 ms delay can outlast the activity. This check keeps a
                                // guide from opening on a screen that is finishing.
                                if (isFinishing()) {
                                    return;
                                }
                                showGuideWithJump(nextGuideTarget(), nextGuideText());
                            }
                        });
            }
        });

        // The tip sits to the right of the target, with its arrow offset by the target's width and
        // the tip shifted 70 on x.
        guideTipView.setGravityAndArrowOffset(Gravity.RIGHT, targetView.getWidth());
        guideTipView.fitCenter();
        guideTipView.setXOffset(70);
        builder.addComponent(guideTipView);

        showGuide(builder, targetView);
    }

    /**
     * Last guide step. Its tip click only calls guideController.dismiss() and schedules nothing more.
     */
    private void showGuideTip(View targetView, String text) {
        GuideBuilder builder = new GuideBuilderUtil().getGuideBuilder(targetView);
        GuideTipView guideTipView = new GuideTipView(text);
        guideTipView.setListener(new GuideTipView.TipClickListener() {
            @Override
            public void onTipClick() {
                guideController.dismiss();
            }
        });
        // No gravity is set for this last tip, unlike the right and left placements of the first
        // two steps.
        guideTipView.fitCenter();
        guideTipView.setXOffset(70);
        guideTipView.setYOffset(70);
        builder.addComponent(guideTipView);

        showGuide(builder, targetView);
    }

    /**
     * Shared by all three steps. It adds a skip control placed at the target's screen position,
     * builds the guide and stores it in guideController. Skipping only dismisses and schedules
     * nothing, so the chain stops there.
     */
    private void showGuide(GuideBuilder builder, View targetView) {
        int[] location = new int[]{0, 0};
        // Writes the target's screen x and y into the two-element array.
        targetView.getLocationOnScreen(location);

        builder.addComponent(new SkipGuideView(location[0], location[1],
                new SkipGuideView.SkipListener() {
                    @Override
                    public void onSkip() {
                        guideController.dismiss();
                    }
                }));
        guideController = builder.createGuide();
        guideController.setShouldCheckLocInWindow(false);
        guideController.show(GlobalAdditionsActivity.this);
    }

    /**
     * Second guide step. The tip sits left of the target. Its click dismisses the guide and, after
     * 250 ms, shows the last step through showGuideTip.
     */
    private void showGuideWithJump(View targetView, String text) {
        GuideBuilder builder = new GuideBuilderUtil().getGuideBuilder(targetView);
        GuideTipView guideTipView = new GuideTipView(text);
        guideTipView.setListener(new GuideTipView.TipClickListener() {
            @Override
            public void onTipClick() {
                guideController.dismiss();
                MainTaskExecutor.scheduleTaskOnUiThread(250,
                        new Runnable() {
                            @Override
                            public void run() {
                                // Same guard as the first step, since the activity may be
                                // finishing when the delayed step runs.
                                if (isFinishing()) {
                                    return;
                                }

                                showGuideTip(nextGuideTarget(), nextGuideText());
                            }
                        });
            }
        });

        guideTipView.setGravityAndArrowOffset(Gravity.LEFT, targetView.getWidth());
        guideTipView.fitCenter();
        guideTipView.setYOffset(70);
        builder.addComponent(guideTipView);

        showGuide(builder, targetView);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // keyCode is never inspected. Every key event passed here closes any guide and, once the
        // entry has finished, starts the exit.
        if (null != guideController) {
            guideController.dismiss();
        }

        if (isAnimationEnd) {
            isAnimationEnd = false;
            playExitAnimation();
        }
    }

    /**
     * 租客签约
     */
    public void openTenantSigning(String houseAddress, String houseId, String hetongNum) {
        // 将房源ID传出去
        AppConfig.houseId = houseId;
        // AppConfig.houseId is a static value that other screens can read, overwritten on each
        // open call. PersonInfo carries the contract number and house id, and the bundle repeats
        // the house id and adds the address and signType 1000.
        PersonInfo personInfo = new PersonInfo();
        Bundle b = new Bundle();
        personInfo.setXinQianAndXuQian("1");
        personInfo.setHeTongNum(hetongNum);
        personInfo.setHouseId(houseId);
        b.putParcelable("PersonInfo", personInfo);
        b.putString("houseAddress", houseAddress);// 房源地址
        b.putString("houseId", houseId);
        b.putInt("signType", 1000);
        startActivity(new Intent(context, TenantSigningActivity.class).putExtras(b));
    }

    /**
     * Called for request code 110. The picked address goes under the key "address", not
     * "houseAddress".
     */
    public void openHousingReserve(String houseAddress, String houseId, String hetongNum) {
        // 将房源ID传出去
        AppConfig.houseId = houseId;
        Bundle b = new Bundle();
        b.putString("address", houseAddress);
        b.putString("houseId", houseId);
        b.putString("hetongNum", hetongNum);

        startActivity(new Intent(context, HousingReserveActivity.class).putExtras(b));
    }

    /**
     * 打开业主签约界面
     */
    public void openOwnerSigning(String houseAddress, String houseId) {
        // 将房源ID传出去
        AppConfig.houseId = houseId;
        // Unlike the tenant path, only the PersonInfo parcel is sent, holding the address and the
        // house id.
        PersonInfo personInfo = new PersonInfo();
        Bundle b = new Bundle();
        personInfo.setHouseAddress(houseAddress);// 地址
        personInfo.setHouseId(houseId);// 房源id
        b.putParcelable("PersonInfo", personInfo);
        startActivity(new Intent(context, OwnerSigningActivity.class).putExtras(b));
    }

    /**
     * 合同选择录入
     */
    public void showChoiceDialog(Context context, String[] labels, String[] type) {
        // The sheet is built from the context parameter, and onClick passes this activity. Tapping
        // outside or pressing back cancels it without starting a search.
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // type must have at least as many entries as labels. Entries are dispatched by label text,
        // so changing the text in contractLabels stops the matching search from opening.
        for (int i = 0; i < labels.length; i++) {
            final String label = labels[i];
            final String item = type[i];
            actionSheet.addItem(label, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    if (label.equals("录入租客合同")) {
                        // Tenant contract search with request 120 and search type 6.
                        // onActivityResult answers it by calling openTenantSigning.
                        openSearch(120, "6");
                    }
                    if (label.equals("录入业主合同")) {
                        // Owner contract search with request 130 and type 7. onActivityResult
                        // answers it by calling openOwnerSigning.
                        openSearch(130, "7");
                    }
                }
            });
        }
        actionSheet.show();
    }

    /**
     * id is both the "chooseMap" extra and the request code. The picked house is forwarded only
     * for ids that onActivityResult handles (110, 120, 130). isType carries the search type
     * string.
     */
    public void openSearch(int id, String type) {
        Intent intent = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseMap", id);
        bundle.putString("isAdd", "add");
        bundle.putString("isType", type);
        intent.putExtras(bundle);
        startActivityForResult(intent, id);
    }
}
