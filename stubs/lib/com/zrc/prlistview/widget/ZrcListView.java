// Stand-in for ZrcListView (not served): a ListView where a pull-down at the top fires refresh and
// reaching the last row fires load-more; it draws no header or footer.
package com.zrc.prlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class ZrcListView extends ListView implements AbsListView.OnScrollListener {
	private static final int PULL_DP = 60;

	private ac refreshListener, loadMoreListener;
	private boolean loadMoreEnabled, loadingMore;
	private float downY = Float.NaN;
	e header;
	d footer;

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

	public void setHeadable(e header) {
		this.header = header;
	}

	public void setFootable(d footer) {
		this.footer = footer;
	}

	// Item animations are visual only; the stand-in does not play them
	public void setItemAnimForTopIn(int anim) {
	}

	public void setItemAnimForBottomIn(int anim) {
	}

	public void setOnRefreshStartListener(ac listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreStartListener(ac listener) {
		loadMoreListener = listener;
	}

	public void setOnItemClickListener(final y listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.a(ZrcListView.this, view, position, id);
			}
		});
	}

	// The header would show the message; the stand-in has no header to show it in
	public void setRefreshSuccess(String message) {
	}

	public void setRefreshFail(String message) {
	}

	// refresh
	public void m() {
		if (refreshListener != null) {
			refreshListener.a();
		}
	}

	// startLoadMore
	public void j() {
		loadMoreEnabled = true;
		loadingMore = false;
	}

	// setLoadMoreSuccess
	public void k() {
		loadingMore = false;
	}

	// stopLoadMore
	public void l() {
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
				m();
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
			loadMoreListener.a();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}
}
