/*
 * Binds the dialog_layout_bottom_sheet layout into final non-null fields: a FrameLayout root with
 * a CoordinatorLayout, several FrameLayouts and a plain View beneath it. inflate creates the
 * layout and hands its root to bind. bind looks up each child by id in a fixed order and takes the
 * container straight from the root. It then either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class DialogLayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomPinView;

  /**
   * Refers to the same FrameLayout as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final CoordinatorLayout llCoordinator;

  @NonNull
  public final FrameLayout topPinView;

  @NonNull
  public final View touchOutside;

  public DialogLayoutBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomPinView, @NonNull FrameLayout container,
      @NonNull FrameLayout designBottomSheet, @NonNull CoordinatorLayout llCoordinator,
      @NonNull FrameLayout topPinView, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.bottomPinView = bottomPinView;
    this.container = container;
    this.designBottomSheet = designBottomSheet;
    this.llCoordinator = llCoordinator;
    this.topPinView = topPinView;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root for bind, and parent, if given, only supplies LayoutParams.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottom_pin_view;
      FrameLayout bottomPinView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPinView == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so it is taken by cast with no
      // lookup and id is left unchanged. It cannot fail as a missing view, though a root that is
      // not a FrameLayout would throw ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_coordinator;
      CoordinatorLayout llCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (llCoordinator == null) {
        break missingId;
      }

      id = R.id.top_pin_view;
      FrameLayout topPinView = ViewBindings.findChildViewById(rootView, id);
      if (topPinView == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      return new DialogLayoutBottomSheetBinding((FrameLayout) rootView, bottomPinView, container,
          designBottomSheet, llCoordinator, topPinView, touchOutside);
    }
    // id still holds the last id tried, so this names the first missing child in the order above.
    // For example, it names touch_outside if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
