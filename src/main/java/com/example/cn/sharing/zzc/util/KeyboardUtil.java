/*
 * Places a custom KeyboardView at the bottom of the activity's content and routes its keys into
 * whichever EditText was last passed to setEdit. The caller switches pages with changeKeyboard and
 * shows or hides the view. It also calls hideSoftInputMethod so the system keyboard stays away
 * while this one is in use. The view is added to android.R.id.content once, in the constructor.
 */
package com.example.cn.sharing.zzc.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.example.cn.sharing.R;

/**
 * Plate keyboard at the bottom of an activity: a page of province characters and a page of
 * letters and digits. A key writes its character into mEdit, the delete key (code -3) writes
 * nothing; then every key goes to the key-down listener, which does the deleting.
 */
public class KeyboardUtil {

    /**
     * Public and read by onKey at the moment a key is pressed, so setting it directly or through
     * setEdit redirects later keys; null turns every key into a no-op.
     */
    public EditText mEdit;
    private final Activity mActivity;
    private final KeyboardView mKeyboardView;
    private final Keyboard mProvinceKeyboard;
    private final Keyboard mLetterKeyboard;
    private OnKeyDownListener mOnKeyDownListener;
    private OnHideKeyBoard mOnHideKeyBoard;

    public KeyboardUtil(Activity activity) {
        mActivity = activity;
        mProvinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        mLetterKeyboard = new Keyboard(activity, R.xml.keyboard_letter);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflated with content as its parent for layout params but attached only at the end of
        // the constructor, under FrameLayout params that pin it to the bottom at full width.
        mKeyboardView = (KeyboardView) LayoutInflater.from(activity).inflate(R.layout.view_plate_keyboard, content, false);
        mKeyboardView.setKeyboard(mProvinceKeyboard);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                EditText edit = mEdit;
                if (edit == null) return;
                // Any code other than -3 is taken as a character and replaces the whole text of
                // mEdit. setText runs the box's text watchers before keyDown is called, so for a
                // CodeEditText box the focus may already have moved on.
                if (primaryCode != -3) edit.setText(String.valueOf((char) primaryCode));
                if (mOnKeyDownListener != null) mOnKeyDownListener.keyDown(edit, primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        content.addView(mKeyboardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setEdit(EditText edit) {
        mEdit = edit;
    }

    /**
     * Keeps the system keyboard away from mEdit.
     */
    public void hideSoftInputMethod() {
        if (mEdit == null) return;
        // setShowSoftInputOnFocus exists from API 21; below that, the system keyboard is hidden
        // only this once and may return on the next focus.
        if (Build.VERSION.SDK_INT >= 21) mEdit.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
    }

    public void showKeyboard() {
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        // Returns early when the view is already hidden, so onHide fires once per visible period
        // and not on repeated calls.
        if (!isShow()) return;
        mKeyboardView.setVisibility(View.GONE);
        if (mOnHideKeyBoard != null) mOnHideKeyBoard.onHide(this);
    }

    /**
     * true shows letters and digits, false the provinces.
     */
    public void changeKeyboard(boolean isLetter) {
        // Only swaps the page; visibility stays as it was.
        mKeyboardView.setKeyboard(isLetter ? mLetterKeyboard : mProvinceKeyboard);
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    public View getKeyBoardView() {
        return mKeyboardView;
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        mOnKeyDownListener = listener;
    }

    public void setOnHideKeyBoard(OnHideKeyBoard listener) {
        mOnHideKeyBoard = listener;
    }

    public interface OnKeyDownListener {
        void keyDown(EditText editText, int keyCode);
    }

    public interface OnHideKeyBoard {
        void onHide(KeyboardUtil keyboardUtil);
    }
}
