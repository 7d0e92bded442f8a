/*
 * Classifies the active connection as mobile, non-mobile or none.
 */
package etc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class lib_network {


    public final static int networkinfo_3g = 0;
    public final static int networkinfo_wifi = 1;



    public int getNetworkInfo( Context in_c )
    {
        ConnectivityManager cm = (ConnectivityManager) in_c.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo i = cm.getActiveNetworkInfo();

        // 2 means no active network
        if( i == null )return 2;
        // Only the mobile type maps to 0; wifi, ethernet and every other type report
        // networkinfo_wifi, which is 1.
        if( i.getType() == ConnectivityManager.TYPE_MOBILE )return networkinfo_3g;
        return  networkinfo_wifi;
    }

}
