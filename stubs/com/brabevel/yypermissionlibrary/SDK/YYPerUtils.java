/* Stand-in for the maker's permission library (not published): reads the real permission state
 * (Settings.canDrawOverlays, checkSelfPermission, Settings.System.canWrite, MIUI's app op for
 * background pop-ups) and, for a missing one, opens its system page or asks the system through
 * the Activity. It cannot wait for the user's answer, so a request reports false at once and the
 * caller's next attempt sees the new state. init keeps the application context. */
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.lang.reflect.Method;

public class YYPerUtils {

    /** MIUI's app op "show pop-up windows while running in the background". */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Overlay (draw over other apps) permission. */
    public static boolean hasOp() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(mContext);
    }

    /** Opens this app's overlay permission page. */
    public static void openOp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + mContext.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /** Background pop-up permission: a separate switch only on MIUI; elsewhere there is none. */
    public static boolean hasBgOp() {
        if (!isXiaoMi()) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(),
                    mContext.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isXiaoMi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Permission to write system settings (brightness). */
    public static boolean hasSystemSetting() {
        return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(mContext);
    }

    /** Permission to read shared pictures (the wallpaper). */
    public static boolean hasImage() {
        return granted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void image(Context context, String reason, OnPerListener listener) {
        request(context, reason, Manifest.permission.READ_EXTERNAL_STORAGE, listener);
    }

    /** Without a context the app's settings page is opened when the permission is missing. */
    public static void image(OnPerListener listener) {
        request(mContext, "", Manifest.permission.READ_EXTERNAL_STORAGE, listener);
    }

    /** Storage permission. */
    public static void sdThree(Context context, String reason, OnPerListener listener) {
        request(context, reason, Manifest.permission.WRITE_EXTERNAL_STORAGE, listener);
    }

    /** Phone-call permission. */
    public static void callThree(Context context, String reason, OnPerListener listener) {
        request(context, reason, Manifest.permission.CALL_PHONE, listener);
    }

    /** Opens the system's details page of the package. */
    public static void gotoSettingByPackName(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Granted: true at once. Missing: shows the reason, asks the system through the Activity (or
     * opens the app's settings page from any other context) and reports false.
     */
    private static void request(Context context, String reason, String permission, OnPerListener listener) {
        if (granted(permission)) {
            listener.result(true, "");
            return;
        }
        if (reason != null && reason.length() > 0) {
            Toast.makeText(mContext, reason, Toast.LENGTH_LONG).show();
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 1);
        } else {
            gotoSettingByPackName(mContext, mContext.getPackageName());
        }
        listener.result(false, permission);
    }
}
