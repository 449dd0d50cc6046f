package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ac;

/**
 * List widget callback that requests the next page.
 */
class PubVideoLoadMoreListener implements ac
{
	final UserPubVideoHotActivity activity;
	
    PubVideoLoadMoreListener(UserPubVideoHotActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void a()
	{
		activity.loadNextPage();
	}
}
