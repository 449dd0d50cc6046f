/*
 * Forwards the list's refresh start to the activity, which resets paging and requests page 1.
 */
package com.solvalio.found.hotvideo;

import com.zrc.prlistview.widget.ZrcListView;

class RefreshStartListener implements ZrcListView.OnStartListener {

	final VideoAllTypeHotActivity activity;

	RefreshStartListener(final VideoAllTypeHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadFirstPage();
	}

}
