/*
 * When the list starts loading more, asks the personal page activity for the next video page of
 * the user id fixed at construction.
 */
package com.solvalio.follow;

class LoadMoreListener implements com.zrc.prlistview.widget.ZrcListView.OnStartListener {
	final TabMyFollowPersonalPageActivity activity;

	LoadMoreListener(TabMyFollowPersonalPageActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	final String userId;

	@Override
	public void onStart() {
		activity.loadMoreVideos(userId);
	}

}
