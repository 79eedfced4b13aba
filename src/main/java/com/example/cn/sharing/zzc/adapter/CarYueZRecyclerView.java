/*
 * RecyclerView adapter for monthly rental orders (PersonalBean). Each row shows the name, the
 * validity period, an optional time range chosen by order_type, and the car number. Below that is
 * a status area: three buttons and an image picked from order_status, transfer_status and
 * transfer_id. Button taps go to OnTransBtnClickListener. btn_3 (pay) is always shown. btn_2
 * (refund) appears only for status "5". btn_1 (transfer) appears when there is a status other than
 * "3" and no transfer id. The listener is read at tap time, so it can be set before or after
 * binding.
 */
package com.example.cn.sharing.zzc.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.PersonalBean;

import java.util.List;

public class CarYueZRecyclerView extends RecyclerView.Adapter<CarYueZRecyclerView.CarYueZHodler> {

    List<PersonalBean> list;
    Context context;
    /**
     * Stored by setOnItemClickListener; the binding code in this adapter does not call it.
     */
    private OnYueZListener   onYueZListener; //回调接口变量
    OnTransBtnClickListener mOnTransBtnClickListener;

    public CarYueZRecyclerView(List<PersonalBean> list, Context context){
        this.list = list;
        this.context = context;
    }
    @NonNull
    @Override
    public CarYueZHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row RecyclerView layout
        // params without adding it to the parent; RecyclerView attaches it itself.
        LayoutInflater flater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CarYueZHodler hodler = new CarYueZHodler(flater.inflate(R.layout.item_caryz_list, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull CarYueZHodler hodler, int position) {
        final PersonalBean personalBean = list.get(position);
        hodler.caryz_name.setText(personalBean.getInfoName());
        // The validity text is prefixed with the label "有效期：".
        hodler.caryz_time.setText("有效期：" + personalBean.getInfoTime());
        String order_type = personalBean.getOrder_type();
        // Order type "10" shows the yzc start and end times, "14" the rzc ones, for example "(A -
        // B)". Any other or empty type hides the range. Visibility is set in every branch because
        // rows are recycled.
        if (!TextUtils.isEmpty(order_type)) {
            hodler.item_caryz_time_range.setVisibility(View.VISIBLE);
            if (order_type.equals("10")) { //夜租
                hodler.item_caryz_time_range.setText("(" + personalBean.getYzc_stime() + " - " + personalBean.getYzc_etime() + ")");

            } else if (order_type.equals("14")) { //日租
                hodler.item_caryz_time_range.setText("(" + personalBean.getRzc_stime() + " - " + personalBean.getRzc_etime() + ")");

            } else {
                hodler.item_caryz_time_range.setVisibility(View.GONE);
            }
        }else {
            hodler.item_caryz_time_range.setVisibility(View.GONE);
        }
        hodler.item_caryz_card.setText(personalBean.getCar_number());

        String id = personalBean.getTransfer_id();
        String orderStatus = personalBean.getOrder_status();
        String transfer_status = personalBean.getTransfer_status();
        // All three buttons are reset on each bind, so a recycled row never keeps buttons shown
        // for an earlier order.
        hodler.btn_1.setVisibility(View.GONE);
        hodler.btn_2.setVisibility(View.GONE);
        hodler.btn_3.setVisibility(View.VISIBLE);

        // btn_3 is wired on every bind and always passes this row's item to onPayClick.
        hodler.btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTransBtnClickListener != null)
                    mOnTransBtnClickListener.onPayClick(personalBean);
            }
        });

        // Only status "5" shows the refund button; for other statuses it stays hidden from the
        // reset above.
        if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("5")) {
            hodler.btn_2.setVisibility(View.VISIBLE);
            hodler.btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTransBtnClickListener != null)
                        mOnTransBtnClickListener.onRefundClick(personalBean);
                }
            });
        }

        if (!TextUtils.isEmpty(orderStatus)) {


            hodler.iv_image.setVisibility(View.VISIBLE);
            // The image is not clickable in any state, so any click handler a recycled row had is
            // cleared.
            hodler.iv_image.setOnClickListener(null);
            // Status "3": a transfer_status of "1" shows the trans_zhuanrang image; any other
            // value, or none, shows trans_end.
            if (orderStatus.equals("3")) {
                if (!TextUtils.isEmpty(transfer_status) && transfer_status.equals("1")) {
                    hodler.iv_image.setImageBitmap(BitmapFactory.decodeResource(
                            context.getResources(), R.mipmap.trans_zhuanrang));
                } else {
                    hodler.iv_image.setImageBitmap(BitmapFactory.decodeResource(
                            context.getResources(), R.mipmap.trans_end));
                }
            } else {
                // A transfer id counts as present unless it is empty, the literal string "null",
                // or "0". With an id present, the trans_zhuanrangno image is shown. Without one,
                // the image is hidden and the transfer button is offered instead. For example,
                // status "5" with id "0" shows btn_1, btn_2 and btn_3 together.
                if (!TextUtils.isEmpty(id) && !id.equals("null") && !id.equals("0")) {
                    hodler.iv_image.setImageBitmap(BitmapFactory.decodeResource(
                            context.getResources(), R.mipmap.trans_zhuanrangno));
                } else {
                    hodler.iv_image.setVisibility(View.GONE);
                    hodler.btn_1.setVisibility(View.VISIBLE);
                    hodler.btn_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnTransBtnClickListener != null)
                                mOnTransBtnClickListener.onTransClick(personalBean);
                        }
                    });

                }
            }

        } else {
            // With no order status, only the pay button remains.
            hodler.iv_image.setVisibility(View.GONE);
            hodler.btn_1.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets their
     * contents.
     */
    class CarYueZHodler extends RecyclerView.ViewHolder {
        TextView caryz_name;
        TextView caryz_time;
        TextView item_caryz_time_range;
        TextView item_caryz_card;
        ImageView iv_image;
        TextView btn_1,btn_2,btn_3;

        public CarYueZHodler(@NonNull View view) {
            super(view);
            caryz_name = (TextView) view.findViewById(R.id.item_caryz_name);
            caryz_time = (TextView) view.findViewById(R.id.item_caryz_time);
            item_caryz_card = (TextView) view.findViewById(R.id.item_caryz_card);
            item_caryz_time_range = (TextView) view.findViewById(R.id.item_caryz_time_range);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            btn_1 = (TextView) view.findViewById(R.id.btn_1);
            btn_2 = (TextView) view.findViewById(R.id.btn_2);
            btn_3 = (TextView) view.findViewById(R.id.btn_3);
        }
    }

    public interface OnYueZListener {
        void onItemClick(List<PersonalBean> list, int position);
    }

    public void setOnItemClickListener(OnYueZListener onYueZListener) {
        this.onYueZListener = onYueZListener;
    }

    public void setOnTransBtnClickListener(OnTransBtnClickListener transBtnClickListener){
        mOnTransBtnClickListener = transBtnClickListener;
    }


    /**
     * The three callbacks match the pay (btn_3), transfer (btn_1) and refund (btn_2) buttons.
     */
    public interface OnTransBtnClickListener{
        void onPayClick(PersonalBean item);
        void onTransClick(PersonalBean item);
        void onRefundClick(PersonalBean item);
    }
}
