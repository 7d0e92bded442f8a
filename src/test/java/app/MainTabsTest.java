/*
 * Robolectric tests of Activity_Main's tab bar, its tab web views and its main web view broadcast.
 * Before each test, start() builds a fresh activity through setup() and drains the main looper, so
 * the pager's fragments and their web views exist. tap() clicks a view and idles again so posted
 * work has run before the asserts. icon() tells which drawable resource a tab icon shows. Tab web
 * views are reached through TestSupport.tab, and the pages they loaded with headers are read
 * through ShadowPageWebView.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import activity.main.Activity_Main;
import com.blueholefactory.vhlife.R;
import etc.lib_sharePreferences;
import lib.widget.ScrollCustomPager;
import myLib.broadcast_receiver.mylib_broadcast_receiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main tabs, and the push into the main web views. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private ActivityController<Activity_Main> controller;
    private Activity_Main main;

    @Before public void start() {
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // the fragment and pager work posted during those steps finish, or TestSupport.tab could
        // find no fragment yet.
        controller = Robolectric.buildActivity(Activity_Main.class).setup();
        main = controller.get();
        TestSupport.idle();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        TestSupport.idle();
    }

    private int icon(int id) {
        // getCreatedFromResId gives the resource id the drawable was inflated from, so on and off
        // icon states can be compared as R.drawable ids.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test public void tabBarSwitchesPageLightsTabAndLoadsItsAddressWithAppHeaders() {
        WebView home = TestSupport.tab(main, 0);
        // The user agent carries the app info in the bracketed KEY@!@VALUE form that PushInfoTest
        // checks in full.
        assertTrue(home.getSettings().getUserAgentString().contains("[APP@!@VHLIFE,APP_OS@!@ANDROID,"));
        assertEquals(R.drawable.icon_home_on, icon(R.id.imageview_tab_icon_0));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, home.getSettings().getMixedContentMode());
        // The flag starts true, so the later assertFalse proves the callback really ran with allow
        // set to false.
        final boolean[] allowed = {true};
        shadowOf(home).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://page.example", (origin, allow, retain) -> allowed[0] = allow);
        // The geolocation prompt is an AlertDialog, and its negative button denies the origin.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(allowed[0]);

        tap(R.id.btn_tab_3);
        assertEquals(3, ((ScrollCustomPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(R.drawable.icon_market_on, icon(R.id.imageview_tab_icon_3));
        assertEquals(R.drawable.icon_home_off, icon(R.id.imageview_tab_icon_0));
        assertEquals(main.getResources().getColor(R.color.main_tab_text_on), ((TextView) main.findViewById(R.id.textview_tab_3)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.main_tab_text_off), ((TextView) main.findViewById(R.id.textview_tab_0)).getCurrentTextColor());
        // pages() keeps only loads made with headers, so the market address is the one page tab 3
        // loaded, and its APP header is checked on the next line.
        assertEquals("[https://service.example/link/mobileuser/android/market]", ShadowPageWebView.pages(TestSupport.tab(main, 3)).toString());
        assertEquals("VHLIFE", shadowOf(TestSupport.tab(main, 3)).getLastAdditionalHttpHeaders().get("APP"));
        // Tab 2's fragment and web view already exist (TestSupport.tab finds them), yet nothing
        // has been loaded into it with headers.
        assertTrue(ShadowPageWebView.pages(TestSupport.tab(main, 2)).isEmpty());
    }

    @Test public void tappingTheShownTabScrollsItToTheTop_anotherTabOnlySwitches_recreatedMainLoadsItsTabs() {
        WebView home = TestSupport.tab(main, 0);
        // Trace: the scroll stays at 300 after switching to tab 1 and after switching back to tab
        // 0. Only the second tap on tab 0, while tab 0 is already shown, resets it to 0.
        home.scrollTo(0, 300);
        tap(R.id.btn_tab_1);
        assertEquals(300, home.getScrollY());
        tap(R.id.btn_tab_0);
        assertEquals(300, home.getScrollY());
        tap(R.id.btn_tab_0);
        assertEquals(0, home.getScrollY());
        // recreate() replaces the activity instance, so main is fetched again and the looper
        // drained before the new home tab is read.
        controller.recreate();
        main = controller.get();
        TestSupport.idle();
        assertEquals("[https://service.example/link/mobileuser/android/home]", ShadowPageWebView.pages(TestSupport.tab(main, 0)).toString());
    }

    @Test public void backOnSubTabReturnsHome_backOnHomeClearsFlagAndFinishes() {
        // The flag is set to "Y" first, so a later "N" can only come from the back press that
        // finishes.
        new lib_sharePreferences().setAppPreferences_str(main, "key_app_running", "Y");
        tap(R.id.btn_tab_4);
        main.onBackPressed();
        // The first back press from tab 4 moves to tab 0 and lights its icon. The activity stays
        // open and the flag keeps "Y".
        assertEquals(0, main.lib_tab.current_tab);
        assertEquals(R.drawable.icon_home_on, icon(R.id.imageview_tab_icon_0));
        assertFalse(main.isFinishing());
        // The opposite defaults ("N" here, "Y" below) make a missing key fail both asserts instead
        // of passing by chance.
        assertEquals("Y", new lib_sharePreferences().getAppPreferences_str(main, "key_app_running", "N"));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals("N", new lib_sharePreferences().getAppPreferences_str(main, "key_app_running", "Y"));
    }

    @Test public void pushBroadcastRunsAppReceivePushInShownTabs() {
        // Tab 2 is shown here and tab 0 was shown at start. Tab 1 has never been shown, and it is
        // the tab expected not to get the call.
        tap(R.id.btn_tab_2);
        // The broadcast names the act to run, and each matching tab loads it as
        // javascript:appReceivePush().
        main.sendBroadcast(new Intent(mylib_broadcast_receiver.RECEIVER_FLAG_MAIN_WEBVIEW).putExtra("act", "appReceivePush"));
        TestSupport.idle();
        assertEquals("javascript:appReceivePush();", shadowOf(TestSupport.tab(main, 0)).getLastLoadedUrl());
        assertEquals("javascript:appReceivePush();", shadowOf(TestSupport.tab(main, 2)).getLastLoadedUrl());
        assertNotEquals("javascript:appReceivePush();", shadowOf(TestSupport.tab(main, 1)).getLastLoadedUrl());
        Intent push = new Intent(mylib_broadcast_receiver.RECEIVER_FLAG_MAIN_WEBVIEW);
        // The receiver is registered for this action while the activity lives. destroy() must
        // unregister it, as the assert after it shows.
        assertTrue(shadowOf(main.getApplication()).hasReceiverForIntent(push));
        controller.destroy();
        assertFalse(shadowOf(main.getApplication()).hasReceiverForIntent(push));
    }
}
