/*
 * Binds the my-list layout to final fields: a ConstraintLayout with edit and rewards icons, a
 * library RecyclerView, an empty-result panel and two text views. Callers get an instance from
 * inflate, which builds the tree and passes its root to bind, or from bind directly on an existing
 * view. bind finds the six children in declaration order, stops at the first absent one and throws
 * with that id's resource name. So no instance is ever returned with a missing view.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentMyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgRewards;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RecyclerView recycleViewLibrary;

  @NonNull
  public final RTextView tvDiscoverMore;

  @NonNull
  public final TextView tvMyList;

  public FragmentMyListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEdit,
      @NonNull ImageView imgRewards, @NonNull LinearLayout llNoResult,
      @NonNull RecyclerView recycleViewLibrary, @NonNull RTextView tvDiscoverMore,
      @NonNull TextView tvMyList) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.imgRewards = imgRewards;
    this.llNoResult = llNoResult;
    this.recycleViewLibrary = recycleViewLibrary;
    this.tvDiscoverMore = tvDiscoverMore;
    this.tvMyList = tvMyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching here instead would make inflate return the
    // parent, which is not the ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.fragment_my_list, parent, false);
    // A true flag with a null parent fails on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The block exits through break with id naming the failed lookup. For example, a layout
    // lacking tv_discover_more finds the first four views and fails on the fifth, and the message
    // names tv_discover_more without tv_my_list ever being searched.
    missingId: {
      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_rewards;
      ImageView imgRewards = ViewBindings.findChildViewById(rootView, id);
      if (imgRewards == null) {
        break missingId;
      }

      id = R.id.ll_no_result;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.recycle_view_library;
      RecyclerView recycleViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewLibrary == null) {
        break missingId;
      }

      id = R.id.tv_discover_more;
      RTextView tvDiscoverMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverMore == null) {
        break missingId;
      }

      id = R.id.tv_my_list;
      TextView tvMyList = ViewBindings.findChildViewById(rootView, id);
      if (tvMyList == null) {
        break missingId;
      }

      // The root itself is only cast, not checked, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentMyListBinding((ConstraintLayout) rootView, imgEdit, imgRewards, llNoResult,
          recycleViewLibrary, tvDiscoverMore, tvMyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
