/*
 * Binds the fragment_shorts layout: a ConstraintLayout root with an included error layout, a
 * LoadingView and a ViewPager2. Both inflate overloads go through bind, which resolves the three
 * ids in order, binds the include through LayoutGlobalErrorBinding, and throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.LoadingView;

public final class FragmentShortsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the include_global_error view; its children are reached through this nested
   * binding.
   */
  @NonNull
  public final LayoutGlobalErrorBinding globalErrorBinding;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentShortsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGlobalErrorBinding includeGlobalError, @NonNull LoadingView loadingView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.globalErrorBinding = includeGlobalError;
    this.loadingView = loadingView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the root to parent itself;
   * parent must not be null if attachToParent is true.
   */
  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shorts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_global_error;
      View includeGlobalError = ViewBindings.findChildViewById(rootView, id);
      if (includeGlobalError == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a problem inside the included layout
      // surfaces before loading_view or viewPager2 is checked.
      LayoutGlobalErrorBinding binding_globalErrorBinding = LayoutGlobalErrorBinding.bind(includeGlobalError);

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This id is in camelCase, unlike the snake_case ids elsewhere, and the field keeps that
      // name.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentShortsBinding((ConstraintLayout) rootView, binding_globalErrorBinding,
          loadingView, viewPager2);
    }
    // id holds the last value assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
