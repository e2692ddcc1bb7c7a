/*
 * Binds layout_dialog_error, a ConstraintLayout root holding a retry container with its text, a
 * description, a close image and a video image. inflate builds the view tree and passes its root
 * to bind. bind resolves the five children in a fixed order and throws a NullPointerException
 * naming the first missing one. Every field other than rootView is a child found by id, and none
 * of them is the root itself.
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

public final class LayoutDialogErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RLinearLayout retryLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final RTextView retryText;

  public LayoutDialogErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout retryLayout, @NonNull TextView descText,
      @NonNull ImageView closeImage, @NonNull ImageView videoImage,
      @NonNull RTextView retryText) {
    this.rootView = rootView;
    this.retryLayout = retryLayout;
    this.descText = descText;
    this.closeImage = closeImage;
    this.videoImage = videoImage;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent; parent only
    // supplies layout params, and addView attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogErrorBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // The order is cl_retry, desc, img_close, iv_video, tv_retry; when several are absent, the
      // earliest of these is the one reported.
      id = R.id.cl_retry;
      RLinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      RTextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutDialogErrorBinding((ConstraintLayout) rootView, retryLayout, descText,
          closeImage, videoImage, retryText);
    }
    // id still holds the id of the failed lookup; getResourceName renders it as package:id/entry,
    // for example ending in id/desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
