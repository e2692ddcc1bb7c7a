/*
 * Resolves a ConstraintLayout, an RImageView and two TextViews of an item layout into final fields
 * so callers can fill them without their own lookups. The inflate overloads create the view tree
 * and pass it to bind, which does every lookup. bind returns a fully populated binding or throws a
 * NullPointerException whose message carries the resource name of the first missing id.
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
import com.ruffian.library.widget.RImageView;

public final class ViewEpisodeUnlockedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RImageView imgCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvNum;

  public ViewEpisodeUnlockedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull RImageView imgCover, @NonNull TextView tvBookName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.cl = cl;
    this.imgCover = imgCover;
    this.tvBookName = tvBookName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodeUnlockedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container LayoutParams are generated for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpisodeUnlockedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the root is added by addView
    // instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_episode_unlocked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpisodeUnlockedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order cl, img_cover, tv_book_name, tv_num, and the first null exits the
    // block. If img_cover and tv_num are both missing, only img_cover is named, because tv_num is
    // never searched.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.img_cover;
      // findChildViewById is generic, so the result is cast to RImageView on assignment. A view
      // with this id but another type throws ClassCastException rather than being reported as
      // missing.
      RImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ViewEpisodeUnlockedItemBinding((ConstraintLayout) rootView, cl, imgCover,
          tvBookName, tvNum);
    }
    // Reached only through a break, so id is always the one whose lookup just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
