/*
 * ListView-style adapter for PersonalBean price options. Each row shows the time text, a " (夜租)"
 * or " (日租)" suffix for type "10" or "14", and the price followed by "元". One position, held in
 * mSelection, is drawn highlighted. setSelection changes it and redraws every row. getView writes
 * the current row's views into the shared holder field, and selectBg then styles that same holder,
 * so selectBg only works when called right after getView assigns holder.
 */
package com.example.cn.sharing.zzc.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.PersonalBean;

import java.util.List;

public class CarYPriceAdapter extends BaseAdapter {

    /**
     * Held by reference: getCount and getItem read it on every call, so outside changes appear
     * after notifyDataSetChanged.
     */
    List<PersonalBean> list;
    Context context;

    /**
     * Reassigned on each getView call; selectBg styles whatever row it points at.
     */
    CarYPriceAdapter.PayHolder holder = null;
    /**
     * Starts at 0, so the first option is highlighted until setSelection is called.
     */
    private int mSelection = 0;
    private Resources resources;

    public CarYPriceAdapter(List<PersonalBean> list, Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final PersonalBean personalBean = (PersonalBean) getItem(i);
        LayoutInflater flater = LayoutInflater.from(context);

        // A new row is inflated only when no recycled view is passed in. Its holder is stored as
        // the view's tag so later reuse skips the findViewById lookups.
        if (view == null) {
            holder= new CarYPriceAdapter.PayHolder();
            view = flater.inflate(R.layout.item_cary_price, null);
            holder.cary_ll = (LinearLayout) view.findViewById(R.id.item_cary_ll);
            holder.cary_time = (TextView) view.findViewById(R.id.item_cary_time);
            holder.cary_price = (TextView) view.findViewById(R.id.item_cary_price);

            view.setTag(holder);
        } else {
            holder = (CarYPriceAdapter.PayHolder) view.getTag();
        }

        String type = personalBean.getType();
        String typeStr = "";
        // For example, time text "X" with type "10" shows "X (夜租)". Any type other than "10" or
        // "14", or an empty one, adds nothing.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("10")) {
                typeStr = " (夜租)";
            } else if (type.equals("14")) {
                typeStr = " (日租)";
            }
        }

        holder.cary_time.setText(personalBean.getInfoTimeStr() + typeStr);
        holder.cary_price.setText(personalBean.getInfoPrice() + "元");

        // Styling is reapplied on every bind, because a recycled view may carry the highlighted
        // look of another position.
        selectBg(i);


        return view;
    }

    class PayHolder {
        LinearLayout cary_ll;
        TextView cary_time;
        TextView cary_price;
    }

    /**
     * Both branches set the background and both text colours, so no part of the previous style
     * survives. Selected rows get white text on shape_car_yprice.
     */
    private void selectBg(int position) {
        if (position == mSelection) {//选中
            resources = context.getResources();
            //设置背景
            holder.cary_ll.setBackgroundResource(R.drawable.shape_car_yprice);
            holder.cary_time.setTextColor(Color.parseColor("#ffffff"));
            holder.cary_price.setTextColor(Color.parseColor("#ffffff"));

        } else { //没有选中
            holder.cary_ll.setBackgroundResource(R.drawable.shape_car_yprice2);
            holder.cary_time.setTextColor(Color.parseColor("#2e2e2e"));
            holder.cary_price.setTextColor(Color.parseColor("#878787"));
        }

    }

    //刷新界面
    public void setSelection(int position) {
        // A position outside the list matches no row, leaving every row unhighlighted.
        mSelection = position;
        notifyDataSetChanged();
    }

}
