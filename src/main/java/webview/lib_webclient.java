/*
 * Shows the progress bar while a page loads and hides it when the page finishes. Links that are
 * not http or https go to another app through ACTION_VIEW.
 */
package webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * URL Loading: web pages stay in the web view, other links (tel:, mailto:, market:, ...) go to
 * the system.
 */
public class lib_webclient extends WebViewClient {
	/**
	 * Both fields must be set before the client is attached, because the callbacks use them
	 * without a null check.
	 */
	public Activity 	activity 		= null;
	public ProgressBar 	progressBar 	= null;

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return false;
		}
		// A scheme no app handles makes startActivity throw, and the throw is swallowed; true is
		// still returned, so the web view never tries to load the link itself.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Throwable e) {
		}
		return true;
	}
}
