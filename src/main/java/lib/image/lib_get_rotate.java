package lib.image;

import android.media.ExifInterface;
import android.net.Uri;

/**
 * EXIF 회전값 구하기
 */
public class lib_get_rotate {

	/** Degrees the picture must be turned to stand upright: 0, 90, 180 or 270. */
	public static int f_get_rotate(Uri uri) throws Exception {
		ExifInterface exif = new ExifInterface(uri.getPath());
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
		}
	}
}
