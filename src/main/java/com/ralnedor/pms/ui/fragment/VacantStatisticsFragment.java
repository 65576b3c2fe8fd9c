/*
 * Shows vacancy figures for three panels (hz, zz, jz) and a pie chart of vacancy-rate buckets.
 * initData wraps the chart view found in initView in a SetPieChart helper, shows or hides each
 * panel according to a permission flag, and sends two independent POST requests. loadEmptyCount
 * writes each panel's three counts. loadVacantPieData turns six percentage strings into floats for
 * the chart and writes labels combining count and rate. Both callbacks do nothing when the
 * fragment has lost its activity or when the request fails.
 */
package com.ralnedor.pms.ui.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.EmptyCount;
import com.ralnedor.pms.bean.EmptyCountBean;
import com.ralnedor.pms.bean.EmptyCountPieBean;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.SetPieChart;
import com.ralnedor.pms.utils.Utils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 空置情况统计界面
 */

public class VacantStatisticsFragment extends BaseFragment {
    /**
     * Created once in initData and used by setChartValues and refreshPieChart. refreshPieChart
     * skips its call while this is still null.
     */
    private SetPieChart chartHelper;
    private PieChart pieChart;

    @Override
    protected void initData() {
        // pieChart is looked up in initView, so that must have run before this line or the helper
        // wraps null.
        chartHelper = new SetPieChart(pieChart);

        // Each flag governs one panel: jzXm the ll_fvs_jz panel, hzXm ll_fvs_hz and zzXm
        // ll_fvs_zz. Within the branches below, a panel is visible exactly when its flag is true.
        boolean jzXm = Utils.havePermissi("fq_ft_jz_xmlbck");//聚焦
        boolean hzXm = Utils.havePermissi("fq_ft_hz_lbck");//合租

        boolean zzXm = Utils.havePermissi("fq_ft_zz_lbck");//整租

        // When all three flags are false, no branch matches, so each panel keeps the visibility
        // set in the layout.
        if (jzXm && !hzXm && !zzXm) {
            findLinearLayout(R.id.ll_fvs_hz).setVisibility(View.GONE);
            findLinearLayout(R.id.ll_fvs_zz).setVisibility(View.GONE);
            findLinearLayout(R.id.ll_fvs_jz).setVisibility(View.VISIBLE);
        } else if (!jzXm && hzXm && !zzXm) {
            findLinearLayout(R.id.ll_fvs_hz).setVisibility(View.VISIBLE);
            findLinearLayout(R.id.ll_fvs_zz).setVisibility(View.GONE);
            findLinearLayout(R.id.ll_fvs_jz).setVisibility(View.GONE);
        } else if (!jzXm && !hzXm && zzXm) {
            findLinearLayout(R.id.ll_fvs_hz).setVisibility(View.GONE);
            findLinearLayout(R.id.ll_fvs_zz).setVisibility(View.VISIBLE);
            findLinearLayout(R.id.ll_fvs_jz).setVisibility(View.GONE);
        } else if (jzXm && hzXm && !zzXm) {
            findLinearLayout(R.id.ll_fvs_hz).setVisibility(View.VISIBLE);
            findLinearLayout(R.id.ll_fvs_zz).setVisibility(View.GONE);
            findLinearLayout(R.id.ll_fvs_jz).setVisibility(View.VISIBLE);
        } else if (jzXm && !hzXm && zzXm) {
            findLinearLayout(R.id.ll_fvs_hz).setVisibility(View.GONE);
            findLinearLayout(R.id.ll_fvs_zz).setVisibility(View.VISIBLE);
            findLinearLayout(R.id.ll_fvs_jz).setVisibility(View.VISIBLE);
        } else if (!jzXm && hzXm && zzXm) {
            findLinearLayout(R.id.ll_fvs_hz).setVisibility(View.VISIBLE);
            findLinearLayout(R.id.ll_fvs_zz).setVisibility(View.VISIBLE);
            findLinearLayout(R.id.ll_fvs_jz).setVisibility(View.GONE);
        } else if (jzXm && hzXm && zzXm) {
            findLinearLayout(R.id.ll_fvs_hz).setVisibility(View.VISIBLE);
            findLinearLayout(R.id.ll_fvs_zz).setVisibility(View.VISIBLE);
            findLinearLayout(R.id.ll_fvs_jz).setVisibility(View.VISIBLE);
        }


        // The two requests run independently and neither waits for the other. chartHelper is
        // already set before either is sent, so the pie callback can use it.
        loadEmptyCount();
        loadVacantPieData();

    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void initRootView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vacant_statistics;
    }

    @Override
    protected void initView() {
        pieChart = (PieChart) findView(R.id.pc_lec_PieChart);

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 加载基本信息数据
     */
    public void loadEmptyCount() {
        String url = ApiUrls.EMPTY_COUNT;
        // Sent with no body; the response is read as a ResultObj wrapping one EmptyCount.
        AbHttpManager.getInstance().post(getActivity(), url, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {

                if (getActivity() == null)
                    return;
                ResultObj<EmptyCount> resultObj = JSON.parseObject(responseInfo, new TypeToken<ResultObj<EmptyCount>>() {
                }.getType());
                // Each panel shows three numbers from its bean: all from getDaiZuCount, NotRent
                // from getKongZhi and reserve from getYuDingCount. Panels hidden by the permission
                // flags are still filled.
                if (resultObj.getResult() != null) {
                    EmptyCount empty = resultObj.getResult();
                    EmptyCountBean hc = empty.getPartPartObject(); //合租情况统计
                    findTextView(R.id.tv_lec_hz_all).setText(String.valueOf(hc.getDaiZuCount()));
                    findTextView(R.id.tv_lec_hz_NotRent).setText(String.valueOf(hc.getKongZhi()));
                    findTextView(R.id.tv_lec_hz_reserve).setText(String.valueOf(hc.getYuDingCount()));

                    EmptyCountBean zz = empty.getFullObject(); //整租情况统计
                    findTextView(R.id.tv_lec_zz_all).setText(String.valueOf(zz.getDaiZuCount()));
                    findTextView(R.id.tv_lec_zz_NotRent).setText(String.valueOf(zz.getKongZhi()));
                    findTextView(R.id.tv_lec_zz_reserve).setText(String.valueOf(zz.getYuDingCount()));

                    EmptyCountBean jz = empty.getFocusObject(); //聚焦情况统计
                    findTextView(R.id.tv_lec_jz_all).setText(String.valueOf(jz.getDaiZuCount()));
                    findTextView(R.id.tv_lec_jz_NotRent).setText(String.valueOf(jz.getKongZhi()));
                    findTextView(R.id.tv_lec_jz_reserve).setText(String.valueOf(jz.getYuDingCount()));
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 加载统计图表数据
     */
    public void loadVacantPieData() {
        String url = ApiUrls.VACANT_STATISTICS;
        AbHttpManager.getInstance().post(getActivity(), url, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                if (getActivity() == null)
                    return;

                // The vacant field inside result is read as a string and then parsed again into
                // EmptyCountPieBean.
                JSONObject obj = JSON.parseObject(responseInfo);
                JSONObject result = obj.getJSONObject("result");
                String vacantMonth = result.getString("vacant");
                EmptyCountPieBean pieBean = JSON.parseObject(vacantMonth, new TypeReference<EmptyCountPieBean>() {
                });
                if (pieBean != null) {
                    String Seven_vacant = pieBean.getSevenVacant(); //7天空置率
                    String Fifteen_vacant = pieBean.getFifteenVacant();//15天空置率
                    String Twenty_vacant = pieBean.getTwentyVacant();//20天空置率
                    String Thirfy_vacant = pieBean.getThirfyVacant();//30天空置率
                    String Fifty_vacant = pieBean.getFiftyVacant();//50天空置率
                    String Others_vacant = pieBean.getOthersVacant();//其他天空置率

                    // Each rate is cut just before its first '%' and parsed as a float, so "12.5%"
                    // gives 12.5f. A rate without '%' gives index -1, and substring(0, -1) throws.
                    int sevenPct = Seven_vacant.indexOf("%");
                    int fifteenPct = Fifteen_vacant.indexOf("%");
                    int twentyPct = Twenty_vacant.indexOf("%");
                    int thirfyPct = Thirfy_vacant.indexOf("%");
                    int fiftyPct = Fifty_vacant.indexOf("%");
                    int othersPct = Others_vacant.indexOf("%");


                    String s7 = Seven_vacant.substring(0, sevenPct);
                    String s15 = Fifteen_vacant.substring(0, fifteenPct);
                    String s20 = Twenty_vacant.substring(0, twentyPct);
                    String s30 = Thirfy_vacant.substring(0, thirfyPct);
                    String s50 = Fifty_vacant.substring(0, fiftyPct);
                    String sother = Others_vacant.substring(0, othersPct);


                    float vacant_Seven = Float.parseFloat(s7);
                    float vacant_Fifteen = Float.parseFloat(s15);
                    float vacant_Twenty = Float.parseFloat(s20);
                    float vacant_Thirfy = Float.parseFloat(s30);
                    float vacant_Fifty = Float.parseFloat(s50);
                    float vacant_Others = Float.parseFloat(sother);

                    // Values reach the chart in bucket order: 7, 15, 20, 30 and 50 days, then
                    // others.
                    setChartValues(vacant_Seven, vacant_Fifteen, vacant_Twenty, vacant_Thirfy, vacant_Fifty, vacant_Others);

                    // Each label shows the room count, then 间, then the original rate string with
                    // its '%' kept.
                    findTextView(R.id.tv_lec_SevenDays).setText(pieBean.getSeven() + "间  " + pieBean.getSevenVacant());
                    findTextView(R.id.tv_lec_FifteenDays).setText(pieBean.getFifteen() + "间   " + pieBean.getFifteenVacant());
                    findTextView(R.id.tv_lec_TwentyDays).setText(pieBean.getTwenty() + "间   " + pieBean.getTwentyVacant());
                    findTextView(R.id.tv_lec_ThirtyDays).setText(pieBean.getThirfy() + "间   " + pieBean.getThirfyVacant());
                    findTextView(R.id.tv_lec_FiftyDays).setText(pieBean.getFifty() + "间   " + pieBean.getFiftyVacant());
                    findTextView(R.id.tv_lec_others).setText(pieBean.getOthers() + "间   " + pieBean.getOthersVacant());
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    //刷新PieChart
    public void refreshPieChart() {
        // The redraw is skipped until initData has created the helper.
        if (chartHelper != null) {
            chartHelper.operationPieChart(8);
        }
    }


    private void setChartValues( float seven,  float fifteen,  float twenty, float thirty, float fifty,float others) {
        // Entries carry only a value and no label, so the bucket each one stands for is given by
        // its position in the list.
        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(seven));
        entries.add(new PieEntry(fifteen));
        entries.add(new PieEntry(twenty));
        entries.add(new PieEntry(thirty));
        entries.add(new PieEntry(fifty));
        entries.add(new PieEntry(others));
        // chartHelper must exist here; initData creates it before loadVacantPieData is called.
        chartHelper.setChart(entries);
    }

}
