/*
 * Works in dispatchTouchEvent, ahead of the list's own handling. It records the down point and
 * claims the gesture at once, re-decides on each move from the total displacement whether to keep
 * the claim, and releases it at up or cancel. The event is always passed on to RecyclerView
 * afterwards.
 */
package com.norsavan.android.app.ui.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a ViewPager2 page: while a drag runs along the list's own scroll direction and
 * the list can still scroll that way, the pager (and every other parent) is kept from taking the
 * touch; at the list's end, or for a drag across it, the parent takes over.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

  /**
   * The down position in view coordinates; each move is measured against it, not against the
   * previous move.
   */
  private float startX;
  private float startY;

  public RecyclerViewAtViewPager2(Context context) {
    super(context);
  }

  public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        startX = ev.getX();
        startY = ev.getY();
        // Claimed at once on down, so the parent cannot take the gesture before the first move has
        // been judged.
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - startX;
        float dy = ev.getY() - startY;
        // Without a layout manager the list is treated as vertical.
        boolean horizontalList = getLayoutManager() != null
            && getLayoutManager().canScrollHorizontally();
        // Ties count as across the list, so an exactly diagonal drag leaves the touch to the
        // parent.
        boolean alongList = horizontalList ? Math.abs(dx) > Math.abs(dy)
            : Math.abs(dy) > Math.abs(dx);
        // Dragging towards negative x/y shows what lies after, so the list must scroll forwards.
        boolean canScroll = horizontalList ? canScrollHorizontally(dx < 0 ? 1 : -1)
            : canScrollVertically(dy < 0 ? 1 : -1);
        // E.g. a horizontal list dragged 30 px left and 10 px down while at its last item: the
        // drag runs along the list, but canScrollHorizontally(1) is false, so the pager may take
        // the swipe.
        getParent().requestDisallowInterceptTouchEvent(alongList && canScroll);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        getParent().requestDisallowInterceptTouchEvent(false);
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(ev);
  }
}
