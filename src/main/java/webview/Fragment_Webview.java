/*
 * Hosts a WebView page inside a fragment and waits to set it up until the fragment is visible and
 * its activity has been created. setUserVisibleHint and onActivityCreated each record one of these
 * conditions and call prepareFetchData, which runs init once when both are true. init builds the
 * WebView through init_webview_fragment and then registers a receiver that turns a push broadcast
 * into a JavaScript call on the page. onDestroy unregisters that receiver, and onResume asks the
 * page to refresh.
 */
package webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.blueholefactory.vhlife.R;

public class Fragment_Webview extends Fragment {
	private Activity 	activity 		= null;
	private Fragment 	fragment 		= null;

	private View		rootView		= null;

	private WebView 	webview 		= null;

	private String		url				= "";

	protected boolean 	isViewInitiated 	= false;
	protected boolean 	isVisibleToUser 	= false;
	protected boolean 	isDataInitiated 	= false;

	/**
	 * url is written straight to the field. init_webview_fragment loads it once the fragment is
	 * first shown.
	 */
	public static Fragment_Webview newInstance(String url) {
		Fragment_Webview fragment = new Fragment_Webview();

		fragment.url = url;

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			//save javascript cookie
			CookieSyncManager.createInstance(getActivity());

			rootView = inflater.inflate(R.layout.fragment_my_webview, container, false);
			activity = getActivity();
			fragment = this;

			setHasOptionsMenu(true);
		} catch (Throwable e) {
		}

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		this.isVisibleToUser = isVisibleToUser;

		prepareFetchData();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		isViewInitiated = true;

		prepareFetchData();
	}

	public void prepareFetchData() {
		// The three flags allow a single fetch. For example, setUserVisibleHint(true) arriving
		// before onActivityCreated only records visibility, and the later onActivityCreated call
		// then runs fetchData. isDataInitiated stops a second run when visibility changes again.
		if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
			isDataInitiated = true;

			fetchData();

		}
	}

	private void fetchData() {
		try {
			init();

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Until fetchData has assigned webview, this call fails on null and the catch prints
			// the error. After that, every resume calls appRefresh in the page.
			webview.loadUrl("javascript:appRefresh()");

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// The receiver is registered only after fetchData has run. If the fragment was never
			// shown, unregisterReceiver throws IllegalArgumentException, which is swallowed here.
			activity.unregisterReceiver(mReceiver);
		} catch (Throwable e) {
		}
	}

	// Functions
	private void 	init() 							throws Exception, Throwable {
		init_webview();

		// The receiver is registered after webview is assigned, so onReceive always has a WebView
		// to call into.
		f_register_recevier();
	}
	private void 	init_webview() 					throws Exception, Throwable {
		webview = (WebView) rootView.findViewById(R.id.webview);
		ProgressBar progressbar = (ProgressBar) rootView.findViewById(R.id.progress);

		new init_webview_fragment(activity, webview, progressbar, url);
	}

	public void		scrollToTop()					throws Exception, Throwable {
		try {
			// Scrolls the page back to its origin. The call fails on null if the fragment has not
			// been shown yet.
			webview.scrollTo(0, 0);
		} catch (Exception e) {

		}
	}

	private void 	f_register_recevier() 				throws Exception, Throwable {
		IntentFilter filter = new IntentFilter("");
		// Broadcasts with this action that reach the host activity's context are delivered to
		// mReceiver.
		filter.addAction("RECEIVER_FLAG_MAIN_WEBVIEW");
		activity.registerReceiver(mReceiver, filter);
	}

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Only act "appReceivePush" does anything: it calls appReceivePush() in the page.
				// A missing act or any other value is ignored.
				String 	act 		= intent.getStringExtra("act");

				if(act != null) {
					if(act.equals("appReceivePush")) {
						webview.loadUrl("javascript:appReceivePush();");
					}
				}

				return;
			} catch (Throwable throwable) {
			}

		}
	};
}
