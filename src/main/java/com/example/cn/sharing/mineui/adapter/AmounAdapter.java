/*
 * Draws AmountBean choices as a name plus an amount with "元", colouring only the cell at
 * mSelectedPosition; the caller supplies the data and the selection, then refreshes.
 */
package com.example.cn.sharing.mineui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.mineui.model.AmountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP plan cells (name and amount to pay); the picked cell, the first by default, is highlighted.
 */
public class AmounAdapter extends BaseAdapter {

    private final Context context;
    private List<AmountBean> list = new ArrayList<>();
    /**
     * Starts at 0 so the first plan is highlighted before any tap; a value outside 0..count-1
     * highlights no cell.
     */
    private int mSelectedPosition = 0;

    public AmounAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list as is and does not refresh; call notifyDataSetChanged afterwards so
     * the cells are redrawn.
     */
    public void setData(List<AmountBean> list) {
        this.list = list;
    }

    /**
     * Only records the index; the highlight moves when the views are next redrawn.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cary_price, parent, false);
        }
        AmountBean bean = list.get(position);
        TextView name = convertView.findViewById(R.id.item_cary_time);
        TextView amount = convertView.findViewById(R.id.item_cary_price);
        name.setText(bean.name);
        amount.setText(bean.ying_amount + "元");
        // Both looks are written on every bind because a recycled convertView keeps the colours of
        // the cell it last showed; with selection 1 of 3, cell 1 gets shape_car_yprice and white
        // text, cells 0 and 2 the grey look.
        boolean picked = position == mSelectedPosition;
        convertView.findViewById(R.id.item_cary_ll).setBackgroundResource(picked ? R.drawable.shape_car_yprice : R.drawable.shape_car_yprice2);
        name.setTextColor(Color.parseColor(picked ? "#ffffff" : "#2e2e2e"));
        amount.setTextColor(Color.parseColor(picked ? "#ffffff" : "#878787"));
        return convertView;
    }
}
