/*
 * Checks the redeem-code dialog. Confirm is enabled only once the trimmed input has six
 * characters. With its own listener set, confirm passes on the trimmed code and the dialog stays
 * open. Without a listener, confirm just closes the dialog.
 */
package com.norsavan.android.app.ui.module.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The redeem-code input: confirm opens at six characters and hands over the trimmed code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditDialogTest {

  @Test
  public void confirmNeedsSixCharactersAndGetsTrimmedCode() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    EditDialog dialog = new EditDialog();
    // A one-element array lets the lambda store the confirmed code, because a Java lambda cannot
    // assign to a local variable.
    String[] confirmed = {null};
    dialog.setConfirmListener((d, which) -> confirmed[0] = dialog.getInputText());
    dialog.showDialog(activity);
    // Idling commits the fragment transaction, so editText and confirmButton exist before they are
    // used.
    shadowOf(Looper.getMainLooper()).idle();

    // Seven characters with the spaces but five once trimmed, so the button stays disabled; the
    // length is counted after trimming.
    dialog.editText.setText(" 12345 ");
    assertFalse(dialog.confirmButton.isEnabled());
    dialog.editText.setText(" 123456 ");
    assertTrue(dialog.confirmButton.isEnabled());
    dialog.confirmButton.performClick();
    assertEquals("123456", confirmed[0]);
    assertTrue(dialog.getDialog().isShowing());

    // Without a listener of its own, confirm just closes the dialog.
    EditDialog plain = new EditDialog();
    plain.showDialog(activity);
    shadowOf(Looper.getMainLooper()).idle();
    plain.editText.setText("abcdef");
    plain.confirmButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // After dismissal getDialog may already be null, so both null and hidden count as closed.
    assertFalse(plain.getDialog() != null && plain.getDialog().isShowing());
  }
}
