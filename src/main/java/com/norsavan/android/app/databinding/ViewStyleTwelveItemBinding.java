/*
 * Binds view_style_twelve_item, whose root is an ExposureLayout that contains a BannerVideoView.
 * The exposure layout is taken from the root by cast, and only the video view is found by id. bind
 * throws with the resource name when the video view is missing.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.discover.view.BannerVideoView;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;

public final class ViewStyleTwelveItemBinding implements ViewBinding {
  @NonNull
  public final ExposureLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final ExposureLayout layoutExposure;

  @NonNull
  public final BannerVideoView videoView;

  public ViewStyleTwelveItemBinding(@NonNull ExposureLayout rootView,
      @NonNull ExposureLayout layoutExposure, @NonNull BannerVideoView videoView) {
    this.rootView = rootView;
    this.layoutExposure = layoutExposure;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ExposureLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStyleTwelveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStyleTwelveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_style_twelve_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the root's descendants and would never return the root, so the
   * exposure layout comes from a direct cast. That cast throws ClassCastException if the root is
   * not an ExposureLayout.
   */
  @NonNull
  public static ViewStyleTwelveItemBinding bind(@NonNull View rootView) {
    // The root view itself is the exposure layout.
    ExposureLayout layoutExposure = (ExposureLayout) rootView;

    int id;
    missingId: {
      // video_view is the only child lookup, so it is the only id that can appear in the error.
      id = R.id.video_view;
      BannerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ViewStyleTwelveItemBinding((ExposureLayout) rootView, layoutExposure, videoView);
    }
    // Example: if the layout has no video_view, the message ends with the resource name of
    // R.id.video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
