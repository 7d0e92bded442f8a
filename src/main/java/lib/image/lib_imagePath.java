package lib.image;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;

/**
 * 이미지 캐쉬 경로
 */
public class lib_imagePath {

	/** A file name made from the MD5 of the url: one per url, and only hex digits on disk. */
	public String f_makeFileName(String url) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
		StringBuffer name = new StringBuffer();
		for (byte b : digest) {
			name.append(String.format("%02x", b & 0xff));
		}
		return name.toString();
	}

	/** The app's cache folder for original images, made if missing. */
	public String f_get_imagepath_cache_original(Context context) {
		File dir = new File(context.getCacheDir(), "original");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}
}
