/*
 * Binds one item of the view_style_ten_item layout, an image with a title and subtitle inside an
 * ExposureLayout root, to typed fields. inflate creates the view, attaches it on request and
 * passes the root to bind. bind looks up image, then tv_sub_title, then tv_title, and the root
 * doubles as layoutExposure. The first child found missing ends binding with a
 * NullPointerException naming its id, so later children are not checked.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;

public final class ViewStyleTenItemBinding implements ViewBinding {
  @NonNull
  public final ExposureLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView, since bind assigns the cast root here.
   */
  @NonNull
  public final ExposureLayout layoutExposure;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ViewStyleTenItemBinding(@NonNull ExposureLayout rootView, @NonNull ImageView image,
      @NonNull ExposureLayout layoutExposure, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.layoutExposure = layoutExposure;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ExposureLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStyleTenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStyleTenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the check below so bind still
    // gets this layout's root.
    View root = inflater.inflate(R.layout.view_style_ten_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStyleTenItemBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the one that was not found.
    int id;
    // A missing child breaks out of this block with id set to it; only when all three are found
    // does the method return inside.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast runs after the image lookup, so a layout without image reports that id even when
      // the root is the wrong type; otherwise a non-ExposureLayout root throws ClassCastException
      // here.
      ExposureLayout layoutExposure = (ExposureLayout) rootView;

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // If both text views are absent the error names tv_sub_title, because it is checked first.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewStyleTenItemBinding((ExposureLayout) rootView, image, layoutExposure,
          tvSubTitle, tvTitle);
    }
    // Turns the int id into a readable resource name, for example one ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
