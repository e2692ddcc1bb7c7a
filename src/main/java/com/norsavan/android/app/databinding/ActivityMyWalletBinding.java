/*
 * Binds the activity_my_wallet layout to twelve typed view references, with a ConstraintLayout as
 * its root. The one-argument inflate delegates to the three-argument one, which loads the layout,
 * optionally adds it to a parent and calls bind. bind looks up each view in turn, then either
 * constructs the holder or throws with the resource name of the first view it could not find.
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
import com.norsavan.android.app.ui.module.widget.ZSToolBar;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZSToolBar bar;

  @NonNull
  public final ConstraintLayout clBonus;

  @NonNull
  public final RConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clCoins;

  @NonNull
  public final ConstraintLayout clWallet;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvChapterUnlocked;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvRechargeRecord;

  @NonNull
  public final RTextView tvTopUp;

  /**
   * The parameter order is fixed by the single call in bind, so adding a view means changing the
   * field list, this signature and that call together.
   */
  public ActivityMyWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ZSToolBar bar,
      @NonNull ConstraintLayout clBonus, @NonNull RConstraintLayout clCard,
      @NonNull ConstraintLayout clCoins, @NonNull ConstraintLayout clWallet,
      @NonNull TextView tvBonus, @NonNull TextView tvChapterUnlocked, @NonNull TextView tvCoins,
      @NonNull TextView tvDetails, @NonNull TextView tvLine, @NonNull TextView tvRechargeRecord,
      @NonNull RTextView tvTopUp) {
    this.rootView = rootView;
    this.bar = bar;
    this.clBonus = clBonus;
    this.clCard = clCard;
    this.clCoins = clCoins;
    this.clWallet = clWallet;
    this.tvBonus = tvBonus;
    this.tvChapterUnlocked = tvChapterUnlocked;
    this.tvCoins = tvCoins;
    this.tvDetails = tvDetails;
    this.tvLine = tvLine;
    this.tvRechargeRecord = tvRechargeRecord;
    this.tvTopUp = tvTopUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind received; every other field is a view found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout parameters even though attachToRoot is false;
    // attaching is left to the next step so the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id holds the last
    // id tried, which after a break is the missing one.
    missingId: {
      id = R.id.bar;
      // Lookups run in this order, so if both bar and tv_top_up were missing only bar would be
      // named in the exception.
      ZSToolBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.cl_bonus;
      ConstraintLayout clBonus = ViewBindings.findChildViewById(rootView, id);
      if (clBonus == null) {
        break missingId;
      }

      id = R.id.cl_card;
      // The variable's type drives the cast of the lookup result; a view with this id that is not
      // an RConstraintLayout fails with ClassCastException instead of taking the missing-view
      // path.
      RConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_coins;
      ConstraintLayout clCoins = ViewBindings.findChildViewById(rootView, id);
      if (clCoins == null) {
        break missingId;
      }

      id = R.id.cl_wallet;
      ConstraintLayout clWallet = ViewBindings.findChildViewById(rootView, id);
      if (clWallet == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_chapter_unlocked;
      TextView tvChapterUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterUnlocked == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_recharge_record;
      TextView tvRechargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeRecord == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      RTextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new ActivityMyWalletBinding((ConstraintLayout) rootView, bar, clBonus, clCard, clCoins,
          clWallet, tvBonus, tvChapterUnlocked, tvCoins, tvDetails, tvLine, tvRechargeRecord,
          tvTopUp);
    }
    // Only the break path reaches here, so id names a real view and getResourceName can render it
    // readably, for example as a name ending in id/tv_coins.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
