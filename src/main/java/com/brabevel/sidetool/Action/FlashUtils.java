/*
 * Toggles the device torch, using CameraManager.setTorchMode on Android M and later and, below
 * that, the legacy Camera API with a torch-mode preview. The status flag records the last
 * requested state, so open and close return early when already in that state and converse flips
 * it. On the legacy path the Camera stays open while lit and is released by close.
 */
package com.brabevel.sidetool.Action;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * 手电筒
 */

public class FlashUtils {

    /**
     * Legacy camera, held only while the torch is on below M; it is null otherwise.
     */
    private Camera mCamera = null;
    private CameraManager manager;
    private Context context;
    /**
     * Tracks the requested state rather than the hardware: open sets it to true even when
     * setTorchMode threw and the exception was only logged.
     */
    private boolean status = false;

    public FlashUtils(Context context) {
        // The manager is created from Lollipop on, but only the M-and-later branches call
        // setTorchMode on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;

    }

    public void open() {
        if (status) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Camera id "0" is used directly rather than being looked up from the manager's
                // camera list.
                manager.setTorchMode("0", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PackageManager pm = context.getPackageManager();
            // Below M, a camera is opened only if the system lists FEATURE_CAMERA_FLASH; without
            // it nothing is lit, yet status still becomes true.
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            for (FeatureInfo f : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                    if (null == mCamera) {
                        mCamera = Camera.open();
                    }
                    Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);
                    //拿到相机参数后开启预览，打开闪光灯。
                    mCamera.startPreview();
                }
            }
        }
        status = true;
    }

    public void close() {
        if (!status) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Like open, this catches every Exception, also the one for a camera "0" without a
                // flash.
                manager.setTorchMode("0", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Releasing the camera frees it for other apps, and setting it to null makes the next
            // open call Camera.open again.
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
        status = false;

    }

    public void converse() {
        if (status) {
            close();
        } else {
            open();
        }
    }

    public boolean getState() {
        return status;
    }
}
