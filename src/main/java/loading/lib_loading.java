/*
 * Creates the loading dialog that callers show while work runs and later dismiss; both f_init
 * variants build a ProgressDialog, and the flagged one shows it only when flag is true.
 */
package loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class lib_loading {

    @SuppressWarnings("deprecation")
    public static ProgressDialog f_init(Context context)  {
        ProgressDialog ret = new ProgressDialog(context) ;
        try {
            // The final true keeps the back key able to cancel, while the next line blocks
            // dismissal by outside touches; if show throws, the unshown dialog from above is
            // returned.
            ret = ProgressDialog.show(context, "", "Loading...", true, true) ;
            ret.setCanceledOnTouchOutside(false) ;
            ret.setContentView(new ProgressBar(context));

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return ret ;

    }

    // progress bar 필요 없을때는 계산을 위해 null이 아닌 dialog를 넘겨받는다 .
    public static ProgressDialog f_init(Context context, boolean flag) {
        ProgressDialog ret = new ProgressDialog(context) ;
        if(flag) {
            try {
                ret = ProgressDialog.show(context, "", "Loading...", true, true);
                ret.setCanceledOnTouchOutside(false);
                ret.setContentView(new ProgressBar(context));

            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
            }
        }
        return ret ;

    }
}
