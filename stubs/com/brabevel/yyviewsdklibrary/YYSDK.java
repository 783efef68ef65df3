/* Stand-in for the maker's view library (not published): its entry point, with toasts and the
 * release signature check. No release signature exists here, so isRightSign always refuses. */
package com.brabevel.yyviewsdklibrary;

import android.content.Context;
import android.widget.Toast;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private static Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    /**
     * Keeps the application context for the library's toasts and views.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The context kept by init, for the rest of the library.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Shows msg as a short toast; the kind only marks its tone.
     */
    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether the app carries the release signature named by sign: never here.
     */
    public boolean isRightSign(SignEnum sign) {
        return false;
    }

    public enum YToastEnum {
        normal, warn, err, success
    }
}
