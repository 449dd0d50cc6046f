package com.solvalio.found;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Forwards onStart() to the activity's loadFirstPage, restarting the user list.
 */
class RefreshListener implements ZrcListView.OnStartListener{
	final MoreNearUsersActivity activity;
	RefreshListener(MoreNearUsersActivity activity){
		this.activity = activity;
	}

    @Override
    public void onStart() {
        activity.loadFirstPage();
    }


}
