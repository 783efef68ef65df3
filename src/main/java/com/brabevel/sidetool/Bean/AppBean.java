/*
 * Holds one app's label, package name and icon; the constructor sets all three fields and only
 * getters follow.
 */
package com.brabevel.sidetool.Bean;

import android.graphics.drawable.Drawable;

/**
 * A launchable installed app: its label, package name and icon.
 */
public class AppBean {
    private String appName;
    private String packageName;
    private Drawable appIcon;

    /**
     * No argument is checked, so a null passes straight through to the getters.
     */
    public AppBean(String appName, String packageName, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
