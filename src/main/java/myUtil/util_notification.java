/*
 * Removes this app's status-bar notifications, either all at once or one by tag and id or by id
 * alone, swallowing any error so callers never see a failure.
 */
package myUtil;

import android.app.NotificationManager;
import android.content.Context;

public class util_notification {

    public static final Integer NOTIFICATION_ID_ETC = 100 ;

    public static void f_notification_remove_all(Context act ) {
        try {
            NotificationManager notificationManager = (NotificationManager) act.getSystemService(act.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Throwable e) {
        }
    }
    public static void f_notification_remove(Context act , String tag , int noti_id ) {
        try {
            NotificationManager notificationManager = (NotificationManager) act.getSystemService(act.NOTIFICATION_SERVICE);
            // Only a notification posted with this same tag and id is removed; the id-only
            // overload below matches untagged ones.
            notificationManager.cancel(tag , noti_id);
        } catch (Throwable e) {
        }
    }

    public static void f_notification_remove(Context act , int noti_id) {
        try {
            NotificationManager notificationManager = (NotificationManager) act.getSystemService(act.NOTIFICATION_SERVICE);
            notificationManager.cancel(noti_id);
        } catch (Throwable e) {
        }
    }


}
