/*
 * Wraps a layout made of a single text view from a widget library; with no children to look up,
 * binding is a null check and a cast of the root.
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

public final class SearchHistoryLabelTvBinding implements ViewBinding {
  @NonNull
  public final RTextView rootView;

  public SearchHistoryLabelTvBinding(@NonNull RTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryLabelTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryLabelTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the text view itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_history_label_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryLabelTvBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and yield a binding holding null, so a null root is
    // rejected here with the parameter name as message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new SearchHistoryLabelTvBinding((RTextView) rootView);
  }
}
