/*
 * Binds a list item whose root is an ExposureLayout holding a MightLikeVideoView. Both inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, and then call
 * bind. bind casts the root and then requires the child with id video_view, throwing with that
 * id's name if it is absent. rootView and layoutExposure end up as the same object.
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
import com.norsavan.android.app.ui.module.player.view.MightLikeVideoView;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;

public final class ItemMightLikeVideoBinding implements ViewBinding {
  @NonNull
  public final ExposureLayout rootView;

  /**
   * This is an alias of rootView; bind fills both fields from the same root.
   */
  @NonNull
  public final ExposureLayout layoutExposure;

  @NonNull
  public final MightLikeVideoView videoView;

  public ItemMightLikeVideoBinding(@NonNull ExposureLayout rootView,
      @NonNull ExposureLayout layoutExposure, @NonNull MightLikeVideoView videoView) {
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
  public static ItemMightLikeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMightLikeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.item_might_like_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMightLikeVideoBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup block, so a root that is not an ExposureLayout throws
    // ClassCastException before any id is checked.
    ExposureLayout layoutExposure = (ExposureLayout) rootView;

    int id;
    missingId: {
      id = R.id.video_view;
      MightLikeVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView argument; both arguments refer to the
      // same view.
      return new ItemMightLikeVideoBinding((ExposureLayout) rootView, layoutExposure, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
