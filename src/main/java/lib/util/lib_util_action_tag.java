/*
 * Reads an action tag from an intent and, for the web tag, opens the webview activity.
 */
package lib.util;

import android.content.Context;
import android.content.Intent;

import webview.Activity_MyWebview;

public class lib_util_action_tag 
{

	public static final String ACTION_TAG_NONE = "0";
	public static final String ACTION_TAG_WEB    = "1";
	
	
    public void f_check_act(Context activity, Intent mIntent) throws Exception, Throwable
    {
        // Tag "0" (ACTION_TAG_NONE) matches no branch, so it and any unknown tag do nothing, like
        // a missing tag.
        String action_tag = mIntent.getStringExtra("action_tag");   // 0 : 일반, 1 : 웹
        String action_value = mIntent.getStringExtra("action_value");   // 값

        if (action_tag == null || action_tag.equals("")) {
            return;

        } else {
            if (action_tag.equals(ACTION_TAG_WEB)) {
                Intent intent = new Intent(activity, Activity_MyWebview.class);
                // NEW_TASK lets a non-activity Context start the activity, and CLEAR_TOP reuses an
                // existing webview instance in the stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("url", action_value);
                // action_value is passed as the page URL, together with the fixed "appt" value
                // "C".
                intent.putExtra("appt", "C");
                activity.startActivity(intent);

                return;
            }
        }
    }

	
}
