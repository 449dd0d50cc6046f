package com.solvalio.home;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Routes the grid's pull actions: a pull down refreshes, a pull up loads more.
 */
class GridRefreshListener implements OnRefreshListener2<GridView> {
	final HomeSquareGridActivity activity;
	GridRefreshListener(HomeSquareGridActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.refreshSquare();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadMoreSquare();
	}
}
