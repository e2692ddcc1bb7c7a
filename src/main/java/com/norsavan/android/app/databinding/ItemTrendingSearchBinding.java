/*
 * Binds the item_trending_search layout: a ConstraintLayout root with a cover image, an index
 * image and index text, an exposure wrapper, a label flow and a book name. inflate builds the view
 * and passes its root to bind. bind finds six children by id in order and throws a
 * NullPointerException naming the first one that is absent. The resulting object only keeps those
 * references for the caller.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.RoundImageView;
import com.norsavan.android.app.ui.module.widget.SingleFlowLayout;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;

public final class ItemTrendingSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final ImageView indexImage;

  /**
   * Found below the root by the layout_exposure id, so unlike the shorts video binding it is a
   * separate view from rootView.
   */
  @NonNull
  public final ExposureLayout exposureLayout;

  @NonNull
  public final SingleFlowLayout labelFlow;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView indexText;

  public ItemTrendingSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView coverImage, @NonNull ImageView indexImage,
      @NonNull ExposureLayout exposureLayout, @NonNull SingleFlowLayout labelFlow,
      @NonNull TextView bookName, @NonNull TextView indexText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.indexImage = indexImage;
    this.exposureLayout = exposureLayout;
    this.labelFlow = labelFlow;
    this.bookName = bookName;
    this.indexText = indexText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes inflate return the layout root itself; addView then attaches it when
   * asked, which needs a non-null parent.
   */
  @NonNull
  public static ItemTrendingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trending_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // img_cover is tried first, so a layout that lacks both img_cover and tv_index reports
      // img_cover.
      id = R.id.img_cover;
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.img_index;
      ImageView indexImage = ViewBindings.findChildViewById(rootView, id);
      if (indexImage == null) {
        break missingId;
      }

      id = R.id.layout_exposure;
      ExposureLayout exposureLayout = ViewBindings.findChildViewById(rootView, id);
      if (exposureLayout == null) {
        break missingId;
      }

      id = R.id.sfl_label;
      SingleFlowLayout labelFlow = ViewBindings.findChildViewById(rootView, id);
      if (labelFlow == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // The root is cast only at construction, after all six lookups pass, so a root of another
      // type surfaces as ClassCastException here rather than as a missing-view error.
      return new ItemTrendingSearchBinding((ConstraintLayout) rootView, coverImage, indexImage,
          exposureLayout, labelFlow, bookName, indexText);
    }
    // When control arrives here, id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
