/*
 * Reports whether one date string is strictly earlier than another when both are parsed with the
 * same pattern.
 */
package myLib.date;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class lib_date_compare {

    @SuppressLint("SimpleDateFormat")
    public static boolean f_date_compare(String date1, String date2, String format)  {
        // Equal times, a later d1, or any parse failure all leave this false.
        boolean ret = false ;
        try {
            SimpleDateFormat df = new SimpleDateFormat();
            df.applyPattern(format);
            Date d1 = df.parse(date1);
            Date d2 = df.parse(date2);

            if(d1.getTime() < d2.getTime() ) {
                ret = true ; //return true if d1 is earlier than d2
            }
        } catch (Throwable e) {
        }
        return  ret ;
    }

}
