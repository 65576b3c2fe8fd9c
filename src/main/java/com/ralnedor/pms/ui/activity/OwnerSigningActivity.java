/*
 * Runs a three-page wizard for adding or renewing an owner contract: owner details, contract
 * details, then contract income. All three fragments share one MyYeZhuBean, one MyHeTongBean and
 * one PersonInfo, so values entered on earlier pages are visible to later ones. The forward tabs
 * only ask the current fragment to submit or validate. The activity changes page or closes when an
 * OwnerSigningEvent arrives on the main thread, so it registers with EventBus in initData and
 * unregisters in onDestroy. Both the back button and handleKeyDown leave only through a
 * confirmation dialog.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.FragmentSwitchPageBean;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MyYeZhuBean;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.event.OwnerSigningEvent;
import com.ralnedor.pms.ui.fragment.ContractIncomeFragment;
import com.ralnedor.pms.ui.fragment.OwnerContractInfoInputFragment;
import com.ralnedor.pms.ui.fragment.OwnerInfoInputFragment;
import com.ralnedor.pms.ui.widget.CustomViewPager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 业主添加/续签界面
 */

public class OwnerSigningActivity extends BaseActivity {
    /**
     * Page order matches the fragments list: 0 owner info, 1 contract info, 2 income.
     */
    private CustomViewPager viewPager;
    /**
     * Holds the fragment for each page position. The adapter serves pages from it, and restored
     * fragments replace the newly created ones here.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    private OwnerInfoInputFragment ownerInfoFragment;
    private OwnerContractInfoInputFragment contractFragment;
    /**
     * Page last passed to switchPage; the third tab uses it to decide which fragment to check.
     */
    private int currentPage = 0;

    private PersonInfo personInfo;

    private ImageView currentIcon;// 当前点击的底部item图标
    private TextView currentLabel;// 当前点击的底部item文字

    @Override
    protected void initData() {
        try {
            // A missing extras bundle throws here and lands in the catch, so personInfo is never
            // null when handed to the fragments.
            personInfo = getIntent().getExtras().getParcelable("PersonInfo");
            // A XinQianAndXuQian value of "2" retitles the screen for a renewal.
            if (personInfo != null && "2".equals(personInfo.getXinQianAndXuQian())) {
                titleName.setText("续签业主合同");
            }
            if (personInfo == null) {
                personInfo = new PersonInfo();
            }
        } catch (Exception e) {
            personInfo = new PersonInfo();
        }
        // These bean instances are shared by reference. The adapter also hands them to restored
        // fragments, which is why they are final locals.
        final MyYeZhuBean ownerInfo = new MyYeZhuBean();
        final MyHeTongBean contractInfo = new MyHeTongBean();

        ownerInfoFragment = new OwnerInfoInputFragment();
        ownerInfoFragment.setOwnerBean(ownerInfo);
        ownerInfoFragment.setPersonInfo(personInfo);

        contractFragment = new OwnerContractInfoInputFragment();
        ContractIncomeFragment incomeFragment = new ContractIncomeFragment();
        contractFragment.setContractBean(contractInfo);
        contractFragment.setPersonInfo(personInfo);

        incomeFragment.setOwner(ownerInfo);
        incomeFragment.setContract(contractInfo);
        incomeFragment.setPersonInfo(personInfo);

        fragments.clear();
        fragments.add(0, ownerInfoFragment);
        fragments.add(1, contractFragment);
        fragments.add(2, incomeFragment);

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // The fragment manager may return a fragment it restored instead of the instance
                // created in initData.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragment != fragments.get(position)) {
                    // A fragment restored by the fragment manager gets the same beans as a new one.
                    if (fragment instanceof OwnerInfoInputFragment) {
                        ownerInfoFragment = (OwnerInfoInputFragment) fragment;
                        ownerInfoFragment.setOwnerBean(ownerInfo);
                        ownerInfoFragment.setPersonInfo(personInfo);
                    } else if (fragment instanceof OwnerContractInfoInputFragment) {
                        contractFragment = (OwnerContractInfoInputFragment) fragment;
                        contractFragment.setContractBean(contractInfo);
                        contractFragment.setPersonInfo(personInfo);
                    } else if (fragment instanceof ContractIncomeFragment) {
                        ContractIncomeFragment restoredIncome = (ContractIncomeFragment) fragment;
                        restoredIncome.setOwner(ownerInfo);
                        restoredIncome.setContract(contractInfo);
                        restoredIncome.setPersonInfo(personInfo);
                    }
                    // Storing the restored instance keeps getItem, ownerInfoFragment and
                    // contractFragment pointing at the fragment actually shown, so submitForm and
                    // validateAndNext reach it.
                    fragments.set(position, fragment);
                }
                return fragment;
            }
        };
        // The offscreen limit set next exceeds the three pages, so every page stays attached and
        // keeps its input while the user moves between them.
        viewPager.setAdapter(pagerAdapter);

        //预加载其他页
        viewPager.setOffscreenPageLimit(5);
        // Starts on the owner page; this first call has no previous tab to dim.
        switchPage(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findLinearLayout(R.id.ll_aos_zkButton).setOnClickListener(this);
        findLinearLayout(R.id.ll_aos_htButton).setOnClickListener(this);
        findLinearLayout(R.id.ll_aos_wyButton).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("添加业主合同");
    }

    /**
     * The negative button just closes the dialog; the positive one closes the screen.
     */
    DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
                case AlertDialog.BUTTON_POSITIVE:
                    finish();
                    break;
            }
        }
    };

    public void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("是否确定退出？");
        // setButton sets the positive button and setButton2 the negative one, which is how
        // exitListener tells them apart.
        dialog.setButton(getString(R.string.yes), exitListener);
        dialog.setButton2(getString(R.string.no), exitListener);
        dialog.show();
    }

    /**
     * Lights the new tab, then resetTabSelection dims the previous one before currentIcon and
     * currentLabel are replaced, and the page is shown without animation. Example: going from page
     * 0 to 1 selects the contract tab, turns the owner icon to unselected with green_aae2c4 text,
     * and makes currentIcon the contract icon. ll_aos_dialog is visible only on page 2, and a tab
     * outside 0–2 changes no styling but is still passed to the pager.
     */
    public void switchPage(int tab) {
        currentPage = tab;

        switch (tab) {
            case 0:
                findLinearLayout(R.id.ll_aos_dialog).setVisibility(View.GONE);
                findImageView(R.id.iv_aos_zkButton).setImageResource(R.drawable.qy_yi_xuan);
                findTextView(R.id.tv_aos_zkInfo).setTextColor(ColorUtil.getColor(R.color.white));
                resetTabSelection(findImageView(R.id.iv_aos_zkButton), findTextView(R.id.tv_aos_zkInfo));
                currentIcon = findImageView(R.id.iv_aos_zkButton);
                currentLabel = findTextView(R.id.tv_aos_zkInfo);
                break;
            case 1:
                findLinearLayout(R.id.ll_aos_dialog).setVisibility(View.GONE);
                findImageView(R.id.iv_aos_htButton).setImageResource(R.drawable.qy_yi_xuan);
                findTextView(R.id.tv_aos_htInfo).setTextColor(ColorUtil.getColor(R.color.white));
                resetTabSelection(findImageView(R.id.iv_aos_htButton), findTextView(R.id.tv_aos_htInfo));
                currentIcon = findImageView(R.id.iv_aos_htButton);
                currentLabel = findTextView(R.id.tv_aos_htInfo);
                break;
            case 2:
                findLinearLayout(R.id.ll_aos_dialog).setVisibility(View.VISIBLE);
                findImageView(R.id.iv_aos_wyButton).setImageResource(R.drawable.qy_yi_xuan);
                findTextView(R.id.tv_aos_wyjg).setTextColor(ColorUtil.getColor(R.color.white));
                resetTabSelection(findImageView(R.id.iv_aos_wyButton), findTextView(R.id.tv_aos_wyjg));
                currentIcon = findImageView(R.id.iv_aos_wyButton);
                currentLabel = findTextView(R.id.tv_aos_wyjg);
                break;
        }
        viewPager.setCurrentItem(tab, false);
        currentPage = tab;
    }

    @Override
    public void onClick(View v) {
        // The owner tab jumps back directly. The other tabs never switch pages here; they only
        // start the current fragment's check.
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                showExitDialog();
                break;
            case R.id.ll_aos_zkButton:
                Utils.closeInPut(this);
                switchPage(0);
                break;
            case R.id.ll_aos_htButton:
                //合同信息
                Utils.closeInPut(this);
                // The contract tab always submits the owner form, the first step, whatever page is
                // showing.
                ownerInfoFragment.submitForm();
                break;
            case R.id.ll_aos_wyButton:
                Utils.closeInPut(this);
                // From page 0 the owner form is submitted first and from page 1 the contract is
                // validated. On page 2 the tap does nothing.
                if (currentPage == 0) {
                    ownerInfoFragment.submitForm();
                    return;
                } else if (currentPage == 1) {
                    contractFragment.validateAndNext();
                }

                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件触发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOwnerSigningEvent(OwnerSigningEvent event) {
        // One event can both switch page and close. A FragmentSwitchPageBean with a page other
        // than -1 switches, and a true isFinish flag then finishes.
        Bundle bundle = event.getBundle();
        if (bundle.getParcelable(getString(R.string.fragment_switch_page)) != null) {
            FragmentSwitchPageBean switchPageBean = bundle.getParcelable(getString(R.string.fragment_switch_page));
            if (switchPageBean.getSwitchPage() != -1) {
                switchPage(switchPageBean.getSwitchPage());
            }
        }
        if (bundle.getBoolean(getString(R.string.isFinish))) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(OwnerSigningActivity.this, R.layout.activity_owner_signing, null));
        viewPager = (CustomViewPager) findViewById(R.id.vp_aos_viewPager);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent keyEvent) {
        showExitDialog();
    }

    /**
     * Returns without changes on the first selection, while currentIcon and currentLabel are still
     * null, and when the tapped tab is already current. All three page cases apply the same
     * unselected icon and colour. Because switchPage has already set currentPage to the new tab,
     * the switch only skips values outside 0–2.
     */
    private void resetTabSelection(ImageView newIcon, TextView newLabel) {
        if (this.currentIcon == null || this.currentLabel == null) {
            return;
        }
        if (newIcon == this.currentIcon || newLabel == this.currentLabel) {
            return;
        }
        switch (currentPage) {
            case 0:
                this.currentIcon.setImageResource(R.drawable.qy_wei_xuan);
                this.currentLabel.setTextColor(ColorUtil.getColor(R.color.green_aae2c4));
                break;
            case 1:
                this.currentIcon.setImageResource(R.drawable.qy_wei_xuan);
                this.currentLabel.setTextColor(ColorUtil.getColor(R.color.green_aae2c4));
                break;
            case 2:
                this.currentIcon.setImageResource(R.drawable.qy_wei_xuan);
                this.currentLabel.setTextColor(ColorUtil.getColor(R.color.green_aae2c4));
                break;
        }
    }
}
