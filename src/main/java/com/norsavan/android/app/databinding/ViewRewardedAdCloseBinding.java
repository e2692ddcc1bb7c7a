/*
 * Binds view_rewarded_ad_close and keeps its ConstraintLayout root, two RConstraintLayout
 * containers and one title text view. Both inflate overloads lead to bind, which finds the three
 * children in order. bind throws and names the first one that is absent.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ViewRewardedAdCloseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared with the RConstraintLayout type, so the view with id cl_close must be an
   * RConstraintLayout; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RConstraintLayout clClose;

  @NonNull
  public final RConstraintLayout clTitle;

  @NonNull
  public final TextView tvTitle;

  public ViewRewardedAdCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout clClose, @NonNull RConstraintLayout clTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clClose = clClose;
    this.clTitle = clTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardedAdCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardedAdCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView runs only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_rewarded_ad_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardedAdCloseBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the child that was not
    // found.
    missingId: {
      id = R.id.cl_close;
      RConstraintLayout clClose = ViewBindings.findChildViewById(rootView, id);
      if (clClose == null) {
        break missingId;
      }

      id = R.id.cl_title;
      RConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ViewRewardedAdCloseBinding((ConstraintLayout) rootView, clClose, clTitle, tvTitle);
    }
    // Example: if cl_close is found but cl_title is not, the message names R.id.cl_title and
    // tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
