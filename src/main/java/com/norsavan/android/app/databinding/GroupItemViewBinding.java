/*
 * Gives typed access to the views of a grouped-list row layout. The layout's views are inflated
 * straight into a parent supplied by the caller, and that parent becomes the binding's root, so
 * there is no single-argument inflate and no attach flag. bind looks up all ten required children
 * in declaration order and throws on the first one that is absent, naming its id. Code that owns
 * the parent calls inflate once and then reads the fields; code holding a parent already filled
 * with this layout can call bind on it directly.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class GroupItemViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view given to bind, not a view created from the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout groupListItemAccessoryView;

  @NonNull
  public final TextView groupListItemDetailTextView;

  @NonNull
  public final AppCompatImageView groupListItemImageView;

  @NonNull
  public final Space groupListItemSpace;

  @NonNull
  public final TextView groupListItemSubTextView;

  @NonNull
  public final LinearLayout groupListItemTextContainer;

  @NonNull
  public final TextView groupListItemTextView;

  @NonNull
  public final ImageView groupListItemTipsDot;

  /**
   * This field holds the ViewStub placeholder, whose content is not created until the stub is
   * inflated. Inflating the stub removes it from the hierarchy, so after that this field no longer
   * points at an attached view.
   */
  @NonNull
  public final ViewStub groupListItemTipsNew;

  @NonNull
  public final FrameLayout viewContainer;

  public GroupItemViewBinding(@NonNull View rootView,
      @NonNull FrameLayout groupListItemAccessoryView,
      @NonNull TextView groupListItemDetailTextView,
      @NonNull AppCompatImageView groupListItemImageView, @NonNull Space groupListItemSpace,
      @NonNull TextView groupListItemSubTextView,
      @NonNull LinearLayout groupListItemTextContainer, @NonNull TextView groupListItemTextView,
      @NonNull ImageView groupListItemTipsDot, @NonNull ViewStub groupListItemTipsNew,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.groupListItemAccessoryView = groupListItemAccessoryView;
    this.groupListItemDetailTextView = groupListItemDetailTextView;
    this.groupListItemImageView = groupListItemImageView;
    this.groupListItemSpace = groupListItemSpace;
    this.groupListItemSubTextView = groupListItemSubTextView;
    this.groupListItemTextContainer = groupListItemTextContainer;
    this.groupListItemTextView = groupListItemTextView;
    this.groupListItemTipsDot = groupListItemTipsDot;
    this.groupListItemTipsNew = groupListItemTipsNew;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and then bound through it; without
    // a parent, bind would have no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's views to parent. Its return value is not
    // used, because bind takes parent itself as the root.
    inflater.inflate(R.layout.group_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The lookups run in a fixed order, and the first null stops the chain, so ids after a missing
    // view are never checked.
    missingId: {
      id = R.id.group_list_item_accessoryView;
      FrameLayout groupListItemAccessoryView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemAccessoryView == null) {
        break missingId;
      }

      id = R.id.group_list_item_detailTextView;
      TextView groupListItemDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemDetailTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_imageView;
      AppCompatImageView groupListItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemImageView == null) {
        break missingId;
      }

      id = R.id.group_list_item_space;
      Space groupListItemSpace = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemSpace == null) {
        break missingId;
      }

      id = R.id.group_list_item_subTextView;
      TextView groupListItemSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemSubTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_textContainer;
      LinearLayout groupListItemTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTextContainer == null) {
        break missingId;
      }

      id = R.id.group_list_item_textView;
      TextView groupListItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_dot;
      ImageView groupListItemTipsDot = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTipsDot == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_new;
      ViewStub groupListItemTipsNew = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTipsNew == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new GroupItemViewBinding(rootView, groupListItemAccessoryView,
          groupListItemDetailTextView, groupListItemImageView, groupListItemSpace,
          groupListItemSubTextView, groupListItemTextContainer, groupListItemTextView,
          groupListItemTipsDot, groupListItemTipsNew, viewContainer);
    }
    // id holds the lookup that failed, for example group_list_item_space if the spacer is absent,
    // and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
