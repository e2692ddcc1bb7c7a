/*
 * Binds the main debug layout, a ScrollView holding two custom buttons, to typed fields. inflate
 * creates the tree and hands its root to bind. bind finds https_open and then log_open, and builds
 * the binding only when both exist; otherwise it throws, naming the first id it could not find.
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
import com.norsavan.android.app.ui.module.widget.YJButton;

public final class FragmentMainDebugBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final YJButton httpsOpen;

  @NonNull
  public final YJButton logOpen;

  public FragmentMainDebugBinding(@NonNull ScrollView rootView, @NonNull YJButton httpsOpen,
      @NonNull YJButton logOpen) {
    this.rootView = rootView;
    this.httpsOpen = httpsOpen;
    this.logOpen = logOpen;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; inflating with attach false keeps the returned
    // view as the ScrollView root that bind casts.
    View root = inflater.inflate(R.layout.fragment_main_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // If https_open is missing, id still holds its value when the break lands, so log_open is
    // never searched and the error names https_open.
    missingId: {
      id = R.id.https_open;
      YJButton httpsOpen = ViewBindings.findChildViewById(rootView, id);
      if (httpsOpen == null) {
        break missingId;
      }

      id = R.id.log_open;
      YJButton logOpen = ViewBindings.findChildViewById(rootView, id);
      if (logOpen == null) {
        break missingId;
      }

      return new FragmentMainDebugBinding((ScrollView) rootView, httpsOpen, logOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
