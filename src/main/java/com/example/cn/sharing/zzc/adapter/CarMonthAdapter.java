/*
 * Binds monthly-payment parking offers (CarMonthBean) into the shared item_car_share row layout.
 * Each row shows the car park, a time text from GlobalUtil.getTimeByType, the validity date and a
 * "购买" button that hands the item to the OnPayClickListener. A nested horizontal list shows the
 * item's tags. Each bind builds a new layout manager and DarkLightRuleFixAdapter for that list, so
 * tags never carry over between recycled rows. The pay listener is read when the button is
 * clicked, so it may be set at any time.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.CarMonthBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;

/**
 * 月缴费列表
 */

public class CarMonthAdapter extends BaseQuickAdapter<CarMonthBean, BaseViewHolder> {

    String mType = "";

    public CarMonthAdapter(){
        super(R.layout.item_car_share);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CarMonthBean item) {
        holder.setText(R.id.tv_title,item.getPark());
        // The type picks between the yzc and rzc start/end times inside GlobalUtil.getTimeByType.
        String timeByType = GlobalUtil.getTimeByType(item.getType(), item.getYzc_stime(), item.getYzc_etime(), item.getRzc_stime(), item.getRzc_etime());
        holder.setText(R.id.tv_time3,timeByType);

        String valid_date = item.getValid_date();
        ((TextView) holder.getView(R.id.tv_valid)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.tv_date)).setVisibility(View.GONE);
        // Only the part of valid_date before the first space is written. An empty value leaves
        // whatever text the recycled view already had.
        if (!TextUtils.isEmpty(valid_date)) {
            String[] split = valid_date.split(" ");
            holder.setText(R.id.tv_date, split[0]);
        }
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_share_date);
        // This block belongs to the layout shared with CarShareAdapter, which shows it in mode
        // "1"; monthly rows always hide it.
        ll.setVisibility(View.GONE);

        String price = item.getPrice();
        if (TextUtils.isEmpty(price)) {
            price = item.getAmount();
        }
        holder.setText(R.id.tv_price_btn,"购买");
        holder.getView(R.id.tv_price_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check happens at click time, so clicks before a listener is set are
                // ignored.
                if (mOnPayClickListener != null)
                    mOnPayClickListener.onPayClick(item);
            }
        });

        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_list);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
        // The manager is set to horizontal, so tags scroll sideways in a single line.
        verticalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(verticalLayoutManager);
        // A fresh adapter per bind means the tag list always matches this item's getTag() data.
        DarkLightRuleFixAdapter fixAdapter = new DarkLightRuleFixAdapter();
        fixAdapter.setNewData(item.getTag());
        rv.setAdapter(fixAdapter);
    }

    public void setAdapterType(String shareType){
        mType = shareType;
    }

    public void setOnPayClickListener(OnPayClickListener payClickListener){
        mOnPayClickListener = payClickListener;
    }

    OnPayClickListener mOnPayClickListener;

    /**
     * Called with the row's item when its buy button is tapped.
     */
    public interface OnPayClickListener{
        void onPayClick(CarMonthBean item);
    }
}
