package com.solvalio.found;

import com.zrc.prlistview.widget.ac;

/**
 * Forwards a() to the activity's loadFirstPage, restarting the user list.
 */
class RefreshListener implements ac{
	final MoreNearUsersActivity activity;
	RefreshListener(MoreNearUsersActivity activity){
		this.activity = activity;
	}

    @Override
    public void a() {
        activity.loadFirstPage();
    }


}
