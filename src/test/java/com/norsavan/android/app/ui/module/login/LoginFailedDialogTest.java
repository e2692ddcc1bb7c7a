/*
 * Shows LoginFailedDialog through the app's popup builder on a bare Activity, with no app start or
 * server, then checks its hint text and buttons: back and withdraw leave it showing, withdraw
 * calls the listener, and cancel dismisses it.
 */
package com.norsavan.android.app.ui.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lxj.xpopup.enums.PopupStatus;
import com.norsavan.android.app.R;
import com.norsavan.android.app.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import popupdefaults.PopupDefaults;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFailedDialogTest {

    /** Shown as the login screen shows it: it says why; back does not close it, withdraw only notifies, cancel closes it. */
    @Test
    public void withdrawNotifiesAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginFailedDialog dialog = new LoginFailedDialog(activity);
        // A one-element array lets the lambda record the call, since a Java lambda cannot assign a
        // local variable.
        boolean[] withdrawn = {false};
        dialog.setOnWithdrawListener(() -> withdrawn[0] = true);
        new PopupDefaults.DialogBuilder(activity).setCancelable(false).asCustom(dialog).show();
        // Idling the main looper lets the popup's posted show run before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());

        // The popup says why: its title and message are shown.
        assertTrue(dialog.findViewById(R.id.tv_hint).isShown());
        assertEquals(activity.getString(R.string.login_failed_hint), ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());

        // With setCancelable(false) back leaves the dialog showing, which the isShowing check
        // after withdraw also covers.
        window.onBackPressed();
        AppStart.INSTANCE.tap(dialog.findViewById(R.id.tv_withdraw));
        assertTrue(withdrawn[0]);
        assertTrue(window.isShowing());

        AppStart.INSTANCE.tap(dialog.findViewById(R.id.tv_cancel));
        assertFalse(window.isShowing());
        assertEquals(PopupStatus.Dismiss, dialog.g);
    }
}
