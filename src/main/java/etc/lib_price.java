/*
 * Formats a numeric string with thousands grouping.
 */
package etc;

import android.content.Context;

import java.text.DecimalFormat;

public class lib_price {

    public String f_get_string(Context ac, String price)
    {
        String final_value = "";
        // "1234567" gives "1,234,567" and "1234.56" rounds to "1,235"; the separator follows the
        // default locale, and unparsable input comes back unchanged.
        DecimalFormat formatter = new DecimalFormat("###,###");
        try
        {
            double check_value = Double.parseDouble( price );
            final_value = formatter.format( check_value );
        }catch(Exception e)
        {
            final_value = price;
        }
        return final_value;
    }

}
