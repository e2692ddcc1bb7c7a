/*
 * Binds the bottom_continue_reading layout, whose root is an ExpandLinearLayout, to typed fields
 * for its background, cover, play and playlist images, an ExposureLayout and two text views.
 * inflate builds the tree and passes it to bind, which resolves seven children by ID in order and
 * throws on the first that is absent. Several field names differ from their layout IDs, so the
 * constructor's parameter names follow the IDs while the fields it assigns use other names.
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
import com.norsavan.android.app.ui.module.widget.ExpandLinearLayout;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;
import com.ruffian.library.widget.RImageView;

/**
 * View binding for bottom_continue_reading, whose root is an ExpandLinearLayout that is also
 * exposed as expandLayout.
 */
public final class BottomContinueReadingBinding implements ViewBinding {
  @NonNull
  public final ExpandLinearLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * Looked up by R.id.img_cover and passed in as the imgCover parameter.
   */
  @NonNull
  public final RImageView coverImage;

  @NonNull
  public final ImageView imgPlay;

  /**
   * Looked up by R.id.img_play_list and passed in as imgPlayList.
   */
  @NonNull
  public final ImageView playListButton;

  @NonNull
  public final ExposureLayout layoutExposure;

  @NonNull
  public final ExpandLinearLayout expandLayout;

  /**
   * Looked up by R.id.tv_last_read and passed in as tvLastRead.
   */
  @NonNull
  public final TextView chapterText;

  /**
   * Looked up by R.id.tv_title and passed in as tvTitle.
   */
  @NonNull
  public final TextView bookNameText;

  public BottomContinueReadingBinding(@NonNull ExpandLinearLayout rootView,
      @NonNull ImageView imgBg, @NonNull RImageView imgCover, @NonNull ImageView imgPlay,
      @NonNull ImageView imgPlayList, @NonNull ExposureLayout layoutExposure,
      @NonNull ExpandLinearLayout llBottomContinueReading, @NonNull TextView tvLastRead,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.coverImage = imgCover;
    this.imgPlay = imgPlay;
    this.playListButton = imgPlayList;
    this.layoutExposure = layoutExposure;
    this.expandLayout = llBottomContinueReading;
    this.chapterText = tvLastRead;
    this.bookNameText = tvTitle;
  }

  @Override
  @NonNull
  public ExpandLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static BottomContinueReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomContinueReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is attached by the explicit
    // addView below rather than by the inflater.
    View root = inflater.inflate(R.layout.bottom_continue_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomContinueReadingBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the throw below can name the view that was not found;
    // the root-based expandLayout step does not change id.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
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

      id = R.id.img_play_list;
      ImageView imgPlayList = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayList == null) {
        break missingId;
      }

      id = R.id.layout_exposure;
      ExposureLayout layoutExposure = ViewBindings.findChildViewById(rootView, id);
      if (layoutExposure == null) {
        break missingId;
      }

      // expandLayout is the root view itself, not a child, so it needs no lookup and
      // cannot be missing; both fields refer to the same object.
      ExpandLinearLayout llBottomContinueReading = (ExpandLinearLayout) rootView;

      id = R.id.tv_last_read;
      TextView tvLastRead = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and expandLayout are the same instance, so changes made through either
      // field are visible through the other.
      return new BottomContinueReadingBinding((ExpandLinearLayout) rootView, imgBg, imgCover,
          imgPlay, imgPlayList, layoutExposure, llBottomContinueReading, tvLastRead, tvTitle);
    }
    // With img_bg present but img_cover absent, for example, id is R.id.img_cover here and the
    // message gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
