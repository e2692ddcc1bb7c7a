/*
 * Binds the layout_common_error layout, a LinearLayout holding a retry button, a remaining-text
 * label and a top image. inflate creates the layout, and bind resolves the three children by id,
 * throwing a NullPointerException that names the first one absent. contentLayout is not a separate
 * child but the root itself.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RTextView;

public final class LayoutCommonErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView retryButton;

  @NonNull
  public final TextView remainText;

  @NonNull
  public final ImageView topImage;

  /**
   * bind sets this to the root LinearLayout, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public LayoutCommonErrorBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView retryButton, @NonNull TextView remainText, @NonNull ImageView topImage,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.remainText = remainText;
    this.topImage = topImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root; parent is used only for layout
    // params until addView attaches the root.
    View root = inflater.inflate(R.layout.layout_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonErrorBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // Children are checked in this order; the first null result ends the search and fixes the id
      // used in the message.
      id = R.id.chapter_error_retry;
      RTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.error_remain;
      TextView remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
        break missingId;
      }

      id = R.id.no_data_top;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported even if the root is not a
      // LinearLayout; if every child is found, a wrong root type throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new LayoutCommonErrorBinding((LinearLayout) rootView, retryButton, remainText,
          topImage, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
