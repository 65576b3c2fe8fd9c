/*
 * Hosts two pages in a ViewPager under tabs, with a help icon in the title bar that opens a rules
 * dialog. initData replaces the backgrounds, shows the rules once on the first open using a stored
 * preference flag, builds the adapter, and labels the tabs from tabTitles. The fragments list is
 * shared by the adapter and the page-change listener, which asks the newly selected page to
 * refresh its data. Because the adapter writes back each instance it actually attaches, those
 * refresh calls reach the live fragment.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.ui.fragment.StatusTabFragment;
import com.ralnedor.pms.ui.fragment.TabbedProgressFragment;
import com.ralnedor.pms.utils.PreferenceUtil;

import java.util.ArrayList;

/**
 * pk擂台
 *
 */
public class PkRingActivity extends BaseActivity {
    /**
     * Order matters: index 0 must be the TabbedProgressFragment and index 1 the StatusTabFragment,
     * because onPageSelected casts by position and tabTitles labels tabs by index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One title per tab. The label loop indexes this array by tab position, so its length must
     * match the page count.
     */
    private int[] tabTitles = {R.string.personal, R.string.team};
    private ViewPager viewPager;
    private ImageView helpIcon;

    /**
     * 规则详情
     */
    private void buttonDetailShow() {
        // show() both builds and displays the dialog, so its inflated views can be looked up on
        // the next lines.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        builder.setView(R.layout.dialog_help_pkring);
        final AlertDialog dialog = builder.show();
        // The confirm button and the close icon both just dismiss the dialog.
        dialog.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Kept as a field so initOnClickListener can attach it to the help icon created in
     * onViewInitialized.
     */
    View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            buttonDetailShow();
        }
    };

    @Override
    protected void initOnClickListener() {
        helpIcon.setOnClickListener(helpClickListener);
    }

    @Override
    protected void onViewInitialized() {
        //设置状态栏
        addStatusBarView(statusBar);

        // helpIcon is created here and used in initOnClickListener, so this step must run first.
        helpIcon = new ImageView(context);
        addButtonToLayout(R.id.ll_ttl_rParent, helpIcon, R.drawable.question_mark_white);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View main = View.inflate(this, R.layout.layout_viewpager, null);
        setTitleStyle(3);
        addViewToParentLayout(main);
        viewPager = (ViewPager) findView(R.id.vp_lvp_viewpager);
    }

    @Override
    protected void initData() {
        findView(R.id.activityMain_mRootView).setBackgroundResource(R.drawable.background_pkring);
        // Resource 0 clears the title bar background so the page background set on the line above
        // shows through.
        findView(R.id.rl_ttl_background).setBackgroundResource(0);

        // The flag defaults to true, so the dialog shows on the first open. The flag is cleared
        // before showing, so the dialog does not appear again on later opens.
        boolean isFirstOpen = PreferenceUtil.getBoolean("is_first_open_PK_Ring", true);
        if (isFirstOpen) {
            PreferenceUtil.setBoolean("is_first_open_PK_Ring", false);
            buttonDetailShow();
        }

        final TabbedProgressFragment progressFragment = new TabbedProgressFragment();
        final StatusTabFragment statusFragment = new StatusTabFragment();
        fragments.add(progressFragment);
        fragments.add(statusFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the FragmentManager can hand back a fragment it restored
                // instead of calling getItem. Storing the returned instance keeps the list
                // pointing at the fragment that is actually attached.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        };

        viewPager.setAdapter(adapter);
        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(viewPager);

        // The tab count comes from the adapter (2 here), so it lines up with the two entries of
        // tabTitles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes only on a page change; ViewPager does not report the initially shown
                // page here, so page 0 is not refreshed by this listener on first display.
                if (position == 0) {
                    ((TabbedProgressFragment) fragments.get(0)).refreshCurrentFragment();
                } else if (position == 1) {
                    ((StatusTabFragment) fragments.get(1)).refreshCurrent();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen.
        finish();
    }
}
