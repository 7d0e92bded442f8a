/*
 * Gathers one fixed set of app, device, push-token, locale and location values and renders it in
 * three forms: multipart text parts for a POST, a key-to-value map for headers, and a bracketed
 * user-agent string. All three read the same sources in the same order, and only the multipart
 * form adds idx_user. Every value is looked up fresh on each call. The per-field helpers swallow
 * errors so one bad value does not stop the rest, but a lookup that throws before its helper runs
 * is handled differently by each public method.
 */
package lib.http.json.util;

import android.content.Context;
import android.os.Build;

import application.GlobalApplication;

import com.google.firebase.iid.FirebaseInstanceId;

import etc.lib_country_info;
import etc.lib_device_info;
import etc.lib_timezone;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lib.location.lib_location;
import lib.util.lib_util;
import lib.util.lib_util_user;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/*
[ POST SET LIB]

	- 필요정보 셋팅(푸시정보,앱정보, 디바이스정보 GLOBAL LOCATION INFO)

 */

public class util_postEntity {

	/**
	 * Public, unlike the other constants, and sent as the APP value in all three forms.
	 */
	public static final String APP = "VHLIFE";

	/**
	 * APP_OS and APP_OS_TYPE are fixed values sent with every request.
	 */
	private static final String APP_OS = "ANDROID";
	private static final String APP_OS_TYPE = "A";

	/**
	 * These names serve at once as form part names, header keys and user-agent keys, so renaming
	 * one changes what the server receives in all three forms.
	 */
	private static final String TAG_APP = "APP";
	private static final String TAG_APP_OS = "APP_OS";
	private static final String TAG_APP_OS_TYPE = "APP_OS_TYPE";

	private static final String TAG_APP_PUSH_TOKEN = "APP_PUSH_TOKEN";
	private static final String TAG_APP_DEVICE_ID = "APP_DEVICE_ID";
	private static final String TAG_APP_VERSIONCODE = "APP_VERSIONCODE";
	private static final String TAG_APP_VERSION_NAME = "APP_VERSION_NAME";
	private static final String TAG_APP_LANGUAGE = "APP_LANGUAGE";
	private static final String TAG_APP_DEVICE_MODEL = "APP_DEVICE_MODEL";
	private static final String TAG_APP_OS_VERSION = "APP_OS_VERSION";		
	
	private static final String TAG_APP_COUNTRY_CODE = "APP_COUNTRY_CODE"; //국가코드	
	private static final String TAG_APP_TIMEZONE = "APP_TIMEZONE"; //타임존
	private static final String TAG_APP_LATITUDE = "APP_LATITUDE"; //LOCATION lat
	private static final String TAG_APP_LONGITUDE = "APP_LONGITUDE"; //LOCATION lon 
	
		
    //[ POST 엔터티 셋팅 ]
	public static void getMultipartEntity(HttpPost httppost, MultipartEntity multipartEntity){

		try {

			setMultipartEntity(multipartEntity, TAG_APP, APP);
			setMultipartEntity(multipartEntity, TAG_APP_OS, APP_OS);
			setMultipartEntity(multipartEntity, TAG_APP_OS_TYPE, APP_OS_TYPE);
			// getToken may return null while no token exists yet. If adding a part fails for any
			// value, setMultipartEntity drops just that part.
			setMultipartEntity(multipartEntity, TAG_APP_PUSH_TOKEN, FirebaseInstanceId.getInstance().getToken());
			setMultipartEntity(multipartEntity, TAG_APP_DEVICE_ID, new lib_device_info().f_device_id(GlobalApplication.context));

			// versionCode is an int sent as its decimal string; for example, 27 becomes "27".
			setMultipartEntity(multipartEntity, TAG_APP_VERSIONCODE, Integer.toString(lib_util.versionCode));
			setMultipartEntity(multipartEntity, TAG_APP_VERSION_NAME, lib_util.versionName);

			setMultipartEntity(multipartEntity, TAG_APP_LANGUAGE, Locale.getDefault().getLanguage());
			setMultipartEntity(multipartEntity, TAG_APP_DEVICE_MODEL, android.os.Build.MODEL);
			setMultipartEntity(multipartEntity, TAG_APP_OS_VERSION, android.os.Build.VERSION.RELEASE);

			setMultipartEntity(multipartEntity, TAG_APP_COUNTRY_CODE, new lib_country_info().getNetworkCountryCode(GlobalApplication.context));
			setMultipartEntity(multipartEntity, TAG_APP_TIMEZONE, new lib_timezone().getTimeZone());

			// lib_location already returns the coordinates as strings, so they are sent
			// unformatted.
			setMultipartEntity(multipartEntity, TAG_APP_LATITUDE, lib_location.getLatitude());
			setMultipartEntity(multipartEntity, TAG_APP_LONGITUDE, lib_location.getLongitude());

            // Only this form carries the user index; the header map and the user-agent string
            // leave it out.
            setMultipartEntity(multipartEntity, "idx_user", lib_util_user.get_idx_user(GlobalApplication.context));
			
		} catch (Throwable e) {

		}
		
	}//---------------------;
	
		
	
	//[ POST 엔터티 셋팅 ]
	private static void setMultipartEntity(MultipartEntity multipartEntity, String name, String val){
		
		try {
			
			// Each part is a UTF-8 text body labelled application/xml whatever its content. A
			// failure drops only this part.
			multipartEntity.addPart(name, new StringBody(val, "application/xml", Charset.forName("UTF-8")));

			
		} catch (Throwable e) {

		}
		
	}
	
	
	//header info get
	public static Map<String, String> getHeaderInfo(Context context) {

		Map<String, String> info = new HashMap<String, String>();

		setHeaderEntity(info, TAG_APP, APP);
        setHeaderEntity(info, TAG_APP_OS, APP_OS);
        setHeaderEntity(info, TAG_APP_OS_TYPE, APP_OS_TYPE);

        setHeaderEntity(info, TAG_APP_PUSH_TOKEN, FirebaseInstanceId.getInstance().getToken());
        setHeaderEntity(info, TAG_APP_DEVICE_ID, new lib_device_info().f_device_id(GlobalApplication.context));

        setHeaderEntity(info, TAG_APP_VERSIONCODE, Integer.toString(lib_util.versionCode));
        setHeaderEntity(info, TAG_APP_VERSION_NAME, lib_util.versionName);

        setHeaderEntity(info, TAG_APP_LANGUAGE, Locale.getDefault().getLanguage());
        setHeaderEntity(info, TAG_APP_DEVICE_MODEL, android.os.Build.MODEL);
        setHeaderEntity(info, TAG_APP_OS_VERSION, android.os.Build.VERSION.RELEASE);

        setHeaderEntity(info, TAG_APP_COUNTRY_CODE, new lib_country_info().getNetworkCountryCode(GlobalApplication.context));
        setHeaderEntity(info, TAG_APP_TIMEZONE, new lib_timezone().getTimeZone());

        setHeaderEntity(info, TAG_APP_LATITUDE, lib_location.getLatitude());
        setHeaderEntity(info, TAG_APP_LONGITUDE, lib_location.getLongitude());

		return info;
		
	}//--------------------;
	
		
	
	//[ 헤더 정보 셋팅 ]
	private static void setHeaderEntity(Map<String, String> info, String key, String value){
		
		try {
			
			// HashMap accepts null values, so a missing token or location is stored as a null
			// entry rather than skipped.
			info.put(key, value);
	
			
		} catch (Throwable e) {

		}
		
	}
	
	
	//userAgent 정보 확인
	public static String getUesrAgent(Context context){
		
		StringBuffer user_info = new StringBuffer();
		
		//최초 [
		user_info.append("[");

		setUserAgentEntity(user_info, TAG_APP, APP);
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_OS, APP_OS);
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_OS_TYPE, APP_OS_TYPE);	
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_PUSH_TOKEN, FirebaseInstanceId.getInstance().getToken());
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_DEVICE_ID, new lib_device_info().f_device_id(GlobalApplication.context));
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_VERSIONCODE, Integer.toString(lib_util.versionCode));
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_VERSION_NAME, lib_util.versionName);
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_LANGUAGE, Locale.getDefault().getLanguage());
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_DEVICE_MODEL, android.os.Build.MODEL);
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_OS_VERSION, android.os.Build.VERSION.RELEASE);
		user_info.append(",");
				
		setUserAgentEntity(user_info, TAG_APP_COUNTRY_CODE, new lib_country_info().getNetworkCountryCode(GlobalApplication.context));
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_TIMEZONE, new lib_timezone().getTimeZone());
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_LATITUDE, lib_location.getLatitude());
		user_info.append(",");
		
		setUserAgentEntity(user_info, TAG_APP_LONGITUDE, lib_location.getLongitude());
		
		//최후 ]
		user_info.append("]"); 
		
		return user_info.toString();
		
	}//----------------;
	
	
	//[ userAgent 항목 셋팅 ]
	private static void setUserAgentEntity(StringBuffer data, String key, String val){
		
		try {
			
			data.append(key);
			data.append("@!@"); //구분자
			// StringBuffer.append writes "null" for a null String, so a missing token shows up as
			// APP_PUSH_TOKEN@!@null.
			data.append(val);
			
		} catch (Throwable e) {

		}
		
	}	
	
	
	
	
	
	
	
}// END;
