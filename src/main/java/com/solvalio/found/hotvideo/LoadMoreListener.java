package com.solvalio.found.hotvideo;

import com.zrc.prlistview.widget.ac;

/**
 * Reaching the footer requests the next page.
 */
class LoadMoreListener implements ac {

	final VideoAllTypeHotActivity activity;

	LoadMoreListener(final VideoAllTypeHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.loadNextPage();

	}

}
