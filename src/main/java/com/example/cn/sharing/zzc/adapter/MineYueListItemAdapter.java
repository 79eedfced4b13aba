/*
 * Binds one MineYueListItemBean order to an item_yue_list_mine_item row. The row shows a title
 * built from the order type and park, the car number, a time range chosen by type, and the end
 * time as the date. It then uses order_type, order_status and refund_status to decide whether the
 * pay and refund buttons are shown. Taps on either button go to the OnTransBtnClickListener.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.MineYueListItemBean;
import com.example.cn.sharing.zzc.util.CommonInterface;

public class MineYueListItemAdapter extends BaseQuickAdapter<MineYueListItemBean, BaseViewHolder> {
    CommonInterface.OnTransBtnClickListener mOnTransBtnClickListener;

    public MineYueListItemAdapter() {
        super(R.layout.item_yue_list_mine_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineYueListItemBean item) {
        String park = item.getPark();
        String title = "";
        // A non-empty park is appended after two dashes, e.g. type "3" with park "A" gives
        // "月租车--A".
        if (!TextUtils.isEmpty(park)) {
            title = "--" + item.getPark();
        }
        // A null order type gives an empty title and time, as the empty check below expects.
        helper.setText(R.id.tv_title, getStrType(item.getOrder_type()) + title);
        helper.setText(R.id.tv_car_number, item.getCar_number());
        helper.setText(R.id.tv_time, getTimeByType(item.getOrder_type(), item));//设置时间
        helper.setText(R.id.tv_date, item.getEtime());//设置日期

        String order_type = item.getOrder_type();

        TextView tvPay = (TextView) helper.getView(R.id.tv_pay);
        TextView tvRefund = (TextView) helper.getView(R.id.tv_refund);

        // Both buttons are hidden first, so a recycled row does not keep buttons from the order it
        // showed before.
        tvPay.setVisibility(View.GONE);
        tvRefund.setVisibility(View.GONE);
        // A row with an empty type or type 18 shows neither button; every other type gets the pay
        // button.
        if (TextUtils.isEmpty(order_type) || order_type.equals("18")) {
            return;
        }
        tvPay.setVisibility(View.VISIBLE);

        // The renewal text uses the price when a park is set and the amount otherwise, e.g. a
        // price of 300 gives "300/月.续费".
        if (!TextUtils.isEmpty(park)) {
            tvPay.setText(item.getPrice() + "/月.续费");
        } else {
            tvPay.setText(item.getAmount() + "/月.续费");
        }
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTransBtnClickListener != null) {
                    mOnTransBtnClickListener.onPayClick(item);
                }
            }
        });

        // Without order_status or refund_status the refund button stays hidden; both checks return
        // before the string comparison below could be reached with a null.
        if (TextUtils.isEmpty(item.getOrder_status())) {
            tvRefund.setVisibility(View.GONE);
            return;
        }

        String refund_status = item.getRefund_status();
        if (TextUtils.isEmpty(refund_status)) {
            tvRefund.setVisibility(View.GONE);
            return;
        }

        // Refund is offered only for order_status 5 with refund_status other than 1
        if (item.getOrder_status().equals("5") && !refund_status.equals("1")) {
            tvRefund.setVisibility(View.VISIBLE);
            tvRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTransBtnClickListener != null) {
                        mOnTransBtnClickListener.onRefundClick(item);
                    }
                }
            });
        } else {
            tvRefund.setVisibility(View.GONE);
        }
    }

    public void setOnTransBtnClickListener(CommonInterface.OnTransBtnClickListener onTransBtnClickListener) {
        mOnTransBtnClickListener = onTransBtnClickListener;
    }

    /**
     * Type 3 gives 全天, types 10 and 14 join their own start and end fields with a dash, and any
     * other type, including 18 and null, gives an empty string.
     */
    private String getTimeByType(String type, MineYueListItemBean bean) {
        String rs = "";
        //10 夜租车 14 日租车 3 月租车
        switch (type == null ? "" : type) {
            case "3":
                rs = "全天";
                break;
            case "10":
                rs = bean.getYzc_stime() + "-" + bean.getYzc_etime();
                break;
            case "14":
                rs = bean.getRzc_stime() + "-" + bean.getRzc_etime();
                break;
        }
        return rs;
    }

    /**
     * Maps the type code to its name; null or unknown codes return an empty string rather than
     * throwing.
     */
    private String getStrType(String type) {
        String title = "";
        //10 夜租车 14 日租车 3 月租车 18 车位转租
        switch (type == null ? "" : type) {
            case "3":
                title = "月租车";
                break;
            case "10":
                title = "夜租车";
                break;
            case "14":
                title = "日租车";
                break;
            case "18":
                title = "车位转租";
                break;
        }
        return title;
    }
}
