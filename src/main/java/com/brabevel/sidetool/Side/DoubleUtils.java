/*
 * Helpers behind the double-tap-to-lock wallpaper. A singleton checks, opens and clears the live
 * wallpaper and locks the screen through the device admin. Static helpers convert bitmaps to and
 * from Base64 JPEG strings, store that string and a show-tip flag in the private preferences file
 * DataUtil_1, show a two-button tip dialog, and scale an image to a target height. DoubleService
 * uses lock, the Base64 helpers, the cache and zoomImageHeight.
 */
package com.brabevel.sidetool.Side;

import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Lock.LockReceiver;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.LayoutDialogUtil;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DoubleUtils {
    private final static DoubleUtils ourInstance = new DoubleUtils();
    /**
     * Only one tip dialog is kept. shwoTip dismisses the previous one before replacing it, and
     * both buttons close it through this field.
     */
    private static Dialog dialog;

    public static DoubleUtils getInstance() {
        return ourInstance;
    }

    private DoubleUtils() {
    }

    /**
     * Returns true only when the current wallpaper is a live wallpaper from packageName. A static
     * image wallpaper has no WallpaperInfo and returns false, as does any exception.
     */
    public boolean isRunning(Context mContext, String packageName) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(mContext);
            WallpaperInfo info = manager.getWallpaperInfo();
            if (info != null) {
                String paperPackageName = info.getPackageName();
                return paperPackageName.equals(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void open(final Context mContext) {
        // Under this condition the generic wallpaper chooser opens, instead of the preview that
        // preselects DoubleService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && YYPerUtils.isXiaoMi()) {
            Intent intentGo = new Intent(Intent.ACTION_SET_WALLPAPER);
            Intent chooser = Intent.createChooser(intentGo, "选择壁纸");
            // NEW_TASK lets the chooser start from a non-Activity context.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(chooser);
        } else {
            try {
                final Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(mContext, DoubleService.class));
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing restores the system default wallpaper, which removes this live wallpaper if it is
     * set.
     */
    public void stop() {
        try {
            WallpaperManager.getInstance(MyApp.getContext()).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the screen while LockReceiver is an active device admin; otherwise opens the system
     * page that activates it, so that the next double tap locks.
     */
    public void lock(Context mContext) {
        DevicePolicyManager manager = (DevicePolicyManager) mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(mContext, LockReceiver.class);
        if (manager.isAdminActive(admin)) {
            manager.lockNow();
        } else {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Bitmap转换成String
     */
    public static String bitmapToString(Bitmap bitmap) {
        String imageString = "";
        // The mutable ARGB copy serves as the canvas target. Filling it white and drawing the
        // original on top turns transparent pixels white, since JPEG keeps no alpha. Quality 50 of
        // 100 keeps the stored string smaller, and Base64.DEFAULT inserts line breaks, which the
        // DEFAULT decode in stringToBitMap accepts.
        try {
            //创建一个副本
            Bitmap cloneBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            //生成画布
            Canvas cns = new Canvas(cloneBmp);
            cns.drawColor(Color.WHITE);
            //将原图显示到画布中
            cns.drawBitmap(bitmap, 0, 0, null);
            //创建字节流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //压缩位图
            cloneBmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            //创建字节数组
            byte[] appicon = baos.toByteArray();
            //Base64.DEFAULT 是否换行
            imageString = Base64.encodeToString(appicon, Base64.DEFAULT);
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result stays empty on any failure, including a null bitmap, and callers read that as
        // no cached image.
        return imageString;
    }

    //持久化保存
    public static void setSaveBitmap(Context mContext, String value) {
        // commit writes synchronously and returns only after the write finishes; the whole Base64
        // image is held under one key.
        mContext.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setSaveBitmap", value).commit();
    }

    public static String getSaveBitmap(Context mContext) {
        return mContext.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setSaveBitmap", "");
    }

    /**
     * 将String转换成Bitmap
     */
    public static Bitmap stringToBitMap(String imageString) {
        try {
            byte[] byteArray = Base64.decode(imageString, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and the catch turns a
            // Base64 decoding exception into null, so callers must check for null.
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }

    }

    //是否显示提示
    public static void setShowTip(Context mContext, boolean value) {
        mContext.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowTip", value).commit();
    }

    public static boolean getShowTip(Context mContext) {
        // Defaults to false when the flag has never been stored.
        return mContext.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowTip", false);
    }

    /**
     * 提示
     */

    public static void shwoTip(Context mContext, final OnResultClickListener onResultClickListener) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // An application context cannot show an ordinary window dialog, which is why MyApp
            // takes the separate createSysDailog path.
            if (mContext instanceof MyApp) {
                dialog = LayoutDialogUtil.createSysDailog(mContext, R.layout.dgg_tip_agreement);
            } else {
                dialog = LayoutDialogUtil.createDailog(mContext, R.layout.dgg_tip_agreement);
            }
            // The dialog is not cancelable, so only the two buttons close it: cancel reports false
            // and sure reports true.
            dialog.setCancelable(false);
            TextView mTvCancel = dialog.findViewById(R.id.tv_cancel);
            TextView mTvSure = dialog.findViewById(R.id.tv_sure);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });
            mTvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnResultClickListener {
        void result(boolean success);
    }

    /**
     * 按比例缩放图片
     *
     * @param targetHeight 新的高度
     * @return 新的图片
     */
    static public Bitmap zoomImageHeight(Bitmap bitmap, int targetHeight) {
        //图片宽度
        float width = bitmap.getWidth();
        //图片高度
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        //计算缩放比例
        float scale = (targetHeight / height);
        // Both axes use the same factor, which keeps the aspect ratio. For example, a 1080×1920
        // image with targetHeight 2160 gets 2160/1920 = 1.125 and becomes 1215×2160, while a
        // taller image shrinks.
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }
}
