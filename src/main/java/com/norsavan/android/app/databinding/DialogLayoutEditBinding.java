/*
 * Gives typed references to the views in the dialog_layout_edit layout, so callers reach its
 * confirm button, text field, field layout, close icon and title without their own lookups. Either
 * inflate overload builds the view tree and passes it to bind. bind can also wrap a tree inflated
 * elsewhere. It finds each required child by id and throws on the first one absent. The root must
 * be a CardView, because bind casts it.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/** A view binding for R.layout.dialog_layout_edit. */
public final class DialogLayoutEditBinding implements ViewBinding {
  /**
   * The top view of the layout, which getRoot returns; bind takes it from its argument rather than
   * finding it by id.
   */
  @NonNull public final CardView root;

  @NonNull public final RTextView buttonConfirm;

  @NonNull public final EditText edit;

  @NonNull public final RLinearLayout editLayout;

  @NonNull public final ImageView iconClose;

  @NonNull public final TextView title;

  /**
   * Stores the views exactly as given; only bind checks that none of them is missing.
   */
  public DialogLayoutEditBinding(@NonNull CardView rootView,
      @NonNull RTextView buttonConfirm, @NonNull EditText edit,
      @NonNull RLinearLayout editLayout, @NonNull ImageView iconClose, @NonNull TextView title) {
    this.root = rootView;
    this.buttonConfirm = buttonConfirm;
    this.edit = edit;
    this.editLayout = editLayout;
    this.iconClose = iconClose;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogLayoutEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until some caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, in the order listed.
    missingId: {
      id = R.id.button_confirm;
      RTextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RLinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogLayoutEditBinding((CardView) rootView, buttonConfirm, edit, editLayout,
          iconClose, title);
    }
    // Converts the id to its full resource name, for example com.norsavan.android.app:id/edit when
    // the text field is absent, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
