/*
 * Lays out its visible children left to right on a single row and drops every child from the first
 * one whose margin box would push the row past the available width. onMeasure measures each child
 * with the parent's specs and adds up margin-inclusive widths until one child overflows. It
 * reports the row's width and its tallest margin-inclusive height, except for a dimension whose
 * mode is EXACTLY. onLayout repeats the same fit test against the final width and positions only
 * the children that fit. Both passes cast each child's params to MarginLayoutParams, and the four
 * params overrides make that cast hold.
 */
package com.norsavan.android.app.ui.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SingleFlowLayout extends ViewGroup {

	public SingleFlowLayout(Context context) {
		super(context);
	}

	public SingleFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SingleFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	@Override
	public LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// The fit test uses the width that onMeasure settled on. Children are positioned from this
		// view's top-left corner, offset only by their own margins.
		int singleLineWidth = getWidth();

		// Y
		int childTop = 0;
		// X
		int childLeft = 0;

		final int childCount = getChildCount();
		int childNumbers = 0;

		int singleLineHeight = 0;

		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}

			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// 超出最大宽度，则不布局
			if (singleLineWidth < childNumbers + lp.leftMargin + childWidth + lp.rightMargin) {
				// Layout stops at the first child that does not fit, and later children are
				// skipped even if they are narrower. Example: a width of 300 with margin boxes of
				// 100, 120 and 110 places the first two (220) and stops at the third, since 330 >
				// 300.
				break;
			} else {
				child.layout(childLeft + lp.leftMargin, childTop + lp.topMargin, childLeft + lp.leftMargin + childWidth, childTop + lp.topMargin + childHeight);
				childLeft += lp.leftMargin + childWidth + lp.rightMargin;
				childNumbers += lp.leftMargin + childWidth + lp.rightMargin;
				singleLineHeight = Math.max(singleLineHeight, childHeight + lp.topMargin + lp.bottomMargin);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int childCount = getChildCount();
		int lineWidth = 0;
		int flowWith = 0;

		int lineHeight = 0;
		int flowHeight = 0;

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}

			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

			// With the same numbers, a widthSize of 300 and a third box that makes 330 > 300 end
			// the loop, and the reported width stays max(220, 110) = 220.
			if (lineWidth + childWidth > widthSize) {
				// the first child that does not fit still counts towards the measured width
				flowWith = Math.max(flowWith, lineWidth);
				flowHeight = flowHeight + lineHeight;
				// onLayout places only a first child that alone overflows, so only it adds height
				lineHeight = lineWidth == 0 ? childHeight : 0;
				lineWidth = childWidth;
				break;
			} else {
				lineWidth = childWidth + lineWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
		}

		flowWith = Math.max(flowWith, lineWidth);
		flowHeight = flowHeight + lineHeight;

		int width = widthMode == MeasureSpec.EXACTLY ? widthSize : flowWith;
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize : flowHeight;

		setMeasuredDimension(width, height);
	}
}
