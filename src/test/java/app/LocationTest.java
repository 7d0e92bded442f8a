/*
 * Walks lib_location through its permission checks and location fixes in one sequence, because its
 * static latitude and longitude carry over between constructions. Without both fine and coarse
 * permission, it reports empty strings and registers nothing. With both, it takes the last known
 * GPS fix at once, follows later updates from either provider, and removes its requests after a
 * while.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import lib.location.lib_location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** Location. lib_location keeps its fix in static fields, so the whole story is one test. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private static Location at(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test public void lastKnownFixAtOnce_liveFixWins_listeningStops_noPermissionNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 37.5, 127.0));

        // No permission: both values stay empty and no GPS request is registered.
        new lib_location(app);
        assertEquals("", lib_location.getLatitude());
        assertTrue(shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine permission alone is not enough.
        new lib_location(app);
        assertEquals("", lib_location.getLongitude());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        new lib_location(app);
        assertEquals("37.5", lib_location.getLatitude());
        assertEquals("127.0", lib_location.getLongitude());

        // A network fix replaces the GPS one, then a GPS fix replaces that; the latest update
        // wins, whichever provider sent it.
        shadow.simulateLocation(at(LocationManager.NETWORK_PROVIDER, 35.1, 129.0));
        TestSupport.idle();
        assertEquals("35.1", lib_location.getLatitude());
        shadow.simulateLocation(at(LocationManager.GPS_PROVIDER, 36.0, 128.0));
        TestSupport.idle();
        assertEquals("36.0", lib_location.getLatitude());
        assertEquals("128.0", lib_location.getLongitude());

        // A new instance registers again; the requests of both providers must be gone within the
        // wait limit of 12, so listening stops by itself.
        new lib_location(app);
        assertFalse(shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        assertTrue(TestSupport.waitFor(12, () -> shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()
                && shadow.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty()));
    }
}
