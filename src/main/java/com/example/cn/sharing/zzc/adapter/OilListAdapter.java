/*
 * Binds each OilListBean to an item_oil_list row showing its name, address and distance, and
 * forwards taps on the pin and navigate buttons to listeners the host registers. The listener
 * fields are read when a tap happens, not when the row is bound. Setting them after rows are on
 * screen still takes effect, and with none set a tap does nothing.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.OilListBean;

/**
 * Gas station / car wash rows: name, address, distance, a pin button and a navigate button.
 */
public class OilListAdapter extends BaseQuickAdapter<OilListBean, BaseViewHolder> {

    private OnTopClickListener mOnTopClickListener;
    private OnLocationClickListener mOnLocationClickListener;

    public OilListAdapter() {
        super(R.layout.item_oil_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final OilListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
        // The distance is shown as given with "km" appended; a distance of 3 shows as "3km".
        helper.setText(R.id.tv_distance, item.getDistance() + "km");
        // A new listener is attached on every bind because a recycled row would otherwise still
        // point at its previous item. The closure captures this row's item.
        helper.getView(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTopClickListener != null) {
                    // Only the item's id string reaches the pin listener.
                    mOnTopClickListener.onTopClick(item.getId());
                }
            }
        });
        helper.getView(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLocationClickListener != null) {
                    // The navigate listener gets the whole bean rather than just its id.
                    mOnLocationClickListener.onLocationClick(item);
                }
            }
        });
    }

    public void setOnTopClickListener(OnTopClickListener onTopClickListener) {
        mOnTopClickListener = onTopClickListener;
    }

    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        mOnLocationClickListener = onLocationClickListener;
    }

    public interface OnTopClickListener {
        void onTopClick(String shopId);
    }

    public interface OnLocationClickListener {
        void onLocationClick(OilListBean oilListBean);
    }
}
