package com.renredex.imagepicker;

import android.widget.ImageView;

/**
 * Shows the picture at absPath in imageView; size is the cell's side in pixels.
 */
public interface ImgLoader {

    void onPresentImage(ImageView imageView, String absPath, int size);
}
