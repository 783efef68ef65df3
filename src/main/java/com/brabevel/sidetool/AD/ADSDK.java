/* Stand-in for the ad service (not rebuilt here): no ads exist, so showAD shows nothing and
 * answers at once. */
package com.brabevel.sidetool.AD;

import android.content.Context;

/**
 * Ads entry point.
 */
public class ADSDK {
    private static final ADSDK ourInstance = new ADSDK();

    /**
     * True would mark an ad-channel build, which skips the limits; this build is none.
     */
    public static boolean mIsGDT = false;

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Shows nothing and calls back at once with true; flag is unused here.
     */
    public void showAD(Context context, boolean flag, OnADFinishListener onADFinishListener) {
        if (onADFinishListener != null) {
            onADFinishListener.result(true);
        }
    }

    public interface OnADFinishListener {
        void result(boolean flag);
    }
}
