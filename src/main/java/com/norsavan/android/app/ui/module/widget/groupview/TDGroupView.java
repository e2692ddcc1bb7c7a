/*
 * A LinearLayout whose orientation is fixed to vertical in every constructor path.
 */
package com.norsavan.android.app.ui.module.widget.groupview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical list of grouped rows ({@link TDGroupItemView}s under section headers). */
public class TDGroupView extends LinearLayout {

  public TDGroupView(Context context) {
    this(context, null);
  }

  public TDGroupView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Set in code after super, so an orientation attribute given in the layout is overridden.
    setOrientation(VERTICAL);
  }
}
