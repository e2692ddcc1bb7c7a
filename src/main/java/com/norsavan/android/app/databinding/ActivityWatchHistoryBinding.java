/*
 * Binds the activity_watch_history layout: a toolbar above a recycler view, under a LinearLayout
 * root. inflate creates the views from the layout and delegates to bind. bind resolves each child
 * by ID and either returns a complete holder or throws naming the absent view.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.ZSToolBar;

/**
 * Holds the views of activity_watch_history; every field is non-null once bind returns, since bind
 * throws rather than build a partial binding.
 */
public final class ActivityWatchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZSToolBar bar;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityWatchHistoryBinding(@NonNull LinearLayout rootView, @NonNull ZSToolBar bar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bar = bar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, the root is added to parent
    // afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_watch_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out of this block leaves it pointing at
    // whichever view was not found, bar first and then recycler_view.
    missingId: {
      id = R.id.bar;
      ZSToolBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityWatchHistoryBinding((LinearLayout) rootView, bar, recyclerView);
    }
    // A missing view is reported as a NullPointerException carrying the resource name from
    // getResourceName, not just the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
