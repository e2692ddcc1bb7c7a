/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView and a TextView into final fields.
 * inflate builds the tree and passes it to bind. bind reuses the root for one field and looks the
 * other two up by id. A miss ends in a NullPointerException naming the id.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class ViewNodeStyleNineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout llStyle12;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvStyle12Name;

  public ViewNodeStyleNineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStyle12, @NonNull RecyclerView recycleView,
      @NonNull TextView tvStyle12Name) {
    this.rootView = rootView;
    this.llStyle12 = llStyle12;
    this.recycleView = recycleView;
    this.tvStyle12Name = tvStyle12Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNodeStyleNineBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload returns an unattached root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNodeStyleNineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_node_style_nine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNodeStyleNineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // here. That happens before id is ever assigned, and the missing-view path is not reached.
      LinearLayout llStyle12 = (LinearLayout) rootView;

      // recycle_view is searched before tv_style12_name. If both are missing, only recycle_view is
      // named.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_style12_name;
      TextView tvStyle12Name = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle12Name == null) {
        break missingId;
      }

      return new ViewNodeStyleNineBinding((LinearLayout) rootView, llStyle12, recycleView,
          tvStyle12Name);
    }
    // Reached only through a break, so id always holds the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
