package com.brabevel.sidetool.Util;

import java.util.UUID;

public class TimeUtils {

    private static long lastActionID;

    /**
     * A unique ID (random UUID without dashes).
     */
    public static String createID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The current time in millis, raised past the last one handed out, so each call differs and
     * later calls are larger.
     */
    public static synchronized String createActionID() {
        lastActionID = Math.max(System.currentTimeMillis(), lastActionID + 1);
        return String.valueOf(lastActionID);
    }

    /**
     * The current time in millis.
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
