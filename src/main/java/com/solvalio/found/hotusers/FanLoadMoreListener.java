/*
 * When the list starts a load-more, asks UserfanHotActivity to fetch its next page.
 */
package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ZrcListView;

class FanLoadMoreListener implements ZrcListView.OnStartListener
{
	final UserfanHotActivity activity;
	
    FanLoadMoreListener(UserfanHotActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onStart()
	{
		activity.loadNextPage();
	}
}
