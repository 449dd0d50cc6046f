package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ac;

/**
 * Load-more asks for the next page, and its users are appended to the list.
 */
class LoadMoreListener implements ac{
	final UserPlayedVideoHotActivity activity;
	
	LoadMoreListener(UserPlayedVideoHotActivity activity){
		this.activity = activity;
	}
	@Override
	public void a() {
		activity.loadNextPage();
	}

}
