/*
 * Builds eight single-character boxes in a row, moves the focus forward as each one is filled, and
 * reports the joined text after every change. The plate counts as complete once the first seven
 * boxes are filled, whatever the eighth holds. Deleting goes through delDown, which the caller
 * invokes with the box that received the key.
 */
package com.example.cn.sharing.zzc.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.cn.sharing.R;

/**
 * Plate number entry: one box per character, 7 boxes and an 8th for new-energy plates. A typed
 * box moves the focus on; onFocus gets the box's index as key type (0 = the province box).
 */
public class CodeEditText extends LinearLayout {

    private static final int COUNT = 8;
    private static final int PLATE_LENGTH = 7;
    /**
     * The boxes are indexed left to right; the index is also the keyType passed to onFocus and
     * decides which box gets the focus next.
     */
    private final EditText[] mBoxes = new EditText[COUNT];
    private OnFocusListener mOnFocusListener;
    private Listener mListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = GlobalUtil.dip2px(context, 2);
        for (int i = 0; i < COUNT; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setBackgroundResource(R.drawable.d_code_box);
            box.setGravity(Gravity.CENTER);
            box.setSingleLine();
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The length filter keeps each box to one character, so input into a full box is
            // dropped rather than pushed into the next box.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            if (i == COUNT - 1) box.setHint("新");
            box.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mOnFocusListener != null) mOnFocusListener.onFocus((EditText) v, hasFocus, index);
                }
            });
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filling any box but the last moves the focus on; clearing a box also ends up
                    // here, with empty text, so it only reports the change.
                    if (s.length() > 0 && index < COUNT - 1) mBoxes[index + 1].requestFocus();
                    textChanged();
                }
            });
            // Width 0 with weight 1 gives all eight boxes an equal share of the row.
            LayoutParams lp = new LayoutParams(0, GlobalUtil.dip2px(context, 40), 1);
            lp.setMargins(margin, 0, margin, 0);
            addView(box, lp);
            mBoxes[i] = box;
        }
    }

    /**
     * Delete key on box edit: clears it, or when it is empty clears the box before and focuses it.
     */
    public void delDown(EditText edit) {
        for (int i = 0; i < COUNT; i++) {
            if (mBoxes[i] != edit) continue;
            // An empty box at index 0 is left alone, and an EditText that is not one of the boxes
            // changes nothing.
            if (edit.length() > 0) {
                edit.setText("");
            } else if (i > 0) {
                mBoxes[i - 1].setText("");
                mBoxes[i - 1].requestFocus();
            }
            return;
        }
    }

    private void textChanged() {
        if (mListener == null) return;
        StringBuilder sb = new StringBuilder();
        boolean full = true;
        for (int i = 0; i < COUNT; i++) {
            sb.append(mBoxes[i].getText());
            // Example: 京A12345 in the first seven boxes calls onChange and onComplete with
            // 京A12345; typing 6 in the eighth box then calls both again with 京A123456.
            if (i < PLATE_LENGTH && mBoxes[i].length() == 0) full = false;
        }
        mListener.onChange(sb.toString());
        if (full) mListener.onComplete(sb.toString());
    }

    public void setOnFocusListener(OnFocusListener listener) {
        mOnFocusListener = listener;
    }

    public void setOnCompleteListener(Listener listener) {
        mListener = listener;
    }

    public interface OnFocusListener {
        void onFocus(EditText editText, boolean hasFocus, int keyType);
    }

    public interface Listener {
        void onComplete(String content);

        void onChange(String text);
    }
}
