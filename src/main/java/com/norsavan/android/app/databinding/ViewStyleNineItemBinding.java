/*
 * Binds view_style_nine_item, whose root is an RConstraintLayout. It also holds a RoundImageView
 * cover, an ExposureLayout, a SingleFlowLayout for labels and a book-name text view. The inflate
 * overloads lead to bind, which finds the four children in order before it builds the binding.
 * bind throws with the resource name of the first missing one.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.RoundImageView;
import com.norsavan.android.app.ui.module.widget.SingleFlowLayout;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;
import com.ruffian.library.widget.RConstraintLayout;

public final class ViewStyleNineItemBinding implements ViewBinding {
  /**
   * Typed as RConstraintLayout, unlike the plain ConstraintLayout roots of similar bindings, so
   * getRoot can return that narrower type.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ExposureLayout layoutExposure;

  /**
   * Looked up by id sfl_label and required to be a SingleFlowLayout, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SingleFlowLayout sflLabel;

  @NonNull
  public final TextView tvBookName;

  public ViewStyleNineItemBinding(@NonNull RConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ExposureLayout layoutExposure,
      @NonNull SingleFlowLayout sflLabel, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.layoutExposure = layoutExposure;
    this.sflLabel = sflLabel;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStyleNineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStyleNineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only shapes layout parameters. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_style_nine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStyleNineItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is img_cover, layout_exposure, sfl_label, tv_book_name; the first missing view stops
    // the search with its id kept.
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

      id = R.id.sfl_label;
      SingleFlowLayout sflLabel = ViewBindings.findChildViewById(rootView, id);
      if (sflLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is an RConstraintLayout.
      return new ViewStyleNineItemBinding((RConstraintLayout) rootView, imgCover, layoutExposure,
          sflLabel, tvBookName);
    }
    // Example: with only sfl_label absent, the message ends with the resource name of
    // R.id.sfl_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
