package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ac;

/**
 * List widget callback that reloads from the first page.
 */
class FanRefreshListener implements ac
{
	final UserfanHotActivity activity;
	
    FanRefreshListener(UserfanHotActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void a()
	{
		activity.loadFirstPage();
	}
}
