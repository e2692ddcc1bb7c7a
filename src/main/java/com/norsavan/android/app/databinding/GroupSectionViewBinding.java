/*
 * Binds a section-header layout, whose only required child is the header text view, to a parent
 * supplied by the caller that also serves as the root. inflate places the layout's views inside
 * that parent and then calls bind on the parent. If the header text is missing, bind throws with
 * that id's resource name.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class GroupSectionViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView groupListSectionHeaderTextView;

  public GroupSectionViewBinding(@NonNull View rootView,
      @NonNull TextView groupListSectionHeaderTextView) {
    this.rootView = rootView;
    this.groupListSectionHeaderTextView = groupListSectionHeaderTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked explicitly because inflating with a null parent would leave no root to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The layout's views are attached to parent, and bind then looks for the header among the
    // parent's children.
    inflater.inflate(R.layout.group_section_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupSectionViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.group_list_section_header_textView;
      TextView groupListSectionHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListSectionHeaderTextView == null) {
        break missingId;
      }

      // The root stays typed as View, since it is whatever parent or view the caller supplied.
      return new GroupSectionViewBinding(rootView, groupListSectionHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
