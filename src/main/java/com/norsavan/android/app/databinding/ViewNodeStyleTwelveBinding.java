/*
 * Binds a FrameLayout-rooted layout that contains one BannerViewPager. inflate creates the tree
 * and hands it to bind. bind finds the pager by id and otherwise throws a NullPointerException
 * naming it. The root is stored twice, as rootView and as layoutExposureRoot.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ViewNodeStyleTwelveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  /**
   * The same object as rootView. bind passes the cast root into both constructor slots.
   */
  @NonNull
  public final FrameLayout layoutExposureRoot;

  public ViewNodeStyleTwelveBinding(@NonNull FrameLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull FrameLayout layoutExposureRoot) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.layoutExposureRoot = layoutExposureRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNodeStyleTwelveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container LayoutParams, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNodeStyleTwelveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and addView attaches. attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.view_node_style_twelve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNodeStyleTwelveBinding bind(@NonNull View rootView) {
    // With one required child there is no labelled block. The miss is reported right away with
    // this id's resource name.
    BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, R.id.banner_view_pager);
    if (bannerViewPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.banner_view_pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens only after the pager was found. A root that is not a FrameLayout then
    // throws ClassCastException.
    FrameLayout layoutExposureRoot = (FrameLayout) rootView;

    return new ViewNodeStyleTwelveBinding(layoutExposureRoot, bannerViewPager, layoutExposureRoot);
  }
}
