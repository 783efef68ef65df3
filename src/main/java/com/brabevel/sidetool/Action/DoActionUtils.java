/*
 * Runs one bound side-tool action. The action type stored on a BindBean is turned into an
 * ActionData.ActionEnum, and a switch routes it to ActionNormalSDK or to the screen-cut, OCR,
 * permission, QR-decoding or URL-scheme helpers. Most branches pass the context from
 * MyApp.getContext() plus the bean's detail string, whose meaning depends on the action.
 * Screenshot and QR branches finish later in callbacks that save the bitmap and then show it or
 * the decoded text. Enum names with no case of their own fall through to a URL-scheme link lookup
 * by name.
 */
package com.brabevel.sidetool.Action;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.OCR.OCRResultActivity;
import com.brabevel.sidetool.OCR.OCRSDK;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.ImgUtil;
import com.brabevel.sidetool.Util.LayoutDialogUtil;
import com.brabevel.sidetool.Util.MathUtils;
import com.brabevel.sidetool.Util.TimeUtils;
import com.brabevel.urlschemeibrary.Core.Zxing.LinkEnum;
import com.brabevel.urlschemeibrary.SDK.YYUrlSchemeSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;

/**
 * 执行功能入口
 */

public class DoActionUtils {
    private static final String TAG = "DoActionUtils";

    /**
     * Shared static holder for the intent that opens the notification-policy access settings; the
     * ringer-mode branch assigns a new one each time it needs it.
     */
    private static Intent intent;


    /**
     * The passed context is used only for the call-permission prompt, the screenshot preview
     * dialog and scheme links; every other call uses MyApp.getContext().
     */
    public static void doAction(Context context, BindBean bindBean) {
        // Enum.valueOf needs the stored type to match a constant name exactly; any other string
        // throws IllegalArgumentException and a null throws NullPointerException, and both leave
        // this method.
        ActionData.ActionEnum actionEnum = ActionData.ActionEnum.valueOf(bindBean.getBindActionType());
        switch (actionEnum) {

            case SYSTEM_MODEL_QUEIT:
            case SYSTEM_MODEL_VIBRARY:
            case SYSTEM_MODEL_STANDER:

                // The three ringer-mode actions share one branch because each of them first checks
                // notification policy access before switching modes.
                NotificationManager notificationManager =
                        (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // On Android N and later without access, the user is sent to the policy access
                // settings and warned, and the mode is not changed; the action has to be triggered
                // again after access is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        && !notificationManager.isNotificationPolicyAccessGranted()) {
                    intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // context that need not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请先打开免打扰权限");
                } else {

                    // Reached when access is granted or the platform is older than N, so the
                    // matching ringer mode is applied directly.
                    switch (actionEnum) {
                        case SYSTEM_MODEL_QUEIT:
                            ActionNormalSDK.getInstance().noRingAndVibrateModel(MyApp.getContext());
                            break;
                        case SYSTEM_MODEL_VIBRARY:
                            ActionNormalSDK.getInstance().vibrateModel(MyApp.getContext());
                            break;
                        case SYSTEM_MODEL_STANDER:
                            ActionNormalSDK.getInstance().ringAndVibrateModel(MyApp.getContext());
                            break;
                        default:
                            break;
                    }

                }
                break;

            case TOOL_SHORTCUT_FULL:
                // The full-screen capture completes asynchronously; on success the bitmap is saved
                // and previewed by resloveBitmap, otherwise an error toast is shown.
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuccess, Bitmap mapBitmap) {
                        if (isSuccess) {
                            resloveBitmap(context, mapBitmap);
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "截图失败！");
                        }
                    }
                });
                break;


            case TOOL_SHORTCUT_RECT:
                // Same flow as the full capture, except the user selects a region of the screen.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuccess, Bitmap mapBitmap) {
                        if (isSuccess) {
                            resloveBitmap(context, mapBitmap);
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "截图失败！");
                        }
                    }
                });
                break;


            case TOOL_OCR_FULL:
                // OCR capture and recognition happen inside OCRSDK; nothing from the bean is
                // passed to it.
                OCRSDK.full();
                break;
            case TOOL_OCR_RECT:
                OCRSDK.rect();
                break;

            case APP_OPEN:
                // For the app, QQ, call, intent, scheme and web actions, the bean's detail string
                // is the only action-specific input and is forwarded to ActionNormalSDK as-is.
                ActionNormalSDK.getInstance().openAPp(MyApp.getContext(), bindBean.getDetailJson(), false);
                break;
            case TOOL_QQ:
                ActionNormalSDK.getInstance().talkQQ(MyApp.getContext(), bindBean.getDetailJson());
                break;
            case TOOL_CALL:
                // Dialing first asks for the call permission with a purpose message; the number is
                // dialed only in the callback when the permission is granted, and a denial does
                // nothing further.
                YYPerUtils.callThree(context, "拨号权限申请目的：\n用于快速拨打指定电话号码，提高效率", new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String deniedPer) {
                        if (isSuccess) {
                            ActionNormalSDK.getInstance().call(MyApp.getContext(), bindBean.getDetailJson());
                        }

                    }
                });

                break;
            case TOOL_SYS_INTENT:
                ActionNormalSDK.getInstance().openIntent(MyApp.getContext(), bindBean.getDetailJson());
                break;
            case TOOL_URL_SCHEME:
                ActionNormalSDK.getInstance().openUrlScheme(MyApp.getContext(), bindBean.getDetailJson());
                break;
            case TOOL_WEB:
                ActionNormalSDK.getInstance().openWeb(MyApp.getContext(), bindBean.getDetailJson());
                break;

            case TOOL_ZXING_RESLOVE:
                // QR decoding reuses the region capture, then writes the capture to a PNG named by
                // the current time in the app files directory before decoding it.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuccess, Bitmap mapBitmap) {
                        if (isSuccess) {
                            try {
                                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + ".png");
                                // For a new name, the parent directory and an empty file are
                                // created first; if a file of the same time-based name already
                                // exists, it is reused.
                                if (!file.exists()) {
                                    // 父目录文件夹如果不存在就先去创建一个出来
                                    new File(file.getParent()).mkdirs();
                                    file.createNewFile();// 创建文件
                                }

                                // Decoding works on the bitmap returned by the save step rather
                                // than on the raw capture.
                                Bitmap bitmap =   ImgUtil.saveBitmpToFile(mapBitmap, file);
                                CodeUtils.analyzeBitmap(bitmap, new CodeUtils.AnalyzeCallback() {
                                    @Override
                                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                        // The decoded text reaches OCRResultActivity through the
                                        // static DataUtil.OCRResult field, so it has to be set
                                        // before the activity starts.
                                        DataUtil.OCRResult = result;
                                        YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                        Intent intent = new Intent(MyApp.getContext(),OCRResultActivity.class);
                                        // With CLEAR_TOP, if a result screen is already in the
                                        // task, the activities above it are cleared; NEW_TASK
                                        // allows the start from a non-Activity context.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);

                                    }

                                    @Override
                                    public void onAnalyzeFailed() {

                                    }
                                });
                            } catch (Exception e) {
                                // Failures while creating or saving the file are only logged; the
                                // user gets no message for them.
                                e.printStackTrace();
                            }


                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "截图失败！");
                        }
                    }
                });


                break;

            case TOOL_WX_SAO:
                ActionNormalSDK.getInstance().toolWxZxing(MyApp.getContext());
                break;
            case TOOL_ZFB_SAO:
                ActionNormalSDK.getInstance().openZfbZxing(MyApp.getContext());
                break;
            case TOOL_ZFB_SHOU:
                ActionNormalSDK.getInstance().openZfbShou(MyApp.getContext());
                break;
            case TOOL_ZFB_FU:
                ActionNormalSDK.getInstance().toolZfbCode(MyApp.getContext());
                break;


            case SYSTEM_GOTO_SETTING:
                ActionNormalSDK.getInstance().gotoSystemSetting(MyApp.getContext());
                break;
            case SYSTEM_GOTO_WIFI:
                ActionNormalSDK.getInstance().gotoSetingWifi(MyApp.getContext());

                break;
            case SYSTEM_GOTO_FLY:
                ActionNormalSDK.getInstance().gotoSetingFLy(MyApp.getContext());
                break;
            case SYSTEM_GOTO_DEV:
                ActionNormalSDK.getInstance().gotoSettingDeveloper(MyApp.getContext());
                break;
            case SYSTEM_GOTO_TF:
                ActionNormalSDK.getInstance().gotoSettingMemory(MyApp.getContext());
                break;
            case SYSTEM_GOTO_APP:
                ActionNormalSDK.getInstance().gotoSettingAppList(MyApp.getContext());
                break;
            case SYSTEM_GOTO_AS:
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
                break;
            case SYSTEM_LIGHT:
                // isOpen turns the detail string into on or off for the light.
                ActionNormalSDK.getInstance().controlLight(MyApp.getContext(), isOpen(bindBean));
                break;
            case SYSTEM_VOLUME_NUM:
                // Volume and brightness take their number from the detail string through
                // MathUtils.parseInt.
                ActionNormalSDK.getInstance().controlVolume(MyApp.getContext(), MathUtils.parseInt(bindBean.getDetailJson()));
                break;

            case SYSTEM_SCREEN_NUM:
                // Brightness is written only when the app may modify system settings; otherwise
                // the user is warned and sent to that permission screen, and the requested value
                // is not applied.
                if (YYPerUtils.hasSystemSetting()) {
                    ActionNormalSDK.getInstance().saveBrightness(MyApp.getContext(), MathUtils.parseInt(bindBean.getDetailJson()));
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请先打开系统设置");
                    ActionNormalSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                }
                break;


            default: {

                // Constants without their own case are tried as URL-scheme links when their name
                // starts with "Link"; LinkEnum must then hold a constant with exactly the same
                // name.
                String name = actionEnum.toString();
                if (name.startsWith("Link")) {
                    try {
                        LinkEnum linkEnum = LinkEnum.valueOf(name);
                        if (linkEnum != null) {
                            // When link returns false, the user is told to install the matching
                            // app first.
                            if (!YYUrlSchemeSDK.getInstance().link(context, linkEnum)) {
                                ToastUtil.warning("请先安装对应的APP！");
                            }
                        } else {
                            ToastUtil.warning("此动作无法识别！");
                        }
                    } catch (Exception e) {
                        ToastUtil.warning("此动作无法识别！");
                    }
                } else {
                    // Any other name is reported to the user as a disabled action.
                    ToastUtil.warning("此动作已停用");
                }

            }

        }
    }


    /**
     * Saves the capture under a generated ID, passes the returned path to ImgUtil.noticSystem,
     * then shows that image in a dialog that uses the caller's context.
     */
    private static void resloveBitmap(Context context, Bitmap bitmap) {
        String path = ImgUtil.saveBitmpToAPPFile(bitmap, TimeUtils.createID());
        ImgUtil.noticSystem(path);
        LayoutDialogUtil.getInstance().showImg(context, path);
    }

    /**
     * Only the exact string "1" means on; null, empty, "0", "true" or " 1" all give false.
     */
    private static boolean isOpen(BindBean bindBean) {
        String str = bindBean.getDetailJson();
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            if (str.equals("1")) {
                return true;
            } else {
                return false;
            }
        }
    }
}
