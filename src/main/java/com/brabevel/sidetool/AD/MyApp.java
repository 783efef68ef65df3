package com.brabevel.sidetool.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.LayoutDialogUtil;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Application: keeps the application context, the screen height and every open activity, so
 * exit() can close them all.
 */
public class MyApp extends Application {

    private static MyApp mMyApp;
    private static Context mContext;
    /**
     * Screen height in px, read once at start.
     */
    public static int mHeight;

    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        mContext = getApplicationContext();
        mHeight = getResources().getDisplayMetrics().heightPixels;
        // The stand-in libraries cannot see this class, so each keeps the context it is given.
        YYSDK.getInstance().init(this);
        YYPerUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return mContext;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    /**
     * Finishes every open activity, then ends the process.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Shows the side handle (only with the overlay permission); a swipe or tap on it lists the
     * side bindings.
     */
    public void showSlideView() {
        if (!YYPerUtils.hasOp()) {
            return;
        }
        SlideViewSDK.show(getContext(), new SlideViewSDK.OnSlideListener() {
            @Override
            public void onSlide() {
                LayoutDialogUtil.getInstance().showBindList(getContext());
            }
        });
    }

    /**
     * Draws the floating ball (again) with the stored size, alpha and position (only with the
     * overlay permission); a tap opens the ball grid over other apps, a move stores the position.
     */
    public void showFloatView() {
        if (!YYPerUtils.hasOp()) {
            return;
        }
        Context context = getContext();
        YYFloatViewSDK.getInstance().init(context, DataUtil.getSize(context), DataUtil.getAlpha(context),
                DataUtil.getlocation(context, "X"), DataUtil.getlocation(context, "Y"),
                new YYFloatViewSDK.OnFloatListener() {
                    @Override
                    public void onClick() {
                        LayoutDialogUtil.showDefineFloat(getContext());
                    }

                    @Override
                    public void onMove(int x, int y) {
                        DataUtil.setlocation(getContext(), x, "X");
                        DataUtil.setlocation(getContext(), y, "Y");
                    }
                });
    }
}
