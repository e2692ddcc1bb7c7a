/*
 * Binds the views of the dialog_book_auto_unlock layout into one object with a final, non-null
 * field per view, so callers reach them without repeated lookups. A caller either inflates the
 * layout through inflate, which hands the new root to bind, or passes an already inflated root
 * straight to bind. bind finds every required child by id in a fixed order and builds the object
 * only if all are present, or else throws and names the first missing id. getRoot hands back the
 * ConstraintLayout root.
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
import com.norsavan.android.app.ui.module.widget.CheckableTextView;
import com.ruffian.library.widget.RTextView;

public final class DialogBookAutoUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAutoUnlock;

  @NonNull
  public final CheckableTextView bookAutoUnlockSwitch;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Holds the view found under R.id.tv_help_center. The constructor parameter tvHelpCenter is
   * stored here, so the field name differs from the id.
   */
  @NonNull
  public final TextView helpCenter;

  @NonNull
  public final RTextView tvLine;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final RTextView tvQuality1;

  @NonNull
  public final RTextView tvQuality2;

  @NonNull
  public final RTextView tvQuality3;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final RTextView tvSpeed1;

  @NonNull
  public final RTextView tvSpeed2;

  @NonNull
  public final RTextView tvSpeed3;

  @NonNull
  public final RTextView tvSpeed4;

  @NonNull
  public final RTextView tvSpeed5;

  public DialogBookAutoUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookAutoUnlock, @NonNull CheckableTextView bookAutoUnlockSwitch,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull TextView tvHelpCenter,
      @NonNull RTextView tvLine, @NonNull TextView tvQuality, @NonNull RTextView tvQuality1,
      @NonNull RTextView tvQuality2, @NonNull RTextView tvQuality3, @NonNull TextView tvSpeed,
      @NonNull RTextView tvSpeed1, @NonNull RTextView tvSpeed2, @NonNull RTextView tvSpeed3,
      @NonNull RTextView tvSpeed4, @NonNull RTextView tvSpeed5) {
    this.rootView = rootView;
    this.bookAutoUnlock = bookAutoUnlock;
    this.bookAutoUnlockSwitch = bookAutoUnlockSwitch;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.helpCenter = tvHelpCenter;
    this.tvLine = tvLine;
    this.tvQuality = tvQuality;
    this.tvQuality1 = tvQuality1;
    this.tvQuality2 = tvQuality2;
    this.tvQuality3 = tvQuality3;
    this.tvSpeed = tvSpeed;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed3 = tvSpeed3;
    this.tvSpeed4 = tvSpeed4;
    this.tvSpeed5 = tvSpeed5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout_ attributes are not turned into
   * LayoutParams and nothing is attached.
   */
  @NonNull
  public static DialogBookAutoUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookAutoUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which is
    // what bind needs. parent, when given, still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_book_auto_unlock, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id and builds the binding only when all are
   * present. The checks stop at the first miss, so if line2 and tv_speed4 were both absent, the
   * error would name line2 only.
   */
  @NonNull
  public static DialogBookAutoUnlockBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id is set before each search, so a break leaves it holding the id that failed. The block's
    // end is never reached without the return below.
    missingId: {
      id = R.id.book_auto_unlock;
      TextView bookAutoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (bookAutoUnlock == null) {
        break missingId;
      }

      id = R.id.book_auto_unlock_switch;
      CheckableTextView bookAutoUnlockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bookAutoUnlockSwitch == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_line;
      RTextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_quality1;
      RTextView tvQuality1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality1 == null) {
        break missingId;
      }

      id = R.id.tv_quality2;
      RTextView tvQuality2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality2 == null) {
        break missingId;
      }

      id = R.id.tv_quality3;
      RTextView tvQuality3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality3 == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed1;
      RTextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tv_speed2;
      RTextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      id = R.id.tv_speed3;
      RTextView tvSpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed3 == null) {
        break missingId;
      }

      id = R.id.tv_speed4;
      RTextView tvSpeed4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed4 == null) {
        break missingId;
      }

      id = R.id.tv_speed5;
      RTextView tvSpeed5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all children were found.
      return new DialogBookAutoUnlockBinding((ConstraintLayout) rootView, bookAutoUnlock,
          bookAutoUnlockSwitch, line1, line2, line3, tvHelpCenter, tvLine, tvQuality, tvQuality1,
          tvQuality2, tvQuality3, tvSpeed, tvSpeed1, tvSpeed2, tvSpeed3, tvSpeed4, tvSpeed5);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, such as one
    // ending in id/tv_speed5, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
