package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ac;

/**
 * Pull-down refresh restarts at page 1 and replaces the whole list.
 */
class RefreshListener implements ac{
	final UserPlayedVideoHotActivity activity;
	RefreshListener(UserPlayedVideoHotActivity activity){
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.loadFirstPage();
	}
	
}
