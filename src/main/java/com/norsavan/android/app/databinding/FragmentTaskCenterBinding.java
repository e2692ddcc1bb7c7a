/*
 * Gives typed access to the task-center screen's error panel, loading indicator, retry control and
 * web view, so callers need no repeated view lookups. Both inflate overloads inflate the layout
 * and then call bind, and bind can also be called on a root that is already inflated. bind finds
 * each required child by id in a fixed order and throws on the first one it cannot find, so a
 * returned binding always has every field set. The root view fills two fields, rootView and
 * rootLayout.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.LoadingView;
import com.ruffian.library.widget.RTextView;

public final class FragmentTaskCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConstraintLayout globalErrorRoot;

  /**
   * This is the same object as rootView, because bind passes the root twice, so changes made
   * through either field apply to both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvError;

  /**
   * Filled from the view with id tv_retry; the constructor parameter keeps that id's name, but the
   * field uses a different one.
   */
  @NonNull
  public final RTextView retryButton;

  @NonNull
  public final WebView webView;

  public FragmentTaskCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgError, @NonNull LoadingView loadingView,
      @NonNull ConstraintLayout globalErrorRoot, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvError, @NonNull RTextView tvRetry, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.loadingView = loadingView;
    this.globalErrorRoot = globalErrorRoot;
    this.rootLayout = rootLayout;
    this.tvError = tvError;
    this.retryButton = tvRetry;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so both cases go through the
    // same bind path. A true attachToParent needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskCenterBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.root_global_error;
      ConstraintLayout globalErrorRoot = ViewBindings.findChildViewById(rootView, id);
      if (globalErrorRoot == null) {
        break missingId;
      }

      // The root is cast directly, with no id lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      RTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTaskCenterBinding(rootLayout, imgError, loadingView, globalErrorRoot,
          rootLayout, tvError, tvRetry, webView);
    }
    // This line is reached only through a break, and id still holds the id that failed. For
    // example, if tv_error is absent the message names tv_error, and tv_retry and webView are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
