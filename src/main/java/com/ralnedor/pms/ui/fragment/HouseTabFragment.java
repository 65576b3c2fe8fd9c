/*
 * Shows three PaymentRemindFragment pages in a ViewPager tied to an XTabLayout, under a title bar
 * with a back icon and a search icon. initView finds the views and adds the search icon. initData
 * builds the pages, the adapter and the tab titles, and picks the starting page from the activity
 * intent. The search icon opens a SearchPopupWindow filled with the visible page's keyword, and
 * submitting it stores the new keyword on the visible page and refreshes that page.
 */
package com.ralnedor.pms.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.popup.SearchPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class HouseTabFragment extends BaseFragment implements View.OnClickListener{

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backIcon,rightIcon;
    private List<PaymentRemindFragment> fragments=new ArrayList<>();
    /**
     * Titles are applied to tabs by index, so this array needs one entry per page in fragments, or
     * the title loop in initData goes out of bounds.
     */
    private Integer[] tabTitles={R.string.Tenant, R.string.Owner, R.string.house};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_payment;
    }

    /**
     * 执行退出
     */
    private void exit(){

        getActivity().finish();
    }

    /**
     * 根据资源id, 给title的左边或右边添加一个图片按钮
     */
    private ImageView addTitleIcon(int resourceId){

        //按钮
        LinearLayout linearLayout = findLinearLayout(R.id.ll_ttl_rParent);
        ImageView icon = new ImageView(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        icon.setLayoutParams(lp);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        // The layout params set just above are replaced here: width becomes px_90 and height
        // copies it, so the icon is square and the WRAP_CONTENT/MATCH_PARENT values never take
        // effect.
        params.width = getDimensionPx(R.dimen.px_90);
        params.height = params.width;
        icon.setLayoutParams(params);
        icon.setImageResource(resourceId);
        int paddingPx=getDimensionPx(R.dimen.px_27);
        // Placement depends on how many icons are already there. The first call appends with
        // padding (0, px_27, px_30, px_27). Any later call inserts at index 0 with padding (px_10,
        // px_27, 0, px_27), so earlier icons stay on the right.
        if(linearLayout.getChildCount()==0){//最右边添加一个按钮图标

            linearLayout.addView(icon);
            icon.setPadding(0,paddingPx,getDimensionPx(R.dimen.px_30),paddingPx);

        }else {//最左边添加一个按钮

            linearLayout.addView(icon,0);
            icon.setPadding(getDimensionPx(R.dimen.px_10),paddingPx,0,paddingPx);

        }
        return icon;
    }

    @Override
    protected void initOnClickListener() {

        // rightIcon is only assigned in initView, so initView must have run before this, or this
        // line fails on null.
        rightIcon.setOnClickListener(new AddHouseClickListener());
        backIcon.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        backIcon=findImageView(R.id.iv_ttl_back);
        findRelativeLayout(R.id.rl_ttl_background);
        tabLayout = (XTabLayout) findView(R.id.tl_ttl_tabLayout);
        viewPager=findViewPager(R.id.vp_fs_viewpager);
        if(AppConfig.translucentStatusEnabled){

            View statusBar=findView(R.id.v_ttl_status_bar);
            statusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams linearParams = statusBar.getLayoutParams();
            linearParams.height =AppConfig.statusBarHeight;
            statusBar.setLayoutParams(linearParams);
        }

        rightIcon = addTitleIcon(R.drawable.search_white);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_ttl_back) {
            exit();
        }

    }

    @Override
    protected void initRootView() {

    }

    public class AddHouseClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            SearchPopupWindow popupWindow = new SearchPopupWindow(getActivity());
            final int currentItem = viewPager.getCurrentItem();
            popupWindow.setInitialText(fragments.get(currentItem).getKeyword());
            popupWindow.setHint("请输入房源地址、编号、房号!");
            popupWindow.setListener(new PairDismissListener() {
                @Override
                public void onInputSubmitted(String input, String auxiliary) {

                    // The current page is read again at submit time rather than reusing
                    // currentItem, so the keyword goes to whichever page is visible when the popup
                    // is submitted.
                    PaymentRemindFragment fragment=fragments.get( viewPager.getCurrentItem());
                    fragment.setKeyword(input);
                    fragment.refreshCurrentFragment();

                }

                @Override
                public void onDismiss() {

                }


            });
            popupWindow.show(findView(R.id.rl_ttl_background),findView(R.id.v_lvp_background));

        }
    }


    @Override
    protected void initData() {
        fragments.add(new PaymentRemindFragment("2"));
        fragments.add(new PaymentRemindFragment("1"));
        fragments.add(new PaymentRemindFragment("3"));
        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setxTabDisplayNum(3);
        // setupWithViewPager creates the tabs from the adapter, so the titles can only be set
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        // The intent extra MOVE selects the starting page: "1" opens position 1 (Owner), and null
        // or any other value, such as "2", stays on position 0 (Tenant).
        String code=getActivity().getIntent().getStringExtra("MOVE");
        int index=0;
        if(code!=null&&code.equals("1")){
            index=1;
        }
        viewPager.setCurrentItem(index);

    }
}
