package myLib.broadcast_receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Holds broadcast action names and a receiver template; commands travel as a string under the
 * "act" extra key.
 */
public class mylib_broadcast_receiver {

    /**
     * 동적으로 reciever 등록  -> back 호출시 unregister 필요함
     * intent message 전송시 act 키로 메시지 전달
     */

    public static final String RECEIVER_FLAG_MAIN_WEBVIEW = "RECEIVER_FLAG_MAIN_WEBVIEW";
    public static final String RECEIVER_FLAG_MAIN = "RECEIVER_FLAG_MAIN";

    /**
     * 등록하는 방법
     * @throws Exception
     * @throws Throwable
     */
    // register receiver example
    private void f_register_recevier_example(Activity act) throws Exception, Throwable {
        IntentFilter filter = new IntentFilter("") ;
        filter.addAction(RECEIVER_FLAG_MAIN) ;
        // The receiver stays registered until unregisterReceiver is called with this same
        // mReceiver instance, before the activity is destroyed.
        act.registerReceiver(mReceiver , filter);
    }

    // if my receiver event please implement act compare
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast without the "act" extra gives null here and is ignored.
                String act = intent.getStringExtra("act") ;
                if(act != null) {
                    act.equals("");
                }
            } catch (Throwable e) {
            }

        }
    };

    /**
     * 메시지 전달하는 방법 intent에 act 키에 please 로 명령 전달
     * @param act
     */
    // send message event example
    private void f_secdBroadcast_example(Activity act)  {
        Intent intent = new Intent();
        // The action must match one added to the receiver's filter, or this receiver never gets
        // the broadcast.
        intent.setAction(RECEIVER_FLAG_MAIN);
        intent.putExtra("act","") ;
        act.sendBroadcast(intent);
    }

}
