/*
 * Lists PayWay options, each with an icon, a title and a check mark, and ticks only one of them.
 * getView reuses or inflates a row, fills it from the PayWay at that position, and ticks the row
 * whose index equals mSelection. setSelection moves the tick and redraws, so the choice lives here
 * only as an index.
 */
package com.example.cn.sharing.zzc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.PayWay;

import java.util.List;

/**
 * Pay-way rows (icon, title, check mark); the first row is ticked until setSelection picks another.
 */
public class PayAdapter extends BaseAdapter {

    private final List<PayWay> list;
    private final Context context;
    /**
     * Starts at 0, so the first way is ticked before any tap. An index outside the list ticks no
     * row.
     */
    private int mSelection = 0;

    public PayAdapter(List<PayWay> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_car_way, parent, false);
        }
        PayWay payWay = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_image)).setImageResource(payWay.getPayWayImg());
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(payWay.getPayWayTitle());
        ((ImageView) convertView.findViewById(R.id.iv_check)).setImageResource(
                position == mSelection ? R.mipmap.img_check : R.mipmap.img_un_check);
        return convertView;
    }

    public void setSelection(int position) {
        // There is no bounds check. With three ways, setSelection(2) ticks the third row and
        // setSelection(5) ticks none.
        mSelection = position;
        notifyDataSetChanged();
    }
}
