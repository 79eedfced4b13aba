package com.example.cn.sharing.zzc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.PersonalBean;

import java.util.List;

/**
 * Price grid with one pick: each bean's InfoTime is the hourly price; the tapped cell is
 * highlighted and nothing is picked at first.
 */
public class DayAdapterPrice extends BaseAdapter {

    private final List<PersonalBean> list;
    private final Context context;
    private int mSelection = -1;

    /** mode is the grid's kind ("price"). */
    public DayAdapterPrice(List<PersonalBean> list, Context context, String mode) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_day_list, parent, false);
        }
        TextView price = convertView.findViewById(R.id.item_day);
        price.setText(list.get(position).getInfoTime() + "元/h");
        boolean picked = position == mSelection;
        price.setBackgroundResource(picked ? R.drawable.shape_zzc_cinfoed : R.drawable.shape_zzc_cinfo2);
        price.setTextColor(Color.parseColor(picked ? "#ffffff" : "#2e2e2e"));
        return convertView;
    }

    public void setSelection(int position) {
        mSelection = position;
        notifyDataSetChanged();
    }
}
