/*
 * Inflates or wraps a list-row layout and resolves its inner ConstraintLayout and seven TextViews
 * into final fields, so callers reach each view without repeated id lookups. Both inflate
 * overloads end in bind, the only place views are looked up. The constructor just stores what bind
 * found. bind either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find, so a returned binding never holds a null view.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class ViewConsumedItemBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the given view to ConstraintLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusUnit;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoinsUnit;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public ViewConsumedItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull TextView tvBonus, @NonNull TextView tvBonusUnit, @NonNull TextView tvCoins,
      @NonNull TextView tvCoinsUnit, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvBonus = tvBonus;
    this.tvBonusUnit = tvBonusUnit;
    this.tvCoins = tvCoins;
    this.tvCoinsUnit = tvCoinsUnit;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsumedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no LayoutParams for the root and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsumedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies LayoutParams, and attaching
    // is left to the addView below. Either way the same root is bound and returned. attachToParent
    // true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.view_consumed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsumedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this labelled block at the first lookup that returns null and skips every
    // later lookup. Only a run where all eight views are found reaches the return. Example: if
    // both cl and tv_bonus are missing, id still holds R.id.cl on exit, so only cl is reported.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus_unit;
      TextView tvBonusUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusUnit == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins_unit;
      TextView tvCoinsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsUnit == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewConsumedItemBinding((ConstraintLayout) rootView, cl, tvBonus, tvBonusUnit,
          tvCoins, tvCoinsUnit, tvSubTitle, tvTime, tvTitle);
    }
    // getResourceName expands the id to its full package:type/entry name, so a missing tv_time
    // gives a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
