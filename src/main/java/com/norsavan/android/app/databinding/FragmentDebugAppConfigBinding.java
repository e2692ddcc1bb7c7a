/*
 * Ties the debug app-config layout, a ScrollView root holding one group view, to typed fields.
 * Callers either inflate it, which hands the new root to bind, or call bind on a view already
 * inflated. bind looks up the group view by id and throws if it is absent, so a constructed
 * binding always has both fields set.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.groupview.TDGroupView;

public final class FragmentDebugAppConfigBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TDGroupView groupView;

  public FragmentDebugAppConfigBinding(@NonNull ScrollView rootView,
      @NonNull TDGroupView groupView) {
    this.rootView = rootView;
    this.groupView = groupView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugAppConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugAppConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while inflate still
    // returns the layout's own root. Attaching inside inflate would return the parent instead,
    // which bind cannot cast to ScrollView.
    View root = inflater.inflate(R.layout.fragment_debug_app_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugAppConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.group_view;
      TDGroupView groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      return new FragmentDebugAppConfigBinding((ScrollView) rootView, groupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
