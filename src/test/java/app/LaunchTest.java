/*
 * Runs a cold start end to end: the launcher's splash activity, its permission rationale dialog
 * and location request, then Activity_Main and its tab web views. launch covers the shared steps.
 * One test follows the granted answer and the other the denied one. The second test also checks
 * that back on the splash clears the running flag and stops the later move to main. The println
 * lines write each screen and tab address to the test output.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import activity.main.Activity_Main;
import activity.splash.Activity_Splash;
import com.blueholefactory.vhlife.R;
import etc.lib_sharePreferences;
import lib.util.lib_util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launch. Also the README's start command: it prints each screen reached and each tab's address. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Launches as the launcher does, waits out the 2 s hold, answers the permission request. */
    private Activity launch(boolean grant) throws Exception {
        // Resolves the launcher activity from the manifest instead of naming it, and adds
        // action_tag 0, which main then receives unchanged.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("action_tag", "0");
        final Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("screen: " + splash.getClass().getName());
        // The splash has already set key_app_running to Y at creation.
        assertEquals("Y", new lib_sharePreferences().getAppPreferences_str(app, "key_app_running", "N"));
        // The rationale dialog appears only after the splash's hold, so this wait must outlast the
        // hold.
        assertTrue("rationale after the hold", TestSupport.waitFor(5, () -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(location, request.requestedPermissions);
        if (grant) shadowOf(app).grantPermissions(location);
        // Result codes 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED. On a grant, the
        // shadow app is given the permissions first, so later permission checks agree with the
        // result.
        splash.onRequestPermissionsResult(request.requestCode, location, new int[]{grant ? 0 : -1, grant ? 0 : -1});
        TestSupport.idle();
        return splash;
    }

    @Test public void launcherShowsSplashThenMainWithHomeTabLoaded() throws Exception {
        Activity splash = launch(true);
        assertEquals(1, lib_util.versionCode);
        assertEquals("1.0", lib_util.versionName);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("action_tag"));
        assertTrue(splash.isFinishing());

        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, next).setup().get();
        System.out.println("screen: " + main.getClass().getName());
        TestSupport.idle();
        // Switches to each of the five tabs so each one loads; ShadowPageWebView records the
        // addresses each web view loaded.
        for (int i = 0; i < 5; i++) {
            main.lib_tab.ChangePage(i);
            TestSupport.idle();
            System.out.println("tab " + i + " loaded: " + ShadowPageWebView.pages(TestSupport.tab(main, i)));
        }
        // Only the home tab's address is pinned.
        assertEquals("[https://service.example/link/mobileuser/android/home]", ShadowPageWebView.pages(TestSupport.tab(main, 0)).toString());
    }

    @Test public void deniedStillGoesToMain_andBackOnSplashClearsTheFlag() throws Exception {
        Activity splash = launch(false);
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        // After a denial, a second dialog offers a settings button; choosing the negative button
        // still moves on to main.
        assertEquals(app.getString(R.string.tedpermission_setting), denied.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        denied.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(Activity_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(location);
        Activity_Splash again = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Back on the splash writes N and finishes it.
        again.onBackPressed();
        assertEquals("N", new lib_sharePreferences().getAppPreferences_str(app, "key_app_running", "Y"));
        assertTrue(again.isFinishing());
        shadowOf(app).clearNextStartedActivities();
        // Pending starts are cleared, then the wait (limit 3) must pass with no new start, showing
        // that back also stops the scheduled move to main.
        assertFalse("main after back", TestSupport.waitFor(3, () -> shadowOf(again).peekNextStartedActivity() != null));
    }
}
