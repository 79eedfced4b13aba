/*
 * Binds SearchResultMainBean parking entries as cards with a gate photo, name, distance, note, a
 * two-column grid of offer labels, one price and an alternating background. Each offer field is
 * passed through GlobalUtil.isEqualOne with a key. A non-empty result adds a label to a fresh
 * HomeCarPartLabelAdapter and can supply the displayed value. Labels are added in the order month,
 * night, privateCarL, privateCarR, day, but only the non-T month, night and day values and
 * privateCarR can become the price.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.MainCarParkLabelBean;
import com.example.cn.sharing.zzc.entity.SearchResultMainBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;

public class HomeCarPartAdapter extends BaseQuickAdapter<SearchResultMainBean, BaseViewHolder> {

    public HomeCarPartAdapter() {
        super(R.layout.item_home_car_part);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchResultMainBean item) {
        ImageView image = holder.getView(R.id.iv_image);
        Glide.with(holder.itemView.getContext()).load(item.getGate_picture()).into(image);

        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        holder.setText(R.id.tv_part_name, item.getName());

        // The distance gets a km suffix, so a value of 1.5 is shown as "1.5km".
        holder.setText(R.id.tv_address, item.getDistance()+"km");
        holder.setText(R.id.tv_address_and_location, item.getNote());

        // A new grid manager and label adapter on each bind keep labels from piling up across
        // recycled cards; with three labels the grid shows two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
        HomeCarPartLabelAdapter homeCarPartLabelAdapter = new HomeCarPartLabelAdapter();
        recyclerView.setAdapter(homeCarPartLabelAdapter);

        String monthCar = GlobalUtil.isEqualOne(item.getMonthCar(), "amount");
        String monthCarT = GlobalUtil.isEqualOne(item.getMonthCarT(), "amount");
        // The T variant only affects the label: if monthCar is empty but monthCarT is not, the
        // label is still added, yet the price block below never reads monthCarT.
        if (!TextUtils.isEmpty(monthCar)) {
            homeCarPartLabelAdapter.addData(new MainCarParkLabelBean("月租车"));
        } else {
            if (!TextUtils.isEmpty(monthCarT))
                homeCarPartLabelAdapter.addData(new MainCarParkLabelBean("月租车"));
        }

        String nightCar = GlobalUtil.isEqualOne(item.getNightCar(), "amount");
        String nightCarT = GlobalUtil.isEqualOne(item.getNightCarT(), "amount");
        if (!TextUtils.isEmpty(nightCar)) {
            homeCarPartLabelAdapter.addData(new MainCarParkLabelBean("夜租车"));
        } else {
            if (!TextUtils.isEmpty(nightCarT))
                homeCarPartLabelAdapter.addData(new MainCarParkLabelBean("夜租车"));
        }

        // privateCarL produces a label but is never used as the price.
        String privateCarL = GlobalUtil.isEqualOne(item.getPrivateCarL(), "price");
        if (!TextUtils.isEmpty(privateCarL))
            homeCarPartLabelAdapter.addData(new MainCarParkLabelBean("私人共享"));

        String privateCarR = GlobalUtil.isEqualOne(item.getPrivateCarR(), "price");
        if (!TextUtils.isEmpty(privateCarR))
            homeCarPartLabelAdapter.addData(new MainCarParkLabelBean("车位转租"));

        String dayCar = GlobalUtil.isEqualOne(item.getDayCar(), "amount");
        String dayCarT = GlobalUtil.isEqualOne(item.getDayCarT(), "amount");
        if (!TextUtils.isEmpty(dayCar)) {
            homeCarPartLabelAdapter.addData(new MainCarParkLabelBean("日租车"));
        } else {
            if (!TextUtils.isEmpty(dayCarT))
                homeCarPartLabelAdapter.addData(new MainCarParkLabelBean("日租车"));
        }

        // show the first available price: month, night, day, then sublet
        holder.getView(R.id.tv_price).setVisibility(View.GONE);
        // Price and unit start hidden, so a recycled card does not keep its previous item's price
        // when no value qualifies.
        holder.getView(R.id.tv_unit).setVisibility(View.GONE);
        // For example, if monthCar is empty and nightCar and dayCar are both set, the night value
        // is shown and passed with both price view ids to GlobalUtil.setOldPrice.
        if (!TextUtils.isEmpty(monthCar)) {
            holder.getView(R.id.tv_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_price, monthCar);
            GlobalUtil.setOldPrice(monthCar, holder, R.id.tv_price, R.id.tv_price_old);
        } else if (!TextUtils.isEmpty(nightCar)) {
            holder.getView(R.id.tv_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_price, nightCar);
            GlobalUtil.setOldPrice(nightCar, holder, R.id.tv_price, R.id.tv_price_old);
        } else if (!TextUtils.isEmpty(dayCar)) {
            holder.getView(R.id.tv_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_price, dayCar);
            GlobalUtil.setOldPrice(dayCar, holder, R.id.tv_price, R.id.tv_price_old);
        } else if (!TextUtils.isEmpty(privateCarR)) {
            holder.getView(R.id.tv_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_price, privateCarR);
            GlobalUtil.setOldPrice(privateCarR, holder, R.id.tv_price, R.id.tv_price_old);

        }

        LinearLayout linearLayout = holder.getView(R.id.ll_parent);
        // Even positions (0, 2, ...) get the purple card and odd positions the blue tint card, so
        // neighbouring cards alternate.
        if(holder.getAdapterPosition()%2==0){
            linearLayout.setBackground(holder.itemView.getResources().getDrawable(R.drawable.background_purple_card));
        }else {
            linearLayout.setBackground(holder.itemView.getResources().getDrawable(R.drawable.background_blue_tint_card));
        }
    }
}
