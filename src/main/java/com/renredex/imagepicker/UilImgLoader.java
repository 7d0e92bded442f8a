/*
 * Shows a local image file in an ImageView through the Universal Image Loader singleton, which
 * must already be initialized with a configuration before either method runs.
 */
package com.renredex.imagepicker;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class UilImgLoader implements ImgLoader {
    @Override
    public void onPresentImage(ImageView imageView, String absPath, int size) {
        String path = ImageDownloader.Scheme.FILE.wrap( absPath);

        // Caches in memory and on disk, and rotates by the file's EXIF orientation.
        ImageLoader.getInstance().displayImage( path, imageView, new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build());
    }

    public void onPresentImage2(ImageView imageView, String absPath, int size) {


        String path = ImageDownloader.Scheme.FILE.wrap( absPath);

        ImageLoader.getInstance().displayImage( path, imageView, new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build());

    }

}
