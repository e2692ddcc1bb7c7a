/*
 * Binds a toolbar layout with left and right frame containers, each side holding an image and a
 * text view, plus a title and an inner container, all under a relative layout root. The inflate
 * overloads inflate detached, optionally add the root to a parent, and call bind. bind resolves
 * eight children by id in a fixed order and takes the toolbar reference from the root itself. It
 * either returns a binding with every field set or throws naming the first missing view.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlToolBarContainer;

  @NonNull
  public final TextView title;

  /**
   * Refers to the same object as rootView: bind sets both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Only stores references; it does not check that toolbar and rootView match, so code calling it
   * directly must keep them consistent.
   */
  public ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull RelativeLayout rlToolBarContainer, @NonNull TextView title,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlToolBarContainer = rlToolBarContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so root is always the toolbar's own top view; when
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block with id set to the failed entry. If
    // fl_right and title are both absent, fl_right is reported because it is checked earlier.
    missingId: {
      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar_container;
      RelativeLayout rlToolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBarContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The toolbar is the root view, so it is cast rather than looked up and id is not changed; a
      // root of another type throws ClassCastException here, before tv_left and tv_right are
      // checked.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView and toolbar are passed the same root, cast twice to RelativeLayout.
      return new ToolbarLayoutBinding((RelativeLayout) rootView, flLeft, flRight, ivLeft, ivRight,
          rlToolBarContainer, title, toolbar, tvLeft, tvRight);
    }
    // getResourceName turns the last attempted id into a full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
