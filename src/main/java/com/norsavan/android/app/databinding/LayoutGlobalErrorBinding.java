/*
 * Binds layout_global_error, a ConstraintLayout root with an error image, error text and retry
 * text. inflate creates the view and passes it to bind. bind resolves the three children by id and
 * throws a NullPointerException naming the first missing one. globalErrorLayout is the root itself
 * under another name.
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
import com.ruffian.library.widget.RTextView;

public final class LayoutGlobalErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  /**
   * bind sets this to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout globalErrorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RTextView retryText;

  public LayoutGlobalErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorImage, @NonNull ConstraintLayout root, @NonNull TextView errorText,
      @NonNull RTextView retryText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.globalErrorLayout = root;
    this.errorText = errorText;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlobalErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlobalErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root; parent lends only layout params
    // until addView attaches the root.
    View root = inflater.inflate(R.layout.layout_global_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlobalErrorBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.img_error;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // The cast sits after the img_error lookup, so a missing img_error is reported first;
      // otherwise a root that is not a ConstraintLayout throws ClassCastException here, before
      // tv_error and tv_retry are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      RTextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // rootView and root refer to the same view: one is cast again here, the other comes from the
      // earlier cast.
      return new LayoutGlobalErrorBinding((ConstraintLayout) rootView, errorImage, root, errorText,
          retryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
