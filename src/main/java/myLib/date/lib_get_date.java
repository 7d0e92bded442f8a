package myLib.date;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class lib_get_date {

    /**
     * string 으로 to date 를 가져온다.
     * 바로 포맷을 지정해서 string 을 사용하면 된다.
     * @param : pattern date format
     * @return : string to date
     */
    // return to date at string date format
    @SuppressLint("SimpleDateFormat")
    public String f_get_todate_format(String pattern ) {
        // Formats the current moment in the default locale and time zone; an invalid pattern
        // returns this empty string.
        String ret = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat();
            Date d = new Date();
            sdf.applyPattern(pattern);
            ret = sdf.format(d);
        } catch (Throwable e) {
        }

        return ret ;
    }

}
