/*
 * Keeps app settings in one private SharedPreferences file, each value under a key named after its
 * setter, plus two static fields that live only in memory and pass values between screens. Setters
 * write synchronously with commit; getters supply a default when a key is unset.
 */
package com.brabevel.sidetool.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings (SharedPreferences "DataUtil_1") and two values handed between screens.
 */
public class DataUtil {

    /**
     * Which list a new binding goes to: true the side list, false the ball list.
     */
    public static boolean variable;

    /**
     * Last recognised text, shown by OCRResultActivity.
     */
    public static String OCRResult;

    /**
     * Every accessor reopens the same named file; renaming it would orphan all stored settings.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
    }

    //第一次启动
    public static void setFisrtData(Context context, boolean value) {
        // commit blocks the caller until the value is written and returns a success flag that is
        // ignored here.
        sp(context).edit().putBoolean("setFisrtData", value).commit();
    }

    public static boolean getFisrtData(Context context) {
        // Defaults to true, so a fresh install reads as a first launch until false is stored.
        return sp(context).getBoolean("setFisrtData", true);
    }

    //是否看过引导页
    public static void setHasShowGuide(Context context, boolean value) {
        sp(context).edit().putBoolean("setHasShowGuide", value).commit();
    }

    public static boolean getHasShowGuide(Context context) {
        // Defaults to false, so the guide counts as unseen.
        return sp(context).getBoolean("setHasShowGuide", false);
    }

    /**
     * Ball position; axis is "X" or "Y". Defaults to the first-run value 300.
     */
    public static void setlocation(Context context, int value, String axis) {
        // The key joins a prefix and the axis, e.g. setlocationX and setlocationY, so each axis is
        // stored apart.
        sp(context).edit().putInt("setlocation" + axis, value).commit();
    }

    public static int getlocation(Context context, String axis) {
        return sp(context).getInt("setlocation" + axis, 300);
    }

    //悬浮球大小，默认同首次启动的150
    public static void setSize(Context context, int value) {
        sp(context).edit().putInt("setSize", value).commit();
    }

    public static int getSize(Context context) {
        return sp(context).getInt("setSize", 150);
    }

    //悬浮球透明度 0..1000，默认同首次启动的1000
    public static void setAlpha(Context context, int value) {
        sp(context).edit().putInt("setAlpha", value).commit();
    }

    public static int getAlpha(Context context) {
        return sp(context).getInt("setAlpha", 1000);
    }

    //侧边栏开关
    public static void setShowFlow(Context context, boolean value) {
        // Side bar and ball switches both default to off until the user turns them on.
        sp(context).edit().putBoolean("setShowFlow", value).commit();
    }

    public static boolean getShowFlow(Context context) {
        return sp(context).getBoolean("setShowFlow", false);
    }

    //悬浮球开关
    public static void setShowBall(Context context, boolean value) {
        sp(context).edit().putBoolean("setShowBall", value).commit();
    }

    public static boolean getShowBall(Context context) {
        return sp(context).getBoolean("setShowBall", false);
    }

    //最近任务中隐藏
    public static void setHideRecent(Context context, boolean value) {
        sp(context).edit().putBoolean("setHideRecent", value).commit();
    }

    public static boolean getHideRecent(Context context) {
        return sp(context).getBoolean("setHideRecent", false);
    }
}
