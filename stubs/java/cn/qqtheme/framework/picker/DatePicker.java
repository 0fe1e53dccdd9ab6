/*
 * Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker.DatePicker), which no
 * registry serves: a year-month-day picker dialog limited to a range, answering with two-digit
 * month and day strings.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择：在起止范围内选年月日。
 */
public class DatePicker {
    private final Activity mActivity;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private OnYearMonthDayPickListener mListener;

    public DatePicker(Activity activity) {
        mActivity = activity;
    }

    /** Earliest date; month is 1-12. */
    public void setRangeStart(int year, int month, int day) {
        mStart.set(year, month - 1, day, 0, 0, 0);
    }

    /** Latest date; month is 1-12. */
    public void setRangeEnd(int year, int month, int day) {
        mEnd.set(year, month - 1, day, 23, 59, 59);
    }

    /** Date shown first; moved into the range when outside it. Month is 1-12. */
    public void setSelectedItem(int year, int month, int day) {
        mSelected.set(year, month - 1, day, 12, 0, 0);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    public void show() {
        Calendar first = mSelected.before(mStart) ? mStart : mSelected.after(mEnd) ? mEnd : mSelected;
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                if (mListener != null) {
                    mListener.onDatePicked(String.valueOf(year),
                            String.format(Locale.US, "%02d", month + 1),
                            String.format(Locale.US, "%02d", dayOfMonth));
                }
            }
        }, first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(mStart.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(mEnd.getTimeInMillis());
        dialog.show();
    }

    /** Receives the picked date: year "2020", month "05", day "01". */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
