/*
 * Gives typed references to the root and six child views of the item_my_list layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id and
 * packs them with the root into one binding, and it also works on a root inflated elsewhere. If a
 * listed child is absent, bind throws, naming the first id it could not find.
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
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemMyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ExposureLayout layoutExposure;

  @NonNull
  public final TextView tvEp;

  @NonNull
  public final RTextView tvRecommend;

  @NonNull
  public final TextView tvTitle;

  public ItemMyListBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView imgCover,
      @NonNull ImageView imgSelect, @NonNull ExposureLayout layoutExposure,
      @NonNull TextView tvEp, @NonNull RTextView tvRecommend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgSelect = imgSelect;
    this.layoutExposure = layoutExposure;
    this.tvEp = tvEp;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater returns
    // the parent instead of the item's root, which bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_my_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the id of the view that was
      // not found.
      id = R.id.img_cover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.layout_exposure;
      ExposureLayout layoutExposure = ViewBindings.findChildViewById(rootView, id);
      if (layoutExposure == null) {
        break missingId;
      }

      id = R.id.tv_ep;
      TextView tvEp = ViewBindings.findChildViewById(rootView, id);
      if (tvEp == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      RTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ItemMyListBinding((ConstraintLayout) rootView, imgCover, imgSelect, layoutExposure,
          tvEp, tvRecommend, tvTitle);
    }
    // Example: if img_cover and img_select are found but layout_exposure is not, id still holds
    // R.id.layout_exposure, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
