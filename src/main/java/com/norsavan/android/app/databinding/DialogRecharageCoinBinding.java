/*
 * Gives typed references to the seventeen child views of the dialog_recharage_coin layout, plus
 * its ConstraintLayout root. These include text views, styled RTextViews, two LinearLayouts, an
 * inner ConstraintLayout, a FrameLayout, a FontFitTextView and a RecyclerView. inflate builds the
 * tree from the layout resource and passes it to bind. bind looks up every child by id in the
 * order listed and stops at the first one not found. Callers use the fields directly; the binding
 * itself sets no text, adapter or listener.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.FontFitTextView;
import com.ruffian.library.widget.RTextView;

/** A view binding for R.layout.dialog_recharage_coin. */
public final class DialogRecharageCoinBinding implements ViewBinding {
  /**
   * The layout's top view, cast from bind's argument; getRoot returns it.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final RTextView expireMilli;

  @NonNull public final RTextView expireMinute;

  @NonNull public final RTextView expireSecond;

  @NonNull public final TextView rechargeAmount;

  @NonNull public final LinearLayout rechargeBalance;

  @NonNull public final TextView rechargeBonus;

  /**
   * A nested ConstraintLayout found by id under the root, distinct from root.
   */
  @NonNull public final ConstraintLayout rechargeCenter;

  @NonNull public final TextView rechargeClose;

  @NonNull public final TextView rechargeDesc;

  @NonNull public final RTextView rechargeDiscount;

  @NonNull public final LinearLayout rechargeExpire;

  @NonNull public final TextView rechargeLimit;

  @NonNull public final TextView rechargePrice;

  @NonNull public final RTextView rechargePurchase;

  @NonNull public final FontFitTextView rechargeTop;

  @NonNull public final FrameLayout rechargeTopLayout;

  /**
   * The list view is only found and stored here; it has no adapter or layout manager until a
   * caller sets them.
   */
  @NonNull public final RecyclerView rechargeType;

  /**
   * Takes eighteen views by position. Runs of the same type, such as the first three RTextViews
   * and the several TextViews, mean a swapped argument compiles but binds the wrong view, so the
   * order has to match the call in bind.
   */
  public DialogRecharageCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView expireMilli, @NonNull RTextView expireMinute,
      @NonNull RTextView expireSecond, @NonNull TextView rechargeAmount,
      @NonNull LinearLayout rechargeBalance, @NonNull TextView rechargeBonus,
      @NonNull ConstraintLayout rechargeCenter, @NonNull TextView rechargeClose,
      @NonNull TextView rechargeDesc, @NonNull RTextView rechargeDiscount,
      @NonNull LinearLayout rechargeExpire, @NonNull TextView rechargeLimit,
      @NonNull TextView rechargePrice, @NonNull RTextView rechargePurchase,
      @NonNull FontFitTextView rechargeTop, @NonNull FrameLayout rechargeTopLayout,
      @NonNull RecyclerView rechargeType) {
    this.root = rootView;
    this.expireMilli = expireMilli;
    this.expireMinute = expireMinute;
    this.expireSecond = expireSecond;
    this.rechargeAmount = rechargeAmount;
    this.rechargeBalance = rechargeBalance;
    this.rechargeBonus = rechargeBonus;
    this.rechargeCenter = rechargeCenter;
    this.rechargeClose = rechargeClose;
    this.rechargeDesc = rechargeDesc;
    this.rechargeDiscount = rechargeDiscount;
    this.rechargeExpire = rechargeExpire;
    this.rechargeLimit = rechargeLimit;
    this.rechargePrice = rechargePrice;
    this.rechargePurchase = rechargePurchase;
    this.rechargeTop = rechargeTop;
    this.rechargeTopLayout = rechargeTopLayout;
    this.rechargeType = rechargeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRecharageCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecharageCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still gives the root layout params for that
    // parent. The manual addView below attaches it only on request, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recharage_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecharageCoinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so leaving the block through break keeps the id
    // of the first absent view. For example, if recharge_limit and recharge_type are both absent,
    // id is R.id.recharge_limit and only that one is reported.
    missingId: {
      id = R.id.expire_milli;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and yields null on no match. A view of the wrong class under this id fails at the
      // assignment instead.
      RTextView expireMilli = ViewBindings.findChildViewById(rootView, id);
      if (expireMilli == null) {
        break missingId;
      }

      id = R.id.expire_minute;
      RTextView expireMinute = ViewBindings.findChildViewById(rootView, id);
      if (expireMinute == null) {
        break missingId;
      }

      id = R.id.expire_second;
      RTextView expireSecond = ViewBindings.findChildViewById(rootView, id);
      if (expireSecond == null) {
        break missingId;
      }

      id = R.id.recharge_amount;
      TextView rechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmount == null) {
        break missingId;
      }

      id = R.id.recharge_balance;
      LinearLayout rechargeBalance = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBalance == null) {
        break missingId;
      }

      id = R.id.recharge_bonus;
      TextView rechargeBonus = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBonus == null) {
        break missingId;
      }

      id = R.id.recharge_center;
      ConstraintLayout rechargeCenter = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCenter == null) {
        break missingId;
      }

      id = R.id.recharge_close;
      TextView rechargeClose = ViewBindings.findChildViewById(rootView, id);
      if (rechargeClose == null) {
        break missingId;
      }

      id = R.id.recharge_desc;
      TextView rechargeDesc = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDesc == null) {
        break missingId;
      }

      id = R.id.recharge_discount;
      RTextView rechargeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDiscount == null) {
        break missingId;
      }

      id = R.id.recharge_expire;
      LinearLayout rechargeExpire = ViewBindings.findChildViewById(rootView, id);
      if (rechargeExpire == null) {
        break missingId;
      }

      id = R.id.recharge_limit;
      TextView rechargeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLimit == null) {
        break missingId;
      }

      id = R.id.recharge_price;
      TextView rechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (rechargePrice == null) {
        break missingId;
      }

      id = R.id.recharge_purchase;
      RTextView rechargePurchase = ViewBindings.findChildViewById(rootView, id);
      if (rechargePurchase == null) {
        break missingId;
      }

      id = R.id.recharge_top;
      // The FontFitTextView is looked up and null-checked like the standard views.
      FontFitTextView rechargeTop = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTop == null) {
        break missingId;
      }

      id = R.id.recharge_top_layout;
      FrameLayout rechargeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTopLayout == null) {
        break missingId;
      }

      id = R.id.recharge_type;
      RecyclerView rechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rechargeType == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // seventeen lookups succeeded.
      return new DialogRecharageCoinBinding((ConstraintLayout) rootView, expireMilli, expireMinute,
          expireSecond, rechargeAmount, rechargeBalance, rechargeBonus, rechargeCenter,
          rechargeClose, rechargeDesc, rechargeDiscount, rechargeExpire, rechargeLimit,
          rechargePrice, rechargePurchase, rechargeTop, rechargeTopLayout, rechargeType);
    }
    // Builds a readable name such as com.norsavan.android.app:id/recharge_type from the stored id
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
