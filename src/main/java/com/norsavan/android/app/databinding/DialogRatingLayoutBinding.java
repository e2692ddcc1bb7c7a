/*
 * Gives typed references to the dialog_rating_layout views: cancel and submit buttons, a feedback
 * field, an app icon, five separate star images and two texts. inflate creates the tree, and bind
 * finds each child by id under the root. The first child not found ends binding with an exception
 * that names it. The root must be a LinearLayout, because bind casts it.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RTextView;

/** A view binding for R.layout.dialog_rating_layout. */
public final class DialogRatingLayoutBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final RTextView btnCancel;

  @NonNull public final RTextView btnSubmit;

  @NonNull public final EditText etFeedback;

  @NonNull public final ImageView ivAppIcon;

  /**
   * Each star is its own field; no array groups them, so code that handles them together has to
   * name all five.
   */
  @NonNull public final ImageView star1;

  @NonNull public final ImageView star2;

  @NonNull public final ImageView star3;

  @NonNull public final ImageView star4;

  @NonNull public final ImageView star5;

  @NonNull public final TextView tvSubtitle;

  @NonNull public final TextView tvTitle;

  /**
   * Takes twelve views by position, and several share a type (five ImageViews for the stars, two
   * TextViews, two RTextViews). A swapped argument still compiles but binds the wrong view, so the
   * order must match bind's call.
   */
  public DialogRatingLayoutBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnCancel,
      @NonNull RTextView btnSubmit, @NonNull EditText etFeedback, @NonNull ImageView ivAppIcon,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.ivAppIcon = ivAppIcon;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search lets a break report the current lookup. For example, if
    // star3 is absent, id is R.id.star3 at the break and the message names star3, even when star4
    // and star5 are also absent.
    missingId: {
      id = R.id.btn_cancel;
      // Searches only below rootView and returns null when no child has this id.
      RTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The stars are passed in order from star1 to star5, matching the constructor's parameters.
      return new DialogRatingLayoutBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          etFeedback, ivAppIcon, star1, star2, star3, star4, star5, tvSubtitle, tvTitle);
    }
    // getResourceName produces a name such as com.norsavan.android.app:id/star3, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
