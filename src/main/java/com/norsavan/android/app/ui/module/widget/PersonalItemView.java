/*
 * Inflates its row layout into itself in the constructor and fills it once from the
 * PersonalItemView styleable attributes. Nothing changes the row afterwards, since the binding is
 * private and the class has no setters.
 */
package com.norsavan.android.app.ui.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norsavan.android.app.R;
import com.norsavan.android.app.databinding.ViewPersonalItemBinding;

/**
 * One row of the profile page: icon, title, an optional hint and an arrow, taken from the
 * icon/title/hint attributes. A row without a hint shows none.
 */
public class PersonalItemView extends FrameLayout {

  private final ViewPersonalItemBinding binding;

  public PersonalItemView(Context context) {
    // The shorter constructors chain down to the three-argument one, so every path inflates the
    // row and reads the attributes.
    this(context, null);
  }

  public PersonalItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PersonalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    binding = ViewPersonalItemBinding.inflate(LayoutInflater.from(context), this, true);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
    // Without an icon attribute, whatever drawable the layout itself sets is kept.
    if (a.hasValue(R.styleable.PersonalItemView_icon)) {
      binding.ivIcon.setImageDrawable(a.getDrawable(R.styleable.PersonalItemView_icon));
    }
    binding.tvText.setText(a.getString(R.styleable.PersonalItemView_title));
    String hint = a.getString(R.styleable.PersonalItemView_hint);
    binding.tvHint.setText(hint);
    // TextUtils.isEmpty treats null and empty alike, so a missing hint attribute also hides the
    // hint view.
    binding.tvHint.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
    // The TypedArray is recycled only after every attribute has been read from it.
    a.recycle();
  }
}
