/*
 * Counts whole days between two date strings parsed with one shared pattern, returning 0 when
 * either fails to parse.
 */
package myLib.date;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class lib_calculate_day {
    private int oneday = 24*1000*60*60 ;

    @SuppressLint("SimpleDateFormat")
    public  int f_date_check(Activity act, String date1, String date2, String format) {
        int ret = 0 ;
        try {
            SimpleDateFormat df = new SimpleDateFormat();
            df.applyPattern(format);
            Date d1 = df.parse(date1);
            Date d2 = df.parse(date2);
            long diff = d2.getTime() - d1.getTime();
            // Division truncates toward zero: a 36-hour gap of 129,600,000 ms gives 1, and minus
            // 36 hours gives -1.
            long diffDays = diff / (oneday);

            ret = (int)diffDays ;

        } catch (Throwable e) {
        }

        return ret ;
    }
}
