package com.solvalio.home;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;

/**
 * Routes the grid's pull actions: a refreshes, b loads more.
 */
class GridRefreshListener implements p<GridView> {
	final HomeSquareGridActivity activity;
	GridRefreshListener(HomeSquareGridActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(g<GridView> refreshView) {
		activity.refreshSquare();
	}
	@Override
	public void b(g<GridView> refreshView) {
		activity.loadMoreSquare();
	}
}
