/*
 * Robolectric tests of the device and app info the app sends to its server, and of push info
 * registration through lib_http_json_api_push_info against a local PushInfoServer. setUp starts
 * that server once, points the "util_http.domain" system property at its port, and sets the device
 * id and network country. It then creates Activity_Splash before each test. The first test reads
 * the header map and the user agent built by util_postEntity. The others post, check what the
 * server stored, parse replies directly, and post with the server stopped.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import activity.splash.Activity_Splash;
import com.google.firebase.iid.FirebaseInstanceId;
import etc.lib_cookieManager;
import lib.http.json.lib_http_json_api_push_info;
import lib.http.json.util.util_postEntity;
import server.PushInfoServer;

import com.sun.net.httpserver.HttpServer;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App info for the server, and push info registration (against stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class PushInfoTest {

    /**
     * Static so a single server serves every test of the class. It starts on the first setUp, and
     * the last test restarts it on the same port.
     */
    private static HttpServer server = null;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back from the
        // server's address.
        if (server == null) server = PushInfoServer.start(0);
        System.setProperty("util_http.domain", "http://127.0.0.1:" + server.getAddress().getPort());
        // A device reads Settings.System's android_id from Settings.Secure; Robolectric keeps them apart.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The network country ISO set here is what APP_COUNTRY_CODE carries, both in the headers
        // and in what the server stores.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("kr");
        Robolectric.buildActivity(Activity_Splash.class).create();
    }

    @Test public void headersAndUserAgentCarryTheAppAndDeviceInfo() {
        Map<String, String> info = util_postEntity.getHeaderInfo(app);
        assertEquals("VHLIFE", info.get("APP"));
        assertEquals("ANDROID", info.get("APP_OS"));
        assertEquals("A", info.get("APP_OS_TYPE"));
        // getToken() is called again, and the header must carry the same token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), info.get("APP_PUSH_TOKEN"));
        assertEquals("device-1", info.get("APP_DEVICE_ID"));
        assertEquals("1", info.get("APP_VERSIONCODE"));
        assertEquals("1.0", info.get("APP_VERSION_NAME"));
        assertEquals(Locale.getDefault().getLanguage(), info.get("APP_LANGUAGE"));
        assertEquals(Build.MODEL, info.get("APP_DEVICE_MODEL"));
        assertEquals(Build.VERSION.RELEASE, info.get("APP_OS_VERSION"));
        assertEquals("kr", info.get("APP_COUNTRY_CODE"));
        assertEquals(TimeZone.getDefault().getID(), info.get("APP_TIMEZONE"));
        // Latitude is present but empty, and the map holds 14 entries in all.
        assertEquals("", info.get("APP_LATITUDE"));
        assertEquals(14, info.size());

        String agent = util_postEntity.getUesrAgent(app);
        // The agent is '[' followed by comma-joined KEY@!@VALUE pairs and ']'. An empty value
        // leaves nothing after @!@, as the ending with APP_LATITUDE and APP_LONGITUDE shows.
        assertTrue(agent, agent.startsWith("[APP@!@VHLIFE,APP_OS@!@ANDROID,APP_OS_TYPE@!@A,APP_PUSH_TOKEN@!@"));
        assertTrue(agent, agent.contains(",APP_DEVICE_ID@!@device-1,APP_VERSIONCODE@!@1,APP_VERSION_NAME@!@1.0,"));
        assertTrue(agent, agent.endsWith(",APP_LATITUDE@!@,APP_LONGITUDE@!@]"));
    }

    @Test public void postStoresPushInfoPerDevice_secondPostUpdates() {
        // The user index cookie set here is sent with the post and stored as idx_user.
        new lib_cookieManager(app).f_setCookie("USERAPP_IDX_USER", "42");
        lib_http_json_api_push_info api = new lib_http_json_api_push_info();
        // post_ finishes its request before returning, since its result fields are asserted right
        // after.
        api.post_();
        assertEquals("Y", api.return_flag);
        assertEquals("inserted", api.return_message);
        // The server keeps one record per device id, so a second post for "device-1" answers
        // "updated" instead of "inserted".
        Map<String, String> stored = PushInfoServer.devices.get("device-1");
        assertEquals("42", stored.get("idx_user"));
        assertEquals("1.0", stored.get("APP_VERSION_NAME"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored.get("APP_PUSH_TOKEN"));
        assertEquals("kr", stored.get("APP_COUNTRY_CODE"));

        api = new lib_http_json_api_push_info();
        api.post_();
        assertEquals("updated", api.return_message);

        // With no device id the post is answered with flag "N".
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        api.post_();
        assertEquals("N", api.return_flag);
    }

    @Test public void replyWithMissingKeysLeavesFields_unreachableServiceLeavesThemToo() throws Exception {
        lib_http_json_api_push_info api = new lib_http_json_api_push_info();
        // A null return_message becomes "". A reply of "{}" or text that is not JSON leaves the
        // fields as they were, so the flag stays "Y".
        api.parseJSON("{\"item_flag\":{\"return_flag\":\"Y\",\"return_message\":null}}");
        assertEquals("Y", api.return_flag);
        assertEquals("", api.return_message);
        api.parseJSON("{}");
        api.parseJSON("not json");
        assertEquals("Y", api.return_flag);

        // With the server stopped, a fresh object's return_flag stays at its initial "". The
        // server is then started again on its old port for the other tests.
        server.stop(0);
        api = new lib_http_json_api_push_info();
        api.post_();
        assertEquals("", api.return_flag);
        server = PushInfoServer.start(server.getAddress().getPort());
    }
}
