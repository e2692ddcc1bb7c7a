/*
 * Binds one item of the view_style_eleven_item layout, a cover image and an exposure wrapper under
 * a ConstraintLayout root, to typed fields. inflate builds the view, optionally adds it to the
 * parent, then delegates to bind. Unlike the node bindings, layoutExposure here is a distinct
 * child found by id, not the root. Lookups run in order, cover then exposure, and the first one
 * missing ends binding with a NullPointerException naming that id.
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

public final class ViewStyleElevenItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView imgCover;

  /**
   * A separate descendant of the root, found by id, so it can differ from rootView.
   */
  @NonNull
  public final ExposureLayout layoutExposure;

  public ViewStyleElevenItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewStyleElevenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStyleElevenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root proper layout params without attaching it yet;
    // the check below does the attaching.
    View root = inflater.inflate(R.layout.view_style_eleven_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStyleElevenItemBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the one that was not found.
    int id;
    // Each null lookup breaks out with id left on the missing view; only a full set of children
    // reaches the return.
    missingId: {
      id = R.id.img_cover;
      RImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_exposure;
      // Looked up after img_cover, so if both are absent the error names img_cover.
      ExposureLayout layoutExposure = ViewBindings.findChildViewById(rootView, id);
      if (layoutExposure == null) {
        break missingId;
      }

      // The root cast throws ClassCastException only after both children were found, if the root
      // is not a ConstraintLayout.
      return new ViewStyleElevenItemBinding((ConstraintLayout) rootView, imgCover, layoutExposure);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
