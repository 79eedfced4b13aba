/*
 * Shows a list of ChooseDialogBean choices in a RecyclerView with cancel and confirm buttons, and
 * tracks which choice is selected. A caller gets a dialog from newInstance, which shows it at
 * once. The caller then sets texts, colours, click listeners and the list through the setters, and
 * calls build to bind the adapter and buttons and show it again. The selection and the change
 * listener are static, so every instance shares them and they outlive a dismissed dialog. Tapping
 * a row stores its bean, tells the listener and redraws all rows, but does not close the dialog.
 */
package com.example.cn.sharing.zzc.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseDialog.BaseDialog;
import com.example.cn.sharing.zzc.entity.ChooseDialogBean;
import com.example.cn.sharing.zzc.view.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChooseStringDialog extends BaseDialog implements DialogInterface {

    /**
     * Holds the instance most recently made by newInstance.
     */
    private static ChooseStringDialog mUtilsDialog;
    private TextView mTvDialogBottomConfirm;
    private TextView mTvDialogBottomCancel;
    private MaxHeightRecyclerView mRvDialogBottom;
    /**
     * Row list handed to the adapter by build; it stays null until setData, and build needs it
     * non-null because the adapter reads its size.
     */
    ArrayList<BottomDialogMultiBean> mBottomDialogs;
    /**
     * Default label and colour fields for both buttons; build copies their current values into the
     * views, so later changes show only if build runs again.
     */
    public String mCancelText = "取消";
    public int mCancelColor = Color.GRAY;
    public String mConfirmText = "确定";
    public int mConfirmColor = Color.GRAY;
    /**
     * Static, so the selection is shared by all instances and survives dismissal; the adapter
     * compares its id with each row's id to pick the highlight colour.
     */
    public static ChooseDialogBean mChooseItem;
    /**
     * Default confirm action only dismisses; build attaches whatever this field holds at that
     * moment.
     */
    public View.OnClickListener mConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };
    public View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };
    private NormalAdapter mNormalAdapter;
    /**
     * Static like mChooseItem, so the last listener set by any instance is the one the adapter
     * calls.
     */
    static OnChooseChangeListener mOnChooseChangeListener;

    public interface OnChooseChangeListener {
        void onChooseChange(ChooseDialogBean data);
    }

    /**
     * Bottom gravity is set only here; both newInstance overloads go through the theme constructor
     * instead.
     */
    private ChooseStringDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Reached by both newInstance overloads, so dialogs made through them are centred.
     */
    private ChooseStringDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setGravity(Gravity.CENTER);
    }

    public static ChooseStringDialog newInstance(Context context) {
        return newInstance(context, R.style.DialogStyle);
    }

    /**
     * Replaces mUtilsDialog and shows the new dialog before any setter runs; the list and buttons
     * are filled in later by build.
     */
    public static ChooseStringDialog newInstance(Context context, int theme) {
        mUtilsDialog = new ChooseStringDialog(context, theme);
        mUtilsDialog.show();
        return mUtilsDialog;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_choose_mulit);
        mRvDialogBottom = findViewById(R.id.rv_dialog_bottom);
        mTvDialogBottomCancel = findViewById(R.id.tv_dialog_bottom_cancel);
        mTvDialogBottomConfirm = findViewById(R.id.tv_dialog_bottom_confirm);
        mRvDialogBottom.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Writes the static selection, so it also changes what other instances highlight; set it
     * before rows are bound or the highlight appears only on the next rebind.
     */
    public void setChooseItem(ChooseDialogBean data) {
        mChooseItem = data;
    }

    /**
     * Static read of the shared selection; null until setChooseItem or a row tap sets it.
     */
    public static ChooseDialogBean getChooseItem() {
        return mChooseItem;
    }

    /**
     * 确定文本
     */
    public ChooseStringDialog setConfirmText(String mConfirmText) {
        this.mConfirmText = mConfirmText;
        return this;
    }

    /**
     * 确定文本的颜色
     */
    public ChooseStringDialog setConfirmTextColor(int mConfirmColor) {
        this.mConfirmColor = mConfirmColor;
        return this;
    }

    /**
     * 取消文本
     */
    public ChooseStringDialog setCancelText(String mCancelText) {
        this.mCancelText = mCancelText;
        return this;
    }

    /**
     * 取消文本颜色
     */
    public ChooseStringDialog setCancelTextColor(int mCancelColor) {
        this.mCancelColor = mCancelColor;
        return this;
    }

    /**
     * An instance method that writes the static field, so it replaces the listener for every
     * dialog of this class.
     */
    public void setOnChooseChangeListener(OnChooseChangeListener mOnChooseChangeListener) {
        ChooseStringDialog.mOnChooseChangeListener = mOnChooseChangeListener;
    }

    /**
     * 设置确定按钮携带的点击事件
     *
     * @param mConfirmClickListener
     */
    public void setConfirmClickListener(View.OnClickListener mConfirmClickListener) {
        // Only stores the listener; it reaches the button when build runs, so call this first.
        this.mConfirmClickListener = mConfirmClickListener;
    }

    public ChooseStringDialog setCancelClickListener(View.OnClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
        return this;
    }

    /**
     * Keeps the caller's list reference as given; the adapter holds the same reference, so later
     * edits to the list appear after a rebind.
     */
    public void setData(ArrayList<BottomDialogMultiBean> mBottomDialogs) {
        this.mBottomDialogs = mBottomDialogs;
    }

    /**
     * Returns a fresh empty list when none was set, without storing it, so adding to that result
     * does not change the dialog.
     */
    public ArrayList<BottomDialogMultiBean> getData() {
        return mBottomDialogs == null ? new ArrayList<>() : mBottomDialogs;
    }

    /**
     * Call after setData with a non-null list and after the text, colour and listener setters,
     * since it copies their current values into the views.
     */
    public ChooseStringDialog build() {
        mNormalAdapter = new NormalAdapter(mBottomDialogs);
        mRvDialogBottom.setAdapter(mNormalAdapter);

        mTvDialogBottomCancel.setText(mCancelText);
        mTvDialogBottomCancel.setTextColor(mCancelColor);
        mTvDialogBottomCancel.setOnClickListener(mCancelClickListener);
        mTvDialogBottomConfirm.setText(mConfirmText);
        mTvDialogBottomConfirm.setTextColor(mConfirmColor);
        mTvDialogBottomConfirm.setOnClickListener(mConfirmClickListener);

        show();
        return this;

    }

    /**
     * Static nested adapter that reads mChooseItem and mOnChooseChangeListener through the outer
     * class's static fields, so it holds no dialog reference.
     */
    public static class NormalAdapter extends RecyclerView.Adapter<NormalAdapter.VH> {
        private final List<BottomDialogMultiBean> mBottomDialogList;

        public NormalAdapter(List<BottomDialogMultiBean> bottomDialogMultiBeans) {
            this.mBottomDialogList = bottomDialogMultiBeans;
        }

        @Override
        public NormalAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_bottom_multi, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(NormalAdapter.VH holder, int position) {
            // Each bean needs setBean called first, as its item's name and id are read here.
            BottomDialogMultiBean bottomDialog = mBottomDialogList.get(position);
            holder.mTextView.setText(bottomDialog.item.getName());
            // The divider follows the bean's flag, but the last row always hides it: with three
            // rows all flagged, rows 0 and 1 show a divider and row 2 does not.
            if (!bottomDialog.mIsDividing) {
                holder.mDividing.setVisibility(View.GONE);
            } else {
                holder.mDividing.setVisibility(View.VISIBLE);
            }
            if (position == mBottomDialogList.size() - 1) {
                holder.mDividing.setVisibility(View.GONE);
            }
            // A null selection or null selected id never highlights; otherwise ids are compared
            // with equals, so every row sharing that id is highlighted.
            if (null != mChooseItem && null != mChooseItem.getId() && mChooseItem.getId().equals(bottomDialog.item.getId())) {
                holder.mTextView.setTextColor(bottomDialog.mTextLightColor);
            } else {
                holder.mTextView.setTextColor(bottomDialog.mTextNormalColor);
            }
            holder.mLlItemDialogBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored before the listener runs, so getChooseItem inside
                    // the callback already returns the tapped bean.
                    mChooseItem = bottomDialog.item;
                    if (null != mOnChooseChangeListener)
                        mOnChooseChangeListener.onChooseChange(mChooseItem);
                    // Rebinds every row so the previous highlight is cleared and the new one
                    // drawn.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBottomDialogList.size();
        }

        public class VH extends RecyclerView.ViewHolder {

            public final TextView mTextView;
            public final View mDividing;
            private final LinearLayout mLlItemDialogBottom;

            public VH(View itemView) {
                super(itemView);
                mTextView = itemView.findViewById(R.id.tv_dialog_bottom_item_text);
                mDividing = itemView.findViewById(R.id.v_dialog_bottom_item_dividing);
                mLlItemDialogBottom = itemView.findViewById(R.id.ll_item_dialog_bottom);
            }
        }
    }

    /**
     * Row model built by chaining its setters, each returning this; the adapter reads item,
     * mIsDividing and the two colours.
     */
    public static class BottomDialogMultiBean {
        public ChooseDialogBean item;
        public Context mContext;
        public boolean mIsDividing = true;
        public boolean mIsLightText = false;
        public int mTextLightColor;
        public int mTextNormalColor;
        public View.OnClickListener mOnClickListener = null;

        /**
         * Defaults are divider on and two colours parsed from fixed hex strings, which
         * setLightColor and setNormalColor can replace.
         */
        public BottomDialogMultiBean(Context context) {
            this.mContext = context;
            mTextLightColor = Color.parseColor("#37c5f6");
            mTextNormalColor = Color.parseColor("#878787");
        }

        public BottomDialogMultiBean setBean(ChooseDialogBean item) {
            this.item = item;
            return this;
        }

        public BottomDialogMultiBean isShowDividing(boolean isDividing) {
            this.mIsDividing = isDividing;
            return this;
        }

        public BottomDialogMultiBean setLightColor(int color) {
            this.mTextLightColor = color;
            return this;
        }

        public BottomDialogMultiBean setNormalColor(int color) {
            this.mTextNormalColor = color;
            return this;
        }


        public BottomDialogMultiBean isLightText(boolean isLight) {
            this.mIsLightText = isLight;
            return this;
        }

        public BottomDialogMultiBean setOnClickListener(View.OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
            return this;
        }

    }
}
