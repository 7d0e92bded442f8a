/*
 * Reads and writes WebView cookies for one fixed site URL, as key=value pairs. The constructor
 * must run first, because the sync calls in the other methods need the CookieSyncManager instance
 * it creates. Any failure ends in the given default, an empty map or a silent no-op.
 */
package etc;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;

public class lib_cookieManager 
{


	public lib_cookieManager(Context in_c)
	{
		CookieSyncManager.createInstance( in_c );
	}



	public final static String notification_default_sound = "notification_default_sound";
	public final static String notification_default_vibrate = "notification_default_vibrate";




	/**
	 * Syncs, parses the whole cookie string into a map, then looks up the key.
	 */
	public String getCookie(String in_key, String in_default )
	{
		try
		{
			CookieSyncManager.getInstance().sync();

			return f_getCookie( f_getCookie_Map(), in_key, in_default );
		} catch (Throwable e) {}
		return in_default;
	}

	public HashMap<String, String> f_getCookie_Map()
	{
		HashMap<String, String> mapCookies = new HashMap<String, String>();
		try
		{
			// A null cookie string makes split throw, which leaves the map empty.
			String[] nameValueStrings = CookieManager.getInstance().getCookie( "https://app.example" ).split( ";" );
			for( String tmp_s : nameValueStrings )
			{
				String[] tmp_key = tmp_s.split( "=" );
				// Only the text between the first and second "=" is kept, so "a=b=c" maps a to b;
				// a pair with nothing after "=" is skipped.
				if( tmp_key.length > 1 ) mapCookies.put( tmp_key[ 0 ].trim(), tmp_key[ 1 ] );
			}

		}catch(Exception e){e.printStackTrace();} catch (Throwable e) {}
		return mapCookies;
	}


	public String f_getCookie(HashMap<String, String> map, String in_key, String in_default )
	{
		try
		{
			String get_result = in_default;
			if( map.containsKey(in_key) ) get_result = map.get( in_key );
			return get_result;
		}catch(Exception e){e.printStackTrace();} catch (Throwable e) {}
		return in_default;
	}
	public void f_setCookie(String in_key, String in_value )
	{
		try
		{
			CookieManager.getInstance().setCookie("https://app.example", new StringBuffer().append( in_key ).append( "=" ).append( in_value ).toString());
			CookieSyncManager.getInstance().sync();
		}catch(Exception e){e.printStackTrace();} catch (Throwable e) {}
	}


	public void f_removeAllCookie()
	{
		try
		{
			CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();
		}catch(Exception e){e.printStackTrace();} catch (Throwable e) {}

	}

}
