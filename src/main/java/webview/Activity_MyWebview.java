/*
 * Shows one web page in a full-screen activity. onCreate reads the "url" extra. init_webview then
 * configures the WebView and starts loading that url, and init_bottom finds the same WebView by id
 * and wires the bottom toolbar to it. The activity passes pause, resume and destroy on to the
 * WebView and asks the page to refresh through JavaScript on every resume. Back steps through the
 * web history before closing, and a child activity that returns act "finish" also closes this
 * screen.
 */
package webview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.blueholefactory.vhlife.R;
import com.kyad.adlibrary.AppAllOfferwallSDK;

import lib.util.lib_util;

public class Activity_MyWebview extends Activity implements AppAllOfferwallSDK.AppAllOfferwallSDKListener {
	private Activity 		activity 		= null;
	private WebView 		webview 		= null;

	private LinearLayout	layout_bottom 	= null;

	private String			url				= "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// requestWindowFeature has to come before setContentView, because the framework throws
			// once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_my_webview);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); //리소스(애니메이션 동작연출) 설정

			// activity is assigned before init() because init_webview and init_bottom look up
			// their views through this field.
			activity = Activity_MyWebview.this;

			init();

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	@Override
	protected void onDestroy() {
		// This relies on init_webview having assigned webview during onCreate.
		webview.destroy();
		webview = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		webview.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			webview.onResume();
			// appRefresh is called in the page each time the activity returns to the foreground,
			// including the first resume that follows onCreate.
			webview.loadUrl("javascript:appRefresh()");
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case lib_util.REQUEST_CODE_ACT:
				if (data != null) {
					String 	act 		= data.getStringExtra("act");

					// Only the value "finish" closes this screen. A null Intent, a missing extra
					// or any other value leaves it open.
					if (act != null && act.equals("finish")) {
						finish();
					}
				}

				break;
			default:

		}
	}

	@Override
	public void onBackPressed() {
		// Earlier pages in the WebView history are visited first. Only when none remain does the
		// activity finish, with a slide-right transition that mirrors the slide-left used when it
		// opened.
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	// Functions
	private void 	init() 							throws Exception, Throwable {
		// The order matters: init_parm sets url before init_webview loads it and before
		// init_bottom binds the home button to it.
		init_parm();

		init_webview();

		init_bottom();
	}
	private void 	init_parm() 					throws Exception, Throwable {
		Intent intent = getIntent();

		// url stays null when the launching Intent carries no "url" extra.
		url = intent.getStringExtra("url");
	}
	private void 	init_webview() 					throws Exception, Throwable {
		webview = (WebView) activity.findViewById(R.id.webview);
		ProgressBar progressbar = (ProgressBar) activity.findViewById(R.id.progress);

		new init_webview(activity, webview, progressbar, url);

	}
	private void 	init_bottom() 					throws Exception, Throwable {
		layout_bottom = (LinearLayout) activity.findViewById(R.id.layout_bottom);

		layout_bottom.setVisibility(View.VISIBLE);

		new init_bottom(activity, url);
	}

	@Override
	public void AppAllOfferwallSDKCallback(int code) {
		switch (code) {
			default:
				return;
		}
	}

}
