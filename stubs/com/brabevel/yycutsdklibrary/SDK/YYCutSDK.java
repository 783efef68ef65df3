/* Stand-in for the maker's picture crop library (not published): its crop screen is not rebuilt;
 * cut hands back the picture at the path as if the user kept the whole of it. */
package com.brabevel.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {
    private static final YYCutSDK ourInstance = new YYCutSDK();

    /**
     * The crop screen would start from context; the stand-in has none.
     */
    public static YYCutSDK getInstance(Context context) {
        return ourInstance;
    }

    private YYCutSDK() {
    }

    /**
     * Crops the picture at path; freeRatio and shape only shape the crop frame of the real screen.
     */
    public void cut(String path, boolean freeRatio, CutShape shape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            listener.result(false, "图片读取失败", null);
        } else {
            listener.result(true, "", bitmap);
        }
    }

    public enum CutShape {
        Rect
    }

    public interface OnYYCutListener {
        void result(boolean isSuccess, String msg, Bitmap bitmap);
    }
}
