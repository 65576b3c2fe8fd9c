/*
 * Drives a punch-clock screen: a header with the current user, a locked map centered on the last
 * known position, today's clock records loaded from the server, and a punch button whose color and
 * label follow the current punch status. Two Handler runnables refresh the clock text every second
 * and recompute the status every three seconds from the shared AppConfig location, the Wi-Fi BSSID
 * and the attendance style taken from the host activity. Pull-to-refresh reloads both the style
 * and the records. A tap disables the button and runs doPunch, which may open the early-leave
 * dialog before submitPunch posts the record, re-enables the button and refreshes again. initData
 * relies on the views that initViews looks up.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.AddressBean;
import com.ralnedor.pms.bean.Clock;
import com.ralnedor.pms.bean.ClockStyle;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.bean.WifiData;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.service.TimeService;
import com.ralnedor.pms.ui.activity.AttendancePunchClockActivity;
import com.ralnedor.pms.ui.activity.AttendanceRecordActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.ui.widget.RoundAngleImageView;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;
import com.ralnedor.pms.adapter.ClockAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PunchClockFragment extends BaseFragment2 implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MapView mapView;
    private BaiduMap baiduMap;
    private ClockAdapter adapter;
    /**
     * Replaced by the server list whenever a load returns one; a non-empty list, like the time
     * being past noon, makes the next punch a clock-out.
     */
    private List<Clock> clockList = new ArrayList<>();

    private PhotoHorizontalScrollView photoScrollView;
    private TextView timeView;
    /**
     * Null until loadClockStyle copies it from the host activity; an empty id means no attendance
     * group, which blocks status checks and punching.
     */
    private ClockStyle clockStyle;
    private boolean canRefresh = true;
    /**
     * Both hold "HH:mm", the first five characters of the style's times, and show "00:00" until a
     * style supplies them.
     */
    private String startTime = "00:00";
    private String endTime = "00:00";

    /**
     * Punch radius from the style, compared against DistanceUtil distances; while it stays 0 no
     * address can count as near, because a distance is never below zero.
     */
    private int radius = 0;
    private String address = "";
    /**
     * "1" is a normal punch and "2" an outside-work punch; it is sent as "type" and picks the
     * button label.
     */
    private String punchType = "";
    /**
     * "1" configured Wi-Fi, "2" near a configured address, "3" outside work allowed, "4" out of
     * range, "" when no style or no location.
     */
    private String clockStatus = "";
    private int timeIntervalMs = 1000;
    private int locationIntervalMs =3000 ;
    private Handler handler = new Handler ();
    //放在地图中的view
    private  View mapPopView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_punchclock;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        Utils.setStatusBar (findView (R.id.v_fci_status_bar));

        findTextView (R.id.tv_fci_xingqi).setText (DateUtils.getWeek (true));
        findTextView (R.id.tv_fci_nianyue).setText (DateUtils.getThisDate ());

        timeView.setText (DateUtils.getThisTime ());

        User user = BaseApplication.getCurrentUser ();
        if (user != null) {
            // A picture is loaded only when it is non-empty and a URL; otherwise gender "1" gets
            // the male drawable and any other value the female one.
            if (StringUtil.isNotEmpty (user.getPic ()) && StringUtil.isUrl (user.getPic ())) {
                GlideUtils.setImageView (user.getPic (), (RoundAngleImageView) findView (R.id.iv_fci_pic));
            } else {
                if ("1".equals (user.getGender ())) {
                    findImageView (R.id.iv_fci_pic).setImageResource (R.drawable.pic_man);
                } else {
                    findImageView (R.id.iv_fci_pic).setImageResource (R.drawable.qy_item_nvperson);
                }
            }
            if (StringUtil.isNotEmpty (user.getNickName ())) {
                findTextView (R.id.tv_fci_name).setText (user.getNickName ());
            } else {
                findTextView (R.id.tv_fci_name).setText ("未知姓名");
            }
        }

        // Until this assignment updateMap returns at once, so status updates made earlier draw
        // nothing.
        baiduMap = mapView.getMap ();
        mapView.showZoomControls (false);
        updateMap ();

        recyclerView.setLayoutManager (new LinearLayoutManager (context));
        adapter = new ClockAdapter (context, R.layout.punchclock_item, clockList);
        recyclerView.setAdapter (adapter);

        refreshLayout.setEnableRefresh (true);
        refreshLayout.setEnableLoadmore (false);
        refreshLayout.setOnRefreshListener (this);
        // Triggers onRefresh, which loads the attendance style and today's records.
        refreshLayout.autoRefresh ();

        adapter.setOnItemClickListener (this);

        // Each runnable reposts itself, so one post starts a loop that runs until stopTasks
        // removes it.
        handler.postDelayed (timeUpdater, timeIntervalMs);
        handler.postDelayed (locationUpdater, locationIntervalMs);

        //开启服务
        try {
            // The service's ticks come back as CommonEvents handled in onCommonEvent; a failure to
            // start it is only printed.
            Intent timeService = new Intent (getActivity (), TimeService.class);
            getActivity ().startService (timeService);
        } catch (Exception e) {
            e.printStackTrace ();
        }

    }

    /**
     * Ends a load on both success and failure, reopening onRefresh to the next pull.
     */
    public void resetRefresh() {
        canRefresh = true;
        refreshLayout.finishRefresh ();
        refreshLayout.setLoadmoreFinished (false);
    }

    /**
     * Requires the host to be AttendancePunchClockActivity. Start and end times must have at least
     * five characters, so "09:00:00" becomes "09:00", and the radius must be a plain integer or
     * parseInt throws. It ends by recomputing the status with the new style.
     */
    public void loadClockStyle() {
        clockStyle = ((AttendancePunchClockActivity) getActivity ()).getClockStyle ();
        if (StringUtil.isEmpty (clockStyle.getId ()))
            ToastUtil.showToast (R.string.no_attendance_strategy);
        if (StringUtil.isNotEmpty (clockStyle.getStartTime ())) {
            startTime = clockStyle.getStartTime ().substring (0, 5);
        }
        if (StringUtil.isNotEmpty (clockStyle.getEndTime ())) {
            endTime = clockStyle.getEndTime ().substring (0, 5);
        }
        findTextView (R.id.tv_fci_work_time).setText (startTime + " - " + endTime);
        if (StringUtil.isNotEmpty (clockStyle.getRadius ())) {
            radius = Integer.parseInt (clockStyle.getRadius ());
        }
        updateClockState ();
    }

    @Override
    protected void bindListeners() {
        findView (R.id.iv_fci_back).setOnClickListener (this);
        findView (R.id.iv_fci_calendar).setOnClickListener (this);
        findView (R.id.ll_fci_button).setOnClickListener (this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.iv_fci_back:
                getActivity ().finish ();
                break;
            case R.id.iv_fci_calendar:
                if (clockStyle != null && !StringUtil.isEmpty (clockStyle.getId ())) { //判断是否有考勤组
                    startActivity (new Intent (context, AttendanceRecordActivity.class));
                } else {
                    // With no attendance group the style is fetched again, which repeats the
                    // warning toast while the group is still missing.
                    loadClockStyle ();
                }
                break;
            // The button is disabled before punching so a second tap cannot send a duplicate.
            // Every path that ends the attempt must make it clickable again: no network or
            // location, a missing style, status "4" or an unknown one, the HTTP callbacks, and the
            // dialog's dismiss listener.
            case R.id.ll_fci_button:
                v.setClickable (false);
                doPunch ();
                break;
        }
    }

    /**
     * Checks run in this order: network, stored location, attendance style, then the status
     * computed by updateClockState.
     */
    private void doPunch() {
        if (Utils.isNetworkAvailable ()) {
            // This toast path is taken only when both coordinates are exactly 0.0 and an address
            // string is present.
            if (AppConfig.lastLatitude == 0.0 && AppConfig.lastLongitude == 0.0 && StringUtil.isNotEmpty (address)) {
                findView (R.id.ll_fci_button).setClickable (true);
                ToastUtil.showToast ("未获取到位置，不能打卡!");
            } else {
                if (clockStyle == null || StringUtil.isEmpty (clockStyle.getId ())) {
                    findView (R.id.ll_fci_button).setClickable (true);
                    loadClockStyle ();
                    return;
                }
                // Redraws the marker at the latest position before the status decides what
                // happens.
                updateMap ();
                switch (clockStatus) {
                    case "1":
                    case "2":
                    case "3":
                        // Clock-out applies when records exist or it is past noon; then, when
                        // timeCompare returns true for today's end time against now, the
                        // early-leave dialog collects a remark and photos first. At 09:00 with no
                        // records the punch is a clock-in and is submitted directly.
                        if (clockList.size () > 0 || isAfterNoon ()) {
                            if (DateUtils.timeCompare (DateUtils.getThisDate () + " " + endTime, DateUtils.getThis ())) {
                                showEarlyLeaveDialog (null);
                            } else {
                                submitPunch (null, null, null);
                            }
                        } else {
                            submitPunch (null, null, null);
                        }
                        break;
                    case "4":
                        findView (R.id.ll_fci_button).setClickable (true);
                        ToastUtil.showToast ("超出打卡范围，请在允许打卡范围内打卡!");
                        break;
                    default:
                        findView (R.id.ll_fci_button).setClickable (true);
                        break;
                }
            }
        } else {
            findView (R.id.ll_fci_button).setClickable (true);
        }
    }

    /*刷新时间*/
    private Runnable timeUpdater=new Runnable() {
        @Override
        public void run() {
            try {
                // Reposting before the work keeps the tick alive even if setText throws, since the
                // exception is swallowed.
                handler.postDelayed (this, timeIntervalMs);
                timeView.setText (DateUtils.getThisTime ());
            } catch (Exception e) {
            }
        }
    };
    private Runnable locationUpdater=new Runnable() {
        @Override
        public void run() {
            try {
                // Reposts first for the same reason, then recomputes the punch status every three
                // seconds.
                handler.postDelayed (this, locationIntervalMs);
                updateClockState ();
            } catch (Exception e) {LogUtil.e ("error","onDestroy--GrayService.class");}
        }
    };

    /*刷新状态*/
    private void updateClockState() {
        timeView.setText (DateUtils.getThisTime());
        address = AppConfig.currentAddress;
        updateMap ();

        clockStatus = "";//状态
        if (clockStyle != null && StringUtil.isNotEmpty (clockStyle.getId ())) {
            if (AppConfig.lastLatitude != 0.0 && AppConfig.lastLongitude != 0.0) {
                if (isOnConfiguredWifi ()) {//在配置的Wifi内
                    punchType = "1";
                    clockStatus = "1";
                } else if (isNearAddress ()) {//在配置的坐标点内
                    punchType = "1";
                    clockStatus = "2";
                } else if ("1".equals (clockStyle.getIsOutsideWork ())) {//允许外勤打卡
                    punchType = "2";
                    clockStatus = "3";
                } else if (!isNearAddress ()) {
                    punchType = "1";
                    clockStatus = "4";
                }
            }
        }
        updateButtonStyle (clockStatus);
    }

    /**
     * 停止更新
     */
    private void stopTasks() {
        handler.removeCallbacks (timeUpdater);
        handler.removeCallbacks (locationUpdater);
        //停止时间
        getActivity ().sendOrderedBroadcast (new Intent ().setAction (getString (R.string.StopTimeService)), null);
    }

    /**
     * Returns true at the first configured address strictly closer than radius; an empty address
     * list gives false.
     */
    private boolean isNearAddress() {
        LatLng currentLatLng = new LatLng (AppConfig.lastLatitude, AppConfig.lastLongitude);
        for (AddressBean addressBean : clockStyle.getOaConfigureAddressList ()) {
            double lat = addressBean.getLat ();
            double lng = addressBean.getLng ();
            LatLng addressLatLng = new LatLng (lat, lng);
            if (DistanceUtil.getDistance (currentLatLng, addressLatLng) < radius) {
                return true;
            }
        }
        return false;
    }

    //是否配置的Wifi
    private boolean isOnConfiguredWifi() {
        WifiInfo wifiInfo = Utils.getWifiInfo (getActivity ());
        for (WifiData wifiData : clockStyle.getOaConfigureWifiList ()) {
            if (StringUtil.isNotEmpty (wifiData.getWifiMacaddress ()) && StringUtil.isNotEmpty (
                    wifiInfo.getBSSID ()) && wifiData.getWifiMacaddress ().toUpperCase ().equals (
                    wifiInfo.getBSSID ().toUpperCase ())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) findView (R.id.srl_rlv_refresh);
        recyclerView = (RecyclerView) findView (R.id.rv_rlv_recycler);
        mapView = (MapView) findView (R.id.mv_fci_map);
        timeView = (TextView) findView (R.id.tv_fci_time);
    }


    //绘制地图上的图标及描述文本Icon
    private void updateMap() {
        if (null == baiduMap) return;
        baiduMap.clear ();
        LatLng latLng = new LatLng (AppConfig.lastLatitude, AppConfig.lastLongitude);
        baiduMap.setMapStatus (MapStatusUpdateFactory.newLatLng (latLng));
        baiduMap.setMapStatus (MapStatusUpdateFactory.zoomTo (18f));

        View locationView = View.inflate (getActivity (), R.layout.map_localize, null);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView (locationView);
        showMarker (address, bitmapDescriptor, latLng);
        baiduMap.getUiSettings ().setAllGesturesEnabled (false);
    }

    /**
     * Green for Wi-Fi or address, blue for outside work, grey for out of range or no status. The
     * label uses the same clock-in or clock-out rule as submitPunch unless the punch is outside
     * work.
     */
    private void updateButtonStyle(String type) {
        switch (type) {
            case "1":
            case "2":
                findView (R.id.ll_fci_button).setBackgroundResource (R.drawable.sign_green_button);
                break;
            case "3":
                findView (R.id.ll_fci_button).setBackgroundResource (R.drawable.sign_blue_button);
                break;
            case "4":
            default:
                findView (R.id.ll_fci_button).setBackgroundResource (R.drawable.da_ka_gray);
                break;
        }

        if ("2".equals (punchType)) {
            findTextView (R.id.tv_fci_style).setText ("外勤打卡");
        } else {
            if (clockList.size () > 0 || isAfterNoon ()) {
                findTextView (R.id.tv_fci_style).setText ("下班打卡");
            } else {
                findTextView (R.id.tv_fci_style).setText ("上班打卡");
            }
        }
    }

    /**
     * Builds the JSON body from the user, location, style, device and Wi-Fi data. Callbacks return
     * early once the fragment has no activity. On failure only the button is re-enabled and an
     * open dialog stays up for another try.
     */
    private void submitPunch(String content, List<PicUrl> pictures, final AlertDialog dialog) {
        String url = ApiUrls.SUBMIT_CLOCK;
        JSONObject params = new JSONObject ();
        User currentUser = BaseApplication.getCurrentUser ();
        if (currentUser != null) {
            if (StringUtil.isNotEmpty (currentUser.getId ())) {
                params.put ("userId", currentUser.getId ());
            }
            if (StringUtil.isNotEmpty (currentUser.getNickName ())) {
                params.put ("userName", currentUser.getNickName ());
            }
        }
        params.put ("address", address);
        params.put ("lat", AppConfig.lastLatitude);
        params.put ("lng", AppConfig.lastLongitude);
        params.put ("radius", radius);
        params.put ("configureId", clockStyle.getId ());
        params.put ("equipment", Utils.getDeviceId (getActivity ()));

        WifiInfo wifiInfo = Utils.getWifiInfo (getActivity ());
        if (StringUtil.isNotEmpty (wifiInfo.getBSSID ())) {
            params.put ("wifiMacaddress", wifiInfo.getBSSID ().toUpperCase ());
        }
        params.put ("wifi", getWifiName (wifiInfo));
        params.put ("type", punchType);
        // Same rule as the label: records already present or a time past 12:00 send 2, otherwise
        // 1.
        if (clockList.size () > 0 || isAfterNoon ()) {
            params.put ("status", 2); //1、上班 2、下班
        } else {
            params.put ("status", 1); //1、上班 2、下班
        }
        // A remark and a picture list are sent only when the early-leave dialog supplies them; a
        // direct punch passes nulls.
        if (StringUtil.isNotEmpty (content))
            params.put ("note", content);
        if (pictures != null)
            params.put ("picList", pictures);
        AbHttpManager.getInstance ().post (getActivity (), url, params, true, new HttpCallback () {
            @Override
            public void onFailure(String strMsg) {
                if (getActivity () == null)
                    return;
                findView (R.id.ll_fci_button).setClickable (true);
            }

            @Override
            public void onSuccess(String content) {
                if (getActivity () == null)
                    return;
                // Dismissing also fires the dialog's dismiss listener; the refresh then reloads
                // the list so the new record appears.
                if (dialog != null)
                    dialog.dismiss ();
                findView (R.id.ll_fci_button).setClickable (true);
                refreshLayout.autoRefresh ();
            }
        });
    }

    //当前时间是否已过中午12点
    private boolean isAfterNoon() {
        boolean flag = false;
        String now = DateUtils.getThis ();
        int hour = DateUtils.getHour (now);
        int minute = DateUtils.getMinute (now);
        if (hour > 12)
            return true;
        if (hour == 12 && minute > 0)
            return true;
        return flag;
    }

    /**
     * Posts with no parameters and re-arms refreshing on both outcomes.
     */
    private void loadClocks() {
        AbHttpManager.getInstance ().post (getActivity (), ApiUrls.CLOCK_LIST, null, false, new HttpCallback () {

            @Override
            public void onFailure(String strMsg) {
                if (getActivity () == null)
                    return;
                ToastUtil.showToast ("亲，当前网络环境欠佳，请稍后重试!");
                resetRefresh ();
            }

            @Override
            public void onSuccess(String content) {
                if (getActivity () == null)
                    return;
                // Gson's TypeToken only supplies the generic Type that fastjson parses into.
                ResultArray<Clock> resultArray = JSON.parseObject (content, new TypeToken<ResultArray<Clock>> () {
                }.getType ());
                List<Clock> _clockList = resultArray.getResultList ();
                // A null result list keeps the records already shown instead of clearing them.
                if (_clockList != null) {
                    clockList = _clockList;
                }
                adapter.setNewData (clockList);
                adapter.notifyDataSetChanged ();
                // Scrolls to the newest record, the last item in the list.
                recyclerView.scrollToPosition (adapter.getItemCount () - 1);

                resetRefresh ();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // canRefresh blocks overlapping loads while one is running. resetRefresh sets it again on
        // success and on failure; a skipped refresh only stops the spinner.
        if (Utils.isNetworkAvailable () && canRefresh) {
            canRefresh = false;
            loadClockStyle ();
            loadClocks ();
        } else {
            refreshLayout.finishRefresh ();
        }
    }

    /**
     * Callers pass null, so the early-leave title is used; "1" would show the outside-work title.
     * photoScrollView is stored in a field because onActivityResult adds picked photos to it.
     */
    private void showEarlyLeaveDialog(String style) {
        AlertDialog.Builder earlyLeaveBuilder = new AlertDialog.Builder (getActivity (), R.style.AlertDialog);
        earlyLeaveBuilder.setView (R.layout.dialog_early_with_drawal);
        final AlertDialog dialog = earlyLeaveBuilder.show ();
        TextView title = (TextView) dialog.findViewById (R.id.tv_lle_title);
        photoScrollView = (PhotoHorizontalScrollView) dialog.findViewById (R.id.hsv_lle_showphoto);
        final EditText remark = (EditText) dialog.findViewById (R.id.et_lle_remark);
        if ("1".equals (style)) {
            title.setText ("确定要外勤打卡吗？");//设置标题
        } else {
            title.setText ("确定要早退打卡吗？");
        }
        //确定提交
        dialog.findViewById (R.id.tv_lle_determine).setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                String content = remark.getText ().toString ();
                // Submission waits until hasNoPhotos() returns true; otherwise a toast asks the
                // user to wait and the dialog stays open.
                if (!photoScrollView.hasNoPhotos ()) {
                    ToastUtil.showToast ("图片正在上传,请稍后");
                    return;
                }
                // The tagged picture list goes to submitPunch together with the dialog, so a
                // success can close it.
                List<PicUrl> pictures = photoScrollView.setPhotoTypes ("140", "1");
                submitPunch (content, pictures, dialog);
            }
        });
        photoScrollView.setAddPhotoListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Request code 2 is the one onActivityResult matches.
                AlbumUtils.builder ().start (getActivity (), PunchClockFragment.this, 2);
            }
        });
        //取消
        dialog.findViewById (R.id.tv_lle_notClock).setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                dialog.dismiss ();
            }
        });
        // Runs for cancel, the back key and a successful submit alike, so each way out of the
        // dialog makes the punch button clickable again.
        dialog.setOnDismissListener (new DialogInterface.OnDismissListener () {
            @Override
            public void onDismiss(DialogInterface dialog) {
                findView (R.id.ll_fci_button).setClickable (true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        //图片返回结果
        if (requestCode == 2) {
            photoScrollView.addPhotos (AlbumUtils.getUriList (resultCode, data));
        }
    }

    /**
     * 获取wifi名称
     */
    private String getWifiName(WifiInfo wifiInfo) {
        String wifiName = wifiInfo.getSSID ();
        if (StringUtil.isNotEmpty (wifiName)) {
            if ((wifiName.indexOf ("\"") == 0))
                wifiName = wifiName.substring (1);
            if (wifiName.lastIndexOf ("\"") == wifiName.length () - 1)
                wifiName = wifiName.substring (0, wifiName.length () - 1);
        }
        return wifiName;
    }

    /**
     * 移动到某个位置添加默认的Marker
     */
    private void showMarker(String address, BitmapDescriptor bitmapDescriptor, LatLng latLng) {
        if(mapPopView!=null){
            baiduMap.clear();
            mapView.removeView(mapPopView);
        }
        MarkerOptions markerOptions = new MarkerOptions ()
                .icon (bitmapDescriptor)
                .position (latLng);
        baiduMap.addOverlay (markerOptions);

        if (StringUtil.isNotEmpty (address)) {
            // 设置显示的文字

            mapPopView = View.inflate(getActivity(), R.layout.map_item_pop, null);
            TextView txt_content = (TextView) mapPopView.findViewById(R.id.tv_item_mi_pop);
            txt_content.setText(address);
            // 设置显示的位置
            LatLng llInfo = new LatLng (latLng.latitude, latLng.longitude);
            final MapViewLayoutParams point = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                    .position(llInfo).build();
            mapView.addView(mapPopView, point);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with the unregister call in onDestroyView.
        EventBus.getDefault ().register (this);
        return super.onCreateView (inflater, container, savedInstanceState);
    }

    //开启线程监听实现
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent event) {
        if (getActivity () == null)
            return;
        String first = event.getFirst ();
        if (getString (R.string.TimeService).equals (first)) {
            if (getString (R.string.RefreshTime).equals (event.getSecond ())) {
                String type = DateUtils.getString (DateUtils.getThis (), DateFormats.HH_MM);
                if (type.equals ("00:00")) {
                    //取消服务
                    getActivity ().sendOrderedBroadcast (new Intent ().setAction (getString (R.string.StopTimeService)),
                                                         null);
                    //重新刷新数据
                    refreshLayout.autoRefresh ();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause ();
        // The map view needs the fragment's pause and resume forwarded to it.
        mapView.onPause ();
    }

    @Override
    public void onResume() {
        super.onResume ();
        mapView.onResume ();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView ();
        // The runnables are removed first so they cannot call updateMap on a map that is being
        // destroyed.
        stopTasks();//删除所有任务
        mapView.onDestroy ();
        baiduMap.setMyLocationEnabled (false);//关闭定位
        EventBus.getDefault ().unregister (this);
    }
}
