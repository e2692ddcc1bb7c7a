/*
 * Binds the item_node_more_list layout. inflate creates the views from the layout resource, and
 * bind searches the root's descendants for six ids, returning a binding that keeps them as public
 * final fields alongside the root. Lookups run in a fixed order, and the first id that resolves to
 * nothing ends bind with a NullPointerException carrying that id's resource name.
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

public final class ItemNodeMoreListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ExposureLayout layoutExposure;

  @NonNull
  public final TextView tvBookDes;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final GradientTextView tvRankIndex;

  @NonNull
  public final TextView tvVp;

  /**
   * No lookup or check happens here; callers that build the binding directly must supply the right
   * views themselves.
   */
  public ItemNodeMoreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ExposureLayout layoutExposure,
      @NonNull TextView tvBookDes, @NonNull TextView tvBookName,
      @NonNull GradientTextView tvRankIndex, @NonNull TextView tvVp) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.layoutExposure = layoutExposure;
    this.tvBookDes = tvBookDes;
    this.tvBookName = tvBookName;
    this.tvRankIndex = tvRankIndex;
    this.tvVp = tvVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root is
    // returned without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so its layout params can be generated for the root, while attachment
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.item_node_more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeMoreListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.img_cover;
      // findChildViewById casts to the variable's type, so a view with this id but another class
      // throws ClassCastException rather than breaking out.
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_exposure;
      ExposureLayout layoutExposure = ViewBindings.findChildViewById(rootView, id);
      if (layoutExposure == null) {
        break missingId;
      }

      id = R.id.tv_book_des;
      TextView tvBookDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDes == null) {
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

      id = R.id.tv_vp;
      TextView tvVp = ViewBindings.findChildViewById(rootView, id);
      if (tvVp == null) {
        break missingId;
      }

      // All lookups found a view, so control returns here and never reaches the throw after the
      // block.
      return new ItemNodeMoreListBinding((ConstraintLayout) rootView, imgCover, layoutExposure,
          tvBookDes, tvBookName, tvRankIndex, tvVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the int id through the root's resources, giving its full resource
    // name (package, type and entry) in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
