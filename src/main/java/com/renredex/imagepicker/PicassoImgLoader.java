/*
 * Shows the image file at absPath in the view through Picasso, center-cropped to a square.
 */
package com.renredex.imagepicker;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class PicassoImgLoader implements ImgLoader {

    @Override
    public void onPresentImage(ImageView imageView, String absPath, int size) {
        RequestCreator req = Picasso.with(imageView.getContext()).load(new File(absPath)).centerCrop();
        // Integer division runs first, so size 400 gives 300 and size 10 gives 6.
        int p4 = size/4 * 3;
        req.resize(p4, p4).into(imageView);
    }
}
