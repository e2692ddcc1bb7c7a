/*
 * Gives typed access to the layout_recharge_patment layout. inflate builds the tree, bind finds
 * four children by id, and the constructor stores them beside the root, which bind casts to
 * ConstraintLayout. Three fields take names that differ from their ids: pay_discount becomes
 * discountText, pay_select becomes selectView and pay_select_layout becomes selectLayout. A
 * missing child makes bind throw with that child's resource name.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutRechargePatmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView discountText;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final RView selectView;

  @NonNull
  public final RFrameLayout selectLayout;

  public LayoutRechargePatmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView payDiscount, @NonNull ImageView payIcon, @NonNull RView paySelect,
      @NonNull RFrameLayout paySelectLayout) {
    this.rootView = rootView;
    this.discountText = payDiscount;
    this.payIcon = payIcon;
    this.selectView = paySelect;
    this.selectLayout = paySelectLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargePatmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching, so the caller must add the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargePatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment is left to the next step, so root is
    // always the layout's own root view.
    View root = inflater.inflate(R.layout.layout_recharge_patment, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargePatmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order; the first one that fails breaks out with its id kept, which
    // skips the return.
    missingId: {
      id = R.id.pay_discount;
      RTextView payDiscount = ViewBindings.findChildViewById(rootView, id);
      if (payDiscount == null) {
        break missingId;
      }

      id = R.id.pay_icon;
      ImageView payIcon = ViewBindings.findChildViewById(rootView, id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.pay_select;
      RView paySelect = ViewBindings.findChildViewById(rootView, id);
      if (paySelect == null) {
        break missingId;
      }

      id = R.id.pay_select_layout;
      RFrameLayout paySelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (paySelectLayout == null) {
        break missingId;
      }

      // Casting the root means bind works only when the root is a ConstraintLayout, and throws
      // ClassCastException otherwise.
      return new LayoutRechargePatmentBinding((ConstraintLayout) rootView, payDiscount, payIcon,
          paySelect, paySelectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
