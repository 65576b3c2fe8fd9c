/*
 * Shows one owner contract: header fields, a pager of four or five tab pages, and bottom action
 * buttons whose labels, visibility and dimming depend on the entry mode, a stage code, workflow
 * and audit status, and permissions. initView binds the views and publishes the static instance.
 * initData reads the intent extras, starts loadPactDetail, and builds the page list and adapter.
 * When the detail request succeeds it stores the pact, then updateButtonStates, bindPactInfo and
 * the page refreshes run in that order. Tab clicks and swipes both end in onPageChanged, which
 * moves the indicator and recolors the tabs.
 */
package com.ralnedor.pms.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseUser;
import com.ralnedor.pms.bean.OwnerPact;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.fragment.IncomeListFragment;
import com.ralnedor.pms.ui.fragment.OwnerContractInfoFragment;
import com.ralnedor.pms.ui.fragment.OwnerInfoFragment;
import com.ralnedor.pms.ui.fragment.OwnerRentInfoFragment;
import com.ralnedor.pms.ui.fragment.StepInfoFragment;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主合同详情页
 */
public class OwnerContractDetailsActivity extends BaseActivity {

    /**
     * This is set in initView and cleared in finish(). Other screens reach the current
     * detail page through getInstance(), and between those points it is null.
     */
    public static OwnerContractDetailsActivity instance;
    /**
     * The single main action button. updateButtonStates and onPageChanged set its label ("修改",
     * "续租", "下一页", "审批"), gray background, visibility and clickability, and onClick sends its taps
     * to onNextClicked.
     */
    private TextView nextButton;
    /**
     * Read from the "auditStatus" extra in initData and read again in updateButtonStates. In
     * initData, "1" and "2" are the only values that add a fifth page.
     */
    private String auditStatus;
    /**
     * Entry mode from the "openEntry" extra. "1" checks stage permissions, "2" steps through
     * pages, and "3" leads to owner signing. Any other value makes the main button do nothing.
     */
    private String openEntry;
    /**
     * Starts as "" and is replaced by the "pactId" extra. It is sent as "id" for the detail
     * request and as "xuChengzuId" for the renew check.
     */
    private String pactId = "";
    private String stageCode;
    /**
     * Stays "" until bindPactInfo builds it from the pact's house. It is then reused for the
     * signing page and the income page.
     */
    private String address = "";
    private ViewPager pager;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Null until loadPactDetail succeeds, which is why the click handlers and openSigningPage test
     * it before use.
     */
    private OwnerPact pact;//合同信息对象
    /**
     * Index the indicator animation starts from; animateIndicator and onPageChanged keep it
     * updated.
     */
    private int currentPage = 0;
    private View indicator;//选中项指示线
    private TextView selectedTab;//选中选项
    /**
     * Pixel width of one tab, set to a quarter or a fifth of AppConfig.screenWidth. On a
     * 1080-pixel screen that is 270 with four tabs and 216 with five.
     */
    private int tabWidth = 0;//TAB宽度
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    private TextView tabFour;
    private TextView tabFive;
    /**
     * Shown together with the fifth tab in both places that enable it.
     */
    private View seizeSeatView;//占位条
    private LinearLayout buttonOne;
    private LinearLayout buttonTwo;
    private LinearLayout buttonThree;
    private LinearLayout buttonFour;
    private LinearLayout buttonFive;

    private OwnerInfoFragment infoFragment;
    private OwnerContractInfoFragment contractInfoFragment;
    private StepInfoFragment stepInfoFragment;
    private IncomeListFragment incomeListFragment;
    private OwnerRentInfoFragment terminationFragment;
    /**
     * Pages in tab order: 0 owner info, 1 contract info, 2 steps, 3 income list, and an optional 4
     * for termination. instantiateItem can swap entries for restored fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ImageView statusIcon;//合同状态图标
    private TextView phoneView;//客户电话
    private TextView nameView;//客户名字
    private TextView auditView;// 审核状态
    private TextView statusView;
    private TextView payTypeView;//支付类型
    private TextView timeView;//租赁时间
    private TextView priceView;//租金金额
    private TextView addressView;//房源地址
    /**
     * Set only by updateButtonStates in entry "2". When true, reaching page 3 no longer relabels
     * the main button, because a fifth page still follows.
     */
    private boolean hasExtraTabs = false;

    //查看合同入口，统一按钮事件
    private void onNextClicked() {
        // Entry "1" checks a permission chosen by the stage code. Only stage "9" goes further,
        // calling requestSigningInfo. The other stages just toast when the permission is missing.
        // Entry "3" opens the signing page directly after its own permission check.
        if ("1".equals(openEntry)) {
            if ("6".equals(stageCode)) {
                if (!PermissionManager.instance().judgeHasPermission("fq_ht_zk_qr")) {
                    ToastUtil.showToast(R.string.no_permission);
                }
            } else if ("7".equals(stageCode)) {
                if (!PermissionManager.instance().judgeHasPermission("fq_ht_zk_sczsht")) {
                    ToastUtil.showToast(R.string.no_permission);
                }
            } else if ("9".equals(stageCode)) {//请求签约信息
                if (PermissionManager.instance().judgeHasPermission("fq_ht_yz_xz")) {
                    requestSigningInfo();
                } else {
                    ToastUtil.showToast(R.string.no_permission);
                }
            } else if ("8".equals(stageCode)) {
                if (!PermissionManager.instance().judgeHasPermission("fq_ht_zk_sc")) {
                    ToastUtil.showToast(R.string.no_permission);
                }
            }
        } else if ("2".equals(openEntry)) {
            // The last index is size minus one, for example 4 with five pages. On that page the
            // button does nothing here.
            if (pager.getCurrentItem() != fragments.size() - 1) {//不是最后一项时翻到下一页
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        } else if ("3".equals(openEntry)) {//业主签约
            if (PermissionManager.instance().judgeHasPermission("fq_ht_yz_xz")) {
                openSigningPage();
            } else {
                ToastUtil.showToast(R.string.no_permission);
            }
        }

    }

    /**
     * Fills the header views from pact. It is only called from the detail callback, after pact has
     * been assigned.
     */
    private void bindPactInfo() {
        if (StringUtil.isNotEmpty(String.valueOf(pact.getZuJin()))) {//租金
            // The rent gets a per-month suffix, so 3000 shows as "3000元/月".
            priceView.setText(pact.getZuJin() + "元/月");
        }
        nameView.setText(pact.getFangZhuName());//联系人
        phoneView.setText(pact.getFangZhuPhone());//联系人电话
        timeView.setText(PactUtils.splicTime(pact.getQizuTime(), pact.getDaoQiTime(), "."));
        // The icon is chosen by the dictionary key: "新签" and "续签" each have their own drawable.
        // Any other key leaves the icon unchanged.
        DictionaryBean dictionaryBean = pact.getFangZhu();//合同类型，新签，续签
        if (dictionaryBean != null && StringUtil.isNotEmpty(dictionaryBean.getKey())) {
            if ("新签".equals(dictionaryBean.getKey())) {
                statusIcon.setImageResource(R.drawable.new_qian);
            } else if ("续签".equals(dictionaryBean.getKey())) {
                statusIcon.setImageResource(R.drawable.new_xuqian_pic);
            }
        }
        PactUtils.setAuditStatus(auditView, pact.getContractAuditStatus(), pact.getIsWorkflowOpened());
        // Kept in the field as well, because openSigningPage and the add-income button pass this
        // same text on.
        address = PactUtils.splicAddress(pact.getHouse());
        addressView.setText(address);
        PactUtils.setInRentStatus(context, statusView, pact.getStatus());
        // loadPactDetail puts an empty dictionary in place of a missing pay type. That gives an
        // empty key here, so the view keeps its default text.
        if (pact.getZhifuType() != null && StringUtil.isNotEmpty(pact.getZhifuType().getKey())) {
            payTypeView.setText(pact.getZhifuType().getKey());//支付类型
        }
    }

    //请求签约信息，成功后打开签约页
    private void requestSigningInfo() {
        // Sends pactId as "xuChengzuId" to the renew-check URL. The response body is not read: any
        // success opens the signing page, and a failure does nothing here.
        String url = ApiUrls.ownerRenewCheckUrl;
        JSONObject parameter = new JSONObject();
        parameter.put("xuChengzuId", pactId);
        AbHttpManager.getInstance().post(this, url, parameter, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Stops the signing page from being started by a screen that is already closing.
                if (isFinishing()) {
                    return;
                }
                openSigningPage();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Runs after each successful detail load. It dims and labels buttons before any page content
     * is refreshed.
     */
    private void updateButtonStates() {
        // Buttons one and three always start dimmed to 40%. The branches below change visibility
        // only, not alpha.
        buttonOne.setAlpha(0.4f);
        buttonThree.setAlpha(0.4f);
        //电话
        if (pact.getHouseUser() == null || StringUtil.isEmpty(pact.getHouseUser().getPhone())) {
            buttonTwo.setAlpha(0.4f);
        }
        // A missing permission only grays the main button. A tap still reaches onNextClicked,
        // which shows the no-permission toast.
        if ("1".equals(openEntry)) {
            if ("6".equals(stageCode)) {
                if (!Utils.havePermissions(false, "fq_ht_zk_qr")) {
                    nextButton.setBackgroundResource(R.drawable.background_round_leftbutton_gray);
                }
            } else if ("7".equals(stageCode)) {
                if (!Utils.havePermissions(false, "fq_ht_zk_sczsht")) {
                    nextButton.setBackgroundResource(R.drawable.background_round_leftbutton_gray);
                }
            } else if ("9".equals(stageCode)) {
                if (!Utils.havePermissions(false, "fq_ht_yz_xz")) {
                    nextButton.setBackgroundResource(R.drawable.background_round_leftbutton_gray);
                }
            } else if ("8".equals(stageCode)) {
                if (!Utils.havePermissions(false, "fq_ht_zk_sc")) {
                    nextButton.setBackgroundResource(R.drawable.background_round_leftbutton_gray);
                }
            }
        } else if ("3".equals(openEntry)) {//业主签约
            if (!Utils.havePermissions(false, "fq_ht_yz_xz")) {
                nextButton.setBackgroundResource(R.drawable.background_round_leftbutton_gray);
            }
        }

        // In entry "3" with the workflow open, audit status "3" turns the button into "修改". Status
        // "2" uses the contract status groups, and status "0" shows only the audit and call
        // buttons. With the workflow closed, the same status groups apply, but the audit button is
        // hidden.
        if ("3".equals(openEntry)) {
            if (StringUtil.isNotEmpty(pact.getIsWorkflowOpened())) {
                if ("1".equals(pact.getIsWorkflowOpened())) {//打开工作流
                    if (StringUtil.isNotEmpty(pact.getContractAuditStatus())) {
                        if ("3".equals(pact.getContractAuditStatus())) {
                            nextButton.setText("修改");
                            buttonFive.setVisibility(View.VISIBLE);
                        } else if ("2".equals(pact.getContractAuditStatus())) {
                            if (pact == null || !StringUtil.isNotEmpty(pact.getStatus())) {
                                // An empty contract status leaves the buttons as the earlier steps
                                // set them.
                                return;
                            }
                            if ("0".equals(pact.getStatus()) || "17".equals(pact.getStatus())) {
                                nextButton.setText("续租");
                                buttonOne.setVisibility(View.VISIBLE);
                                buttonTwo.setVisibility(View.VISIBLE);
                                buttonFour.setVisibility(View.VISIBLE);
                                buttonFive.setVisibility(View.VISIBLE);
                            } else if ("1".equals(pact.getStatus()) || "16".equals(pact.getStatus())) {
                                nextButton.setVisibility(View.VISIBLE);
                                // Keeps the button visible but ignores taps for contract statuses
                                // "1" and "16".
                                nextButton.setClickable(false);
                                buttonOne.setVisibility(View.VISIBLE);
                                buttonTwo.setVisibility(View.VISIBLE);
                                buttonFour.setVisibility(View.VISIBLE);
                                buttonFive.setVisibility(View.VISIBLE);
                            } else if ("13".equals(pact.getStatus()) || "21".equals(pact.getStatus())) {
                                // Statuses "13" and "21" with an open workflow leave only the
                                // audit button on screen.
                                nextButton.setVisibility(View.GONE);
                                buttonOne.setVisibility(View.GONE);
                                buttonTwo.setVisibility(View.GONE);
                                buttonFour.setVisibility(View.GONE);
                                buttonFive.setVisibility(View.VISIBLE);
                            }
                        } else if ("0".equals(pact.getContractAuditStatus())) {
                            buttonFive.setVisibility(View.VISIBLE);
                            buttonTwo.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("0".equals(pact.getIsWorkflowOpened())) {
                    if (pact == null || !StringUtil.isNotEmpty(pact.getStatus())) {
                        return;
                    }
                    if ("0".equals(pact.getStatus()) || "17".equals(pact.getStatus())) {
                        nextButton.setText("续租");
                        buttonOne.setVisibility(View.VISIBLE);
                        buttonTwo.setVisibility(View.VISIBLE);
                        buttonFour.setVisibility(View.VISIBLE);
                        buttonFive.setVisibility(View.GONE);
                    } else if ("1".equals(pact.getStatus()) || "16".equals(pact.getStatus())) {
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setClickable(false);
                        buttonOne.setVisibility(View.VISIBLE);
                        buttonTwo.setVisibility(View.VISIBLE);
                        buttonFour.setVisibility(View.VISIBLE);
                        buttonFive.setVisibility(View.GONE);
                    } else if ("13".equals(pact.getStatus()) || "21".equals(pact.getStatus()) || "2".equals(pact.getStatus())) {
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setClickable(false);
                        buttonOne.setVisibility(View.VISIBLE);
                        buttonTwo.setVisibility(View.VISIBLE);
                        buttonFour.setVisibility(View.VISIBLE);
                        buttonFive.setVisibility(View.GONE);
                    }
                }
            }
        } else if ("2".equals(openEntry)) {
            // Re-reads the audit status from the intent, so the value compared below is the one
            // passed in.
            auditStatus = getIntent().getStringExtra("auditStatus");
            // "下一页" is shown only when the pact has a non-empty task id. Without one, the main
            // button is hidden.
            if (pact != null && pact.getTaskId() != null && StringUtil.isNotEmpty(pact.getTaskId())) {
                nextButton.setText("下一页");
            } else {
                nextButton.setVisibility(View.GONE);
            }

            buttonFive.setVisibility(View.VISIBLE);

            // A list longer than four means initData already added the fifth page. The tab row is
            // widened here again, but the fifth tab's text is left as initData set it.
            if (fragments.size() > 4 && ("13".equals(auditStatus) || "16".equals(auditStatus)
                    || "1".equals(auditStatus) || "2".equals(auditStatus))) {

                hasExtraTabs = true;

                // On a 1080-pixel screen this gives 216-pixel tabs, so page 4 sits at 864.
                tabWidth = AppConfig.screenWidth / 5;

                tabFive.setVisibility(View.VISIBLE);
                seizeSeatView.setVisibility(View.VISIBLE);

                tabOne.setTextSize(13);
                tabTwo.setTextSize(13);
                tabThree.setTextSize(13);
                tabFour.setTextSize(13);
                tabFive.setTextSize(13);
            }
        }
    }

    /**
     * Copies only the non-empty pact fields into a PersonInfo and opens the signing screen with it
     * under the key "PersonInfo". If pact is null, the screen still opens with an otherwise empty
     * PersonInfo.
     */
    private void openSigningPage() {
        Bundle bundle = new Bundle();
        PersonInfo personInfo = new PersonInfo();
        if (pact != null) {
            if (StringUtil.isNotEmpty(pact.getFangZhuName())) {
                personInfo.setName(pact.getFangZhuName());
            }
            HouseUser houseUser = pact.getHouseUser();
            if (houseUser != null && StringUtil.isNotEmpty(houseUser.getSfzNo())) {
                personInfo.setSfzNo(houseUser.getSfzNo());
            }
            if (houseUser != null && StringUtil.isNotEmpty(houseUser.getCertificateType())) {
                personInfo.setCertificateType(houseUser.getCertificateType());
            }
            if (StringUtil.isNotEmpty(pact.getFangZhuPhone())) {
                personInfo.setPhone(pact.getFangZhuPhone());
            }
            if (StringUtil.isNotEmpty(pact.getDailiHetongNo())) {
                personInfo.setDailiHetongNo(pact.getDailiHetongNo());
            }
            if (pact.getHouseId() != null && StringUtil.isNotEmpty(pact.getHouseId().getId())) {
                personInfo.setHouseId(pact.getHouseId().getId());
            }
            if (StringUtil.isNotEmpty(pact.getDaoQiTime())) {
                // The contract expiry date (getDaoQiTime) becomes the start time handed to the
                // signing screen.
                personInfo.setStartTime(pact.getDaoQiTime());
            }
            if (StringUtil.isNotEmpty(pact.getHouseAddr())) {
                // The address is only checked through getHouseAddr. The value passed is the
                // address field built by bindPactInfo, which is "" if that has not run yet.
                personInfo.setHouseAddress(address);
            }
        }
        // Set to "2" on every path, whichever entry led here.
        personInfo.setXinQianAndXuQian("2");
        bundle.putParcelable("PersonInfo", personInfo);
        startActivity(new Intent(context, OwnerSigningActivity.class).putExtras(bundle));
    }

    private void animateIndicator(int newIndex) {
        // 移动指示滑块
        // The indicator's offset is a page index times tabWidth. With 270-pixel tabs, moving from
        // index 1 to index 3 animates from 270 to 810 over 400 ms.
        ObjectAnimator.ofFloat(indicator, "translationX", currentPage * tabWidth,
                newIndex * tabWidth).setDuration(400).start();

        // Stored as the starting point for the next animation.
        currentPage = newIndex;
    }

    /**
     * Returns null before initView runs and after finish() clears it.
     */
    public static OwnerContractDetailsActivity getInstance() {
        return instance;
    }

    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

    /**
     * Null until loadPactDetail has parsed a result.
     */
    public OwnerPact getPact() {
        return pact;
    }

    public String getPactId() {
        return pactId;
    }

    @Override
    protected void initData() {
        // The third button is hidden on every path, before any pact data arrives.
        buttonThree.setVisibility(View.GONE);

        Intent intent = getIntent();

        openEntry = intent.getStringExtra("openEntry");
        pactId = intent.getStringExtra("pactId");
        auditStatus = intent.getStringExtra("auditStatus");

        // The request starts before the pages exist. Its callback touches page fields assigned
        // further down, so it relies on the response arriving after initData returns.
        if (StringUtil.isNotEmpty(pactId)) {
            loadPactDetail();
        } else {
            // finish() only asks for the screen to close; the rest of this method still builds the
            // pager.
            finish();
        }

        // Four tabs by default: 1080 pixels gives 270 per tab.
        tabWidth = AppConfig.screenWidth / 4;

        infoFragment = new OwnerInfoFragment();
        contractInfoFragment = new OwnerContractInfoFragment();
        stepInfoFragment = new StepInfoFragment();
        incomeListFragment = new IncomeListFragment();
        terminationFragment = new OwnerRentInfoFragment();

        // Clearing first keeps the page list from growing if this method runs again on the same
        // instance.
        fragments.clear();
        fragments.add(infoFragment);
        fragments.add(contractInfoFragment);
        fragments.add(stepInfoFragment);
        fragments.add(incomeListFragment);

        // "1" adds a "退租" tab and "2" adds a "违约" tab. Both use the same termination page at index
        // 4. Any other value, or none, keeps four pages.
        if (StringUtil.isNotEmpty(auditStatus)) {
            if (auditStatus.equals("1")) {
                tabWidth = AppConfig.screenWidth / 5;

                tabFive.setVisibility(View.VISIBLE);
                seizeSeatView.setVisibility(View.VISIBLE);
                tabFive.setText("退租");

                tabOne.setTextSize(13);
                tabTwo.setTextSize(13);
                tabThree.setTextSize(13);
                tabFour.setTextSize(13);
                tabFive.setTextSize(13);

                fragments.add(terminationFragment);
            } else if (auditStatus.equals("2")) {
                tabWidth = AppConfig.screenWidth / 5;

                tabFive.setVisibility(View.VISIBLE);
                seizeSeatView.setVisibility(View.VISIBLE);
                tabFive.setText("违约");

                tabOne.setTextSize(13);
                tabTwo.setTextSize(13);
                tabThree.setTextSize(13);
                tabFour.setTextSize(13);
                tabFive.setTextSize(13);

                fragments.add(terminationFragment);
            }
        }

        // getItem hands out the prebuilt instances in the list, not new ones. instantiateItem
        // records restored instances, keeping the fields above pointing at the shown fragments.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Putting the restored instance back in the list keeps getItem and the size checks
                // on the fragment that is actually shown.
                fragments.set(position, fragment);
                // Both the position and the type must match, so an unexpected class at a slot
                // leaves that field as it was.
                if (position == 0 && fragment instanceof OwnerInfoFragment) {
                    infoFragment = (OwnerInfoFragment) fragment;
                } else if (position == 1 && fragment instanceof OwnerContractInfoFragment) {
                    contractInfoFragment = (OwnerContractInfoFragment) fragment;
                } else if (position == 2 && fragment instanceof StepInfoFragment) {
                    stepInfoFragment = (StepInfoFragment) fragment;
                } else if (position == 3 && fragment instanceof IncomeListFragment) {
                    incomeListFragment = (IncomeListFragment) fragment;
                } else if (position == 4 && fragment instanceof OwnerRentInfoFragment) {
                    terminationFragment = (OwnerRentInfoFragment) fragment;
                }
                return fragment;
            }
        };

        pager.setAdapter(pagerAdapter);
        // With the limit at the page count, every page stays alive. That keeps each fragment's
        // views in place when the detail callback refreshes them all.
        pager.setOffscreenPageLimit(fragments.size());
        // Pre-setting the field means highlightTab first resets tabOne to black, then turns it
        // green.
        selectedTab = tabOne;
        highlightTab(selectedTab);

        // Tab clicks only call setCurrentItem, so all indicator and label changes happen through
        // this listener.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The optional "pageIndex" extra picks the opening page. The listener is already attached,
        // so a non-zero index runs onPageChanged too.
        if (intent.hasExtra("pageIndex")) {
            int pageIndex = intent.getIntExtra("pageIndex", 0);
            pager.setCurrentItem(pageIndex);
        }
    }

    @Override
    protected void initOnClickListener() {
        // The activity itself handles every click, and onClick tells the views apart by id.
        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);
        buttonFour.setOnClickListener(this);
        buttonFive.setOnClickListener(this);

        nextButton.setOnClickListener(this);

        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        tabFour.setOnClickListener(this);
        tabFive.setOnClickListener(this);

        addressView.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        // Sets the fixed title text once the base layout is ready.
        titleName.setText("业主合同详情");
    }

    public void exit() {
        // Reached from handleKeyDown; it just finishes the screen.
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Published before any view lookup, so getInstance works from the moment the layout is
        // built.
        instance = this;
        addViewToParentLayout(View.inflate(this, R.layout.activity_owner_contract_details, null));

        pager = findViewById(R.id.vp_oc_ViewPager);
        statusIcon = findViewById(R.id.iv_oc_icon);
        addressView = findViewById(R.id.tv_oc_address);
        phoneView = findViewById(R.id.tv_oc_phone);
        nameView = findViewById(R.id.tv_oc_name);
        auditView = findViewById(R.id.tv_oc_audit);
        statusView = findViewById(R.id.tv_oc_init);
        timeView = findViewById(R.id.tv_oc_time);
        priceView = findViewById(R.id.tv_oc_price);
        payTypeView = findViewById(R.id.tv_oc_zhiFu);
        tabOne = findViewById(R.id.tv_oc_one);
        tabTwo = findViewById(R.id.tv_oc_two);
        tabThree = findViewById(R.id.tv_oc_three);
        tabFour = findViewById(R.id.tv_oc_four);
        tabFive = findViewById(R.id.tv_oc_five);
        indicator = findViewById(R.id.v_oc_view);//选中位置
        seizeSeatView = findViewById(R.id.v_oc_seize_seat);
        buttonOne = findViewById(R.id.ll_oc_button_one);//退租
        buttonTwo = findViewById(R.id.ll_oc_button_two);//拨号
        buttonThree = findViewById(R.id.ll_oc_button_three);
        buttonFour = findViewById(R.id.ll_oc_button_four);//新增
        buttonFive = findViewById(R.id.ll_oc_button_five);//审核
        nextButton = findViewById(R.id.tv_oc_next_button);//下一页
    }

    private void onPageChanged(int newIndex) {
        // currentPage is set to the new index before animateIndicator runs, and animateIndicator
        // uses it as its start offset.
        currentPage = newIndex;
        if (newIndex == 0) {
            animateIndicator(newIndex);
            highlightTab(tabOne);
        } else if (newIndex == 1) {
            animateIndicator(newIndex);
            highlightTab(tabTwo);
        } else if (newIndex == 2) {
            animateIndicator(newIndex);
            highlightTab(tabThree);
        } else if (newIndex == 3) {
            animateIndicator(newIndex);
            highlightTab(tabFour);

            // In entry "2", page 3 is the last page only when no fifth tab exists. Only then does
            // the button switch to "审批".
            if ("2".equals(openEntry) && !hasExtraTabs) {
                nextButton.setText("审批");
            }
        } else if (newIndex == 4) {
            animateIndicator(newIndex);
            highlightTab(tabFive);

            if ("2".equals(openEntry)) {
                nextButton.setText("审批");
            }

            // The termination page fetches income only while its list is empty, so coming back to
            // this tab does not reload it.
            if (terminationFragment != null && terminationFragment.getIncomeList().size() < 1) {
                terminationFragment.loadIncome();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_oc_button_one://退租
                // Even with the permission, moving out only shows a toast pointing to the web
                // version.
                if (Utils.havePermissions(true, "fq_ht_yz_tz")) {
                    showToast("请通过网页版进行退租!");
                }
                break;
            case R.id.ll_oc_button_two://拨打电话
                // The phone number is passed on even if empty; only a missing pact or house user
                // gets the "no phone" toast.
                if (pact != null && pact.getHouseUser() != null) {
                    Utils.callPhone(pact.getHouseUser().getPhone());
                } else {
                    showToast("暂无客户电话!");
                }
                break;
            case R.id.tv_oc_address:
                if (pact != null && pact.getHouse() != null) {
                    Bundle bundle = new Bundle();
                    // Opens the house detail screen with the house id under the key "id".
                    bundle.putString("id", pact.getHouse().getId());
                    context.startActivity(new Intent(context, HousingDetailsActivity.class).putExtras(bundle));
                }
                break;
            case R.id.ll_oc_button_four://新增
                if (Utils.havePermissions(true, "index_tj_jz_tjjz")) {
                    // A null pact here shows a toast and reloads the detail. A pact without a
                    // house shows "房源不可用!".
                    if (pact != null) {
                        if (pact.getHouse() != null) {
                            Bundle bundles = new Bundle();
                            bundles.putString("address", address);//地址
                            bundles.putString("HetongNo", pact.getHouse().getHetongNo());//合同编号
                            startActivity(new Intent(context, AddOwnerIncomeAndExpenditureActivity.class).putExtras(bundles));
                        } else {
                            showToast("房源不可用!");
                        }
                    } else {
                        showToast("重新获取合同信息!");
                        loadPactDetail();
                    }
                } else {
                    // Without the add permission, the tap only dims the button.
                    buttonFour.setAlpha(0.4f);
                }
                break;
            case R.id.ll_oc_button_five://审核
                Bundle extras = new Bundle();
                extras.putString("type", "owner");
                // The pact is passed as is, so the approval screen gets null if the detail has not
                // loaded yet.
                extras.putParcelable("OwnerPact", pact);
                startActivity(new Intent(context, TenantOwnerContractApprovalActivity.class).putExtras(extras));
                break;
            case R.id.tv_oc_one:
                // Each tab only selects its page; highlighting and the indicator follow through
                // onPageSelected.
                pager.setCurrentItem(0);
                break;
            case R.id.tv_oc_two:
                pager.setCurrentItem(1);
                break;
            case R.id.tv_oc_three:
                pager.setCurrentItem(2);
                break;
            case R.id.tv_oc_four:
                pager.setCurrentItem(3);
                break;
            case R.id.tv_oc_five:
                pager.setCurrentItem(4);
                break;
            case R.id.tv_oc_next_button:
                onNextClicked();
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key event that reaches this handler closes the screen.
        exit();
    }

    /**
     * The parameter shadows the field. The field holds the previous tab, which goes black before
     * the new tab turns green and is stored.
     */
    private void highlightTab(TextView selectedTab) {
        if (this.selectedTab != null) {
            this.selectedTab.setTextColor(ColorUtil.getColor(R.color.black));
        }
        selectedTab.setTextColor(ColorUtil.getColor(R.color.green_style));
        this.selectedTab = selectedTab;
    }

    /**
     * Public, so other code can reload the contract. It asks the server to include the person in
     * charge, the owner, and the house through flags set to 1.
     */
    public void loadPactDetail() {
        String url = ApiUrls.ownerPactDetailUrl;
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("id", pactId);
            parameter.put("isGetFuzeren", 1);
            parameter.put("isGetYeZu", 1);
            parameter.put("isGetHouse", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, parameter, true, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject baseObj = JSON.parseObject(json);
                    JSONObject result = baseObj.getJSONObject("result");
                    // A missing or empty-string "zhifuType" becomes {"id":"","key":""}. For
                    // example, "zhifuType":"" turns into an object, so OwnerPact always gets a
                    // dictionary and bindPactInfo's key check applies.
                    if (result != null && (result.get("zhifuType") == null || result.get("zhifuType").toString().length() == 0)) {
                        // 支付类型为空时补一个空对象
                        JSONObject zhifuTypeJSONObject = new JSONObject(2);
                        zhifuTypeJSONObject.put("id", "");
                        zhifuTypeJSONObject.put("key", "");
                        result.put("zhifuType", zhifuTypeJSONObject);
                    }
                    // The patched JSON is serialized again and parsed into ResultObj<OwnerPact>,
                    // using the generic type built by the Gson TypeToken.
                    ResultObj<OwnerPact> baseObject = JSON.parseObject(baseObj.toString(), new TypeToken<ResultObj<OwnerPact>>() {
                    }.getType());
                    if (baseObject.getResult() != null) {
                        OwnerPact bean = baseObject.getResult();
                        // The pact is assigned first, because updateButtonStates and bindPactInfo
                        // both read it right after.
                        instance.pact = bean;
                        updateButtonStates();
                        bindPactInfo();
                        // The first two pages are reached through their static instance fields.
                        // The steps and termination pages are reached through this activity's own
                        // fields.
                        OwnerInfoFragment.instance.showOwnerInfo();//业主信息
                        OwnerContractInfoFragment.instance.fillContractInfo();//租约信息
                        stepInfoFragment.refreshSteps();
                        terminationFragment.fillContractInfo();
                    } else {
                        // A response with no result closes the screen after the toast.
                        showToast("当前无业主合同");
                        finish();
                    }
                } catch (Exception e) {
                    // Any parsing or refresh error is only printed, and the screen keeps whatever
                    // had already been filled in.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
