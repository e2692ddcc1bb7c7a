/*
 * Binds the item_profile_bottom_watch_history layout, which needs just two children under its
 * ConstraintLayout root: inflate creates the tree and bind checks for both ids, throwing for the
 * first one absent.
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

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;
import com.ruffian.library.widget.RImageView;

public final class ItemProfileBottomWatchHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView imgCover;

  @NonNull
  public final ExposureLayout layoutExposure;

  /**
   * Holds the views exactly as passed; nothing here verifies they belong to the same layout.
   */
  public ItemProfileBottomWatchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView imgCover, @NonNull ExposureLayout layoutExposure) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.layoutExposure = layoutExposure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBottomWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container at hand; the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBottomWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_bottom_watch_history, parent, false);
    // addView runs after inflation, so the root joins parent as its last child; attachToParent
    // true with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBottomWatchHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.img_cover;
      RImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // Reached only when img_cover was found; id now switches to layout_exposure so a failure
      // here reports that name instead.
      id = R.id.layout_exposure;
      ExposureLayout layoutExposure = ViewBindings.findChildViewById(rootView, id);
      if (layoutExposure == null) {
        break missingId;
      }

      return new ItemProfileBottomWatchHistoryBinding((ConstraintLayout) rootView, imgCover,
          layoutExposure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
