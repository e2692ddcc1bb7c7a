/*
 * Binds the discover_top_item_tab layout, a ConstraintLayout root holding an indicator ImageView
 * and a title TextView. inflate builds the tree and passes it to bind. bind looks up both children
 * and throws if either is absent.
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

import com.norsavan.android.app.R;

public final class DiscoverTopItemTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgTabIndicator;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Assigns the views without checks; bind is where their presence is verified.
   */
  public DiscoverTopItemTabBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imgTabIndicator, @NonNull TextView tvTabTitle) {
    this.root = root;
    this.imgTabIndicator = imgTabIndicator;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiscoverTopItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverTopItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done only on request, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.discover_top_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverTopItemTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // img_tab_indicator is checked first, so if both children are missing the message names
    // img_tab_indicator, not tv_tab_title.
    missingId: {
      id = R.id.img_tab_indicator;
      ImageView imgTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgTabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when both children
      // were found.
      return new DiscoverTopItemTabBinding((ConstraintLayout) rootView, imgTabIndicator,
          tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
