/*
 * Resolves a ConstraintLayout and two TextViews from an inflated or existing item layout into
 * final fields. inflate builds the view tree and hands it to bind. bind looks up cl,
 * tv_chapter_name and tv_time in that order, then either constructs the binding or throws a
 * NullPointerException naming the first id that is missing.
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

public final class ViewEpisodeUnlockedDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvTime;

  public ViewEpisodeUnlockedDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull TextView tvChapterName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvChapterName = tvChapterName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodeUnlockedDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpisodeUnlockedDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done by addView, so the same root
    // is bound whether or not it is attached. attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.view_episode_unlocked_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpisodeUnlockedDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break skips the remaining lookups and the constructor. id then holds the first id whose
    // lookup gave null. For example, it holds R.id.tv_chapter_name when cl was found but the
    // chapter text view was not.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three children were found.
      return new ViewEpisodeUnlockedDetailItemBinding((ConstraintLayout) rootView, cl,
          tvChapterName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
