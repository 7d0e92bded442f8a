/*
 * Reads device and app identity values: the line number, the ANDROID_ID setting, and this
 * package's version name, version code and package name. Every method swallows failures and falls
 * back to an empty string or 0.
 */
package etc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class lib_device_info
{



	@SuppressLint("MissingPermission")
	public String f_phone_number( Context in_c )
	{
		String rntValue = "";
		try
		{
			TelephonyManager mgr = (TelephonyManager)in_c.getSystemService(Context.TELEPHONY_SERVICE);
			// If the line number is null, the replace below throws and the caught path returns
			// null, not an empty string.
			rntValue =  mgr.getLine1Number();
			
			// Each "+82" becomes "0", so a number starting with "+82" starts with 0 instead.
			rntValue = rntValue.replace( "+82", "0" );
		}catch(Throwable trh){}
		return rntValue;
	}
	
	
	
	
	public String f_device_id( Context in_c )
	{
		try
		{
			return Settings.System.getString(in_c.getContentResolver(), Settings.Secure.ANDROID_ID);
		}catch(Exception e){e.printStackTrace();} catch (Throwable e) {}
		return "";
	}
	
	
	
	public String f_versionName( Context in_c )
	{
		String rntValue = "";
		try
		{
			PackageManager pm = in_c.getPackageManager();
			// Flags 0 asks only for basic package info; the three version methods each repeat this
			// lookup for the running package.
			PackageInfo pi = pm.getPackageInfo( in_c.getPackageName(), 0 );
			rntValue = pi.versionName;
		}catch(Throwable trh){}
		return rntValue;
	}
	
	
	
	public int f_versionCode( Context in_c )
	{
		int rntValue = 0;
		try
		{
			PackageManager pm = in_c.getPackageManager();
			PackageInfo pi = pm.getPackageInfo( in_c.getPackageName(), 0 );
			rntValue = pi.versionCode;
		}catch(Throwable trh){}
		return rntValue;
	}
	
	
	
	
	public String f_packageName( Context in_c )
	{
		String rntValue = "";
		try
		{
			PackageManager pm = in_c.getPackageManager();
			PackageInfo pi = pm.getPackageInfo( in_c.getPackageName(), 0 );
			rntValue = pi.packageName;
		}catch(Throwable trh){}
		return rntValue;
	}

}
