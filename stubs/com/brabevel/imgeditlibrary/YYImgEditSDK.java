/* Stand-in for the maker's picture editor library (not published): its edit screen is not
 * rebuilt; Edit hands back the picture at the path unchanged, as if saved without edits. */
package com.brabevel.imgeditlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYImgEditSDK {

    public static void Edit(Context context, String path, OnEditCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        callback.result(bitmap != null, bitmap);
    }

    public interface OnEditCallback {
        void result(boolean isSuccess, Bitmap bitmap);
    }
}
