package com.solvalio.found.hotvideo;

import com.zrc.prlistview.widget.ac;

/**
 * Pull-down refresh restarts paging from page 1.
 */
class RefreshStartListener implements ac {

	final VideoAllTypeHotActivity activity;

	RefreshStartListener(final VideoAllTypeHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.loadFirstPage();
	}

}
