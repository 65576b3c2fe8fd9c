/*
 * Runs a three-step signing flow in a pager: tenant details, contract details and a property
 * delivery list. initData reads the intent extras into one PersonInfo, one Sign and the optional
 * PactInfo and exchange record, then hands these same instances to the step fragments, so each
 * step reads and writes shared state. The tab bar follows the pager through selectTab, but moving
 * forward from a tab click is left to the fragments' submit methods. The screen closes through the
 * abandon dialog, the no-owner-contract dialog or a ContractSignedEvent received over EventBus.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.ChaoBiaoBean;
import com.ralnedor.pms.bean.ExchangeHouseOldSumInfo;
import com.ralnedor.pms.bean.IncomeDeposit;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MyZuKeBean;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.Sign;
import com.ralnedor.pms.event.ContractSignedEvent;
import com.ralnedor.pms.ui.fragment.PropertyDeliveryFragment;
import com.ralnedor.pms.ui.fragment.TenantContractInputFragment;
import com.ralnedor.pms.ui.fragment.TenantInfoInputFragment;
import com.ralnedor.pms.ui.widget.CustomViewPager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TenantSigningActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private LinearLayout zkButton;
    private LinearLayout htButton;
    private LinearLayout wyButton;

    private ImageView zkImage;
    private TextView zkText;
    private ImageView htImage;
    private TextView htText;
    private ImageView wyImage;
    private TextView wyText;
    private ImageView selectedImage;
    private TextView selectedText;

    private CustomViewPager viewPager; // 步骤view
    /**
     * Rebuilt on each initData call. Positions 0, 1 and 2 hold the tenant, contract and delivery
     * fragments, and the pager adapter reads them by position.
     */
    private List<Fragment> fragments = new ArrayList<>(2);// 存放fragment
    private TenantInfoInputFragment tenantInfoFragment; // 租客信息
    private TenantContractInputFragment contractInputFragment;// 合同信息
    private PropertyDeliveryFragment deliveryFragment; // 交房清单信息
    /**
     * Index of the page last chosen through selectTab. onClick uses it to decide which fragment's
     * submit method the third tab triggers.
     */
    private int currentIndex = 0; // 当前显示的fragment

    private PersonInfo personInfo; // 签约信息实体类封装
    private PactInfo pactInfo; // 续签或签约信息实体类封装
    private Sign signInfo; // 签约信息实体类封装2
    private ExchangeHouseOldSumInfo exchangeOldSumInfo; // 换房续签旧房对象

    /**
     * 1001 titles the screen 修改合同 and skips the no-owner-contract check. 1002 is 续签, and 1003 is
     * 换房签约 and also reads the exchange record. Any other value gets the plain 签约 title, including
     * the 0 that getInt returns when the extra is absent.
     */
    private int signType = 1000; // 判断签约,续签,换房
    public String houseStatus = "";// 状态
    public String shoudingStatus = "";// 是否手动抄表

    /**
     * Read from the dijia extra and passed to the contract fragment as its minimum price.
     */
    public String basePrice = "";// 基础价格

    private String tenantPhone; // 租客电话
    private String tenantName; // 租客名字
    private String houseId; // 房源id
    private String startTime; // 启租时间
    private String expireTime; // 到期时间
    private String houseAddress; // 房源地址
    private String rentType;

    /**
     * Reads the intent extras, fills the shared PersonInfo and Sign, and builds the three step
     * fragments. It needs the views from findView(), which runs in initView.
     */
    @Override
    protected void initData() {
        // Created first so the steps below can attach the person, house and deposit data to it.
        signInfo = new Sign(this);

        Intent intent = getIntent();
        Bundle bundle;
        // A missing intent or extras bundle becomes an empty Bundle, so the reads below return
        // null or 0 instead of failing.
        if (intent == null) {
            bundle = new Bundle();
        } else {
            bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
        }

        try {
            signType = bundle.getInt("signType");
            houseStatus = bundle.getString("houseStatus");
            shoudingStatus = bundle.getString("shoudingStatus");
            basePrice = bundle.getString("dijia");// 基础价格

            personInfo = bundle.getParcelable("PersonInfo");
            pactInfo = bundle.getParcelable("pactInfo");
            if (signType == 1003) {
                exchangeOldSumInfo = bundle.getParcelable("exchangeHouseOldSumInfo");
            }
        } catch (Exception e) {
            // If any read throws, personInfo is replaced by a fresh instance marked "1". Values
            // read before the throw keep what they got.
            personInfo = new PersonInfo();
            personInfo.setXinQianAndXuQian("1");
        }
        // Also covers a bundle with no PersonInfo extra, so every later use of personInfo sees an
        // instance.
        if (personInfo == null) {
            personInfo = new PersonInfo();
            personInfo.setXinQianAndXuQian("1");
        }

        if (signType == 1002) {
            titleName.setText("续签");
        } else if (signType == 1001) {
            titleName.setText("修改合同");
        } else if (signType == 1003) {
            titleName.setText("换房签约");
        } else {
            titleName.setText("签约");
        }

        // The Sign holds this same PersonInfo instance, so the name, phone and dates set just
        // below are visible through it as well.
        signInfo.setPersonInfo(personInfo);
        tenantName = bundle.getString("zuKeName");
        personInfo.setName(tenantName);
        tenantPhone = bundle.getString("zuKePhone");
        personInfo.setPhone(tenantPhone);
        startTime = bundle.getString("StartTime");
        personInfo.setStartTime(startTime);
        rentType = bundle.getString("zuKesfType");
        // rentType defaults to "1" when the zuKesfType extra is absent.
        if (rentType == null) {
            rentType = "1";
        }

        expireTime = bundle.getString("daoQiTime");
        personInfo.setDaoqiTime(expireTime);
        houseAddress = bundle.getString("houseAddress");
        signInfo.setHouseAddress(houseAddress);
        try {
            houseId = bundle.getString("houseId");

            String parentHouseId = bundle.getString("parentHouseId");
            // The house id comes from the houseId extra, then from the id already in personInfo,
            // then from the global AppConfig.houseId. For example, with no extra and an empty id
            // in personInfo, AppConfig.houseId is used.
            if (StringUtil.isEmpty(houseId)) {
                if (personInfo != null && StringUtil.isNotEmpty(personInfo.getHouseId())) {
                    houseId = personInfo.getHouseId();
                } else {
                    houseId = AppConfig.houseId;// 房源id
                }
            }
            signInfo.setHouseId(houseId);
            signInfo.setParentHouseId(parentHouseId);
        } catch (Exception e) {
            LogUtil.e("xxxxxxxxxxxx房源id异常:", e.toString());
        }
        // 把实体bean 封装到
        try {
            // An absent IncomeDeposit extra leaves null in the Sign, and a read failure is
            // ignored.
            IncomeDeposit incomedeposit = bundle.getParcelable("IncomeDeposit");
            signInfo.setIncomedeposit(incomedeposit);
        } catch (Exception e) {
        }

        if (personInfo != null) {
            // A missing contract number brings up the no-owner-contract dialog for every type
            // except 1001. Its second button closes the activity, and its first only dismisses the
            // dialog.
            if (StringUtil.isEmpty(personInfo.getHeTongNum()) && signType != 1001) {
                showNoOwnerContractDialog();
            }
        }

        // One tenant bean and one contract bean are shared between the steps. The contract bean
        // goes only to the contract and delivery steps.
        MyZuKeBean zuKeBean = new MyZuKeBean();
        MyHeTongBean contractBean = new MyHeTongBean();

        fragments.clear();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the old step fragments. The
        // FragmentPagerAdapter would find them by its position tag and reuse them instead of
        // calling getItem, so they would lack the objects set below. Removing them and executing
        // the transaction at once makes the adapter build its pages from the new instances.
        List<Fragment> restoredFragments = fragmentManager.getFragments();
        if (restoredFragments != null && !restoredFragments.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment restored : restoredFragments) {
                if (restored instanceof TenantInfoInputFragment
                        || restored instanceof TenantContractInputFragment
                        || restored instanceof PropertyDeliveryFragment) {
                    transaction.remove(restored);
                }
            }
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }
        tenantInfoFragment = new TenantInfoInputFragment();
        contractInputFragment = new TenantContractInputFragment();
        deliveryFragment = new PropertyDeliveryFragment();
        // Each setter group below passes the same object to all three fragments, so a change made
        // in one step is seen by the others.
        tenantInfoFragment.setPersonInfo(personInfo);
        contractInputFragment.setPersonInfo(personInfo);
        deliveryFragment.setPersonInfo(personInfo);

        tenantInfoFragment.setTenantBean(zuKeBean);
        contractInputFragment.setZuKeBean(zuKeBean);
        deliveryFragment.setZuKeBean(zuKeBean);

        contractInputFragment.setContractBean(contractBean);
        deliveryFragment.setHeTongBean(contractBean);

        tenantInfoFragment.setSign(signInfo);
        contractInputFragment.setSign(signInfo);
        deliveryFragment.setSign(signInfo);

        tenantInfoFragment.setExchangeHouseOldSumInfo(exchangeOldSumInfo);
        contractInputFragment.setOldSumInfo(exchangeOldSumInfo);
        deliveryFragment.setExchangeHouseOldSumInfo(exchangeOldSumInfo);

        tenantInfoFragment.setSignType(signType);
        contractInputFragment.setSignType(signType);
        deliveryFragment.setSignType(signType);

        tenantInfoFragment.setPactInfo(pactInfo);
        contractInputFragment.setPactInfo(pactInfo);
        deliveryFragment.setPactInfo(pactInfo);

        //将基础租金的值传递过去
        contractInputFragment.setMinPrice(basePrice);

        fragments.add(tenantInfoFragment);
        fragments.add(contractInputFragment);
        fragments.add(deliveryFragment);
        // getItem returns the prebuilt fragments by position, so the order of the adds above is
        // the page order.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        // A limit above the page count keeps all three steps alive, so the fragments keep their
        // entered input when the pager moves between pages.
        viewPager.setOffscreenPageLimit(5);
        //打开页面默认选中租客信息：0
        selectTab(0);
    }


    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        zkButton.setOnClickListener(this);
        htButton.setOnClickListener(this);
        wyButton.setOnClickListener(this);
    }

    /**
     * 显示是否需要放弃编辑合同
     */
    public void showAbandonDialog() {
        // Only BUTTON1, the yes button, finishes the activity. The no button just dismisses the
        // dialog, because yesFinishListener ignores BUTTON2.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("是否放弃签约？");
        dialog.setButton(getString(R.string.yes), yesFinishListener);
        dialog.setButton2(getString(R.string.no), yesFinishListener);
        dialog.show();
    }


    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getRentType() {
        return rentType;
    }

    public String getTenantPhone() {
        return tenantPhone;
    }


    /**
     * Styles the chosen tab first, then resets the previous one, records the new pair as selected
     * and moves the pager without animation. Indices other than 0–2 change no tab styling but are
     * still passed to the pager.
     */
    public void selectTab(int index) {
        currentIndex = index;
        switch (index) {
            case 0:
                zkImage.setImageResource(R.drawable.qy_yi_xuan);
                zkText.setTextColor(ColorUtil.getColor(R.color.white));
                resetPreviousTab(zkImage, zkText);
                selectedImage = zkImage;
                selectedText = zkText;
                break;
            case 1:
                htImage.setImageResource(R.drawable.qy_yi_xuan);
                htText.setTextColor(ColorUtil.getColor(R.color.white));
                resetPreviousTab(htImage, htText);
                selectedImage = htImage;
                selectedText = htText;
                break;
            case 2:
                wyImage.setImageResource(R.drawable.qy_yi_xuan);
                wyText.setTextColor(ColorUtil.getColor(R.color.white));
                resetPreviousTab(wyImage, wyText);
                selectedImage = wyImage;
                selectedText = wyText;
                break;
        }
        viewPager.setCurrentItem(index, false);
        currentIndex = index;
    }

    /**
     * Greys out the previously selected tab unless it is the one being selected now. Without that
     * check, reselecting a tab would undo the highlight just applied. On the first call nothing is
     * selected yet, so it does nothing.
     */
    private void resetPreviousTab(ImageView iv, TextView tv) {
        if (selectedImage != null && selectedText != null) {
            if (iv != selectedImage && tv != selectedText) {
                selectedImage.setImageResource(R.drawable.qy_wei_xuan);
                selectedText.setTextColor(ColorUtil.getColor(R.color.green_aae2c4));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                showAbandonDialog();
                break;
            case R.id.ll_as_zkButton: // 租客信息页面
                // Hides the soft keyboard before the page changes.
                Utils.closeInPut(this);
                selectTab(0);
                break;
            case R.id.ll_as_htButton: // 合同信息
                // The contract tab does not call selectTab. It asks the tenant fragment to submit,
                // and that fragment decides whether the page moves on. This happens whichever page
                // is showing.
                Utils.closeInPut(this);
                tenantInfoFragment.submitNext();
                break;
            case R.id.ll_as_wyButton: // 交房清单
                Utils.closeInPut(this);
                // The delivery tab submits the step that is showing: the contract step on page 1
                // or the tenant step on page 0. On page 2 the click does nothing.
                if (currentIndex == 1) {
                    contractInputFragment.submit();
                } else if (currentIndex == 0) {
                    tenantInfoFragment.submitNext();
                }
                break;
        }
    }

    /**
     * 是否放弃签约
     */
    DialogInterface.OnClickListener yesFinishListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int buttonId) {
            switch (buttonId) {
                case DialogInterface.BUTTON1:
                    finish();
                    break;
            }
        }
    };

    public boolean pending = false;

    /**
     * Used by the no-owner-contract dialog. Here the second (no) button closes the activity, and
     * the first keeps the signing open.
     */
    DialogInterface.OnClickListener noFinishListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int buttonId) {
            switch (buttonId) {
                case DialogInterface.BUTTON2:
                    finish();
                    break;
            }
        }
    };

    private void showNoOwnerContractDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("当前房源没有业主合同,确定签约?");
        dialog.setButton(getString(R.string.yes), noFinishListener);
        dialog.setButton2(getString(R.string.no), noFinishListener);
        dialog.show();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // The key press passed in by BaseActivity opens the abandon dialog instead of finishing
        // directly.
        showAbandonDialog();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so a ContractSignedEvent can close the
        // screen for as long as it exists.
        EventBus.getDefault().register(this);
        // The layout has to be added before findView, which looks up views inside it.
        addViewToParentLayout(View.inflate(this, R.layout.activity_tenant_signing, null));
        findView();
    }

    /**
     * 初始化的时候找view
     */
    private void findView() {
        zkButton = findViewById(R.id.ll_as_zkButton);
        htButton = findViewById(R.id.ll_as_htButton);
        wyButton = findViewById(R.id.ll_as_wyButton);

        zkImage = findViewById(R.id.iv_as_zkButton);
        //租客信息
        zkText = findViewById(R.id.tv_as_zkInfo);
        //合同信息
        htImage = findViewById(R.id.tv_as_htButton);
        htText = findViewById(R.id.tv_as_htInfo);
        //验房结果
        wyImage = findViewById(R.id.tv_as_wyButton);
        wyText = findViewById(R.id.tv_as_wyjg);

        viewPager = findViewById(R.id.vp_sig_view_pager);
    }


    /**
     * Forwards meter readings to the delivery step. It needs initData to have created
     * deliveryFragment first.
     */
    public void updateMeterData(ChaoBiaoBean chaoBiaoBean) {
        deliveryFragment.showMeterReadings(chaoBiaoBean);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted ContractSignedEvent closes this screen. It is delivered on the main thread, so
     * finish() is safe to call here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianyueUpDateEventBus(ContractSignedEvent update) {
        finish();
    }
}
