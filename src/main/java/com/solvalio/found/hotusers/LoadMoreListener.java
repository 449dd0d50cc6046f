/*
 * Bridges the list's load-more start event to UserPlayedVideoHotActivity.loadNextPage, which
 * requests the following page.
 */
package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ZrcListView;

class LoadMoreListener implements ZrcListView.OnStartListener{
	final UserPlayedVideoHotActivity activity;
	
	LoadMoreListener(UserPlayedVideoHotActivity activity){
		this.activity = activity;
	}
	@Override
	public void onStart() {
		activity.loadNextPage();
	}

}
