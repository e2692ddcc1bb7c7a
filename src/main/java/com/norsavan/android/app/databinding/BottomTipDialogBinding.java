/*
 * Wraps the bottom_tip_dialog layout with typed references to a ConstraintLayout root, title,
 * content and cancel/confirm text views, a content container and two divider views. bind resolves
 * the seven children by ID in a fixed order and constructs the binding only if all are found. The
 * inflate overloads create the tree and delegate to it.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.ITextView;

public final class BottomTipDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * The generic lookup result is assigned to ITextView, so a view with ID content of another type
   * fails that implicit cast with ClassCastException instead of reaching the null check.
   */
  @NonNull
  public final ITextView content;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * divider and dividerTop are typed as plain View, so any view class with those IDs satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView title;

  public BottomTipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ITextView content,
      @NonNull LinearLayoutCompat contentLayout, @NonNull View divider, @NonNull View dividerTop,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attaching is done by addView, which throws if
   * attachToParent is true and parent is null.
   */
  @NonNull
  public static BottomTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go cancel, confirm, content, content_layout, divider, divider_top, title. A null from
   * any one breaks out of the labeled block with id left on that view, so only the first absent
   * view is reported.
   */
  @NonNull
  public static BottomTipDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      ITextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomTipDialogBinding((ConstraintLayout) rootView, cancel, confirm, content,
          contentLayout, divider, dividerTop, title);
    }
    // getResourceName expands the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
