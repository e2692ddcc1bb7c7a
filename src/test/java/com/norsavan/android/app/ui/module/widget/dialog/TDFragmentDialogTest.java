/*
 * Checks showDialog on fragment dialogs. Two calls on a running activity add a single fragment,
 * whose dialog shows the layout returned by getLayoutId. dismissAllowingStateLoss removes the
 * fragment. When the context has no fragment host, or when the host has already saved its state,
 * showDialog adds nothing and throws nothing.
 */
package com.norsavan.android.app.ui.module.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.norsavan.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** showDialog shows a fragment dialog once over a live activity; dismissing removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TDFragmentDialogTest {

  /**
   * Public and static with an implicit no-argument constructor, because the fragment manager must
   * be able to create the fragment again.
   */
  public static class TimeOutDialog extends TDFragmentDialog {
    @Override
    public int getLayoutId() {
      return R.layout.ad_time_out_loading;
    }
  }

  @Test
  public void showsOnceOverLiveActivityOnly() {
    ActivityController<FragmentActivity> controller =
        Robolectric.buildActivity(FragmentActivity.class).setup();
    FragmentActivity activity = controller.get();
    TimeOutDialog dialog = new TimeOutDialog();

    dialog.showDialog(activity);
    // The second call must be ignored; the fragment count asserted below is 1.
    dialog.showDialog(activity);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(dialog.getDialog().isShowing());
    assertNotNull(dialog.requireView().findViewById(R.id.cl_retry));
    assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

    dialog.dismissAllowingStateLoss();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isAdded());

    // No fragment host, or a host whose state is already saved: nothing is shown, nothing throws.
    TimeOutDialog other = new TimeOutDialog();
    // The application is not a FragmentActivity, so there is no fragment manager to show on.
    other.showDialog(RuntimeEnvironment.getApplication());
    // Pausing and stopping saves the activity's state, after which a normal commit would throw.
    controller.pause().stop();
    other.showDialog(activity);
    assertFalse(other.isAdded());
  }
}
