/*
 * Configures a WebView for the activity screen and starts loading the given url, all from inside
 * the constructor. It turns on JavaScript, DOM storage and zoom, blocks mixed content from
 * Lollipop on, and exposes lib_appBridge to page scripts as "appBridge". It also adds the app's
 * user agent suffix, installs lib_webclient with the progress bar, and loads the url with headers
 * from util_postEntity. A WebChromeClient then drives the progress bar and the toolbar's
 * reload/stop icon, and shows native dialogs for page alerts, confirms and geolocation requests.
 * If any step throws, the error is printed and the steps after it are skipped.
 */
package webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.blueholefactory.vhlife.R;

import etc.Callback_Method;

import lib.http.json.util.util_postEntity;

import org.json.JSONObject;

public class init_webview {
	private Activity 	activity			= null;
	private WebView 	webview				= null;
	private ProgressBar	progress			= null;

	private String 		url 				= "";

	/**
	 * Callers do not keep the instance. It stays reachable through the chrome client, whose
	 * callbacks read activity and progress from it.
	 */
	public init_webview(Activity activity, WebView webview, ProgressBar progress, String url) {
		try {
			this.activity 				= activity;
			this.webview 				= webview;
			this.progress 				= progress;
			this.url 					= url;

			init_webview();

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init_webview() 					throws Exception, Throwable {
		// WebSettings 설정
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setPluginState(WebSettings.PluginState.ON);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// A page loaded over https cannot pull in http subresources. The version check exists
			// because setMixedContentMode was added in Lollipop.
			webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Text scaling is fixed at 100 percent, so the system font-size setting does not
			// enlarge page text.
			webview.getSettings().setTextZoom(100);
		}

		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webview.setScrollbarFadingEnabled(true);

		// App Bridge: JS와 native 간 커뮤니케이션 용
		Callback_Method callback = new Callback_Method () {

			@Override
			public void messageReceived(JSONObject object) {

			}
		};

		lib_appBridge appbridge = new lib_appBridge(activity, webview, callback);

		// Page scripts reach the bridge under the global name appBridge. This works only because
		// JavaScript was enabled above.
		webview.addJavascriptInterface(appbridge, "appBridge");

		// hide zoom controls
		webview.getSettings().getClass().getMethod("setDisplayZoomControls", boolean.class)
				.invoke(webview.getSettings(), false);

		// remove horizontal scroll
		webview.setHorizontalScrollBarEnabled(false);

		// Add User-agent
		String	userAgent = webview.getSettings().getUserAgentString();
		// The app's string is appended to the default agent, so servers see the standard WebView
		// agent followed by util_postEntity's suffix.
		webview.getSettings().setUserAgentString(userAgent + util_postEntity.getUesrAgent(activity));

		// lib_webclient (URL Loading)
		lib_webclient	webViewClient = new lib_webclient();
		// lib_webclient receives the activity and the progress bar through public fields rather
		// than through a constructor.
		webViewClient.activity = activity;
		webViewClient.progressBar = progress;

		webview.setWebViewClient(webViewClient);

		// icon
		WebIconDatabase.getInstance().open( activity.getDir("icons", Context.MODE_PRIVATE).getPath() );

		// The extra headers from getHeaderInfo go only with this first request. The home button in
		// init_bottom later calls loadUrl(url) without them.
		webview.loadUrl(url, util_postEntity.getHeaderInfo(activity));

		// refresh Progress Bar
		webview.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					try {
						progress.setProgress(newProgress);

						// A value of 100 marks a finished load and shows the reload icon, which
						// matches the reload behaviour in init_bottom. Any lower value, such as
						// 35, shows the stop icon.
						if(newProgress == 100) {
							final ImageButton btn = (ImageButton) activity.findViewById(R.id.btn_webview_reload);

							btn.setBackgroundResource(R.drawable.webview_selector_reload);
						} else {
							final ImageButton btn = (ImageButton) activity.findViewById(R.id.btn_webview_reload);

							btn.setBackgroundResource(R.drawable.webview_selector_stop);
						}
					} catch (Throwable e) {

					}
				}

				@Override
				public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
					// The user decides whether the page gets the location.
					new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.webview_geolocation, origin)).setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The final false means the answer is not retained, so the page
								// asks again on its next location request from the same origin.
								callback.invoke(origin, true, false);
							}
						}).setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						}).setCancelable(false).create().show();
				}

				// Returning true tells WebView that the app handles the alert. Because the dialog
				// cannot be cancelled, result.confirm is the only way out, and the page script
				// waits until it is called.
				@Override
				public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
					// WebView에서 Javascript의 Alert창을 Dialog로 출력하기
					new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						}).setCancelable(false).create().show();

					return true;
				}

				// OK maps to confirm, so the script's confirm() returns true, and Cancel maps to
				// cancel, so it returns false. The dialog cannot be dismissed any other way, so
				// one of the two always runs.
				@Override
				public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
					// WebView에서 Javascript의 Confirm창을 Dialog로 출력하기
					new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						}).setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
							}
						}).setCancelable(false).create().show();

					return true;
				}
		});
	}
}
