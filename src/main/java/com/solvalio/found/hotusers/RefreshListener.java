/*
 * Bridges the list's pull-to-refresh start event to UserPlayedVideoHotActivity.loadFirstPage,
 * which resets paging and requests page one.
 */
package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ZrcListView;

class RefreshListener implements ZrcListView.OnStartListener{
	final UserPlayedVideoHotActivity activity;
	RefreshListener(UserPlayedVideoHotActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadFirstPage();
	}
	
}
