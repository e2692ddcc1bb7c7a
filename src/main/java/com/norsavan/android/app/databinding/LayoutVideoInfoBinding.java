/*
 * Holds typed references to the views of one inflated video info layout: a constraint layout root,
 * a video view, a cover image, a play icon, three text views, a seek bar layer, a loading view and
 * a group. Callers get an instance from either inflate overload, which both end in bind, or call
 * bind on a root they inflated themselves. bind resolves each required child by id in a fixed
 * order and either returns a binding with every field filled or throws. A returned binding
 * therefore never holds a null view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.player.view.ShortTXCloudVideoView;
import com.norsavan.android.app.ui.module.player.widget.BottomSeekBarLayer;
import com.ruffian.library.widget.RImageView;

public final class LayoutVideoInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomRight;

  @NonNull
  public final TextView dramaName;

  @NonNull
  public final RImageView ivCover;

  @NonNull
  public final TextView ivFavorite;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView ivSeries;

  @NonNull
  public final ShortTXCloudVideoView ivVideo;

  @NonNull
  public final View loadingView;

  @NonNull
  public final BottomSeekBarLayer seekbarLayer;

  /**
   * A constraint layout Group has no children of its own and only references other views by id, so
   * bind checks just that the group itself is present.
   */
  @NonNull
  public final Group tvVideoGroup;

  /**
   * Only stores the references and does no lookups or checks, so the non-null guarantee on the
   * fields comes from bind, not from here.
   */
  public LayoutVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomRight, @NonNull TextView dramaName,
      @NonNull RImageView ivCover, @NonNull TextView ivFavorite, @NonNull ImageView ivPlay,
      @NonNull TextView ivSeries, @NonNull ShortTXCloudVideoView ivVideo,
      @NonNull View loadingView, @NonNull BottomSeekBarLayer seekbarLayer,
      @NonNull Group tvVideoGroup) {
    this.rootView = rootView;
    this.clBottomRight = clBottomRight;
    this.dramaName = dramaName;
    this.ivCover = ivCover;
    this.ivFavorite = ivFavorite;
    this.ivPlay = ivPlay;
    this.ivSeries = ivSeries;
    this.ivVideo = ivVideo;
    this.loadingView = loadingView;
    this.seekbarLayer = seekbarLayer;
    this.tvVideoGroup = tvVideoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately keeps root pointing at the layout's own top
    // view rather than at parent; a non-null parent still lets the inflater build the root's
    // layout parameters. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block to the throw below, and id still holds the
    // id that failed. Because the lookups run in this order, the first absent view is the one
    // reported: with both iv_cover and iv_play absent, the message names iv_cover.
    missingId: {
      id = R.id.cl_bottom_right;
      ConstraintLayout clBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (clBottomRight == null) {
        break missingId;
      }

      id = R.id.drama_name;
      TextView dramaName = ViewBindings.findChildViewById(rootView, id);
      if (dramaName == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      TextView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_series;
      TextView ivSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ShortTXCloudVideoView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.seekbar_layer;
      BottomSeekBarLayer seekbarLayer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayer == null) {
        break missingId;
      }

      id = R.id.tv_video_group;
      Group tvVideoGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoGroup == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new LayoutVideoInfoBinding((ConstraintLayout) rootView, clBottomRight, dramaName,
          ivCover, ivFavorite, ivPlay, ivSeries, ivVideo, loadingView, seekbarLayer, tvVideoGroup);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // exception names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
