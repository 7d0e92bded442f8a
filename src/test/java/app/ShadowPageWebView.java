package app;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** Keeps every page a web view loaded with headers, since later javascript: calls replace the last url. */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {

    final List<String> pages = new ArrayList<String>();

    static List<String> pages(WebView web) {
        return ((ShadowPageWebView) Shadow.extract(web)).pages;
    }

    @Implementation
    @Override protected void loadUrl(String url, Map<String, String> headers) {
        if (headers != null) pages.add(url);
        super.loadUrl(url, headers);
    }
}
