/*
 * Binds a numbered item layout, which holds a number label, a lock icon and a Lottie animation
 * view under a ConstraintLayout root. Both inflate overloads inflate the layout unattached, add it
 * to the parent only when asked, and then call bind. bind casts the root and finds the three
 * children in order, throwing on the first one that is missing. rootView and clRoot end up as the
 * same object.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norsavan.android.app.R;

public final class ItemDramaNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is an alias of rootView; bind fills both fields from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LottieAnimationView ivVideoAnim;

  /**
   * A CheckedTextView, so it carries a checked state alongside its number text.
   */
  @NonNull
  public final CheckedTextView tvNumber;

  public ItemDramaNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivLock,
      @NonNull LottieAnimationView ivVideoAnim, @NonNull CheckedTextView tvNumber) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivLock = ivLock;
    this.ivVideoAnim = ivVideoAnim;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params; with it true, the parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_drama_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaNumberBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException and the error message below is never built.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_video_anim;
      LottieAnimationView ivVideoAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAnim == null) {
        break missingId;
      }

      id = R.id.tv_number;
      CheckedTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemDramaNumberBinding((ConstraintLayout) rootView, clRoot, ivLock, ivVideoAnim,
          tvNumber);
    }
    // id names the first child not found; for example, a missing lock icon reports iv_lock, and
    // the animation and number views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
