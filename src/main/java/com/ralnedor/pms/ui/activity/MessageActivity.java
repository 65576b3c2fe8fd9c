/*
 * Shows a message screen with a ViewPager fed from a fragment list, two tab labels, a back button
 * and a push-reminder entry that carries a count badge. initView inflates the layout and caches
 * the pager, reminder layout and badge; initData then fills the pager and initOnClickListener
 * wires the clicks, so initView has to come first for both. Page changes recolor the tab labels
 * through updateTabColors, and tab taps move the pager. onResume reads the reminder count from
 * PushNumStatisticsUtils for the badge, and opening the reminder list clears that count.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.ui.fragment.PersonnelBookFragment;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.PushNumStatisticsUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;

    /**
     * Backing list for the pager adapter, which reads it on every call, so the page count is
     * whatever this list holds; initData adds the single PersonnelBookFragment.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>(1);
    private RelativeLayout pushRemindLayout;
    private TextView pushNumView;

    @Override
    protected void initData() {
        if (AppConfig.translucentStatusEnabled) {// 状态栏占位
            View statusBarView = findViewById(R.id.v_fm_status_bar);
            statusBarView.setVisibility(View.VISIBLE);
            // The placeholder's height is set to AppConfig.statusBarHeight so the content below it
            // starts beneath the system status bar.
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            lp.height = AppConfig.statusBarHeight;
            statusBarView.setLayoutParams(lp);
        }

        fragments.add(new PersonnelBookFragment());

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        };
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colors in step with the page, whether it changed by swipe or by a
                // tab tap through setCurrentItem.
                updateTabColors(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0, true);
    }

    @Override
    protected void initOnClickListener() {

        findViewById(R.id.tv_fm_message).setOnClickListener(this);
        findViewById(R.id.tv_fm_book).setOnClickListener(this);
        findViewById(R.id.iv_ttl_back).setOnClickListener(this);
        // pushRemindLayout is assigned in initView, so that method must run before this one.
        pushRemindLayout.setOnClickListener(this);
    }

    /**
     * Colors the selected page's label white and the other login_white; position 0 is the message
     * tab and 1 the book tab, and any other position leaves both unchanged.
     */
    public void updateTabColors(int currentItem) {
        switch (currentItem) {
            case 0:
                ((TextView) findViewById(R.id.tv_fm_message)).setTextColor(ColorUtil.getColor(R.color.white));
                ((TextView) findViewById(R.id.tv_fm_book)).setTextColor(ColorUtil.getColor(R.color.login_white));

                break;
            case 1:
                ((TextView) findViewById(R.id.tv_fm_book)).setTextColor(ColorUtil.getColor(R.color.white));
                ((TextView) findViewById(R.id.tv_fm_message)).setTextColor(ColorUtil.getColor(R.color.login_white));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fm_message:
                viewPager.setCurrentItem(0, true);
                break;

            case R.id.tv_fm_book:
                viewPager.setCurrentItem(1, true);

                break;
            case R.id.rl_fm_tstx:
                // The stored reminder count is cleared and the badge hidden before the reminder
                // list opens; onResume reads the count again when this screen returns.
                PushNumStatisticsUtils.setEmptyStatistics();
                pushNumView.setVisibility(View.GONE);
                startActivity(new Intent(context, PushRemindListActivity.class));
                break;
            case R.id.iv_ttl_back:
                // The soft keyboard is closed through the tapped view before the screen finishes.
                Utils.closeInputMethodManager(v);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while reading or showing the count is caught and ignored, leaving the
        // badge as it was.
        try {
            // The count is compared as text, so only exactly "0" counts as none. A non-zero count
            // shows the badge with its text, and otherwise the badge is hidden.
            String pushNum = String.valueOf(PushNumStatisticsUtils.getPushNum());
            if (StringUtil.isNotEmpty(pushNum) && !pushNum.equals("0")) {
                pushNumView.setVisibility(View.VISIBLE);
                pushNumView.setText(pushNum);
            } else {
                pushNumView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onViewInitialized() {
    }

    @Override
    protected void initView(Bundle savedinstancestate) {
        setContentView(R.layout.fragment_message);
        viewPager = (ViewPager) findViewById(R.id.vp_fm_viewPager);
        pushRemindLayout = (RelativeLayout) findViewById(R.id.rl_fm_tstx);
        pushNumView = (TextView) findViewById(R.id.iv_fm_txnum);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key event BaseActivity passes here closes the screen, whatever its keyCode.
        finish();
    }

}
