package com.brabevel.sidetool.Action;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;

import com.brabevel.sidetool.Activity.WebViewActivity;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 普通动作：情景模式、打开应用/页面、手电、音量、亮度。
 * Every page is started in a new task, because callers pass the application context.
 */
public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    /**
     * One torch helper for the whole process, so an "off" closes what an earlier "on" opened.
     */
    private FlashUtils mFlashUtils;

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    private ActionNormalSDK() {
    }

    //静音模式
    public void noRingAndVibrateModel(Context context) {
        audio(context).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    //振动模式
    public void vibrateModel(Context context) {
        audio(context).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    //标准模式
    public void ringAndVibrateModel(Context context) {
        audio(context).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    }

    /**
     * Starts the launch activity of packName; quiet = true skips the warning when it is not
     * installed.
     */
    public void openAPp(Context context, String packName, boolean quiet) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        if (intent == null) {
            if (!quiet) {
                ToastUtil.warning("应用未安装或已被卸载！");
            }
            return;
        }
        start(context, intent, "应用无法打开！");
    }

    public void talkQQ(Context context, String qq) {
        startResolved(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)), "请先安装QQ！");
    }

    /**
     * Places the call at once (CALL_PHONE is asked for by the caller).
     */
    public void call(Context context, String phone) {
        startResolved(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)), "无法拨打电话！");
    }

    /**
     * Starts an intent of the typed action; an action nothing handles gives a warning.
     */
    public void openIntent(Context context, String action) {
        startResolved(context, new Intent(action), "没有找到可以打开该Intent的页面！");
    }

    public void openUrlScheme(Context context, String url) {
        startResolved(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "没有找到可以打开该链接的APP！");
    }

    /**
     * Shows the page in the app's own WebViewActivity, with the address as its title.
     */
    public void openWeb(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", url);
        start(context, intent, "网页无法打开！");
    }

    /**
     * 微信扫一扫. Intent.resolveActivity returns an explicit component as it is, installed or
     * not; a missing WeChat makes startActivity throw ActivityNotFoundException, which start turns
     * into the warning.
     */
    public void toolWxZxing(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(context, intent, "请先安装微信！");
    }

    //支付宝扫一扫
    public void openZfbZxing(Context context) {
        openAlipay(context, "10000007");
    }

    //支付宝收钱
    public void openZfbShou(Context context) {
        openAlipay(context, "20000123");
    }

    //支付宝付钱
    public void toolZfbCode(Context context) {
        openAlipay(context, "20000056");
    }

    private void openAlipay(Context context, String saId) {
        startResolved(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startapp?saId=" + saId)), "请先安装支付宝！");
    }

    public void gotoSystemSetting(Context context) {
        start(context, new Intent(Settings.ACTION_SETTINGS), "无法打开该设置页面！");
    }

    public void gotoSetingWifi(Context context) {
        start(context, new Intent(Settings.ACTION_WIFI_SETTINGS), "无法打开该设置页面！");
    }

    public void gotoSetingFLy(Context context) {
        start(context, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS), "无法打开该设置页面！");
    }

    public void gotoSettingDeveloper(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), "请先打开开发者模式！");
    }

    public void gotoSettingMemory(Context context) {
        start(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS), "无法打开该设置页面！");
    }

    public void gotoSettingAppList(Context context) {
        start(context, new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), "无法打开该设置页面！");
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        start(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), "无法打开该设置页面！");
    }

    /**
     * The page where the user lets this app write system settings (brightness).
     */
    public void gotoSystemPermissionSetting(Context context) {
        start(context, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + context.getPackageName())), "无法打开该设置页面！");
    }

    /**
     * The page where the user lets this app draw over other apps.
     */
    public void gotoFloatPermissionSetting(Context context) {
        start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())), "无法打开该设置页面！");
    }

    public boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    //手电筒
    public void controlLight(Context context, boolean isOpen) {
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context.getApplicationContext());
        }
        if (isOpen) {
            mFlashUtils.open();
        } else {
            mFlashUtils.close();
        }
    }

    /**
     * Media volume to percent (0..100) of the stream's maximum.
     */
    public void controlVolume(Context context, int percent) {
        AudioManager audioManager = audio(context);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * percent / 100, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Screen brightness to percent (0..100) of full, in manual mode; needs write-settings access.
     */
    public void saveBrightness(Context context, int percent) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                percent * 255 / 100);
    }

    private AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Starts the intent only when some activity takes it; otherwise shows warn.
     */
    private void startResolved(Context context, Intent intent, String warn) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.warning(warn);
        } else {
            start(context, intent, warn);
        }
    }

    private void start(Context context, Intent intent, String warn) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastUtil.warning(warn);
        }
    }
}
