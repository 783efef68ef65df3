/*
 * Follows the launch path from the launcher through the guide to the main screen. It checks where
 * each screen sends the user by reading the next started activity from the activity shadows. It
 * also checks that the first main-screen run seeds four bindings for each list and sets the ball
 * size only once, and that a build not marked debuggable ends the open activities and kills the
 * process. The guide's finish flag and the first-data flag in DataUtil decide which branch each
 * start takes.
 */
package com.brabevel.sidetool;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;

import com.brabevel.sidetool.AD.FirstActivity;
import com.brabevel.sidetool.Activity.IntroduceActivity;
import com.brabevel.sidetool.Activity.MainActivity;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.Bean.BindBeanSqlUtil;
import com.brabevel.sidetool.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launcher, guide, main screen; the first-run seeding; the signature check outside debug.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String nextStarted(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Throws if the started intent has no component, so it only suits explicit starts.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsGuideWhoseStartLeadsToMain() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // With the guide flag not yet set, the launcher finishes and sends the user to the guide.
        assertTrue(first.isFinishing());
        assertEquals(IntroduceActivity.class.getName(), nextStarted(first));

        IntroduceActivity guide = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        pager.setCurrentItem(2, false);
        // Lets the looper run posted work after the page change before the start button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        guide.findViewById(R.id.id_start).performClick();
        assertTrue(DataUtil.getHasShowGuide(app));
        assertTrue(guide.isFinishing());
        // After the guide, the launcher is opened again rather than the main screen directly.
        assertEquals(FirstActivity.class.getName(), nextStarted(guide));

        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(again.isFinishing());
        // The guide flag is now stored, so the launcher goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void firstMainRunSeedsEightBindingsOnce() {
        int side0 = BindBeanSqlUtil.getInstance().searchLists(true).size();
        // Baseline counts, because the bind database may already hold rows from other tests.
        int ball0 = BindBeanSqlUtil.getInstance().searchLists(false).size();
        // Set to 50 first, to show that the first run overwrites it with 150.
        DataUtil.setSize(app, 50);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A debug build passes the signature check without ending.
        assertFalse(main.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(150, DataUtil.getSize(app));
        // This flag is cleared once seeding is done, and that guards against seeding again.
        assertFalse(DataUtil.getFisrtData(app));
        List<BindBean> side = BindBeanSqlUtil.getInstance().searchLists(true);
        List<BindBean> ball = BindBeanSqlUtil.getInstance().searchLists(false);
        assertEquals(side0 + 4, side.size());
        assertEquals(ball0 + 4, ball.size());
        assertEquals(Arrays.asList("TOOL_WX_SAO", "Link0", "Link47", "Link125"), lastTypes(side));
        assertEquals(Arrays.asList("TOOL_SHORTCUT_FULL", "TOOL_ZXING_RESLOVE", "TOOL_ZFB_SAO", "TOOL_WX_SAO"),
                lastTypes(ball));

        // On the second run, 50 must survive and the row counts must stay the same.
        DataUtil.setSize(app, 50);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(side0 + 4, BindBeanSqlUtil.getInstance().searchLists(true).size());
        assertEquals(ball0 + 4, BindBeanSqlUtil.getInstance().searchLists(false).size());
        assertEquals(50, DataUtil.getSize(app));
    }

    private static List<String> lastTypes(List<BindBean> list) {
        List<String> types = new ArrayList<>();
        // Throws if the list holds fewer than four rows.
        for (BindBean bean : list.subList(list.size() - 4, list.size())) {
            types.add(bean.getBindActionType());
        }
        return types;
    }

    @Test
    public void nonDebugStartEndsAtExit() {
        // Clearing the debuggable flag makes the signature check run as it would in a release
        // build.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        // Keeps another activity open, to show that the failed check finishes it as well.
        IntroduceActivity open = Robolectric.buildActivity(IntroduceActivity.class).setup().get();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertTrue(open.isFinishing());
        // The shadow records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
