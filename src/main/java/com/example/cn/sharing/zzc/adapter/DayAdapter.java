/*
 * Backs a grid of day cells whose picks are kept in a list of positions owned by the caller.
 * getView inflates or reuses a cell, writes its label and paints it highlighted or plain according
 * to isPicked. setSelection flips one position in that shared list and redraws the grid, so the
 * caller reads the same list to learn the picks. label and isPicked are package-private hooks, and
 * DayAdapterPrice overrides both.
 */
package com.example.cn.sharing.zzc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cn.sharing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekday grid with several picks: each tap toggles that day, and every picked position in
 * mSelected is highlighted.
 */
public class DayAdapter extends BaseAdapter {

    private final List<?> list;
    /**
     * Holds indexes into list, not labels, and is changed in place so the caller sees every
     * toggle.
     */
    private final ArrayList<Integer> mSelected;
    private final Context context;

    /** mode is the grid's kind ("week"); the picks live in the caller's selected list. */
    public DayAdapter(List<?> list, ArrayList<Integer> selected, Context context, String mode) {
        this.list = list;
        this.mSelected = selected;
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
            // A cell is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_day_list, parent, false);
        }
        TextView day = convertView.findViewById(R.id.item_day);
        day.setText(label(position));
        boolean picked = isPicked(position);
        // Both branches set the background and text color, so a recycled cell never keeps the
        // previous day's highlight.
        day.setBackgroundResource(picked ? R.drawable.shape_zzc_cinfoed : R.drawable.shape_zzc_cinfo2);
        day.setTextColor(Color.parseColor(picked ? "#ffffff" : "#2e2e2e"));
        return convertView;
    }

    String label(int position) {
        // The cast requires every item of list to be a String.
        return (String) list.get(position);
    }

    boolean isPicked(int position) {
        return mSelected.contains(position);
    }

    /** Toggles the day at position. */
    public void setSelection(int position) {
        // Integer.valueOf makes this remove the value rather than the element at index position.
        // With picks [2, 5], tapping 5 removes it and leaves [2]. Tapping 3 fails the remove and
        // appends 3, giving [2, 3].
        if (!mSelected.remove(Integer.valueOf(position))) {
            mSelected.add(position);
        }
        notifyDataSetChanged();
    }
}
