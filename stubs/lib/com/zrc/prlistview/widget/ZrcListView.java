// Stand-in for ZrcListView and its OnStartListener and OnItemClickListener (not served): a ListView where a
// pull-down at the top fires refresh and reaching the last row fires load-more; it draws no header or footer.
package com.zrc.prlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class ZrcListView extends ListView implements AbsListView.OnScrollListener {
	// Refresh or load-more started
	public interface OnStartListener {
		void onStart();
	}

	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	private static final int PULL_DP = 60;

	private OnStartListener refreshListener, loadMoreListener;
	private boolean loadMoreEnabled, loadingMore;
	private float downY = Float.NaN;
	SimpleHeader header;
	SimpleFooter footer;

	public ZrcListView(Context context) {
		super(context);
		super.setOnScrollListener(this);
	}

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	public void setHeadable(SimpleHeader header) {
		this.header = header;
	}

	public void setFootable(SimpleFooter footer) {
		this.footer = footer;
	}

	// Item animations are visual only; the stand-in does not play them
	public void setItemAnimForTopIn(int anim) {
	}

	public void setItemAnimForBottomIn(int anim) {
	}

	public void setOnRefreshStartListener(OnStartListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreStartListener(OnStartListener listener) {
		loadMoreListener = listener;
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(ZrcListView.this, view, position, id);
			}
		});
	}

	// The header would show the message; the stand-in has no header to show it in
	public void setRefreshSuccess(String message) {
	}

	public void setRefreshFail(String message) {
	}

	public void refresh() {
		if (refreshListener != null) {
			refreshListener.onStart();
		}
	}

	public void startLoadMore() {
		loadMoreEnabled = true;
		loadingMore = false;
	}

	public void setLoadMoreSuccess() {
		loadingMore = false;
	}

	public void stopLoadMore() {
		loadMoreEnabled = false;
		loadingMore = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			boolean atTop = getChildCount() == 0
					|| (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getListPaddingTop());
			downY = atTop ? ev.getY() : Float.NaN;
			break;
		case MotionEvent.ACTION_UP:
			if (ev.getY() - downY > PULL_DP * getResources().getDisplayMetrics().density) {
				refresh();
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
		if (loadMoreEnabled && !loadingMore && loadMoreListener != null && total > 0 && first + visible >= total) {
			loadingMore = true;
			loadMoreListener.onStart();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}
}
