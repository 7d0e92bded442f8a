/*
 * Shifts a date string by day days, parsing it with before and formatting with after; on any
 * failure the input is returned unchanged.
 */
package myLib.date;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class lib_date_add {
    @SuppressLint("SimpleDateFormat")
    public String f_add_day(String date, int day, String before, String after) {
        String ret = date ;
        try {
            SimpleDateFormat df = new SimpleDateFormat();
            df.applyPattern(before);
            Date d = df.parse(date);

            Calendar c = Calendar.getInstance();
            c.setTime(d);
            // Calendar carries over month and year ends, and a negative day moves backward.
            c.add(Calendar.DAY_OF_MONTH, day);
            d = new Date(c.getTimeInMillis());

            df.applyPattern(after);
            ret = df.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return ret ;
    }
}
