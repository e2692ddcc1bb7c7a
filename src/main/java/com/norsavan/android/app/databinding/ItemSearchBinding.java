/*
 * Binds the item_search layout to four typed child views and its ConstraintLayout root. inflate
 * builds the tree from the layout resource and hands the root to bind. bind resolves each child by
 * id in field order and returns the binding once all are present, or throws with the first missing
 * id's resource name.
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
import com.norsavan.android.app.ui.module.widget.SingleFlowLayout;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ExposureLayout layoutExposure;

  @NonNull
  public final SingleFlowLayout sflLabel;

  @NonNull
  public final TextView tvBookName;

  public ItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView imgCover,
      @NonNull ExposureLayout layoutExposure, @NonNull SingleFlowLayout sflLabel,
      @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.layoutExposure = layoutExposure;
    this.sflLabel = sflLabel;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even if attachToParent is true, so the return value is the item root that
    // bind expects rather than the parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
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
      // The sfl_label view must be a SingleFlowLayout; a different view class under this id ends
      // in ClassCastException, not the missing-view error.
      SingleFlowLayout sflLabel = ViewBindings.findChildViewById(rootView, id);
      if (sflLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast needs the layout's top view to be a ConstraintLayout.
      return new ItemSearchBinding((ConstraintLayout) rootView, imgCover, layoutExposure, sflLabel,
          tvBookName);
    }
    // getResourceName turns the int id into its full resource name through the root's resources,
    // so the message is readable without an id table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
