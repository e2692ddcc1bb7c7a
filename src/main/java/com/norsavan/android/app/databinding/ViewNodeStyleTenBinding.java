/*
 * Binds the inflated view_node_style_ten layout, a banner inside an ExposureLayout root, to typed
 * fields. inflate inflates the layout, attaches it to the parent only when asked, and hands the
 * root to bind. bind finds the banner by id and reuses the root as layoutExposureRoot. If the
 * banner is absent it throws a NullPointerException carrying the resource name of the missing id.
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
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;
import com.youth.banner.Banner;

public final class ViewNodeStyleTenBinding implements ViewBinding {
  @NonNull
  public final ExposureLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Same object as rootView; it is never looked up as a separate child.
   */
  @NonNull
  public final ExposureLayout layoutExposureRoot;

  public ViewNodeStyleTenBinding(@NonNull ExposureLayout rootView, @NonNull Banner banner,
      @NonNull ExposureLayout layoutExposureRoot) {
    this.rootView = rootView;
    this.banner = banner;
    this.layoutExposureRoot = layoutExposureRoot;
  }

  @Override
  @NonNull
  public ExposureLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNodeStyleTenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNodeStyleTenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens just below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_node_style_ten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNodeStyleTenBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the one that was not found.
    int id;
    // On a failed lookup the block is left with id still set to the missing view, and the code
    // after it builds the error; a complete layout returns inside.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // This cast comes after the banner lookup, so a layout lacking the banner reports the
      // missing id even if the root is not an ExposureLayout.
      ExposureLayout layoutExposureRoot = (ExposureLayout) rootView;

      return new ViewNodeStyleTenBinding((ExposureLayout) rootView, banner, layoutExposureRoot);
    }
    // The int id becomes a readable resource name such as one ending in id/banner for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
