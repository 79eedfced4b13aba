// Stand-in for AndroidPicker (cn.qqtheme.framework.picker): a one-column choice dialog over the
// platform's NumberPicker; each item shows its toString().
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.List;

public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity mActivity;
    private final List<T> mItems;
    private String mTitle;
    private OnItemPickListener<T> mListener;

    public SinglePicker(Activity activity, List<T> items) {
        mActivity = activity;
        mItems = items;
    }

    public void setTitleText(String title) {
        mTitle = title;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mListener = listener;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(mActivity);
        String[] names = new String[mItems.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(mItems.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        if (names.length > 0) wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(false);
        // The choice is shown in a dialog in the middle of the screen, unlike AndroidPicker, whose
        // picker rises from the bottom of the screen with its own wheel view.
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index = wheel.getValue();
                        if (mListener != null) mListener.onItemPicked(index, index < mItems.size() ? mItems.get(index) : null);
                    }
                })
                .show();
    }
}
