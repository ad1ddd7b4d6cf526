/*
 * A ListView with a pull-down header and a load-more footer, both inflated once in
 * initWithContext. At the top of the list, onTouchEvent opens the header by the finger's movement
 * divided by 1.8; at the list end, an upward drag sets mPullUp. On release, a header pulled past
 * mHeaderHeight snaps to that height and calls onRefresh, and a pending pull-up calls onLoadMore.
 * mPullRefreshing and mPullLoading stay set until the owner calls stopRefresh or stopLoadMore, so
 * no second refresh or load starts meanwhile. setXListViewListener must be called before any
 * gesture or footer click.
 */
package com.callaria.eBuyHouse.ui.view.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;

/**
 * 下拉刷新、上拉加载更多的列表。头部在拉过 xlistview_header_content 的高度后松手即刷新；尾部点击或在
 * 列表底部上拉松手即加载更多。
 */
public class XListView extends ListView {

	/** 下拉阻尼 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no gesture is being tracked; the next event then supplies the start position.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	private View mHeaderView;
	private View mHeaderContent;
	private View mHeaderArrow;
	private View mHeaderProgressBar;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/** 触发刷新的下拉高度 */
	private int mHeaderHeight;
	private boolean mPullRefreshing;

	private View mFooterView;
	private View mFooterContent;
	private View mFooterProgressBar;
	private TextView mFooterHint;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mFooterReady;
	/**
	 * Set during an upward drag at the list end and consumed on release.
	 */
	private boolean mPullUp;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		// Must be read before setVisibleHeight(0) below overwrites it. The XML height must be a
		// fixed size, since MATCH_PARENT or WRAP_CONTENT would give a negative constant here.
		mHeaderHeight = mHeaderContent.getLayoutParams().height;
		mHeaderArrow = mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		// 头部平时高度为0，下拉时才拉开
		setVisibleHeight(0);
		setHeaderState(R.string.xlistview_header_hint_normal, false);
		// Added before any adapter, so the header is row 0, and not selectable, so taps on it give
		// no item click.
		addHeaderView(mHeaderView, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		// The footer content stays hidden until setPullLoadEnable(true).
		mFooterContent.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部只加一次，保证在最后
		if (!mFooterReady) {
			mFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * 显示或隐藏"加载更多"尾部。
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling clears any pending load, so the footer shows its normal hint again.
			mPullLoading = false;
			setFooterNormal();
			mFooterContent.setVisibility(View.VISIBLE);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	public void stopRefresh() {
		// Only acts after a refresh started by a pull, so a second call has no effect.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setVisibleHeight(0);
			setHeaderState(R.string.xlistview_header_hint_normal, false);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterNormal();
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private void setHeaderState(int hint, boolean loading) {
		mHeaderHint.setText(hint);
		mHeaderArrow.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		mHeaderProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
	}

	private void setFooterNormal() {
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		mFooterHint.setVisibility(View.VISIBLE);
		mFooterProgressBar.setVisibility(View.GONE);
	}

	private int getVisibleHeight() {
		// The header's visible height exists only as its content's layout height.
		return mHeaderContent.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// Clamped at 0 so that an upward drag on an open header cannot make the height negative.
		lp.height = Math.max(height, 0);
		mHeaderContent.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// Shared by the footer click and the release after a pull-up: nothing happens while
		// loading is disabled or while a load waits for stopLoadMore.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setVisibility(View.GONE);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mListViewListener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If ACTION_DOWN was missed, the start point is taken from this event, so the first move
		// has a delta of 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Header handling applies while row 0 (the header) is on screen and the header is open
			// or the finger moves down; once it is open, upward moves shrink it. Example: a 90 px
			// downward move grows it by 90 / 1.8 = 50 px.
			if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：拉开头部
				setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				setHeaderState(getVisibleHeight() > mHeaderHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal, false);
				// Keeps the list pinned to the top so that the drag opens the header instead of
				// scrolling the rows.
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading && deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
				// 在底部上拉：松手后加载更多
				mPullUp = true;
				// The condition above compares with getCount() - 1, which counts the header and
				// footer, so the footer row itself must be on screen.
				mFooterHint.setText(R.string.xlistview_footer_hint_ready);
			}
			break;
		default:
			// Any other action, such as up or cancel, ends the gesture.
			mLastY = -1;
			if (!mPullRefreshing && getVisibleHeight() > 0) {
				// Released past the trigger height, the header stays open at exactly mHeaderHeight
				// until stopRefresh; released below it, the header just closes.
				if (getVisibleHeight() > mHeaderHeight) {
					mPullRefreshing = true;
					setVisibleHeight(mHeaderHeight);
					setHeaderState(R.string.xlistview_header_hint_loading, true);
					mListViewListener.onRefresh();
				} else {
					setVisibleHeight(0);
				}
			}
			// Loading starts on release, not during the drag, so one gesture calls onLoadMore at
			// most once.
			if (mPullUp) {
				mPullUp = false;
				startLoadMore();
			}
			break;
		}
		// The event is always passed on, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
