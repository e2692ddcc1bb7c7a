/*
 * Binds view_style_six_item and holds its ConstraintLayout root, a RoundImageView cover, an
 * ExposureLayout and a book-name text view. Both inflate overloads lead to bind, which checks the
 * three children in order. bind builds the binding only when all three exist and throws with the
 * first missing id's resource name otherwise.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.RoundImageView;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;

public final class ViewStyleSixItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The img_cover view must be a RoundImageView for the typed assignment in bind to succeed.
   */
  @NonNull
  public final RoundImageView imgCover;

  /**
   * Found among rootView's descendants, so it is nested under the root rather than being the root.
   */
  @NonNull
  public final ExposureLayout layoutExposure;

  @NonNull
  public final TextView tvBookName;

  public ViewStyleSixItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ExposureLayout layoutExposure,
      @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.layoutExposure = layoutExposure;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStyleSixItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStyleSixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so only the flag below adds the view, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_style_six_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStyleSixItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes the value being searched, so a break keeps the failing one.
    missingId: {
      id = R.id.img_cover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_exposure;
      ExposureLayout layoutExposure = ViewBindings.findChildViewById(rootView, id);
      if (layoutExposure == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // Every child was found; the cast needs a ConstraintLayout root.
      return new ViewStyleSixItemBinding((ConstraintLayout) rootView, imgCover, layoutExposure,
          tvBookName);
    }
    // Example: a layout without tv_book_name gives a message naming R.id.tv_book_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
