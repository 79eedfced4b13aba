/*
 * Binds each ServiceTypeBean to a row that opens OilListActivity when tapped. A "去拼团" label
 * appears only when activity_id is non-empty and opens AssembleActivity. Both intents carry the
 * type's id under "type_id". The group buy intent also sends activity_id under the key "shop_id".
 */
package com.example.cn.sharing.zzc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.activity.AssembleActivity;
import com.example.cn.sharing.zzc.activity.OilListActivity;
import com.example.cn.sharing.zzc.entity.ServiceTypeBean;

/**
 * Car service kinds. A row opens that kind's shop list; "去拼团" (shown once the nearest shop is
 * known, activity_id) opens that shop's group buy.
 */
public class ServiceTypeAdapter extends BaseQuickAdapter<ServiceTypeBean, BaseViewHolder> {

    public ServiceTypeAdapter() {
        super(R.layout.item_service_type);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final ServiceTypeBean item) {
        // The Context comes from the row's own view, so the adapter needs no Context passed in.
        final Context context = helper.itemView.getContext();
        helper.setText(R.id.tv_name, item.getName());
        // Listeners are reattached on each bind because the rows are recycled.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OilListActivity.class).putExtra("type_id", item.getId()));
            }
        });
        View assemble = helper.getView(R.id.tv_assemble);
        // Visibility is set in both directions on every bind, so a recycled row never keeps the
        // previous item's label. TextUtils.isEmpty treats both null and "" as no group buy.
        assemble.setVisibility(TextUtils.isEmpty(item.getActivity_id()) ? View.GONE : View.VISIBLE);
        // The listener is attached even while the label is GONE; it can only fire once the label
        // is visible.
        assemble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AssembleActivity.class);
                // The activity_id value travels under the key "shop_id".
                intent.putExtra("shop_id", item.getActivity_id());
                intent.putExtra("type_id", item.getId());
                context.startActivity(intent);
            }
        });
    }
}
