/*
 * Gives typed references to the views in the dialog_might_like layout: a banner pager, two images,
 * a styled background text, a title and a second styled text. Both inflate overloads create the
 * tree from the layout resource and hand it to bind. bind looks up each child by id under the
 * root, and any absent view stops the binding with an exception. The root must be an
 * RConstraintLayout, because bind casts it without a check.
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
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.zhpan.bannerview.BannerViewPager;

/** A view binding for R.layout.dialog_might_like. */
public final class DialogMightLikeBinding implements ViewBinding {
  /**
   * The layout's top view, taken from bind's argument and returned by getRoot.
   */
  @NonNull public final RConstraintLayout root;

  @NonNull public final BannerViewPager bannerViewPager;

  @NonNull public final ImageView imgClose;

  @NonNull public final ImageView imgFavorite;

  @NonNull public final RTextView tvFavoriteBg;

  @NonNull public final TextView tvTitle;

  @NonNull public final RTextView tvWatchAll;

  /**
   * Keeps whatever views it is given, in parameter order; only bind verifies they exist.
   */
  public DialogMightLikeBinding(@NonNull RConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull ImageView imgClose,
      @NonNull ImageView imgFavorite, @NonNull RTextView tvFavoriteBg, @NonNull TextView tvTitle,
      @NonNull RTextView tvWatchAll) {
    this.root = rootView;
    this.bannerViewPager = bannerViewPager;
    this.imgClose = imgClose;
    this.imgFavorite = imgFavorite;
    this.tvFavoriteBg = tvFavoriteBg;
    this.tvTitle = tvTitle;
    this.tvWatchAll = tvWatchAll;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMightLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMightLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false still gives the root layout params suited
    // to that parent; the manual addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_might_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMightLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break id holds the first id not found. If img_close and
    // tv_title are both absent, only img_close is reported.
    missingId: {
      id = R.id.banner_view_pager;
      // ViewBindings.findChildViewById searches beneath rootView, not rootView itself, and returns
      // null when nothing matches.
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite_bg;
      RTextView tvFavoriteBg = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_all;
      RTextView tvWatchAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAll == null) {
        break missingId;
      }

      // If the root is not an RConstraintLayout, this cast throws ClassCastException instead of
      // the missing-view error.
      return new DialogMightLikeBinding((RConstraintLayout) rootView, bannerViewPager, imgClose,
          imgFavorite, tvFavoriteBg, tvTitle, tvWatchAll);
    }
    // The message uses the resource name, for example com.norsavan.android.app:id/tv_title, rather
    // than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
