/* Stand-in for the maker's screen capture library (not published): a device screen capture.
 * Here "the screen" is the picture file <app files dir>/screen.png, decoded with BitmapFactory;
 * without it the capture fails. */
package com.brabevel.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    private YYScreenCutSDK() {
    }

    /**
     * Captures the whole screen.
     */
    public void cutFull(Context context, OnCutListener listener) {
        Bitmap bitmap = screen(context);
        listener.result(bitmap != null, bitmap);
    }

    /**
     * Captures an area of the screen; the user chooses it (null rect), which here is the whole
     * screen.
     */
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        cutFull(context, listener);
    }

    private Bitmap screen(Context context) {
        File file = new File(context.getFilesDir(), "screen.png");
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }
}
