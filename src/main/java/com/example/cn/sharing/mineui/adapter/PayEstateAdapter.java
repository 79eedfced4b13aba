/*
 * Binds each bill item to a row with its name, the shared area and its price; in pay mode a tap
 * flips the item's checked flag, schedules a redraw of that row through the RecyclerView, then
 * calls the listener. Mode, area and listener are set from outside before rows are bound.
 */
package com.example.cn.sharing.mineui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.mineui.model.PayEstateBean;

/**
 * Property bill items. In pay mode each row has a tick; a tap toggles the item's checked flag and
 * tells the listener, which recomputes the total. In history mode rows show no tick.
 */
public class PayEstateAdapter extends BaseQuickAdapter<PayEstateBean.OrdersBean, BaseViewHolder> {

    /**
     * Used only for post() on a tap, so setRecyclerView must be called before any row can be
     * tapped in pay mode.
     */
    private RecyclerView mRecyclerView;
    private boolean mIsPay;
    private String mArea;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public PayEstateAdapter() {
        super(R.layout.item_pay_estate);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final PayEstateBean.OrdersBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // One area for all rows; null or empty leaves the label blank, and "88" shows "面积：88㎡".
        helper.setText(R.id.tv_area, TextUtils.isEmpty(mArea) ? "" : "面积：" + mArea + "㎡");
        helper.setText(R.id.tv_price, "￥" + item.getAmount());
        ImageView ivCheck = helper.getView(R.id.iv_check);
        ivCheck.setVisibility(mIsPay ? View.VISIBLE : View.GONE);
        ivCheck.setImageResource(item.isChecked() ? R.mipmap.img_check : R.mipmap.img_un_check);
        // A null listener in history mode also clears one that an earlier pay-mode bind left on a
        // recycled row.
        helper.itemView.setOnClickListener(!mIsPay ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                // the list may be laying out; redraw the row once it is done
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The position is read when the runnable runs, so it is the row's place at
                        // redraw time.
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });
                // Runs right after the flip and before the redraw, so the listener already sees
                // the new checked state when it reads the items.
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.checkedChange();
                }
            }
        });
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setIsPay(boolean isPay) {
        mIsPay = isPay;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void checkedChange();
    }
}
