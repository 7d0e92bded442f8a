/*
 * Shared SimpleDateFormat patterns for the date helpers.
 */
package myLib.date;

public class lib_util_date {

    public static String format_1 = "yyyyMMddHHmmss" ;
    public static String format_2 = "yyyy-MM-dd HH:mm:ss" ;
    public static String format_3 = "yyyy-MM-dd HH:mm" ;
    public static String format_4 = "yyyy-MM-dd" ;
    public static String format_5 = "MM-dd" ;
    public static String format_6 = "M월d일" ;
    public static String format_7 = "EEE, d MMM yyyy HH:mm:ss z" ;
    public static String format_8 = "M/d K:mm a" ;
    public static String format_9 = "M/d" ;


    /**
     * These copy the pattern value at class load, so reassigning format_2 or format_4 later does
     * not change them.
     */
    public static String format_server = format_2 ;
    public static  String format_user_birth = format_4 ;


}
