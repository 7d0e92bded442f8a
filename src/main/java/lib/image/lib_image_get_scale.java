package lib.image;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * 필요한 축소 비율 구하기
 */
public class lib_image_get_scale {

	/**
	 * The smallest power of two that brings the picture's longer side to required or less, read
	 * from its bounds without decoding the pixels.
	 */
	public static int f_get_scale(Activity activity, Uri uri, int required) throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = activity.getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in, null, options);
		in.close();

		int longer = Math.max(options.outWidth, options.outHeight);
		int scale = 1;
		while (longer / scale > required) {
			scale *= 2;
		}
		return scale;
	}
}
