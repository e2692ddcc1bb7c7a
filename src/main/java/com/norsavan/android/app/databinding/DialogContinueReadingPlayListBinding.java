/*
 * Binds the dialog_continue_reading_play_list layout, whose RConstraintLayout root holds an
 * ImageView, a RecyclerView and a TextView. inflate hands the new root to bind. bind finds the
 * three children by id and builds the binding, or throws naming the first id it could not find.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogContinueReadingPlayListBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * Holds the view under R.id.img_close, passed in as imgClose.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvTitle;

  public DialogContinueReadingPlayListBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull RecyclerView recycleView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.close = imgClose;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueReadingPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueReadingPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself for bind, with parent used only for LayoutParams.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_continue_reading_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueReadingPlayListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The lookups run in the order img_close, recycle_view, tv_title, and id keeps the one that
    // failed.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an RConstraintLayout, or this cast throws ClassCastException.
      return new DialogContinueReadingPlayListBinding((RConstraintLayout) rootView, imgClose,
          recycleView, tvTitle);
    }
    // The failing id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
