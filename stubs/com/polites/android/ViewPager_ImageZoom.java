// Stand-in for the image zoom library's pager (not served): a plain support ViewPager.
package com.polites.android;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ViewPager_ImageZoom extends ViewPager {

    public ViewPager_ImageZoom(Context context) {
        super(context);
    }

    public ViewPager_ImageZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
