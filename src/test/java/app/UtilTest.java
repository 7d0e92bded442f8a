/*
 * Robolectric tests of the app's small helpers, each run against a plain Activity. They cover
 * device, telephony, locale, network and price formatting values; shared preferences and cookies,
 * with the logged-in user read from a cookie; dialogs, loading dialogs, the soft keyboard, a
 * back-aware EditText and dp/pixel conversion; and notifications, SMS and the item_pic Parcelable
 * round trip.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.blueholefactory.vhlife.R;
import etc.DisplayUtil;
import etc.lib_cookieManager;
import etc.lib_country_info;
import etc.lib_device_info;
import etc.lib_edittext;
import etc.lib_local;
import etc.lib_network;
import etc.lib_price;
import etc.lib_sharePreferences;
import etc.lib_sms;
import etc.lib_timezone;
import lib.etc.dialog;
import lib.item.item_pic;
import lib.loading.loading_2;
import lib.util.lib_util_user;
import loading.lib_loading;
import myUtil.util_notification;
import myWidget.edittext.BackPressEditText;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Device, network and locale; stored values; small UI helpers. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets a freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test public void deviceNetworkAndLocaleValues() {
        lib_device_info device = new lib_device_info();
        // Version name, version code and package name come from the app's own build.
        assertEquals("1.0", device.f_versionName(activity));
        assertEquals(1, device.f_versionCode(activity));
        assertEquals("com.blueholefactory.vhlife", device.f_packageName(activity));
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-9");
        assertEquals("device-9", device.f_device_id(activity));
        // Both phone permissions are granted before reading the line number.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, "android.permission.READ_PHONE_NUMBERS");
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setLine1Number("+821012345678");
        // Trace: "+821012345678" becomes "01012345678", with the +82 prefix replaced by a leading
        // 0.
        assertEquals("01012345678", device.f_phone_number(activity));

        // SIM and network country are set to different values to prove each getter reads its own
        // source.
        shadowOf(phone).setSimCountryIso("kr");
        shadowOf(phone).setNetworkCountryIso("us");
        assertEquals("kr", new lib_country_info().getSimCountryCode(activity));
        assertEquals("us", new lib_country_info().getNetworkCountryCode(activity));
        assertEquals(Locale.getDefault().getCountry(), new lib_country_info().getLocalCountryCode(activity));
        assertEquals(Locale.getDefault().getLanguage(), new lib_local().getLanguage());
        assertEquals(TimeZone.getDefault().getID(), new lib_timezone().getTimeZone());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile maps to networkinfo_3g, and both Wi-Fi and Ethernet map to networkinfo_wifi.
        int[] types = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET};
        int[] expected = {lib_network.networkinfo_3g, lib_network.networkinfo_wifi, lib_network.networkinfo_wifi};
        for (int i = 0; i < 3; i++) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(expected[i], new lib_network().getNetworkInfo(activity));
        }
        // With no active network the result is 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(2, new lib_network().getNetworkInfo(activity));

        // Trace: "1234567.8" is rounded to 1234568 and grouped as "1,234,568". Text that is not a
        // number, such as "free", comes back unchanged.
        assertEquals("1,234,568", new lib_price().f_get_string(activity, "1234567.8"));
        assertEquals("free", new lib_price().f_get_string(activity, "free"));
    }

    @Test public void storedValuesCookiesAndLoggedInUser() {
        lib_sharePreferences preferences = new lib_sharePreferences();
        preferences.setAppPreferences_str(activity, "s", "v");
        preferences.setAppPreferences_boolean(activity, "b", true);
        preferences.setAppPreferences_int(activity, "i", 7);
        // Values written through one instance are read through new ones, so they live in shared
        // preferences, not in the object. A missing key gives the default "d".
        assertEquals("v", new lib_sharePreferences().getAppPreferences_str(activity, "s", "d"));
        assertTrue(new lib_sharePreferences().getAppPreferences_boolean(activity, "b", false));
        assertEquals(7, new lib_sharePreferences().getAppPreferences_int(activity, "i", 0));
        assertEquals("d", new lib_sharePreferences().getAppPreferences_str(activity, "none", "d"));

        lib_cookieManager cookies = new lib_cookieManager(activity);
        // With no cookies the map is empty and the user index is "". A stored "N" also counts as
        // no user, and only "42" is returned as the index.
        assertTrue(cookies.f_getCookie_Map().isEmpty());
        assertEquals("", lib_util_user.get_idx_user(activity));
        cookies.f_setCookie(lib_util_user.COOKIE_IDX_USER, "N");
        assertEquals("", lib_util_user.get_idx_user(activity));
        cookies.f_setCookie(lib_util_user.COOKIE_IDX_USER, "42");
        CookieManager.getInstance().setCookie("https://app.example", "pair=a=b");
        CookieManager.getInstance().setCookie("https://app.example", "lonely");
        assertEquals("42", lib_util_user.get_idx_user(activity));
        // Trace: "pair=a=b" gives "a", since the value ends at the second '='. "lonely" has no '='
        // and falls back to the default.
        assertEquals("a", cookies.getCookie("pair", "d"));
        assertEquals("d", cookies.getCookie("lonely", "d"));
        assertEquals(2, cookies.f_getCookie_Map().size());
        // After removing all cookies even the user index cookie is gone, so the default comes
        // back.
        cookies.f_removeAllCookie();
        assertEquals("d", cookies.getCookie(lib_util_user.COOKIE_IDX_USER, "d"));
    }

    /**
     * xxhdpi is density 3, so 150 px is 50 dp and 10 dp is 30 px, as checked at the end of the
     * test.
     */
    @Config(qualifiers = "xxhdpi")
    @Test public void dialogsLoadingKeyboardAndBackPress() {
        dialog.f_dialog_msg(activity, "saved");
        assertEquals("saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        dialog.f_dialog_msg(activity, R.string.tedpermission_setting);
        assertEquals(activity.getString(R.string.tedpermission_setting), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A null activity must not throw. No dialog is shown for it.
        dialog.f_dialog_msg(null, "nobody");

        // Without the flag, or with true, each loader returns a dialog already showing. With false
        // it is created but not shown.
        ProgressDialog[] shown = {lib_loading.f_init(activity), lib_loading.f_init(activity, true), loading_2.f_init(activity), loading_2.f_init(activity, true)};
        for (ProgressDialog d : shown) assertTrue(d.isShowing());
        assertFalse(lib_loading.f_init(activity, false).isShowing());
        assertFalse(loading_2.f_init(activity, false).isShowing());

        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        input.showSoftInput(edit, 0);
        // Hiding with a null activity leaves the keyboard up. Only the call given the activity
        // hides it.
        new lib_edittext().f_hide_keyboard(null, edit);
        assertTrue(shadowOf(input).isSoftInputVisible());
        new lib_edittext().f_hide_keyboard(activity, edit);
        assertFalse(shadowOf(input).isSoftInputVisible());

        BackPressEditText back = new BackPressEditText(activity);
        final int[] pressed = {0};
        back.setOnBackPressListener(() -> pressed[0]++);
        // Enter never reaches the listener. A back key press, down then up, fires it once in
        // total.
        back.onKeyPreIme(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(0, pressed[0]);
        back.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, pressed[0]);

        assertEquals(50, new DisplayUtil().DPFromPixel(activity, 150));
        assertEquals(30, new DisplayUtil().PixelFromDP(activity, 10));
    }

    @Test public void notificationsSmsAndPictureRecord() {
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Three notifications are posted. Removing id 1 and tag "t" with id 2 leaves only id 3,
        // and remove_all clears it.
        notifications.notify(1, new Notification());
        notifications.notify("t", 2, new Notification());
        notifications.notify(3, new Notification());
        util_notification.f_notification_remove(activity, 1);
        util_notification.f_notification_remove(activity, "t", 2);
        assertEquals(1, shadowOf(notifications).size());
        util_notification.f_notification_remove_all(activity);
        assertEquals(0, shadowOf(notifications).size());

        // f_sendSMS sends directly through the default SmsManager, while f_sms_activity instead
        // opens a composer with an smsto: Uri and the body in "sms_body".
        new lib_sms().f_sendSMS("01012345678", "hello");
        assertEquals("01012345678", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("hello", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        new lib_sms().f_sms_activity(activity, "01012345678", "hi");
        Intent compose = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        assertEquals("smsto:01012345678", compose.getDataString());
        assertEquals("hi", compose.getStringExtra("sms_body"));

        Parcel parcel = Parcel.obtain();
        new item_pic("1", "thumb.jpg", "original.jpg").writeToParcel(parcel, 0);
        // Writing leaves the parcel positioned at its end, so it must be rewound to 0 before
        // CREATOR can read the same fields back.
        parcel.setDataPosition(0);
        item_pic copy = item_pic.CREATOR.createFromParcel(parcel);
        assertEquals("1|thumb.jpg|original.jpg", copy.idx + "|" + copy.thubm + "|" + copy.original);
    }
}
