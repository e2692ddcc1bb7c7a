/*
 * Binds a language-row layout, in which a LinearLayout root holds a language label and a second
 * text view. Both inflate overloads inflate the layout unattached, add it to the parent only when
 * asked, and then call bind. bind finds the two children in order and throws on the first one
 * missing.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from tv_language; the field names differ from the ids, so look up the layout by id when
   * changing it.
   */
  @NonNull
  public final TextView languageText;

  /**
   * Filled from tv_line, which must be a TextView for the lookup's result to be usable.
   */
  @NonNull
  public final TextView lineText;

  public ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLanguage,
      @NonNull TextView tvLine) {
    this.rootView = rootView;
    this.languageText = tvLanguage;
    this.lineText = tvLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so missing ids are reported before a wrong
      // root type would be.
      return new ItemLanguageBinding((LinearLayout) rootView, tvLanguage, tvLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
