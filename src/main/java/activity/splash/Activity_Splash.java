/*
 * Shows a full-screen launch screen, records the display width and the app version in static
 * fields, and sets the running flag to "Y". After a two-second wait on a background thread, it
 * checks the flag again; if it is still "Y", it checks the location permissions, asking for them
 * through TedPermission if needed, and opens Activity_Main. Either way of the permission answer
 * leads to the main screen. Back at any time sets the flag to "N" and closes, which stops the
 * pending transition, because onPostExecute reads the flag before going on.
 */
package activity.splash;

import activity.main.Activity_Main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;

import com.blueholefactory.vhlife.R;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import etc.lib_device_info;
import etc.lib_sharePreferences;

import java.util.ArrayList;

import lib.location.lib_location;
import lib.util.lib_util;
import lib.util_image.util_image;

public class Activity_Splash extends AppCompatActivity {

    //--------------------------------------------------------------------------//
    // 선언
    //--------------------------------------------------------------------------//

    private AppCompatActivity activity = null;


    //--------------------------------------------------------------------------//
    // 오버라이드
    //--------------------------------------------------------------------------//

    /**
     * onCreate
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The flag is set before setContentView, so the layout is shown without the status
            // bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_splash);

            //쿠키 동기화를 위한 부분 사용하는 곳에서 사용할 수 있다.
            CookieSyncManager.createInstance(getApplicationContext());

            activity = this;
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
        }
    }

    /** onBackPressed */
    @Override public void onBackPressed() {
        lib_sharePreferences lib_preferences = new lib_sharePreferences();
        lib_preferences.setAppPreferences_str(activity, "key_app_running", "N");
        finish();
    }

    //--------------------------------------------------------------------------//
    // 함수
    //--------------------------------------------------------------------------//

    /** 초기화 */
    private void init() throws Exception, Throwable {
        // 화면의 전체 넓이 구하기
        util_image.display_width = getWindowManager().getDefaultDisplay().getWidth();
        // These are static fields set before the main screen opens, so later code can read them
        // without a Context.
        lib_util.versionCode = (new lib_device_info()).f_versionCode(this);
        lib_util.versionName = (new lib_device_info()).f_versionName(this);
        lib_sharePreferences lib_preferences = new lib_sharePreferences();
        // The scheme entry activities read this "Y" and then hand a link directly to f_check_act,
        // instead of starting this splash again.
        lib_preferences.setAppPreferences_str(activity, "key_app_running", "Y");
        asyncTask();
    }

    /** 잠시 대기한 뒤 권한 체크 */
    private void asyncTask() throws Exception, Throwable {
        (new AsyncTask<Void, Void, String>() {

            @Override protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override protected String doInBackground(Void... params) {
                try {
                    // The two-second hold runs on a worker thread so the UI thread stays free; an
                    // interruption just ends the wait early.
                    Thread.sleep(2000);
                } catch (Throwable ex) {
                }

                return "";
            }

            // This runs on the UI thread after the sleep, so it can start permission dialogs and
            // activities.
            @Override protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                try {
                    lib_sharePreferences lib_preferences = new lib_sharePreferences();
                    // Back during the hold set the flag to N and left the app, so main is not opened.
                    if (lib_preferences.getAppPreferences_str(activity, "key_app_running", "N").equals("Y")) {
                        checkPermission(activity);
                    }
                } catch (Throwable ex) {
                }
            }
        }).execute();
    }

    /** 권한 체크 */
    public void checkPermission(Context context) throws Exception, Throwable {

        // If either location permission is missing, both are requested together; if both are
        // already granted, the main screen opens at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionListener permissionlistener = new PermissionListener() {
                // Location starts only after a grant, in its own try block, so a failure there
                // still lets the main screen open.
                @Override public void onPermissionGranted() {
                    try {
                        new lib_location(activity);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        f_next_main();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // A denial still opens the main screen; only the location start is skipped.
                @Override public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    try {
                        f_next_main();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            // TedPermission shows the rationale text, asks for both permissions, and on denial
            // shows a message with a button that leads to the app settings.
            new TedPermission(context).setPermissionListener(permissionlistener)
                    .setRationaleMessage(com.gun0912.tedpermission.R.string.tedpermission_location).setDeniedMessage(com.gun0912.tedpermission.R.string.tedpermission_reject_info)
                    .setGotoSettingButtonText(R.string.tedpermission_setting)
                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).check();
        } else {
            f_next_main();
        }
    }

    /** 메인 화면으로 이동 */
    private void f_next_main() throws Exception, Throwable {
        // 메인 생성
        Intent intent = new Intent(activity, Activity_Main.class);
        // With CLEAR_TOP, if an Activity_Main already exists in the task, the activities above it
        // are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // All of this intent's extras are copied, so action_tag and action_value from a scheme
        // activity reach Activity_Main, where f_check_act reads them.
        intent.putExtras(activity.getIntent());
        // The splash finishes right after this, so it is not around to receive a result for
        // its request code.
        startActivityForResult(intent, lib_util.REQUEST_CODE_ACT);
        finish();
    }

}
