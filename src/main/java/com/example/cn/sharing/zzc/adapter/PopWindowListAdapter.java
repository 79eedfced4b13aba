/*
 * Shows AMap search Tip results in a popup list, one row per Tip, with the tip's name as the
 * title.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;

public class PopWindowListAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    private int mRvListPadding;

    public PopWindowListAdapter() {
        super(R.layout.item_popwindow_search);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tv_title,item.getName());
        // District and address are joined with no separator, so "A" and "B" show "AB".
        helper.setText(R.id.tv_desc,item.getDistrict() + item.getAddress());
    }
}
