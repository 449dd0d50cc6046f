package com.solvalio.home;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Forwards the list's onStart() callback to loadMoreFollowVideos, the paging counterpart of TopRefreshListener.
 */
class BottomLoadListener implements ZrcListView.OnStartListener {
	final HomeSquareGridActivity activity;

	BottomLoadListener(HomeSquareGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadMoreFollowVideos();
	}
}
