/*
 * Binds a LinearLayout-rooted layout that contains a RecyclerViewAtViewPager2 and a TextView.
 * inflate creates the tree and passes it to bind. bind finds both children by id or throws a
 * NullPointerException naming the first one absent, and it casts the root for getRoot.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.RecyclerViewAtViewPager2;

public final class ViewNodeStyleSixBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 recycleView;

  @NonNull
  public final TextView tvStyle11Name;

  public ViewNodeStyleSixBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewAtViewPager2 recycleView, @NonNull TextView tvStyle11Name) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvStyle11Name = tvStyle11Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNodeStyleSixBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNodeStyleSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done by addView. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_node_style_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNodeStyleSixBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycle_view;
      // The generic lookup casts on assignment. A view with this id of another type throws
      // ClassCastException instead of the missing-view message.
      RecyclerViewAtViewPager2 recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Searched only after recycle_view was found. With both absent, the exception names
      // recycle_view.
      id = R.id.tv_style11_name;
      TextView tvStyle11Name = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle11Name == null) {
        break missingId;
      }

      // The root is cast, not searched, so a non-LinearLayout root throws ClassCastException here.
      return new ViewNodeStyleSixBinding((LinearLayout) rootView, recycleView, tvStyle11Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
