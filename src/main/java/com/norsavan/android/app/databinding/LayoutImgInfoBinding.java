/*
 * Gives typed access to the views of the layout_img_info layout. inflate creates the view tree and
 * hands its root to bind. bind finds fourteen required children by id and passes them, with the
 * root, to the constructor. The root must be a ConstraintLayout, because bind casts it before
 * building the binding. Every field is final and set once, so a binding always refers to the views
 * found at bind time; if any child is missing, bind throws instead of returning a partly filled
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class LayoutImgInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoLockLayout;

  @NonNull
  public final ConstraintLayout bottomRightLayout;

  @NonNull
  public final RConstraintLayout clUnlock;

  @NonNull
  public final TextView dramaNameText;

  @NonNull
  public final ImageView autoLockImage;

  @NonNull
  public final RImageView ivBlueCover;

  /**
   * Typed as a TextView despite its iv prefix, so the view with id iv_favorite must be a TextView
   * or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView ivFavorite;

  @NonNull
  public final TextView ivSeries;

  @NonNull
  public final LinearLayout unlockLinearLayout;

  @NonNull
  public final RLinearLayout llWatchAdUnlock;

  @NonNull
  public final RTextView tvGetFreeBonus;

  @NonNull
  public final TextView requireCoinsText;

  /**
   * Typed as an RLinearLayout despite its tv prefix; the view with id tv_unlock_now must match
   * that type for bind to succeed.
   */
  @NonNull
  public final RLinearLayout tvUnlockNow;

  @NonNull
  public final TextView watchAdUnlockText;

  /**
   * Parameters arrive in the order bind() looks the views up; several are renamed on assignment,
   * e.g. clAutoLock becomes autoLockLayout and dramaName becomes dramaNameText.
   */
  public LayoutImgInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoLock, @NonNull ConstraintLayout clBottomRight,
      @NonNull RConstraintLayout clUnlock, @NonNull TextView dramaName,
      @NonNull ImageView imgAutoLock, @NonNull RImageView ivBlueCover,
      @NonNull TextView ivFavorite, @NonNull TextView ivSeries, @NonNull LinearLayout llUnlock,
      @NonNull RLinearLayout llWatchAdUnlock, @NonNull RTextView tvGetFreeBonus,
      @NonNull TextView tvRequireCoins, @NonNull RLinearLayout tvUnlockNow,
      @NonNull TextView tvWatchAdUnlock) {
    this.rootView = rootView;
    this.autoLockLayout = clAutoLock;
    this.bottomRightLayout = clBottomRight;
    this.clUnlock = clUnlock;
    this.dramaNameText = dramaName;
    this.autoLockImage = imgAutoLock;
    this.ivBlueCover = ivBlueCover;
    this.ivFavorite = ivFavorite;
    this.ivSeries = ivSeries;
    this.unlockLinearLayout = llUnlock;
    this.llWatchAdUnlock = llWatchAdUnlock;
    this.tvGetFreeBonus = tvGetFreeBonus;
    this.requireCoinsText = tvRequireCoins;
    this.tvUnlockNow = tvUnlockNow;
    this.watchAdUnlockText = tvWatchAdUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_img_info, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, not the parent, so the lookups search only this layout's tree.
    return bind(root);
  }

  @NonNull
  public static LayoutImgInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // which skips the return. The block returns only when all fourteen lookups succeed.
    missingId: {
      id = R.id.cl_auto_lock;
      ConstraintLayout clAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (clAutoLock == null) {
        break missingId;
      }

      id = R.id.cl_bottom_right;
      ConstraintLayout clBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (clBottomRight == null) {
        break missingId;
      }

      id = R.id.cl_unlock;
      RConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.drama_name;
      TextView dramaName = ViewBindings.findChildViewById(rootView, id);
      if (dramaName == null) {
        break missingId;
      }

      id = R.id.img_auto_lock;
      ImageView imgAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoLock == null) {
        break missingId;
      }

      id = R.id.iv_blue_cover;
      RImageView ivBlueCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueCover == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      TextView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_series;
      TextView ivSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.ll_watch_ad_unlock;
      RLinearLayout llWatchAdUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llWatchAdUnlock == null) {
        break missingId;
      }

      id = R.id.tv_get_free_bonus;
      RTextView tvGetFreeBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFreeBonus == null) {
        break missingId;
      }

      id = R.id.tv_require_coins;
      TextView tvRequireCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireCoins == null) {
        break missingId;
      }

      id = R.id.tv_unlock_now;
      RLinearLayout tvUnlockNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockNow == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad_unlock;
      TextView tvWatchAdUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdUnlock == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after every lookup has passed.
      return new LayoutImgInfoBinding((ConstraintLayout) rootView, clAutoLock, clBottomRight,
          clUnlock, dramaName, imgAutoLock, ivBlueCover, ivFavorite, ivSeries, llUnlock,
          llWatchAdUnlock, tvGetFreeBonus, tvRequireCoins, tvUnlockNow, tvWatchAdUnlock);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so a missing
    // drama_name gives a message naming drama_name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
