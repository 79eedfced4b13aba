/*
 * Binds each MainCarParkLabelBean's label text into tv_label; HomeCarPartAdapter creates one of
 * these per card and fills it with addData, one label per qualifying offer.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.MainCarParkLabelBean;

public class HomeCarPartLabelAdapter extends BaseQuickAdapter<MainCarParkLabelBean, BaseViewHolder> {

    public HomeCarPartLabelAdapter() {
        super(R.layout.item_home_car_part_label);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MainCarParkLabelBean item) {
        holder.setText(R.id.tv_label, item.getLabel());
    }
}
