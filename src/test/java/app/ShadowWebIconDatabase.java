/*
 * Shadows WebIconDatabase under Robolectric so that getInstance() returns a usable database.
 */
package app;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no WebView provider for WebIconDatabase.getInstance(); a device has. */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {

    @Implementation
    protected static WebIconDatabase getInstance() {
        // Each method of the returned database does nothing, so icons are never loaded or stored,
        // and an IconListener passed in is never called.
        return new WebIconDatabase() {
            @Override public void open(String path) {}
            @Override public void close() {}
            @Override public void removeAllIcons() {}
            @Override public void requestIconForPageUrl(String url, IconListener listener) {}
            @Override public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {}
            @Override public void retainIconForPageUrl(String url) {}
            @Override public void releaseIconForPageUrl(String url) {}
        };
    }
}
