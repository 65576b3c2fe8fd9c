/*
 * Two screens of business statistics, both requested with houseType "1" from initData. loadCounts
 * posts to the count endpoint and writes the num and monthNum of four categories into eight text
 * views. loadPieData clears the shared list fields, posts to the chart endpoint, fills month
 * labels and four number series from the response, and then builds two CustomBarChart views on the
 * UI thread. Chart 1 gets the cz series and chart 2 the qy series. Each chart builder rounds the
 * y-axis up to a multiple of its step (50 or 20).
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

/***
 * 运营单元
 */
public class OperationFragment2 extends BaseFragment{
	
	/**
	 * Containers for the two charts; the builders append with addView and never remove, so each
	 * build adds another chart view.
	 */
	private LinearLayout chartLayout1,chartLayout2;
	
	private CustomBarChart barChart;
	/**
	 * X-axis labels for both charts, rebuilt in the loadPieData callback and read later by the
	 * UI-thread runnable.
	 */
	private List<String> monthLabels = new ArrayList<String>();
	/**
	 * Per-entry numbers from the four response arrays; czXu and czXin feed chart 1, qyXu and qyXin
	 * feed chart 2.
	 */
	private List<Integer> czXinNums = new ArrayList<Integer>();
	private List<Integer> czXuNums = new ArrayList<Integer>();
	private List<Integer> qyXinNums = new ArrayList<Integer>();
	private List<Integer> qyXuNums = new ArrayList<Integer>();
	/**
	 * Receive the num value of each of the four categories from loadCounts.
	 */
	private TextView dOutHouseText,dGetHouseText,dReserveText,dContinueRentText;
	/**
	 * Receive the monthNum value of the same four categories.
	 */
	private TextView mOutHouseText,mGetHouseText,mReserveText,mContinueRentText;
	/**
	 * Hold only the entry currently being read inside the loops of loadPieData.
	 */
	private BussinessCountPieBean czXinBean;
	private BussinessCountPieBean czXuBean;
	private BussinessCountPieBean qyXinBean;
	private BussinessCountPieBean qyXuBean;
	
	/**
	 * Replaced by the response's own lists in the loadPieData callback; the empty lists created
	 * here only matter before the first response.
	 */
	private List<BussinessCountPieBean> czXinBeans = new ArrayList<BussinessCountPieBean>();
	private List<BussinessCountPieBean> czXuBeans = new ArrayList<BussinessCountPieBean>();
	private List<BussinessCountPieBean> qyXinBeans = new ArrayList<BussinessCountPieBean>();
	private List<BussinessCountPieBean> qyXuBeans = new ArrayList<BussinessCountPieBean>();

	@Override
	protected void initView() {
		dOutHouseText = findTextView(R.id.tv_lbc_dOutHouse);
		dGetHouseText = findTextView(R.id.tv_lbc_dGetHouse);
		dReserveText = findTextView(R.id.tv_lbc_dReserve);
		dContinueRentText = findTextView(R.id.tv_lbc_dContinueRent);
		
		mOutHouseText = findTextView(R.id.tv_lbc_mOutHouse);
		mGetHouseText = findTextView(R.id.tv_lbc_mGetHouse);
		mReserveText = findTextView(R.id.tv_lbc_mReserve);
		mContinueRentText = findTextView(R.id.tv_lbc_mContinueRent);
		chartLayout1 = findLinearLayout(R.id.customBarChart1);
		chartLayout2 = findLinearLayout(R.id.customBarChart2);
	}
	
	@Override
	protected void initOnClickListener() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_operation;
	}
	
	@Override
	protected void initData() {
		// Both requests use houseType "1", so only that branch of loadCounts is taken from here.
		loadCounts("1");
		loadPieData("1");
	}
	
	@Override
	protected void initRootView() {
	
	}
	
	/**
	 * 加载统计数量
	 */
	public void loadCounts(final String houseType) {
		// Posts the houseType as JSON and parses the reply into a ResultObj whose result is a
		// BussinessCount; a null result leaves the texts unchanged.
		String url = ApiUrls.BUSINESS_COUNT;
		JSONObject json = new JSONObject();
		json.put("houseType", houseType);
		AbHttpManager.getInstance().post(getActivity(), url, json, false, new HttpCallback() {
			
			@Override
			public void onSuccess(String respString) {
				// A detached fragment has no views to update, so the response is dropped.
				if(getActivity() == null){
					return;
				}
				
				final ResultObj<BussinessCount> resultObj = JSON.parseObject(
						respString,
						new TypeToken<ResultObj<BussinessCount>>() {
						}.getType());
				BussinessCount result = resultObj.getResult();
				if(result != null){
					// The "2", "1" and "3" branches write the same fields; any other houseType
					// updates nothing. Each category getter must return non-null for the texts to
					// be set.
					if(houseType.equals("2")){
						dOutHouseText.setText(String.valueOf(result.getChengzu().getNum()));
						dGetHouseText.setText(String.valueOf(result.getQianyue().getNum()));
						dReserveText.setText(String.valueOf(result.getShouding().getNum()));
						dContinueRentText.setText(String.valueOf(result.getRenewObject().getNum()));
						
						mOutHouseText.setText(String.valueOf(result.getChengzu().getMonthNum()));
						mGetHouseText.setText(String.valueOf(result.getQianyue().getMonthNum()));
						mReserveText.setText(String.valueOf(result.getShouding().getMonthNum()));
						mContinueRentText.setText(String.valueOf(result.getRenewObject().getMonthNum()));
					}else if(houseType.equals("1")){
						dOutHouseText.setText(String.valueOf(result.getChengzu().getNum()));
						dGetHouseText.setText(String.valueOf(result.getQianyue().getNum()));
						dReserveText.setText(String.valueOf(result.getShouding().getNum()));
						dContinueRentText.setText(String.valueOf(result.getRenewObject().getNum()));
						
						mOutHouseText.setText(String.valueOf(result.getChengzu().getMonthNum()));
						mGetHouseText.setText(String.valueOf(result.getQianyue().getMonthNum()));
						mReserveText.setText(String.valueOf(result.getShouding().getMonthNum()));
						mContinueRentText.setText(String.valueOf(result.getRenewObject().getMonthNum()));
					}else if(houseType.equals("3")){
						dOutHouseText.setText(String.valueOf(result.getChengzu().getNum()));
						dGetHouseText.setText(String.valueOf(result.getQianyue().getNum()));
						dReserveText.setText(String.valueOf(result.getShouding().getNum()));
						dContinueRentText.setText(String.valueOf(result.getRenewObject().getNum()));
						
						mOutHouseText.setText(String.valueOf(result.getChengzu().getMonthNum()));
						mGetHouseText.setText(String.valueOf(result.getQianyue().getMonthNum()));
						mReserveText.setText(String.valueOf(result.getShouding().getMonthNum()));
						mContinueRentText.setText(String.valueOf(result.getRenewObject().getMonthNum()));
					}
				}
			}

			@Override
			public void onFailure(String respString) {
				
			}
		});
	}
	
	/**
	 * 加载图表数据
	 */
	public void loadPieData(final String houseType) {
		// Emptying the lists first keeps a repeated call from appending to old data; they stay
		// empty until the response arrives.
		monthLabels.clear();
		czXinNums.clear();
		czXuNums.clear();
		qyXinNums.clear();
		qyXuNums.clear();
		czXinBeans.clear();
		czXuBeans.clear();
		qyXinBeans.clear();
		qyXuBeans.clear();
		
		String url = ApiUrls.BUSINESS_COUNT_PIE;
		JSONObject json = new JSONObject();
		json.put("houseType", houseType);
		AbHttpManager.getInstance().post(getActivity(), url, json, false, new HttpCallback() {
			
			@Override
			public void onSuccess(String respString) {
				if(getActivity() == null){
					return;
				}
				
				final ResultObj<BussinessCountPie> resultObj = JSON.parseObject(
						respString,
						new TypeToken<ResultObj<BussinessCountPie>>() {
						}.getType());
				final BussinessCountPie result = resultObj.getResult();
				if(result != null){
					// Each response array is read in order and only its number field is kept, so
					// every series has one entry per array element.
					czXinBeans = result.getCzXinArray();
					for(int i=0;i<czXinBeans.size();i++){
						czXinBean = czXinBeans.get(i);
						czXinNums.add(czXinBean.getNumber());
					}
					
					// monthLabels ends up one longer than czXinArray. It holds "0", then the
					// months of entries 0 to n-2, then the month of the last entry. Months
					// "1","2","3" give labels "0","1","2","3". A null month on entry i puts "0" in
					// slot i+1.
					for(int i=0;i<czXinBeans.size();i++){
						if(i == 0){
							monthLabels.add("0");
						}else{
							if(czXinBeans.get(i-1).getMonths() != null){
								monthLabels.add(czXinBeans.get(i-1).getMonths());
							}else{
								monthLabels.add("0");
							}
						}
					}
					// An empty czXinArray gives "0" as the last label. The other three arrays are
					// assumed non-null.
					if(!czXinBeans.isEmpty() && czXinBeans.get(czXinBeans.size()-1).getMonths() != null){
						monthLabels.add(czXinBeans.get(czXinBeans.size()-1).getMonths());
					}else{
						monthLabels.add("0");
					}
					
					czXuBeans = result.getCzXuArray();
					for(int i=0;i<czXuBeans.size();i++){
						czXuBean = czXuBeans.get(i);
						czXuNums.add(czXuBean.getNumber());
					}
					
					qyXinBeans = result.getQyXinArray();
					for(int i=0;i<qyXinBeans.size();i++){
						qyXinBean = qyXinBeans.get(i);
						qyXinNums.add(qyXinBean.getNumber());
					}
					
					qyXuBeans = result.getQyXuArray();
					for(int i=0;i<qyXuBeans.size();i++){
						qyXuBean = qyXuBeans.get(i);
						qyXuNums.add(qyXuBean.getNumber());
					}
					
					// The chart views are created through MainTaskExecutor on the UI thread. The
					// detached check is repeated there because the fragment can detach between the
					// callback and the run.
					MainTaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(getActivity() == null){
								return;
							}
							
							// Both charts share monthLabels, whose length is one more than
							// czXinArray's. Xu is the first series and xin the second.
							addBarChart1(monthLabels, czXuNums,czXinNums);
							addBarChart2(monthLabels, qyXuNums,qyXinNums);
						}
					});
				}
			}

			@Override
			public void onFailure(String respString) {
				
			}
		});
	}
	
	/**自定义柱状图*/
    private void addBarChart1( List<String> monthLabel,final List<Integer> xu,final List<Integer> xin){
        /* 取两组数据的最大值，按50向上取整得到刻度标签 */
        Integer xuValue = xu.isEmpty() ? 0 : Collections.max(xu);
        // Collections.max throws on an empty list, so an empty series counts as 0.
        Integer xinValue = xin.isEmpty() ? 0 : Collections.max(xin);
        // Takes the larger of the two series maxima; ties pick xin, which has the same value.
        Integer largerMax = 0;
        if(xuValue.intValue()>xinValue.intValue()){
            largerMax = xuValue.intValue();
        }else {
            largerMax = xinValue.intValue();
        }
        
        // Rounds up to whole steps of 50, e.g. largerMax 120: 120/50 = 2, remainder 20 > 0, so 3.
        int maxValue = largerMax/50;
       if(largerMax%50>0){
           maxValue ++;
        }
        
        // One more slot for the "0" label. For 120 that gives 4 titles "0","50","100","150"; two
        // empty series give only "0".
        maxValue=maxValue+1;
        String[] titles =new String[maxValue];
        for(int i=0;i<titles.length;i++){
            titles[i]=String.valueOf(i*50);
        }
        /* X轴的显示名称 */
        String[] barlabels = monthLabel.toArray(new String[monthLabel.size()]);
        /* 第一个柱子里面的数据 */
        int serice1[] = new int[xu.size()];
        // Copies the boxed values into int arrays in list order for the chart.
        for(int i=0;i<xu.size();i++){
        	serice1[i]=xu.get(i);
        }
        /* 第二个柱子里面的数据 */
        int serice2[] = new int[xin.size()];
        for(int i=0;i<xin.size();i++){
        	serice2[i]=xin.get(i);
        }
        // Series order is xu then xin, the same order the values are passed in.
        List<int[]> datas= new ArrayList<int[]>();
        datas.add(serice1);
        datas.add(serice2);
        
        List<Integer> colorList = new ArrayList<Integer>();
        colorList.add(R.color.blue_0faeff);
        colorList.add(R.color.green_aae2c4);
        colorList.add(R.color.gray_btn_bg_color);
        // The last argument 50 is the same step used for the titles. The field keeps only the most
        // recent chart 1 view.
        barChart = new CustomBarChart(getActivity(), barlabels,titles,datas,colorList,50);
        chartLayout1.addView(barChart);
    }
    
  /**自定义柱状图2*/
    private void addBarChart2( List<String> monthLabel,final List<Integer> xu,final List<Integer> xin){
	/* 取两组数据的最大值，按20向上取整得到刻度标签 */
	    Integer xuValue = xu.isEmpty() ? 0 : Collections.max(xu);
	    Integer xinValue = xin.isEmpty() ? 0 : Collections.max(xin);
	    Integer largerMax = 0;
	    if(xuValue.intValue()>xinValue.intValue()){
	        largerMax = xuValue.intValue();
	    }else {
	        largerMax = xinValue.intValue();
	    }
	    
	    // Same rounding with step 20, e.g. largerMax 45: 45/20 = 2, remainder 5, so 3, then 4
	    // titles "0","20","40","60".
	    int maxValue = largerMax/20;
	   if(largerMax%20>0){
	       maxValue ++;
	    }
	    
	    maxValue=maxValue+1;
	    String[] titles =new String[maxValue];
	    for(int i=0;i<titles.length;i++){
	        titles[i]=String.valueOf(i*20);
	    }
	    
	    /* X轴的显示名称 */
	    String[] barlabels = monthLabel.toArray(new String[monthLabel.size()]);
	    /* 第一个柱子里面的数据 */
	    int serice1[] = new int[xu.size()];
	    for(int i=0;i<xu.size();i++){
	    	serice1[i]=xu.get(i);
	    }
	    /* 第二个柱子里面的数据 */
	    int serice2[] = new int[xin.size()];
	    for(int i=0;i<xin.size();i++){
	    	serice2[i]=xin.get(i);
	    }
	    List<int[]> datas= new ArrayList<int[]>();
	    datas.add(serice1);
	    datas.add(serice2);
	    
	    List<Integer> colorList = new ArrayList<Integer>();
	    colorList.add(R.color.red_area);
	    colorList.add(R.color.orange_f5b200);
	    colorList.add(R.color.gray_btn_bg_color);
	    // This is a local variable, so the barChart field is not updated for chart 2.
	    CustomBarChart barChart = new CustomBarChart(getActivity(), barlabels,titles,datas,colorList,20);
	    chartLayout2.addView(barChart);
    }
	
	@Override
	public void onClick(View v) {
		
	}
}
