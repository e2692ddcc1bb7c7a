/*
 * Holds typed references to the views of the fragment_profile layout, whose root is a
 * NestedScrollView. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up twenty-five child views by id in a fixed order and stops at the first one that is
 * absent; when every view is found, it passes them all to the constructor, which stores them in
 * public final fields. Callers then reach the views through those fields and the whole tree
 * through getRoot, and this class never looks anything up again after binding.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.PersonalItemView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it is given to this type, so the root must be a
   * NestedScrollView or bind fails with a ClassCastException after all lookups succeed.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout bonusLayout;

  @NonNull
  public final ConstraintLayout coinsLayout;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ImageView vipAvatar;

  /**
   * Bound from the view with id tv_login; the field name does not follow the id, so search by that
   * id when tracing it in the layout.
   */
  @NonNull
  public final RTextView loginButton;

  @NonNull
  public final RConstraintLayout walletLayout;

  @NonNull
  public final PersonalItemView customerSupportView;

  @NonNull
  public final PersonalItemView historyView;

  @NonNull
  public final PersonalItemView languageView;

  /**
   * Keeps the id-derived name, while the other PersonalItemView fields are renamed, for example
   * piv_history becomes historyView.
   */
  @NonNull
  public final PersonalItemView pivRedeemCode;

  @NonNull
  public final PersonalItemView rewardsView;

  @NonNull
  public final PersonalItemView settingView;

  /**
   * Bound from id recycle_view, not recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final TextView bonusUnitText;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView coinsUnitText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final RTextView tvTopUp;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView walletText;

  /**
   * Takes views already found by bind and stores each under a field name that differs from its
   * parameter name, for example clBonus becomes bonusLayout and clWallet becomes walletLayout. The
   * argument order must match the call in bind, since many parameters share a type and a swap
   * would still compile.
   */
  public FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clBonus, @NonNull ConstraintLayout clCoins,
      @NonNull ConstraintLayout clLogin, @NonNull RConstraintLayout clWallet,
      @NonNull ImageView imgAvatar, @NonNull RelativeLayout imgAvatarLayout,
      @NonNull ImageView ivVipAvatar,
      @NonNull PersonalItemView pivCustomerSupport, @NonNull PersonalItemView pivHistory,
      @NonNull PersonalItemView pivLanguage, @NonNull PersonalItemView pivRedeemCode,
      @NonNull PersonalItemView pivRewards, @NonNull PersonalItemView pivSetting,
      @NonNull RecyclerView recycleView, @NonNull TextView tvBonus, @NonNull TextView tvBonusUnit,
      @NonNull TextView tvCoins, @NonNull TextView tvCoinsUnit, @NonNull TextView tvDetails,
      @NonNull TextView tvId, @NonNull TextView tvLine, @NonNull RTextView loginButton,
      @NonNull RTextView tvTopUp, @NonNull TextView tvUserName, @NonNull TextView tvWallet) {
    // Plain assignments with no checks; the @NonNull contract rests on bind having rejected every
    // null before calling here.
    this.rootView = rootView;
    this.bonusLayout = clBonus;
    this.coinsLayout = clCoins;
    this.loginLayout = clLogin;
    this.walletLayout = clWallet;
    this.avatarImage = imgAvatar;
    this.avatarLayout = imgAvatarLayout;
    this.vipAvatar = ivVipAvatar;
    this.customerSupportView = pivCustomerSupport;
    this.historyView = pivHistory;
    this.languageView = pivLanguage;
    this.pivRedeemCode = pivRedeemCode;
    this.rewardsView = pivRewards;
    this.settingView = pivSetting;
    this.recyclerView = recycleView;
    this.bonusText = tvBonus;
    this.bonusUnitText = tvBonusUnit;
    this.coinsText = tvCoins;
    this.coinsUnitText = tvCoinsUnit;
    this.detailsText = tvDetails;
    this.idText = tvId;
    this.lineText = tvLine;
    this.loginButton = loginButton;
    this.tvTopUp = tvTopUp;
    this.userNameText = tvUserName;
    this.walletText = tvWallet;
  }

  /**
   * Returns the stored root as a NestedScrollView, narrower than the View that ViewBinding
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the parent only supplies layout
    // params during inflation; bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree, for example one inflated elsewhere, without inflating anything
   * itself.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes the id before the lookup, so after a break the variable names exactly the
      // view that was missing. If cl_bonus and tv_wallet are both absent, only cl_bonus is
      // reported, because the lookups run top to bottom.
      id = R.id.cl_bonus;
      ConstraintLayout clBonus = ViewBindings.findChildViewById(rootView, id);
      if (clBonus == null) {
        break missingId;
      }

      id = R.id.cl_coins;
      ConstraintLayout clCoins = ViewBindings.findChildViewById(rootView, id);
      if (clCoins == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_wallet;
      RConstraintLayout clWallet = ViewBindings.findChildViewById(rootView, id);
      if (clWallet == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_avatar_layout;
      RelativeLayout imgAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarLayout == null) {
        break missingId;
      }

      id = R.id.iv_vip_avatar;
      ImageView ivVipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAvatar == null) {
        break missingId;
      }

      id = R.id.piv_customer_support;
      PersonalItemView pivCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (pivCustomerSupport == null) {
        break missingId;
      }

      id = R.id.piv_history;
      PersonalItemView pivHistory = ViewBindings.findChildViewById(rootView, id);
      if (pivHistory == null) {
        break missingId;
      }

      id = R.id.piv_language;
      PersonalItemView pivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (pivLanguage == null) {
        break missingId;
      }

      id = R.id.piv_redeem_code;
      PersonalItemView pivRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (pivRedeemCode == null) {
        break missingId;
      }

      id = R.id.piv_rewards;
      PersonalItemView pivRewards = ViewBindings.findChildViewById(rootView, id);
      if (pivRewards == null) {
        break missingId;
      }

      id = R.id.piv_setting;
      PersonalItemView pivSetting = ViewBindings.findChildViewById(rootView, id);
      if (pivSetting == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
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

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      RTextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view; the cast to NestedScrollView is
      // the one check on the root itself.
      return new FragmentProfileBinding((NestedScrollView) rootView, clBonus, clCoins, clLogin,
          clWallet, imgAvatar, imgAvatarLayout, ivVipAvatar, pivCustomerSupport,
          pivHistory, pivLanguage, pivRedeemCode, pivRewards, pivSetting, recycleView, tvBonus,
          tvBonusUnit, tvCoins, tvCoinsUnit, tvDetails, tvId, tvLine, loginButton, tvTopUp,
          tvUserName, tvWallet);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
