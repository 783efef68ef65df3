/* Stand-in for the maker's screen capture library (not published): a device screen capture.
 * Here "the screen" is the picture file <app files dir>/screen.png (or the file the system
 * property yyscreencut.file names), decoded with BitmapFactory; without it the capture fails. */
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
     * Captures rect of the screen; null lets the user choose the area, which here is the whole
     * screen.
     */
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        Bitmap bitmap = screen(context);
        if (bitmap != null && rect != null) {
            bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        }
        listener.result(bitmap != null, bitmap);
    }

    private Bitmap screen(Context context) {
        String path = System.getProperty("yyscreencut.file",
                new File(context.getFilesDir(), "screen.png").getAbsolutePath());
        return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
    }

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }
}
