/*
 * Binds YuePayConfigBean lease options to item_long_lease rows. Each row gets a type-and-period
 * title, the count available, a price split into whole part and decimals, a period label with its
 * icon, and a time range. The time range for types 10 and 14 comes from the times given to
 * setYzcTime and setRzcTime. If those are not called before binding, the row shows "null-null".
 * Taps on the pay button go to the OnPayListener with the row's bean.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.YuePayConfigBean;

import java.math.BigDecimal;

public class LongLeaseAdapter extends BaseQuickAdapter<YuePayConfigBean, BaseViewHolder> {
    private String mYzcStime;
    private String mYzcEtime;
    private String mRzcStime;
    private String mRzcEtime;
    private OnPayListener mOnPayListener;

    public LongLeaseAdapter() {
        super(R.layout.item_long_lease);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YuePayConfigBean item) {
        String months = item.getMonths();
        String type = item.getType();
        helper.setText(R.id.tv_name, getStrType(type, months));
        helper.setText(R.id.tv_kezu, item.getNum());//设置可租车位数量
        // The pay listener is replaced on every bind, so a recycled row always reports the bean it
        // now shows.
        TextView tvPay = (TextView) helper.getView(R.id.tv_pay);
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayListener != null) {
                    mOnPayListener.onClickPay(item);
                }
            }
        });

        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tvPriceEnd = (TextView) helper.getView(R.id.tv_price_end);
        // Rounds half up to two places, e.g. "12.5" becomes "12.50" and is shown as "12"
        // and ".50". Scale 2 always yields a dot, so split[1] exists. The dot is escaped because
        // split takes a regex.
        double aDouble = Double.parseDouble(item.getAmount());//设置价格
        // new BigDecimal(double) keeps the exact binary value, so an amount like 2.675, stored
        // slightly below that, rounds to 2.67 rather than 2.68.
        BigDecimal bigDecimal = new BigDecimal(aDouble);
        String s = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        String[] split = s.split("\\.");

        tvPrice.setText(split[0]);
        tvPriceEnd.setText("." + split[1]);

        ImageView ivRightLabel = (ImageView) helper.getView(R.id.iv_right_label);
        TextView tvRightLabel = (TextView) helper.getView(R.id.tv_right_label);

        // Months other than 1, 3, 6 or 12 leave the label and icon as the recycled view last had
        // them.
        if (months.equals("1")) {
            tvRightLabel.setText("月");
            ivRightLabel.setImageResource(R.mipmap.icon_arrow_bottom_blue);
        } else if (months.equals("3")) {
            tvRightLabel.setText("季");
            ivRightLabel.setImageResource(R.mipmap.icon_arrow_bottom_blue_1);
        } else if (months.equals("6")) {
            tvRightLabel.setText("半年");
            ivRightLabel.setImageResource(R.mipmap.icon_arrow_bottom_blue_2);
        } else if (months.equals("12")) {
            tvRightLabel.setText("年");
            ivRightLabel.setImageResource(R.mipmap.icon_arrow_bottom_blue_3);
        }

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        // An empty type leaves the time text as the recycled view last had it; any type other than
        // 10 and 14 shows 全天.
        if (!TextUtils.isEmpty(type)) {
            //10 夜租车 14 日租车 3 月租车
            if (type.equals("10")) {
                //夜租车时间
                tvTime.setText(mYzcStime + "-" + mYzcEtime);
            } else if (type.equals("14")) {//日租车时间
                tvTime.setText(mRzcStime + "-" + mRzcEtime);
            } else {
                tvTime.setText("全天");
            }
        }
    }

    /**
     * Rows already bound keep their old time until they are bound again.
     */
    public void setYzcTime(String stime, String etime) {
        mYzcStime = stime;
        mYzcEtime = etime;
    }

    public void setRzcTime(String stime, String etime) {
        mRzcStime = stime;
        mRzcEtime = etime;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
    }

    public interface OnPayListener {
        void onClickPay(YuePayConfigBean bean);
    }

    /**
     * Builds "<type name> - <card name>", e.g. type "10" with month "3" gives "夜租车 - 季卡". An
     * unknown code leaves its part empty, and a null argument throws because switching on a null
     * String does.
     */
    private String getStrType(String type, String month) {
        String result = "";
        //10 夜租车 14 日租车 3 月租车
        switch (type) {
            case "3":
                result = "月租车";
                break;
            case "10":
                result = "夜租车";
                break;
            case "14":
                result = "日租车";
                break;
        }
        result += " - ";
        switch (month) {
            case "1":
                result += "月卡";
                break;
            case "3":
                result += "季卡";
                break;
            case "6":
                result += "半年卡";
                break;
            case "12":
                result += "年卡";
                break;
        }
        return result;
    }
}
