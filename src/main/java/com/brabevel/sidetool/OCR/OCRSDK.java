/*
 * Captures the full screen or a user-chosen region, runs text recognition on the bitmap and opens
 * OCRResultActivity with the result; both entry points share one callback.
 */
package com.brabevel.sidetool.OCR;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brabevel.ocrlibrary.TextRecognizer;
import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * 文字识别：截屏（全屏或区域），识别其中的文字，在 OCRResultActivity 中显示。
 */
public class OCRSDK {

    /**
     * A failed capture, or recognition that yields null or empty text, ends with an error toast
     * and starts nothing.
     */
    private static final YYScreenCutSDK.OnCutListener onCut = new YYScreenCutSDK.OnCutListener() {
        @Override
        public void result(boolean isSuccess, Bitmap bitmap) {
            if (!isSuccess) {
                YYSDK.toast(YYSDK.YToastEnum.err, "截图失败！");
                return;
            }
            String text = TextRecognizer.recognize(MyApp.getContext(), bitmap);
            if (TextUtils.isEmpty(text)) {
                YYSDK.toast(YYSDK.YToastEnum.err, "没有识别到文字！");
                return;
            }
            // OCRResultActivity reads the text from this field.
            DataUtil.OCRResult = text;
            Intent intent = new Intent(MyApp.getContext(), OCRResultActivity.class);
            // The application context is not an Activity, so NEW_TASK is needed; CLEAR_TOP removes
            // screens above an existing result screen in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MyApp.getContext().startActivity(intent);
        }
    };

    //识别全屏文字
    public static void full() {
        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), onCut);
    }

    //识别区域文字
    public static void rect() {
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, onCut);
    }
}
