/*
 * Drives a SliderTouchAreaView wired to a NiftySlider with touch events made on the spot, and
 * checks that only a horizontal drag beyond the system touch slop reaches the slider. The static
 * send helper builds each event at the current uptime with y fixed at 50 and returns whether the
 * area consumed it. The three lambdas record the start, stop and value callbacks, which are
 * compared after a short tap and then after a long drag.
 */
package com.norsavan.android.app.ui.module.player.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.litao.slider.NiftySlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SliderTouchAreaViewTest {

    /**
     * Down time and event time are both now, so each event stands on its own, and meta state 0
     * means no modifier keys are held.
     */
    private static boolean send(SliderTouchAreaView area, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        return area.dispatchTouchEvent(event);
    }

    /** A tap never reaches the slider; a drag past the touch slop replays its down, moves the slider and ends in it. */
    @Test
    public void onlyHorizontalDragsReachTheSlider() {
        Context context = RuntimeEnvironment.getApplication();
        SliderTouchAreaView area = new SliderTouchAreaView(context);
        NiftySlider slider = new NiftySlider(context);
        // Gives the slider a real width and a value range, so a move along x changes its value.
        slider.layout(0, 0, 1000, 100);
        slider.setValueTo(1000f);
        area.setSlider(slider);
        List<String> tracking = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        slider.N0(s -> tracking.add("start"));
        slider.O0(s -> tracking.add("stop"));
        slider.P0((s, value, fromUser) -> values.add(value));
        // The slop comes from the same context the view uses. Half of it stays under the
        // threshold, and 100 plus it goes past, whatever the density.
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();

        send(area, MotionEvent.ACTION_DOWN, 300);
        send(area, MotionEvent.ACTION_MOVE, 300 + slop / 2f);
        send(area, MotionEvent.ACTION_UP, 300 + slop / 2f);
        assertTrue(tracking.isEmpty());
        assertTrue(values.isEmpty());

        // Down at 300, then a move to 400 + slop, is a drag 100 px beyond the slop. The replayed
        // down and the move give two values, the second larger.
        send(area, MotionEvent.ACTION_DOWN, 300);
        send(area, MotionEvent.ACTION_MOVE, 400 + slop);
        // The up must be consumed and must end tracking, so start and stop each appear once and
        // the last value is the slider's own.
        assertTrue(send(area, MotionEvent.ACTION_UP, 400 + slop));
        assertEquals(Arrays.asList("start", "stop"), tracking);
        assertEquals(2, values.size());
        assertTrue(values.get(0) < values.get(1));
        assertEquals(values.get(1), slider.getValue(), 0f);
    }
}
