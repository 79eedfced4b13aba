/*
 * Binds CarSaleBean listings into item_sale_car rows. Each row shows the title, the price as
 * given, a type label from GlobalUtil.getSaleHireType, the date part of validtime and the first
 * cover image.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.CarSaleBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;

public class SaleCarAdapter extends BaseQuickAdapter<CarSaleBean, BaseViewHolder> {
    public SaleCarAdapter() {
        super(R.layout.item_sale_car);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CarSaleBean item) {
        //设置标题
        helper.setText(R.id.tv_title,item.getTitle());

        //设置价格
        helper.setText(R.id.tv_price,item.getPrice());

        //设置出租类型
        helper.setText(R.id.tv_type,GlobalUtil.getSaleHireType(item.getPark_type()));

        //设置日期
        String validtime = item.getValidtime();
        // Null or empty validtime shows an empty date. Otherwise only the text before the first
        // space is kept, so "x y" shows "x".
        String time = "";
        if (!(TextUtils.isEmpty(validtime))){
            time = validtime.split(" ")[0];
        }
        helper.setText(R.id.tv_date,time);

        //设置图片
        ImageView iv_image = helper.getView(R.id.iv_image);
        String cover = item.getCover();
        // Only the first comma-separated cover URL is loaded. When cover is empty, no load is
        // started and the picture a recycled view showed is cleared.
        if (!(TextUtils.isEmpty(cover))){
            String[] split = cover.split(",");
            String image = split[0];
            Glide.with(helper.itemView.getContext())
                    .load(image)
                    .into(iv_image);
        }else {
            Glide.clear(iv_image);
        }
    }
}
