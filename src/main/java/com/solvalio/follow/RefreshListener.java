/*
 * When the list starts a refresh, has the personal page activity reload page one of videos for the
 * user id given at construction.
 */
package com.solvalio.follow;

class RefreshListener implements com.zrc.prlistview.widget.ZrcListView.OnStartListener {
	final TabMyFollowPersonalPageActivity activity;

	final String userId;
	RefreshListener(TabMyFollowPersonalPageActivity activity,String userId) {
		this.activity = activity;
		this.userId=userId;
	}


	@Override
	public void onStart() {
		activity.refreshVideos(userId);
	}

}
