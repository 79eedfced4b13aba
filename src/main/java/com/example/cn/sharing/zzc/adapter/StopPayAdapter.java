/*
 * Binds PersonalBean rows into a selectable list of priced options. convert builds a type and
 * duration label, a time window and a price split into whole and fractional parts, then highlights
 * the row whose adapter position equals mSelection. The four time setters only store values that
 * convert reads at bind time, so set them before the data is shown or refresh afterwards.
 * setSelection is the only call here that rebinds every row.
 */
package com.example.cn.sharing.zzc.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.PersonalBean;

import java.math.BigDecimal;

public class StopPayAdapter extends BaseQuickAdapter<PersonalBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setSelection is called.
     */
    private int mSelection=0;
    private String mYzcStime;
    private String mYzcEtime;
    private String mRzcStime;
    private String mRzcEtime;

    public StopPayAdapter() {
        super(R.layout.item_stop_pay);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PersonalBean item) {
        TextView tvTimeStart = helper.getView(R.id.tv_time_start);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvName = helper.getView(R.id.tv_name);
        RelativeLayout rlParent = helper.getView(R.id.rl_parent);
        TextView tvPrice=helper.getView(R.id.tv_price);
        TextView tvPriceEnd=helper.getView(R.id.tv_price_end);
        tvName.setText(getStrType(item.getType(),item.getInfoTime()));
        // Type "10" shows the Yzc time window and "14" the Rzc window, each only when both its
        // ends are set (else no time); any other type shows the all-day label.
        tvTime.setText("");
        if (item.getType().equals("10")) {
            if (!TextUtils.isEmpty(mYzcStime) && !TextUtils.isEmpty(mYzcEtime)) {
                tvTime.setText(mYzcStime + "-" + mYzcEtime);
            }
        } else if (item.getType().equals("14")) {
            if (!TextUtils.isEmpty(mRzcStime) && !TextUtils.isEmpty(mRzcEtime)) {
                tvTime.setText(mRzcStime + "-" + mRzcEtime);
            }
        }else{
            tvTime.setText("全天");
        }
        // getAdapterPosition counts any header rows the base adapter adds, so mSelection must be
        // given in the same adapter positions.
        if (helper.getAdapterPosition()==mSelection){
            rlParent.setBackgroundResource(R.drawable.shape_car_yprice);
            tvTimeStart.setTextColor(Color.parseColor("#ffffff"));
            tvTime.setTextColor(Color.parseColor("#ffffff"));
            tvName.setTextColor(Color.parseColor("#ffffff"));
        }else{
            rlParent.setBackgroundResource(R.drawable.shape_car_yprice2);
            tvTimeStart.setTextColor(Color.parseColor("#2e2e2e"));
            tvTime.setTextColor(Color.parseColor("#2e2e2e"));
            tvName.setTextColor(Color.parseColor("#2e2e2e"));
        }
        //金额分离
        double money = Double.parseDouble(item.getInfoPrice());
        // Rounding to two places half-up before splitting means the result always has a fractional
        // part. For example "12.345" becomes 12.35, giving "12" and ".35", and "5" becomes 5.00,
        // giving "5" and ".00".
        BigDecimal b = BigDecimal.valueOf(money);
        String[] s = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString().split("\\.");
        tvPrice.setText(s[0]);
        tvPriceEnd.setText("."+s[1]);
    }

    /**
     * Joins a type label and a duration label with " - ". For example, type "10" with months "3"
     * gives the type-10 label, then " - ", then the months-3 label. An unmatched type or month
     * adds nothing, so the separator can be left at either end.
     */
    private String getStrType(String type, String months) {
        String str="";
        switch (type){
            case "3":
                str+="月租车";
                break;
            case "10":
                str+="夜租车";
                break;
            case "14":
                str+="日租车";
                break;
        }
        str+=" - ";
        switch (months){
            case "1":
                str+="月卡";
                break;
            case "3":
                str+="季卡";
                break;
            case "6":
                str+="半年卡";
                break;
            case "12":
                str+="年卡";
                break;

        }
        return str;
    }

    /**
     * Every row is rebound so that the previously highlighted row gets its plain background and
     * colors back.
     */
    public void setSelection(int selection) {
        mSelection=selection;
        notifyDataSetChanged();
    }

    /**
     * Like the other three time setters, this does not refresh the list; the value shows on the
     * next bind of a row of the matching type.
     */
    public void setYzcStime(String str){
        mYzcStime=str;
    }
    public void setYzcEtime(String str){
        mYzcEtime=str;
    }
    public void setRzcStime(String str){
        mRzcStime=str;
    }
    public void setRzcEtime(String str){
        mRzcEtime=str;
    }
}
