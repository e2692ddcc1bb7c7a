/*
 * Binds the view_received_item layout and exposes its root, a nested ConstraintLayout, an arrow
 * image and six text views. Both inflate overloads lead to bind, which looks up the eight children
 * in a fixed order. It builds the binding only when every child is found; otherwise it throws and
 * names the first absent id. The fields are final and assigned once in the constructor, so a
 * binding points at the same views for its whole life.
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

public final class ViewReceivedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by a search of rootView's descendants that skips the root itself, so this is a
   * ConstraintLayout nested inside rootView.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusUnit;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoinsUnit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public ViewReceivedItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView imgArrow, @NonNull TextView tvBonus, @NonNull TextView tvBonusUnit,
      @NonNull TextView tvCoins, @NonNull TextView tvCoinsUnit, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl = cl;
    this.imgArrow = imgArrow;
    this.tvBonus = tvBonus;
    this.tvBonusUnit = tvBonusUnit;
    this.tvCoins = tvCoins;
    this.tvCoinsUnit = tvCoinsUnit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceivedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation with no parent to supply layout parameters; the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReceivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater builds layout parameters for the parent's type but does not
    // add the view. attachToParent then decides whether addView runs, and it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.view_received_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReceivedItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for eight nested checks. Each lookup stores its id first, so a
    // break carries the failing id to the code after the block.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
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

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even though
      // every lookup succeeded.
      return new ViewReceivedItemBinding((ConstraintLayout) rootView, cl, imgArrow, tvBonus,
          tvBonusUnit, tvCoins, tvCoinsUnit, tvTime, tvTitle);
    }
    // Example: with cl, img_arrow and tv_bonus present but tv_bonus_unit missing, the block breaks
    // with id equal to R.id.tv_bonus_unit, and tv_coins and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
