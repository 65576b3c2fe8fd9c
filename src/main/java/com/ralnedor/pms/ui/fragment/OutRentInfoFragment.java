/*
 * Shows the move-out or breach details of one tenant contract that it reads from the hosting
 * TenantContractDetailsActivity: a status label, the balance-sheet date, the end time, a remark
 * and the matching photos. initViews looks up the widgets. initData turns off photo adding, reads
 * the contract and fills the views. onVisible reads and fills again only while the contract is
 * still null. The cast to TenantContractDetailsActivity means the fragment must be hosted by that
 * activity, or a ClassCastException is thrown.
 */
package com.ralnedor.pms.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OutRentInfoFragment extends BaseFragment2  {
	private TextView outTimeText,endTimeText, stateText, describeText;
	private PhotoHorizontalScrollView photoScroll;
	private LinearLayout reasonLayout;

	private List<PicUrl> photos = new ArrayList<PicUrl>();
	
	private PactInfo contract;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_outrent_info;
	}

	@Override
	protected void onFirstVisible() {
		
	}

	@Override
	protected void initViews() {
		outTimeText = (TextView)rootView.findViewById(R.id.tv_mpi_tz_outTime);
		endTimeText = (TextView)rootView.findViewById(R.id.tv_bill_endTime);
		stateText = (TextView)rootView.findViewById(R.id.tv_mpi_tz_state);
		describeText = (TextView)rootView.findViewById(R.id.tv_mpi_tz_describe);
		photoScroll = (PhotoHorizontalScrollView)rootView.findViewById(R.id.dhs_mpi_tz_photo);
		reasonLayout = (LinearLayout)rootView.findViewById(R.id.ll_yuanyin);
		LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.ll_mpi_tz_sz);
	}

	@Override
	protected void bindListeners() {
		
		
	}

	@Override
	protected void initData() {
		photoScroll.setIsCanAdd(false);
		// The contract can still be null here. onVisible tries again while it is null.
		contract = ((TenantContractDetailsActivity)getActivity()).getPactInfo();
		fillContractInfo();
	}

	@Override
	protected void onInvisible() {
		
	}

	@Override
	protected void onVisible() {
		if(null == contract){
			contract = ((TenantContractDetailsActivity)getActivity()).getPactInfo();
			fillContractInfo();
		}
	}


	
	/**
	 * Does nothing while contract is null, so calling it early is harmless and a later call from
	 * onVisible can still fill the views.
	 */
	private void fillContractInfo(){
		if(null != contract){
			// Status "13" gets the first label and shows the reason row. Any other status gets the
			// second label, and so does null, because equals is called on the literal.
			if("13".equals(contract.getStatus())){
				stateText.setText("违约");
				reasonLayout.setVisibility(View.VISIBLE);
			}else{
				stateText.setText("退租");
			}

			// Each text view is written only when StringUtil.isNotEmpty accepts the value;
			// otherwise the view keeps the text it already has.
			if (StringUtil.isNotEmpty(contract.getBalanceSheetDate())) {
				endTimeText.setText(contract.getBalanceSheetDate());
			}

			if (StringUtil.isNotEmpty(contract.getEndTime())) {
				outTimeText.setText(contract.getEndTime());
			}

			if(StringUtil.isNotEmpty(contract.getTuiOrWeiRemark())){
				describeText.setText(contract.getTuiOrWeiRemark());
			}
			if(null != contract.getPicList()){
				List<PicUrl> tempList = contract.getPicList();
				// The strip is hidden first and shown again only once a photo of type "4" or "102"
				// is added, so a list with no such entry (or only nulls) leaves it hidden. A null
				// list skips the block and leaves its visibility as it was.
				photoScroll.setVisibility(View.GONE);
				for(PicUrl picUrl : tempList){
					if(null == picUrl){
						continue;
					}
					if("4".equals(picUrl.getType()) || "102".equals(picUrl.getType())){
						photoScroll.setPhotoView(picUrl);
						photoScroll.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		
	}

}
