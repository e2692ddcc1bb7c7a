/*
 * Binds the activity_player2 layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up fourteen child views by id, sorted by id name, and passes them with
 * the root to the constructor. A binding exists only when every one of those views was found;
 * otherwise bind throws and nothing is constructed. The fields are final, so they keep the views
 * found at bind time for the life of the binding.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.player.view.VideoPlayerView;
import com.norsavan.android.app.ui.module.player.widget.BottomSeekBarLayer;
import com.ruffian.library.widget.RImageView;

public final class ActivityPlayer2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomRight;

  /**
   * Stub found under comm_error_view. Inflating a ViewStub replaces it in the hierarchy, so this
   * reference stays on the stub and not on the view it produces.
   */
  @NonNull
  public final ViewStub errorStub;

  /**
   * Holds the view with id drama_name.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView icMore;

  @NonNull
  public final AppCompatTextView iconBack;

  @NonNull
  public final TextView ivFavorite;

  @NonNull
  public final TextView ivSeries;

  /**
   * Holds the view with id lottieView_favorite.
   */
  @NonNull
  public final LottieAnimationView successAnimation;

  /**
   * Holds the view with id seekbar_layer.
   */
  @NonNull
  public final BottomSeekBarLayer bottomSeekBar;

  /**
   * Holds the view with id top_view.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Group from tv_layer_group. A ConstraintLayout Group applies its visibility to every view it
   * references, so hiding it hides all of them together.
   */
  @NonNull
  public final Group coverMask;

  /**
   * Group from tv_video_group. Like coverMask, its visibility is applied to each view it
   * references.
   */
  @NonNull
  public final Group ivPlay;

  /**
   * Holds the view with id video_cover.
   */
  @NonNull
  public final RImageView ivCover;

  @NonNull
  public final VideoPlayerView videoShortView;

  /**
   * Parameters are named after the view ids and are stored under the renamed fields. Several share
   * a type: three TextViews, two AppCompatTextViews, two ConstraintLayouts and two Groups.
   * Swapping any such pair in a call would still compile but would wire the wrong views to the
   * fields.
   */
  public ActivityPlayer2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomRight, @NonNull ViewStub commErrorView,
      @NonNull TextView dramaName, @NonNull AppCompatTextView icMore,
      @NonNull AppCompatTextView iconBack, @NonNull TextView ivFavorite,
      @NonNull TextView ivSeries, @NonNull LottieAnimationView lottieViewFavorite,
      @NonNull BottomSeekBarLayer seekbarLayer, @NonNull ConstraintLayout topView,
      @NonNull Group tvLayerGroup, @NonNull Group tvVideoGroup, @NonNull RImageView videoCover,
      @NonNull VideoPlayerView videoShortView) {
    this.rootView = rootView;
    this.clBottomRight = clBottomRight;
    this.errorStub = commErrorView;
    this.tvTitle = dramaName;
    this.icMore = icMore;
    this.iconBack = iconBack;
    this.ivFavorite = ivFavorite;
    this.ivSeries = ivSeries;
    this.successAnimation = lottieViewFavorite;
    this.bottomSeekBar = seekbarLayer;
    this.topBar = topView;
    this.coverMask = tvLayerGroup;
    this.ivPlay = tvVideoGroup;
    this.ivCover = videoCover;
    this.videoShortView = videoShortView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated ConstraintLayout that every other field sits under. This is the view to
    // hand to setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to create LayoutParams from, and
    // the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the root gets LayoutParams of
    // the parent's type, and attaching is left to addView. That means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind. If a child is missing, bind throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayer2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is declared outside the labeled block so the code after it can read whichever id was last
    // tried. Each break skips the return and lands on that code.
    missingId: {
      id = R.id.cl_bottom_right;
      ConstraintLayout clBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (clBottomRight == null) {
        break missingId;
      }

      id = R.id.comm_error_view;
      ViewStub commErrorView = ViewBindings.findChildViewById(rootView, id);
      if (commErrorView == null) {
        break missingId;
      }

      id = R.id.drama_name;
      TextView dramaName = ViewBindings.findChildViewById(rootView, id);
      if (dramaName == null) {
        break missingId;
      }

      id = R.id.ic_more;
      AppCompatTextView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      TextView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_series;
      TextView ivSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.lottieView_favorite;
      LottieAnimationView lottieViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewFavorite == null) {
        break missingId;
      }

      id = R.id.seekbar_layer;
      BottomSeekBarLayer seekbarLayer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayer == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_layer_group;
      Group tvLayerGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerGroup == null) {
        break missingId;
      }

      id = R.id.tv_video_group;
      Group tvVideoGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoGroup == null) {
        break missingId;
      }

      id = R.id.video_cover;
      RImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_short_view;
      VideoPlayerView videoShortView = ViewBindings.findChildViewById(rootView, id);
      if (videoShortView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityPlayer2Binding((ConstraintLayout) rootView, clBottomRight, commErrorView,
          dramaName, icMore, iconBack, ivFavorite, ivSeries, lottieViewFavorite, seekbarLayer,
          topView, tvLayerGroup, tvVideoGroup, videoCover, videoShortView);
    }
    // getResourceName yields the full package:type/entry form. For example, a missing icon_back is
    // reported under a name ending in id/icon_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
