/*
 * Binds R.layout.activity_edit_my_list: a ConstraintLayout root plus six required children, namely
 * a nested ConstraintLayout, a back ImageView, a RecyclerView and three TextViews. Inflation
 * always passes through bind, so a binding built that way has every field set. A layout lacking
 * any of the six ids makes bind throw instead of returning a partial object.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class ActivityEditMyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, separate from rootView; it is found by the id cl_bar, while
   * rootView is the view passed to bind itself.
   */
  @NonNull
  public final ConstraintLayout barLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView editList;

  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView selectAll;

  /**
   * Argument order must match the call in bind; because three arguments share the type TextView,
   * swapping editList, remove or selectAll would still compile but bind the wrong views.
   */
  public ActivityEditMyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barLayout, @NonNull ImageView backImage,
      @NonNull RecyclerView recycleView, @NonNull TextView editList, @NonNull TextView remove,
      @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.backImage = backImage;
    this.recycleView = recycleView;
    this.editList = editList;
    this.remove = remove;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The six lookups run in declaration order and the first missing id ends the block. For
    // example, a layout without tv_remove passes the four earlier checks and reports tv_remove,
    // never reaching tv_select_all.
    missingId: {
      id = R.id.cl_bar;
      ConstraintLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_edit_list;
      TextView editList = ViewBindings.findChildViewById(rootView, id);
      if (editList == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      return new ActivityEditMyListBinding((ConstraintLayout) rootView, barLayout, backImage,
          recycleView, editList, remove, selectAll);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
