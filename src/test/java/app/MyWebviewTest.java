/*
 * Robolectric tests of Activity_MyWebview, the in-app browser opened with a "url" extra. start()
 * builds and sets it up and keeps its web view. page() exposes the ShadowWebView, whose last
 * loaded url, history and goBack, goForward and reload counters the asserts read. The tests cover
 * the bottom bar, back and resume and results, and then the chrome and view clients: JavaScript
 * dialogs, geolocation, progress, link handling and the appBridge JavaScript interface.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.blueholefactory.vhlife.R;
import etc.Callback_Method;
import webview.Activity_MyWebview;
import webview.lib_appBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser, and the web page talking to the app. */
@RunWith(RobolectricTestRunner.class)
public class MyWebviewTest {

    private static final String URL = "https://page.example/start";
    private ActivityController<Activity_MyWebview> controller;
    private Activity_MyWebview activity;
    private WebView web;

    @Before public void start() {
        // The "url" extra is the address the activity loads first, and the home button returns to
        // it.
        controller = Robolectric.buildActivity(Activity_MyWebview.class, new Intent().putExtra("url", URL)).setup();
        activity = controller.get();
        web = activity.findViewById(R.id.webview);
    }

    private ShadowWebView page() {
        return shadowOf(web);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    @Test public void loadsUrlWithHeaders_bottomBarDrivesTheWebView() {
        // setup() ends in resume, which runs javascript:appRefresh(), so the last loaded url is
        // that call. ShadowPageWebView still shows that URL was the single load made with headers.
        assertEquals("[" + URL + "]", ShadowPageWebView.pages(web).toString());
        assertEquals("javascript:appRefresh()", page().getLastLoadedUrl());
        // The app info in the user agent closes with ']', as in the main tabs.
        assertTrue(web.getSettings().getUserAgentString().endsWith("]"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom).getVisibility());

        tap(R.id.btn_webview_home);
        assertEquals(URL, page().getLastLoadedUrl());
        // Two pushed history entries give goBack and goForward something to move through. After
        // one back and one forward the current entry is "/2" again, and share uses it below.
        page().pushEntryToHistory("https://page.example/1");
        page().pushEntryToHistory("https://page.example/2");
        tap(R.id.btn_webview_pre);
        tap(R.id.btn_webview_next);
        assertEquals(1, page().getGoBackInvocations());
        assertEquals(1, page().getGoForwardInvocations());

        ((ProgressBar) activity.findViewById(R.id.progress)).setProgress(100);
        tap(R.id.btn_webview_reload);
        assertEquals(1, page().getReloadInvocations());
        assertTrue(page().wasClearHistoryCalled());
        ((ProgressBar) activity.findViewById(R.id.progress)).setProgress(40);
        tap(R.id.btn_webview_reload);
        assertEquals(1, page().getReloadInvocations());

        tap(R.id.btn_webview_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts ACTION_CHOOSER wrapping the real share intent in EXTRA_INTENT. Its text is
        // the current page's url.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://page.example/2", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(R.id.btn_webview_exit);
        assertTrue(activity.isFinishing());
    }

    @Test public void backGoesBackInHistoryElseCloses_resumeRefreshes_resultFinishCloses() {
        // With history to go back to, back pages back once and the activity stays open.
        page().setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, page().getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // about:blank is loaded first so that, after pause and resume, the last url can only be
        // appRefresh if resume issued it.
        web.loadUrl("about:blank");
        controller.pause().resume();
        assertEquals("javascript:appRefresh()", page().getLastLoadedUrl());

        // -1 is Activity.RESULT_OK. "other" is handled first, so the activity is still open when
        // "finish" is tested: only a result whose act is "finish" closes it.
        for (String act : new String[]{"other", "finish"}) {
            activity.startActivityForResult(new Intent(activity, Activity_MyWebview.class), 100);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), -1, new Intent().putExtra("act", act));
            assertEquals(act.equals("finish"), activity.isFinishing());
        }

        page().setCanGoBack(false);
        // A fresh activity has no history to go back to, so back closes it.
        Activity_MyWebview other = Robolectric.buildActivity(Activity_MyWebview.class, new Intent().putExtra("url", URL)).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test public void pageDialogsAnswerThePage_progressFollowsLoading_bridgeAndLinks() throws Exception {
        WebChromeClient chrome = page().getWebChromeClient();
        final List<Boolean> confirmed = new ArrayList<Boolean>();
        // Every confirmed result records true. A cancelled one adds nothing, which is why the list
        // ends as two entries.
        JsResult.ResultReceiver receiver = result -> confirmed.add(result.getResult());
        // Returning true means the app shows its own dialog and answers the JsResult. OK on the
        // alert confirms it, giving the first true.
        assertTrue(chrome.onJsAlert(web, URL, "hello", new JsResult(receiver)));
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        JsResult confirm = new JsResult(receiver);
        assertTrue(chrome.onJsConfirm(web, URL, "sure?", confirm));
        // The negative button cancels the confirm (wasCancelled). The next confirm's positive
        // button adds the second true.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(confirm).wasCancelled());
        chrome.onJsConfirm(web, URL, "sure?", new JsResult(receiver));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[true, true]", confirmed.toString());

        final boolean[] allowed = {true};
        chrome.onGeolocationPermissionsShowPrompt("https://page.example", (origin, allow, retain) -> allowed[0] = allow);
        // The prompt names the asking origin. Negative then denies and positive allows, each
        // through the same callback.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("https://page.example"));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(allowed[0]);
        chrome.onGeolocationPermissionsShowPrompt("https://page.example", (origin, allow, retain) -> allowed[0] = allow);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(allowed[0]);

        ProgressBar progress = activity.findViewById(R.id.progress);
        View reload = activity.findViewById(R.id.btn_webview_reload);
        // onProgressChanged copies the value into the ProgressBar. Below 100 the reload button
        // shows the stop selector, and at 100 it shows reload again.
        chrome.onProgressChanged(web, 30);
        assertEquals(30, progress.getProgress());
        assertEquals(R.drawable.webview_selector_stop, background(reload));
        chrome.onProgressChanged(web, 100);
        assertEquals(R.drawable.webview_selector_reload, background(reload));

        WebViewClient client = page().getWebViewClient();
        // The progress bar is visible from page start and gone once the page finishes.
        client.onPageStarted(web, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, progress.getVisibility());
        // http(s) links stay in the web view (false). A tel: link is taken by the app (true) and
        // opened as an ACTION_VIEW intent with the same Uri.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://page.example/b"));
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0101234"));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals(Uri.parse("tel:0101234"), call.getData());

        // The page reaches the app through a JavaScript interface registered as "appBridge".
        assertTrue(page().getJavascriptInterface("appBridge") instanceof lib_appBridge);
        final List<JSONObject> got = new ArrayList<JSONObject>();
        // postMessage takes a JSON string and hands it to the callback as a JSONObject. The idle
        // is needed because delivery is posted to the main looper.
        new lib_appBridge(activity, web, new Callback_Method() {
            @Override public void messageReceived(JSONObject in_m) {
                got.add(in_m);
            }
        }).postMessage("{\"act\":\"close\"}");
        TestSupport.idle();
        assertEquals("close", got.get(0).getString("act"));
    }

    private static void click(int button) {
        // Clicks a button of the newest AlertDialog, then idles so handlers posted by the click
        // have run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        TestSupport.idle();
    }

    private static int background(View view) {
        Drawable drawable = view.getBackground();
        // Reports the resource id the view's background drawable came from, for comparing
        // selectors by R.drawable id.
        return shadowOf(drawable).getCreatedFromResId();
    }
}
