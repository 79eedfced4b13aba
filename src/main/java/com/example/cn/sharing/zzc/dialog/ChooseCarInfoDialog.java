/*
 * Shows a list of MyCommunityParkBean entries, labelled by park space, with cancel and confirm
 * buttons; the user picks one and the pick is reported. A caller gets an instance from
 * newInstance, supplies rows through setData and button texts, colors and listeners through the
 * setters, then calls build. build wires all of these into the views found in setCustomView and
 * shows the dialog. The chosen item and the change listener are static, so the static
 * NormalAdapter can reach them and every instance shares them. A choice therefore outlives the
 * dialog, and the next dialog starts with it highlighted. A row click reports the pick at once,
 * and by default both buttons only dismiss.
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
import com.example.cn.sharing.zzc.entity.MyCommunityParkBean;
import com.example.cn.sharing.zzc.view.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarInfoDialog extends BaseDialog implements DialogInterface {
    /**
     * Static reference to the most recently created dialog, replaced by each newInstance call.
     */
    private static ChooseCarInfoDialog mUtilsDialog;
    private MaxHeightRecyclerView mRvDialogBottom;
    private TextView mTvDialogBottomCancel;
    private TextView mTvDialogBottomConfirm;
    ArrayList<BottomDialogMultiBean> mBottomDialogs;
    /**
     * Read by NormalAdapter's bind and click code and compared by getId to decide which row is
     * highlighted.
     */
    public static MyCommunityParkBean mChooseItem;
    /**
     * Static, so a listener set through one instance also fires for rows of any later dialog until
     * it is replaced.
     */
    static OnChooseChangeListener mOnChooseChangeListener;
    public String mCancelText = "取消";
    public int mCancelColor = Color.GRAY;
    private NormalAdapter mNormalAdapter;
    public String mConfirmText = "确定";
    public int mConfirmColor = Color.GRAY;
    /**
     * The default confirm action only closes the dialog; the row click has already stored and
     * reported the choice.
     */
    public View.OnClickListener mConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };
    /**
     * Bottom-aligns the window, whereas the themed constructor reached from newInstance centres
     * it.
     */
    private ChooseCarInfoDialog(@NonNull Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private ChooseCarInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setGravity(Gravity.CENTER);
    }

    public static ChooseCarInfoDialog newInstance(final @NonNull Context context) {
        return newInstance(context, R.style.DialogStyle);
    }

    /**
     * Shows the dialog at once and keeps it in the static mUtilsDialog.
     * newInstance always uses the themed constructor, which centres the window.
     */
    public static ChooseCarInfoDialog newInstance(final @NonNull Context context, int style) {
        mUtilsDialog = new ChooseCarInfoDialog(context, style);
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
     * Writes the shared static selection, so the matching row is highlighted the next time rows
     * are bound.
     */
    public void setChooseItem(MyCommunityParkBean mChooseItem) {
        ChooseCarInfoDialog.mChooseItem = mChooseItem;
    }

    public static MyCommunityParkBean getChooseItem() {
        return mChooseItem;
    }

    /**
     * The text and color setters only store values; build copies them to the buttons, so call them
     * before build.
     */
    public ChooseCarInfoDialog setConfirmText(String mConfirmText) {
        this.mConfirmText = mConfirmText;
        return this;
    }

    public ChooseCarInfoDialog setConfirmTextColor(int mConfirmColor) {
        this.mConfirmColor = mConfirmColor;
        return this;
    }

    public ChooseCarInfoDialog setCancelText(String mCancelText) {
        this.mCancelText = mCancelText;
        return this;
    }

    public ChooseCarInfoDialog setCancelTextColor(int mCancelColor) {
        this.mCancelColor = mCancelColor;
        return this;
    }

    public void setOnChooseChangeListener(OnChooseChangeListener onChooseChangeListener) {
        this.mOnChooseChangeListener = onChooseChangeListener;
    }
    /**
     * Replaces the default dismiss-only behaviour. Unlike the text setters, it returns nothing and
     * cannot be chained.
     */
    public void setConfirmClickListener(View.OnClickListener mConfirmClickListener) {
        this.mConfirmClickListener = mConfirmClickListener;
    }

    public View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public ChooseCarInfoDialog setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * The list is kept by reference and handed to a new NormalAdapter in build, so rows must be
     * supplied before build.
     */
    public void setData(ArrayList<BottomDialogMultiBean> bottomDialogs) {
        this.mBottomDialogs = bottomDialogs;
    }

    public ArrayList<BottomDialogMultiBean> getData() {
        // When no data has been set, a fresh empty list is returned but not stored, so adding to
        // it does not change the dialog.
        return mBottomDialogs == null ? new ArrayList<BottomDialogMultiBean>() : mBottomDialogs;
    }
    /**
     * One list row: the park bean it displays plus display options. The constructor sets fixed
     * default highlight and normal text colors, which the setters can override.
     */
    public static  class BottomDialogMultiBean{
        public MyCommunityParkBean item;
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

        public BottomDialogMultiBean setBean(MyCommunityParkBean item){
            this.item=item;
            return this;
        }

        public BottomDialogMultiBean isShowDividing(boolean mIsDividing) {
            this.mIsDividing = mIsDividing;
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
            this.mOnClickListener = onClickListener;
            return this;
        }
    }
    /**
     * It is a static nested class with no link to a dialog instance, so it reads the outer class's
     * static selection and listener directly.
     */
    public static class NormalAdapter extends RecyclerView.Adapter<NormalAdapter.VH> {
        private final List<BottomDialogMultiBean> mBottomDialogList;

        public NormalAdapter(List<BottomDialogMultiBean> bottomDialogList) {
            this.mBottomDialogList = bottomDialogList;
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
            holder.mTextView.setText(bottomDialog.item.getPark_space());
            if (!bottomDialog.mIsDividing) {
                holder.mDividing.setVisibility(View.GONE);
            } else {
                holder.mDividing.setVisibility(View.VISIBLE);
            }
            // The last row never shows a divider, whatever its mIsDividing flag says.
            if (position == mBottomDialogList.size() - 1) {
                holder.mDividing.setVisibility(View.GONE);
            }
            // Highlight is decided by id. With no selection, or a selection whose id is null,
            // every row uses its normal color.
            if (mChooseItem!=null&&mChooseItem.getId()!= null&& mChooseItem.getId().equals(bottomDialog.item.getId())){
                holder.mTextView.setTextColor(bottomDialog.mTextLightColor);
            }else {
                holder.mTextView.setTextColor(bottomDialog.mTextNormalColor);
            }
            holder.mLlItemDialogBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the pick, reports it, then rebinds all rows so the old highlight
                    // clears and the clicked row lights up.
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
                mTextView = itemView.findViewById(R.id.tv_dialog_bottom_item_text);
                mDividing = itemView.findViewById(R.id.v_dialog_bottom_item_dividing);
                mLlItemDialogBottom = itemView.findViewById(R.id.ll_item_dialog_bottom);
            }
        }

    }
        /**
         * Needs the views found in setCustomView and the rows from setData. It builds a new
         * adapter from the current rows and applies the stored button texts, colors and listeners.
         * It then calls show, even though a dialog from newInstance is already showing.
         */
        public ChooseCarInfoDialog build() {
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
     * Called with the clicked item on every row click, even when that item was already selected.
     */
    public interface OnChooseChangeListener{
        void onChooseChange(MyCommunityParkBean item);
    }
}
