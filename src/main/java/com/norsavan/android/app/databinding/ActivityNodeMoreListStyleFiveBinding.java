/*
 * Binds the activity_node_more_list_style_five layout to references for a toolbar, a frame, a top
 * image, a TabLayout and a ViewPager. inflate loads the layout and hands the root to bind. bind
 * finds five child views by id and reuses the root itself for the root_view slot, throwing with
 * the resource name of the first view that is missing.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.ZSToolBar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNodeMoreListStyleFiveBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; a binding built by bind stores the same object in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ZSToolBar bar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgTopBg;

  /**
   * Holds the same object as rootView_, because bind fills both slots from the root layout instead
   * of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vp;

  public ActivityNodeMoreListStyleFiveBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ZSToolBar bar, @NonNull FrameLayout frameLayout, @NonNull ImageView imgTopBg,
      @NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager vp) {
    this.rootView_ = rootView_;
    this.bar = bar;
    this.frameLayout = frameLayout;
    this.imgTopBg = imgTopBg;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityNodeMoreListStyleFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeMoreListStyleFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root that bind expects;
    // attaching, when asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_node_more_list_style_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeMoreListStyleFiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id on the view that was not found.
    missingId: {
      id = R.id.bar;
      ZSToolBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      // The root layout also serves as the root_view child.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView_ fills both the root and the rootView parameters, so a binding made here has both
      // fields pointing at one view.
      return new ActivityNodeMoreListStyleFiveBinding(rootView_, bar, frameLayout,
          imgTopBg, rootView_, tabLayout, vp);
    }
    // Reached only through a break, with id holding the first missing view, for example vp if the
    // ViewPager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
