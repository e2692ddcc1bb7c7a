/*
 * Binds the views of the dialog_chapter_end layout, among them a BannerViewPager and several
 * ImageViews, into one object of final fields. inflate creates the layout and passes its root to
 * bind. bind then finds each child by id in order and either builds the binding or throws, naming
 * the first missing id. After construction the fields are fixed.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class DialogChapterEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDiscover;

  /**
   * Holds the view found under R.id.img_favorite. It is passed in as imgFavorite and stored under
   * this shorter name.
   */
  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView imgMylist;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final RTextView tvFavoriteBg;

  @NonNull
  public final RTextView tvWatchAll;

  /**
   * Keeps the references exactly as given. The many ImageView parameters share one type, so a
   * caller passing them out of order would compile but bind the wrong views.
   */
  public DialogChapterEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull ImageView imgClose,
      @NonNull ImageView imgDiscover, @NonNull ImageView imgFavorite, @NonNull ImageView imgMylist,
      @NonNull ImageView imgTop, @NonNull RTextView tvFavoriteBg, @NonNull RTextView tvWatchAll) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.imgClose = imgClose;
    this.imgDiscover = imgDiscover;
    this.favorite = imgFavorite;
    this.imgMylist = imgMylist;
    this.imgTop = imgTop;
    this.tvFavoriteBg = tvFavoriteBg;
    this.tvWatchAll = tvWatchAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChapterEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChapterEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind, while parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_chapter_end, parent, false);
    // parent must not be null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChapterEndBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_discover;
      ImageView imgDiscover = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscover == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_mylist;
      ImageView imgMylist = ViewBindings.findChildViewById(rootView, id);
      if (imgMylist == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.tv_favorite_bg;
      RTextView tvFavoriteBg = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteBg == null) {
        break missingId;
      }

      id = R.id.tv_watch_all;
      RTextView tvWatchAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAll == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root. Every child lookup before it has already
      // succeeded.
      return new DialogChapterEndBinding((ConstraintLayout) rootView, bannerViewPager, imgClose,
          imgDiscover, imgFavorite, imgMylist, imgTop, tvFavoriteBg, tvWatchAll);
    }
    // Converts the failing id to its resource name so the exception names the view. For example,
    // the name ends in id/img_top when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
