// Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom dialog with the caller's custom
// layout above one platform NumberPicker per shown field (year, month, day, hour, minute, second).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The day wheel always spans 1 to 31 here, unlike Android-PickerView, which narrows it to the
     * chosen month's length.
     */
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private Calendar mDate = Calendar.getInstance();

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private int mLayoutRes;
        private CustomListener mCustomListener;
        private boolean[] mType = {true, true, true, false, false, false};
        private String[] mLabels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            mLayoutRes = res;
            mCustomListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Labels stand beside every wheel here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** The platform wheel keeps its own divider. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.mLayoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.mLayoutRes, root, false);
            root.addView(custom);
            if (builder.mCustomListener != null) builder.mCustomListener.customLayout(custom);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.mType[i]) continue;
            mWheels[i] = new NumberPicker(context);
            mWheels[i].setMinValue(RANGES[i][0]);
            mWheels[i].setMaxValue(RANGES[i][1]);
            wheels.addView(mWheels[i]);
            TextView label = new TextView(context);
            label.setText(builder.mLabels[i]);
            wheels.addView(label);
        }
        root.addView(wheels);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) mWheels[i].setValue(mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Calls the listener with the time on the wheels (fields not shown keep the set date's value). */
    public void returnData() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = mWheels[i] != null ? mWheels[i].getValue() : mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(v[0], v[1] - 1, 1, v[3], v[4], v[5]);
        // A day past the month's end is clamped rather than rolled into the next month; for
        // example, 31 with February 2023 gives 28.
        c.set(Calendar.DAY_OF_MONTH, Math.min(v[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mBuilder.mListener.onTimeSelect(c.getTime(), null);
    }
}
