/*
 * Binds the inflated view_node_style_eleven layout to typed fields so callers reach its horizontal
 * list and name label without repeated id lookups. Callers either call inflate, which inflates,
 * optionally attaches to a parent and then binds, or call bind on a root they already hold. bind
 * requires the root itself to be an ExposureLayout, and that same object fills both rootView and
 * layoutExposureRoot. A missing child stops binding with a NullPointerException naming the absent
 * id.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.RecyclerViewAtViewPager2;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;

public final class ViewNodeStyleElevenBinding implements ViewBinding {
  @NonNull
  public final ExposureLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ExposureLayout layoutExposureRoot;

  @NonNull
  public final RecyclerViewAtViewPager2 recycleView;

  @NonNull
  public final TextView tvStyle11Name;

  public ViewNodeStyleElevenBinding(@NonNull ExposureLayout rootView,
      @NonNull ExposureLayout layoutExposureRoot, @NonNull RecyclerViewAtViewPager2 recycleView,
      @NonNull TextView tvStyle11Name) {
    this.rootView = rootView;
    this.layoutExposureRoot = layoutExposureRoot;
    this.recycleView = recycleView;
    this.tvStyle11Name = tvStyle11Name;
  }

  @Override
  @NonNull
  public ExposureLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNodeStyleElevenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNodeStyleElevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, while
    // attaching is done by the next step, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_node_style_eleven, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNodeStyleElevenBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the one that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id naming the view not found, so
    // the code after the block runs only on failure; success returns from inside.
    missingId: {
      // The cast throws ClassCastException before any lookup if the root is not an ExposureLayout.
      ExposureLayout layoutExposureRoot = (ExposureLayout) rootView;
      id = R.id.recycle_view;
      RecyclerViewAtViewPager2 recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Checked after recycle_view, so when both are absent the error names recycle_view.
      id = R.id.tv_style11_name;
      TextView tvStyle11Name = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle11Name == null) {
        break missingId;
      }

      return new ViewNodeStyleElevenBinding((ExposureLayout) rootView, layoutExposureRoot,
          recycleView, tvStyle11Name);
    }
    // getResourceName turns the int id into its readable name, for example one ending in
    // id/tv_style11_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
