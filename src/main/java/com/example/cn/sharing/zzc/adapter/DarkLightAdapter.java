/*
 * Binds DarkLightBean cards that show a title, a time, a horizontal strip of rule tags and a buy
 * button. Each bind builds a new DarkLightRuleAdapter for the nested list from the item's rule
 * beans. It also hides the divider under the last card and forwards buy taps, with the bound item,
 * to an optional OnPayClickListener.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.DarkLightBean;

public class DarkLightAdapter extends BaseQuickAdapter<DarkLightBean, BaseViewHolder> {

    OnPayClickListener mOnPayClickListener;

    public DarkLightAdapter() {
        super(R.layout.item_dark_light);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DarkLightBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_park_time, item.getTime());

        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        // A fresh layout manager and child adapter on every bind keep a recycled card from showing
        // the previous item's tags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        DarkLightRuleAdapter darkLightRuleAdapter = new DarkLightRuleAdapter();
        darkLightRuleAdapter.setNewData(item.getDarkLightRuleBeans());
        recyclerView.setAdapter(darkLightRuleAdapter);

        // no divider below the last item
        View view = holder.getView(R.id.v_dividing);
        // With four cards only position 3 hides its divider; the others set it visible again,
        // which resets recycled views.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setOnPayClickListener supplies a listener.
                if (mOnPayClickListener != null) {
                    mOnPayClickListener.onPayClick(item);
                }
            }
        });
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        mOnPayClickListener = onPayClickListener;
    }

    public interface OnPayClickListener {
        void onPayClick(DarkLightBean darkLightBean);
    }
}
