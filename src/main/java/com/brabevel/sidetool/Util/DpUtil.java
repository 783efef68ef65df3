/*
 * Converts dp to pixels with the screen density.
 */
package com.brabevel.sidetool.Util;

import android.content.Context;

public class DpUtil {

    /**
     * dp to px, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating: 15 dp at density 1.5 is 22.5, plus 0.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
