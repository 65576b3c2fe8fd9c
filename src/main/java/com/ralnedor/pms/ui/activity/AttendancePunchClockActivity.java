/*
 * Fetches the attendance clock style first and only then builds the pages: a punch clock page, a
 * leave application page that receives the intent's "page" value as "pageIndex", and a leave
 * statistics page, switched by a bottom bar. A style with an empty id produces a toast and no
 * pages, and the tv_cow_again click repeats the request. The received style is held in clockStyle
 * and exposed through getClockStyle and setClockStyle.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.ClockStyle;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.fragment.ApplyLeaveFragment;
import com.ralnedor.pms.ui.fragment.LeaveStatisticsFragment;
import com.ralnedor.pms.ui.fragment.PunchClockFragment;
import com.ralnedor.pms.ui.widget.CustomViewPager;
import com.ralnedor.pms.utils.AnimUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AttendancePunchClockActivity extends BaseActivity {
    private List<Fragment> fragments = new ArrayList<>();
    private BottomBarLayout bottomBar;
    private CustomViewPager viewPager;

    private ClockStyle clockStyle;

    /**
     * Binds the bottom bar to the pager so that taps switch pages, and plays the jelly animation
     * on each newly selected item.
     */
    private void setupBottomBar() {
        bottomBar.setViewPager(viewPager);
        bottomBar.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {

            @Override
            public void onItemSelected(BottomBarItem bottomTabItem, int previousPosition, int currentPosition) {
                AnimUtil.setJellyElastanAnim(bottomTabItem);
            }
        });
    }

    /**
     * Reached only from a style response whose id is non-empty. It removes the title bar, hides
     * ll_cow_background and makes the pager visible.
     */
    private void initPages() {
        removeTitleBar();
        findView(R.id.ll_cow_background).setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        // The intent must carry extras. Bundle.getInt yields 0 when the "page" key is absent, and
        // the value is forwarded unchanged to the leave page.
        int page = getIntent().getExtras().getInt("page");

        fragments.add(new PunchClockFragment());
        Fragment leaveFragment = new ApplyLeaveFragment();
        Bundle leaveArgs = new Bundle();
        leaveArgs.putInt("pageIndex", page);
        leaveFragment.setArguments(leaveArgs);
        fragments.add(leaveFragment);
        fragments.add(new LeaveStatisticsFragment());
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive after it is created.
        viewPager.setOffscreenPageLimit(3);
        setupBottomBar();
    }

    @Override
    protected void onViewInitialized() {
        titleName.setText("考勤打卡");
        addStatusBarView(statusBar);
    }

    public ClockStyle getClockStyle() {
        return clockStyle;
    }

    public void loadClockStyle() {
        // Posts with no body. clockStyle is replaced only when the reply carries a result; a
        // missing result leaves the screen unchanged.
        AbHttpManager.getInstance().post(this, ApiUrls.CLOCK_STYLE, null, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // Ignores replies that arrive after the screen has started closing.
                if (isFinishing()) {
                    return;
                }
                ResultObj<ClockStyle> resultObj = JSON.parseObject(content, new TypeToken<ResultObj<ClockStyle>>() {
                }.getType());
                if (resultObj.getResult() != null) {
                    clockStyle = resultObj.getResult();
                    setClockStyle(clockStyle);

                    // An empty id shows the no_attendance_strategy toast and builds no pages, so
                    // the screen keeps its initial content until a later request brings a style
                    // with an id.
                    if (StringUtil.isEmpty(clockStyle.getId())) {
                        ToastUtil.showToast(R.string.no_attendance_strategy);
                    } else {
                        initPages();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cow_again:
                loadClockStyle();
                break;
        }
    }

    @Override
    protected void initData() {
        try {
            getIntent().getExtras().getInt("position");
        } catch (Exception ex) {
        }
        // The request starts here, and pages appear only after it succeeds.
        loadClockStyle();
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_cow_again).setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is inflated through inflateContent; initPages later fills the pager and
        // bottom bar found here.
        inflateContent(R.layout.activity_attendance_punch_clock);

        viewPager = (CustomViewPager) findViewById(R.id.vp_cow_viewpager);
        bottomBar = (BottomBarLayout) findViewById(R.id.bbl_cow_bottom_bar);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen.
        finish();
    }

    public void setClockStyle(ClockStyle clockStyle) {
        this.clockStyle = clockStyle;
    }
}
