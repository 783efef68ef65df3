/* Stand-in for the maker's side-slide library (not published): keeps the handle's settings in its
 * own SharedPreferences and draws the handle as a plain coloured view at the screen edge, in the
 * WindowManager; a swipe away from the edge or a tap calls back. */
package com.brabevel.slideviewsdklibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Edge handle over other apps. Alpha, width, height and top are seekbar progress 0..100: alpha in
 * percent, width in dp, height and top in percent of the screen height. The hide delay is in ms;
 * 0 keeps the handle shown.
 */
public class SlideViewSDK {

    private static final String SP = "SlideViewSDK";
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static Context sContext;
    private static View sView;
    private static OnSlideListener sListener;

    /**
     * Makes the shown handle transparent; a touch brings it back.
     */
    private static final Runnable HIDE = new Runnable() {
        @Override
        public void run() {
            if (sView != null) {
                sView.setAlpha(0f);
            }
        }
    };

    private SlideViewSDK() {
    }

    /**
     * Called on a swipe away from the edge or a tap on the handle.
     */
    public interface OnSlideListener {
        void onSlide();
    }

    /**
     * Adds the handle to the WindowManager (the caller holds the overlay permission); an earlier
     * handle is removed first.
     */
    public static void show(Context context, OnSlideListener listener) {
        destroy();
        sContext = context.getApplicationContext();
        sListener = listener;
        sView = new View(sContext);
        sView.setBackgroundColor(Color.parseColor("#3F51B5"));
        sView.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;
            private float mDownY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        sHandler.removeCallbacks(HIDE);
                        v.setAlpha(getSlidViewAlpha(sContext) / 100f);
                        break;
                    case MotionEvent.ACTION_UP:
                        float dx = event.getRawX() - mDownX;
                        float dy = event.getRawY() - mDownY;
                        int slop = ViewConfiguration.get(sContext).getScaledTouchSlop();
                        boolean tap = Math.abs(dx) < slop && Math.abs(dy) < slop;
                        // Away from the edge: rightwards from the left edge, leftwards from the right.
                        boolean swipe = Math.abs(dx) >= slop && Math.abs(dx) > Math.abs(dy)
                                && (getLeftSlide(sContext) ? dx > 0 : dx < 0);
                        scheduleHide();
                        if (tap || swipe) {
                            slide();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        scheduleHide();
                        break;
                }
                return true;
            }
        });
        getWindowManager().addView(sView, params());
        sView.setAlpha(getSlidViewAlpha(sContext) / 100f);
        scheduleHide();
    }

    /**
     * Removes the handle, if shown.
     */
    public static void destroy() {
        sHandler.removeCallbacks(HIDE);
        if (sView != null) {
            getWindowManager().removeView(sView);
            sView = null;
        }
        sListener = null;
    }

    private static void slide() {
        if (getVibrary(sContext)) {
            Vibrator vibrator = (Vibrator) sContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(30);
            }
        }
        if (sListener != null) {
            sListener.onSlide();
        }
    }

    private static void scheduleHide() {
        sHandler.removeCallbacks(HIDE);
        int delay = getSlidViewHideTime(sContext);
        if (delay > 0) {
            sHandler.postDelayed(HIDE, delay);
        }
    }

    private static WindowManager getWindowManager() {
        return (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
    }

    private static WindowManager.LayoutParams params() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = (getLeftSlide(sContext) ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
        float density = sContext.getResources().getDisplayMetrics().density;
        int screen = sContext.getResources().getDisplayMetrics().heightPixels;
        lp.width = Math.max(1, (int) (getSlidViewWidth(sContext) * density));
        lp.height = Math.max(1, screen * getSlidViewHeight(sContext) / 100);
        lp.x = 0;
        lp.y = screen * getSlidViewTop(sContext) / 100;
        return lp;
    }

    /**
     * Re-applies the stored settings to the shown handle.
     */
    private static void apply() {
        if (sView != null) {
            getWindowManager().updateViewLayout(sView, params());
            sView.setAlpha(getSlidViewAlpha(sContext) / 100f);
            scheduleHide();
        }
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
        apply();
    }

    public static void setVibrary(Context context, boolean value) {
        sp(context).edit().putBoolean("vibrate", value).commit();
    }

    public static boolean getVibrary(Context context) {
        return sp(context).getBoolean("vibrate", true);
    }

    public static void setLeftSlide(Context context, boolean value) {
        sp(context).edit().putBoolean("left", value).commit();
        apply();
    }

    public static boolean getLeftSlide(Context context) {
        return sp(context).getBoolean("left", false);
    }

    public static void setSlidViewHideTime(Context context, int ms) {
        put(context, "hideTime", ms);
    }

    public static int getSlidViewHideTime(Context context) {
        return sp(context).getInt("hideTime", 3000);
    }

    public static void updateAlpha(Context context, int progress) {
        put(context, "alpha", progress);
    }

    public static int getSlidViewAlpha(Context context) {
        return sp(context).getInt("alpha", 60);
    }

    public static void updateWidth(Context context, int progress) {
        put(context, "width", progress);
    }

    public static int getSlidViewWidth(Context context) {
        return sp(context).getInt("width", 12);
    }

    public static void updateHeight(Context context, int progress) {
        put(context, "height", progress);
    }

    public static int getSlidViewHeight(Context context) {
        return sp(context).getInt("height", 25);
    }

    public static void updateTop(Context context, int progress) {
        put(context, "top", progress);
    }

    public static int getSlidViewTop(Context context) {
        return sp(context).getInt("top", 30);
    }
}
