/*
 * Turns a server timestamp into a short display label: the time of day for today, the literal "어제"
 * for yesterday, and the plain year-month-day date otherwise; unparseable input is returned as
 * given.
 */
package myLib.date;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class lib_default_format {

    @SuppressLint("SimpleDateFormat")
    public static String f_check(String date) {
        String ret = date ;
        try {

            SimpleDateFormat df = new SimpleDateFormat();
            df.applyPattern(lib_util_date.format_server);
            Date d1 = df.parse(date);
            Date d2 = new Date();

            String s1 , s2 ;
            // Formatting to day precision makes the comparison ignore the time; the yesterday
            // check below reuses this pattern.
            df.applyPattern("yyyy-MM-dd");
            s1 = df.format(d1);
            s2 = df.format(d2) ;

            if(s1.equals(s2)) {
                df.applyPattern("aa h:mm");
                ret = df.format(d1);
            }else{
                Calendar cal = Calendar.getInstance();
                cal.setTime(d2);
                // Stepping DAY_OF_WEEK back one moves now to the previous calendar day.
                cal.add(Calendar.DAY_OF_WEEK, -1);
                d2 = cal.getTime();
                s2 = df.format(d2) ;
                if(s1.equals(s2)){
                    ret = "어제" ;
                }else{
                    ret = s1 ;
                }
            }

        } catch (Throwable e) {

        }
        return ret ;
    }



}
