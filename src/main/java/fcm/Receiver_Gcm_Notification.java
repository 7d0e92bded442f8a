/*
 * Handles a notification broadcast by first calling f_notification_remove_all. It then either
 * starts the app through the splash screen or passes the intent to lib_util_action_tag. The
 * key_app_running preference decides which path runs, and errors are swallowed in both onReceive
 * and init.
 */
package fcm;

import activity.splash.Activity_Splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import etc.lib_sharePreferences;

import lib.util.lib_util_action_tag;

import myUtil.util_notification;

public class Receiver_Gcm_Notification extends BroadcastReceiver
{
	  @Override
	public void onReceive(Context in_c, Intent in_i)
	{
		try
		{
			init(in_c, in_i);
		}catch(Throwable trh){}
	}
	
	
	
	private void init(Context in_c, Intent in_i) throws Exception, Throwable
	{
		try
		{
			util_notification.f_notification_remove_all( in_c );
			
			f_check(in_c, in_i);
		}catch(Exception e){}
	}
	
	
	
	private void f_check( Context in_c, Intent in_i ) throws Exception, Throwable
	{
		String run_chk = new lib_sharePreferences().getAppPreferences_str( in_c, lib_sharePreferences.key_app_running, "N" );
		// A missing key also reads as "N", so the splash path runs unless another value is stored.
		if( run_chk.equals( "N" ) )
		{
			Intent intent_ac = new Intent(in_c, Activity_Splash.class );
			// Copies the broadcast's extras so the splash screen receives the notification data.
			intent_ac.putExtras(in_i);
			// NEW_TASK is needed to start an activity from a receiver's Context.
			intent_ac.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
			in_c.startActivity(intent_ac);
		}
		else
		{
			lib_util_action_tag util_a = new lib_util_action_tag();
			util_a.f_check_act( in_c, in_i );
		}
	}

}
