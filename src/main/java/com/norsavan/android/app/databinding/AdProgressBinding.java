/*
 * Inflates or wraps the ad_progress layout and keeps typed, final references to its
 * ConstraintLayout root and six child views. Both inflate overloads end in bind, which looks up
 * each child by ID in a fixed order. It builds the binding only when all six exist, and otherwise
 * throws naming the first missing ID.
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

public final class AdProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RLinearLayout clRetry;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView title;

  @NonNull
  public final RTextView tvRetry;

  public AdProgressBinding(@NonNull ConstraintLayout rootView, @NonNull RLinearLayout clRetry,
      @NonNull TextView desc, @NonNull ImageView imgClose, @NonNull ImageView ivVideo,
      @NonNull TextView title, @NonNull RTextView tvRetry) {
    this.rootView = rootView;
    this.clRetry = clRetry;
    this.desc = desc;
    this.imgClose = imgClose;
    this.ivVideo = ivVideo;
    this.title = title;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, and attaching is left to the
   * explicit addView below; attachToParent true with a null parent throws at that call.
   */
  @NonNull
  public static AdProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a null result breaks out of the labeled block with id still
   * naming that view. For example, if cl_retry is found but desc is not, the message reports the
   * desc resource name.
   */
  @NonNull
  public static AdProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_retry;
      RLinearLayout clRetry = ViewBindings.findChildViewById(rootView, id);
      if (clRetry == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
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

      // The root cast runs only after all children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new AdProgressBinding((ConstraintLayout) rootView, clRetry, desc, imgClose, ivVideo,
          title, tvRetry);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
