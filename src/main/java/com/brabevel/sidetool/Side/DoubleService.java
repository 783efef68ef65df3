/*
 * Runs a live wallpaper that draws a still image and locks the screen on a double tap. Each
 * WallpaperEngine passes touch events to a service-wide GestureDetector, whose DoubleTapListener
 * calls DoubleUtils.lock. On Android 14 and later, when YYPerUtils.isXiaoMi() is true, that
 * listener does nothing; onCommand instead times two COMMAND_TAP commands against lastClickTime.
 * When the wallpaper becomes visible, the image is either the system wallpaper, cached by
 * DoubleUtils as a Base64 string in preferences, or the cache itself, with the image permission
 * requested first when needed.
 */
package com.brabevel.sidetool.Side;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Util.LogUtil;
import com.brabevel.sidetool.Util.StateBarUtil;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

public class DoubleService extends WallpaperService {
    private static final String TAG = "DoubleService";
    /**
     * All engines share this field, and each engine's onCreate replaces it, so the newest engine's
     * detector receives every engine's touches.
     */
    private GestureDetector mGestureDetector;
    /**
     * Two taps closer than this many milliseconds are a double tap, which locks the screen.
     */
    private final long delayTime = 300;
    /**
     * It starts at 0, so the first tap is always more than 300 ms after it and is only recorded.
     */
    private long lastClickTime = 0;//上次点击的时间

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Under this condition onCommand does the locking from COMMAND_TAP, so the gesture
            // path stays idle and the two paths cannot both lock for one double tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && YYPerUtils.isXiaoMi()) {

            } else {
                DoubleUtils.getInstance().lock(DoubleService.this);
            }
            return super.onDoubleTap(e);
        }
    }

    /**
     * 动态壁纸实现类
     */
    public class WallpaperEngine extends Engine {
        private Context context;

        public WallpaperEngine(DoubleService context) {
            super();
            this.context = context;
        }

        // 初始化手势检测
        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Without this call the engine's onTouchEvent is not invoked, and the gesture detector
            // sees no touches.
            setTouchEventsEnabled(true);
            mGestureDetector = new GestureDetector(this.context, new DoubleService.DoubleTapListener());
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && YYPerUtils.isXiaoMi()) {
                if (WallpaperManager.COMMAND_TAP.equals(action)) {
                    long curClickTime = System.currentTimeMillis();
                    // A tap more than 300 ms after the last recorded one is recorded as a first
                    // tap; a closer one completes a double tap and locks the screen.
                    if ((curClickTime - lastClickTime) > delayTime) {
                        lastClickTime = curClickTime;
                    } else {
                        DoubleUtils.getInstance().lock(context);
                    }
                }
            }
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        // 壁纸效果渲染
        public void showWall() {
            try {
                Canvas canvas = getSurfaceHolder().lockCanvas();
                if (canvas == null) {
                    return;
                }
                Bitmap bitmap;
                // An empty cached string means no image has been saved yet. In that case the
                // current system wallpaper is read, encoded and saved, so later calls decode the
                // cache instead of reading the wallpaper again.
                String imageString = DoubleUtils.getSaveBitmap(MyApp.getContext());
                if (TextUtils.isEmpty(imageString)) {
                    LogUtil.d(TAG, "使用壁纸0001");
                    bitmap = creatBitamp();
                    imageString = DoubleUtils.bitmapToString(bitmap);
                    DoubleUtils.setSaveBitmap(MyApp.getContext(), imageString);

                } else {
                    LogUtil.d(TAG, "使用壁纸002");
                    bitmap = DoubleUtils.stringToBitMap(imageString);
                }
                // For example, with MyApp.mHeight at 2000 and an 80 px status bar, the target is
                // 2160. A 1080×1920 image is scaled by 2160/1920 = 1.125 to 1215×2160, while an
                // image already 2160 or taller is drawn unchanged.
                int stateheight = StateBarUtil.getStatusBarHeight(MyApp.getContext()) * 2;//状态栏高度的两倍
                //当前壁纸的高度 小于屏幕高度
                if (bitmap != null && bitmap.getHeight() < MyApp.mHeight + stateheight) {
                    bitmap = DoubleUtils.zoomImageHeight(bitmap, MyApp.mHeight + stateheight);
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, new Paint());
                } else {
                    // A missing or undecodable image still produces a full white frame, so the
                    // surface is posted with content.
                    canvas.drawColor(Color.WHITE);
                }

                getSurfaceHolder().unlockCanvasAndPost(canvas);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 壁纸效果渲染
        public void showWallBitmap(String imageString) {
            // Draws the same way as showWall, but from a given Base64 string, with no scaling and
            // no write to the cache.
            try {
                Canvas canvas = getSurfaceHolder().lockCanvas();
                if (canvas == null) {
                    return;
                }
                Bitmap bitmap = DoubleUtils.stringToBitMap(imageString);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, new Paint());
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                getSurfaceHolder().unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 读取当前系统壁纸
        public Bitmap creatBitamp() {
            // Below Android N, or when reading fails, the result is null. showWall then stores the
            // empty string from bitmapToString and draws white.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                    Drawable drawable = manager.getDrawable();
                    return drawableToBitmap(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            return null;
        }

        // 将Drawable转换为Bitmap
        public Bitmap drawableToBitmap(Drawable drawable) {
            // Opaque drawables get RGB_565 at 2 bytes per pixel, and all others get ARGB_8888 so
            // alpha is kept. createBitmap rejects a non-positive width or height, as happens with
            // drawables that report no intrinsic size, and creatBitamp's catch then returns null.
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ?
                            Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            // 根据Drawable的尺寸和透明度创建Bitmap

            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw; otherwise the drawable draws into its default empty
            // bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            // 将Drawable绘制到Bitmap上

            return bitmap;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {

                // This is checked on every visibility change. With the image permission,
                // showWall's cache logic is used. Without it, a cached string is still drawn, and
                // the permission is requested only when there is no cached string.
                if (YYPerUtils.hasImage()) {
                    showWall();
                } else {

                    String imageString = DoubleUtils.getSaveBitmap(MyApp.getContext());
                    if (!TextUtils.isEmpty(imageString)) {
                        showWallBitmap(imageString);
                    } else {
                        YYPerUtils.image(new OnPerListener() {
                            @Override
                            public void result(boolean success, String message) {
                                if (success) {
                                    showWall();
                                } else {
                                    // When the permission is denied, nothing is drawn and only an
                                    // error toast is shown.
                                    ToastUtil.err("缺少必要权限");
                                }

                            }
                        });

                    }
                }
            }

        }
    }


}
