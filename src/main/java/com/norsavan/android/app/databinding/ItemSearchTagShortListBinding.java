/*
 * Binds the item_search_tag_short_list layout's views to typed fields, so callers reach the cover
 * image, the label flow, the exposure wrapper and three text views without repeated lookups.
 * Callers either call inflate, which passes the new root to bind, or call bind on a view they
 * already inflated. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The returned object only holds view
 * references and keeps no other state.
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

public final class ItemSearchTagShortListBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final ExposureLayout exposureLayout;

  @NonNull
  public final SingleFlowLayout labelFlow;

  /**
   * When bind builds the binding, this is the same object as rootView, exposed under a second
   * name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView bookDesc;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView episodes;

  public ItemSearchTagShortListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RoundImageView coverImage,
      @NonNull ExposureLayout exposureLayout, @NonNull SingleFlowLayout labelFlow,
      @NonNull TextView bookDesc, @NonNull TextView bookName, @NonNull TextView episodes) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.exposureLayout = exposureLayout;
    this.labelFlow = labelFlow;
    this.root = root;
    this.bookDesc = bookDesc;
    this.bookName = bookName;
    this.episodes = episodes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagShortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so inflate returns the layout's own root rather than parent,
   * while parent still supplies layout params; attaching is then done by hand, and with
   * attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ItemSearchTagShortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tag_short_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTagShortListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Ids are checked in this order and id keeps the last one tried, so only the first missing
      // child is named even when several are absent.
      id = R.id.img_cover;
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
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

      id = R.id.tv_book_des;
      TextView bookDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookDesc == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView episodes = ViewBindings.findChildViewById(rootView, id);
      if (episodes == null) {
        break missingId;
      }

      return new ItemSearchTagShortListBinding((ConstraintLayout) rootView, root, coverImage,
          exposureLayout, labelFlow, bookDesc, bookName, episodes);
    }
    // getResourceName returns a name of the form package:id/entry, ending in id/img_cover when the
    // cover is the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
