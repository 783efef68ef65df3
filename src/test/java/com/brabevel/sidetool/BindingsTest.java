/*
 * Drives the side tab, the ball tab, the ball settings screen and the bind editor under
 * Robolectric, and checks what each leaves in the BindBeanSqlUtil store and in DataUtil
 * preferences. The add helper writes beans straight to the store, so the screens start from known
 * rows. Screens are built by main and editor, which both drain the main looper, and next pops the
 * next activity intent the app started. Several tests set the static DataUtil.variable before
 * opening the editor, and the store then shows which list a saved binding went to.
 */
package com.brabevel.sidetool;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabevel.sidetool.Action.ActionData.ActionEnum;
import com.brabevel.sidetool.Activity.BallSettingActivity;
import com.brabevel.sidetool.Activity.MainActivity;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.Bean.BindBeanSqlUtil;
import com.brabevel.sidetool.Side.BindActionActivity;
import com.brabevel.sidetool.Side.SideSettingActivity;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.TimeUtils;
import com.brabevel.sidetool.wxapi.YYPaySDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.sidetool.Views.find;

/**
 * Side list, ball list, ball settings and the bind editor, used through their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * The Robolectric application, fetched again in setUp for each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // No seeded rows: each test stores its own.
        DataUtil.setFisrtData(app, false);
    }

    @Test
    public void sideListShowsRunsEditsAndDeletes() {
        // Two side rows and one ball row. The side list's count of 3 is the two side rows plus a
        // trailing add row, which later steps reach by index.
        BindBean torch = add(ActionEnum.SYSTEM_LIGHT, "1", true);
        BindBean settings = add(ActionEnum.SYSTEM_GOTO_SETTING, "", true);
        add(ActionEnum.TOOL_WX_SAO, "", false);
        MainActivity activity = main();
        ListView list = activity.findViewById(R.id.id_float_listview);
        assertEquals(3, list.getAdapter().getCount());
        View first = row(list, 0);
        // The torch action's detail "1" is shown as a readable description in the detail view, not
        // as the raw value.
        assertEquals("手电控制", text(first, R.id.id_action_name));
        assertEquals("打开手电筒", text(first, R.id.id_action_detail));

        // Tapping a row's body opens the editor and passes that row's bindID as the bindID extra.
        first.performClick();
        Intent edit = next();
        assertEquals(BindActionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(torch.getBindID(), edit.getStringExtra("bindID"));

        // The play button runs the bound action at once; for the go-to-settings action that means
        // starting the system settings intent.
        row(list, 1).findViewById(R.id.id_play).performClick();
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());

        // The clear button deletes from the store and from the adapter together, so the count
        // drops from 3 to 2 without a reload.
        row(list, 1).findViewById(R.id.id_action_clear).performClick();
        assertNull(BindBeanSqlUtil.getInstance().searchByID(settings.getBindID()));
        assertEquals(2, list.getAdapter().getCount());

        ((SwitchCompat) activity.findViewById(R.id.id_float_switch)).performClick();
        // The float switch click above writes its new state through to DataUtil.
        assertTrue(DataUtil.getShowFlow(app));

        // Overlay permission is not granted here, so the banner shows its not-enabled text, and
        // confirming its dialog opens the overlay permission settings.
        View banner = activity.findViewById(R.id.id_per_float);
        assertNotNull(find(banner, "未开启"));
        banner.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_sure).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());

        // The side tab's title bar menu opens the side settings screen.
        menu(activity.findViewById(R.id.id_title_bar)).performClick();
        assertEquals(SideSettingActivity.class.getName(), next().getComponent().getClassName());

        // The side list's add row sets DataUtil.variable to true before it opens the editor, so
        // the flag is cleared first to make the change visible. After the delete, index 1 is the
        // add row.
        DataUtil.variable = false;
        row(list, 1).findViewById(R.id.id_add).performClick();
        assertEquals(BindActionActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(DataUtil.variable);
    }

    @Test
    public void ballTabListsOnlyBallBindings() {
        // One side binding and one ball binding; only the ball one may appear on the ball tab.
        // Overlay drawing is allowed so that the ball switch can show its overlay.
        add(ActionEnum.TOOL_WX_SAO, "", true);
        add(ActionEnum.TOOL_ZFB_SAO, "", false);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = main();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_float);
        // The tab switch is carried out through the main looper, so the looper is drained before
        // the ball list is looked up.
        ShadowLooper.idleMainLooper();

        ListView list = activity.findViewById(R.id.id_ball_float_listview);
        // One ball row plus the trailing add row; the side binding is absent.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("支付宝扫一扫", text(row(list, 0), R.id.id_action_name));

        SwitchCompat ballSwitch = activity.findViewById(R.id.id_ball_float_switch);
        // Turning the ball on stores the flag and adds exactly one overlay, as
        // OverlayTest.overlays counts them; turning it off removes that overlay.
        ballSwitch.performClick();
        assertTrue(DataUtil.getShowBall(app));
        assertEquals(1, OverlayTest.overlays().size());
        ballSwitch.performClick();
        assertFalse(DataUtil.getShowBall(app));
        assertEquals(0, OverlayTest.overlays().size());

        // The ball tab's title bar menu opens the ball settings screen.
        menu(activity.findViewById(R.id.id_title_float)).performClick();
        assertEquals(BallSettingActivity.class.getName(), next().getComponent().getClassName());

        // The ball tab's add row clears DataUtil.variable, which is the opposite of what the side
        // tab's add row does.
        DataUtil.variable = true;
        row(list, 1).findViewById(R.id.id_add).performClick();
        assertFalse(DataUtil.variable);
    }

    @Test
    public void ballSettingsStoreTenTimesTheSeekbar() {
        // Stored values are ten times the seekbar positions, so size 150 shows as 15 and alpha
        // 1000 shows as 100.
        DataUtil.setSize(app, 150);
        DataUtil.setAlpha(app, 1000);
        BallSettingActivity activity = Robolectric.buildActivity(BallSettingActivity.class).setup().get();
        SeekBar size = activity.findViewById(R.id.id_ball_seekbar_width);
        SeekBar alpha = activity.findViewById(R.id.id_ball_seekbar_alpha);
        assertEquals(15, size.getProgress());
        assertEquals(100, alpha.getProgress());

        // Moving the bars writes back ten times the position: 20 becomes 200 and 50 becomes 500.
        size.setProgress(20);
        alpha.setProgress(50);
        assertEquals(200, DataUtil.getSize(app));
        assertEquals(500, DataUtil.getAlpha(app));
    }

    @Test
    public void editorSavesTorchTextAndAppBindings() throws Exception {
        // Two launcher apps are registered with the shadow package manager so the editor's APP tab
        // has entries to list and filter.
        installApp("com.example.alpha", "Alpha Maps");
        installApp("com.example.beta", "Beta Notes");
        // With variable true, new bindings go to the side list, as the final searchLists checks
        // show.
        DataUtil.variable = true;

        // Each save finishes the editor, so a new editor is built for every binding.
        BindActionActivity editor = editor(null);
        findRow(editor, "手电控制").performClick();
        // The torch action asks for its detail in a list dialog; picking the first entry saves it
        // with detail "1" and closes the editor.
        row((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_listview), 0).performClick();
        assertTrue(editor.isFinishing());

        editor = editor(null);
        // The QQ action asks for a number in an EditText dialog, and its confirm button saves the
        // typed text as the detail.
        findRow(editor, "指定qq聊天").performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(dialog, EditText.class)).setText("12345");
        find(dialog, "确定").performClick();
        assertTrue(editor.isFinishing());

        editor = editor(null);
        View appTab = appTab(editor);
        ListView apps = appTab.findViewById(R.id.id_listview);
        // The check is at least 2 rather than exactly 2, so it still holds if other launcher
        // entries are listed.
        assertTrue(apps.getAdapter().getCount() >= 2);
        ((EditText) appTab.findViewById(R.id.id_search_edit)).setText("Beta");
        // Typing into the search field filters the list in place, down to the one matching label.
        assertEquals(1, apps.getAdapter().getCount());
        View beta = row(apps, 0);
        assertEquals("Beta Notes", text(beta, R.id.id_name));
        // Picking an app saves an APP_OPEN binding whose detail is the package name and whose bind
        // name is the app's label.
        beta.performClick();

        // All three saves land in the side list in the order they were made, and none land in the
        // ball list.
        List<BindBean> side = BindBeanSqlUtil.getInstance().searchLists(true);
        assertEquals(3, side.size());
        assertEquals("SYSTEM_LIGHT/1", side.get(0).getBindActionType() + "/" + side.get(0).getDetailJson());
        assertEquals("TOOL_QQ/12345", side.get(1).getBindActionType() + "/" + side.get(1).getDetailJson());
        assertEquals("APP_OPEN/com.example.beta", side.get(2).getBindActionType() + "/" + side.get(2).getDetailJson());
        assertEquals("Beta Notes", side.get(2).getBindName());
        assertTrue(BindBeanSqlUtil.getInstance().searchLists(false).isEmpty());
    }

    @Test
    public void editingOverwritesTheEditedRowInPlace() {
        BindBean first = add(ActionEnum.TOOL_WX_SAO, "", true);
        BindBean second = add(ActionEnum.SYSTEM_GOTO_SETTING, "", true);
        DataUtil.variable = true;
        // Editing with first's bindID and picking another action rewrites that row: it keeps its
        // ID and first place, and its type becomes the picked action.
        findRow(editor(first.getBindID()), "静音模式").performClick();

        List<BindBean> side = BindBeanSqlUtil.getInstance().searchLists(true);
        assertEquals(2, side.size());
        assertEquals(first.getBindID(), side.get(0).getBindID());
        assertEquals("SYSTEM_MODEL_QUEIT", side.get(0).getBindActionType());
        assertEquals(second.getBindID(), side.get(1).getBindID());

        // Rotated before the pick: the rebuilt tabs still edit this row and close the new screen.
        Intent intent = new Intent(app, BindActionActivity.class).putExtra("bindID", second.getBindID());
        // recreate tears down and rebuilds the activity with the same intent, so second's bindID
        // is still the extra.
        BindActionActivity rotated = Robolectric.buildActivity(BindActionActivity.class, intent).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        // The rebuilt tab marks the row's current action with its checked view, so the recreated
        // screen still knows which binding it edits.
        assertEquals(View.VISIBLE, findRow(rotated, ActionEnum.SYSTEM_GOTO_SETTING.getActionName()).findViewById(R.id.id_checked).getVisibility());
        findRow(rotated, "振动模式").performClick();
        // The pick finishes the recreated instance and overwrites second in place: there are still
        // two rows, and second's type has changed.
        assertTrue(rotated.isFinishing());
        side = BindBeanSqlUtil.getInstance().searchLists(true);
        assertEquals(2, side.size());
        assertEquals("SYSTEM_MODEL_VIBRARY", side.get(1).getBindActionType());
    }

    @Test
    public void editedRowStaysInItsOwnList() {
        BindBean side = add(ActionEnum.TOOL_WX_SAO, "", true);
        BindBean ball = add(ActionEnum.TOOL_ZFB_SAO, "", false);
        MainActivity activity = main();

        // A side row edited right after an add from the ball tab.
        DataUtil.variable = false;
        // With variable left false, only the edited row's own list can decide where the edit is
        // saved.
        row((ListView) activity.findViewById(R.id.id_float_listview), 0).performClick();
        BindActionActivity editor = editor(next().getStringExtra("bindID"));
        // The editor shows the side heading because the row being edited is a side row.
        assertNotNull(find(editor.getWindow().getDecorView(), "侧滑功能设置"));
        findRow(editor, "静音模式").performClick();
        assertEquals("SYSTEM_MODEL_QUEIT", BindBeanSqlUtil.getInstance().searchLists(true).get(0).getBindActionType());

        // A ball row edited right after an add from the side tab.
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_float);
        ShadowLooper.idleMainLooper();
        // Now variable is true, yet the ball row's edit stays in the ball list and the side row is
        // left untouched.
        DataUtil.variable = true;
        row((ListView) activity.findViewById(R.id.id_ball_float_listview), 0).performClick();
        findRow(editor(next().getStringExtra("bindID")), "振动模式").performClick();
        assertEquals(side.getBindID(), BindBeanSqlUtil.getInstance().searchLists(true).get(0).getBindID());
        List<BindBean> balls = BindBeanSqlUtil.getInstance().searchLists(false);
        assertEquals(ball.getBindID(), balls.get(0).getBindID());
        assertEquals("SYSTEM_MODEL_VIBRARY", balls.get(0).getBindActionType());

        // A new ball binding with detail stays on the ball while a swipe flips the flag.
        DataUtil.variable = false;
        editor = editor(null);
        // The flag is flipped after the editor is built, and the counts below show the save still
        // went to the ball list, so the editor reads the flag when it opens rather than when it
        // saves.
        DataUtil.variable = true;
        findRow(editor, "手电控制").performClick();
        row((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_listview), 0).performClick();
        assertEquals(2, BindBeanSqlUtil.getInstance().searchLists(false).size());
        assertEquals(1, BindBeanSqlUtil.getInstance().searchLists(true).size());
    }

    @Test
    public void nonVipStopsAtFiveBindingsWithTheVipPrompt() throws Exception {
        // Five side bindings reach the non-VIP limit, which makes row 5 the add row.
        for (int i = 0; i < 5; i++) {
            add(ActionEnum.SYSTEM_GOTO_WIFI, "", true);
        }
        MainActivity activity = main();
        ListView list = activity.findViewById(R.id.id_float_listview);
        row(list, 5).findViewById(R.id.id_add).performClick();
        // The add row starts nothing and shows the limit alert instead.
        assertNull(next());
        assertEquals("非会员最多只能绑定5个动作哦！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Opening the editor directly hits the same limit: picking an action neither finishes the
        // screen nor adds a sixth row.
        DataUtil.variable = true;
        BindActionActivity editor = editor(null);
        findRow(editor, "静音模式").performClick();
        assertFalse(editor.isFinishing());
        assertEquals(5, BindBeanSqlUtil.getInstance().searchLists(true).size());

        // VIP state is a static field on YYPaySDK. It is set by reflection and reset in finally so
        // that later tests start as non-VIP.
        Field vip = YYPaySDK.class.getDeclaredField("mVip");
        vip.setAccessible(true);
        vip.set(null, true);
        try {
            row(list, 5).findViewById(R.id.id_add).performClick();
            // As a VIP, the same add row opens the editor.
            assertEquals(BindActionActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            vip.set(null, false);
        }
    }

    // ---- helpers ----

    private static BindBean add(ActionEnum action, String detail, boolean side) {
        // Uses the enum's action name as both the bind name and the action name, and its toString
        // as the stored action type.
        BindBean bean = new BindBean(null, TimeUtils.createID(), action.getActionName(), action.toString(),
                action.getActionName(), "", detail, 0, TimeUtils.createActionID(), side);
        BindBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    /**
     * Builds and resumes the main screen, drains posted work, and then clears any activity starts
     * made during setup, so next only sees starts caused by the test.
     */
    private MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /**
     * Without a bindID the editor creates a new binding; with one, it edits that row.
     */
    private BindActionActivity editor(String bindID) {
        Intent intent = new Intent(app, BindActionActivity.class);
        if (bindID != null) {
            intent.putExtra("bindID", bindID);
        }
        BindActionActivity activity = Robolectric.buildActivity(BindActionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Pops the next intent started through the application, or null when nothing was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Registers a launcher activity for the package under MAIN/LAUNCHER. The label is set as
     * nonLocalizedLabel so the editor's app rows can show it.
     */
    private void installApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /** The APP tab, once its apps are loaded off the main thread. */
    private static View appTab(BindActionActivity editor) throws InterruptedException {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            // The APP tab is recognized as the fragment whose search bar is visible.
            if (view != null && view.findViewById(R.id.id_search_layout).getVisibility() == View.VISIBLE) {
                ListView list = view.findViewById(R.id.id_listview);
                // Apps load off the main thread, so this waits up to 300 rounds of a 10 ms sleep
                // plus a looper drain, about 3 seconds in all. The view is returned even if the
                // list is still empty.
                for (int i = 0; i < 300 && list.getAdapter().getCount() == 0; i++) {
                    Thread.sleep(10);
                    ShadowLooper.idleMainLooper();
                }
                return view;
            }
        }
        throw new AssertionError("no APP tab");
    }

    /** The editor row (any tab) whose name is name. */
    private static View findRow(BindActionActivity editor, String name) {
        // Scans the list of every fragment the manager holds, not only the visible tab, and
        // returns the first row whose name label equals name.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            ListView list = fragment.getView().findViewById(R.id.id_listview);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = row(list, i);
                if (name.equals(text(row, R.id.id_name))) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view for the position with no recycled view, so the result is not
        // attached to the ListView. Clicking it works only through listeners the adapter sets on
        // the row itself.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The title bar's menu button (its last child). */
    private static View menu(ViewGroup titleBar) {
        return titleBar.getChildAt(titleBar.getChildCount() - 1);
    }
}
