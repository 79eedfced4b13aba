// Stand-in for AndroidPicker (cn.qqtheme.framework.picker): a date dialog over the platform's DatePicker.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public static final int YEAR_MONTH_DAY = 0;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity mActivity;
    private Calendar mStart, mEnd;
    private OnYearMonthDayPickListener mListener;

    /** Only YEAR_MONTH_DAY is offered here. */
    public DatePicker(Activity activity, int mode) {
        // The mode argument is dropped, so this stub always asks for year, month and day, while
        // AndroidPicker's DatePicker keeps it and shows only year and month, or month and day, for
        // its other modes.
        mActivity = activity;
    }

    /** Months count from 1. */
    public void setRangeStart(int year, int month, int day) {
        mStart = day(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        mEnd = day(year, month, day);
        mEnd.set(Calendar.HOUR_OF_DAY, 23);
        mEnd.set(Calendar.MINUTE, 59);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    /** Opens at today, moved into the range; the picked month and day come with two digits. */
    public void show() {
        Calendar at = Calendar.getInstance();
        if (mStart != null && at.before(mStart)) at = mStart;
        if (mEnd != null && at.after(mEnd)) at = mEnd;
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                if (mListener != null) {
                    mListener.onDatePicked(String.valueOf(year),
                            String.format(Locale.US, "%02d", month + 1), String.format(Locale.US, "%02d", dayOfMonth));
                }
            }
        }, at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        if (mStart != null) dialog.getDatePicker().setMinDate(mStart.getTimeInMillis());
        if (mEnd != null) dialog.getDatePicker().setMaxDate(mEnd.getTimeInMillis());
        dialog.show();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }
}
