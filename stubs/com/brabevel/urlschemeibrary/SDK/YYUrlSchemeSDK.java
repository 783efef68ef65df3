/* Stand-in for the maker's URL-scheme library (not published): opens the target app of a
 * one-tap link (its launch page; no deep links), or answers false when it is not installed. */
package com.brabevel.urlschemeibrary.SDK;

import android.content.Context;
import android.content.Intent;

import com.brabevel.urlschemeibrary.Core.Zxing.LinkEnum;

public class YYUrlSchemeSDK {
    private static final YYUrlSchemeSDK ourInstance = new YYUrlSchemeSDK();

    public static YYUrlSchemeSDK getInstance() {
        return ourInstance;
    }

    private YYUrlSchemeSDK() {
    }

    /**
     * Opens the app of link; false when it is not installed.
     */
    public boolean link(Context context, LinkEnum link) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(link.getPackName());
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
