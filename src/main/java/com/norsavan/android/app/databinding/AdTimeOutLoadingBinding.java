/*
 * Gives typed access to the views of the ad_time_out_loading layout: a ConstraintLayout root plus
 * six children with the same IDs and types as the ad_progress binding. The inflate overloads
 * create the view tree and hand it to bind. bind resolves every child or throws, so it never
 * returns a binding with a missing view.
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

public final class AdTimeOutLoadingBinding implements ViewBinding {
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

  public AdTimeOutLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout clRetry, @NonNull TextView desc, @NonNull ImageView imgClose,
      @NonNull ImageView ivVideo, @NonNull TextView title, @NonNull RTextView tvRetry) {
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

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static AdTimeOutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and then calling addView attaches the root exactly once;
   * when attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static AdTimeOutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_time_out_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order cl_retry, desc, img_close, iv_video, title, tv_retry and stop at the
   * first null, so only the earliest missing view is reported even if several are absent.
   */
  @NonNull
  public static AdTimeOutLoadingBinding bind(@NonNull View rootView) {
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

      // All six lookups succeeded; the root must be a ConstraintLayout or this cast throws.
      return new AdTimeOutLoadingBinding((ConstraintLayout) rootView, clRetry, desc, imgClose,
          ivVideo, title, tvRetry);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
