/*
 * Shows orders in groups: each MineYueListBean row gets its name as title and a nested
 * RecyclerView that lists its orders through a new MineYueListItemAdapter. Pay and refund taps
 * from the nested adapter are forwarded to the listener set on this adapter. The dividing line is
 * hidden under the last group.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.MineYueListBean;
import com.example.cn.sharing.zzc.entity.MineYueListItemBean;
import com.example.cn.sharing.zzc.util.CommonInterface;

public class MineYueListAdapter extends BaseQuickAdapter<MineYueListBean, BaseViewHolder> {
    CommonInterface.OnTransBtnClickListener mOnTransBtnClickListener;

    public MineYueListAdapter() {
        super(R.layout.item_yue_list_mine);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineYueListBean item) {
        helper.setText(R.id.tv_title, item.getName());

        RecyclerView rvList = (RecyclerView) helper.getView(R.id.rv_list);
        // A new layout manager and nested adapter are made on every bind, so a recycled row never
        // keeps the previous group's orders.
        rvList.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        MineYueListItemAdapter adapter = new MineYueListItemAdapter();
        adapter.setNewData(item.getOrders());
        rvList.setAdapter(adapter);
        View viewDividing = helper.getView(R.id.v_dividing);
        // Only the last row hides the divider, e.g. with 3 groups, the row at position 2.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            viewDividing.setVisibility(View.GONE);
        } else {
            viewDividing.setVisibility(View.VISIBLE);
        }
        // The outer listener is read at click time, so it may be set after the rows are bound.
        adapter.setOnTransBtnClickListener(new CommonInterface.OnTransBtnClickListener() {
            @Override
            public void onRefundClick(MineYueListItemBean bean) {
                if (mOnTransBtnClickListener != null) {
                    mOnTransBtnClickListener.onRefundClick(bean);
                }
            }

            @Override
            public void onPayClick(MineYueListItemBean bean) {
                if (mOnTransBtnClickListener != null) {
                    mOnTransBtnClickListener.onPayClick(bean);
                }
            }
        });
    }

    public void setOnTransBtnClickListener(CommonInterface.OnTransBtnClickListener onTransBtnClickListener) {
        mOnTransBtnClickListener = onTransBtnClickListener;
    }
}
