/*
 * Wraps the view tree inflated from R.layout.activity_about_us, holding its ConstraintLayout root
 * and ten required child views in final fields so callers reach them without repeated lookups.
 * Both inflate overloads end in bind, which looks up each child by id in a fixed order. bind calls
 * the constructor only when all ten are found and otherwise throws before any binding exists. The
 * object holds no other state, and its fields never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.ZSToolBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZSToolBar bar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final TextView secondLine;

  @NonNull
  public final TextView thirdLine;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView privacySettings;

  @NonNull
  public final TextView rci;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView version;

  /**
   * Stores the views exactly as given and checks nothing, so the fields are sure to be non-null
   * only when the instance comes from bind, which rejects a missing view first.
   */
  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull ZSToolBar bar,
      @NonNull ImageView logoImage, @NonNull TextView firstLine, @NonNull TextView secondLine,
      @NonNull TextView thirdLine, @NonNull TextView privacyPolicy,
      @NonNull TextView privacySettings, @NonNull TextView rci, @NonNull TextView terms,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.bar = bar;
    this.logoImage = logoImage;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
    this.privacyPolicy = privacyPolicy;
    this.privacySettings = privacySettings;
    this.rci = rci;
    this.terms = terms;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from the XML, but never
    // attaches here; the addView below attaches instead, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and leaves id holding the first
    // id not found, and later ids are never checked. For example, if img_logo is absent, the bar
    // lookup succeeds, id becomes R.id.img_logo, and the error names that entry.
    missingId: {
      id = R.id.bar;
      ZSToolBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      id = R.id.tv_pp;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_settings;
      TextView privacySettings = ViewBindings.findChildViewById(rootView, id);
      if (privacySettings == null) {
        break missingId;
      }

      id = R.id.tv_rci;
      TextView rci = ViewBindings.findChildViewById(rootView, id);
      if (rci == null) {
        break missingId;
      }

      id = R.id.tv_ts;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, bar, logoImage, firstLine,
          secondLine, thirdLine, privacyPolicy, privacySettings, rci, terms, version);
    }
    // getResourceName turns the numeric id into its full package, type and entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
