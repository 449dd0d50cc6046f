/*
 * Forwards the list's load-more start to the activity, which requests the next page.
 */
package com.solvalio.found.hotvideo;

import com.zrc.prlistview.widget.ZrcListView;

class LoadMoreListener implements ZrcListView.OnStartListener {

	final VideoAllTypeHotActivity activity;

	LoadMoreListener(final VideoAllTypeHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadNextPage();

	}

}
