package com.brabevel.sidetool.Util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Bean.AppBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the installed apps off the main thread.
 */
public class LoopUtils {

    /**
     * Collects every installed app with a launcher entry (one row per package, labels and icons
     * loaded on a worker thread) and hands the list to the listener on the main thread.
     */
    public static void getAllAPP(final OnAppListListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = MyApp.getContext().getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                final List<AppBean> list = new ArrayList<>();
                Set<String> packages = new HashSet<>();
                for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                    String packageName = info.activityInfo.packageName;
                    if (packages.add(packageName)) {
                        list.add(new AppBean(info.loadLabel(pm).toString(), packageName, info.loadIcon(pm)));
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(list);
                    }
                });
            }
        }).start();
    }

    public interface OnAppListListener {
        void result(List<AppBean> list);
    }
}
