/*
 * dateTimePicKDialog parses initDate into a Calendar, opens a DatePickerDialog on that day, and on
 * confirm formats the pick for the OnTimeSure listener. setOnTimeSure must be called before the
 * user confirms, because the confirm handler calls the listener without a null check.
 */
package cn.ixsario.zhxy.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date dialog that opens on initDate ("yyyy年MM月dd日") and answers the picked day as
 * "yyyy-MM-dd".
 */
public class DatePickDialogUtil {
    private final Activity activity;
    private final String initDate;
    private OnTimeSure onTimeSure;

    public interface OnTimeSure {
        void onTimeSure(String date);
    }

    public DatePickDialogUtil(Activity activity, String initDate) {
        this.activity = activity;
        this.initDate = initDate;
    }

    public void setOnTimeSure(OnTimeSure onTimeSure) {
        this.onTimeSure = onTimeSure;
    }

    public void dateTimePicKDialog() {
        Calendar calendar = Calendar.getInstance();
        try {
            // An unparsable initDate is only logged, leaving the calendar on today's date.
            calendar.setTime(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).parse(initDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so March 9, 2026 arrives as (2026, 2, 9) and
                // becomes "2026-03-09".
                onTimeSure.onTimeSure(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
