package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ac;

/**
 * List widget callback that reloads from the first page.
 */
class PubVideoRefreshListener implements ac
{
	final UserPubVideoHotActivity activity;
	
    PubVideoRefreshListener(UserPubVideoHotActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void a()
	{
		activity.loadFirstPage();
	}
}
