package lib.util;

import android.content.Context;

import etc.lib_cookieManager;

import java.util.HashMap;

public class lib_util_user 
{
	
	public static String COOKIE_IDX_USER = "USERAPP_IDX_USER";


	/**
	 * 쿠키에서 로그인한 유저번호 가져오기
	 * 
	 * @param activity
	 * @return 유저번호, 없으면 빈 문자열
	 */
	public static String get_idx_user(Context activity) {

		try {

			// 쿠키 가져오기
			HashMap<String, String> map_cookie = new lib_cookieManager(activity).f_getCookie_Map();

			// 멤버 번호 가져오기
			String user_id = new lib_cookieManager(activity).f_getCookie(map_cookie, COOKIE_IDX_USER, "N");
			// "N" is the default for a missing cookie, so "N" and "" both mean no logged-in user.
			// Any exception also yields "".
			if (user_id.equals("N") || user_id.equals("")) {
				return "";
			}

			return user_id;

		} catch (Throwable t) {
			return "";

		}
	}
	
	
}
