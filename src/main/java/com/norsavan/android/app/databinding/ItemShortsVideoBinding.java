/*
 * Binds the item_shorts_video layout: an ExposureLayout root holding a video view, cover and play
 * images, a seek bar layer, a favorite animation with its text, episode and series labels, and a
 * watch-all area. inflate creates the layout and hands its root to bind. bind looks up eleven
 * children by id in a fixed order and also casts the root, throwing a NullPointerException that
 * names the first child it cannot find. The binding holds references only, which callers read and
 * update.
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
import com.norsavan.android.app.ui.module.player.widget.ShortsBottomSeekBarLayer;
import com.norsavan.android.app.ui.module.widget.BottomRoundVideoView;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemShortsVideoBinding implements ViewBinding {
  /**
   * Root of the layout and the view getRoot returns; it is typed as ExposureLayout because that is
   * the layout's top view.
   */
  @NonNull
  public final ExposureLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomRight;

  @NonNull
  public final ShortsBottomSeekBarLayer clSeekbar;

  @NonNull
  public final ConstraintLayout watchAllLayout;

  @NonNull
  public final RImageView imgCover;

  @NonNull
  public final ImageView imgPlay;

  /**
   * Unlike the exposure layouts in the search bindings, this is not a child: bind stores the root
   * itself here, so it and rootView are the same object.
   */
  @NonNull
  public final ExposureLayout exposureLayout;

  @NonNull
  public final LottieAnimationView favoriteAnimation;

  @NonNull
  public final TextView tvEpName;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final RTextView watchAllText;

  @NonNull
  public final BottomRoundVideoView videoView;

  /**
   * Parameter names differ from the fields they fill: root goes to exposureLayout, episodeName to
   * tvEpName, favoriteText to tvFavorite and seriesText to tvSeries.
   */
  public ItemShortsVideoBinding(@NonNull ExposureLayout rootView,
      @NonNull ConstraintLayout bottomRightLayout, @NonNull ShortsBottomSeekBarLayer seekBarLayer,
      @NonNull ConstraintLayout watchAllLayout, @NonNull RImageView coverImage,
      @NonNull ImageView playImage, @NonNull ExposureLayout root,
      @NonNull LottieAnimationView favoriteAnimation, @NonNull TextView episodeName,
      @NonNull TextView favoriteText, @NonNull TextView seriesText,
      @NonNull RTextView watchAllText, @NonNull BottomRoundVideoView videoView) {
    this.rootView = rootView;
    this.clBottomRight = bottomRightLayout;
    this.clSeekbar = seekBarLayer;
    this.watchAllLayout = watchAllLayout;
    this.imgCover = coverImage;
    this.imgPlay = playImage;
    this.exposureLayout = root;
    this.favoriteAnimation = favoriteAnimation;
    this.tvEpName = episodeName;
    this.tvFavorite = favoriteText;
    this.tvSeries = seriesText;
    this.watchAllText = watchAllText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ExposureLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, not parent; parent only supplies
    // layout params until addView attaches the root below.
    View root = inflater.inflate(R.layout.item_shorts_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // Lookups run from cl_bottom_right through video_view, and id keeps whichever was tried
      // last; with both img_play and tv_series absent, the error names img_play.
      id = R.id.cl_bottom_right;
      ConstraintLayout bottomRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightLayout == null) {
        break missingId;
      }

      id = R.id.cl_seekbar;
      ShortsBottomSeekBarLayer seekBarLayer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayer == null) {
        break missingId;
      }

      id = R.id.cl_shorts_watch_all;
      ConstraintLayout watchAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAllLayout == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      // The root cast sits between lookups. If img_play or an earlier child is missing, the
      // NullPointerException comes first; otherwise a root that is not an ExposureLayout throws
      // ClassCastException before the remaining checks run.
      ExposureLayout root = (ExposureLayout) rootView;

      id = R.id.lottieView_favorite;
      LottieAnimationView favoriteAnimation = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAnimation == null) {
        break missingId;
      }

      id = R.id.tv_ep_name;
      TextView episodeName = ViewBindings.findChildViewById(rootView, id);
      if (episodeName == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView seriesText = ViewBindings.findChildViewById(rootView, id);
      if (seriesText == null) {
        break missingId;
      }

      id = R.id.tv_watch_all;
      RTextView watchAllText = ViewBindings.findChildViewById(rootView, id);
      if (watchAllText == null) {
        break missingId;
      }

      id = R.id.video_view;
      BottomRoundVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as root, so getRoot and exposureLayout both
      // return the same view.
      return new ItemShortsVideoBinding((ExposureLayout) rootView, bottomRightLayout, seekBarLayer,
          watchAllLayout, coverImage, playImage, root, favoriteAnimation, episodeName, favoriteText,
          seriesText, watchAllText, videoView);
    }
    // Control reaches here only through a break, so id holds the missing child's id;
    // getResourceName turns it into a readable name such as package:id/video_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
