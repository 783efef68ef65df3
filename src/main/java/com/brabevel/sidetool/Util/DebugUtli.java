/*
 * Tells debuggable builds apart by testing the FLAG_DEBUGGABLE bit in the app's ApplicationInfo
 * flags.
 */
package com.brabevel.sidetool.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {

    /**
     * True for a debuggable (debug) build.
     */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
