// Stand-in for Android-PullToRefresh's PullToRefreshGridView (served only as an apklib): hosts a GridView;
// a pull-down at the top fires onPullDownToRefresh, reaching the last row fires onPullUpToRefresh once until
// onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> implements AbsListView.OnScrollListener {
	private static final int PULL_DP = 60;

	private final GridView grid;
	private OnRefreshListener2<GridView> listener;
	private boolean loadingMore;
	private float downY = Float.NaN;

	public PullToRefreshGridView(Context context) {
		this(context, null);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout's grid attributes (numColumns, spacing ...) go to the inner GridView
		grid = new GridView(context, attrs);
		grid.setId(NO_ID);
		setPadding(0, 0, 0, 0);
		grid.setOnScrollListener(this);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		grid.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		grid.setOnItemClickListener(l);
	}

	public void setOnRefreshListener(OnRefreshListener2<GridView> l) {
		listener = l;
	}

	public void onRefreshComplete() {
		loadingMore = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			boolean atTop = grid.getChildCount() == 0
					|| (grid.getFirstVisiblePosition() == 0 && grid.getChildAt(0).getTop() >= grid.getPaddingTop());
			downY = atTop ? ev.getY() : Float.NaN;
			break;
		case MotionEvent.ACTION_UP:
			// The library ignores new pulls while it is refreshing, until onRefreshComplete();
			// here every long enough pull fires onPullDownToRefresh again.
			if (listener != null && ev.getY() - downY > PULL_DP * getResources().getDisplayMetrics().density) {
				listener.onPullDownToRefresh(this);
			}
			downY = Float.NaN;
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = Float.NaN;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// The library calls onPullUpToRefresh only when its Mode allows pulling from the end,
		// which is not the default; here there is no Mode, so reaching the last row is enough.
		if (listener != null && !loadingMore && total > 0 && first + visible >= total) {
			loadingMore = true;
			listener.onPullUpToRefresh(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}
}
