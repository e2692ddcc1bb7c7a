/*
 * Wraps DialogFragment so that a subclass supplies only a layout id and, optionally, a theme. The
 * style is set in onCreate and the view is inflated in onCreateView. The outside-touch setting is
 * kept in a field and applied both when it is set and on each onStart, because the dialog may not
 * exist yet when the setter runs. showDialog refuses hosts that cannot take a commit, and
 * onDismiss forwards to an optional listener.
 */
package com.norsavan.android.app.ui.module.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's fragment dialogs: the subclass names its layout and, optionally, its theme.
 * showDialog shows it over the given activity, once; a context that is no live FragmentActivity
 * shows nothing.
 */
public abstract class TDFragmentDialog extends DialogFragment {

  /**
   * Kept here because getDialog() is null until the dialog has been created; onStart copies the
   * value across.
   */
  private boolean canceledOnTouchOutside = true;

  public abstract int getLayoutId();

  /** 0 keeps the host theme's dialog style. */
  public int getThemeResId() {
    return 0;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run in onCreate, before DialogFragment builds its dialog, or the style and theme are
    // not applied.
    setStyle(STYLE_NO_TITLE, getThemeResId());
  }

  /** Whether back (and, unless switched off below, a touch outside) closes the dialog. */
  public void setDialogCancelable(boolean cancelable) {
    setCancelable(cancelable);
  }

  public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    this.canceledOnTouchOutside = canceledOnTouchOutside;
    if (getDialog() != null) {
      getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Applied only while the dialog is cancelable, so the stored value is not pushed onto a dialog
    // made non-cancelable.
    if (getDialog() != null && isCancelable()) {
      getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because DialogFragment adds the returned view itself.
    return inflater.inflate(getLayoutId(), container, false);
  }

  public void showDialog(Context context) {
    if (!(context instanceof FragmentActivity)) {
      return;
    }
    FragmentActivity activity = (FragmentActivity) context;
    FragmentManager manager = activity.getSupportFragmentManager();
    // Each check stops a commit that would fail or be lost: a finishing or destroyed host, an
    // instance that is already added, or a manager whose state is saved, where committing throws
    // IllegalStateException.
    if (activity.isFinishing() || activity.isDestroyed() || isAdded() || manager.isStateSaved()) {
      return;
    }
    // Committed at once, so a second call in the same frame finds it added.
    showNow(manager, getClass().getSimpleName());
  }

  private DialogInterface.OnDismissListener dismissListener;

  /** Called each time the dialog is dismissed, after the fragment's own handling. */
  public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) {
      dismissListener.onDismiss(dialog);
    }
  }
}
