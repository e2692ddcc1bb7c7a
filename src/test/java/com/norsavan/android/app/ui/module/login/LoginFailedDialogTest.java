package com.norsavan.android.app.ui.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.lxj.xpopup.enums.PopupStatus;
import com.norsavan.android.app.R;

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

    /** Shown as the login screen shows it: back does not close it, withdraw only notifies, cancel closes it. */
    @Test
    public void withdrawNotifiesAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginFailedDialog dialog = new LoginFailedDialog(activity);
        boolean[] withdrawn = {false};
        dialog.setOnWithdrawListener(() -> withdrawn[0] = true);
        new PopupDefaults.DialogBuilder(activity).setCancelable(false).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());

        window.onBackPressed();
        dialog.findViewById(R.id.tv_withdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withdrawn[0]);
        assertTrue(window.isShowing());

        dialog.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
        assertEquals(PopupStatus.Dismiss, dialog.g);
    }
}
