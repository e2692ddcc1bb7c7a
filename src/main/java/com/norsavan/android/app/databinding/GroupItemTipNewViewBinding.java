/*
 * Wraps a layout whose root is a single ImageView with no children to find, so bind only checks
 * the root and casts it; both inflate overloads end in bind.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.R;

public final class GroupItemTipNewViewBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public GroupItemTipNewViewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemTipNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemTipNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only on request, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.group_item_tip_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemTipNewViewBinding bind(@NonNull View rootView) {
    // This check raises a NullPointerException that names rootView before the cast runs; a root
    // that is not an ImageView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GroupItemTipNewViewBinding((ImageView) rootView);
  }
}
