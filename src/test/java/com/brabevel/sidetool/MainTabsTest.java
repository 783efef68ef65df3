/*
 * Builds MainActivity under Robolectric and checks the bottom navigation's fragment swaps, the
 * long-press entry, the hide-from-recents setting and the settings tab's entries. The helpers
 * drain the main looper so queued tab changes complete, read the fragment in the main frame
 * layout, and pop the activity's next started intent. Each test builds its own activity. The
 * recents test also installs a single shadow app task so that its excluded flag can be read after
 * each resume.
 */
package com.brabevel.sidetool;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brabevel.sidetool.Activity.MainActivity;
import com.brabevel.sidetool.Activity.PermissionActivity;
import com.brabevel.sidetool.Activity.youyislidtoolYYUserActivity001;
import com.brabevel.sidetool.Fragment.BallFragment;
import com.brabevel.sidetool.Fragment.SideFragment;
import com.brabevel.sidetool.Side.SideHelpActivity;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.wxapi.PaySettingFragment;
import com.brabevel.sidetool.wxapi.YYPaySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.sidetool.Views.find;

/**
 * The main tabs and hide-from-recents; the settings tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * JUnit makes a new instance for each test, so this initializer fetches the application for
     * every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs pending main-looper tasks, which completes the fragment changes queued by a tab
     * selection.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }

    /**
     * Pops the activity's next started intent and returns its target class name; it throws if
     * nothing was started.
     */
    private static String nextStarted(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwapFragmentsAndLongPressOpensDebugScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(shown(main) instanceof SideFragment);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Every item keeps its label visible.
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, nav.getLabelVisibilityMode());

        nav.setSelectedItemId(R.id.id_menu_float);
        idle();
        assertTrue(shown(main) instanceof BallFragment);
        nav.setSelectedItemId(R.id.id_menu_setting);
        idle();
        assertTrue(shown(main) instanceof PaySettingFragment);
        // Returning to the first tab shows a SideFragment again.
        nav.setSelectedItemId(R.id.id_menu_slide);
        idle();
        assertTrue(shown(main) instanceof SideFragment);

        // A long press on the navigation bar starts the activity named below.
        nav.performLongClick();
        assertEquals(youyislidtoolYYUserActivity001.class.getName(), nextStarted(main));
    }

    @Test
    public void hideFromRecentsFollowsTheSettingOnResume() {
        // The shadow activity manager reports exactly this one task, so changes the activity makes
        // to its app tasks can be read from the task's shadow.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));
        ShadowAppTask shadowTask = Shadow.extract(task);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Tasks are not excluded from recents until the setting is turned on.
        assertFalse(shadowTask.isExcludedFromRecents());

        DataUtil.setHideRecent(app, true);
        // The setting takes effect only on the next resume, so the controller is paused and
        // resumed after each change.
        controller.pause().resume();
        assertTrue(shadowTask.isExcludedFromRecents());

        DataUtil.setHideRecent(app, false);
        controller.pause().resume();
        assertFalse(shadowTask.isExcludedFromRecents());
    }

    @Test
    public void settingsTabOpensHelpScreensAndVipPrompt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.id_menu_setting);
        idle();
        View root = shown(main).getView();

        // Entries are found by their visible label text.
        find(root, "权限说明").performClick();
        assertEquals(PermissionActivity.class.getName(), nextStarted(main));
        find(root, "侧边栏使用帮助").performClick();
        assertEquals(SideHelpActivity.class.getName(), nextStarted(main));

        // The membership row opens an alert. Its positive button tries to pay, which is not
        // available here, so a toast reports it and VIP stays false.
        find(root, "会员状态：未开通").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(YYPaySDK.getVip(app));
    }
}
