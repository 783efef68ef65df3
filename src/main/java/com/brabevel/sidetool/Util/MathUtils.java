package com.brabevel.sidetool.Util;

public class MathUtils {

    /**
     * The number in str, or 0 when it is none.
     */
    public static int parseInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
