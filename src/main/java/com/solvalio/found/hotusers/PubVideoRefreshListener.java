/*
 * When the list starts a pull-to-refresh, asks UserPubVideoHotActivity to load its first page of
 * users.
 */
package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ZrcListView;

class PubVideoRefreshListener implements ZrcListView.OnStartListener
{
	final UserPubVideoHotActivity activity;
	
    PubVideoRefreshListener(UserPubVideoHotActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onStart()
	{
		activity.loadFirstPage();
	}
}
