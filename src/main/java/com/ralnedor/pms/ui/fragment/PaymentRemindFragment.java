/*
 * Shows payment reminders in four status tabs, each a RemindPaymentFragment built with a status
 * ("", "1", "2", "3") and the paymentType passed in. The department, person and keyword filters
 * are held here and pushed into the visible tab through filterCollections, either when a popup
 * choice is made or when onPageSelected shows a tab. Page changes and a CommonEvent keyed
 * "ruijiaobumensaixuan" call updateTotalText, which highlights the tab label, slides the indicator
 * and writes the current tab's total, labelled by the chosen person or department.
 */
package com.ralnedor.pms.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.callback.PopupDepartmentActionListener;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.popup.DepartmentPersonPopup;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 催缴首页
 */

@SuppressLint("ValidFragment")
public class PaymentRemindFragment extends BaseFragment2 {

    private ViewPager viewPager;
    /**
     * Tab the indicator sits under; moveIndicator reads it as the start position before
     * overwriting it.
     */
    private int currentTab = 0;
    private TextView totalMoneyText;
    /**
     * Label highlighted last; highlightTab turns it back to green before whitening the new one.
     */
    private TextView selectedTextView;
    private List<TextView> tabTextViews = new ArrayList<>();
    private List<RemindPaymentFragment> tabFragments = new ArrayList<>();

    /**
     * E.g. on a 1080 px wide screen each of the four tabs spans 270 px, so tab 2's indicator sits
     * at 540 px.
     */
    private int tabWidth; // 每个选着项所占 宽度

    /**
     * Search text handed to filterCollections; setKeyword stores it without reloading.
     */
    private String keyword = "";

    /**
     * Popup filter state. An empty id means not chosen, and updateTotalText chooses its label by
     * which ids are set.
     */
    private String departmentId = "";
    private String departmentName = "";
    private String personId = "";
    private String personName = "";

    /**
     * Only the one-argument constructor sets this; an instance made with the no-argument
     * constructor hands null to every tab.
     */
    private String paymentType;

    public PaymentRemindFragment() {

    }

    @SuppressLint("ValidFragment")
    public PaymentRemindFragment(String paymentType) {

        this.paymentType = paymentType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind_payment_main;
    }

    @Override
    protected void bindListeners() {
        findView(R.id.tv_ac_one).setOnClickListener(this);
        findView(R.id.tv_ac_two).setOnClickListener(this);
        findView(R.id.tv_ac_three).setOnClickListener(this);
        findView(R.id.tv_ac_cuijiao).setOnClickListener(this);
        findView(R.id.ll_ac_head).setOnClickListener(this);

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initViews() {

        // Registered here and unregistered in onDestroyView, so each view build pairs one register
        // with one unregister.
        EventBus.getDefault().register(this);
        totalMoneyText = findTextView(R.id.tv_ac_totalmoney);

        tabWidth = AppConfig.screenWidth / 4;
        selectedTextView = findTextView(R.id.tv_ac_one);
        // Clearing both lists keeps a rebuilt view from stacking a second set of tabs onto the old
        // ones.
        tabTextViews.clear();
        tabFragments.clear();
        tabTextViews.add(findTextView(R.id.tv_ac_one));
        tabTextViews.add(findTextView(R.id.tv_ac_two));
        tabTextViews.add(findTextView(R.id.tv_ac_three));
        tabTextViews.add(findTextView(R.id.tv_ac_cuijiao));

        tabFragments.add(new RemindPaymentFragment(this, "", paymentType));
        tabFragments.add(new RemindPaymentFragment(this, "1", paymentType));
        tabFragments.add(new RemindPaymentFragment(this, "2", paymentType));
        tabFragments.add(new RemindPaymentFragment(this, "3", paymentType));

        // Only the tab named by currentTab, 0 on the first build, is flagged with
        // setShouldRefresh(true).
        tabFragments.get(currentTab).setShouldRefresh(true);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public Fragment getItem(int pos) {
                return tabFragments.get(pos);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super may return a fragment restored by the child FragmentManager instead of
                // calling getItem; storing it keeps refreshCurrentFragment and updateTotalText on
                // the attached instance.
                RemindPaymentFragment fragment = (RemindPaymentFragment) super.instantiateItem(container, position);
                tabFragments.set(position, fragment);
                return fragment;
            }
        };
        viewPager = (ViewPager) findView(R.id.vp_fs_viewpager);
        // A limit of 4 keeps all four tabs alive off screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header is updated for the new page, then the stored filters are reapplied to
                // it, so a department picked on one tab also applies to the next tab shown.
                updateTotalText();
                tabFragments.get(position).filterCollections(departmentId, personId, keyword);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        selectTab(currentTab);

    }

    /**
     * Tab clicks go through the pager; onPageSelected then does the header and filter work.
     */
    private void selectTab(int tab) {
        currentTab = tab;
        viewPager.setCurrentItem(tab);
    }

    /**
     * Slides ll_ac_view over 400 ms from the old tab's offset to the new one; with 270 px tabs,
     * going from tab 1 to tab 3 animates translationX from 270 to 810.
     */
    private void moveIndicator(int tab) {
        ObjectAnimator.ofFloat(findView(R.id.ll_ac_view), "translationX", tabWidth * currentTab, tabWidth * tab).setDuration(400).start();
        currentTab = tab;
    }

    /**
     * Filters only the visible tab; the others get the same filters when onPageSelected shows
     * them.
     */
    public void refreshCurrentFragment() {
        tabFragments.get(viewPager.getCurrentItem()).filterCollections(departmentId, personId, keyword);
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Neither id set gives the label 全部员工, a person id gives that person's name, otherwise the
     * department name is used; e.g. a chosen department with total "350" shows the department name
     * followed by (合计: 350元）. An empty total shows 暂无统计 instead.
     */
    public void updateTotalText() {
        int position = viewPager.getCurrentItem();
        highlightTab(tabTextViews.get(position));
        moveIndicator(position);
        String totalMoney = tabFragments.get(position).getTotalMoney();
        if (!TextUtils.isEmpty(totalMoney)) {
            if (!StringUtil.isNotEmpty(departmentId) && !StringUtil.isNotEmpty(personId)) {
                totalMoneyText.setText("全部员工" + "(合计: " + totalMoney + "元）");
            } else {
                if (StringUtil.isNotEmpty(personId)) {
                    totalMoneyText.setText(personName + "(合计: " + totalMoney + "元）");
                } else {
                    totalMoneyText.setText(departmentName + "(合计: " + totalMoney + "元）");
                }
            }
        } else {
            totalMoneyText.setText("暂无统计");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** A next page loaded in any status tab brings its total. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent content) {
        // Only events keyed "ruijiaobumensaixuan" matter; the total is reread from the current
        // tab.
        if ("ruijiaobumensaixuan".equals(content.getFirst())) {
            updateTotalText();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ac_one:
                selectTab(0);
                break;
            case R.id.tv_ac_two:
                selectTab(1);
                break;
            case R.id.tv_ac_three:
                selectTab(2);
                break;
            case R.id.tv_ac_cuijiao:
                selectTab(3);
                break;
            case R.id.ll_ac_head:
                showDepartmentPopup();
                break;
        }
    }

    /**
     * Reset, department choice and person choice rewrite all four filter fields and refresh the
     * visible tab; onDepartmentSelected, onBackToParentDepartment and onDismiss leave the filters
     * as they are.
     */
    private void showDepartmentPopup() {
        DepartmentPersonPopup departmentPersonPopup = new DepartmentPersonPopup(getActivity(), new PopupDepartmentActionListener() {
            @Override
            public void onReset() {
                departmentId = "";
                departmentName = "";
                personId = "";
                personName = "";
                refreshCurrentFragment();
            }

            @Override
            public void onDepartmentSelected(PopupDepartmentBean popupDepartmentBean) {
            }

            @Override
            public void onBackToParentDepartment(PopupDepartmentBean popupDepartmentBean) {
            }

            @Override
            public void onThisDepartmentChosen(PopupDepartmentBean popupDepartmentBean) {
                // Choosing a whole department clears the person, so the header label switches to
                // the department name.
                departmentId = popupDepartmentBean.getDepartmentId();
                departmentName = popupDepartmentBean.getDepartmentName();
                personId = "";
                personName = "";
                refreshCurrentFragment();
            }

            @Override
            public void onPersonSelected(PopupDepartmentBean popupDepartmentBean) {
                departmentId = popupDepartmentBean.getDepartmentId();
                departmentName = popupDepartmentBean.getDepartmentName();
                personId = popupDepartmentBean.getPersonId();
                personName = popupDepartmentBean.getPersonName();
                refreshCurrentFragment();
            }

            @Override
            public void onDismiss() {

            }
        });
        // Inflated without a parent and shown by the popup against the header view.
        View departmentPersonPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_department_and_person, null);
        departmentPersonPopup.show(findView(R.id.ll_ac_head), departmentPersonPopupView);
    }

    /**
     * The tab labels shown as not selected end up green and the selected one white.
     */
    private void highlightTab(TextView textView) {
        if (selectedTextView != null) {
            selectedTextView.setTextColor(ColorUtil.getColor(R.color.green_9fe4ae));
        }
        textView.setTextColor(ColorUtil.getColor(R.color.white));
        selectedTextView = textView;
    }

    /**
     * Takes effect at the next refreshCurrentFragment or page change.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
