/*
 * Wraps the dialog_root_view layout, whose only bound view is its FrameLayout root; no child ids
 * are looked up.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.R;

public final class DialogRootViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public DialogRootViewBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; passing attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_root_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRootViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard on rootView: null gives a
    // NullPointerException with message rootView, and a view that is not a FrameLayout fails the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogRootViewBinding((FrameLayout) rootView);
  }
}
