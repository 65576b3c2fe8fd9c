/*
 * Shows a vote topic, passed as the "leitaibeans" parcelable extra, on two swipeable tabs. Each
 * tab is backed by its own fragment type, and both fragments receive the same bean. Tab titles
 * come from teamNameResIds in page order. A tab's data is loaded when its page is selected and its
 * list is still empty.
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

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.LeiTiBean;
import com.ralnedor.pms.ui.fragment.VoteDetailFragment;
import com.ralnedor.pms.ui.fragment.VoteDetailsFragment;

import java.util.ArrayList;

public class VoteDetailsActivity extends BaseActivity {
    private VoteDetailFragment blueFragment;
    private VoteDetailsFragment redFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Indexed by tab position, so it needs an entry for every tab the ViewPager creates.
     */
    private int[] teamNameResIds = {R.string.blue_team, R.string.red_team};
    private LeiTiBean voteBean;

    @Override
    protected void initOnClickListener() {
    }

    @Override
    protected void onViewInitialized() {//状态栏
        addStatusBarView(statusBar);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // voteBean stays null when there is no intent, and the fragments below still receive
            // it.
            voteBean = intent.getParcelableExtra("leitaibeans");
        }
        findView(R.id.activityMain_mRootView).setBackgroundResource(R.drawable.background_pkring);
        findView(R.id.rl_ttl_background).setBackgroundResource(0);
        blueFragment = new VoteDetailFragment();
        redFragment = new VoteDetailsFragment();
        blueFragment.setBean(voteBean);
        redFragment.setTopic(voteBean);
        fragments.add(blueFragment);
        fragments.add(redFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // FragmentPagerAdapter can hand back a fragment the FragmentManager already holds,
            // such as one restored after recreation, instead of calling getItem. Reassigning the
            // fields here keeps loadTabData working with the fragments actually shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    blueFragment = (VoteDetailFragment) fragment;
                } else if (position == 1) {
                    redFragment = (VoteDetailsFragment) fragment;
                }
                return fragment;
            }
        };
        viewPager.setAdapter(adapter);
        // A limit of four keeps both pages alive once they are created, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setxTabDisplayNum(4);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(teamNameResIds[i]);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadTabData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    /**
     * Loads only when the tab's list is empty, so going back to a tab that already has data does
     * not fetch it again. The two fragment types expose different size and refresh methods.
     */
    private void loadTabData(int position) {
        if (position == 0) {
            if (blueFragment.getListSize() == 0) {
                blueFragment.refreshOnStart();
            }
        } else if (position == 1) {
            if (redFragment.getItemCount() == 0) {
                redFragment.autoRefresh();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View rootView = View.inflate(this, R.layout.activity_vote_details, null);
        setTitleStyle(3);
        addViewToParentLayout(rootView);
        viewPager = (ViewPager) findView(R.id.vp_av_viewPager);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here finishes the activity.
        finish();
    }

}
