/*
 * Dismisses whatever dialog it is attached to, whichever button was pressed; a null dialog is
 * skipped rather than dereferenced.
 */
package com.norsavan.android.app.ui.module.widget.dialog;

import android.content.DialogInterface;

/** The button handler a dialog gets when its caller sets none: the button just closes the dialog. */
public class DefaultClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
