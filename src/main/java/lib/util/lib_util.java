/*
 * Shared request code plus static version fields that start empty and zero.
 */
package lib.util;

public class lib_util 
{
	
	public static final int REQUEST_CODE_ACT = 100;

	public static String versionName = "";
	public static int versionCode = 0;
	
	
}
