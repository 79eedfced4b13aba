/*
 * Edits a list of licence-plate entries (CarInfoAddBean). Each row has a CodeEditText and an
 * add/remove icon. In "group" mode the last row shows an add icon and every other row a remove
 * icon; in any other mode the icons are hidden. Focusing a plate field hides the system soft
 * keyboard and shows a custom KeyboardUtil stored on that row's bean. Typed text is written
 * straight into the bean's cartNumber. setAdapterType and setOnCarAddListener must be called
 * before rows are bound and tapped: convert calls mAdapterType.equals, and the icon clicks call
 * mOnCarAddListener without a null check.
 */
package com.example.cn.sharing.zzc.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.CarInfoAddBean;
import com.example.cn.sharing.zzc.listener.OnCarAddListener;
import com.example.cn.sharing.zzc.listener.SoftKeyBoardListener;
import com.example.cn.sharing.zzc.util.CodeEditText;
import com.example.cn.sharing.zzc.util.KeyboardUtil;

import java.util.List;

public class ChePaiInfoAdapter extends BaseQuickAdapter<CarInfoAddBean, BaseViewHolder> {

    private String mAdapterType;
    private final Activity mActivity;
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener mOnSoftKeyBoardChangeListener;
    private OnCarAddListener mOnCarAddListener;

    public ChePaiInfoAdapter(Activity activity){
        super(R.layout.item_chepai);
        mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CarInfoAddBean item) {
        // Rows are never recycled, so each plate field keeps its own typed text and focus state
        // instead of being reused for another position.
        helper.setIsRecyclable(false);

        ImageView iv = (ImageView) helper.getView(R.id.iv_add);
        final List<CarInfoAddBean> data = getData();
        // Only the last position gets the add icon. With three entries, positions 0 and 1 show
        // remove and position 2 shows add.
        if (helper.getAdapterPosition() == data.size()-1) {
            iv.setImageResource(R.mipmap.icon_add);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCarAddListener.onCarAddClick("car_info_add");

                }
            });
        } else {
            iv.setImageResource(R.mipmap.icon_sub);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, not when bound, so it reflects removals
                    // made since.
                    mOnCarAddListener.onCarSubClick("car_info_sub",helper.getAdapterPosition());

                }
            });
        }
        if (mAdapterType.equals("group")) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }

        //监听软键盘的开关
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(mActivity);
        if (mOnSoftKeyBoardChangeListener != null)
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(mOnSoftKeyBoardChangeListener);

        final CodeEditText codeedittext = (CodeEditText) helper.getView(R.id.codeedittext);
        final List<CarInfoAddBean> dataList = getData();
        codeedittext.setOnFocusListener(new CodeEditText.OnFocusListener() {
            @Override
            public void onFocus(EditText mEditText, boolean hasFocus, int keyType) {
                // -1 means the row no longer has an adapter position, for example while it is
                // being removed, so the event is ignored.
                int position = helper.getAdapterPosition();
                if (position == -1) return;
                if (hasFocus) {
                    // The keyboard is created lazily on first focus and kept on the bean, so it
                    // follows the data item. It is pointed at this field only if it is bound to a
                    // different one.
                    if (dataList.get(position).keyboardUtil == null)
                        dataList.get(position).keyboardUtil = new KeyboardUtil(mActivity);
                    if (dataList.get(position).keyboardUtil.mEdit != mEditText)
                        dataList.get(position).keyboardUtil.setEdit(mEditText);
                    //设置系统软键盘不显示
                    dataList.get(position).keyboardUtil.hideSoftInputMethod();
                    //显示自定义键盘
                    dataList.get(position).keyboardUtil.showKeyboard();
                    dataList.get(position).keyboardUtil.setOnKeyDownListener(new KeyboardUtil.OnKeyDownListener() {
                        @Override
                        public void keyDown(EditText editText, int keyCode) {
                            if (keyCode == -3) {
                                codeedittext.delDown(editText);
                            }

                        }
                    });
                    // A non-zero keyType switches the custom keyboard with true; zero passes
                    // false.
                    dataList.get(position).keyboardUtil.changeKeyboard(keyType != 0);
                } else {
                    // Focus loss uses the keyboard created on an earlier focus gain for this item.
                    dataList.get(position).keyboardUtil.hideKeyboard();
                }
            }
        });
        codeedittext.setOnCompleteListener(new CodeEditText.Listener() {
            @Override
            public void onComplete(String content) {
                // Both callbacks write the current text into the bean, so cartNumber always holds
                // the latest plate text, complete or not.
                getData().get(helper.getAdapterPosition()).cartNumber = content;
            }
            @Override
            public void onChange(String text) {
                dataList.get(helper.getAdapterPosition()).cartNumber = text;
            }
        });

    }

    public void setOnCarAddListener(OnCarAddListener onCarAddListener){
        mOnCarAddListener = onCarAddListener;
    }

    public void setOnSoftKeyBoardChangeListener(SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.mOnSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * Only "group" shows the add/remove icons; the value must be non-null before the first bind.
     */
    public void setAdapterType(String adapterType){
        mAdapterType = adapterType;
    }
}
