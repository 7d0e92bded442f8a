package lib.image;

import android.graphics.Bitmap;

public class lib_util_image {

	/** Format of the pictures rewritten into the cache. */
	public static Bitmap.CompressFormat compressformat = Bitmap.CompressFormat.JPEG;
}
