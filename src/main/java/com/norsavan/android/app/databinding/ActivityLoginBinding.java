/*
 * Ties the activity_login layout to typed view references. inflate loads the layout, adds it to a
 * parent only on request, and passes the loaded root to bind. bind looks up ten child views by id,
 * then either builds the holder or throws naming the first id it could not find. The root must be
 * a ConstraintLayout because bind casts it to one.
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
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RRelativeLayout btLoginFirst;

  @NonNull
  public final RRelativeLayout btLoginSecond;

  @NonNull
  public final ImageView imgLoginFirstLogo;

  @NonNull
  public final ImageView imgLoginSecondLogo;

  /**
   * Filled from the iv_back view, but the field name differs from both that id and the constructor
   * parameter ivBack, so callers must use backIcon.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RTextView tvLastLogin;

  @NonNull
  public final TextView tvLoginFirstTitle;

  @NonNull
  public final TextView tvLoginSecondTitle;

  /**
   * Filled from the tv_privacy view, which reaches the constructor as the parameter tvPrivacy.
   */
  @NonNull
  public final TextView privacyText;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull RRelativeLayout btLoginFirst,
      @NonNull RRelativeLayout btLoginSecond, @NonNull ImageView imgLoginFirstLogo,
      @NonNull ImageView imgLoginSecondLogo, @NonNull ImageView ivBack, @NonNull ImageView ivIcon,
      @NonNull RTextView tvLastLogin, @NonNull TextView tvLoginFirstTitle,
      @NonNull TextView tvLoginSecondTitle, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btLoginFirst = btLoginFirst;
    this.btLoginSecond = btLoginSecond;
    this.imgLoginFirstLogo = imgLoginFirstLogo;
    this.imgLoginSecondLogo = imgLoginSecondLogo;
    this.backIcon = ivBack;
    this.ivIcon = ivIcon;
    this.tvLastLogin = tvLastLogin;
    this.tvLoginFirstTitle = tvLoginFirstTitle;
    this.tvLoginSecondTitle = tvLoginSecondTitle;
    this.privacyText = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the view that was
    // missing; if several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.bt_login_first;
      RRelativeLayout btLoginFirst = ViewBindings.findChildViewById(rootView, id);
      if (btLoginFirst == null) {
        break missingId;
      }

      id = R.id.bt_login_second;
      RRelativeLayout btLoginSecond = ViewBindings.findChildViewById(rootView, id);
      if (btLoginSecond == null) {
        break missingId;
      }

      id = R.id.img_login_first_logo;
      ImageView imgLoginFirstLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginFirstLogo == null) {
        break missingId;
      }

      id = R.id.img_login_second_logo;
      ImageView imgLoginSecondLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginSecondLogo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      RTextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_first_title;
      TextView tvLoginFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_second_title;
      TextView tvLoginSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btLoginFirst, btLoginSecond,
          imgLoginFirstLogo, imgLoginSecondLogo, ivBack, ivIcon, tvLastLogin, tvLoginFirstTitle,
          tvLoginSecondTitle, tvPrivacy);
    }
    // Turns the numeric id into its full resource name for the message, for example a name ending
    // in id/tv_privacy when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
