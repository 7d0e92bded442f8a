/*
 * Sends SMS either directly or by opening the messaging app.
 */
package etc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

public class lib_sms {



    public void f_sendSMS(String in_phone_num, String in_msg )
    {
        try
        {
            // Sends at once with no sent or delivery intents; exceptions are only printed.
            SmsManager.getDefault().sendTextMessage(in_phone_num, null, in_msg, null, null);
        }catch(Exception e){e.printStackTrace();}
    }




    public void f_sms_activity(Context in_c, String in_to_number, String in_msg )
    {
        try
        {
            Uri uri = Uri.parse("smsto:" + in_to_number);
            // The user sends from the messaging app with the body prefilled; a non-Activity
            // Context without FLAG_ACTIVITY_NEW_TASK makes startActivity throw into the catch.
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", in_msg);
            in_c.startActivity(it);
        }catch(Exception e){e.printStackTrace();}
    }

}
