/*
 * Builds the introduction activity under Robolectric and checks that its pager has three pages.
 * Back-key events go straight to onKeyDown rather than through key dispatch, so only the
 * activity's own back handling is tested.
 */
package com.brabevel.sidetool;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.brabevel.sidetool.Activity.IntroduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The three-page guide; back once hints, back again closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void threePagesAndBackTwiceCloses() {
        IntroduceActivity guide = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        // The same event object is sent twice, so the activity can tell the presses apart only by
        // its own state.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());

        // The second press follows at once and finishes the screen.
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(guide.isFinishing());
    }
}
