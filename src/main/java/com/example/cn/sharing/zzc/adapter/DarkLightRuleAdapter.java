/*
 * Fills each chip of the nested rule strip in DarkLightAdapter with the tag text of one
 * CarParkInfoPerBean, written into the tv_month view of the rule layout.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.CarParkInfoPerBean;

public class DarkLightRuleAdapter extends BaseQuickAdapter<CarParkInfoPerBean, BaseViewHolder> {

    public DarkLightRuleAdapter() {
        super(R.layout.item_dark_light_rule);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CarParkInfoPerBean item) {
        holder.setText(R.id.tv_month, item.getTag());
    }
}
