/*
 * Runs the home dashboard of a rental-housing app as a pull-to-refresh fragment. The page shows
 * house status rows for three rental types, an operations grid, an after-rent service grid, a
 * contract reminder grid, the latest notice, and the company logo and name. initData first shows
 * values from a WorkBenchBean cached in preferences, builds the grids from fixed labels and hides
 * sections the user lacks permission for, then calls autoRefresh, which leads through onRefresh to
 * refreshData. Each success callback from refreshData writes new numbers into the adapter lists
 * and the shared WorkBenchBean, notifies the adapter and saves the bean back. Taps are dispatched
 * by label or position to other activities, and a broadcast or a ConfigurationEvent can trigger
 * the same reload.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.AchievementBean;
import com.ralnedor.pms.bean.BottonBean;
import com.ralnedor.pms.bean.HouseCount;
import com.ralnedor.pms.bean.HouseState;
import com.ralnedor.pms.bean.NoticeBean;
import com.ralnedor.pms.bean.PactCountBean;
import com.ralnedor.pms.bean.RentAfterBean;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.WorkBenchBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.TodoChangedEvent;
import com.ralnedor.pms.event.NoticeChangedEvent;
import com.ralnedor.pms.event.ConfigurationEvent;
import com.ralnedor.pms.event.ContractSignedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.DecorationActivity;
import com.ralnedor.pms.ui.activity.GlobalDataActivity;
import com.ralnedor.pms.ui.activity.HouseStateShowActivity;
import com.ralnedor.pms.ui.activity.IncomeExpenditureBillActivity;
import com.ralnedor.pms.ui.activity.MyContractActivity;
import com.ralnedor.pms.ui.activity.MyReserveActivity;
import com.ralnedor.pms.ui.activity.NoCompletedElectronicContractActivity;
import com.ralnedor.pms.ui.activity.NoticeDetailsActivity;
import com.ralnedor.pms.ui.activity.NoticeListActivity;
import com.ralnedor.pms.ui.activity.OperationAnalyzeActivity;
import com.ralnedor.pms.ui.activity.RemindPaymentActivity;
import com.ralnedor.pms.ui.activity.RepairCleaningComplainListActivity;
import com.ralnedor.pms.ui.activity.SearchActivity;
import com.ralnedor.pms.ui.activity.SmartDeviceListActivity;
import com.ralnedor.pms.ui.widget.GuideTipView;
import com.ralnedor.pms.ui.widget.SkipGuideView;
import com.ralnedor.pms.utils.SpacingItemDecorationUtil;
import com.ralnedor.pms.utils.GuideBuilderUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;
import com.ralnedor.pms.adapter.HouseStateAdapter2;
import com.ralnedor.pms.adapter.WorkbenchGridAdapter;
import com.ralnedor.pms.adapter.WorkbenchGridCompactAdapter;
import com.google.gson.reflect.TypeToken;
import com.guoqi.highlightview.GuideBuilder;
import com.guoqi.highlightview.GuideController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle pairing matters here: the EventBus registration in onCreateView is undone in
 * onDestroyView, and the broadcast receiver registered in initViews is unregistered there too, so
 * each view creation registers exactly once.
 */
public class WorkBenchFragment extends BaseFragment2 implements View.OnClickListener , OnRefreshListener {

    /**
     * Found in initViews; hideRefresh and onConfigurationEvent dereference it, so neither may run
     * before initViews has completed.
     */
    SmartRefreshLayout refreshLayout;
    private RecyclerView hzStateView;
    private RecyclerView zzStateView;
    private RecyclerView jzStateView;
    private RecyclerView operationView;
    private RecyclerView notifyView;
    private RecyclerView afterRentView;

    /**
     * Each house state adapter is created in initData only when its permission key holds;
     * refreshData checks the same keys before loadHouseCount touches them.
     */
    private HouseStateAdapter2 zzStateAdapter;
    private HouseStateAdapter2 jzStateAdapter;
    private HouseStateAdapter2 hzStateAdapter;
    private WorkbenchGridAdapter operationAdapter;
    private WorkbenchGridAdapter afterRentAdapter;
    /**
     * Backs the reminder grid; its items are rewritten by index in loadPactCount.
     */
    private WorkbenchGridCompactAdapter notifyAdapter;

    /**
     * Registered in initViews and set to null after unregistering in onDestroyView, so a later
     * destroy skips the unregister call.
     */
    private RemindRecver remindRecver ;
    /**
     * Assigned in showGuideView just before the guide is shown; the tip and skip listeners read it
     * only when tapped, by which time it is set.
     */
    private GuideController guideView;
    /**
     * These lists are the adapters' own data; loaders update their items in place by index, so the
     * item order fixed in initData must not change.
     */
    private List<BottonBean> operationList = new ArrayList<>();
    private List<BottonBean> afterRentList = new ArrayList<>();
    private List<BottonBean> notifyList = new ArrayList<>();
    /**
     * Stays null unless the matching permission held when initData ran.
     */
    private List<HouseState> zzHouseStates;
    private List<HouseState> hzHouseStates;
    private List<HouseState> jzHouseStates;
    /**
     * Set only when loadNotice succeeds; the cached title and time in workBenchBean never fill it,
     * so the notice detail tap shows a toast until a network load has succeeded in this session.
     */
    NoticeBean notice;

    /**
     * Snapshot persisted under the key "WorkBenchBean"; read once in initData and rewritten whole
     * after each successful load.
     */
    private WorkBenchBean workBenchBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void bindListeners() {
        // All eight views route to onClick(this), which switches on the view id.
        findView(R.id.inter_intent_house).setOnClickListener(this);
        findView(R.id.ll_global_data).setOnClickListener(this);
        findView(R.id.ll_operat_analyze).setOnClickListener(this);
        findView(R.id.iv_ffp_rbTwo).setOnClickListener(this);
        findView(R.id.iv_ffp_rbOne).setOnClickListener(this);
        findView(R.id.notice).setOnClickListener(this);
        findView(R.id.notice_time).setOnClickListener(this);
        findView(R.id.notice_title).setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        // A failed registration is only printed, so the rest of the view setup still runs.
        try {
            IntentFilter intentFilter = new IntentFilter();
            // The sender must use this action; onReceive then also filters on the "name" extra.
            intentFilter.addAction("com.samplesender");
            remindRecver = new RemindRecver();
            getActivity().registerReceiver((remindRecver ), intentFilter);
        }catch (Exception e){
            e.printStackTrace();
        }

        // 显示状态栏占位视图
        if (AppConfig.translucentStatusEnabled) {
            // The placeholder takes the stored status bar height; reapplying the layout params
            // makes the new height take effect on the next layout.
            View statusBarView = findView(R.id.v_tfour_status_bar);
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.getLayoutParams().height = AppConfig.statusBarHeight;
            statusBarView.setLayoutParams(statusBarView.getLayoutParams());
        }
        // Views looked up here are used directly by initData, so initViews must run before
        // initData.
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_ffp_refresh);
        hzStateView = findRecyclerView( R.id.gv_fpf_hz_state );
        zzStateView = findRecyclerView( R.id.gv_fpf_zz_state );
        jzStateView = findRecyclerView( R.id.gv_fpf_jz_state );

        notifyView = findRecyclerView( R.id.gv_notify );
        operationView = findRecyclerView( R.id.gv_ffp_operation );
        afterRentView = findRecyclerView( R.id.gv_ffp_afterRent );

    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void initData() {

        // A snapshot from an earlier session is shown at once; when there is none, a blank bean is
        // used so the getters below and the later setters have a target.
        workBenchBean = PreferenceUtil.getData("WorkBenchBean",WorkBenchBean.class);
        if(workBenchBean != null){
            showCompanyInfo();
        }else {
            workBenchBean = new WorkBenchBean();
        }
        // These labels also serve as keys in operationClickListener's switch; renaming one here
        // without changing the matching case leaves its tap unhandled.
        operationList.add(new BottonBean("我的预定", R.drawable.mine_yuding,false,false,""));
        operationList.add(new BottonBean("电子签约", R.drawable.dianzi_qianyue,false,false,""));
        operationList.add(new BottonBean("智能设备", R.drawable.dianzi_mensuo,false,false,""));
        operationList.add(new BottonBean("交易流水", R.drawable.bill_ic,false,false,""));

        // Badges start from the cached or blank counts until loadAfterRentData overwrites indices
        // 0 to 3 in this same order.
        RentAfterBean rentAfterBean =  workBenchBean.getRentAfterBean();
        afterRentList.add(new BottonBean("保洁", R.drawable.cleaning_pic,false,false,rentAfterBean.getCleanPending()));
        afterRentList.add(new BottonBean("维修", R.drawable.repair_pic,false,false,rentAfterBean.getRepairPending()));
        afterRentList.add(new BottonBean("投诉", R.drawable.complaint_pic,false,false,rentAfterBean.getComplaintPending()));
        afterRentList.add(new BottonBean("装修", R.drawable.renovation_pic,false,false,rentAfterBean.getDecorationPending()));


        PactCountBean pactCountBean = workBenchBean.getPactCountBean();
        // The order here must match loadPactCount, which writes indices 0 to 5 by position.
        notifyList.add(new BottonBean("账单催缴", 0,false,false,pactCountBean.getCountOverDue()));
        notifyList.add(new BottonBean("退租未结", 0,false,false,pactCountBean.getQuitUnsettled()));
        notifyList.add(new BottonBean("即将搬入", 0,false,false,pactCountBean.getJiJiangBanRuCount()));
        notifyList.add(new BottonBean("已到期", 0,false,false,pactCountBean.getYiDaoQiCount()));
        notifyList.add(new BottonBean("快到期(租客)", 0,false,false,pactCountBean.getJiJiangBanChuCount()));
        notifyList.add(new BottonBean("快到期(业主)", 0,false,false,pactCountBean.getDue()));
        // Two unnamed entries with "0" pad the grid to eight cells, so the four-column layout
        // shows two full rows.
        notifyList.add(new BottonBean(null, 0,false,false,"0"));
        notifyList.add(new BottonBean(null, 0,false,false,"0"));


        operationAdapter = new WorkbenchGridAdapter(operationList);
        afterRentAdapter = new WorkbenchGridAdapter(afterRentList);
        notifyAdapter = new WorkbenchGridCompactAdapter(notifyList);
        FragmentActivity activity = getActivity();
        // All three grids use four columns with the same spacing decoration.
        operationView.setLayoutManager(new GridLayoutManager( activity,4));
        afterRentView.setLayoutManager(new GridLayoutManager( activity,4));
        notifyView.setLayoutManager(new GridLayoutManager( activity,4));
        operationView.addItemDecoration(new SpacingItemDecorationUtil(4, 2, false));
        afterRentView.addItemDecoration(new SpacingItemDecorationUtil(4, 2, false));
        notifyView.addItemDecoration(new SpacingItemDecorationUtil(4, 2, false));
        operationView.setAdapter(operationAdapter);
        afterRentView.setAdapter(afterRentAdapter);
        notifyView.setAdapter(notifyAdapter);
        // One listener serves all three grids and dispatches on the tapped item's label.
        operationAdapter.setOnItemClickListener(operationClickListener);
        afterRentAdapter.setOnItemClickListener(operationClickListener);
        notifyAdapter.setOnItemClickListener(operationClickListener);

        //房源状态数据相关
        if (!Utils.havePermissi("fq_ft_jz_xmlbck")
                && !Utils.havePermissi("fq_ft_hz_lbck")
                && !Utils.havePermissi("fq_ft_zz_lbck")) {
            findView(R.id.house_status).setVisibility(View.GONE);
        } else {
            if(Utils.havePermissi("fq_ft_hz_lbck")){
                hzStateView.setVisibility(View.VISIBLE);
                HouseCount hzHouseCount = workBenchBean.getHzHouseCount();

                // Exactly five titles, matching the fixed indices 0 to 4 that fillHouseStates and
                // loadHouseCount write.
                String[] titles = {"合租", "可租", "空置", "申退", "快到期"};
                hzHouseStates = new ArrayList<>();
                // The tag "he_zu" is stored in each HouseState and later read by
                // houseStateClickListener, which turns it into isHouseType "0".
                fillHouseStates( hzHouseStates, hzHouseCount,"he_zu",titles );
                hzStateView.setLayoutManager(new GridLayoutManager( getActivity(),5));
                hzStateAdapter = new HouseStateAdapter2( context,R.layout.item_workbench_house_state,  hzHouseStates);
                hzStateView.setAdapter(hzStateAdapter);
                hzStateAdapter.setOnItemClickListener(houseStateClickListener);
                findView(R.id.iv_fpf_hz_btLine).setVisibility(View.VISIBLE);
            }else {
                hzStateView.setVisibility(View.GONE);
            }

            if(Utils.havePermissi("fq_ft_zz_lbck")){
                zzStateView.setVisibility(View.VISIBLE);
                HouseCount zzHouseCount = workBenchBean.getZzHouseCount();
                String[] titles = {"整租", "可租", "空置", "申退", "快到期"};
                zzHouseStates = new ArrayList<>();
                fillHouseStates( zzHouseStates, zzHouseCount,"zheng_zu",titles );
                zzStateView.setLayoutManager(new GridLayoutManager( getActivity(),5));
                zzStateAdapter = new HouseStateAdapter2( context,R.layout.item_workbench_house_state,  zzHouseStates);
                zzStateView.setAdapter(zzStateAdapter);
                zzStateAdapter.setOnItemClickListener(houseStateClickListener);
                findView(R.id.iv_fpf_zz_btLine).setVisibility(View.VISIBLE);
            }else {
                zzStateView.setVisibility(View.GONE);
            }

            if(Utils.havePermissi("fq_ft_jz_xmlbck")){
                jzStateView.setVisibility(View.VISIBLE);
                HouseCount jzHouseCount = workBenchBean.getJzHouseCount();

                String[] titles = {"集中", "可租", "空置", "申退", "快到期"};
                jzHouseStates = new ArrayList<>();
                fillHouseStates( jzHouseStates, jzHouseCount,"ji_zhong",titles);
                jzStateView.setLayoutManager(new GridLayoutManager( getActivity(),5));
                jzStateAdapter = new HouseStateAdapter2( context,R.layout.item_workbench_house_state,  jzHouseStates);
                jzStateView.setAdapter(jzStateAdapter);
                jzStateAdapter.setOnItemClickListener(houseStateClickListener);
                findView(R.id.iv_fpf_zz_btLine).setVisibility(View.VISIBLE);
            }else {
                jzStateView.setVisibility(View.GONE);
            }


            findView(R.id.house_status).setVisibility(View.VISIBLE);
            // The flag is cleared before the guide is shown, so the guide appears once only, even
            // if it is skipped or the fragment is rebuilt.
            if (PreferenceUtil.getBoolean("is_first_open_fristPage", true)) {
                PreferenceUtil.setBoolean("is_first_open_fristPage", false);
                // Posting to the decor view defers the guide until after layout, so
                // getLocationOnScreen in showGuide returns real coordinates for the highlighted
                // view.
                getActivity().getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        showGuide(findView(R.id.house_status), "合租、整租、集中\n房源的多种状态数据展示");
                    }
                });
            }
        }

        //企业公告
        if (!Utils.havePermissi("fq_qy_qygg_lbck")) {
            findView(R.id.ll_ffp_notice).setVisibility(View.GONE);
            findView(R.id.v_ffp_notice).setVisibility(View.GONE);
        } else {
            findView(R.id.ll_ffp_notice).setVisibility(View.VISIBLE);
            findView(R.id.v_ffp_notice).setVisibility(View.VISIBLE);
            // This first showNotice call can only show the cached title and time, since the notice
            // field is still null.
            showNotice();
        }

        //数据
        if (!Utils.havePermissi("fq_sj")) {
            findView(R.id.ll_pms_data).setVisibility(View.GONE);
            findView(R.id.v_pms_data).setVisibility(View.GONE);
        } else {
            findView(R.id.ll_pms_data).setVisibility(View.VISIBLE);
            findView(R.id.v_pms_data).setVisibility(View.VISIBLE);
        }

        //上下拉刷新控件
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh starts the spinner and calls onRefresh on this fragment, which sends the
        // first network load; it has to follow setOnRefreshListener.
        refreshLayout.autoRefresh();


    }

    /**
     * Appends one HouseState per title, each tagged with houseState, then sets numbers by
     * position: 0 vacancy rate, 1 daiZu, 2 kongZhi, 3 shenTui, 4 yuDaoQi. It needs at least five
     * titles and a non-null houseCount, and loadHouseCount repeats the same mapping.
     */
    private void fillHouseStates(List<HouseState> houseStates, HouseCount houseCount, String houseState, String[] titles) {
        for (String title : titles) {
            houseStates.add(new HouseState( houseState, title));
        }
        houseStates.get(0).setNumber(houseCount.getVacancyRate());
        houseStates.get(1).setNumber(houseCount.getDaiZuCount());
        houseStates.get(2).setNumber(houseCount.getKongZhi());
        houseStates.get(3).setNumber(houseCount.getShenTui() );
        houseStates.get(4).setNumber(houseCount.getYuDaoQi());
    }

    /**
     * 点击房源状态监听器
     */
    BaseQuickAdapter.OnItemClickListener houseStateClickListener =  new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            HouseState houseState = (HouseState) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The tag set by fillHouseStates picks isHouseType: "he_zu" gives "0", "zheng_zu"
            // gives "1" and "ji_zhong" gives "2".
            switch (houseState.getState()){
                case "he_zu":
                    bundle.putString("isHouseType", "0");
                    putHouseStateExtras(position, bundle);
                    getActivity().startActivity(new Intent(context, HouseStateShowActivity.class).putExtras(bundle));
                    break;
                case "zheng_zu":
                    bundle.putString("isHouseType", "1");
                    putHouseStateExtras(position, bundle);
                    getActivity().startActivity(new Intent(context, HouseStateShowActivity.class).putExtras(bundle));
                    break;
                case "ji_zhong":
                    bundle.putString("isHouseType", "2");
                    putHouseStateExtras(position, bundle);
                    getActivity().startActivity(new Intent(context, HouseStateShowActivity.class).putExtras(bundle));
                    break;
                default:
                    // Any other tag opens the same screen with no isHouseType extra.
                    putHouseStateExtras(position, bundle);
                    getActivity().startActivity(new Intent(context, HouseStateShowActivity.class).putExtras(bundle));
                    break;
            }
        }

        // Position 0, the row's first cell, adds nothing, so the screen gets only the house type;
        // positions 1 to 4 add a state code and the title shown at that position. For example,
        // tapping position 2 in the "zheng_zu" row sends isHouseType "1", isHouseState "21" and
        // isHouseName "空置".
        private void putHouseStateExtras(int position, Bundle bundle) {
            switch ( position ){
                case 0:
                    break;
                case 1:
                    bundle.putString("isHouseState", "20");
                    bundle.putString("isHouseName", "可租");
                    break;
                case 2:
                    bundle.putString("isHouseState", "21");
                    bundle.putString("isHouseName", "空置");
                    break;
                case 3:
                    bundle.putString("isHouseState", "24");
                    bundle.putString("isHouseName", "申退");
                    break;
                case 4:
                    bundle.putString("isHouseState", "23");
                    bundle.putString("isHouseName", "快到期");
                    break;

            }

        }
    };

    /**
     * 点击运营状态的监听器
     */
    BaseQuickAdapter.OnItemClickListener operationClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                BottonBean bottonBean =   ( BottonBean)  adapter.getData().get( position );
                Bundle bundle = new Bundle();
                switch ( bottonBean.getName() ){
                    case "智能设备" :
                        // Either of the two smart device keys is enough; without both, a
                        // no-permission toast is shown explicitly.
                        if (PermissionManager.instance().judgeHasPermission(("fq_znsb_znms_lbck"))
                                || PermissionManager.instance().judgeHasPermission(("fq_znsb_zndb_cklb"))){
                            getActivity().startActivity(new Intent(context, SmartDeviceListActivity.class));
                        }else {
                            ToastUtil.showToast(R.string.no_permission);
                        }
                        break;
                    case "我的预定" :
                        getActivity().startActivity(new Intent(context, MyReserveActivity.class));
                        break;
                    case "电子签约" :
                        // Entries gated by Utils.havePermissions(true, key) start their activity
                        // only when it returns true.
                        if (Utils.havePermissions(true, "fq_ht_zk_lbck")) {
                            getActivity().startActivity(new Intent(context, NoCompletedElectronicContractActivity.class));
                        }
                        break;
                    case "交易流水" :
                        if(Utils.havePermissions(true, "fq_cw_jymx_cxlb")){

                            getActivity().startActivity(new Intent(context, IncomeExpenditureBillActivity.class));
                            // The analytics event is sent only after the transaction screen has
                            // been started.
                            MobclickAgent.onEvent(getActivity().getApplicationContext(),
                                    "Transactionrecords_hp_btn");
                        }
                        break;
                    case "保洁" :
                        if(Utils.havePermissions(true, "fq_zh_bj_cklb")){
                            // The same list activity serves cleaning, repair and complaints, told
                            // apart by the "Corner" extra: "1", "0" and "2" in that order.
                            bundle.putString("Corner", "1");
                            getActivity().startActivity(new Intent(context, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case "维修" :
                        if (Utils.havePermissions(true, "fq_zh_wx_cklb")) {
                            bundle.putString("Corner", "0");
                            getActivity().startActivity(new Intent(context, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case "投诉" :
                        if (Utils.havePermissions(true, "fq_zh_ts_cklb")) {
                            bundle.putString("Corner", "2");
                            getActivity().startActivity(new Intent(context, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case "装修" :
                        // Decoration has no permission check and opens with an empty
                        // houseParentId.
                        bundle.putString("isBiaoShi", "2");
                        bundle.putString("houseParentId", "");
                        context.startActivity(new Intent(context, DecorationActivity.class).putExtras(bundle));
                        break;
                    case "账单催缴" :
                        if(Utils.havePermissions(true, "fq_cw_fwsz_cs")){
                            getActivity().startActivity(new Intent(context, RemindPaymentActivity.class));
                        }
                        break;
                    case "退租未结" :
                        // All contract reminders open MyContractActivity and differ only in MOVE
                        // and auditType; "已到期" and "快到期(业主)" both send auditType "4" and are told
                        // apart by MOVE "0" versus "1".
                        startActivity(new Intent(context, MyContractActivity.class)
                                .putExtra("MOVE", "0")
                                .putExtra("auditType", "17"));
                        break;
                    case "即将搬入" :
                        startActivity(new Intent(context, MyContractActivity.class)
                                .putExtra("MOVE", "0")
                                .putExtra("auditType", "1"));
                        break;
                    case "已到期" :
                        startActivity(new Intent(context, MyContractActivity.class)
                                .putExtra("MOVE", "0")
                                .putExtra("auditType", "4"));
                        break;
                    case "快到期(租客)" :
                        startActivity(new Intent(context, MyContractActivity.class)
                                .putExtra("MOVE", "0")
                                .putExtra("auditType", "3"));
                        break;
                    case "快到期(业主)" :
                        startActivity(new Intent(context, MyContractActivity.class)
                                .putExtra("MOVE", "1")
                                .putExtra("auditType", "4"));
                        break;
                }
            }catch (Exception e){

            }
        }
    };

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline the spinner is stopped at once; otherwise refreshData stops it on a timer.
        if (Utils.isNetworkAvailable()) {
            refreshData();
        }else {
            hideRefresh();
        }
    }

    /**
     * The result returns under request code 110, one of the codes that onActivityResult reacts to.
     */
    public void openSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseMap", 110);
        bundle.putString("isType", "11");
        intent.putExtras(bundle);
        startActivityForResult(intent, 110);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request codes 1, 3 or 110 trigger refreshPage.
        if ((requestCode == 1 || requestCode == 3 || requestCode == 110)
                && resultCode == Activity.RESULT_OK) {
            refreshPage();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ffp_rbOne://帮助按钮
                showHelpDialog();
                break;
            case R.id.iv_ffp_rbTwo: //搜索按钮
                openSearch();
                break;
            case R.id.ll_global_data:
                if (Utils.havePermissions(true, "fq_sj_qjsj")) {
                    getActivity().startActivity(new Intent(context, GlobalDataActivity.class));
                }
                break;
            case R.id.ll_operat_analyze:
                // Operation analysis needs at least one of the two keys; with neither, it shows a
                // toast and opens nothing.
                if (!Utils.havePermissi("fq_sj_ywtj") && !Utils.havePermissi("fq_sj_kztj")) {
                    ToastUtil.showToast("您还没有权限!");
                    break;
                }
                getActivity().startActivity(new Intent(context, OperationAnalyzeActivity.class));
                break;
            case R.id.inter_intent_house: //房源列表
                // 0:合租 1:整租 2:集中
                String isHouseType = "";
                boolean jz = Utils.havePermissi("fq_ft_jz_xmlbck");
                boolean hz = Utils.havePermissi("fq_ft_hz_lbck");
                boolean zz = Utils.havePermissi("fq_ft_zz_lbck");
                if (jz&&!(hz)&&!(zz)){//房产/房源-集中  有权限
                    isHouseType = "2";
                } else if (!(jz)&&hz&&!(zz)){//房产/房源-合租
                    isHouseType = "0";
                } else if (!(jz)&&!(hz)&&zz){//房产/房源-整租
                    isHouseType = "1";
                }else if (jz&&hz&&!(zz)){//房产/房源-集中  和  房产/房源-合租
                    isHouseType = "0";
                } else if (!(jz)&&hz&&zz){//房产/房源-合租  和 房产/房源-整租
                    isHouseType = "0";
                }else if (jz&&!(hz)&&zz){//房产/房源-集中 和 房产/房源-整租
                    isHouseType = "1";
                }else if (jz&&hz&&zz){//房产/房源-集中 和 房产/房源-合租 和 房产/房源-整租
                    isHouseType = "0";
                }else {
                    isHouseType = "";
                }
                getActivity().startActivity(
                        new Intent(context, HouseStateShowActivity.class)
                                .putExtra("isHouseType", isHouseType)
                                .putExtra("isHouseState","")
                                .putExtra("viewMode", "list")
                );
                break;
            case R.id.notice://通知中心
                getActivity().startActivity(new Intent(context,NoticeListActivity.class));
                break;
            case R.id.notice_time://公告时间
            case R.id.notice_title://公告标题
                // Details open only when this session's notice has an id, title, content and end
                // time; the cached title alone is not enough.
                if(notice == null  || !StringUtil.isNotEmpty(notice.getId())
                        || notice.getTitle() == null || notice.getContent() == null || notice.getEt() == null){
                    ToastUtil.showToast("暂无公告信息!");
                    break;
                }
                Intent intent = new Intent(context, NoticeDetailsActivity.class);
                intent.putExtra("id", notice.getId());
                intent.putExtra("title", notice.getTitle());
                intent.putExtra("content", notice.getContent());
                intent.putExtra("time",notice.getEt());
                // The publisher's nickname is added only when the creator object is present.
                if(notice.getCtId() != null)
                intent.putExtra("name", notice.getCtId().getNickName());
                context.startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationEvent(ConfigurationEvent configurationEvent) {
        refreshLayout.autoRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here, paired with the unregister in onDestroyView, keeps exactly one
        // registration per created view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (remindRecver != null) {
            try {
                // The receiver was registered on the activity, so it is unregistered there; any
                // failure is only printed.
                getActivity().unregisterReceiver(remindRecver);
            }catch (Exception e){
                e.printStackTrace();
            }
            remindRecver = null;
        }
    }

    /**
     * Ends the refresh animation; called by the one-second timer in refreshData and by the offline
     * branch of onRefresh.
     */
    public void hideRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     *获取租后数据
     */
    public void loadAfterRentData() {
        // Writes the four pending counts into afterRentList in the same index order as initData,
        // stores them in the bean, notifies the grid and saves the bean.
        AbHttpManager.getInstance().post( this, ApiUrls.RENT_AFTER_COUNT, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // 防止销毁销毁时，回调引起crash
                if (getActivity() == null) {
                    return;
                }
                // Gson's TypeToken supplies the full generic type so fastjson can build
                // ResultObj<RentAfterBean>.
                ResultObj<RentAfterBean> bean = JSON.parseObject(result, new TypeToken<ResultObj<RentAfterBean>>() {}.getType());
                if (bean.getResult() != null) {
                    RentAfterBean rentAfterBean = bean.getResult();
                    afterRentList.get(0).setNumber(rentAfterBean.getCleanPending() );
                    afterRentList.get(1).setNumber(rentAfterBean.getRepairPending() );
                    afterRentList.get(2).setNumber(rentAfterBean.getComplaintPending() );
                    afterRentList.get(3).setNumber(rentAfterBean.getDecorationPending() );
                    workBenchBean.setRentAfterBean(rentAfterBean);
                    afterRentAdapter.notifyDataSetChanged();
                    saveWorkBenchBean();
                }
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 公司信息,logo和名称
     */
    public void loadCompanyInfo() {
        // Reads "disembarkLogo" and "companyName" from the "result" object into the bean and shows
        // them; this method does not save the bean itself, so these fields are persisted when
        // another loader's success calls saveWorkBenchBean.
        AbHttpManager.getInstance().post( this, ApiUrls.COMPANY_INFO, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // 防止销毁销毁时，回调引起crash
                if (getActivity() == null) {
                    return;
                }
                JSONObject resultData = JSON.parseObject(result).getJSONObject("result");
                workBenchBean.setLogo(resultData.getString("disembarkLogo"));
                workBenchBean.setCompanyName(resultData.getString("companyName"));
                showCompanyInfo();
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Maps the type label to its URL; any other label returns before a request is sent. The same
     * label later picks the list, the bean setter and the adapter.
     */
    private void loadHouseCount(final String type) {
        String url = ApiUrls.HZ_HOUSE_COUNT ;
        switch ( type ){
            case "合租":
                url  = ApiUrls.HZ_HOUSE_COUNT ;
                break;
            case "整租":
                url  = ApiUrls.ZZ_HOUSE_COUNT;
                break;
            case "集中":
                url  = ApiUrls.JZ_HOUSE_COUNT;
                break;
            default:
                return;
        }
        AbHttpManager.getInstance().post( getActivity(), url, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Drops the response once the fragment is detached, since the code below touches
                // views and adapters.
                if (getActivity() == null) {
                    return;
                }
                ResultObj<HouseCount> bean = JSON.parseObject(result, new TypeToken<ResultObj<HouseCount>>() {}.getType());
                if (bean.getResult() != null) {
                    HouseCount houseCount = bean.getResult();
                    List<HouseState> houseStates = null;
                    if("合租".equals(type)){
                        houseStates = hzHouseStates;
                    }else if("整租".equals(type)){
                        houseStates = zzHouseStates;
                    }else if("集中".equals(type)){
                        houseStates = jzHouseStates;
                    }else {
                        return;
                    }
                    // Same position mapping as fillHouseStates, so cell 0 always carries the
                    // vacancy rate and cell 4 the count about to expire.
                    houseStates.get(0).setNumber(houseCount.getVacancyRate());
                    houseStates.get(1).setNumber(houseCount.getDaiZuCount());
                    houseStates.get(2).setNumber(houseCount.getKongZhi());
                    houseStates.get(3).setNumber(houseCount.getShenTui());
                    houseStates.get(4).setNumber(houseCount.getYuDaoQi());
                    if("合租".equals(type)){
                        workBenchBean.setHzHouseCount(houseCount);
                        hzStateAdapter.notifyDataSetChanged();
                    }else if("整租".equals(type)){
                        workBenchBean.setZzHouseCount(houseCount);
                        zzStateAdapter.notifyDataSetChanged();
                    }else if("集中".equals(type)){
                        workBenchBean.setJzHouseCount(houseCount);
                        jzStateAdapter.notifyDataSetChanged();
                    }

                    saveWorkBenchBean();
                }
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 获取最新公告信息
     */
    private void loadNotice() {
        // Keeps the full NoticeBean in notice for the detail tap, and copies only title and end
        // time into the bean, which is what the cache keeps.
        AbHttpManager.getInstance().post( this, ApiUrls.LATEST_NOTICE, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // 防止销毁销毁时，回调引起crash
                if (getActivity() == null) {
                    return;
                }
                ResultObj<NoticeBean> bean = JSON.parseObject(result, new TypeToken<ResultObj<NoticeBean>>() {}.getType());
                if (bean.getResult() != null) {
                    notice = bean.getResult();
                    workBenchBean.setNoticeTitle(notice.getTitle());
                    workBenchBean.setNoticeTime(notice.getEt());
                    showNotice();
                    saveWorkBenchBean();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 获取合同统计数据
     */
    private void loadPactCount() {
        AbHttpManager.getInstance().post( this, ApiUrls.PACT_COUNT, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // 防止销毁销毁时，回调引起crash
                if (getActivity() == null) {
                    return;
                }
                ResultObj<PactCountBean> bean = JSON.parseObject(result, new TypeToken<ResultObj<PactCountBean>>() {}.getType());
                if (bean.getResult() != null) {
                    PactCountBean pactCountBean = bean.getResult();
                    workBenchBean.setPactCountBean(pactCountBean);
                    // Indices 0 to 5 match the reminder labels built in initData; the two padding
                    // entries at 6 and 7 are left untouched.
                    notifyList.get(0).setNumber(pactCountBean.getCountOverDue());
                    notifyList.get(1).setNumber(pactCountBean.getQuitUnsettled());
                    notifyList.get(2).setNumber(pactCountBean.getJiJiangBanRuCount());
                    notifyList.get(3).setNumber(pactCountBean.getYiDaoQiCount());
                    notifyList.get(4).setNumber(pactCountBean.getJiJiangBanChuCount());
                    notifyList.get(5).setNumber(pactCountBean.getDue());
                    // The Java literal "\\" is one backslash, so a myChengzu of 3 and a myQianyue
                    // of 5 give "3\5".
                    String exp_myQianyue = pactCountBean.getMyChengzu() + "\\"
                            + pactCountBean.getMyQianyue(); //我的签约
                    int exp_dismissal = 0;
                    // The dismissal figure is the sum of the tenant and owner audit statuses, for
                    // example 2 + 1 = 3.
                    exp_dismissal = pactCountBean.getZKBAuditStatus()+pactCountBean.getYZBAuditStatus();
                    //角标显示
                    int electronicsPact = pactCountBean.getPendingIsRed();
                    operationAdapter.setRedDot(electronicsPact);
                    int zkAuditStatus =  pactCountBean.getZKAuditIsRed();
                    operationAdapter.setRedDot(zkAuditStatus);
                    int yzAuditStatus = pactCountBean.getYZAuditIsRed();
                    operationAdapter.setRedDot(yzAuditStatus);
                    workBenchBean.setMyqianyue(exp_myQianyue);
                    workBenchBean.setElectronicsPact(pactCountBean.getPending());
                    workBenchBean.setDismissal(exp_dismissal);
                    workBenchBean.setCallPay(pactCountBean.getCountOverDue());
                    operationAdapter.notifyDataSetChanged();
                    notifyAdapter.notifyDataSetChanged();
                    saveWorkBenchBean();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 获取智能设备数量和预定数量
     */
    private void loadAchievements() {
        // Builds the device count text and the booking count into the bean, then refreshes the
        // operations grid and saves.
        AbHttpManager.getInstance().post( this, ApiUrls.ACHIEVEMENT, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // 防止销毁销毁时，回调引起crash
                if (getActivity() == null) {
                    return;
                }
                ResultObj<AchievementBean> bean = JSON.parseObject(result, new TypeToken<ResultObj<AchievementBean>>() {}.getType());
                try {
                    AchievementBean achievementBean = bean.getResult();
                    if (achievementBean != null) {
                        // Joins the lock, electric meter and water meter counts with "/", skipping
                        // any that are empty or "0". For example, lock "0", electric "4" and water
                        // "2" give "4/2"; when all are empty or "0", the text stays "".
                        String count = "";
                        if (!StringUtil.isEmpty(achievementBean.getLockCount())
                                && !"0".equals(achievementBean.getLockCount())){
                            count = achievementBean.getLockCount();
                        }
                        if (!StringUtil.isEmpty(achievementBean.getElectricMeterCount())
                                && !"0".equals(achievementBean.getElectricMeterCount())){
                            if (StringUtil.isEmpty(count)){
                                count = achievementBean.getElectricMeterCount();
                            }else {
                                count = count+ "/"+achievementBean.getElectricMeterCount();
                            }
                        }
                        if (!StringUtil.isEmpty(achievementBean.getWaterMeterCount())
                                && !"0".equals(achievementBean.getWaterMeterCount())){
                            if (StringUtil.isEmpty(count)){
                                count = achievementBean.getWaterMeterCount();
                            }else {
                                count = count+ "/"+achievementBean.getWaterMeterCount();
                            }
                        }
                        workBenchBean.setHouseLockCount(count);
                        workBenchBean.setMyyuding(achievementBean.getBookListCount());
                        operationAdapter.notifyDataSetChanged();
                        saveWorkBenchBean();
                    }
                }catch (Exception e){}

            }
            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void refreshData() {
        // The spinner is hidden after 1000 ms whatever state the requests are in; the requests
        // below run independently, in no set order, and each saves the bean on its own success.
        MainTaskExecutor.scheduleTaskOnUiThread(1000L, new Runnable() {
            @Override
            public void run() {
                hideRefresh();
            }
        });
        refreshPage();
        // House counts are requested only for the types whose adapters initData created, since the
        // callbacks write into those lists and adapters.
        if (Utils.havePermissi("fq_ft_hz_lbck")) {
            loadHouseCount("合租" );
        }
        if (Utils.havePermissi("fq_ft_zz_lbck")) {
            loadHouseCount("整租" );
        }
        if (Utils.havePermissi("fq_ft_jz_xmlbck")) {
            loadHouseCount("集中" );
        }
        loadCompanyInfo();
        loadNotice();
        loadPactCount();
        loadAchievements();
        loadAfterRentData();
    }


    private void showCompanyInfo(){
        // The logo loads only when the stored value is a URL, and an empty name leaves the current
        // text, so missing data never blanks the header.
        if(StringUtil.isUrl(workBenchBean.getLogo())){
            GlideUtils.setImageView(workBenchBean.getLogo(),findImageView(R.id.iv_ffp_companyLogo));
        }
        if (StringUtil.isNotEmpty(workBenchBean.getCompanyName()))
            findTextView(R.id.tv_ffp_companyName).setText(workBenchBean.getCompanyName());
    }

    private void showNotice() {
        // Reads from the bean, not from the notice field, so cached values still show before or
        // without a network load.
        if (StringUtil.isNotEmpty(workBenchBean.getNoticeTitle())){
            findTextView(R.id.notice_title).setText(workBenchBean.getNoticeTitle());
        }
        if (StringUtil.isNotEmpty(workBenchBean.getNoticeTime()))
            findTextView(R.id.notice_time).setText(workBenchBean.getNoticeTime());
    }

    private void saveWorkBenchBean(){
        // Persists the whole bean each time, so the latest successful values from every loader
        // survive to the next launch.
        PreferenceUtil.setData("WorkBenchBean",workBenchBean);
    }

    @Subscribe
    public void onEvent(NoticeChangedEvent noticeChangedEvent) {

    }

    @Subscribe
    public void onEvent(ContractSignedEvent contractSignedEvent) {

     }

    @Subscribe
    public void onEvent(TodoChangedEvent todoChangedEvent) {

    }

    private void showHelpDialog() {
        // show() runs before setContentView so the dialog's own layout is installed first and then
        // replaced by the custom help layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        //设置布局
        window.setContentView(R.layout.dialog_help_workbench);
        window.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Highlights the view with a tip placed 60 px off on both axes and a skip control at the
     * view's screen position; both dismiss through guideView.
     */
    private void showGuide(View view, String text) {
        GuideBuilderUtil builderUtil = new GuideBuilderUtil();
        GuideBuilder builder = builderUtil.getGuideBuilder(view);

        // 提示语
        GuideTipView tipView = new GuideTipView(text);
        tipView.setListener(new GuideTipView.TipClickListener() {
            @Override
            public void onTipClick() {
                guideView.dismiss();
            }

        });
        tipView.setArrowOnBottom();
        tipView.setXOffset(60);
        tipView.setYOffset(60);
        builder.addComponent(tipView);

        // 跳过视图
        int[] locations = new int[] { 0, 0 };
        // Fills the array with the view's screen x and y, which place the skip control.
        view.getLocationOnScreen(locations);
        SkipGuideView skipGuideView = new SkipGuideView(locations[0], locations[1], new SkipGuideView.SkipListener() {
            @Override
            public void onSkip() {
                // 跳过
                guideView.dismiss();
            }
        });
        builder.addComponent(skipGuideView);

        showGuideView(builder, view);
    }

    private void showGuideView(GuideBuilder builder, View view) {
        // guideView must be assigned before show, since the tip and skip listeners call dismiss on
        // it.
        guideView = builder.createGuide();
        guideView.setCheckLocation(false);
        guideView.onClick(view);
        guideView.show(getActivity());
    }
    /**
     * Reacts only to intents whose "name" extra equals "samplesender"; a missing extra or bundle
     * throws, and the exception is printed and ignored.
     */
    public class RemindRecver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                String name = intent.getExtras().getString("name");
                if(name.equals("samplesender")){
                    refreshData();
                    // For an ordered broadcast this stops delivery to lower-priority receivers
                    // after this fragment has started its reload.
                    abortBroadcast();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }



    private void refreshPage() {

    }
}
