/*
 * Adds nothing to RecyclerViewAtViewPager2 except a name: all three constructors pass straight
 * through. The touch rules therefore come from the base class and follow whatever direction the
 * layout manager scrolls in.
 */
package com.norsavan.android.app.ui.module.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A sideways list in a pager tab; it keeps its horizontal drags from the pager as
 * {@link RecyclerViewAtViewPager2} does.
 */
public class HorizontalRecyclerView extends RecyclerViewAtViewPager2 {

  public HorizontalRecyclerView(Context context) {
    super(context);
  }

  public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
