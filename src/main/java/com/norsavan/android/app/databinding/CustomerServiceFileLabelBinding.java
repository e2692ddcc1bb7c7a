/*
 * Binds the customer_service_file_label layout, whose root is an RLinearLayout, to typed
 * references for a close image, a thumbnail image and an RTextView for the file name. inflate
 * creates the tree, and bind resolves the three children by ID or throws with the first missing
 * one.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class CustomerServiceFileLabelBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final RTextView tvFileName;

  public CustomerServiceFileLabelBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgThumb, @NonNull RTextView tvFileName) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgThumb = imgThumb;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the returned root is detached and has no container layout params.
   */
  @NonNull
  public static CustomerServiceFileLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here by addView, not by the inflater; attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static CustomerServiceFileLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_service_file_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is img_close, img_thumb, tv_file_name; id is updated before each lookup so the exception
   * names whichever one first returned null.
   */
  @NonNull
  public static CustomerServiceFileLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      RTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The root must be an RLinearLayout for this cast to succeed.
      return new CustomerServiceFileLabelBinding((RLinearLayout) rootView, imgClose, imgThumb,
          tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
