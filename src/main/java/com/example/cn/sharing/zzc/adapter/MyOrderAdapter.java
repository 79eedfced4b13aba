/*
 * Binds OrderBean records into item_my_order rows and decides, row by row, which of the cancel,
 * modify and confirm buttons and the payment row to show. convert reads two strings set from
 * outside: mOrderTabType through setOrderTabType and mOrderFrom through setOrderFrom. Both must be
 * set before rows bind, or the list must be refreshed after a change. The tab type picks the
 * button rules: "out_sale_hire" can show cancel, modify and confirm, "my_buy" only confirm, and
 * any other value none. Button taps pass the row's OrderBean or an id to the OnClickBtnListener
 * given to setOnClickBtnListener.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.OrderBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.view.AutoSplitTextView;

public class MyOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    private String mOrderTabType = "";
    private String mOrderFrom= "";//从哪个界面跳转过来的，如果为orderActivity，则显示缴费方式和缴费时间

    public MyOrderAdapter() {
        super(R.layout.item_my_order);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean item) {
        final AutoSplitTextView tv = (AutoSplitTextView) helper.getView(R.id.tv_all_info);
        tv.measure(0, 0);// 手动测量
        tv.getMeasuredWidth();
        // The summary line joins title, park_space and the GlobalUtil.getSaleHireType label with
        // hyphens, so title "A" and space "12" give "A-12-" followed by that label.
        tv.setText(item.getTitle()+"-"+item.getPark_space()+"-"+GlobalUtil.getSaleHireType(item.getPark_type()));


        //设置价格
        helper.setText(R.id.tv_price,"￥" + item.getPrice());


        //设置订单号
        helper.setText(R.id.tv_order_number, item.getOrder_sn());

        //设置日期
        String validtime = item.getValidtime();
        // A null or empty validtime becomes "" so the split below always has a string. Only the
        // text before the first space is shown, so "x y" shows "x" and a value with no space shows
        // whole.
        validtime = TextUtils.isEmpty(validtime) ? "" : validtime;
        String date = validtime.split(" ")[0];
        helper.setText(R.id.tv_date, date);

        //取消和确认按钮
        final TextView tv_confirm = helper.getView(R.id.tv_confirm);
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        TextView tv_modify = helper.getView(R.id.tv_modify);


        // With no tab type set, all three buttons are hidden; the branches below reach the same
        // result in this case, since neither tab value matches.
        if (TextUtils.isEmpty(mOrderTabType)){
            tv_confirm.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_modify.setVisibility(View.GONE);
        }
        //我发布的车位出租 ，在待租 status状态为0
        if (!TextUtils.isEmpty(item.getStatus())){
            // Cancel and modify appear together only for status "0" under the "out_sale_hire" tab.
            // Every other path, an empty status too, hides both, so a recycled row never keeps the
            // buttons of an earlier item.
            if (item.getStatus().equals("0") && mOrderTabType.equals("out_sale_hire")){
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are dropped while no listener is set; the field is read at tap
                        // time, so a listener set after binding still receives them.
                        if (mOnClickBtnListener != null){
                            mOnClickBtnListener.onClickCancel(item);
                        }
                    }
                });

                tv_modify.setVisibility(View.VISIBLE);
                tv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnClickBtnListener != null){
                            mOnClickBtnListener.onClickModify(item);
                        }
                    }
                });
            }else{
                tv_cancel.setVisibility(View.GONE);
                tv_modify.setVisibility(View.GONE);
            }
        }else{
            tv_cancel.setVisibility(View.GONE);
            tv_modify.setVisibility(View.GONE);
        }




        //设置颜色块 和删除线 的显示与否
        LinearLayout ll_invidate = helper.getView(R.id.ll_invidate);
        TextView tv_type_hire = helper.getView(R.id.tv_type_hire);
        LinearLayout ll_layout = helper.getView(R.id.ll_layout);
        ImageView iv_image = helper.getView(R.id.iv_image);

       //设置封面
        if (!(TextUtils.isEmpty(item.getCover()))){
            String cover = item.getCover();
            String[] split = cover.split(",");
            if (split != null && split.length > 0){
                String coverUrl = split[0];
                Glide.with(helper.itemView.getContext())
                        .load(coverUrl)
                        .into(iv_image);

            }
        }else {
            Glide.clear(iv_image);
        }

        // let_type "1" gets the rent label, purple card and ll_invidate. "2" gets the sale label
        // and blue card. Any other value, null too, gets the purple styling with an empty label.
        if ("1".equals(item.getLet_type())){//紫色 车位出租
            ll_invidate.setVisibility(View.VISIBLE);
            tv_type_hire.setText("车位出租-" + item.getStatusName());
            tv_type_hire.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_font_blue7));
            ll_layout.setBackground(helper.itemView.getResources().getDrawable(R.drawable.background_purple_card));
        }else if ("2".equals(item.getLet_type())){//蓝色 车位出售
            ll_invidate.setVisibility(View.GONE);
            tv_type_hire.setText("车位出售-" + item.getStatusName());
            tv_type_hire.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_font_purple1));
            ll_layout.setBackground(helper.itemView.getResources().getDrawable(R.drawable.background_blue_tint_card));
        }else {//紫色 车位出租
            ll_invidate.setVisibility(View.GONE);
            tv_type_hire.setText("");
            tv_type_hire.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_font_blue7));
            ll_layout.setBackground(helper.itemView.getResources().getDrawable(R.drawable.background_purple_card));
        }

        //当前订单的状态
        if (!(TextUtils.isEmpty(item.getOrder_status()))){
            // Confirm is shown in two cases only. Under "my_buy" with order_status "5" it sends
            // item.getId() with "2". Under "out_sale_hire" with order_status "2" and let_type "1"
            // it sends item.getOrder_id() with "1". Every other branch hides it. The two cases
            // pass different id fields, so the listener must tell them apart by the second
            // argument.
            if (mOrderTabType.equals("my_buy")){
                //我购买的车位
                //点击确认的时候   status 是 5 代表待续租，可续租
                if (item.getOrder_status().equals("5")){
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnClickBtnListener != null){
                                mOnClickBtnListener.onClickConfirm(item.getId(),"2");
                            }
                        }
                    });
                }else{
                    tv_confirm.setVisibility(View.GONE);
                }
            }else if (mOrderTabType.equals("out_sale_hire")){
                //我发布的车位出租,只有出租可以点击，出售的不需要操作
                if (!(TextUtils.isEmpty(item.getLet_type()))){
                    //点击确认的时候    status 是 2 代表待付款
                    if (item.getOrder_status().equals("2")){
                        if (item.getLet_type().equals("1")){
                            tv_confirm.setVisibility(View.VISIBLE);
                            tv_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mOnClickBtnListener != null){
                                        mOnClickBtnListener.onClickConfirm(item.getOrder_id(),"1");
                                    }
                                }
                            });
                        }else {
                            //出售的不需要 操作
                           tv_confirm.setVisibility(View.GONE);
                        }
                    }else {
                        tv_confirm.setVisibility(View.GONE);
                    }
                }else {
                    tv_confirm.setVisibility(View.GONE);
                }

            }else {
                tv_confirm.setVisibility(View.GONE);
            }
        }else {
            tv_confirm.setVisibility(View.GONE);
        }

        //如果是停车缴费 底部显示缴费时间方式
        LinearLayout ll_pay = helper.getView(R.id.ll_pay);
        // The payment row is shown only when mOrderFrom equals "orderActivity". There "wxpay" and
        // "alipay" map to their display names, any other or empty pay_type leaves the way text
        // empty, and pay_time is shown as given.
        if (!(TextUtils.isEmpty(mOrderFrom))){
            if (mOrderFrom.equals("orderActivity")){
                ll_pay.setVisibility(View.VISIBLE);
                //缴费方式
                String pay_type = item.getPay_type();
                String payWay = "";
                if (!(TextUtils.isEmpty(pay_type))){
                    if (pay_type.equals("wxpay")){
                        payWay = "微信支付";
                    }else if (pay_type.equals("alipay")){
                        payWay = "支付宝支付";
                    }
                }
                helper.setText(R.id.tv_pay_way,payWay);

                //缴费时间
                helper.setText(R.id.tv_pay_time,item.getPay_time());
            }else{
                ll_pay.setVisibility(View.GONE);
            }
        }else {
            ll_pay.setVisibility(View.GONE);
        }


    }


    /**
     * Receiver for every button tap in this adapter; while it is null, taps do nothing.
     */
    private OnClickBtnListener mOnClickBtnListener;


    public void setOnClickBtnListener(OnClickBtnListener listener){
        this.mOnClickBtnListener = listener;
    }

    /**
     * Compared in convert against "my_buy" and "out_sale_hire"; rows already on screen keep their
     * old buttons until they are bound again.
     */
    public void setOrderTabType(String type){
        this.mOrderTabType = type;
    }

    //设置从哪个界面进来
    public void setOrderFrom(String from){
        this.mOrderFrom = from;
    }


    /**
     * Cancel and modify hand back the whole row bean, while confirm hands back only an id and a
     * type.
     */
    public interface OnClickBtnListener{
        public void onClickCancel(OrderBean bean);
        public void onClickModify(OrderBean bean);
        /**
         * confirmType is "1" or "2", as sent by the confirm handlers in convert.
         */
        public void onClickConfirm(String id,String confirmType);
    }




}
