package com.solvalio.follow;

/**
 * Requests the next page for the userId fixed at construction.
 */
class LoadMoreListener implements com.zrc.prlistview.widget.ac {
	final TabMyFollowPersonalPageActivity activity;

	LoadMoreListener(TabMyFollowPersonalPageActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	final String userId;

	@Override
	public void a() {
		activity.loadMoreVideos(userId);
	}

}
