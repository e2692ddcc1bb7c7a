/*
 * Wraps the item_shorts_player layout, whose root is itself a ShortsVideoView with no bound
 * children, so the binding carries only that one view. inflate creates the view and passes it to
 * bind, which casts it and stores it under two field names.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.shorts.view.ShortsVideoView;

public final class ItemShortsPlayerBinding implements ViewBinding {
  @NonNull
  public final ShortsVideoView rootView;

  /**
   * bind sets this to the same object as rootView.
   */
  @NonNull
  public final ShortsVideoView baseItemView;

  public ItemShortsPlayerBinding(@NonNull ShortsVideoView rootView, @NonNull ShortsVideoView root) {
    this.rootView = rootView;
    this.baseItemView = root;
  }

  @Override
  @NonNull
  public ShortsVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shorts_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsPlayerBinding bind(@NonNull View rootView) {
    // The only check is on the root itself, because no child views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is any other view type, this cast throws ClassCastException.
    ShortsVideoView root = (ShortsVideoView) rootView;

    return new ItemShortsPlayerBinding((ShortsVideoView) rootView, root);
  }
}
