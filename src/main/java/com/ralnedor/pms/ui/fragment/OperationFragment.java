/*
 * Builds the business statistics screen: initData sends two requests with houseType "2". One
 * returns day and month counts shown in eight text views. The other returns monthly series drawn
 * as two bar charts. The chart request first clears the shared label and count lists, and its
 * callback then refills them from the four arrays in the response. It hands them to
 * drawBarChartStep50 and drawBarChartStep20 on the UI thread. Both draw methods size a y axis from
 * the larger series maximum and append a new CustomBarChart to a container found in initView.
 */
package com.ralnedor.pms.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.BussinessCount;
import com.ralnedor.pms.bean.BussinessCountPie;
import com.ralnedor.pms.bean.BussinessCountPieBean;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.CustomBarChart;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 经营
 */
public class OperationFragment extends BaseFragment {
    /**
     * Day (tvDay*) and month (tvMonth*) views for the same four counts; each pair is filled from
     * one object of the count response, using num for the day row and monthNum for the month row.
     */
    private TextView tvDayOutHouse, tvDayGetHouse, tvDayReserve, tvDayContinueRent,
            tvMonthOutHouse, tvMonthGetHouse, tvMonthReserve, tvMonthContinueRent;
    private LinearLayout barChartContainer1;
    /**
     * Holds only the chart last drawn by drawBarChartStep50; the second chart is not kept in a
     * field.
     */
    private CustomBarChart barChart;

    private LinearLayout barChartContainer2;

    //以下为要设置数据的参数
    private List<String> xLabels = new ArrayList<>(); //x轴的坐标数据
    //出租柱状图数据
    private List<Integer> czXinCounts = new ArrayList<>();//出租新增
    private List<Integer> czXuCounts = new ArrayList<>();//出租续增
    //第二个柱状图数据
    private List<Integer> qyXinCounts = new ArrayList<>();
    private List<Integer> qyXuCounts = new ArrayList<>();

    /**
     * Scratch references overwritten by each loop in loadPieData; after a load each holds the last
     * element of its list, or keeps its previous value if that list was empty.
     */
    private BussinessCountPieBean czXinBean,czXuBean,qyXinBean,qyXuBean; //各列表当前项
    /**
     * Cleared at the start of loadPieData and then replaced by the list object taken from the
     * response, so after a load these point at the response's own lists.
     */
    private List<BussinessCountPieBean> czXinList = new ArrayList<>();//出租新增
    private List<BussinessCountPieBean> czXuList = new ArrayList<>();//出租续增
    private List<BussinessCountPieBean> qyXinList = new ArrayList<>();
    private List<BussinessCountPieBean> qyXuList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation;
    }

    @Override
    protected void initRootView() {

    }

    @Override
    protected void initView() {
        tvDayOutHouse = findTextView(R.id.tv_lbc_dOutHouse);
        tvDayGetHouse = findTextView(R.id.tv_lbc_dGetHouse);
        tvDayReserve = findTextView(R.id.tv_lbc_dReserve);
        tvDayContinueRent = findTextView(R.id.tv_lbc_dContinueRent);
        tvMonthOutHouse = findTextView(R.id.tv_lbc_mOutHouse);
        tvMonthGetHouse = findTextView(R.id.tv_lbc_mGetHouse);
        tvMonthReserve = findTextView(R.id.tv_lbc_mReserve);
        tvMonthContinueRent = findTextView(R.id.tv_lbc_mContinueRent);
        barChartContainer1 = findLinearLayout(R.id.customBarChart1);
        barChartContainer2 = findLinearLayout(R.id.customBarChart2);
    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void initData() {
        //请求接口获取数据
        loadBusinessCount("2");
        loadPieData("2");
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 请求接口拿统计数据
     */
    public void loadBusinessCount(final String houseType){
        // Posts {"houseType": houseType} to the count endpoint; the reply is parsed as a ResultObj
        // wrapping a BussinessCount.
        String url= ApiUrls.BUSINESS_COUNT_URL;
        JSONObject postData = new JSONObject();
        postData.put("houseType",houseType);
        AbHttpManager.getInstance().post(getActivity(), url, postData, false, new HttpCallback(){
            @Override
            public void onSuccess(String content) {
                // The reply can arrive after the fragment has left its activity; returning here
                // keeps the callback from writing to views of a detached fragment.
                if(getActivity() ==null) {
                    return;
                }
                LogUtil.e("tag_业务统计",content);
                // Gson's TypeToken only builds the generic ResultObj<BussinessCount> type, and
                // fastjson does the actual parsing with that type.
                ResultObj<BussinessCount> obj = JSON.parseObject(content,new TypeToken<ResultObj<BussinessCount>>(){}.getType());
                LogUtil.e("tag_空置统计",content);
                BussinessCount bussinessCount = obj.getResult();
                // A null result leaves all eight views showing their previous text.
                if (bussinessCount !=null){
                    // Each of "2", "1" and "3" fills the same eight views from the same getters,
                    // so the three branches give the same output; any other houseType changes
                    // nothing.
                    if(houseType.equals("2")){
                        tvDayOutHouse.setText(String.valueOf(bussinessCount.getChengzu().getNum()));
                        tvDayGetHouse.setText(String.valueOf(bussinessCount.getQianyue().getNum()));
                        tvDayReserve.setText(String.valueOf(bussinessCount.getShouding().getNum()));
                        tvDayContinueRent.setText(String.valueOf(bussinessCount.getRenewObject().getNum()));
                        tvMonthOutHouse.setText(String.valueOf(bussinessCount.getChengzu().getMonthNum()));
                        tvMonthGetHouse.setText(String.valueOf(bussinessCount.getQianyue().getMonthNum()));
                        tvMonthReserve.setText(String.valueOf(bussinessCount.getShouding().getMonthNum()));
                        tvMonthContinueRent.setText(String.valueOf(bussinessCount.getRenewObject().getMonthNum()));
                    }else if(houseType.equals("1")){
                        tvDayOutHouse.setText(String.valueOf(bussinessCount.getChengzu().getNum()));
                        tvDayGetHouse.setText(String.valueOf(bussinessCount.getQianyue().getNum()));
                        tvDayReserve.setText(String.valueOf(bussinessCount.getShouding().getNum()));
                        tvDayContinueRent.setText(String.valueOf(bussinessCount.getRenewObject().getNum()));
                        tvMonthOutHouse.setText(String.valueOf(bussinessCount.getChengzu().getMonthNum()));
                        tvMonthGetHouse.setText(String.valueOf(bussinessCount.getQianyue().getMonthNum()));
                        tvMonthReserve.setText(String.valueOf(bussinessCount.getShouding().getMonthNum()));
                        tvMonthContinueRent.setText(String.valueOf(bussinessCount.getRenewObject().getMonthNum()));

                    }else if(houseType.equals("3")){
                        tvDayOutHouse.setText(String.valueOf(bussinessCount.getChengzu().getNum()));
                        tvDayGetHouse.setText(String.valueOf(bussinessCount.getQianyue().getNum()));
                        tvDayReserve.setText(String.valueOf(bussinessCount.getShouding().getNum()));
                        tvDayContinueRent.setText(String.valueOf(bussinessCount.getRenewObject().getNum()));
                        tvMonthOutHouse.setText(String.valueOf(bussinessCount.getChengzu().getMonthNum()));
                        tvMonthGetHouse.setText(String.valueOf(bussinessCount.getQianyue().getMonthNum()));
                        tvMonthReserve.setText(String.valueOf(bussinessCount.getShouding().getMonthNum()));
                        tvMonthContinueRent.setText(String.valueOf(bussinessCount.getRenewObject().getMonthNum()));

                    }
                }
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }
    /**
     * 请求接口获取柱状图数据
     */
    public void loadPieData(String housetype){
        // Every shared list is emptied before the request, so a reload starts from empty series.
        // The count lists are refilled only in the success callback, so until then, or after a
        // failure, they stay empty.
        xLabels.clear();
        czXinCounts.clear();
        czXuCounts.clear();
        qyXinCounts.clear();
        qyXuCounts.clear();
        czXinList.clear();
        czXuList.clear();
        qyXinList.clear();
        qyXuList.clear();
        String url= ApiUrls.BUSINESS_COUNT_PIE_URL;
        JSONObject postData = new JSONObject();
        postData.put("houseType",housetype);
        AbHttpManager.getInstance().post(getActivity(), url, postData, false, new HttpCallback(){
            @Override
            public void onSuccess(String content) {
                if (getActivity()==null){
                    return;
                }
                Type pieType = new TypeToken<ResultObj<BussinessCountPie>>(){}.getType();
                ResultObj<BussinessCountPie> pieResultObj = JSON.parseObject(content,pieType);
                BussinessCountPie bussinessCountPie = pieResultObj.getResult();
                // A null result draws nothing and leaves the cleared lists empty.
                if(bussinessCountPie !=null){
                    //获取新增出租数据
                    czXinList = bussinessCountPie.getCzXinArray();
                    // Only each entry's number goes into the series, in the order the response
                    // lists them.
                    for(int i=0;i<czXinList.size();i++) {
                        czXinBean = czXinList.get(i);
                        czXinCounts.add(czXinBean.getNumber());
                    }
                    //获取新增出租月份数据
                    for(int i=0;i<czXinList.size();i++){
                        if(i ==0){
                            xLabels.add("0");
                        } else {
                            if(czXinList.get(i - 1).getMonths()!=null) {
                                xLabels.add(czXinList.get(i - 1).getMonths());
                            }else{
                                xLabels.add("0");
                            }

                        }
                    }
                    //在柱状图中月份最后加上新的月份数据
                    if(!czXinList.isEmpty() && czXinList.get(czXinList.size()-1).getMonths() !=null) {
                        xLabels.add(czXinList.get(czXinList.size() - 1).getMonths());
                    }else{
                        xLabels.add("0");
                    }

                    //获取续增出租数据
                    czXuList = bussinessCountPie.getCzXuArray();
                    for(int i=0;i<czXuList.size();i++) {
                        czXuBean = czXuList.get(i);
                        czXuCounts.add(czXuBean.getNumber());
                    }
                    //获取新增数据
                    qyXinList = bussinessCountPie.getQyXinArray();
                    for(int i=0;i<qyXinList.size();i++) {
                        qyXinBean = qyXinList.get(i);
                        qyXinCounts.add(qyXinBean.getNumber());

                    }
                    //获取续增数据
                    qyXuList = bussinessCountPie.getQyXuArray();
                    for(int i=0;i<qyXuList.size();i++) {
                        qyXuBean = qyXuList.get(i);
                        qyXuCounts.add(qyXuBean.getNumber());

                    }

                    // Drawing touches views, so it is posted through MainTaskExecutor to the UI
                    // thread. The task re-checks the activity because the fragment may have
                    // detached by the time it runs.
                    MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getActivity() ==null){
                                return;
                            }
                            //画柱状图
                            drawBarChartStep50(xLabels, czXuCounts, czXinCounts);
                            drawBarChartStep20(xLabels, qyXuCounts, qyXinCounts);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String content) {

            }
        });

    }


    /**
     * 画柱状图(步长 50)
     * @param xLabels
     * @param values
     * @param values2
     */
    private void drawBarChartStep50(List<String> xLabels, List<Integer> values, List<Integer> values2) {
        //将数据转化成柱状图所需要的数据
        Integer max = values.isEmpty() ? 0 : Collections.max(values);
        // An empty series counts as 0, because Collections.max throws NoSuchElementException on
        // an empty list. The larger of the two maxima sets the height of the y axis.
        Integer max2 = values2.isEmpty() ? 0 : Collections.max(values2);
       if(max<max2){
           max = max2;
       }
       // ystep adds one extra tick when max is not a multiple of 50, and the final +1 adds the 0
       // tick. For max 120: 120%50 = 20, so 120/50 + 1 + 1 = 4 labels, "0", "50", "100", "150".
       // For max 100 there are 3 labels up to "100", and for max 0 only "0".
       int ystep = 0;
       if(max%50>0){
           ystep = 1;
       }
        int i = max/50+ystep+1;
        String[] yLabels =new String[i];
        int num = 50;
        for (i =0;i<yLabels.length;i++){
            yLabels[i] = String.valueOf(num*i);

        }
         //列表长度对应左边坐标点个数

        String[] xItems = xLabels.toArray(new String[xLabels.size()]);//对应x轴坐标->项目坐标个数

        // Each Integer is unboxed into a plain int array, so the series must not hold null
        // entries; Collections.max above has the same requirement.
        int[] yValues1 = new int[values.size()];
        for (i=0;i<values.size();i++){
            yValues1[i] = values.get(i);
        }
        int[] yValues2 = new int[values2.size()];
        for (i=0;i<values2.size();i++){
            yValues2[i] = values2.get(i);
        }

        List<int[]> yValues = new ArrayList<>();
        yValues.add(yValues1);
        yValues.add(yValues2);

        List<Integer> colorArray = new ArrayList<>(); //颜色数据,根据y轴数据个数对应修改
        colorArray.add(R.color.blue_0faeff);
        colorArray.add(R.color.green_aae2c4);
        colorArray.add(R.color.gray_btn_bg_color);

        // The last argument is the same step of 50 used to build yLabels. Each call appends
        // another chart view to barChartContainer1.
        barChart = new CustomBarChart(getActivity(),xItems,yLabels, yValues,colorArray,50);
        barChartContainer1.addView(barChart);
    }
    /**
     * 画柱状图(步长 20)
     * @param xLabels
     * @param values
     * @param values2
     */
    private void drawBarChartStep20(List<String> xLabels, List<Integer> values, List<Integer> values2) {
        //将数据转化成柱状图所需要的数据
        Integer max = values.isEmpty() ? 0 : Collections.max(values);
        Integer max2 = values2.isEmpty() ? 0 : Collections.max(values2);
        if(max<max2){
            max = max2;
        }
        // Same axis rule as the step-50 chart with a step of 20. For max 45: 45%20 = 5, so 45/20 +
        // 1 + 1 = 4 labels, "0", "20", "40", "60".
        int ystep = 0;
        if(max%20>0){
            ystep = 1;
        }
        int i = max/20+ystep+1;
        String[] yLabels =new String[i];
        int num = 20;
        for (i =0;i<yLabels.length;i++){
            yLabels[i] = String.valueOf(num*i);

        }
        //列表长度对应左边坐标点个数

        String[] xItems = xLabels.toArray(new String[xLabels.size()]);//对应x轴坐标->项目坐标个数

        int[] yValues1 = new int[values.size()];
        for (i=0;i<values.size();i++){
            yValues1[i] = values.get(i);
        }
        int[] yValues2 = new int[values2.size()];
        for (i=0;i<values2.size();i++){
            yValues2[i] = values2.get(i);
        }

        List<int[]> yValues = new ArrayList<>();
        yValues.add(yValues1);
        yValues.add(yValues2);

        List<Integer> colorArray = new ArrayList<>(); //颜色数据,根据y轴数据个数对应修改
        colorArray.add(R.color.red_area);
        colorArray.add(R.color.orange_f5b200);
        colorArray.add(R.color.gray_btn_bg_color);

        // This chart is not stored in a field; each call appends another view to
        // barChartContainer2.
        barChartContainer2.addView(new CustomBarChart(getActivity(),xItems,yLabels, yValues,colorArray,20));
    }
}
