/*
 * Checks ExposureLayout as a list item that is shown, removed and added again. A pre-draw event on
 * the item simulates a frame. The layout reports once for each span in which it is attached and
 * visible. Nothing is reported while it is detached or gone, and each new attach, or a return to
 * visible, starts a new span.
 */
package com.norsavan.android.app.ui.module.widget.exposure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A list item wrapped in an ExposureLayout reports itself as a list shows, scrolls away and reuses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExposureLayoutTest {

  @Test
  public void reportsOncePerAttachedVisibleSpan() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout list = new FrameLayout(activity);
    activity.setContentView(list);
    ExposureLayout item = new ExposureLayout(activity);
    int[] shows = {0};
    item.setExposureCallback(() -> shows[0]++);

    // Not on screen yet: nothing to report.
    item.getViewTreeObserver().dispatchOnPreDraw();
    assertEquals(0, shows[0]);

    list.addView(item, new FrameLayout.LayoutParams(200, 200));
    layout(list);
    frame(item);
    frame(item);
    assertEquals(1, shows[0]);

    // Scrolled away (detached) and bound again: a new span, reported again.
    list.removeView(item);
    // The frame goes to the list, because the removed item is no longer in the window's tree.
    frame(list);
    assertEquals(1, shows[0]);
    list.addView(item, new FrameLayout.LayoutParams(200, 200));
    layout(list);
    frame(item);
    assertEquals(2, shows[0]);

    item.setVisibility(View.GONE);
    frame(item);
    item.setVisibility(View.VISIBLE);
    // The list is laid out again before the frame, so the item has real bounds when it turns
    // visible.
    layout(list);
    frame(item);
    assertEquals(3, shows[0]);
  }

  /**
   * Gives the root an exact 400 by 400 size, which places a 200 px child at its top left.
   */
  private static void layout(View root) {
    root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 400, 400);
  }

  /**
   * Sends one pre-draw event through the view's tree observer, which stands for one drawn frame.
   */
  private static void frame(View view) {
    view.getViewTreeObserver().dispatchOnPreDraw();
  }
}
