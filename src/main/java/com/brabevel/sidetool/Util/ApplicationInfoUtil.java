/*
 * Looks up an installed package's icon and display label by package name through PackageManager.
 * Failures are swallowed and logged, and callers get fallbacks instead: null for the icon, an
 * empty string for the label.
 */
package com.brabevel.sidetool.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;

public class ApplicationInfoUtil {

    public static final int DEFAULT = 0;
    public static final int SYSTEM_APP = 1;// 系統應用
    public static final int NONSYSTEM_APP = 2;// 非系統應用

    public static Drawable findAppIcon(Context mContext, String pknName) {
        Drawable appIcon = null;
        // Any exception, not only NameNotFoundException, is caught, so an unknown package name
        // gives null rather than a crash.
        try {
            appIcon = mContext.getPackageManager().getApplicationIcon(
                    pknName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appIcon;
    }


    public static String findAPPName(Context mContext, String pknName) {
        String appName = "";
        PackageManager pm = mContext.getPackageManager();
        try {
            // The label comes from the ApplicationInfo fetched here; if the package is missing,
            // appName keeps its empty-string default.
            ApplicationInfo ai = pm.getApplicationInfo(pknName,
                    PackageManager.GET_META_DATA);
            appName = pm.getApplicationLabel(ai).toString();
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }
}
