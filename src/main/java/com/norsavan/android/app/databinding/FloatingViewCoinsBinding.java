/*
 * Binds the floating_view_coins layout, exposing its ConstraintLayout root and its expire_time,
 * tv_coins and tv_coins_bonus text views. inflate creates the view tree and hands it to bind. bind
 * resolves those ids in that order and throws a NullPointerException naming the first one not
 * found.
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

public final class FloatingViewCoinsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by the id expire_time, which floating_view_vip also uses; the lookup is scoped to this
   * binding's own tree, so each binding gets its own view.
   */
  @NonNull
  public final TextView expireTime;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoinsBonus;

  public FloatingViewCoinsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expireTime,
      @NonNull TextView tvCoins, @NonNull TextView tvCoinsBonus) {
    this.root = rootView;
    this.expireTime = expireTime;
    this.tvCoins = tvCoins;
    this.tvCoinsBonus = tvCoinsBonus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatingViewCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only provides layout params; the manual addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_view_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewCoinsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the failed lookup. For example, if tv_coins is absent, the break
    // leaves id at R.id.tv_coins and tv_coins_bonus is never looked up.
    missingId: {
      id = R.id.expire_time;
      TextView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins_bonus;
      TextView tvCoinsBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsBonus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FloatingViewCoinsBinding((ConstraintLayout) rootView, expireTime, tvCoins,
          tvCoinsBonus);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
