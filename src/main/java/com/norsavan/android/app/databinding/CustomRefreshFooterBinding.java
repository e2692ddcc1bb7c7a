/*
 * Holds typed references for the custom_refresh_footer layout: a ConstraintLayout root with a
 * Lottie animation view and a text view beneath it. inflate creates the tree, and bind checks both
 * children by ID, throwing if either is missing.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norsavan.android.app.R;

public final class CustomRefreshFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimView;

  @NonNull
  public final TextView tvBottom;

  public CustomRefreshFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAnimView, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.loadingAnimView = loadingAnimView;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is created detached and without container layout params.
   */
  @NonNull
  public static CustomRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is attached by addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static CustomRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * loading_anim_view is checked before tv_bottom, so if both are absent the exception names
   * loading_anim_view, the id value at the break.
   */
  @NonNull
  public static CustomRefreshFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_anim_view;
      LottieAnimationView loadingAnimView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimView == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new CustomRefreshFooterBinding((ConstraintLayout) rootView, loadingAnimView, tvBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
