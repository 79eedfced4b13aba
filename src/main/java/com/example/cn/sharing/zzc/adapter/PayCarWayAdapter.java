/*
 * Lists payment ways, each with its icon, text and a check mark for the one whose type equals the
 * stored selected type. setSelectItem only stores the type, so the list must be refreshed to
 * redraw.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.PayCarWayBean;

public class PayCarWayAdapter extends BaseQuickAdapter<PayCarWayBean, BaseViewHolder> {
    private String mSelectedType  = "";
    public PayCarWayAdapter() {
        super(R.layout.item_pay_car_way);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayCarWayBean item) {

        //设置图片
        ImageView imageView = helper.getView(R.id.iv_image);
        imageView.setImageResource(item.getResId());

        //设置文字
        helper.setText(R.id.tv_text,item.getTypeText());

        //设置选中与否
        ImageView imageCheck = helper.getView(R.id.iv_check);
        // One of the two check icons is set on every bind, so a recycled row always matches the
        // current selection.
        if (mSelectedType.equals(item.getType())){
            imageCheck.setImageResource(R.mipmap.img_check);
        }else{
            imageCheck.setImageResource(R.mipmap.img_un_check);
        }
    }


    /**
     * 设置选中
     *
     */
    public void setSelectItem(String type) {
        this.mSelectedType = type;
    }

    //获取当前选择的支付方式
    public String getSelectItem(){
       // Returns the stored type as is, without checking it against the list items.
       return mSelectedType;

    }
}
