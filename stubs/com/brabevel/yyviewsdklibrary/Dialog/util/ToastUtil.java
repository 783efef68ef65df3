/* Stand-in for the maker's view library (not published): its toasts, shown with the application
 * context that YYSDK.init keeps. */
package com.brabevel.yyviewsdklibrary.Dialog.util;

import android.widget.Toast;

import com.brabevel.yyviewsdklibrary.YYSDK;

public class ToastUtil {

    public static void warning(String msg) {
        Toast.makeText(YYSDK.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void err(String msg) {
        Toast.makeText(YYSDK.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
