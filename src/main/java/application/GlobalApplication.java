package application;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 앱 Application
 */
public class GlobalApplication extends Application {

    /** Application context, for the helpers that have no Context of their own. */
    public static Context context = null;

    @Override public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // UilImgLoader and util_image show pictures through ImageLoader.getInstance(); a repeated
        // init is ignored by the loader itself.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }
}
