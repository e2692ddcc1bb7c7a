/*
 * Binds R.layout.activity_episode_unlocked: a ConstraintLayout root with a toolbar, a RecyclerView
 * and an included layout exposed as its own LayoutGlobalErrorBinding. bind looks up the three
 * children in order and binds the include as soon as its root view is found. It constructs this
 * object only if every step succeeds.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.ZSToolBar;

public final class ActivityEpisodeUnlockedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZSToolBar bar;

  /**
   * A nested binding rather than a View, so the included layout's views are reached through this
   * object instead of through separate fields here.
   */
  @NonNull
  public final LayoutGlobalErrorBinding globalError;

  @NonNull
  public final RecyclerView recycleView;

  public ActivityEpisodeUnlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZSToolBar bar, @NonNull LayoutGlobalErrorBinding globalError,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.bar = bar;
    this.globalError = globalError;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodeUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodeUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_episode_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodeUnlockedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar;
      ZSToolBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // Only the include's root is looked up here; its inner children are handled by
      // LayoutGlobalErrorBinding.bind on the next step.
      id = R.id.include_global_error;
      View includeGlobalError = ViewBindings.findChildViewById(rootView, id);
      if (includeGlobalError == null) {
        break missingId;
      }
      // Any exception from this call leaves bind at once, skipping both the recycle_view lookup
      // and the missing-view handling below.
      LayoutGlobalErrorBinding globalError = LayoutGlobalErrorBinding.bind(includeGlobalError);

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new ActivityEpisodeUnlockedBinding((ConstraintLayout) rootView, bar, globalError,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
