/*
 * Finds the region and business-circle ids for a coordinate through a chain of three requests
 * started by the constructor. A reverse-geocoding call fills the district and first
 * business-circle name into a shared result bean. The full area list then supplies region, city id
 * and city name by name matching, and the business-circle list for that region supplies the circle
 * id. Only after the last request does the completion callback receive the bean. A network failure
 * shows a toast and ends the chain without a callback, and a finishing activity ends it silently.
 */
package com.ralnedor.pms.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaiduGetRegionAndBusinessCircleUtils {
    private Activity mContext;
    private String lng = "";
    private String lat = "";

    private List<AreaCircleBean> regionList = new ArrayList<>();
    private List<AreaCircleBean> tradeCenterList = new ArrayList<>();
    private RequestCompletionInterface requestCompletionInterface;
    private RegionAndBusinessCircleBean bean;

    public BaiduGetRegionAndBusinessCircleUtils(Activity mContext, String lng, String lat,
                                                RequestCompletionInterface requestCompletionInterface) {
        this.mContext = mContext;
        this.lng = lng;
        this.lat = lat;
        this.requestCompletionInterface = requestCompletionInterface;
        // The bean must hold the coordinates before the chain starts, because the callback
        // receives this same object.
        bean = new RegionAndBusinessCircleBean();
        bean.setLng(lng);
        bean.setLat(lat);
        getRegionTradeCore();
    }

    //获取全部区域数据
    private void getRegionData() {
        JSONObject jsonPara = new JSONObject();
        try {
            // Page 1 with size 999 is meant to fetch the whole area list in a single response.
            jsonPara.put("pageNo", "1");
            jsonPara.put("pageSize", "999");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, ApiUrls.AREA_LIST, jsonPara, false, new HttpCallback() {
            @Override
            public void onFailure(String result) {
                // Stops without a toast or further requests once the activity is finishing, so no
                // work continues on a closing screen.
                if (mContext.isFinishing()) return;
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String strResult) {
                if (mContext.isFinishing()) return;
                Type objectType = new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType();
                ResultArray<AreaCircleBean> json = JSON.parseObject(strResult, objectType);
                List<AreaCircleBean> datas = json.getResultList();
                if (datas != null) {
                    regionList = datas;
                    for (AreaCircleBean areaCircleBean : regionList) {
                        // Matches by containment, not equality: a geocoded district "海淀区" matches
                        // an area named "海淀". The loop never breaks, so if several areas match,
                        // the last one's ids win.
                        if (StringUtil.isNotEmpty(areaCircleBean.getName()) &&
                                bean.getRegionName().indexOf(areaCircleBean.getName()) != -1) {
                            bean.setRegionId(areaCircleBean.getId());
                            bean.setCityId(areaCircleBean.getCityId());
                            bean.setCityName(areaCircleBean.getCityName());
                        }
                    }
                }
                //获取全部商圈数据
                getTradCenterData(bean.getBusinessCircleName());
            }
        });
    }

    //获取当前坐标的地址和商圈名称
    private void getRegionTradeCore() {
        // Requests JSONP with callback renderReverse; Baidu expects latitude first in the location
        // parameter, hence lat before lng.
        String url = "callback=renderReverse&location="
                + lat + "," + lng
                + "&output=json&pois=1&ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE";
        url = "http://api.map.baidu.com/geocoder/v2/?" + url;
        AbHttpManager.getInstance().get(mContext, url, false, new HttpCallback() {
            @Override
            public void onFailure(String result) {
                if (mContext.isFinishing()) return;
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String response) {
                if (mContext.isFinishing()) return;
                try {
                    // Unwraps the JSONP reply by cutting the "renderReverse&&renderReverse("
                    // prefix and the final closing parenthesis before parsing. Any parse error is
                    // swallowed, and the chain still moves on to the area list.
                    if (response.indexOf("renderReverse&&renderReverse(") != -1) {
                        response = response.substring("renderReverse&&renderReverse(".length(),
                                response.length() - 1);
                        JSONObject json = JSON.parseObject(response);
                        JSONObject inJson = (JSONObject) json.get("result");
                        if (inJson != null) {
                            JSONObject address = (JSONObject) inJson.get("addressComponent");
                            if(address != null){
                                bean.setRegionName(address.getString("district"));
                            }
                            // The business field is a comma-separated list; only its first name is
                            // kept. For "中关村,五道口" the circle name becomes "中关村".
                            if (StringUtil.isNotEmpty(inJson.getString("business"))) {
                                String[] businessCircles = inJson.getString("business").split(",");
                                if (businessCircles.length != 0) {
                                    bean.setBusinessCircleName(businessCircles[0]);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

                //解析数据完毕,获取全部区域数据
                getRegionData();
            }
        });
    }

    //根据所属区域和百度解析出的商圈名称,获取商圈id
    private void getTradCenterData(final String tradeCore) {
        JSONObject jsonPara = new JSONObject();
        try {
            // Filters circles by the region id found in the previous step, which is still null if
            // no area name matched.
            jsonPara.put("townId", bean.getRegionId());
            jsonPara.put("pageNo", "1");
            jsonPara.put("pageSize", "999");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, ApiUrls.BUSINESS_CIRCLE_LIST, jsonPara, false, new HttpCallback() {
            @Override
            public void onFailure(String result) {
                if (mContext.isFinishing()) return;
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String strResult) {
                if (mContext.isFinishing()) return;
                Type objectType = new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType();
                ResultArray<AreaCircleBean> json = JSON.parseObject(strResult, objectType);
                List<AreaCircleBean> datas = json.getResultList();
                if (datas != null) {
                    tradeCenterList = datas;
                    // The loop variable hides the bean field, hence the qualified this.bean below.
                    // The first circle whose name is contained in the geocoded circle name wins.
                    // The callback after the loop again refers to the shared field bean.
                    for (AreaCircleBean bean : tradeCenterList) {
                        if (bean != null && StringUtil.isNotEmpty(bean.getName()) && tradeCore != null &&
                                tradeCore.indexOf(bean.getName()) != -1) {
                            BaiduGetRegionAndBusinessCircleUtils.this.bean.setBusinessCircleId(bean.getId());
                            break;
                        }
                    }
                }
                //获取商圈id完毕，回调结果
                requestCompletionInterface.onRequestCompletion(bean);
            }
        });
    }

    /**
     * Non-static inner holder filled step by step as the requests complete. regionName starts
     * empty so the containment test in getRegionData has a non-null string when geocoding never
     * set a district.
     */
    public class RegionAndBusinessCircleBean {
        String regionId;
        String regionName = "";
        String businessCircleId;
        String businessCircleName;

        String cityId;
        String cityName;

        String lng;
        String lat;

        public String getRegionId() {
            return regionId;
        }

        public String getBusinessCircleId() {
            return businessCircleId;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getBusinessCircleName() {
            return businessCircleName;
        }

        public void setBusinessCircleId(String businessCircleId) {
            this.businessCircleId = businessCircleId;
        }

        public void setBusinessCircleName(String businessCircleName) {
            this.businessCircleName = businessCircleName;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

    /**
     * Invoked once, on the main chain's last success, with the shared bean; ids it could not find
     * stay null.
     */
    public interface RequestCompletionInterface {
        void onRequestCompletion(RegionAndBusinessCircleBean bean);
    }
}
