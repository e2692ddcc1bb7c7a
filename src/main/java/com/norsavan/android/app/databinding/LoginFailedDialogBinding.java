/*
 * Gives typed access to the six text views of a login-failure dialog layout whose root is a
 * constraint layout subclass from a widget library. The inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the root to bind. bind resolves each text view by id in
 * a fixed order and either returns a binding with every field set or throws an exception naming
 * the first view it could not find.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class LoginFailedDialogBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLoginFailed;

  @NonNull
  public final TextView tvOLine;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * Stores references without checking them, so only bind guarantees that they belong to one
   * hierarchy and are non-null.
   */
  public LoginFailedDialogBinding(@NonNull RConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvHint, @NonNull TextView tvLine, @NonNull TextView tvLoginFailed,
      @NonNull TextView tvOLine, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.tvLine = tvLine;
    this.tvLoginFailed = tvLoginFailed;
    this.tvOLine = tvOLine;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so root is always the dialog's own top
    // view; parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.login_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFailedDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw after this block with id left at the failed entry.
    // With tv_line and tv_withdraw both absent, tv_line is reported, since it is checked first.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_login_failed;
      TextView tvLoginFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFailed == null) {
        break missingId;
      }

      id = R.id.tv_o_line;
      TextView tvOLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOLine == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // A root that is not the expected constraint layout subclass fails this cast with
      // ClassCastException, not the missing-view exception.
      return new LoginFailedDialogBinding((RConstraintLayout) rootView, tvCancel, tvHint, tvLine,
          tvLoginFailed, tvOLine, tvWithdraw);
    }
    // The full resource name makes the message readable without mapping a numeric id back by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
