/*
 * Feeds a list of MyCallLog entries to a list widget, one row per entry, using the row layout the
 * caller passes in. getView reuses a recycled row or inflates a new one, then fills in the number,
 * the formatted date, and a direction label and icon chosen by the entry's call type. The adapter
 * keeps the caller's list itself, not a copy, so the count and the rows follow that list.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.MyCallLog;
import com.ralnedor.pms.utils.ColorUtil;

import java.util.List;

public class CallLogAdapter extends BaseAdapter{
	private Context context;
	private List<MyCallLog> callLogs;
	private LayoutInflater inflater;
	/**
	 * Row layout resource; it must contain every view ID that getView looks up.
	 */
	private int layoutId;

	public CallLogAdapter(Context context, List<MyCallLog> callLogs,int layoutId) {
		this.context = context;
		this.callLogs = callLogs;
		this.layoutId=layoutId;

		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return callLogs.size();
	}

	@Override
	public Object getItem(int position) {
		return callLogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the entry's hashCode, so it depends on how MyCallLog defines hashCode.
		return callLogs.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView still shows an older entry's values, so every field below is
		// written again for each position.
		if (convertView == null) {
			convertView = this.inflater.inflate(layoutId,null);
		}
		TextView tvNumber = (TextView) convertView
				.findViewById(R.id.call_log_item_number);
		TextView date = (TextView) convertView.findViewById(R.id.call_log_item_date);

		TextView tv_cli_state = (TextView) convertView.findViewById(R.id.tv_cli_state);
		ImageView iv_cli_state = (ImageView) convertView.findViewById(R.id.iv_cli_state);
		MyCallLog callLog = callLogs.get(position);

		// A null number shows a fixed placeholder instead of leaving the recycled row's number in
		// place.
		if (callLog.getTelNumber() != null) {
			tvNumber.setText(callLog.getTelNumber());
		} else {
			tvNumber.setText("保密");
		}
		date.setText(callLog.getDateFormat());
		int state=callLog.getType();

		// Incoming, outgoing and missed calls set the text, colour and icon. Any other type leaves
		// all three as the reused view had them. A missed call passes resource 0 for the icon.
		switch (state){
			case Calls.INCOMING_TYPE:
				tv_cli_state.setText("呼入");
				tv_cli_state.setTextColor(ColorUtil.getColor(R.color.hui999999));
				iv_cli_state.setImageResource(R.drawable.call_phone_in);
				break;
			case Calls.OUTGOING_TYPE:
				tv_cli_state.setText("呼出");
				tv_cli_state.setTextColor(ColorUtil.getColor(R.color.hui999999));
				iv_cli_state.setImageResource(R.drawable.call_phone_out);
				break;
			case Calls.MISSED_TYPE:
				tv_cli_state.setText("未接");
				tv_cli_state.setTextColor(ColorUtil.getColor(R.color.red));
				iv_cli_state.setImageResource(0);
				break;
		}
		return convertView;
	}
}
