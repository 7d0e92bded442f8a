/*
 * Wires the bottom toolbar of the web-view screen. The constructor stores the activity and the
 * start url, finds the WebView by id in the activity's layout and attaches a click listener to
 * each toolbar button. Home loads the start url again, and back and forward step through history.
 * Reload either refreshes or stops, depending on the progress bar. Share sends the current address
 * to a chooser, and exit finishes the activity. The activity's content view must already hold
 * these ids and a configured WebView, so this runs after setContentView and after init_webview.
 */
package webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.blueholefactory.vhlife.R;

public class init_bottom {
	private Activity 	activity		= null;
	private WebView 	webview			= null;

	private String 		url 			= "";

	/**
	 * If a button id is missing, findViewById returns null and setOnClickListener throws. The
	 * catch below then ends init, and none of the buttons after that one get a listener.
	 */
	public init_bottom(Activity activity, String url) {
		try {
			this.activity 				= activity;
			this.url 					= url;

			init();

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
	}

	// Functions
	private void 	init() 							throws Exception, Throwable {
		// The WebView is looked up by id instead of being passed in. It is therefore whichever
		// view in the activity layout carries R.id.webview.
		webview = (WebView) activity.findViewById(R.id.webview);

		// Buttons
		btn_webview_home();
		btn_webview_pre();
		btn_webview_next();
		btn_webview_reload();
		btn_webview_share();
		btn_webview_exit();
		btn_webview_more();

	}

	private void 	btn_webview_home() 				throws Exception, Throwable {
		ImageButton btn_webview_home = (ImageButton) activity.findViewById(R.id.btn_webview_home);
		btn_webview_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// This reloads the start url without the headers that init_webview sent with
					// the first request.
					webview.loadUrl(url);
				} catch (Exception e) {
				}
			}
		});
	}
	private void 	btn_webview_pre() 				throws Exception, Throwable {
		ImageButton btn_webview_pre = (ImageButton) activity.findViewById(R.id.btn_webview_pre);
		btn_webview_pre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					webview.goBack();
				} catch (Exception e) {
				}
			}
		});
	}
	private void 	btn_webview_next() 				throws Exception, Throwable {
		ImageButton btn_webview_next = (ImageButton) activity.findViewById(R.id.btn_webview_next);
		btn_webview_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					webview.goForward();
				} catch (Exception e) {
				}
			}
		});
	}
	private void 	btn_webview_reload() 			throws Exception, Throwable {
		ImageButton btn_webview_reload = (ImageButton) activity.findViewById(R.id.btn_webview_reload);
		btn_webview_reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The progress bar is the load-state signal. The chrome client in init_webview
					// sets it to newProgress, so 100 means the page has finished and this tap
					// reloads it. Any lower value, such as 40, means a load is running and the tap
					// stops it.
					ProgressBar progressbar = (ProgressBar) activity.findViewById(R.id.progress);

					if(progressbar.getProgress() == 100) {
						// Before the reload, the history, the cache (disk files included, because
						// of the true flag) and the current view are cleared, so afterwards the
						// back button has nothing to return to.
						webview.clearHistory();
						webview.clearCache(true);
						webview.clearView();
						webview.reload();
					} else {
						webview.stopLoading();
					}

				} catch (Exception e) {
				}
			}
		});
	}
	private void 	btn_webview_share() 			throws Exception, Throwable {
		ImageButton btn_webview_share = (ImageButton) activity.findViewById(R.id.btn_webview_share);
		btn_webview_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("text/plain");
					// The address shared is the WebView's current page, not the start url stored
					// in this class.
					share.putExtra(android.content.Intent.EXTRA_TEXT, webview.getUrl());

					activity.startActivity(Intent.createChooser(share, "Share"));
				} catch (Exception e) {
				}
			}
		});
	}
	private void 	btn_webview_exit() 				throws Exception, Throwable {
		ImageButton btn_webview_exit = (ImageButton) activity.findViewById(R.id.btn_webview_exit);
		btn_webview_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					activity.finish();
					// This uses the same slide-right transition as the activity's own back
					// handling.
					activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				} catch (Exception e) {
				}
			}
		});
	}
	private void 	btn_webview_more() 				throws Exception, Throwable {
		ImageButton btn_webview_more = (ImageButton) activity.findViewById(R.id.btn_webview_more);
		btn_webview_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

}
