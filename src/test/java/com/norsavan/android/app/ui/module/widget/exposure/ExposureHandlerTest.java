/*
 * Checks ExposureHandler on one 200 px item inside a 400 px parent. Each test simulates a frame by
 * sending a pre-draw event to the item. The callback must fire once for each span in which the
 * item is visible, and never when the item is partly outside its parent. When a delay is set, the
 * item must stay on screen for that long before it counts.
 */
package com.norsavan.android.app.ui.module.widget.exposure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An item reports its exposure once per visible span, only when (almost) wholly on screen. */
@RunWith(RobolectricTestRunner.class)
public class ExposureHandlerTest {
    private View item;
    private ExposureHandler handler;
    /**
     * A final array so the callback lambda can count; JUnit gives each test a fresh instance, so
     * the count starts at 0.
     */
    private final int[] shows = {0};

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        item = new View(activity);
        root.addView(item, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        // An exact 400 by 400 measure and layout gives the item the bounds 0,0 to 200,200, fully
        // inside its parent.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        handler = new ExposureHandler(item);
        handler.setCallback(() -> shows[0]++);
        handler.attach();
    }

    private void frame() {
        // The pre-draw event stands for one drawn frame, on which the handler checks visibility.
        item.getViewTreeObserver().dispatchOnPreDraw();
    }

    @Test
    public void showsOncePerVisibleSpan() {
        frame();
        frame();
        assertEquals(1, shows[0]);
        item.setVisibility(View.INVISIBLE);
        frame();
        item.setVisibility(View.VISIBLE);
        frame();
        // The INVISIBLE frame ends the first span, so VISIBLE again starts a second one: 2
        // reports.
        assertEquals(2, shows[0]);
    }

    @Test
    public void partlyVisibleItemIsNotExposed() {
        item.layout(0, 300, 200, 500);   // half of it below the 400 px parent
        frame();
        assertEquals(0, shows[0]);
    }

    @Test
    public void delayedExposureCountsOnlyWhenLongEnough() throws InterruptedException {
        handler.setDelay(200);
        frame();
        // Detaching before 200 ms have passed must cancel the pending exposure.
        handler.detach();                // visible for a moment only
        assertEquals(0, shows[0]);
        handler.attach();
        frame();
        // The wait is in real time and the main looper is not idled here, yet the 200 ms delay
        // must still count the exposure.
        Thread.sleep(300);
        // Disabling the handler first keeps any later frame from changing the count before the
        // assert.
        handler.setEnabled(false);
        assertEquals(1, shows[0]);
    }
}
