/* Stand-in for the maker's OCR library (not published): recognises the text in a picture with
 * Debian's tesseract (packages tesseract-ocr, tesseract-ocr-chi-sim), Chinese and English. */
package com.brabevel.ocrlibrary;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {

    /**
     * The text in bitmap, trimmed; null when tesseract fails or cannot be run.
     */
    public static String recognize(Context context, Bitmap bitmap) {
        File png = null;
        try {
            png = File.createTempFile("ocr", ".png", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getAbsolutePath(), "stdout",
                    "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            if (process.waitFor() != 0) {
                return null;
            }
            return new String(text.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (png != null) {
                png.delete();
            }
        }
    }
}
