/*
 * Presses a RepeatImageButton with touch events under Robolectric's paused looper and counts its
 * clicks. A short press clicks once; held to the long-press timeout it has clicked 3 times, then
 * 500 ms more add ten, one each 50 ms, for 13. Release or a cancel stops the repeats.
 */
package com.mirivik.fukumoto.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepeatImageButtonTest {

    private int mClicks = 0;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Touches at (5,5), inside the button; each event carries the current uptime.
     */
    private static void touch(RepeatImageButton button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    @Test
    public void pressClicksOnceAndLongPressRepeatsEvery50msUntilRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RepeatImageButton button =
                new RepeatImageButton(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(button);
        button.setOnClickListener(view -> mClicks++);
        idle(0);

        touch(button, MotionEvent.ACTION_DOWN);
        idle(100);
        touch(button, MotionEvent.ACTION_UP);
        // Idling after the release shows that no repeat is still queued.
        idle(1000);
        assertEquals(1, mClicks);

        touch(button, MotionEvent.ACTION_DOWN);
        idle(ViewConfiguration.getLongPressTimeout());
        assertEquals(3, mClicks);
        idle(500);
        assertEquals(13, mClicks);
        touch(button, MotionEvent.ACTION_UP);
        idle(1000);
        assertEquals(13, mClicks);

        // A parent that takes over the gesture cancels the touch, which ends the repeat as well.
        touch(button, MotionEvent.ACTION_DOWN);
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        touch(button, MotionEvent.ACTION_CANCEL);
        int clicks = mClicks;
        idle(1000);
        assertEquals(clicks, mClicks);
    }
}
