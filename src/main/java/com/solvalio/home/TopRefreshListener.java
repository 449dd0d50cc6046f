package com.solvalio.home;

import com.zrc.prlistview.widget.ac;

/**
 * Forwards the ac callback to refreshFollowVideos on the activity.
 */
class TopRefreshListener implements ac {
	final HomeSquareGridActivity activity;

	TopRefreshListener(HomeSquareGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.refreshFollowVideos();
	}
}
