package webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import etc.Callback_Method;

import org.json.JSONObject;

/**
 * "appBridge" JS interface: a page calls appBridge.postMessage(json) to talk to the app.
 */
public class lib_appBridge {
	private Activity 		activity 		= null;
	private Callback_Method	callback		= null;

	public lib_appBridge(Activity activity, WebView webview, Callback_Method callback) {
		this.activity 				= activity;
		this.callback 				= callback;
	}

	@JavascriptInterface
	public void postMessage(final String message) {
		// JS calls arrive on a background thread; the callback runs on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					callback.messageReceived(new JSONObject(message));
				} catch (Throwable e) {
				}
			}
		});
	}
}
