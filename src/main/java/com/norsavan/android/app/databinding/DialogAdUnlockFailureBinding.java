/*
 * Binds the dialog_ad_unlock_failure layout: a ConstraintLayout root with a retry container, a
 * close image, a title and a retry RTextView. It matches the ad_progress binding minus desc and
 * iv_video. It follows the same path of inflate into bind, which resolves every child or throws.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogAdUnlockFailureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RLinearLayout clRetry;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final RTextView tvRetry;

  public DialogAdUnlockFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout clRetry, @NonNull ImageView imgClose, @NonNull TextView title,
      @NonNull RTextView tvRetry) {
    this.rootView = rootView;
    this.clRetry = clRetry;
    this.imgClose = imgClose;
    this.title = title;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static DialogAdUnlockFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when it is given; the root is attached only through addView,
   * which throws on a null parent when attachToParent is true.
   */
  @NonNull
  public static DialogAdUnlockFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_unlock_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four lookups run in order cl_retry, img_close, title, tv_retry. For example, with cl_retry
   * present and img_close absent, the break leaves id as R.id.img_close and the message names it.
   */
  @NonNull
  public static DialogAdUnlockFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_retry;
      RLinearLayout clRetry = ViewBindings.findChildViewById(rootView, id);
      if (clRetry == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      RTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast needs a ConstraintLayout root.
      return new DialogAdUnlockFailureBinding((ConstraintLayout) rootView, clRetry, imgClose, title,
          tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
