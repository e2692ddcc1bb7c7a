/*
 * Resolves a FrameLayout, a TabLayout, two TextViews and a ViewPager from a
 * ConstraintLayout-rooted layout into final fields. inflate creates the tree and passes it to
 * bind. bind searches the five ids in a fixed order and stops at the first miss, throwing a
 * NullPointerException that names it. No adapter is set and the tabs and pager are not linked
 * here. The binding only holds references for the caller to configure.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norsavan.android.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewNodeStyleFiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvStyle5More;

  @NonNull
  public final TextView tvStyle5Name;

  /**
   * Found by id like the other children. The only tie to tabLayout is that both live in the same
   * layout.
   */
  @NonNull
  public final ViewPager vp;

  public ViewNodeStyleFiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvStyle5More, @NonNull TextView tvStyle5Name,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.tvStyle5More = tvStyle5More;
    this.tvStyle5Name = tvStyle5Name;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNodeStyleFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no LayoutParams from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNodeStyleFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attachment happens in the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_node_style_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNodeStyleFiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order matters for error reporting: frame_layout, tab_layout, tv_style5_more, tv_style5_name,
    // then vp. With tab_layout and vp both missing, the exception names tab_layout and vp is never
    // searched.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic lookup casts on assignment, so a view with this id that is not a TabLayout
      // throws ClassCastException instead of the missing-view error.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_style5_more;
      TextView tvStyle5More = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle5More == null) {
        break missingId;
      }

      id = R.id.tv_style5_name;
      TextView tvStyle5Name = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle5Name == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root itself is never searched. It is only cast, so a root that is not a
      // ConstraintLayout throws ClassCastException after all five children were found.
      return new ViewNodeStyleFiveBinding((ConstraintLayout) rootView, frameLayout,
          tabLayout, tvStyle5More, tvStyle5Name, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
