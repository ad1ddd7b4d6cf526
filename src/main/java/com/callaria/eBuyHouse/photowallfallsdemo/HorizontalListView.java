/*
 * Lays out every adapter item side by side in one row and lets the user drag the row sideways.
 * setAdapter registers an observer, and any data change rebuilds all children through resetViews.
 * onMeasure sizes the children at their own widths, and onLayout places them left to right while
 * recording the total content width. Touch handling starts a drag once the finger has moved past
 * the touch slop, and scrolling is clamped to the recorded width.
 */
package com.callaria.eBuyHouse.photowallfallsdemo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：把适配器的每一项从左到右排开（不回收），可左右拖动。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	/** 所有项加起来的宽度 */
	private int mContentWidth;
	private float mLastX;
	private boolean mDragging;
	private final int mTouchSlop;

	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetViews();
		}

		@Override
		public void onInvalidated() {
			resetViews();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The slop comes from the device's view configuration, so the drag threshold scales with
		// screen density.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		// The new adapter must not be null, because it is registered straight away with no check.
		mAdapter.registerDataSetObserver(mDataObserver);
		resetViews();
	}

	private void resetViews() {
		removeAllViewsInLayout();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// Every item is built fresh with no convertView, so nothing is recycled and the view
			// holds one child per adapter item.
			View child = mAdapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = generateDefaultLayoutParams();
			}
			// Adding the children in layout avoids a layout pass for each one; the single
			// requestLayout below covers them all.
			addViewInLayout(child, -1, params, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * 滚动到横向位置 x，限制在内容范围内。
	 */
	public void scrollTo(int x) {
		// Worked example: content 1000 wide in a view 400 wide gives a max of 600, so an x of -50
		// becomes 0 and an x of 700 becomes 600.
		int max = Math.max(0, mContentWidth - getWidth());
		scrollTo(Math.max(0, Math.min(x, max)), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = 0;
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			child.measure(getChildMeasureSpec(unspecified, 0, lp.width),
					getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		mContentWidth = x + getPaddingRight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 横向移动超过 touch slop 才算拖动，否则交给子项处理点击
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mLastX = ev.getX();
			mDragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mLastX) > mTouchSlop) {
			mLastX = ev.getX();
			mDragging = true;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			scrollTo(getScrollX() + (int) (mLastX - ev.getX()));
		}
		mLastX = ev.getX();
		return true;
	}
}
