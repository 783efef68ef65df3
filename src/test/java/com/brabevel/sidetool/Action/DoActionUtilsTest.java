/*
 * Robolectric tests that run each kind of action through DoActionUtils.doAction on the application
 * context and check the effect: system services changed, settings pages opened, toasts shown,
 * files written or activities started. Started activities are read from the application's shadow
 * one at a time, screen captures read a PNG that each test writes first, and installed apps are
 * faked through the shadow package manager. The static DataUtil.OCRResult is state shared between
 * runs, so it is reset before each test.
 */
package com.brabevel.sidetool.Action;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.sidetool.Action.ActionData.ActionEnum;
import com.brabevel.sidetool.Activity.WebViewActivity;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.OCR.OCRResultActivity;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.DataUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.brabevel.sidetool.Views;

/**
 * Each kind of action run through DoActionUtils.doAction.
 */
@RunWith(RobolectricTestRunner.class)
public class DoActionUtilsTest {

    /**
     * Actions get this application as their context, so every activity they start is recorded on
     * its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without this reset a result left by an earlier test could pass the OCR and QR
        // assertions.
        DataUtil.OCRResult = null;
    }

    private void run(String type, String detail) {
        // The type string fills three fields; detail carries the action's argument, such as a
        // percent, package or URL, and the remaining arguments stay fixed.
        DoActionUtils.doAction(app, new BindBean(null, "b1", type, type, type, "", detail, 0, "0", true));
    }

    private void run(ActionEnum type, String detail) {
        // Passing the enum name lets unknownTypeThrows use the string overload with a name no
        // constant has.
        run(type.name(), detail);
    }

    private Intent next() {
        // Takes the next recorded activity start off the shadow's list, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Puts bitmap where the screen capture stand-in reads "the screen". */
    private void screen(Bitmap bitmap) throws Exception {
        // A test that writes no screen, like captureWithoutScreenFails, makes the capture fail.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Installs pkg with a launcher activity; returns that activity. */
    private ComponentName install(String pkg) throws Exception {
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        spm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // The MAIN/LAUNCHER filter below makes pkg.Main resolvable as the package's launch
        // activity.
        spm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, filter);
        return main;
    }

    /** Whether view or one of its children is a TextView showing text (selectable, if asked). */
    private static boolean shows(View view, String text, boolean selectable) {
        TextView textView = (TextView) Views.find(view, text);
        // A match that is not selectable still fails when selectable is asked.
        return textView != null && (!selectable || textView.isTextSelectable());
    }

    @Test
    public void ringerModesChangeWithPolicyAccess() {
        // With policy access granted, each ringer action takes effect at once: silent, vibrate,
        // then normal.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        AudioManager audio = app.getSystemService(AudioManager.class);
        run(ActionEnum.SYSTEM_MODEL_QUEIT, null);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        run(ActionEnum.SYSTEM_MODEL_VIBRARY, null);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        run(ActionEnum.SYSTEM_MODEL_STANDER, null);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void ringerWithoutPolicyAccessOpensThatPage() {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(false);
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        run(ActionEnum.SYSTEM_MODEL_QUEIT, null);
        // Without access the action opens the policy access settings page and leaves the ringer at
        // the normal mode set above.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, next().getAction());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void volumeIsPercentOfMax() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Detail is a percent of the stream's maximum: 40 percent of 20 is 8.
        shadowOf(audio).setStreamMaxVolume(20);
        run(ActionEnum.SYSTEM_VOLUME_NUM, "40");
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void brightnessNeedsWriteSettings() throws Exception {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // Write-settings denied: the action opens that settings page for this package and leaves
        // brightness unset, so the -1 default comes back.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        run(ActionEnum.SYSTEM_SCREEN_NUM, "50");
        Intent page = next();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, page.getAction());
        assertEquals("package:" + app.getPackageName(), page.getDataString());
        assertEquals(-1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        run(ActionEnum.SYSTEM_SCREEN_NUM, "50");
        // 50 percent maps to 127 on the 0 to 255 scale, and the action also switches brightness to
        // manual mode.
        assertEquals(127, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void torchOnThenOffThroughOneHelper() {
        // Camera "0" without a flash: turning it off after on does not throw.
        FlashUtils noFlash = new FlashUtils(app);
        noFlash.open();
        noFlash.close();
        assertFalse(noFlash.getState());

        CameraManager camera = app.getSystemService(CameraManager.class);
        // Once camera 0 exists, detail 1 switches its torch on and detail 0 switches it off.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        run(ActionEnum.SYSTEM_LIGHT, "1");
        assertTrue(shadowOf(camera).getTorchMode("0"));
        run(ActionEnum.SYSTEM_LIGHT, "0");
        assertFalse(shadowOf(camera).getTorchMode("0"));
    }

    @Test
    public void screenshotIsSavedAnnouncedPreviewedSharedAndDeleted() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Bitmap bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        screen(bitmap);
        // TOOL_SHORTCUT_FULL captures screen.png, saves it, hands its path to the media scanner
        // and shows a preview dialog with share and delete buttons.
        run(ActionEnum.TOOL_SHORTCUT_FULL, null);

        // The saved path comes from the media scanner's record, proving the file was announced;
        // its 120 px width ties it to the bitmap written as the screen.
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertEquals(120, BitmapFactory.decodeFile(path).getWidth());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.id_photo_view)).getDrawable());

        // Share wraps an ACTION_SEND in a chooser; its stream URI must use the app's file provider
        // authority.
        dialog.findViewById(R.id.bt_share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brabevel.sidetool.fileProvider", uri.getAuthority());

        dialog.findViewById(R.id.bt_del).performClick();
        assertFalse(new File(path).exists());
    }

    @Test
    public void qrCodeOnScreenComesBackAsText() throws Exception {
        // Encodes a URL into a 240 by 240 QR module matrix.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com/qr", BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Row-major copy: pixel (x, y) lands at y*240+x, black for set modules and white
                // otherwise.
                pixels[y * 240 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        screen(Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888));
        run(ActionEnum.TOOL_ZXING_RESLOVE, null);

        // Decoded QR text goes through the same field and result screen as recognised text.
        assertEquals("https://example.com/qr", DataUtil.OCRResult);
        Intent intent = next();
        assertEquals(OCRResultActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the recorded intent shows the decoded text, and it must be
        // selectable.
        OCRResultActivity result = Robolectric.buildActivity(OCRResultActivity.class, intent).setup().get();
        assertTrue(shows(result.getWindow().getDecorView(), "https://example.com/qr", true));
    }

    @Test
    public void textOnScreenIsRecognised() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        // Black 72 px text on white, drawn from x 40 with its baseline at y 130; recognition must
        // return the exact string.
        new Canvas(bitmap).drawText("Hello 123", 40, 130, paint);
        screen(bitmap);
        run(ActionEnum.TOOL_OCR_FULL, null);

        assertEquals("Hello 123", DataUtil.OCRResult);
        assertEquals(OCRResultActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void captureWithoutScreenFails() {
        // No screen file was written, so the capture fails: an error toast and no started
        // activity.
        run(ActionEnum.TOOL_OCR_RECT, null);
        assertEquals("截图失败！", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void linkWarnsWhenAppMissingAndOpensItWhenInstalled() throws Exception {
        // Link0 first runs without its package installed, then again after install, when it opens
        // that package.
        run(ActionEnum.Link0, null);
        assertEquals("请先安装对应的APP！", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        install("com.eg.android.AlipayGphone");
        run(ActionEnum.Link0, null);
        assertEquals("com.eg.android.AlipayGphone", next().getComponent().getPackageName());
    }

    @Test
    public void unknownTypeThrows() {
        // A type string matching no ActionEnum constant makes doAction throw.
        assertThrows(IllegalArgumentException.class, () -> run("Link130", null));
    }

    @Test
    public void appOpensWhenInstalledAndWarnsOtherwise() throws Exception {
        // For APP_OPEN the detail is the package name; after install the start targets exactly the
        // launcher activity returned by install.
        run(ActionEnum.APP_OPEN, "com.example.notes");
        assertEquals("应用未安装或已被卸载！", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ComponentName main = install("com.example.notes");
        run(ActionEnum.APP_OPEN, "com.example.notes");
        assertEquals(main, next().getComponent());
    }

    @Test
    public void nonsenseIntentWarns() {
        // An action string that nothing resolves gives a toast instead of a start.
        run(ActionEnum.TOOL_SYS_INTENT, "no.such.action.NONSENSE");
        assertEquals("没有找到可以打开该Intent的页面！", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void alipayAndWechatPages() throws Exception {
        // Like a device: starting an activity nothing resolves throws ActivityNotFoundException.
        shadowOf(app).checkActivities(true);
        // Nothing resolves yet, so both scan actions end in install toasts and nothing is
        // recorded.
        run(ActionEnum.TOOL_ZFB_SAO, null);
        assertEquals("请先安装支付宝！", ShadowToast.getTextOfLatestToast());
        run(ActionEnum.TOOL_WX_SAO, null);
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ComponentName alipay = install("com.eg.android.AlipayGphone");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        // Adds a VIEW filter for that scheme so the deep link from TOOL_ZFB_SHOU resolves to the
        // installed package.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        run(ActionEnum.TOOL_ZFB_SHOU, null);
        assertEquals("alipays://platformapi/startapp?saId=20000123", next().getDataString());
    }

    @Test
    public void webActionOpensWebViewActivity() {
        run(ActionEnum.TOOL_WEB, "https://example.com/");
        Intent intent = next();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // NEW_TASK is required because the application context is not an Activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Built from the recorded intent, the page must load the URL given as detail.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://example.com/", shadowOf(web).getLastLoadedUrl());
        // The title bar shows the URL; selectability is not checked here.
        assertTrue(shows(page.findViewById(R.id.id_title_bar), "https://example.com/", false));
        // A loading dialog shows while the page loads and closes once the client's onPageFinished
        // runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/");
        assertFalse(loading.isShowing());
    }

    @Test
    public void settingsPagesOpen() {
        // The arrays are paired by index: types[i] must open pages[i], so a new case needs an
        // entry in both.
        ActionEnum[] types = {ActionEnum.SYSTEM_GOTO_SETTING, ActionEnum.SYSTEM_GOTO_WIFI,
                ActionEnum.SYSTEM_GOTO_FLY, ActionEnum.SYSTEM_GOTO_DEV, ActionEnum.SYSTEM_GOTO_TF,
                ActionEnum.SYSTEM_GOTO_APP, ActionEnum.SYSTEM_GOTO_AS};
        String[] pages = {Settings.ACTION_SETTINGS, Settings.ACTION_WIFI_SETTINGS,
                Settings.ACTION_AIRPLANE_MODE_SETTINGS, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                Settings.ACTION_INTERNAL_STORAGE_SETTINGS, Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS,
                Settings.ACTION_ACCESSIBILITY_SETTINGS};
        for (int i = 0; i < types.length; i++) {
            run(types[i], null);
            assertEquals(pages[i], next().getAction());
        }
    }
}
