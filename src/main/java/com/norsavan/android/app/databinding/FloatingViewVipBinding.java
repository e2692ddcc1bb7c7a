/*
 * Binds the floating_view_vip layout, a ConstraintLayout root with an expire_time and a vip_free
 * text view. inflate builds the tree from that layout and calls bind. bind looks up both children
 * in that order, and a missing one ends the call with a NullPointerException naming its id.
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

public final class FloatingViewVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Shares the id expire_time with floating_view_coins, but lookup is limited to this binding's
   * tree, so the two never resolve to each other's view.
   */
  @NonNull
  public final TextView expireTime;

  @NonNull
  public final TextView vipFree;

  public FloatingViewVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expireTime,
      @NonNull TextView vipFree) {
    this.root = rootView;
    this.expireTime = expireTime;
    this.vipFree = vipFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatingViewVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only shapes layout params; if attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.floating_view_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Exiting this block early skips the return; because expire_time is checked first, it is the
    // one named when both children are missing.
    missingId: {
      id = R.id.expire_time;
      TextView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.vip_free;
      TextView vipFree = ViewBindings.findChildViewById(rootView, id);
      if (vipFree == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new FloatingViewVipBinding((ConstraintLayout) rootView, expireTime, vipFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
