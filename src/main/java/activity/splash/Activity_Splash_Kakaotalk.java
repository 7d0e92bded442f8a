/*
 * Handles a launch from a link URI: it copies the action_tag and action_value query parameters
 * into an intent, then picks a route from the running flag and finishes in both cases. When the
 * flag is "N" or unset, it starts Activity_Splash with those extras, which pass on to
 * Activity_Main; otherwise lib_util_action_tag handles them at once.
 */
package activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieSyncManager;

import etc.lib_sharePreferences;

import lib.util.lib_util_action_tag;

/**
 * 스킴연결 class
 */
public class Activity_Splash_Kakaotalk extends Activity {
    //--------------------------------------------------------------------------//
    // 선언
    //--------------------------------------------------------------------------//

    private Activity activity = null;


    //--------------------------------------------------------------------------//
    // 오버라이드
    //--------------------------------------------------------------------------//

    /**
     * onCreate
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // No content view is set; the activity only routes the link and then finishes.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //쿠키 동기화를 위한 부분 사용하는 곳에서 사용할 수 있다.
            CookieSyncManager.createInstance(getApplicationContext());
            activity = this;
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
        }
    }

    //--------------------------------------------------------------------------//
    // 함수
    //--------------------------------------------------------------------------//

    /** 초기화 */
    private void init() throws Exception, Throwable {
        f_get_parm();
    }


    /**
     * 스킴주소 parm 처리
     */
    private void f_get_parm() throws Exception, Throwable {
        // Without a data URI, tmp_uri is null and the next call throws; onCreate prints the
        // exception.
        Uri tmp_uri = activity.getIntent().getData();
        Intent tmp_intent = new Intent();
        String str_action_tag = tmp_uri.getQueryParameter("action_tag");
        String str_action_value = tmp_uri.getQueryParameter("action_value");

        // A missing or empty tag leaves tmp_intent with no extras; action_value is copied only
        // together with a tag, and it may be null.
        if (str_action_tag == null || str_action_tag.equals("")) {
        } else {
            tmp_intent.putExtra("action_tag", str_action_tag);
            tmp_intent.putExtra("action_value", str_action_value);
        }

            lib_sharePreferences lib_preferences = new lib_sharePreferences();
            // The default "N" covers a flag that was never written, so a first launch always goes
            // through the splash.
            if (lib_preferences.getAppPreferences_str(activity, "key_app_running", "N").equals("N")) {
                // 앱 처음 실행시
                Intent intent = new Intent(activity, Activity_Splash.class);
                // The extras are copied from tmp_intent, so an untagged link starts the splash
                // with no action.
                intent.putExtras(tmp_intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // 앱 실행중
                (new lib_util_action_tag()).f_check_act(activity, tmp_intent);
            }
            // Runs on both routes, so this activity never stays on the back stack.
            finish();
    }

}
