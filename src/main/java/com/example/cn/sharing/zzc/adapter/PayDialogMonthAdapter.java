/*
 * Shows month counts as selectable chips in the item_pay_car layout, so item "3" reads "3个月". The
 * selected month is kept as a string and is redrawn only after a list refresh.
 */
package com.example.cn.sharing.zzc.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;

/**
 * 月卡中可以选择月的时间
 *
 */
public class PayDialogMonthAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {
    private String mSelectedMonth = "";
    public PayDialogMonthAdapter() {
        super(R.layout.item_pay_car);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tv_car_number = helper.getView(R.id.tv_car_number);
        tv_car_number.setText(item + "个月");
        tv_car_number.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.themcolor));
        // Reset to unselected on each bind, then switched to the white selected state for the
        // matching month, so recycled rows don't keep an old selection.
        tv_car_number.setSelected(false);

        if (mSelectedMonth.equals(item)){
            tv_car_number.setSelected(true);
            tv_car_number.setTextColor(Color.WHITE);
        }
    }

    /**
     * 设置选中
     *
     */
    public void setSelectItem(String month) {
        this.mSelectedMonth = month;
    }

    //获取当前选择的月数
    public String getSelectItem(){
        // Returns the matching entry from the data, or null when no entry equals the stored month.
        for (String t : getData()) {
            if (mSelectedMonth.equals(t)){
                return t;
            }
        }
        return null;
    }
}
