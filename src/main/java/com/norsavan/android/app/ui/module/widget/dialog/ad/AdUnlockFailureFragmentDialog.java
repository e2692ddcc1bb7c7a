/*
 * Shows the ad-unlock failure dialog: it gives the base content dialog its layout, and once the
 * view exists it passes the close image and the retry area to the base class's close and retry
 * listener setters.
 */
package com.norsavan.android.app.ui.module.widget.dialog.ad;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog;


import org.jetbrains.annotations.NotNull;

public class AdUnlockFailureFragmentDialog extends BaseContentFragmentDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_unlock_failure;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views are looked up inside the inflated layout, so this must run after
        // super.onViewCreated has the view in hand.
        setCloseClickListener(findChildView(view, R.id.img_close));
        setRetryClickListener(findChildView(view, R.id.cl_retry));
    }
}
