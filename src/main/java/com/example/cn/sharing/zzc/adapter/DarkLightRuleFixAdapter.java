/*
 * Uses the same item_dark_light_rule layout as DarkLightRuleAdapter but binds plain strings,
 * putting each string directly into the tv_month view.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;

public class DarkLightRuleFixAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DarkLightRuleFixAdapter() {
        super(R.layout.item_dark_light_rule);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_month, item);
    }
}
