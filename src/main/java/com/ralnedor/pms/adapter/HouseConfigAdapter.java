/*
 * List adapter that shows each HouseConfigure as an icon plus a label. A row layout is inflated
 * only when no recycled view is supplied. Its two child views are cached in a ViewHolder kept as
 * the view's tag.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseConfigure;

import java.util.List;

public class HouseConfigAdapter extends BaseAdapter {
    private Context context;
    private List<HouseConfigure> configures;

    public HouseConfigAdapter(Context context,List<HouseConfigure> configures){
        this.context=context;
        this.configures=configures;
    }
    @Override
    public int getCount() {
        // Both branches of the ternary give the list size for non-empty and empty lists, so an
        // empty list yields 0. A null list throws.
        return configures.size()>0?configures.size():0;
    }

    @Override
    public Object getItem(int position) {
        return configures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.house_config_item, parent, false);
            holder.imageView=(ImageView)convertView.findViewById(R.id.image);
            holder.textView=(TextView)convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            // The holder set as the tag at creation saves the findViewById calls on every reuse.
            holder=(ViewHolder)convertView.getTag();
        }

        HouseConfigure configure=configures.get(position);
        // getPic() is used directly as a drawable resource id.
        holder.imageView.setImageResource(configure.getPic());
        holder.textView.setText(configure.getPeiZhiKey());
        return convertView;
    }

    class ViewHolder{
        TextView textView;
        ImageView imageView;
    }
}
