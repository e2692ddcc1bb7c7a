/*
 * Binds the discover screen layout to one object of final fields: a ConstraintLayout root holding
 * a blur view, tab strip, pager, loading view, icons, a text layer and two included layouts.
 * inflate builds the view tree and passes its root to bind. bind resolves each child by id in a
 * fixed order, wraps the two included layouts in their own binding objects, and constructs the
 * binding only once every lookup has succeeded. The first missing id ends the search and surfaces
 * as an exception naming that resource.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.LoadingView;
import com.google.android.material.tabs.TabLayout;

import net.center.blurview.ShapeBlurView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeBlurView blurView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgRewards;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final BottomContinueReadingBinding continueReading;

  @NonNull
  public final LayoutGlobalErrorBinding globalError;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTopLayer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Some parameter names differ from the field names: blurview fills blurView, and the include
   * parameters fill continueReading and globalError.
   */
  public FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeBlurView blurview, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imgRewards, @NonNull ImageView imgSearch,
      @NonNull BottomContinueReadingBinding includeContinueReading,
      @NonNull LayoutGlobalErrorBinding includeGlobalError, @NonNull LoadingView loadingView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTopLayer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blurView = blurview;
    this.frameLayout = frameLayout;
    this.imgRewards = imgRewards;
    this.imgSearch = imgSearch;
    this.continueReading = includeContinueReading;
    this.globalError = includeGlobalError;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.tvTopLayer = tvTopLayer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the returned root is always the layout's own
    // ConstraintLayout and the cast in bind holds. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the view just
    // searched, so the code after the block reports that one id. For example, a layout lacking
    // tab_layout passes the first seven checks and fails on the eighth.
    missingId: {
      id = R.id.blurview;
      ShapeBlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_rewards;
      ImageView imgRewards = ViewBindings.findChildViewById(rootView, id);
      if (imgRewards == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.include_continue_reading;
      View includeContinueReading = ViewBindings.findChildViewById(rootView, id);
      if (includeContinueReading == null) {
        break missingId;
      }
      // The included layout's root is handed to its binding's bind here, before the later lookups
      // run, so that nested binding exists before this one is built.
      BottomContinueReadingBinding binding_includeContinueReading = BottomContinueReadingBinding.bind(includeContinueReading);

      id = R.id.include_global_error;
      View includeGlobalError = ViewBindings.findChildViewById(rootView, id);
      if (includeGlobalError == null) {
        break missingId;
      }
      LayoutGlobalErrorBinding binding_includeGlobalError = LayoutGlobalErrorBinding.bind(includeGlobalError);

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_top_layer;
      TextView tvTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLayer == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException even when every child was found.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, blurview, frameLayout,
          imgRewards, imgSearch, binding_includeContinueReading, binding_includeGlobalError,
          loadingView, tabLayout, tvTopLayer, viewPager);
    }
    // getResourceName turns the numeric id into the package:id/name form, so the message ends in
    // something like id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
