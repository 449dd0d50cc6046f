package com.solvalio.home;

import com.zrc.prlistview.widget.ac;

/**
 * Forwards the ac callback to loadMoreFollowVideos, the paging counterpart of TopRefreshListener.
 */
class BottomLoadListener implements ac {
	final HomeSquareGridActivity activity;

	BottomLoadListener(HomeSquareGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.loadMoreFollowVideos();
	}
}
