package myLib.date;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class lib_change_format {

    /**
     * 시간 포맷을 변경할때 사용한다 바로 포맷해서 되돌린다.
     * @param : date 포맷 변환할 날짜
     * @param : before 변환할 포맷
     * @param : after 변환하고 싶은 뷸
     */
    @SuppressLint("SimpleDateFormat")
    public String  f_change_format(String date, String before, String after )  {
        // If parsing or a pattern fails, the input string comes back unchanged.
        String ret = date ;
        try {
            SimpleDateFormat df = new SimpleDateFormat();
            df.applyPattern(before);
            Date d = df.parse(date);
            // The same formatter is reused, so both parsing and output use the device default
            // locale.
            df.applyPattern(after);
            ret = df.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return ret ;
    }

    /**
     * 시간 포맷을 변경할때 사용한다 바로 포맷해서 되돌린다.
     * @param : date 포맷 변환할 날짜
     * @param : before 변환할 포맷
     * @param : after 변환하고 싶은 뷸
     */
    @SuppressLint("SimpleDateFormat")
    public String f_change_format2(String date, String before, String after ){
        String ret = date ;
        try {
            // Locale.US lets English month and weekday names in the input parse on any device
            // language, while output follows the device locale.
            SimpleDateFormat df = new SimpleDateFormat(before, Locale.US);
            Date d = df.parse(date);

            SimpleDateFormat dform = new SimpleDateFormat(after, Locale.getDefault());
            ret = dform.format(d);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return ret ;
    }
}
