/*
 * Reads and writes string, boolean and int values in one private SharedPreferences file named
 * "name", opened afresh on every call. Getters return the supplied default when the key is
 * missing. Setters write with commit, which blocks until the write reaches disk.
 */
package etc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class lib_sharePreferences
{
	
	public String getAppPreferences_str( Context in_c, String in_key, String in_default )
	{
		SharedPreferences pre = in_c.getSharedPreferences("name", Activity.MODE_PRIVATE);
		// Reading a key that was stored under another type throws ClassCastException, which is not
		// caught here.
		return pre.getString( in_key, in_default );
	}
	
	public boolean getAppPreferences_boolean( Context in_c, String in_key, boolean in_default )
	{
		SharedPreferences pre = in_c.getSharedPreferences("name", Activity.MODE_PRIVATE);
		return pre.getBoolean( in_key, in_default );
	}
	
	public int getAppPreferences_int( Context in_c, String in_key, int in_default )
	{
		SharedPreferences pre = in_c.getSharedPreferences("name", Activity.MODE_PRIVATE);
		return pre.getInt( in_key, in_default );
	}
	
	
	
	public void setAppPreferences_str( Context in_c, String in_key, String in_str )
	{
		SharedPreferences pre = in_c.getSharedPreferences("name", Activity.MODE_PRIVATE);
		Editor ed = pre.edit();
		ed.putString( in_key, in_str );
		// The success result of commit is discarded.
		ed.commit();
	}

	
	public void setAppPreferences_boolean( Context in_c, String in_key, boolean in_value )
	{
		SharedPreferences pre = in_c.getSharedPreferences("name", Activity.MODE_PRIVATE);
		Editor ed = pre.edit();
		ed.putBoolean( in_key, in_value );
		ed.commit();
	}
	
	public void setAppPreferences_int( Context in_c, String in_key, int in_value )
	{
		SharedPreferences pre = in_c.getSharedPreferences("name", Activity.MODE_PRIVATE);
		Editor ed = pre.edit();
		ed.putInt( in_key, in_value );
		ed.commit();
	}
	


	public final static String key_tutorial_home = "key_tutorial_home_v1";
	public final static String key_gcm_registrationKey = "key_gcm_registrationKey";
	/**
	 * The notification receiver reads this key with default "N" and opens the splash screen while
	 * it holds "N".
	 */
	public final static String key_app_running = "key_app_running";

}
