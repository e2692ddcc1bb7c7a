/*
 * Builds typed references to the views of the dialog_recharage_vip layout, so callers can reach
 * each view without their own id lookups. Either inflate overload creates the view tree from that
 * layout and passes its top view to bind. bind looks up every required child by id and stops with
 * an exception at the first one that is absent. The instance only stores the references it was
 * given. Every field is final, so the fields stay tied to the views found when bind ran.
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

public final class DialogRecharageVipBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to ConstraintLayout, so the layout's
   * root element must be of that type.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RTextView expireMilli;

  @NonNull
  public final RTextView expireMinute;

  @NonNull
  public final RTextView expireSecond;

  @NonNull
  public final ConstraintLayout rechargeCenter;

  @NonNull
  public final TextView rechargeClose;

  @NonNull
  public final TextView rechargeDesc;

  @NonNull
  public final RTextView rechargeDiscount;

  @NonNull
  public final LinearLayout rechargeExpire;

  @NonNull
  public final TextView rechargeLimit;

  @NonNull
  public final TextView rechargePrice;

  @NonNull
  public final TextView rechargePurchase;

  @NonNull
  public final TextView rechargeTime;

  @NonNull
  public final FontFitTextView rechargeTop;

  @NonNull
  public final FrameLayout rechargeTopLayout;

  /**
   * Returned as found; a RecyclerView shows no items until the caller sets its adapter and layout
   * manager.
   */
  @NonNull
  public final RecyclerView rechargeType;

  /**
   * Stores each view as given, with no checks of its own; only bind guarantees that no argument is
   * null, so direct callers must keep that guarantee themselves.
   */
  public DialogRecharageVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView expireMilli, @NonNull RTextView expireMinute,
      @NonNull RTextView expireSecond, @NonNull ConstraintLayout rechargeCenter,
      @NonNull TextView rechargeClose, @NonNull TextView rechargeDesc,
      @NonNull RTextView rechargeDiscount, @NonNull LinearLayout rechargeExpire,
      @NonNull TextView rechargeLimit, @NonNull TextView rechargePrice,
      @NonNull TextView rechargePurchase, @NonNull TextView rechargeTime,
      @NonNull FontFitTextView rechargeTop, @NonNull FrameLayout rechargeTopLayout,
      @NonNull RecyclerView rechargeType) {
    this.root = rootView;
    this.expireMilli = expireMilli;
    this.expireMinute = expireMinute;
    this.expireSecond = expireSecond;
    this.rechargeCenter = rechargeCenter;
    this.rechargeClose = rechargeClose;
    this.rechargeDesc = rechargeDesc;
    this.rechargeDiscount = rechargeDiscount;
    this.rechargeExpire = rechargeExpire;
    this.rechargeLimit = rechargeLimit;
    this.rechargePrice = rechargePrice;
    this.rechargePurchase = rechargePurchase;
    this.rechargeTime = rechargeTime;
    this.rechargeTop = rechargeTop;
    this.rechargeTopLayout = rechargeTopLayout;
    this.rechargeType = rechargeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, never a new view, so repeated calls give the same instance.
    return root;
  }

  /**
   * With a null parent, the root's layout_ attributes in the XML get no parent layout params until
   * the view is added to some container.
   */
  @NonNull
  public static DialogRecharageVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecharageVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and attaching is
    // done by hand below; if attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_recharage_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  /**
   * Returns only when every lookup succeeds; rootView must be this layout's ConstraintLayout root
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static DialogRecharageVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block skips the return and falls through to the exception, with id
    // still set to the lookup that failed. For example, if expire_milli is found but expire_minute
    // is not, the second break leaves id equal to R.id.expire_minute, and the message ends in that
    // view's resource name, of the form package:id/expire_minute.
    missingId: {
      // id is assigned before each lookup; a lookup done before its assignment would make the
      // error name the previous view instead.
      id = R.id.expire_milli;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and yields null when no view has the id.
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
      TextView rechargePurchase = ViewBindings.findChildViewById(rootView, id);
      if (rechargePurchase == null) {
        break missingId;
      }

      id = R.id.recharge_time;
      TextView rechargeTime = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTime == null) {
        break missingId;
      }

      id = R.id.recharge_top;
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

      // Reached only after every lookup above found its view.
      return new DialogRecharageVipBinding((ConstraintLayout) rootView, expireMilli, expireMinute,
          expireSecond, rechargeCenter, rechargeClose, rechargeDesc, rechargeDiscount,
          rechargeExpire, rechargeLimit, rechargePrice, rechargePurchase, rechargeTime, rechargeTop,
          rechargeTopLayout, rechargeType);
    }
    // getResourceName turns the numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
