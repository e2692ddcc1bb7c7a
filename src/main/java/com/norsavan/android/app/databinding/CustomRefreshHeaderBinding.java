/*
 * Binds the custom_refresh_header layout, a ConstraintLayout root with a required
 * LottieAnimationView child, and exposes both through final fields.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norsavan.android.app.R;

public final class CustomRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimView;

  public CustomRefreshHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAnimView) {
    this.rootView = rootView;
    this.loadingAnimView = loadingAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the caller places the returned root.
   */
  @NonNull
  public static CustomRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent.addView runs only when attachToParent is true, so a null parent is accepted only with
   * false.
   */
  @NonNull
  public static CustomRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one child to find, the check is inline: a null lookup throws at once with the
   * loading_anim_view resource name, and no id variable or labeled block is needed.
   */
  @NonNull
  public static CustomRefreshHeaderBinding bind(@NonNull View rootView) {
    LottieAnimationView loadingAnimView = ViewBindings.findChildViewById(rootView, R.id.loading_anim_view);
    if (loadingAnimView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.loading_anim_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast to ConstraintLayout throws ClassCastException for any other root type.
    return new CustomRefreshHeaderBinding((ConstraintLayout) rootView, loadingAnimView);
  }
}
