/*
 * Binds each CarServiceMainBean to a row with its title and its remaining seconds formatted as
 * hours, minutes and seconds. Once the value is zero or below, the row shows "已结束" instead.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.CarServiceMainBean;

import java.util.Locale;

/**
 * My group orders: the title and the time left, which the host counts down each second.
 */
public class ServiceMainListAdapter extends BaseQuickAdapter<CarServiceMainBean, BaseViewHolder> {

    public ServiceMainListAdapter() {
        super(R.layout.item_service_main);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CarServiceMainBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        int times = item.getTimes();
        // times is in seconds. For 3725 the code gives 3725/3600 = 1, 62%60 = 2 and 3725%60 = 5,
        // which shows "剩余 01:02:05". Hours do not wrap at 24, so 90000 shows 25:00:00.
        helper.setText(R.id.tv_time, times <= 0 ? "已结束" : String.format(Locale.CHINA, "剩余 %02d:%02d:%02d",
                times / 3600, times / 60 % 60, times % 60));
    }
}
