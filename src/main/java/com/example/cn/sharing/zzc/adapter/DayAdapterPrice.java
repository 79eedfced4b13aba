package com.example.cn.sharing.zzc.adapter;

import android.content.Context;

import com.example.cn.sharing.zzc.entity.PersonalBean;

import java.util.List;

/**
 * Price grid with one pick: each bean's InfoTime is the hourly price; the tapped cell is
 * highlighted and nothing is picked at first.
 */
public class DayAdapterPrice extends DayAdapter {

    private int mSelection = -1;

    /** mode is the grid's kind ("price"). */
    public DayAdapterPrice(List<PersonalBean> list, Context context, String mode) {
        super(list, null, context, mode);
    }

    @Override
    String label(int position) {
        return ((PersonalBean) getItem(position)).getInfoTime() + "元/h";
    }

    @Override
    boolean isPicked(int position) {
        return position == mSelection;
    }

    @Override
    public void setSelection(int position) {
        mSelection = position;
        notifyDataSetChanged();
    }
}
