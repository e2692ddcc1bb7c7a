/*
 * Binds the layout_shorts_bottom_seekbar layout, which is inflated directly into a parent view
 * that then serves as the binding's root. bind searches the parent for six children, including a
 * NiftySlider and a SliderTouchAreaView, and passes them to the constructor. clSeekProgress,
 * ivLoading and seekBar keep their id-based names, while the touch area and the two time labels
 * become touchArea, playTimeText and totalTimeText. The root is a plain View because it is the
 * caller's parent, so no cast is made. A missing child makes bind throw, naming its resource id.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.player.widget.SliderTouchAreaView;
import com.litao.slider.NiftySlider;

import java.util.Objects;

public final class LayoutShortsBottomSeekbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clSeekProgress;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final NiftySlider seekBar;

  @NonNull
  public final SliderTouchAreaView touchArea;

  @NonNull
  public final TextView playTimeText;

  @NonNull
  public final TextView totalTimeText;

  public LayoutShortsBottomSeekbarBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSeekProgress, @NonNull ImageView ivLoading,
      @NonNull NiftySlider seekBar, @NonNull SliderTouchAreaView sliderTouchAreaView,
      @NonNull TextView tvPlayTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.clSeekProgress = clSeekProgress;
    this.ivLoading = ivLoading;
    this.seekBar = seekBar;
    this.touchArea = sliderTouchAreaView;
    this.playTimeText = tvPlayTime;
    this.totalTimeText = tvTotalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortsBottomSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating needs a real parent to take the views, so a null parent fails at once with a
    // message naming the argument.
    Objects.requireNonNull(parent, "parent");
    // Adds the inflated views to the parent rather than returning a separate subtree.
    inflater.inflate(R.layout.layout_shorts_bottom_seekbar, parent);
    // The parent is bound because it now holds the views, and it becomes what getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static LayoutShortsBottomSeekbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup stores its id before searching, so when a null result breaks out of the block,
    // the missing view's id is the one reported.
    missingId: {
      id = R.id.cl_seek_progress;
      ConstraintLayout clSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (clSeekProgress == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.seekBar;
      NiftySlider seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.slider_touch_area_view;
      SliderTouchAreaView sliderTouchAreaView = ViewBindings.findChildViewById(rootView, id);
      if (sliderTouchAreaView == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new LayoutShortsBottomSeekbarBinding(rootView, clSeekProgress, ivLoading, seekBar,
          sliderTouchAreaView, tvPlayTime, tvTotalTime);
    }
    // Resolves the numeric id to its resource name, so a missing seekBar, for example, is reported
    // by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
