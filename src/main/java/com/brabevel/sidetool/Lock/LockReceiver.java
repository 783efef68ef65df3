package com.brabevel.sidetool.Lock;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin (force-lock alone, res/xml/lock_admin.xml) through which a double tap on the live
 * wallpaper locks the screen.
 */
public class LockReceiver extends DeviceAdminReceiver {
}
