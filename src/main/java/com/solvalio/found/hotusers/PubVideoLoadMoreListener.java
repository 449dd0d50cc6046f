/*
 * When the list starts a load-more, asks UserPubVideoHotActivity to fetch its next page of users.
 */
package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ZrcListView;

class PubVideoLoadMoreListener implements ZrcListView.OnStartListener
{
	final UserPubVideoHotActivity activity;
	
    PubVideoLoadMoreListener(UserPubVideoHotActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onStart()
	{
		activity.loadNextPage();
	}
}
