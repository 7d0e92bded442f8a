package lib.util_image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Universal Image Loader 로 이미지 보여주기
 */
public class lib_util_universalimageloader {

	/** Longer side of a thumbnail, in pixels. */
	private static final int THUMB_SIZE = 200;

	/** No size limit: the full-size picture's memory-cache key differs from the one the view's size gives. */
	private static final ImageSize FULL_SIZE = new ImageSize(Integer.MAX_VALUE, Integer.MAX_VALUE);

	/** 썸네일 이미지 */
	public static void getImageThumb(String file, ImageView imageView) {
		display(file, imageView, ImageScaleType.IN_SAMPLE_INT, new ImageSize(THUMB_SIZE, THUMB_SIZE));
	}

	/** 원본 이미지 (뷰 또는 화면 크기까지) */
	public static void getImageOriginal(String file, ImageView imageView) {
		display(file, imageView, ImageScaleType.IN_SAMPLE_POWER_OF_2, null);
	}

	/** 원본 이미지 (전체크기) */
	public static void getImageOriginalFull(String file, ImageView imageView) {
		display(file, imageView, ImageScaleType.NONE, FULL_SIZE);
	}

	private static void display(String file, ImageView imageView, ImageScaleType scaleType, ImageSize size) {
		// A plain path has no scheme, so it is wrapped as a file URI; urls go as they are.
		String uri = ImageDownloader.Scheme.ofUri(file) == ImageDownloader.Scheme.UNKNOWN ? ImageDownloader.Scheme.FILE.wrap(file) : file;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(scaleType)
				.build();
		ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), options, size, null, null);
	}
}
