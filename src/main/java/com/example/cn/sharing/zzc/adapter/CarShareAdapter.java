/*
 * Lists shared or sublet parking spaces (TransferBean) in the item_car_share layout. A single
 * list-wide mode, set through setAdapterType, decides which date block appears and how the price
 * is shown. Mode "1" shows the share block and a per-hour price. Mode "2" shows the sublet block
 * and a plain price. Tapping the price button passes the item to the OnPayClickListener, which is
 * read at click time.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.TransferBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;

/**
 * 共享车位 适配器
 */

public class CarShareAdapter extends BaseQuickAdapter<TransferBean, BaseViewHolder> {

    /**
     * Defaults to "", which hides both date blocks and leaves the price button text unset, so
     * callers set the mode before data is shown.
     */
    String mType = "";

    public CarShareAdapter(){
        super(R.layout.item_car_share);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TransferBean item) {
        holder.setText(R.id.tv_title,item.getPark_space());
        // Weeks and the formatted start time are concatenated with no separator between them.
        holder.setText(R.id.tv_time,item.getWeeks()+ GlobalUtil.resetTime(item.getStime())+"--"+GlobalUtil.resetTime(item.getEtime()));
        holder.setText(R.id.tv_date,item.getValid_date());

        LinearLayout llShare = (LinearLayout) holder.getView(R.id.ll_share_date);
        LinearLayout llSublet = (LinearLayout) holder.getView(R.id.ll_sublet_date);
        // Both blocks are hidden before one is shown, so recycled rows don't keep an earlier
        // mode's block.
        llShare.setVisibility(View.GONE);
        llSublet.setVisibility(View.GONE);
        if (mType.equals("1")) { //共享
            llShare.setVisibility(View.VISIBLE);
            // For example, price 5 in mode "1" shows "￥5/h"; in mode "2" the same price shows
            // "￥5".
            holder.setText(R.id.tv_price_btn,"￥"+item.getPrice()+"/h");
        } else if (mType.equals("2")){ //转租
            llSublet.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_price_btn,"￥"+item.getPrice());
        }

        holder.getView(R.id.tv_price_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayClickListener != null)
                    mOnPayClickListener.onPayClick(item);
            }
        });
    }

    /**
     * Changing the mode only affects rows bound afterwards; already visible rows keep their old
     * layout until rebound.
     */
    public void setAdapterType(String shareType){
        mType = shareType;
    }

    public void setOnPayClickListener(OnPayClickListener payClickListener){
        mOnPayClickListener = payClickListener;
    }

    OnPayClickListener mOnPayClickListener;

    public interface OnPayClickListener{
        void onPayClick(TransferBean item);
    }
}
