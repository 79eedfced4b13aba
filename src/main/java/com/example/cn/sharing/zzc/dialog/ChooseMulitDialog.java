/*
 * Shows a list of PersonalBean entries, labelled by info name, with cancel and confirm buttons;
 * the user picks one and the pick is reported. The order of calls is newInstance, then setData and
 * the optional text, color and listener setters, then build. build attaches a fresh adapter to the
 * views located in setCustomView, applies the stored button settings and shows the dialog. The
 * selected bean and the change listener live in static fields shared by every instance and by the
 * static NormalAdapter. A selection therefore persists across dialogs, and a listener stays
 * registered until it is replaced.
 */
package com.example.cn.sharing.zzc.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import com.example.cn.sharing.zzc.entity.PersonalBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseMulitDialog extends BaseDialog implements DialogInterface {
    /**
     * Holds the latest dialog made by newInstance; each call overwrites it.
     */
    private static ChooseMulitDialog mUtilsDialog;
    private RecyclerView mRvDialogBottom;
    private TextView mTvDialogBottomCancel;
    private TextView mTvDialogBottomConfirm;
    ArrayList<BottomDialogMultiBean> mBottomDialogs;
    /**
     * Shared static selection, matched against each row by getInfoId when rows are bound.
     */
    public static PersonalBean mChooseItem;
    /**
     * Static, so it is reached from NormalAdapter's click handler and remains set for later
     * dialogs until replaced.
     */
    static OnChooseChangeListener mOnChooseChangeListener;
    public String mCancelText = "取消";
    public int mCancelColor = Color.GRAY;
    private NormalAdapter mNormalAdapter;
    public String mConfirmText = "确定";
    public int mConfirmColor = Color.GRAY;
    /**
     * The default confirm handler just closes the dialog; selection is stored when a row is
     * clicked, not here.
     */
    public View.OnClickListener mConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };
    /**
     * This constructor bottom-aligns the window; newInstance goes through the themed one, which
     * centres it.
     */
    private ChooseMulitDialog(@NonNull Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private ChooseMulitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setGravity(Gravity.CENTER);
    }

    public static ChooseMulitDialog newInstance(final @NonNull Context context) {
        return newInstance(context, R.style.DialogStyle);
    }

    /**
     * Shows immediately and stores the dialog in the static mUtilsDialog. This path always
     * centres the window through the themed constructor.
     */
    public static ChooseMulitDialog newInstance(final @NonNull Context context, int style) {
        mUtilsDialog = new ChooseMulitDialog(context, style);
        mUtilsDialog.show();
        return mUtilsDialog;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_choose_mulit);

        mRvDialogBottom = (RecyclerView) findViewById(R.id.rv_dialog_bottom);
        mTvDialogBottomCancel = (TextView) findViewById(R.id.tv_dialog_bottom_cancel);
        mTvDialogBottomConfirm = (TextView) findViewById(R.id.tv_dialog_bottom_confirm);
        mRvDialogBottom.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * Sets the static selection shared by all instances; the row with the same info id is
     * highlighted on its next bind.
     */
    public void setChooseItem(PersonalBean chooseItem) {
        this.mChooseItem = chooseItem;
    }

    public static PersonalBean getChooseItem() {
        return mChooseItem;
    }

    /**
     * The text and color setters only record values, which take effect when build copies them onto
     * the buttons.
     */
    public ChooseMulitDialog setConfirmText(String confirmText) {
        this.mConfirmText = confirmText;
        return this;
    }

    public ChooseMulitDialog setConfirmTextColor(int confirmTextColor) {
        this.mConfirmColor = confirmTextColor;
        return this;
    }

    public ChooseMulitDialog setCancelText(String cancelText) {
        this.mCancelText = cancelText;
        return this;
    }

    public ChooseMulitDialog setCancelTextColor(int cancelTextColor) {
        this.mCancelColor = cancelTextColor;
        return this;
    }

    public void setOnChooseChangeListener(OnChooseChangeListener onChooseChangeListener) {
        this.mOnChooseChangeListener = onChooseChangeListener;
    }
    /**
     * Overrides the default dismiss on confirm. It returns void, so it cannot end a setter chain.
     */
    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.mConfirmClickListener = confirmClickListener;
    }

    public View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public ChooseMulitDialog setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * Stored by reference and wrapped by a new NormalAdapter in build, so set the rows before
     * calling build.
     */
    public void setData(ArrayList<BottomDialogMultiBean> bottomDialogs) {
        this.mBottomDialogs = bottomDialogs;
    }

    public ArrayList<BottomDialogMultiBean> getData() {
        // Without data this returns a new empty list each call and does not keep it, so items
        // added to it never appear.
        return mBottomDialogs == null ? new ArrayList<BottomDialogMultiBean>() : mBottomDialogs;
    }
    /**
     * Describes one row: the PersonalBean shown and its display flags. The constructor fills in
     * fixed default highlight and normal colors, which setLightColor and setNormalColor replace.
     */
    public static  class BottomDialogMultiBean{
        public PersonalBean item;
        public boolean mIsDividing = true;
        public boolean mIsLightText = false;
        public int mTextLightColor;
        public int mTextNormalColor;
        public View.OnClickListener mOnClickListener = null;
        public Context mContext;
        public BottomDialogMultiBean(Context context) {
            mContext = context;
            mTextLightColor = Color.parseColor("#37c5f6");
            mTextNormalColor = Color.parseColor("#878787");
        }

        public BottomDialogMultiBean setBean(PersonalBean item){
            this.item=item;
            return this;
        }
        public BottomDialogMultiBean isShowDividing(boolean isDividing) {
            mIsDividing = isDividing;
            return this;
        }

        public BottomDialogMultiBean setLightColor(int textLightColor) {
            mTextLightColor = textLightColor;
            return this;
        }
        public BottomDialogMultiBean setNormalColor(int textNormalColor) {
            mTextNormalColor = textNormalColor;
            return this;
        }
        public BottomDialogMultiBean isLightText(boolean isLightText) {
            mIsLightText = isLightText;
            return this;
        }

        public BottomDialogMultiBean setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
            return this;
        }
    }

    /**
     * Being a static nested class, it uses the outer static selection and listener rather than any
     * dialog's fields.
     */
    public static class NormalAdapter extends RecyclerView.Adapter<NormalAdapter.VH> {
        private final List<BottomDialogMultiBean> mBottomDialogList;

        public NormalAdapter(List<BottomDialogMultiBean> bottomDialogList) {
            mBottomDialogList = bottomDialogList;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_bottom_multi, parent, false);
            VH vh = new VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final BottomDialogMultiBean bottomDialog = mBottomDialogList.get(position);
            // Row text comes from the bean's info name.
            holder.mTextView.setText(bottomDialog.item.getInfoName());

            if (!bottomDialog.mIsDividing) {
                holder.mDividing.setVisibility(View.GONE);
            } else {
                holder.mDividing.setVisibility(View.VISIBLE);
            }
            // A divider is never drawn under the final row, overriding mIsDividing.
            if (position == mBottomDialogList.size() - 1) {
                holder.mDividing.setVisibility(View.GONE);
            }

            // Compares info ids. If nothing is selected, or the selected bean has a null id, all
            // rows get their normal color.
            if (mChooseItem!=null&&mChooseItem.getInfoId()!= null&& mChooseItem.getInfoId().equals(bottomDialog.item.getInfoId())){
                holder.mTextView.setTextColor(bottomDialog.mTextLightColor);
            }else {
                holder.mTextView.setTextColor(bottomDialog.mTextNormalColor);
            }
            holder.mLlItemDialogBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the clicked bean as the shared selection, tells the listener, then
                    // rebinds every row so only the new row is highlighted.
                    mChooseItem = bottomDialog.item;
                    if (mOnChooseChangeListener!=null){
                        mOnChooseChangeListener.onChooseChange(mChooseItem);
                    }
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
                mTextView = (TextView) itemView.findViewById(R.id.tv_dialog_bottom_item_text);
                mDividing = itemView.findViewById(R.id.v_dialog_bottom_item_dividing);
                mLlItemDialogBottom = (LinearLayout) itemView.findViewById(R.id.ll_item_dialog_bottom);
            }
        }

    }
        /**
         * Run after setCustomView has found the views and after setData has supplied rows. It
         * creates the adapter from the current rows, pushes the stored texts, colors and click
         * handlers onto the buttons, and calls show again.
         */
        public ChooseMulitDialog build() {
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
     * Receives the clicked bean on each row click, including a repeat click on the row already
     * selected.
     */
    public interface OnChooseChangeListener{
        void onChooseChange(PersonalBean item);
    }
}
