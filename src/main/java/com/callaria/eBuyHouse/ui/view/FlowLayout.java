/*
 * Arranges visible children in rows, left to right, separated by the horizontal spacing. A child
 * wraps to a new row when it would pass the available width, and each new row starts below the
 * previous row's tallest child plus the vertical spacing. onMeasure measures the children, then
 * runs placeChildren in measure-only mode to get the total height and the widest row, kept in
 * mLineWidth. onLayout runs the same walk again to position the children, so both passes share one
 * wrapping rule.
 */
package com.callaria.eBuyHouse.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.callaria.eBuyHouse.R;

/**
 * Lays its children left to right and starts a new line when the next child does not fit.
 */
public class FlowLayout extends ViewGroup {
	private int mHorizontalSpacing;
	private int mVerticalSpacing;
	/** 最宽一行的宽度，测量时算出 */
	private int mLineWidth;

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Default spacing of 5 dp in pixels, truncated by the cast: at density 2.0 this is 10 px.
		int defSpacing = (int) (5 * getResources().getDisplayMetrics().density);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, defSpacing);
		mVerticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, defSpacing);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// With an UNSPECIFIED width, rows never wrap; otherwise the usable row width is the spec
		// size minus the horizontal padding.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int height = placeChildren(maxWidth, false);
		// The requested width is the widest row plus padding, so a wrap_content layout shrinks to
		// its content; resolveSize then fits both sizes to the specs.
		setMeasuredDimension(resolveSize(mLineWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The final width can differ from the one used in measuring, so the wrapping is worked out
		// again here.
		placeChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
	}

	/**
	 * Walks the children line by line; lays them out if layout is true. Returns the total height.
	 */
	private int placeChildren(int maxWidth, boolean layout) {
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		mLineWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// 放不下就换行
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += lineHeight + mVerticalSpacing;
				lineHeight = 0;
			}
			if (layout) {
				child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			}
			// Taken before the spacing is added, so trailing spacing never counts toward the row
			// width.
			mLineWidth = Math.max(mLineWidth, x + w);
			x += w + mHorizontalSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
		// y only grows on a wrap, so the last row's height is added here; with no visible children
		// the result is 0.
		return y + lineHeight;
	}
}
