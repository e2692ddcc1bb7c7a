/*
 * Gives typed access to the fourteen child views of the item_player_video layout and its
 * ConstraintLayout root. inflate builds the tree and hands the root to bind. bind looks each child
 * up by id in a fixed order and returns a binding once all fourteen are found; otherwise it
 * throws, naming the first absent id. The fields are public and final, so callers reach the views
 * directly and the references cannot change after construction.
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

import com.airbnb.lottie.LottieAnimationView;
import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.BottomRoundVideoView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemPlayerVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomRight;

  @NonNull
  public final RConstraintLayout clUnlock;

  @NonNull
  public final ImageView imgAutoLock;

  @NonNull
  public final RImageView imgCover;

  @NonNull
  public final ImageView imgPlay;

  /**
   * Typed as plain View, so bind accepts any view class under loading_view and callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final LottieAnimationView lottieViewFavorite;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final RTextView tvGetFreeBonus;

  @NonNull
  public final TextView tvRequireCoins;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvShortsEpName;

  @NonNull
  public final RTextView tvUnlockNow;

  @NonNull
  public final BottomRoundVideoView videoView;

  /**
   * Arguments follow the same order as the lookups in bind; the constructor stores them as given
   * and checks nothing.
   */
  public ItemPlayerVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomRight, @NonNull RConstraintLayout clUnlock,
      @NonNull ImageView imgAutoLock, @NonNull RImageView imgCover, @NonNull ImageView imgPlay,
      @NonNull View loadingView, @NonNull LottieAnimationView lottieViewFavorite,
      @NonNull TextView tvFavorite, @NonNull RTextView tvGetFreeBonus,
      @NonNull TextView tvRequireCoins, @NonNull TextView tvSeries,
      @NonNull TextView tvShortsEpName, @NonNull RTextView tvUnlockNow,
      @NonNull BottomRoundVideoView videoView) {
    this.rootView = rootView;
    this.clBottomRight = clBottomRight;
    this.clUnlock = clUnlock;
    this.imgAutoLock = imgAutoLock;
    this.imgCover = imgCover;
    this.imgPlay = imgPlay;
    this.loadingView = loadingView;
    this.lottieViewFavorite = lottieViewFavorite;
    this.tvFavorite = tvFavorite;
    this.tvGetFreeBonus = tvGetFreeBonus;
    this.tvRequireCoins = tvRequireCoins;
    this.tvSeries = tvSeries;
    this.tvShortsEpName = tvShortsEpName;
    this.tvUnlockNow = tvUnlockNow;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created with no container and no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root itself; with true it would return
    // parent, and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.item_player_video, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cl_bottom_right;
      // Searches the descendants of rootView, not just its direct children, so these views may sit
      // inside nested containers.
      ConstraintLayout clBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (clBottomRight == null) {
        break missingId;
      }

      id = R.id.cl_unlock;
      RConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.img_auto_lock;
      ImageView imgAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoLock == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Any View subclass passes here, so this lookup fails only when no view has the loading_view
      // id.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lottieView_favorite;
      LottieAnimationView lottieViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_get_free_bonus;
      RTextView tvGetFreeBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFreeBonus == null) {
        break missingId;
      }

      id = R.id.tv_require_coins;
      TextView tvRequireCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireCoins == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_shorts_ep_name;
      TextView tvShortsEpName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortsEpName == null) {
        break missingId;
      }

      id = R.id.tv_unlock_now;
      RTextView tvUnlockNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockNow == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Last lookup: a view of another class under video_view throws ClassCastException at this
      // assignment instead of breaking out.
      BottomRoundVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views; the root is cast to
      // ConstraintLayout, which throws if the layout's top view is another class.
      return new ItemPlayerVideoBinding((ConstraintLayout) rootView, clBottomRight, clUnlock,
          imgAutoLock, imgCover, imgPlay, loadingView, lottieViewFavorite, tvFavorite, tvGetFreeBonus,
          tvRequireCoins, tvSeries, tvShortsEpName, tvUnlockNow, videoView);
    }
    // Example: if cl_bottom_right through tv_favorite are found but tv_get_free_bonus is missing,
    // id holds R.id.tv_get_free_bonus, the remaining five lookups never run, and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
