/*
 * Binds a ConstraintLayout-rooted row with two AppCompatImageViews and two AppCompatTextViews into
 * final fields. inflate builds the tree and passes it to bind. bind looks up iv_arrow, iv_icon,
 * tv_hint and tv_text in that order, then either constructs the binding or throws a
 * NullPointerException naming the first missing id. The fields are set once and never reassigned.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class ViewPersonalItemBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the root to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvText;

  public ViewPersonalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root without container LayoutParams that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams only, and attaching is left to addView. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_personal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of the block and skips the rest. For example,
    // if iv_icon and tv_text are both missing, only iv_icon is reported.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      // The generic lookup casts on assignment, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException instead of being reported missing.
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewPersonalItemBinding((ConstraintLayout) rootView, ivArrow, ivIcon, tvHint,
          tvText);
    }
    // getResourceName expands the id to a package:type/entry name, so a missing tv_hint produces a
    // message ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
