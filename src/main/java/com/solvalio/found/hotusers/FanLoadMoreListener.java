package com.solvalio.found.hotusers;

import com.zrc.prlistview.widget.ac;

/**
 * List widget callback that requests the next page.
 */
class FanLoadMoreListener implements ac
{
	final UserfanHotActivity activity;
	
    FanLoadMoreListener(UserfanHotActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void a()
	{
		activity.loadNextPage();
	}
}
