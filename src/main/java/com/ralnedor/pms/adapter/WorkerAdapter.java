/*
 * ListView adapter showing each GongrenBean's name and phone in the select_worker_item layout.
 * getView inflates a row only when there is no view to recycle and caches its two text views in a
 * WorkerHolder tag. It writes both texts on every bind.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.GongrenBean;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class WorkerAdapter extends BaseAdapter {
    private Context context;
    private List<GongrenBean> workers;

    public WorkerAdapter(Context context, List<GongrenBean> workers) {
        this.context = context;
        this.workers = workers;
    }

    @Override
    public int getCount() {
        // Gives the list size, so an empty list yields 0; the list must be non-null.
        return workers.size() > 0 ? workers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return workers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not tied to a worker.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WorkerHolder holder;
        if (convertView == null) {
            holder = new WorkerHolder();
            // Inflating against the parent without attaching lets the row take its layout params
            // from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.select_worker_item, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_fit_name_tv);
            holder.phoneText = (TextView) convertView.findViewById(R.id.itme_fit_tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (WorkerHolder) convertView.getTag();
        }
        GongrenBean worker = workers.get(position);
        // Empty name or phone clears the text, so a recycled row does not keep the previous
        // worker's values.
        if (StringUtil.isNotEmpty(worker.getCustomer())) {
            holder.nameText.setText(worker.getCustomer());
        } else {
            holder.nameText.setText("");
        }

        if (StringUtil.isNotEmpty(worker.getCustomerCalls())) {
            holder.phoneText.setText(worker.getCustomerCalls());
        } else {
            holder.phoneText.setText("");
        }
        return convertView;
    }


    class WorkerHolder {
        TextView nameText, phoneText;
    }
}
