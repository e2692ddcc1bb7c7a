/*
 * Binds the view_recharge_record_item layout: a ConstraintLayout root, a nested ConstraintLayout
 * and four text views. Inflation always goes through bind, which returns a complete binding only
 * after it finds all five children. Otherwise bind throws with the resource name of the first
 * missing id. Each view reference is final and set once.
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

public final class ViewRechargeRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found among rootView's descendants, never the root itself, so it is a separate nested
   * container.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tvProductId;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public ViewRechargeRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull TextView tvProductId, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvProductId = tvProductId;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRechargeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller has to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRechargeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view because its own attach flag is false. If attachToParent
    // is true and parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.view_recharge_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRechargeRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl, tv_product_id, tv_status, tv_time, tv_title. The first null
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.tv_product_id;
      TextView tvProductId = ViewBindings.findChildViewById(rootView, id);
      if (tvProductId == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // Every local is non-null at this point, which meets the constructor's NonNull contract. The
      // cast requires a ConstraintLayout root.
      return new ViewRechargeRecordItemBinding((ConstraintLayout) rootView, cl, tvProductId,
          tvStatus, tvTime, tvTitle);
    }
    // Example: a layout missing only tv_status produces a message that ends with the resource name
    // of R.id.tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
