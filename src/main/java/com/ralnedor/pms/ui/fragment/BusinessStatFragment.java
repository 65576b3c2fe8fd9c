/*
 * Shows rental business statistics for one house type through two POST requests that initView
 * sends, both with houseType "3". loadHouseStats writes the getNum and getMonthNum values of four
 * categories into eight text views directly from its success callback. loadPieCharts clears the
 * shared label and count lists and sends its request. Its callback then refills those lists from
 * four response arrays and hands them to showBarChart and showSecondBarChart through
 * MainTaskExecutor. Each chart method builds a Y axis from the larger maximum of its two series,
 * turns the series into int arrays and appends a new CustomBarChart to its container.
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
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 集中式
 * 经营统计
 */
public class BusinessStatFragment extends BaseFragment {
    /**
     * Holds the first chart only; showSecondBarChart keeps its chart in a local variable of the
     * same name.
     */
    private CustomBarChart barChart;
    private LinearLayout chartContainer1, chartContainer2;
    private TextView dailyOutView, dailyGetView, dailyReserveView, dailyContinueView,
            monthlyOutView, monthlyGetView, monthlyReserveView, monthlyContinueView;
    /**
     * Shared X-axis labels for both charts, built from the months of czXinArray and holding one
     * more entry than that array.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Bar heights, one Integer per response entry in response order; loadPieCharts clears these
     * lists and its callback appends to them.
     */
    private List<Integer> czXinCounts = new ArrayList<>();
    private List<Integer> czXuCounts = new ArrayList<>();
    private List<Integer> qyXinCounts = new ArrayList<>();
    private List<Integer> qyXuCounts = new ArrayList<>();

    /**
     * Loop temporaries: each ends up holding the last entry read from its array, or keeps its old
     * value when the array is empty.
     */
    private BussinessCountPieBean czXinItem;
    private BussinessCountPieBean czXuItem;
    private BussinessCountPieBean qyXinItem;
    private BussinessCountPieBean qyXuItem;

    /**
     * The callback replaces these with the response arrays, so the clear() calls in loadPieCharts
     * only empty the lists from the previous response.
     */
    private List<BussinessCountPieBean> czXinList = new ArrayList<>();
    private List<BussinessCountPieBean> czXuList = new ArrayList<>();
    private List<BussinessCountPieBean> qyXinList = new ArrayList<>();
    private List<BussinessCountPieBean> qyXuList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation;
    }

    @Override
    protected void initRootView() {
        dailyOutView = findTextView(R.id.tv_lbc_dOutHouse);
        dailyGetView = findTextView(R.id.tv_lbc_dGetHouse);
        dailyReserveView = findTextView(R.id.tv_lbc_dReserve);
        dailyContinueView = findTextView(R.id.tv_lbc_dContinueRent);
        monthlyOutView = findTextView(R.id.tv_lbc_mOutHouse);
        monthlyGetView = findTextView(R.id.tv_lbc_mGetHouse);
        monthlyReserveView = findTextView(R.id.tv_lbc_mReserve);
        monthlyContinueView = findTextView(R.id.tv_lbc_mContinueRent);
        chartContainer1 = findLinearLayout(R.id.customBarChart1);
        chartContainer2 = findLinearLayout(R.id.customBarChart2);
    }

    /**
     * Every initView runs both loads for the same house type, "3".
     */
    @Override
    protected void initView() {
        loadHouseStats("3");
        loadPieCharts("3");
    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 出租房源统计
     */
    public void loadHouseStats(final String houseType) {
        String url = ApiUrls.BUSINESS_COUNT;
        JSONObject params = new JSONObject();
        params.put("houseType", houseType);

        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            // A failed request leaves all eight views as they were.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String content) {
                // Skips parsing once the fragment has no activity, for example when it was
                // detached while the request was in flight.
                if (getActivity() == null) {
                    return;
                }
                // Passes the Type from Gson's TypeToken to fastjson so that the generic
                // ResultObj<BussinessCount> is filled with typed beans.
                ResultObj<BussinessCount> object = JSON.parseObject(content, new TypeToken<ResultObj<BussinessCount>>() {
                }.getType());

                BussinessCount result = object.getResult();
                if (result != null) {
                    // Each of "2", "1" and "3" writes getNum of chengzu, qianyue, shouding and
                    // renewObject to the daily views and getMonthNum to the monthly views; any
                    // other houseType leaves the views untouched.
                    if (houseType.equals("2")) {
                        dailyOutView.setText(String.valueOf(result.getChengzu().getNum()));
                        dailyGetView.setText(String.valueOf(result.getQianyue().getNum()));
                        dailyReserveView.setText(String.valueOf(result.getShouding().getNum()));
                        dailyContinueView.setText(String.valueOf(result.getRenewObject().getNum()));
                        monthlyOutView.setText(String.valueOf(result.getChengzu().getMonthNum()));
                        monthlyGetView.setText(String.valueOf(result.getQianyue().getMonthNum()));
                        monthlyReserveView.setText(String.valueOf(result.getShouding().getMonthNum()));
                        monthlyContinueView.setText(String.valueOf(result.getRenewObject().getMonthNum()));
                    } else if (houseType.equals("1")) {
                        dailyOutView.setText(String.valueOf(result.getChengzu().getNum()));
                        dailyGetView.setText(String.valueOf(result.getQianyue().getNum()));
                        dailyReserveView.setText(String.valueOf(result.getShouding().getNum()));
                        dailyContinueView.setText(String.valueOf(result.getRenewObject().getNum()));
                        monthlyOutView.setText(String.valueOf(result.getChengzu().getMonthNum()));
                        monthlyGetView.setText(String.valueOf(result.getQianyue().getMonthNum()));
                        monthlyReserveView.setText(String.valueOf(result.getShouding().getMonthNum()));
                        monthlyContinueView.setText(String.valueOf(result.getRenewObject().getMonthNum()));
                    } else if (houseType.equals("3")) {
                        dailyOutView.setText(String.valueOf(result.getChengzu().getNum()));
                        dailyGetView.setText(String.valueOf(result.getQianyue().getNum()));
                        dailyReserveView.setText(String.valueOf(result.getShouding().getNum()));
                        dailyContinueView.setText(String.valueOf(result.getRenewObject().getNum()));
                        monthlyOutView.setText(String.valueOf(result.getChengzu().getMonthNum()));
                        monthlyGetView.setText(String.valueOf(result.getQianyue().getMonthNum()));
                        monthlyReserveView.setText(String.valueOf(result.getShouding().getMonthNum()));
                        monthlyContinueView.setText(String.valueOf(result.getRenewObject().getMonthNum()));
                    }

                }
            }
        });
    }

    /**
     * 出租房源
     */
    public void loadPieCharts(final String houseType) {
        // Clearing here, before the request is sent, means a repeated call starts the count lists
        // from empty, because the callback only appends.
        labels.clear();
        czXinCounts.clear();
        czXuCounts.clear();
        qyXinCounts.clear();
        qyXuCounts.clear();

        czXinList.clear();
        czXuList.clear();
        qyXinList.clear();
        qyXuList.clear();
        String url = ApiUrls.BUSINESS_COUNT_PIE;
        JSONObject params = new JSONObject();
        params.put("houseType", houseType);

        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) {
                    return;
                }
                ResultObj<BussinessCountPie> object = JSON.parseObject(content, new TypeToken<ResultObj<BussinessCountPie>>() {
                }.getType());
                BussinessCountPie result = object.getResult();
                if (result != null) {
                    czXinList = result.getCzXinArray();
                    // Copies each entry's number into czXinCounts in array order.
                    for (int i = 0; i < czXinList.size(); i++) {
                        czXinItem = czXinList.get(i);
                        czXinCounts.add(czXinItem.getNumber());
                    }
                    // Labels are shifted by one place: index 0 is "0", index i takes the months of
                    // entry i-1, and null months give "0". For months "1","2","3" this yields
                    // "0","1","2", and the step after the loop appends "3".
                    for (int i = 0; i < czXinList.size(); i++) {
                        if (i == 0) {
                            labels.add("0");
                        } else {
                            if (czXinList.get(i - 1).getMonths() != null) {
                                labels.add(czXinList.get(i - 1).getMonths());
                            } else {
                                labels.add("0");
                            }
                        }
                    }
                    // The last entry supplies the closing label; an empty czXinArray gives "0".
                    if (!czXinList.isEmpty() && czXinList.get(czXinList.size()-1).getMonths() != null) {
                        labels.add(czXinList.get(czXinList.size()-1).getMonths());
                    } else {
                        labels.add("0");
                    }
                    // The other three series are read the same way but add no labels, so their
                    // lengths need not match labels or czXinCounts.
                    czXuList = result.getCzXuArray();
                    for (int j = 0; j < czXuList.size(); j++) {
                        czXuItem = czXuList.get(j);
                        czXuCounts.add(czXuItem.getNumber());
                    }
                    qyXinList = result.getQyXinArray();
                    for (int k = 0; k < qyXinList.size(); k++) {
                        qyXinItem = qyXinList.get(k);
                        qyXinCounts.add(qyXinItem.getNumber());
                    }
                    qyXuList = result.getQyXuArray();
                    for (int l = 0; l < qyXuList.size(); l++) {
                        qyXuItem = qyXuList.get(l);
                        qyXuCounts.add(qyXuItem.getNumber());
                    }
                    // Both charts are built in one Runnable after all four lists are filled; the
                    // activity check is repeated because the activity may be gone by the time the
                    // task runs.
                    MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            // The first chart pairs czXu with czXin and the second pairs qyXu with
                            // qyXin; both use the same labels.
                            showBarChart(labels, czXuCounts, czXinCounts);
                            showSecondBarChart(labels, qyXuCounts, qyXinCounts);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the first chart: Y labels in steps of 50 that reach at least the larger of the two
     * maxima, X labels taken from labels, and the two series as int arrays in argument order, then
     * appends the chart to chartContainer1.
     */
    private void showBarChart(List<String> labels, List<Integer> counts1, List<Integer> counts2) {
        // Y轴每格50
        Integer maxCount1 = counts1.isEmpty() ? 0 : Collections.max(counts1);
        // Collections.max throws on an empty list, so an empty count list counts as 0.
        Integer maxCount2 = counts2.isEmpty() ? 0 : Collections.max(counts2);
        // When the two maxima are equal, maxCount1 is taken, which is the same value.
        Integer maxCount = 0;
        if (maxCount1 < maxCount2) {
            maxCount = maxCount2;
        }else{
            maxCount = maxCount1;
        }
        // Y轴刻度
        int labelCount = maxCount / 50;
        // This is ceiling division plus one label for zero. maxCount 120 gives 2, then 3 for the
        // remainder 20, then the 4 labels "0","50","100","150"; maxCount 100 gives "0","50","100";
        // maxCount 0 gives the single label "0".
        int mod = maxCount % 50;
        if (mod > 0) {
            labelCount++;
        }
        labelCount++;
        String[] axisYLabels = new String[labelCount];// 计算字符串数组的长度
        for (int i = 0; i < axisYLabels.length; i++) {
            axisYLabels[i] = String.valueOf(i * 50);
        }


        // When the series have equal length, the X labels count one more than czXinCounts.
        String[] axisXLabels = labels.toArray(new String[labels.size()]);
        int[] dailyData = new int[counts1.size()];
        for (int i = 0; i < counts1.size(); i++) {
            dailyData[i] = counts1.get(i);
        }
        int[] monthlyData = new int[counts2.size()];
        for (int i = 0; i < counts2.size(); i++) {
            monthlyData[i] = counts2.get(i);
        }

        // Series are passed in argument order, counts1 first and counts2 second.
        List<int[]> secondDimens = new ArrayList<>();
        secondDimens.add(dailyData);
        secondDimens.add(monthlyData);

        // Colors are passed as R.color resource ids.
        List<Integer> colors = new ArrayList<>();
        colors.add(R.color.blue_0faeff);
        colors.add(R.color.green_aae2c4);
        colors.add(R.color.gray_btn_bg_color);
        // The last argument, 50f, matches the Y label step used above.
        barChart = new CustomBarChart(getActivity(), axisXLabels, axisYLabels, secondDimens,
                colors, 50f);

        // Each call appends another chart view and removes none of the earlier ones.
        chartContainer1.addView(barChart);
    }

    /**
     * Same construction as showBarChart, with a Y step of 20 and a different color set, and the
     * result goes into chartContainer2.
     */
    private void showSecondBarChart(List<String> labels, List<Integer> counts1, List<Integer> counts2) {
        // Y轴每格20
        Integer maxCount1 = counts1.isEmpty() ? 0 : Collections.max(counts1);
        // Collections.max throws on an empty list, so an empty count list counts as 0.
        Integer maxCount2 = counts2.isEmpty() ? 0 : Collections.max(counts2);
        Integer maxCount = 0;
        if (maxCount1 < maxCount2) {
            maxCount = maxCount2;
        }else{
            maxCount = maxCount1;
        }
        // Y轴刻度
        int labelCount = maxCount / 20;
        // With a step of 20, maxCount 45 gives 2, then 3 for the remainder 5, then the labels
        // "0","20","40","60".
        int mod = maxCount % 20;
        if (mod > 0) {
            labelCount++;
        }
        labelCount++;
        String[] axisYLabels = new String[labelCount];// 计算字符串数组的长度
        for (int i = 0; i < axisYLabels.length; i++) {
            axisYLabels[i] = String.valueOf(i * 20);
        }


        String[] axisXLabels = labels.toArray(new String[labels.size()]);
        int[] dailyData = new int[counts1.size()];
        for (int i = 0; i < counts1.size(); i++) {
            dailyData[i] = counts1.get(i);
        }
        int[] monthlyData = new int[counts2.size()];
        for (int i = 0; i < counts2.size(); i++) {
            monthlyData[i] = counts2.get(i);
        }

        List<int[]> secondDimens = new ArrayList<>();
        secondDimens.add(dailyData);
        secondDimens.add(monthlyData);

        List<Integer> colors = new ArrayList<>();
        colors.add(R.color.red_area);
        colors.add(R.color.orange_f5b200);
        colors.add(R.color.gray_btn_bg_color);
        // This local shadows the barChart field, so the field keeps pointing at the first chart.
        CustomBarChart barChart = new CustomBarChart(getActivity(), axisXLabels, axisYLabels, secondDimens,
                colors, 20f);
        chartContainer2.addView(barChart);
    }

    @Override
    public void onClick(View v) {
    }
}
