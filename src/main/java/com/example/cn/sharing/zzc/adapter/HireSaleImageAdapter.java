/*
 * Binds PublishHireSaleImageBean picture slots. An entry with an empty path is shown as an
 * add-picture placeholder, and any other entry loads its image with Glide and shows a delete icon.
 * In normal mode, taps on the image and on the delete icon go to an OnBtnClickListener with the
 * row's current position and bean. In modify mode both click handlers are cleared and delete stays
 * hidden.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.PublishHireSaleImageBean;

public class HireSaleImageAdapter extends BaseQuickAdapter<PublishHireSaleImageBean, BaseViewHolder> {

    private OnBtnClickListener mOnBtnClickListener;
    /**
     * Read on each bind, so a change made through setIsModify shows only on rows bound afterwards;
     * the setter itself does not refresh the list.
     */
    private boolean mIsModify;

    public HireSaleImageAdapter() {
        super(R.layout.item_sale_hire);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final PublishHireSaleImageBean item) {
        String path = item.getImgPath();
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // Null and empty paths both take the placeholder branch, because TextUtils.isEmpty covers
        // both.
        if (TextUtils.isEmpty(path)) {
            ivImage.setImageResource(R.mipmap.add_pic);
            ivDelete.setVisibility(View.GONE);
        } else {
            Glide.with(helper.itemView.getContext()).load(item.getImgPath()).into(ivImage);
            ivDelete.setVisibility(View.VISIBLE);
        }
        if(!mIsModify){
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.onDeleteClick(helper.getAdapterPosition(), item);
                    }
                }

            });
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.onItemClick(helper.getAdapterPosition(), item);
                    }
                }
            });
        }else {
            // The handlers must be cleared because recycled views would otherwise keep handlers
            // from an earlier normal-mode bind.
            ivDelete.setOnClickListener(null);
            ivImage.setOnClickListener(null);
            ivDelete.setVisibility(View.GONE);
        }
    }

    public void setIsModify(boolean isModify) {
        mIsModify = isModify;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onDeleteClick(int position, PublishHireSaleImageBean hireSaleImageBean);

        void onItemClick(int position, PublishHireSaleImageBean hireSaleImageBean);
    }
}
