/*
 * Shows CarBean plate numbers as selectable chips, with one selected at a time by id.
 * setSelectItem only stores the id, so the caller must refresh the list to redraw. getSelectItem
 * looks up the matching bean in the current data.
 */
package com.example.cn.sharing.zzc.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.mineui.model.CarBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;

public class PayCarAdapter extends BaseQuickAdapter<CarBean, BaseViewHolder> {
    private String mSelectedId  = "";
    private float mWidth;
    public PayCarAdapter() {
        super(R.layout.item_pay_car);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CarBean item) {
        TextView carNumber = helper.getView(R.id.tv_car_number);
        carNumber.setText(item.getNumber());
        // Every bind first resets the chip to the unselected theme colour, then marks it selected
        // in white when the ids match, so recycled views don't keep an old selection.
        carNumber.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.themcolor));
        carNumber.setSelected(false);

        if (mSelectedId.equals(item.getId())){
            carNumber.setSelected(true);
            carNumber.setTextColor(Color.WHITE);
        }
        // Width is the value from setItemWidth cut to an int plus 20dp in pixels, so 100.7 gives
        // 100 plus that pixel value.
        carNumber.setWidth((int)mWidth + GlobalUtil.dip2px(helper.itemView.getContext(),20));
    }


    /**
     * 设置选中
     *
     */
    public void setSelectItem(String id) {
        this.mSelectedId = id;
    }

    //获取当前选择的车辆
    public CarBean getSelectItem(){
        // Returns the first bean whose id matches, or null when the stored id matches no bean in
        // the list.
        for (CarBean t : getData()) {
            if (mSelectedId.equals(t.getId())){
                return t;
            }
        }
        return null;

    }

    public void setItemWidth(float width) {
        this.mWidth = width;
    }
}
