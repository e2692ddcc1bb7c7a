/*
 * Keeps one loading dialog for the whole app in a static field, owned by the activity that showed
 * it. Showing again for the same activity does nothing, and showing for another activity replaces
 * the dialog. Dismissing acts only when the caller owns it.
 */
package com.norsavan.android.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.norsavan.android.app.ui.module.widget.dialog.TDProgressBarDialog;

public class LoadingIndicator {
    public static TDProgressBarDialog progressDialog;

    public static boolean isProgressDialogShowing() {
        if (progressDialog == null) return false;
        return progressDialog.isShowing();
    }

    public static void showProgressDialog(Activity activity) {
        if (isProgressDialogShowing()) {
            // The dialog's context is taken to wrap its owning activity, so comparing the base
            // context tells which activity showed it.
            ContextWrapper contextWrapper = (ContextWrapper) progressDialog.getContext();
            Context baseContext = contextWrapper.getBaseContext();
            //过滤重复显示
            if (baseContext == activity) return;
        }

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressDialog != null)
                progressDialog.dismiss();

            progressDialog = new TDProgressBarDialog(activity);
            progressDialog.show();
        }
    }

    public static void dismissProgressDialog(Activity activity) {
        if (progressDialog == null) return;
        ContextWrapper contextWrapper = (ContextWrapper) progressDialog.getContext();
        Context baseContext = contextWrapper.getBaseContext();
        if (progressDialog.isShowing() && activity == baseContext) {
            // When the owner is finishing or destroyed, only the dialog's pending timeout is
            // cancelled, not the dialog itself. The reference is cleared either way.
            if (baseContext instanceof Activity && (((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed())) {
                progressDialog.cancelPendingTimeout();
            } else
                progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
