/*
 * Wraps a layout whose only view is its root, a text view from a widget library, so binding needs
 * no id lookups, just a null check and a cast.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RTextView;

public final class ShortTagTvBinding implements ViewBinding {
  @NonNull
  public final RTextView rootView;

  public ShortTagTvBinding(@NonNull RTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortTagTvBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortTagTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the text view itself because the inflater never attaches it; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.short_tag_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortTagTvBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and produce a binding whose only
    // field is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not the expected text view type.
    return new ShortTagTvBinding((RTextView) rootView);
  }
}
