/*
 * Drives the app's outside entry points under Robolectric: the two link schemes, the push receiver
 * and lib_util_action_tag. The app_running preference picks the path. With N, a link or a push
 * starts Activity_Splash carrying action_tag and action_value. With Y, it opens Activity_MyWebview
 * at once, using the action value as its url. The flag persists in preferences, so each test sets
 * it before every send.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import activity.splash.Activity_Splash;
import activity.splash.Activity_Splash_Kakaotalk;
import activity.splash.Activity_Splash_Scheme;
import etc.lib_sharePreferences;
import fcm.Receiver_Gcm_Notification;
import lib.util.lib_util_action_tag;
import webview.Activity_MyWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scheme and KakaoTalk links, push notifications, the action tag. */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the preference whose value, as the tests below show, decides between starting the
     * splash and dispatching at once.
     */
    private void running(String flag) {
        new lib_sharePreferences().setAppPreferences_str(app, lib_sharePreferences.key_app_running, flag);
    }

    /**
     * The webview must receive the action value as url and C as appt.
     */
    private void assertOpensWebview(Intent started) {
        assertEquals(Activity_MyWebview.class.getName(), started.getComponent().getClassName());
        assertEquals("https://page.example/a", started.getStringExtra("url"));
        assertEquals("C", started.getStringExtra("appt"));
    }

    @Test public void linksStartSplashWithActionWhenNotRunning_dispatchAtOnceWhenRunning() {
        String[] schemes = {"appscheme", "appsharelink"};
        Class<?>[] targets = {Activity_Splash_Scheme.class, Activity_Splash_Kakaotalk.class};
        for (int i = 0; i < 2; i++) {
            // action_value is itself a URL and is left unencoded in the query; the assertions show
            // that it arrives whole.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(schemes[i] + "://open?action_tag=1&action_value=https://page.example/a"));
            // First checks that the manifest routes each scheme to its own splash class, then pins
            // that class explicitly so buildActivity creates exactly it.
            assertEquals(targets[i].getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
            link.setClassName(app, targets[i].getName());

            running("N");
            Activity first = Robolectric.buildActivity(targets[i].asSubclass(Activity.class), link).create().get();
            Intent splash = shadowOf(first).getNextStartedActivity();
            assertEquals(Activity_Splash.class.getName(), splash.getComponent().getClassName());
            assertEquals("1", splash.getStringExtra("action_tag"));
            assertEquals("https://page.example/a", splash.getStringExtra("action_value"));
            // The link activity finishes itself on both paths, leaving only the screen it started.
            assertTrue(first.isFinishing());

            running("Y");
            Activity again = Robolectric.buildActivity(targets[i].asSubclass(Activity.class), link).create().get();
            assertOpensWebview(shadowOf(again).getNextStartedActivity());
            assertTrue(again.isFinishing());
        }
    }

    @Test public void pushClearsNotificationsThenStartsSplashOrDispatches() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent push = new Intent(app, Receiver_Gcm_Notification.class).putExtra("action_tag", "1").putExtra("action_value", "https://page.example/a");

        // Posts a notification first, so the receiver's clearing of notifications shows up as a
        // count of zero.
        notifications.notify(7, new Notification());
        running("N");
        app.sendBroadcast(push);
        // The broadcast is delivered through the main looper; idling lets the receiver run before
        // the checks.
        TestSupport.idle();
        assertEquals(0, shadowOf(notifications).size());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_Splash.class.getName(), splash.getComponent().getClassName());
        assertEquals("https://page.example/a", splash.getStringExtra("action_value"));

        running("Y");
        app.sendBroadcast(push);
        TestSupport.idle();
        assertOpensWebview(shadowOf(app).getNextStartedActivity());
    }

    @Test public void onlyActionTagOneOpensTheWebview() throws Throwable {
        new lib_util_action_tag().f_check_act(app, new Intent().putExtra("action_tag", "1").putExtra("action_value", "https://page.example/a"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertOpensWebview(started);
        // Both flags are set together: the webview starts in a new task and clears any screens
        // above an existing copy.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());

        // A null, empty or any other tag starts nothing; the tag is the assertion message, so a
        // failure names the case.
        for (String tag : new String[]{null, "", "0", "2"}) {
            new lib_util_action_tag().f_check_act(app, new Intent().putExtra("action_tag", tag).putExtra("action_value", "https://page.example/a"));
            assertNull(tag, shadowOf(app).getNextStartedActivity());
        }
    }
}
