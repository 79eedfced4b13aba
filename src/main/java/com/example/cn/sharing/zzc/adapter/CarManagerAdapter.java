/*
 * Shows the user's parking spaces as list rows, each with a title built from the name and space
 * number, a label, time and price block picked by the item's type, the address, and an on/off
 * slide switch set from is_open. When the user flips the switch, the row reports its item and "1"
 * or "0" to the OnClickOpenListener. That listener is read only at bind time: convert attaches the
 * switch callback only if setClickOpenListener has already been called. Rows bound before then
 * stay silent until they are bound again.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.TransferBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.SlideButton;

/**
 * 车位管理适配器
 */

public class CarManagerAdapter extends BaseQuickAdapter<TransferBean, BaseViewHolder> {

    OnClickOpenListener mClickOpenListener;

    public CarManagerAdapter(){
        super(R.layout.item_car_manager);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TransferBean item) {
        holder.setText(R.id.tv_title,item.getName()+"--"+item.getPark_space()+"号");
        LinearLayout llTime1 = (LinearLayout) holder.getView(R.id.ll_time1);
        LinearLayout llTime2 = (LinearLayout) holder.getView(R.id.ll_time2);
        // Both time blocks are hidden first, because rows are recycled and would otherwise keep
        // the block shown for an earlier item. A type other than "1" or "2" leaves both hidden and
        // sets no label or price.
        llTime1.setVisibility(View.GONE);
        llTime2.setVisibility(View.GONE);
        // getType() is dereferenced directly, so each item needs a non-null type.
        if (item.getType().equals("1")){ //共享
            holder.setText(R.id.tv_label,"共享");
            // Text is weeks, a space, then start and end times formatted by GlobalUtil.resetTime
            // and joined by "--".
            holder.setText(R.id.tv_time1,item.getWeeks()+" "+GlobalUtil.resetTime(item.getStime())+"--"+GlobalUtil.resetTime(item.getEtime()));
            holder.setText(R.id.tv_price,"￥"+item.getPrice()+"/h");
            llTime2.setVisibility(View.VISIBLE);
        } else if (item.getType().equals("2")){  //转租
            holder.setText(R.id.tv_label,"转租");
            // Only the date part before the first space of valid_date is shown.
            holder.setText(R.id.tv_date,resetDate(item.getValid_date()));
            holder.setText(R.id.tv_time,"全天");
            holder.setText(R.id.tv_price,"￥"+item.getPrice()+"/月");
            llTime1.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_address,item.getAddress());
        SlideButton slideButton = (SlideButton) holder.getView(R.id.userinfo_zl_open);

        String is_open = item.getIs_open();
        // Only the value "1" opens the switch; null, empty or any other value closes it. It is set
        // on every bind so a recycled switch never shows the previous item's state.
        if (!TextUtils.isEmpty(is_open)) {
            if (is_open.equals("1")) {
                slideButton.setOpen(true);
            } else {
                slideButton.setOpen(false);
            }
        } else {
            slideButton.setOpen(false);
        }

        if (mClickOpenListener!=null){
            slideButton.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
                @Override
                public void onButtonChange(SlideButton slideButton, boolean open) {
                    // The boolean is mapped back to the same "1"/"0" encoding that is_open uses.
                    String openStr = "0";
                    if (open){
                        openStr = "1";
                    }
                    mClickOpenListener.clickOpen(item, openStr);
                }
            });
        }
    }

    /**
     * Returns the text before the first space, or the whole string if it has no space. Null or
     * empty input gives "".
     */
    private String resetDate(String dateStr){
        if (TextUtils.isEmpty(dateStr)) return "";
        String[] split = dateStr.split(" ");
        return split[0];
    }

    public void setClickOpenListener(OnClickOpenListener clickOpenListener){
        mClickOpenListener = clickOpenListener;
    }


    /**
     * Receives the bound item and "1" when switched on or "0" when switched off.
     */
    public interface OnClickOpenListener{
        void clickOpen(TransferBean item, String isOpenActive);
    }
}
