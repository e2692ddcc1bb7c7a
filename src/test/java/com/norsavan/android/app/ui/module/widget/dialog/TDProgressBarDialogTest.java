/*
 * Checks the minimum showing time and the timeout of the loading dialog. A dismiss that comes
 * before showWithDuration's minimum has passed is held back until the minimum ends, and that
 * dismiss never counts as a timeout. A dialog shown plainly and left open calls its dismiss
 * callback once, between 29 and 31 seconds after show.
 */
package com.norsavan.android.app.ui.module.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The loading dialog: a minimum showing time defers the dismiss, and one left up times out after 30 s. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TDProgressBarDialogTest {

  @Test
  public void minimumDurationDefersDismissAndTimeoutClearsForgottenDialog() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // A shared counter for the dismiss callbacks of both dialogs, kept in an array so the lambdas
    // can change it.
    int[] timeouts = {0};

    TDProgressBarDialog brief = new TDProgressBarDialog(activity);
    brief.setDismissCallback(() -> timeouts[0]++);
    brief.showWithDuration(10_000);
    brief.dismiss();
    assertTrue(brief.isShowing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertFalse(brief.isShowing());
    // Another 31 seconds, past the timeout, still gives no callback, so the held-back dismiss also
    // cancelled the timeout.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    assertEquals(0, timeouts[0]);

    TDProgressBarDialog forgotten = new TDProgressBarDialog(activity);
    forgotten.setDismissCallback(() -> timeouts[0]++);
    forgotten.show();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
    assertEquals(0, timeouts[0]);
    // 29 s plus 2 s is 31 s in total, so the timeout fires somewhere between 29 and 31 seconds.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(1, timeouts[0]);
  }
}
