/*
 * Binds view_style_five_item and exposes its ConstraintLayout root, a RoundImageView cover, an
 * ExposureLayout, a book-name text view and a GradientTextView for the rank index. Both inflate
 * overloads lead to bind. bind resolves the four children in order, and the binding exists only if
 * every one is present with the declared type. A missing child makes bind throw with the first
 * absent id's resource name.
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
import com.norsavan.android.app.ui.module.widget.GradientTextView;
import com.norsavan.android.app.ui.module.widget.RoundImageView;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;

public final class ViewStyleFiveItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view with id img_cover must be a RoundImageView; a plain image view would make the typed
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ExposureLayout layoutExposure;

  @NonNull
  public final TextView tvBookName;

  /**
   * The same type rule applies: tv_rank_index must be a GradientTextView or bind fails when it
   * assigns the lookup result.
   */
  @NonNull
  public final GradientTextView tvRankIndex;

  public ViewStyleFiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ExposureLayout layoutExposure,
      @NonNull TextView tvBookName, @NonNull GradientTextView tvRankIndex) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.layoutExposure = layoutExposure;
    this.tvBookName = tvBookName;
    this.tvRankIndex = tvRankIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStyleFiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the view is built detached, and the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStyleFiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater adds nothing. The flag below controls attachment, and
    // it requires a non-null parent when true.
    View root = inflater.inflate(R.layout.view_style_five_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStyleFiveItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, and the first null leaves the block with that id
    // kept for the error message.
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

      id = R.id.tv_rank_index;
      GradientTextView tvRankIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRankIndex == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; all four children are non-null by now.
      return new ViewStyleFiveItemBinding((ConstraintLayout) rootView, imgCover, layoutExposure,
          tvBookName, tvRankIndex);
    }
    // Example: if img_cover, layout_exposure and tv_book_name exist but tv_rank_index does not,
    // the exception names R.id.tv_rank_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
