/*
 * Starts the launcher under Robolectric and follows each activity it starts, building the next one
 * from the intent taken from the shadow's queue, until none is started or the start names no
 * component. It prints each activity's class name and every visible non-empty text on the last
 * screen, then draws that screen's decor view into a bitmap. The bitmap is written as a PNG.
 */
package com.brabevel.sidetool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.sidetool.AD.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README (not part of the test run): opens the launcher under Robolectric,
 * follows the screens it starts, prints each one and the texts on the last, and saves that screen
 * as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.buildActivity(FirstActivity.class).setup().get();
        System.out.println("activity: " + current.getClass().getName());
        Intent next;
        // An intent without a component, such as a settings action, cannot be built into an
        // activity here, so the walk stops there.
        while ((next = shadowOf(current).getNextStartedActivity()) != null && next.getComponent() != null) {
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed in so the next activity receives its extras.
            current = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("activity: " + type.getName());
        }
        // Runs posted work so the screen is complete before its texts are read and it is drawn.
        ShadowLooper.idleMainLooper();
        View root = current.getWindow().getDecorView();
        printTexts(root);
        // Bitmap.createBitmap throws when the laid-out decor view has a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream fails if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // Visits depth-first. TextView subclasses such as buttons count, and hidden or empty ones
        // are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
