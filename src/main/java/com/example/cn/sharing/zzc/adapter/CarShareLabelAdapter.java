/*
 * Shows each CarShareLabelBean's title as a plain text row in item_car_share_label, with no click
 * handling or other state.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.CarShareLabelBean;

public class CarShareLabelAdapter extends BaseQuickAdapter<CarShareLabelBean, BaseViewHolder> {

    public CarShareLabelAdapter(){
        super(R.layout.item_car_share_label);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CarShareLabelBean item) {
        holder.setText(R.id.tv_text,item.getTitle());
    }
}
