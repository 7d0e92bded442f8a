package lib.util_image;

import android.widget.ImageView;

public class util_image 
{
	
	////////////////////////////////////////////////////////////////////////////
	//
	// 이미지 작업과 관련된 함수 및 변수 설정
	//
	//////////////////////////////////////////////////////////////////////////
	
	// 디스플레이 가로 사이즈를 저장
	public static double display_width = 0;
	
	
	/**
	 * 썸네일 이미지 가져오기
	 * 
	 * @param file
	 * @param img_original
	 */
	public static void getImageThumb(String file, ImageView img_original) {

		try {
			// Cleared first so a reused ImageView never keeps the previous picture while loading
			// or when file is empty.
			img_original.setImageDrawable(null);
			
			// A null file throws here after the clear. The exception is caught and the view stays
			// empty.
			if(!file.equals(""))
			{
				// 썸네일 이미지 셋팅
				lib_util_universalimageloader.getImageThumb(file, img_original);
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		
		} catch (Throwable t) {
			t.printStackTrace();
		}

	}
	
	
	/**
	 * 원본 이미지 가져오기 (리스트뷰에서 사용시 사이즈에 제한이 있음)
	 * 
	 * @param file
	 * @param img_original
	 */
	public static void getImage(String file, ImageView img_original) {

		try {
			img_original.setImageDrawable(null);
			
			// Same contract as getImageThumb, but failures are dropped without a trace.
			if(!file.equals(""))
			{
				// 원본이미지 셋팅
				lib_util_universalimageloader.getImageOriginal(file, img_original);
				
			}
			
		} catch (Throwable t) {

		}

	}


	/**
	 * 원본 이미지 가져오기 (뷰페이저에서 사용시 전체크기에 대한 이미지 보여줄때)
	 * 
	 * @param file
	 * @param img_original
	 */
	public static void getImageFull(String file, ImageView img_original) {

		try {
			img_original.setImageDrawable(null);

			if(!file.equals(""))
			{
				// 원본이미지 셋팅
				lib_util_universalimageloader.getImageOriginalFull(file, img_original);
				
			}
			
		} catch (Throwable t) {

		}

	}

	
	
	/**
	 * Does nothing.
	 */
	public static void clear() {
	}

	
}
