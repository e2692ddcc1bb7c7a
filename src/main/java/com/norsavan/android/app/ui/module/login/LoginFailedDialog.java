/*
 * Centered popup built on the XPopup CenterPopupView, with its layout taken from
 * getImplLayoutId(). E() attaches click handlers to two views: the cancel view calls o(), and the
 * withdraw view notifies the optional OnWithdrawListener.
 */
package com.norsavan.android.app.ui.module.login;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.norsavan.android.app.R;
import com.lxj.xpopup.core.CenterPopupView;

public class LoginFailedDialog extends CenterPopupView {

    public interface OnWithdrawListener {
        void onWithdraw();
    }

    public OnWithdrawListener onWithdrawListener;

    public void setOnWithdrawListener(OnWithdrawListener onWithdrawListener) {
        this.onWithdrawListener = onWithdrawListener;
    }

    public LoginFailedDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void E() {
        super.E();
        // The views are found by id here, so R.id.tv_cancel and R.id.tv_withdraw must exist in
        // this popup's views. Otherwise findViewById returns null and setOnClickListener throws.
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.tv_withdraw).setOnClickListener(this::notifyWithdraw);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.login_failed_dialog;
    }

    private void onCancelClicked(View view) {
        o();
    }

    private void notifyWithdraw(View view) {
        // With no listener set, a tap on withdraw does nothing here.
        if (onWithdrawListener != null) {
            onWithdrawListener.onWithdraw();
        }
    }

}
