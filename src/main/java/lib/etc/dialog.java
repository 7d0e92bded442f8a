/*
 * Shows simple Android alert dialogs with an OK button. The two public f_dialog_msg helpers, one
 * taking text and one a string resource id, do nothing for a null context and swallow any error
 * from building or showing the dialog, so a failed popup never reaches the caller.
 */
package lib.etc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class dialog {

    //메시지 메세지 리소스 팝업창 open
    public static void f_dialog_msg(Context context, String msg){

        // Catching Throwable drops any failure silently, such as showing on a window that is no
        // longer valid.
        try {
            if(context!=null){
                new AlertDialog.Builder(context)
                        .setMessage(msg)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } catch (Throwable e) {
        }

    }//-------------------------;


    //메시지 메세지 리소스 팝업창 open
    public static void f_dialog_msg(Context context, int msg_res){

        try {
            if(context!=null){
                new AlertDialog.Builder(context)
                        .setMessage(msg_res)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } catch (Throwable e) {
        }

    }//-------------------------;


    //확인 && 취소 LISTENER
    void f_alert(Context context){

        // The OK listener has an empty body, so both buttons only dismiss the dialog. Unlike the
        // helpers above, a null context or a failure to show propagates to the caller.
        new AlertDialog.Builder(context)
                .setMessage("message")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();

    }

}
