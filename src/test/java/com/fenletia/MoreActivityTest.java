/*
 * Checks MoreActivity's quality rows and its ways of closing. JUnit builds a new instance per
 * test, so each test gets a fresh activity in the field.
 */
package com.fenletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenletia.act.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

    /**
     * Sends down, move and up 20 ms apart along one row, so 200 px of travel is about 10000 px/s;
     * MainActivityTest borrows it for its own flings.
     */
    static void fling(View view, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void choosingQualityMarksItsRow() {
        // With nothing chosen yet, the standard row is marked.
        assertEquals(View.VISIBLE, more.findViewById(R.id.imgStandCheck).getVisibility());
        assertTrue(more.findViewById(R.id.tvStandS).isSelected());
        // Choosing HD marks the HD row and clears the standard one.
        more.findViewById(R.id.btnHD).performClick();
        assertEquals(View.VISIBLE, more.findViewById(R.id.imgHDCheck).getVisibility());
        assertTrue(more.findViewById(R.id.tvHD).isSelected());
        assertTrue(more.findViewById(R.id.tvHDS).isSelected());
        assertEquals(View.GONE, more.findViewById(R.id.imgStandCheck).getVisibility());
        assertFalse(more.findViewById(R.id.tvStand).isSelected());
    }

    @Test
    public void backButtonOrLeftFlingCloses() {
        // A left-to-right fling doesn't close the screen; only right-to-left does.
        fling(more.findViewById(R.id.moreView), 100, 300, 400);
        assertFalse(more.isFinishing());
        fling(more.findViewById(R.id.moreView), 300, 100, 400);
        assertTrue(more.isFinishing());
        // A second activity, because the first is already finishing.
        MoreActivity other = Robolectric.buildActivity(MoreActivity.class).setup().get();
        other.findViewById(R.id.btnTilteLeft).performClick();
        assertTrue(other.isFinishing());
    }
}
