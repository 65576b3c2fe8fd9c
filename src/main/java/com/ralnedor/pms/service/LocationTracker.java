package com.ralnedor.pms.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.LocationEntity;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位跟踪：记录定位点并解析当前位置名称
 */
public class LocationTracker {
    /**
     * Static and shared by all instances; the most recently constructed tracker's client replaces
     * earlier ones.
     */
    public static LocationClient locationClient;
    private double latitude = 0;// 纬度
    private double longitude = 0; // 经度
    private String address="";
    private GeoCoder geoCoder=null;

    public BDLocationListener locationListener;
    private List<LocationEntity> locationEntities = new ArrayList<>();

    /**
     * On a failed lookup, both callbacks fall back to the address built from the last fix. Only
     * non-empty results overwrite AppConfig.currentAddress.
     */
    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                if(StringUtil.isNotEmpty(address)){
                    AppConfig.currentAddress = address;
                }
                return;
            }
            if (StringUtil.isNotEmpty(result.getAddress())) {
                AppConfig.currentAddress = result.getAddress();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                if(StringUtil.isNotEmpty(address)){
                    AppConfig.currentAddress = address;
                }
                return;
            }
            // 取距离当前位置最近的POI名称
            if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                PoiInfo minPoi = null;
                double minDistance = 0;
                for (int i = 0; i < result.getPoiList().size(); i++) {
                    PoiInfo poiInfo = result.getPoiList().get(i);
                    if (poiInfo != null && poiInfo.location != null) {
                        if (i == 0) {
                            // Distances are measured from the latest fix, stored in latitude and
                            // longitude.
                            minDistance = DistanceUtil.getDistance(new LatLng(latitude, longitude), poiInfo.location);
                            minPoi = poiInfo;
                        } else {
                            // Uses >=, so ties go to the later POI. For distances 40, 25 and 25,
                            // the third entry is picked.
                            if (minDistance >= DistanceUtil.getDistance(new LatLng(latitude, longitude), poiInfo.location)) {
                                minDistance = DistanceUtil.getDistance(new LatLng(latitude, longitude), poiInfo.location);
                                minPoi = poiInfo;
                            }
                        }
                    }
                }
                if (minPoi != null) {
                    if (StringUtil.isNotEmpty(minPoi.name)) {
                        AppConfig.currentAddress = minPoi.name;
                    }
                }
            }
        }
    };

    public LocationTracker(BaseApplication application){
        this.locationListener = new LocationUpdateListener();
        locationClient = new LocationClient(application);
        locationClient.registerLocationListener(locationListener);

        startLocationClient(); // 定位SDK客户端开启定位

        /**初始化地图解码器为获取地址信息准备**/
        geoCoder = GeoCoder.newInstance();
        // The listener must be set before any reverseGeoCode result arrives, which the first fix
        // triggers.
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
    }


    public class LocationUpdateListener implements BDLocationListener{
        // 接收异步返回的定位结果，参数是BDLocation类型参数
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix or a server error only shows a toast. The previous coordinates and
            // address stay unchanged.
            if(location==null||location.getLocType()==BDLocation.TypeServerError){
                ToastUtil.showToast("服务端网络定位失败");
                return;
            }
            if (location != null) {
                // Receive Location
                latitude = location.getLatitude();// 获得纬度
                longitude = location.getLongitude(); // 获得经度
                // Requests the nearest POI name for the new fix. The callback arrives
                // asynchronously and reads the latitude and longitude fields.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
                // Concatenates city, district, street and number with no separators. A null part
                // is appended as the text "null".
                address = location.getCity();//获取城市
                address += location.getDistrict();//获取区县
                address += location.getStreet();//获取街道
                address += location.getStreetNumber();//获取门牌号
                // Only GPS, network and offline fixes update the last coordinates and are saved,
                // and saving requires a logged-in user. Other types change only latitude,
                // longitude and address.
                if(location.getLocType() == BDLocation.TypeGpsLocation){
                    AppConfig.lastLatitude =latitude;//上次定位纬度
                    AppConfig.lastLongitude = longitude;//上次定位经度
                    if (BaseApplication.getCurrentUser()!=null)
                        saveLocationEntity();
                }else if(location.getLocType() == BDLocation.TypeNetWorkLocation){
                    AppConfig.lastLatitude =latitude;//上次定位纬度
                    AppConfig.lastLongitude = longitude;//上次定位经度
                    if (BaseApplication.getCurrentUser()!=null)
                        saveLocationEntity();
                }else if(location.getLocType() == BDLocation.TypeOffLineLocation){
                    AppConfig.lastLatitude =latitude;//上次定位纬度
                    AppConfig.lastLongitude = longitude;//上次定位经度
                    if (BaseApplication.getCurrentUser()!=null)
                        saveLocationEntity();
                }else if(location.getLocType() == BDLocation.TypeNetWorkException){
                    ToastUtil.showToast("网络不同导致定位失败，请检查网络是否通畅");
                }

            }

        }
    }


    /**
     * Entries are only kept in this in-memory list. At one fix per 5000 ms it grows by 12 per
     * minute, 720 per hour.
     */
    private void saveLocationEntity() {
        // Reads the AppConfig values that were assigned just before the call. Time is stored as
        // epoch milliseconds in text.
        String lng = String.valueOf(AppConfig.lastLongitude);
        String lat = String.valueOf(AppConfig.lastLatitude);

        LocationEntity poi = new LocationEntity();
        poi.setLat(lat);
        poi.setLng(lng);
        poi.setTargetDesc("");
        poi.setTargetId(BaseApplication.getCurrentUser().getId());
        poi.setTargetName(BaseApplication.getCurrentUser().getNickName());
        poi.setTime(System.currentTimeMillis() + "");
        locationEntities.add(poi);
    }
    private void startLocationClient() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll makes every stored latitude and longitude BD-09 coordinates, not WGS-84.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000); // 定位请求间隔5秒
        option.setIsNeedAddress(false); // 不需要地址信息
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(false); // 不需要位置描述
        option.setIsNeedLocationPoiList(false); // 不需要周边POI
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        locationClient.start();
    }

}
