// Replacement for the runtime-permission library (not served), with the members the app calls.
// check() reports granted at once when every permission is held. Otherwise it shows the rationale,
// asks the system through a headless support Fragment of the activity, and then reports granted,
// or shows the denied message with a button to the app's settings and reports what was denied.
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

public class TedPermission {

    private final Context context;
    private PermissionListener listener = null;
    private int rationaleMessage = 0;
    private int deniedMessage = 0;
    private int gotoSettingButtonText = 0;
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setRationaleMessage(int stringRes) {
        this.rationaleMessage = stringRes;
        return this;
    }

    public TedPermission setDeniedMessage(int stringRes) {
        this.deniedMessage = stringRes;
        return this;
    }

    public TedPermission setGotoSettingButtonText(int stringRes) {
        this.gotoSettingButtonText = stringRes;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        if (notGranted().isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // A rationale dialog appears here whenever a permission is missing, even when no rationale
        // message was set; the library shows its rationale only when one was given and otherwise
        // asks at once.
        new AlertDialog.Builder(context).setMessage(rationaleMessage).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        request();
                    }
                }).show();
    }

    private ArrayList<String> notGranted() {
        ArrayList<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * The cast needs the Context to be a support FragmentActivity, unlike the library, which asks
     * from an activity of its own and so works from any Context.
     */
    private void request() {
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "TedPermission").commitNow();
        fragment.requestPermissions(permissions, 1);
    }

    private void onResult() {
        final ArrayList<String> denied = notGranted();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        new AlertDialog.Builder(context).setMessage(deniedMessage).setCancelable(false)
                .setPositiveButton(gotoSettingButtonText, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName())));
                        listener.onPermissionDenied(denied);
                    }
                })
                .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        listener.onPermissionDenied(denied);
                    }
                }).show();
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {

        TedPermission owner = null;

        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            owner.onResult();
        }
    }
}
