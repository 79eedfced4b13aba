/*
 * Binds car park search results into item_search_result_main rows: gate picture, name, note,
 * distance, address and up to five price rows. Each price row starts hidden and is shown only when
 * GlobalUtil.isEqualOne returns a non-empty string for the bean's field. GlobalUtil.setOldPrice
 * then fills that row's two text views, with the given label. Taps on the wired views go through
 * setOnViewClick to the OnBtnClickListener set by setOnBtnClickListener, which is looked up at tap
 * time.
 */
package com.example.cn.sharing.zzc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.SearchResultMainBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;

public class SearchResultMainAdapter extends BaseQuickAdapter<SearchResultMainBean, BaseViewHolder> {

    private final Context mContext;

    public SearchResultMainAdapter(Context context) {
        super(R.layout.item_search_result_main);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResultMainBean item) {
        //设置图片
        ImageView iv_image = helper.getView(R.id.iv_image);
        // The gate picture is loaded on each bind, with no check for an empty value.
        Glide.with(helper.itemView.getContext())
                .load(item.getGate_picture())
                .into(iv_image);
        //设置标题
        helper.setText(R.id.tv_title,item.getName());

        //设置小标题描述
        helper.setText(R.id.tv_title_desc,item.getNote());

        //距离
        helper.setText(R.id.tv_title_dis,item.getDistance()+"km");

        //地址描述
        helper.setText(R.id.tv_address,item.getAddress());


        //按照顺序来显示
        LinearLayout yuezuLayout = helper.getView(R.id.ll_yuezu);
        LinearLayout yezuLayout = helper.getView(R.id.ll_yezu);
        LinearLayout sirenLayout = helper.getView(R.id.ll_sirengongxiang);
        LinearLayout zhuanzuLayout = helper.getView(R.id.ll_zhuanzu);
        LinearLayout rizucheLayout = helper.getView(R.id.ll_rizuche);
        LinearLayout llparent = helper.getView(R.id.ll_parent);




        // All five price rows are hidden first, so a recycled row shows only the rows this item
        // qualifies for.
        yuezuLayout.setVisibility(View.GONE);
        sirenLayout.setVisibility(View.GONE);
        yezuLayout.setVisibility(View.GONE);
        rizucheLayout.setVisibility(View.GONE);
        zhuanzuLayout.setVisibility(View.GONE);
        // the month, night and private share rows are buttons, and so are the card's book and
        // property fee buttons; a tap elsewhere (the sublet and day rows too) opens the car park
        setOnViewClick(item, "yuezu", yuezuLayout);
        setOnViewClick(item, "yezu", yezuLayout);
        setOnViewClick(item, "sirengongxiang", sirenLayout);
        setOnViewClick(item, "yuyue", helper.getView(R.id.tv_yuyue));
        setOnViewClick(item, "wuyejiaofei", helper.getView(R.id.tv_wuyejiaofei));


        //月租车
        String integerMonthCar = GlobalUtil.isEqualOne(item.getMonthCar(), "amount");
        String decimalMonthCar = GlobalUtil.isEqualOne(item.getMonthCarT(), "amount");

        if (!TextUtils.isEmpty(integerMonthCar)) {
            yuezuLayout.setVisibility(View.VISIBLE);
            GlobalUtil.setOldPrice(integerMonthCar,helper,R.id.tv_text1,R.id.tv_text1_old,"月租车");
        } else  if (!TextUtils.isEmpty(decimalMonthCar)){
            yuezuLayout.setVisibility(View.VISIBLE);
            GlobalUtil.setOldPrice(decimalMonthCar,helper,R.id.tv_text1,R.id.tv_text1_old,"月租车");
        }


        //夜租车
        String integerNightCar = GlobalUtil.isEqualOne(item.getNightCar(), "amount");
        String decimalNightCar = GlobalUtil.isEqualOne(item.getNightCarT(), "amount");
        if (!TextUtils.isEmpty(integerNightCar)) {
            yezuLayout.setVisibility(View.VISIBLE);
            GlobalUtil.setOldPrice(integerNightCar,helper,R.id.tv_text2,R.id.tv_text2_old,"夜租车");
        } else if (!TextUtils.isEmpty(decimalNightCar)){
            yezuLayout.setVisibility(View.VISIBLE);
            GlobalUtil.setOldPrice(decimalNightCar,helper,R.id.tv_text2,R.id.tv_text2_old,"夜租车");
        }




        //私人共享
        String integerPrivateCarL = GlobalUtil.isEqualOne(item.getPrivateCarL(), "price");
        if (!TextUtils.isEmpty(integerPrivateCarL)){
            sirenLayout.setVisibility(View.VISIBLE);
            GlobalUtil.setOldPrice(integerPrivateCarL,helper,R.id.tv_text3,R.id.tv_text3_old,"个人共享");
        }

        //车位转租
        String integerPrivateCarR = GlobalUtil.isEqualOne(item.getPrivateCarR(), "price");
        if (!TextUtils.isEmpty(integerPrivateCarR)) {
            zhuanzuLayout.setVisibility(View.VISIBLE);
            GlobalUtil.setOldPrice(integerPrivateCarR,helper,R.id.tv_text4,R.id.tv_text4_old,"车位转租");
        }

        //日租车
        String integerDayCar = GlobalUtil.isEqualOne(item.getDayCar(), "amount");
        String decimalDayCar = GlobalUtil.isEqualOne(item.getDayCarT(), "amount");
        if (!TextUtils.isEmpty(integerDayCar)) {
            rizucheLayout.setVisibility(View.VISIBLE);
            GlobalUtil.setOldPrice(integerDayCar,helper,R.id.tv_text5,R.id.tv_text5_old,"日租车");
        } else if (!TextUtils.isEmpty(decimalDayCar)) {
            rizucheLayout.setVisibility(View.VISIBLE);
            GlobalUtil.setOldPrice(decimalDayCar,helper,R.id.tv_text5,R.id.tv_text5_old,"日租车");
        }

    }

    /**
     * Binds one view to one callback by type. The type string must match a switch case exactly;
     * any other string makes the tap do nothing.
     */
    public void setOnViewClick(final SearchResultMainBean item, final String type, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a listener set after rows were bound still gets their
                // taps.
                if (mOnBtnClickListener == null){
                    return;
                }
                switch (type){
                    case "yuezu":
                        mOnBtnClickListener.onYueZu(item);
                        break;
                    case "yezu":
                        mOnBtnClickListener.onYeZu(item);
                        break;
                    case "sirengongxiang":
                        mOnBtnClickListener.onSiRenGongXiang(item);
                        break;
                    case "wuyejiaofei":
                        mOnBtnClickListener.onWuYeJiaoFei(item);
                        break;
                    case "yuyue":
                        mOnBtnClickListener.onYuYue(item);
                        break;
                }
            }
        });
    }



    /**
     * Single receiver for all five callbacks; while it is null, taps are ignored.
     */
    private OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener listener){
        this.mOnBtnClickListener = listener;
    }

    /**
     * One callback per button type, each given the row's bean.
     */
    public interface OnBtnClickListener{
        public void onYueZu(SearchResultMainBean listBean);
        public void onYeZu(SearchResultMainBean listBean);
        public void onSiRenGongXiang(SearchResultMainBean listBean);
        public void onYuYue(SearchResultMainBean listBean);
        public void onWuYeJiaoFei(SearchResultMainBean listBean);
    }


}
