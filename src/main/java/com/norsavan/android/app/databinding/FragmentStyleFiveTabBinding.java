/*
 * Binds the fragment_style_five_tab layout, a ConstraintLayout root around a single
 * HorizontalRecyclerView. inflate inflates the layout and calls bind, which looks up recycler_view
 * and either wraps it together with the root or throws naming the missing id.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.HorizontalRecyclerView;

public final class FragmentStyleFiveTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  public FragmentStyleFiveTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleFiveTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleFiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_style_five_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleFiveTabBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path below can name the id; with one lookup it can only
    // hold recycler_view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Unlike the other layouts here, the id is recycler_view. The view must be a
      // HorizontalRecyclerView, since a view of another type at this id fails with a
      // ClassCastException on assignment.
      HorizontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentStyleFiveTabBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
