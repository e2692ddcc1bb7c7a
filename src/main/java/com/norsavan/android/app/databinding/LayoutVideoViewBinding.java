/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the binding's
 * root is that parent itself rather than a new top view. The one child it exposes, the scrolling
 * video list, is found by id, and bind throws with the resource name if it is absent.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.player.view.VideoRecycleView;

public final class LayoutVideoViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final VideoRecycleView videoScrollView;

  public LayoutVideoViewBinding(@NonNull View rootView,
      @NonNull VideoRecycleView videoScrollView) {
    this.rootView = rootView;
    this.videoScrollView = videoScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parent-less inflate here, because the parent becomes the binding's root and must
    // exist before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // for the child.
    inflater.inflate(R.layout.layout_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.video_scroll_view;
      VideoRecycleView videoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (videoScrollView == null) {
        break missingId;
      }

      // rootView is stored as passed, with no cast, since any view type can serve as the parent.
      return new LayoutVideoViewBinding(rootView, videoScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
