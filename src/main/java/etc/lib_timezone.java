/*
 * Returns the default time zone's ID, such as "America/New_York", or an empty string if the lookup
 * throws.
 */
package etc;

import java.util.Calendar;
import java.util.TimeZone;

public class lib_timezone {

    public String getTimeZone()
    {
        String rntValue = "";
        try
        {
            Calendar cal = Calendar.getInstance();
            TimeZone timeZone = cal.getTimeZone();
            rntValue = timeZone.getID();
        }catch(Throwable trh){}
        return rntValue;
    }

}
