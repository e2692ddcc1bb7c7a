/*
 * Binds an episode item layout: a LinearLayout root holding a divider-like view and a shaped text
 * view for the episode label. Both inflate overloads inflate the layout unattached, optionally add
 * it to the parent, and then call bind. bind finds the two children in order and throws on the
 * first one missing, naming its id.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemDramaSumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so any view type with id iv_line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ShapeTextView epText;

  public ItemDramaSumBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull ShapeTextView epText) {
    this.rootView = rootView;
    this.line = line;
    this.epText = epText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the same bind path serves both values of
    // attachToParent.
    View root = inflater.inflate(R.layout.item_drama_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaSumBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The field is named line but the id is iv_line, and the error message reports the id.
      id = R.id.iv_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_ep;
      ShapeTextView epText = ViewBindings.findChildViewById(rootView, id);
      if (epText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a missing child is reported before a
      // wrong root type would be.
      return new ItemDramaSumBinding((LinearLayout) rootView, line, epText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
