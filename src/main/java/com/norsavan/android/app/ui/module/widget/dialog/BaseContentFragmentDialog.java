/*
 * Dialog base that takes 80% of the screen width with a content-dialog theme. It turns taps on
 * close and retry views supplied by callers into ContentCallback calls.
 */
package com.norsavan.android.app.ui.module.widget.dialog;

import android.view.View;

import com.norsavan.android.app.R;

public abstract class BaseContentFragmentDialog extends BaseMinWidthDialog {

  public ContentCallback listener;

  public BaseContentFragmentDialog() {
    setWidthRatio(0.8f);
  }

  @Override
  public int getThemeResId() {
    return R.style.TDWidget_TDContentDialog;
  }

  public void setCloseClickListener(View closeView) {
    closeView.setOnClickListener(v -> {
      onCloseClicked(v);
    });
  }

  public View findChildView(View viewRoot, int id) {
    return viewRoot.findViewById(id);
  }

  public void setRetryClickListener(View retryView) {
    retryView.setOnClickListener(v -> {
      onRetryClicked(v);
    });
  }

  private void onRetryClicked(View v) {
    // Dismisses first and then notifies the listener if one is set; onCloseClicked follows the
    // same order.
    dismiss();
    if (listener != null) {
      listener.onRetry();
    }
  }

  private void onCloseClicked(View v) {
    dismiss();
    if (listener != null) {
      listener.onClose();
    }
  }

  public void setListener(ContentCallback listener) {
    this.listener = listener;
  }

  public interface ContentCallback {

    void onRetry();
    void onClose();
  }
}
