package com.solvalio.home;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Forwards the list's onStart() callback to refreshFollowVideos on the activity.
 */
class TopRefreshListener implements ZrcListView.OnStartListener {
	final HomeSquareGridActivity activity;

	TopRefreshListener(HomeSquareGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.refreshFollowVideos();
	}
}
