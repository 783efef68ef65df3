/*
 * Checks the side settings screen and the double-tap lock wallpaper. The settings tests read the
 * handle through OverlayTest's helpers and the stored values through SlideViewSDK and DataUtil.
 * The wallpaper tests build a DoubleService engine by hand and feed it taps, commands or a bitmap
 * surface. A device-admin grant, the shadow keyguard and a cached bitmap string in DoubleUtils
 * decide what the engine does. The shadow WallpaperManager subclass hands the bitmap set through
 * the shadow back as a drawable, so the path that reads the system wallpaper can run.
 */
package com.brabevel.sidetool;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

import com.brabevel.sidetool.Activity.MainActivity;
import com.brabevel.sidetool.Lock.LockReceiver;
import com.brabevel.sidetool.Side.DoubleService;
import com.brabevel.sidetool.Side.DoubleUtils;
import com.brabevel.sidetool.Side.SideSettingActivity;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWallpaperManager;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.sidetool.Views.find;

/**
 * Side settings and the live wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class SideSettingTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The permission test below turns this off again for itself.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // The settings screen draws its preview handle, so it has to be taken away after each
        // test.
        OverlayTest.clearOverlays();
    }

    @Test
    public void seekbarsSizeHandleAndLettersStoreZeroDelay() {
        SideSettingActivity activity = Robolectric.buildActivity(SideSettingActivity.class).setup().get();
        // The switch is off, so the settings screen shows the handle as a preview.
        assertEquals(1, OverlayTest.overlays().size());
        View handle = OverlayTest.overlays().get(0);
        // The width is stored in dp and drawn in pixels: progress 50 at density 2 would give a
        // width of 100 px.
        float density = app.getResources().getDisplayMetrics().density;

        ((SeekBar) activity.findViewById(R.id.id_seekbar_width)).setProgress(50);
        assertEquals(50, SlideViewSDK.getSlidViewWidth(app));
        assertEquals((int) (50 * density), handle.getLayoutParams().width);
        ((SeekBar) activity.findViewById(R.id.id_seekbar_height)).setProgress(40);
        // Height is a percentage of the screen height: at 800 px high, progress 40 gives 800 * 40
        // / 100 = 320 px.
        assertEquals(app.getResources().getDisplayMetrics().heightPixels * 40 / 100, handle.getLayoutParams().height);

        View hideTime = activity.findViewById(R.id.id_hide_time_layout);
        hideTime.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        View root = edit.getWindow().getDecorView();
        ((EditText) find(root, EditText.class)).setText("abc");
        // The dialog's confirm button is found by its label text because it has no id to look it
        // up by.
        find(root, "确定").performClick();
        assertEquals(0, SlideViewSDK.getSlidViewHideTime(app));
        // The row's label is rewritten with the stored value, so it shows 0.
        assertNotNull(find(hideTime, "延时消失时间：0毫秒"));

        ((SeekBar) activity.findViewById(R.id.id_seekbar_alpha)).setProgress(80);
        // Alpha progress is a percentage: 80 becomes 0.8.
        assertEquals(0.8f, handle.getAlpha(), 0.001f);
        find(activity.findViewById(R.id.id_left_layout), CompoundButton.class).performClick();
        // Choosing the left side moves the handle to the top-left corner gravity.
        assertEquals(Gravity.LEFT | Gravity.TOP, ((WindowManager.LayoutParams) handle.getLayoutParams()).gravity);
        // Back closes the screen and, the switch being off, takes the preview away.
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, OverlayTest.overlays().size());
    }

    @Test
    public void withoutOverlayPermissionNothingIsDrawn() {
        ShadowSettings.setCanDrawOverlays(false);
        // The show flag is on, so only the missing permission keeps the handle from being drawn.
        DataUtil.setShowFlow(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, OverlayTest.overlays().size());
        // The main screen's permission row shows a status label when the permission is missing;
        // the test looks for that text.
        assertNotNull(find(main.findViewById(R.id.id_per_float), "未开启"));
        // Side settings asks for the permission and closes.
        ActivityController<SideSettingActivity> settings = Robolectric.buildActivity(SideSettingActivity.class).create();
        assertTrue(settings.get().isFinishing());
        assertEquals(0, OverlayTest.overlays().size());
    }

    @Test
    public void doubleTapLockOpensLiveWallpaperChooserAndOffClearsCache() throws Exception {
        // With these already granted, no permission request gets in the way between accepting the
        // tip and the chooser.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.SET_WALLPAPER_COMPONENT");
        ActivityController<SideSettingActivity> controller = Robolectric.buildActivity(SideSettingActivity.class).setup();
        View safe = controller.get().findViewById(R.id.id_safe_layout);
        find(safe, CompoundButton.class).performClick();
        // The tip, accepted once; then the permissions, then the live-wallpaper chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(DoubleUtils.getShowTip(app));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The chooser is preset to this app's DoubleService, so the user only has to confirm it.
        assertEquals(DoubleService.class.getName(), service.getClassName());

        // The system takes the declared live wallpaper; back on the screen the switch shows it.
        WallpaperManager.getInstance(app).setWallpaperComponent(service);
        // Pausing and resuming makes the screen read the live wallpaper state again, so the switch
        // turns on.
        controller.pause().resume();
        CompoundButton sw = (CompoundButton) find(safe, CompoundButton.class);
        assertTrue(sw.isChecked());

        DoubleUtils.setSaveBitmap(app, "cached");
        sw.performClick();
        // Switching off clears the cached bitmap string to empty.
        assertEquals("", DoubleUtils.getSaveBitmap(app));
    }

    /** A finger's tap on the wallpaper at the given uptime, as the home screen hands it on. */
    private static void tap(DoubleService.WallpaperEngine engine, long down) {
        engine.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Down and up share the same down time, 50 ms apart at one point, as one tap.
        engine.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void doubleTapOnWallpaperLocksThroughDeviceAdmin() throws Exception {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        DoubleService service = Robolectric.setupService(DoubleService.class);
        DoubleService.WallpaperEngine engine = (DoubleService.WallpaperEngine) service.onCreateEngine();
        // onCreate is given the engine's own holder, because no wallpaper host attaches one here.
        engine.onCreate(engine.getSurfaceHolder());
        ComponentName admin = new ComponentName(app, LockReceiver.class);

        // Admin not active: the double tap asks for it and the screen stays unlocked.
        long now = SystemClock.uptimeMillis();
        tap(engine, now);
        // 150 ms between taps counts as a double tap.
        tap(engine, now + 150);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        // The request names LockReceiver as the admin component to activate.
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertFalse(keyguard.isDeviceLocked());

        // Admin active: a single tap, or two taps 400 ms apart, leave it unlocked; a double tap locks.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        // Moves the looper clock on a second, so the earlier taps are not paired with the next
        // ones.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        now = SystemClock.uptimeMillis();
        tap(engine, now);
        ShadowLooper.idleMainLooper(400, MILLISECONDS);
        assertFalse(keyguard.isDeviceLocked());
        // Event times 400 ms apart, with the looper idled in between, are too slow for a double
        // tap.
        tap(engine, now + 400);
        ShadowLooper.idleMainLooper(400, MILLISECONDS);
        assertFalse(keyguard.isDeviceLocked());
        now = SystemClock.uptimeMillis();
        tap(engine, now);
        tap(engine, now + 150);
        assertTrue(keyguard.isDeviceLocked());
        // With the admin active, locking needs no request activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Xiaomi on Android 14 and up: the home screen sends taps as commands, timed by the clock.
        shadowOf(keyguard).setIsDeviceLocked(false);
        // With this manufacturer the engine acts on tap commands instead of touch events.
        ShadowBuild.setManufacturer("Xiaomi");
        engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 100, 0, null, false);
        // A real sleep, not looper idling, because a command has no timestamp and the gap is
        // measured by the clock.
        Thread.sleep(400);
        engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 100, 0, null, false);
        assertFalse(keyguard.isDeviceLocked());
        // Sent right after the previous command, so this pair is quick enough to lock.
        engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 100, 0, null, false);
        assertTrue(keyguard.isDeviceLocked());
    }

    /** An engine drawing into a bitmap instead of a surface. */
    private static DoubleService.WallpaperEngine engine(final Bitmap screen) {
        // lockCanvas returns a canvas over the given bitmap, so whatever showWall draws can be
        // read back as pixels.
        final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(screen);
            }
        };
        DoubleService service = Robolectric.setupService(DoubleService.class);
        // WallpaperEngine is an inner class, so it is built on the service instance and its holder
        // getter is overridden to return the bitmap holder.
        return service.new WallpaperEngine(service) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
    }

    /** Serves the wallpaper set through Robolectric's shadow, as a device does (its getDrawable answers null). */
    @Implements(WallpaperManager.class)
    public static class ShadowSystemWallpaper extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getDrawable() {
            Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
            // Answers null when no bitmap was set, so the no-wallpaper case stays as it is.
            return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        }
    }

    @Test
    @Config(shadows = ShadowSystemWallpaper.class)
    public void wallpaperDrawsCachedCopyOrCachesSystemOne() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The red bitmap is cached through bitmapToString, the same encoding that showWall
        // decodes.
        DoubleUtils.setSaveBitmap(app, DoubleUtils.bitmapToString(red));
        Bitmap screen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        engine(screen).showWall();
        int pixel = screen.getPixel(20, 20);
        // The bounds allow some tolerance instead of an exact red pixel, so scaling or filtering
        // while drawing does not break the check.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);

        // Nothing cached: the system wallpaper is read, drawn and cached.
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        WallpaperManager.getInstance(app).setBitmap(blue);
        // An empty cache string makes showWall read the system wallpaper instead.
        DoubleUtils.setSaveBitmap(app, "");
        engine(screen).showWall();
        assertTrue(Color.blue(screen.getPixel(20, 20)) > 200);
        assertFalse(DoubleUtils.getSaveBitmap(app).isEmpty());
        // The cache holds a copy that decodes back to blue, not just any non-empty string.
        assertTrue(Color.blue(DoubleUtils.stringToBitMap(DoubleUtils.getSaveBitmap(app)).getPixel(20, 20)) > 200);
    }
}
