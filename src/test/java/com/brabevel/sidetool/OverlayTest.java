/*
 * Drives the floating overlays and the bind list through the real screens and checks their effects
 * in the window manager, the shadow's queue of started activities and the shadow dialogs. Bindings
 * are written straight into the bind database with bind and clear, then a swipe on the side
 * handle, a tap on the ball or a click on a list row or grid cell runs them. The static helpers
 * are shared with SideSettingTest. They need the overlay permission granted first, as setUp does,
 * and clearOverlays after each test so the next test starts with no handle, no ball and no open
 * dialog.
 */
package com.brabevel.sidetool;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Action.ActionData;
import com.brabevel.sidetool.Activity.MainActivity;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.Bean.BindBeanSqlUtil;
import com.brabevel.sidetool.Side.BindActionActivity;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.LayoutDialogUtil;
import com.brabevel.sidetool.Util.TimeUtils;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The side handle, the floating ball and the branches of showBindList.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this grant nothing is drawn, as SideSettingTest's permission test shows, so
        // every overlay count here would be 0.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // Overlay state is static, so a handle or ball left behind would add to the next test's
        // overlay counts.
        clearOverlays();
    }

    /**
     * The stand-ins keep static state across tests; drops their views (and open dialogs) while
     * this test's window manager still knows them.
     */
    static void clearOverlays() {
        SlideViewSDK.destroy();
        YYFloatViewSDK.getInstance().remove();
        // Only dialogs still showing are dismissed; the shadow's list also keeps ones already
        // closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
    }

    /** The overlays in the window manager: plain views, not the DecorViews of activities and dialogs. */
    static List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> list = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Activity and dialog windows add DecorViews, which are ViewGroups. Only a handle or
            // ball that is not a ViewGroup is counted.
            if (!(v instanceof ViewGroup)) {
                list.add(v);
            }
        }
        return list;
    }

    static void touch(View v, int action, float x, float y) {
        // The event goes straight to the view, not through a window. Down and event times are both
        // 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A swipe leftwards, away from the right edge where the handle sits by default. */
    static void swipe(View handle) {
        touch(handle, MotionEvent.ACTION_DOWN, 300, 100);
        touch(handle, MotionEvent.ACTION_UP, 100, 100);
        // Runs the work the handle posts on the main looper, such as showing the list dialog,
        // before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    static void bind(boolean side, ActionData.ActionEnum e) {
        // The boolean picks the list: true for the side handle, false for the ball, matching the
        // argument searchLists takes.
        BindBeanSqlUtil.getInstance().add(new BindBean(null, TimeUtils.createID(), e.getActionName(), e.toString(),
                e.getActionName(), e.getActionRemark(), "", 0, TimeUtils.createActionID(), side));
    }

    static void clear(boolean side) {
        for (BindBean b : BindBeanSqlUtil.getInstance().searchLists(side)) {
            // Rows can remain from earlier runs, for example the ones seeded by the first
            // main-screen run, so tests clear a list before they count rows or pick one by
            // position.
            BindBeanSqlUtil.getInstance().delByID(b.getBindID());
        }
    }

    private String nextAction() {
        // getNextStartedActivity also removes the intent from the queue, so each call reads the
        // next start or null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getAction();
    }

    @Test
    public void sideSwitchShowsHandleAndSwipeRunsBindings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The show flag is off on a fresh run, so the main screen draws no handle.
        assertEquals(0, overlays().size());
        SwitchCompat sw = activity.findViewById(R.id.id_float_switch);
        sw.performClick();
        assertTrue(DataUtil.getShowFlow(app));
        assertEquals(1, overlays().size());
        View handle = overlays().get(0);

        // One side binding: the swipe runs it at once.
        clear(true);
        bind(true, ActionData.ActionEnum.SYSTEM_GOTO_WIFI);
        // Drops starts queued by the main screen's setup, so the next read sees only what the
        // swipe started.
        shadowOf(app).clearNextStartedActivities();
        swipe(handle);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextAction());

        // Three: the swipe lists them and a row runs its binding.
        bind(true, ActionData.ActionEnum.SYSTEM_GOTO_FLY);
        bind(true, ActionData.ActionEnum.SYSTEM_GOTO_SETTING);
        // With three bindings the swipe shows a list instead of running one.
        swipe(handle);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        AdapterView<?> rows = list.findViewById(R.id.id_listview);
        assertEquals(3, rows.getAdapter().getCount());
        // Row 1 is the second binding added after clear, the airplane one, so the rows follow
        // insertion order.
        rows.getAdapter().getView(1, null, rows).performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextAction());

        sw.performClick();
        // Switching off removes the handle again.
        assertEquals(0, overlays().size());
    }

    @Test
    public void bindListWithNoneShowsNothingAndHomeOpensMain() {
        clear(true);
        LayoutDialogUtil.getInstance().showBindList(app);
        assertNull(ShadowDialog.getLatestDialog());
        // With no side bindings the list branch neither shows a dialog nor starts anything.
        assertNull(shadowOf(app).getNextStartedActivity());

        bind(true, ActionData.ActionEnum.SYSTEM_GOTO_WIFI);
        // Two bindings, so the list dialog appears instead of a single binding running.
        bind(true, ActionData.ActionEnum.SYSTEM_GOTO_FLY);
        LayoutDialogUtil.getInstance().showBindList(app);
        Dialog list = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.id_home).performClick();
        // The home button both dismisses the list and opens the main screen.
        assertFalse(list.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ballOpensGridAndMoves() {
        DataUtil.setShowBall(app, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, overlays().size());
        View ball = overlays().get(0);
        // 150 is the size that the first main-screen run stores, as StartTest checks.
        assertEquals(150, ball.getLayoutParams().width);

        // A drag moves it and stores where it was left (first run: 300 / 300).
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_MOVE, 110, 60);
        touch(ball, MotionEvent.ACTION_UP, 110, 60);
        // The finger moved 100 right and 50 down, so 300 + 100 = 400 and 300 + 50 = 350.
        assertEquals(400, DataUtil.getlocation(app, "X"));
        assertEquals(350, DataUtil.getlocation(app, "Y"));

        // A tap opens the grid over other apps; a cell runs its binding.
        clear(false);
        bind(false, ActionData.ActionEnum.SYSTEM_GOTO_WIFI);
        shadowOf(app).clearNextStartedActivities();
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        // Down and up at the same point count as a tap, not a drag.
        touch(ball, MotionEvent.ACTION_UP, 10, 10);
        Dialog grid = ShadowDialog.getLatestDialog();
        assertTrue(grid.isShowing());
        // An overlay window type lets the grid show above other apps, not only above this app's
        // activity.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, grid.getWindow().getAttributes().type);
        AdapterView<?> cells = grid.findViewById(R.id.id_float_grid);
        // One binding plus the add cell gives 2 cells.
        assertEquals(2, cells.getAdapter().getCount());
        cells.getAdapter().getView(0, null, cells).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextAction());
        // The add cell opens the bind editor for the ball list.
        DataUtil.variable = true;
        cells.getAdapter().getView(1, null, cells).findViewById(R.id.id_add).performClick();
        assertEquals(BindActionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DataUtil.variable);

        // Drawing again takes the new size and leaves one ball.
        DataUtil.setSize(app, 200);
        MyApp.getInstance().showFloatView();
        // Redrawing takes the old ball away before adding the new one; otherwise there would be 2.
        assertEquals(1, overlays().size());
        assertEquals(200, overlays().get(0).getLayoutParams().width);
    }
}
