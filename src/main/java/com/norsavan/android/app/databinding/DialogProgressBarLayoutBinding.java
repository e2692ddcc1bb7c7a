/*
 * Gives typed access to the dialog_progress_bar_layout views, which are the root ConstraintLayout
 * and a Lottie animation view beneath it. inflate builds the tree, and bind finds the animation
 * view by id and throws if it is absent.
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

/** A view binding for R.layout.dialog_progress_bar_layout. */
public final class DialogProgressBarLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  /**
   * Refers to the same object as root, since bind assigns both from the root view.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final LottieAnimationView lottieView;

  public DialogProgressBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LottieAnimationView lottieView) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content layout is the root itself, so it is cast rather than searched for. A lookup by
      // id would not find it, because only views beneath the root are searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.lottieView;
      // This is the only lookup, so a failure always reports R.id.lottieView.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new DialogProgressBarLayoutBinding((ConstraintLayout) rootView, contentLayout,
          lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
