/*
 * Binds the layout_loading layout, whose views are merged straight into a caller-given parent.
 * inflate adds them to that parent and then binds the parent itself, so the parent becomes the
 * binding's root. bind needs a child with id lottieView and throws, naming that id, when it is
 * absent.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norsavan.android.app.R;

import java.util.Objects;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  public LayoutLoadingBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.loadingAnimation = lottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it; a null parent fails here with a
    // message naming the argument.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_loading, parent);
    // Binds the parent, not a separate subtree, so the lookup searches everything the parent now
    // holds.
    return bind(parent);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new LayoutLoadingBinding(rootView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
