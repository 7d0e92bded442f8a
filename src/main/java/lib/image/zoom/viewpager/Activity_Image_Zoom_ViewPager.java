/*
 * Shows the picture list passed in the launching intent as swipeable zoom pages and, on back,
 * reports the page the user ended on. onCreate sets the layout and calls init, which reads the
 * intent extras and then builds the pager. The page-change listener updates position_page, and
 * onBackPressed compares it with the starting position to decide whether to return a result.
 */
package lib.image.zoom.viewpager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.renredex.imagepicker.R;
import com.polites.android.ViewPager_ImageZoom;

import java.util.ArrayList;

import lib.item.item_pic;

public class Activity_Image_Zoom_ViewPager extends Activity {

	//////////////////////////////////////////////////////////////////////////////
	//
	// ===========================================================================
	// 액티비티 설정
	// ===========================================================================
	// 액티비티 단축변수
	private Activity activity = null;
	// Intent에서 받은값
	private int position = 0;
	/**
	 * Page last reported by onPageSelected; onBackPressed compares it with position to decide
	 * whether to return a result.
	 */
	private int position_page = 0;
	/**
	 * Replaced by the intent's "arItem" list in f_get_parm before the adapter receives it.
	 */
	private ArrayList<item_pic> arItem = new ArrayList<item_pic>();
	
	//===========================================================================
	// 뷰페이저 및 어댑터
	//===========================================================================
	// 뷰페이저
	private ViewPager_ImageZoom viewPager;
	// 어댑터
	private adapter_viewpager_image_zoom adapter;
	
	//===========================================================================
	
	//////////////////////////////////////////////////////////////////////////////
	
	//////////////////////////////////////////////////////////////////////////////
	//
	// 액티비티 onCreate
	//
	//////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Any failure during setup is caught and ignored, so the activity stays open with whatever
		// was set up before the failure.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_image_zoom_viewpager);
			
			activity = this;
			
			init();
			
		} catch (Throwable e) {
			
		}
	}
	
	// 백버튼 처리
	@Override
	public void onBackPressed() {
		try {
			// 위치가 다르면 activity 에 바뀐 위치값을 전달한다 
			if(position != position_page) {
				// Reuses the launching intent, so its original extras go back to the caller along
				// with the two added ones.
				Intent intent = getIntent();
				intent.putExtra("act", "reload_image_zoom");
				// Example: opened at position 2 and swiped to 4, so the caller receives act
				// "reload_image_zoom" and position 4.
				intent.putExtra("position", position_page);
				setResult(RESULT_OK, intent);
				
				finish();
			} else {
				// No setResult here, so the caller receives the default canceled result.
				finish();
			}
			
		} catch (Throwable e) {
			
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		int orientation = newConfig.orientation;
		// Every branch only breaks, so an orientation change does nothing beyond the super call.
		switch (orientation) {
			// 가로 모드
			case Configuration.ORIENTATION_LANDSCAPE:
				break;
			// 세로 모드
			case Configuration.ORIENTATION_PORTRAIT:
				break;
			default:
				break;
		}
	}

	//////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 초기화
	 * 
	 */
	private void init() throws Exception, Throwable {
		
		// Intent parameter 받기
		f_get_parm();
		// 페이저 설정
		init_pager();
	}


	/**
	 * Intent parameter 받기
	 * 
	 */
	private void f_get_parm() throws Exception, Throwable {
		
		Intent mIntent = getIntent();
		position = mIntent.getIntExtra("position", 0);
		arItem = mIntent.getParcelableArrayListExtra("arItem");
	}

	
	/**
	 * 페이저 설정
	 * 
	 */
	private void init_pager() throws Exception, Throwable {
		
		viewPager = (ViewPager_ImageZoom)activity.findViewById(R.id.viewPager);
		
		adapter = new adapter_viewpager_image_zoom(activity, arItem, viewPager);
		viewPager.setAdapter(adapter);
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageSelected(int position) {
				try {
					position_page = position;
				} catch (Throwable e) {
					
				}
			}
		});
		// Runs after setAdapter, because the pager needs the adapter's pages before it can move to
		// the starting index.
		viewPager.setCurrentItem(position);
		
	}
	
	
	
}
