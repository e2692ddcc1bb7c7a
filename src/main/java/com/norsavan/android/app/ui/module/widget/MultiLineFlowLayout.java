/*
 * onMeasure measures every child, then runs flow without placing to find the width and height the
 * lines need. onLayout runs the same flow with placing on inside the padded width, then shifts the
 * laid-out children by the left and top padding. Margins count toward line breaks, and setMaxLines
 * triggers a fresh layout pass.
 */
package com.norsavan.android.app.ui.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out visible children left to right and wraps them onto new lines, at most maxLines lines
 * (0 means no limit); children that would start a line past the limit are not laid out.
 */
public class MultiLineFlowLayout extends ViewGroup {

  private int maxLines = 0;

  public MultiLineFlowLayout(Context context) {
    super(context);
  }

  public MultiLineFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MultiLineFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public int getMaxLines() {
    return maxLines;
  }

  public void setMaxLines(int maxLines) {
    this.maxLines = maxLines;
    requestLayout();
  }

  /**
   * All three generators hand out MarginLayoutParams, because flow casts every child's params to
   * that type.
   */
  @Override
  public LayoutParams generateLayoutParams(LayoutParams p) {
    return new MarginLayoutParams(p);
  }

  @Override
  public LayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  /**
   * Places the children within the given width; with place false only measures. Returns the used
   * width and height.
   */
  private int[] flow(int maxWidth, boolean place) {
    int left = 0;
    int top = 0;
    int lineHeight = 0;
    // lines starts at 1 because the first child opens the first line without a break.
    int lines = 1;
    int usedWidth = 0;
    boolean full = false;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      // A child wraps only if it overflows and is not first on its line, so a single child wider
      // than maxWidth still gets a line of its own. Once full is set, this test is skipped for
      // every later child.
      if (!full && left > 0 && left + w > maxWidth) {
        if (maxLines > 0 && lines >= maxLines) {
          full = true;
        } else {
          lines++;
          top += lineHeight;
          left = 0;
          lineHeight = 0;
        }
      }
      if (full) {
        if (place) {
          // Dropped children get a zero-size frame, so nothing from an earlier layout stays on
          // screen.
          child.layout(0, 0, 0, 0);
        }
        continue;
      }
      if (place) {
        int cl = left + lp.leftMargin;
        int ct = top + lp.topMargin;
        child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
      }
      left += w;
      // usedWidth tracks the widest line so far, margins included.
      usedWidth = Math.max(usedWidth, left);
      lineHeight = Math.max(lineHeight, h);
    }
    // The height is the top of the last line plus that line's height; with no visible children
    // both width and height are 0.
    return new int[] {usedWidth, top + lineHeight};
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    measureChildren(widthMeasureSpec, heightMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    // An unspecified width means no wrapping, so every child stays on one line.
    int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
        : widthSize - getPaddingLeft() - getPaddingRight();
    int[] size = flow(available, false);
    // An exact width is kept as given; otherwise the widest line plus the horizontal padding is
    // used.
    int width = widthMode == MeasureSpec.EXACTLY ? widthSize
        : size[0] + getPaddingLeft() + getPaddingRight();
    // resolveSize caps the height at an AT_MOST limit and uses an exact height as given.
    int height = resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Padding is applied by offsetting the whole flow.
    flow(getWidth() - getPaddingLeft() - getPaddingRight(), true);
    // With zero left and top padding the flow positions are already final, so the loop is skipped.
    if (getPaddingLeft() != 0 || getPaddingTop() != 0) {
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        // Zero-width frames mark the dropped children, which stay collapsed at 0,0 instead of
        // being shifted.
        if (child.getRight() > child.getLeft()) {
          child.offsetLeftAndRight(getPaddingLeft());
          child.offsetTopAndBottom(getPaddingTop());
        }
      }
    }
  }
}
