package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import activity.main.Activity_Main;
import com.blueholefactory.vhlife.R;

import java.util.concurrent.Callable;

/** Waits for the app's background work (AsyncTask, image loaders) to post back to the UI thread. */
class TestSupport {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done is true or the seconds pass; returns the last answer. */
    static boolean waitFor(double seconds, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.call()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    /** The web view of main's tab i (FragmentPagerAdapter tags each page by pager id and position). */
    static WebView tab(Activity_Main main, int i) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView().findViewById(R.id.webview);
    }
}
