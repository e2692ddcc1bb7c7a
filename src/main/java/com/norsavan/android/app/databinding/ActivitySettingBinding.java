/*
 * Binds the activity_setting layout. inflate builds the tree and passes its root to bind. bind
 * finds the toolbar and the about-us and logout text views by ID and wraps them, with the root
 * cast to LinearLayout, in a holder of final fields. An activity either inflates through here or
 * binds a tree it already has; both routes share the same lookup and error path.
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
import com.norsavan.android.app.ui.module.widget.ZSToolBar;

/**
 * Holds the views of activity_setting; every field is non-null once bind returns, since bind
 * throws rather than build a partial binding.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZSToolBar bar;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvLogout;

  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ZSToolBar bar,
      @NonNull TextView tvAboutUs, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.bar = bar;
    this.tvAboutUs = tvAboutUs;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; attaching is left to the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bar, tv_about_us, tv_logout, and the first one that fails is
    // reported. If both text views are absent, the message names tv_about_us.
    missingId: {
      id = R.id.bar;
      ZSToolBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, bar, tvAboutUs, tvLogout);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception text
    // shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
