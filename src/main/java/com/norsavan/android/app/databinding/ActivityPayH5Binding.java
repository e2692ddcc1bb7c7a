/*
 * Binds the activity_pay_h5 layout to references for a toolbar, a FrameLayout, and an error panel
 * with an image, a back image, message and retry text views. inflate loads the layout and passes
 * the root to bind. bind looks up eight child views by id in a fixed order, reuses the root for
 * the root_view slot, and either builds the holder or throws naming the first missing view.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.ZSToolBar;
import com.ruffian.library.widget.RTextView;

public final class ActivityPayH5Binding implements ViewBinding {
  /**
   * Returned by getRoot; a binding built by bind holds the same object here and in rootView.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ZSToolBar bar;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgErrorBack;

  /**
   * A ConstraintLayout found beneath the root under root_global_error, unlike rootView, which is
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout rootGlobalError;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final RTextView tvRetry;

  @NonNull
  public final TextView tvTile;

  @NonNull
  public final FrameLayout webviewLayout;

  /**
   * Arguments are stored without checks; bind supplies the root twice, once for rootView_ and once
   * for rootView.
   */
  public ActivityPayH5Binding(@NonNull ConstraintLayout rootView_, @NonNull ZSToolBar bar,
      @NonNull ImageView imgError, @NonNull ImageView imgErrorBack,
      @NonNull ConstraintLayout rootGlobalError, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvError, @NonNull RTextView tvRetry, @NonNull TextView tvTile,
      @NonNull FrameLayout webviewLayout) {
    this.rootView_ = rootView_;
    this.bar = bar;
    this.imgError = imgError;
    this.imgErrorBack = imgErrorBack;
    this.rootGlobalError = rootGlobalError;
    this.rootView = rootView;
    this.tvError = tvError;
    this.tvRetry = tvRetry;
    this.tvTile = tvTile;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPayH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; a non-null parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_pay_h5, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayH5Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and lands on the error path with id
    // set to the view that failed.
    missingId: {
      id = R.id.bar;
      ZSToolBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.img_error_back;
      ImageView imgErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorBack == null) {
        break missingId;
      }

      id = R.id.root_global_error;
      // Looked up before the root is reused, so a missing error panel is reported even if a later
      // lookup would also fail.
      ConstraintLayout rootGlobalError = ViewBindings.findChildViewById(rootView, id);
      if (rootGlobalError == null) {
        break missingId;
      }

      // The root layout also serves as the root_view child.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      RTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tile;
      TextView tvTile = ViewBindings.findChildViewById(rootView, id);
      if (tvTile == null) {
        break missingId;
      }

      id = R.id.webview_layout;
      FrameLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      // All eight lookups succeeded; passing rootView_ for both root parameters keeps rootView_
      // and rootView on the same view.
      return new ActivityPayH5Binding(rootView_, bar, imgError, imgErrorBack,
          rootGlobalError, rootView_, tvError, tvRetry, tvTile, webviewLayout);
    }
    // id still holds the failed lookup, so the message names it, for example a name ending in
    // id/tv_retry when the retry view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
