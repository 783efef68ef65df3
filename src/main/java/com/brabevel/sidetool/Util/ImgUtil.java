package com.brabevel.sidetool.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.brabevel.sidetool.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：保存截图、通知相册、分享。
 */
public class ImgUtil {

    /**
     * Authority of Util.BuglyFileProvider in the manifest.
     */
    private static final String AUTHORITY = "com.brabevel.sidetool.fileProvider";

    /**
     * Saves bitmap as name.png in the app's own picture folder and returns its path.
     */
    public static String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        File dir = MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name + ".png");
        saveBitmpToFile(bitmap, file);
        return file.getAbsolutePath();
    }

    /**
     * Writes bitmap to file as PNG and hands the same bitmap back.
     */
    public static Bitmap saveBitmpToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Tells the media scanner (and so the gallery) about the picture at path.
     */
    public static void noticSystem(String path) {
        MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, new String[]{"image/png"}, null);
    }

    /**
     * Offers the picture at path to other apps through the file provider.
     */
    public static void share(String path) {
        Context context = MyApp.getContext();
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, "分享图片");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }
}
