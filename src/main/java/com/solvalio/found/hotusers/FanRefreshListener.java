/*
 * When the list starts a pull-to-refresh, asks UserfanHotActivity to load its first page.
 */
package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ZrcListView;

class FanRefreshListener implements ZrcListView.OnStartListener
{
	final UserfanHotActivity activity;
	
    FanRefreshListener(UserfanHotActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onStart()
	{
		activity.loadFirstPage();
	}
}
