/*
 * Reports a country code from three sources: the SIM, the current mobile network and the default
 * locale. Each method returns an empty string when the lookup throws.
 */
package etc;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class lib_country_info
{


    public String getSimCountryCode( Context in_c )
    {
        String rntValue = "";
        try
        {
            TelephonyManager manager = (TelephonyManager)in_c.getSystemService(Context.TELEPHONY_SERVICE);
            // Telephony codes come in lowercase, such as "us"; locale codes are uppercase.
            rntValue = manager.getSimCountryIso();
        }catch(Throwable trh){}
        return rntValue;
    }



    public String getNetworkCountryCode( Context in_c )
    {
        String rntValue = "";
        try
        {
            TelephonyManager manager = (TelephonyManager)in_c.getSystemService(Context.TELEPHONY_SERVICE);
            rntValue = manager.getNetworkCountryIso();
        }catch(Throwable trh){}
        return rntValue;
    }



    public String getLocalCountryCode( Context in_c )
    {
        String rntValue = "";
        try
        {
            // in_c is unused here; the result is empty for a locale without a country.
            rntValue = Locale.getDefault().getCountry();
        }catch(Throwable trh){}
        return rntValue;
    }

}
