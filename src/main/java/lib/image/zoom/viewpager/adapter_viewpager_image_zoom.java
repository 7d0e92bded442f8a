/*
 * Backs a ViewPager with one ImageView per picture in the list, each showing the item's original
 * at full size through util_image.getImageFull. The view made in instantiateItem is also the
 * page's key: isViewFromObject matches it by identity and destroyItem removes it, so the pager
 * holds only the pages it keeps alive.
 */
package lib.image.zoom.viewpager;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.polites.android.ViewPager_ImageZoom;

import java.util.ArrayList;

import lib.item.item_pic;
import lib.util_image.util_image;

/**
 * One full-size picture a page.
 */
public class adapter_viewpager_image_zoom extends PagerAdapter {

	private Activity activity = null;
	private ArrayList<item_pic> arItem = null;

	public adapter_viewpager_image_zoom(Activity activity, ArrayList<item_pic> arItem, ViewPager_ImageZoom viewPager) {
		this.activity = activity;
		this.arItem = arItem;
	}

	@Override
	public int getCount() {
		return arItem.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A fresh view for each page; views are never reused between positions.
		ImageView imageView = new ImageView(activity);
		util_image.getImageFull(arItem.get(position).original, imageView);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
