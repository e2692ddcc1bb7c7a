/*
 * Checks the options of the bottom sheet dialog on a shown sheet. The first sheet is built
 * undimmed on a wrapped context and set to full display and to expand on show. The test then
 * checks four results: the owning activity is found through the wrapper, the window has no dim
 * flag, the sheet is expanded, and its height is match-parent. A second sheet, built dimmed on the
 * activity itself, must carry the dim flag.
 */
package com.norsavan.android.app.ui.module.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bottom sheets' options: dimming, opening expanded, full height, the activity they belong to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TDBottomSheetDialogTest {

  /**
   * A minimal subclass that gives the dialog a content view, so there is a sheet to lay out and
   * measure.
   */
  private static class Sheet extends TDBottomSheetDialog {
    Sheet(Context context, boolean dim) {
      super(context, dim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(new View(getContext()));
    }
  }

  @Test
  public void optionsShapeTheShownSheet() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The activity is passed inside a ContextWrapper, so getMActivity must unwrap the context to
    // reach the activity.
    Sheet undimmed = new Sheet(new ContextWrapper(activity), false);
    assertSame(activity, undimmed.getMActivity());
    undimmed.setDisplayMode(TDBottomSheetDialog.DISPLAY_FULL);
    undimmed.setExpandOnShow(true);
    undimmed.show();
    // Idling runs the work that show posts, so the expanded state and the height are in place
    // before they are read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, undimmed.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    assertEquals(BottomSheetBehavior.STATE_EXPANDED, undimmed.getBehavior().getState());
    View sheet = undimmed.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    // design_bottom_sheet is the Material sheet container; DISPLAY_FULL must make its height
    // MATCH_PARENT.
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, sheet.getLayoutParams().height);
    undimmed.dismiss();

    Sheet dimmed = new Sheet(activity, true);
    dimmed.show();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotEquals(0, dimmed.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  }
}
