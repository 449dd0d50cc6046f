/*
 * Handles one load-more page for UserfanHotActivity. A non-empty array is appended to its adapter
 * and the list is told the load succeeded. An empty array stops further load-more, and an error
 * steps pageNum back before reopening load-more.
 */
package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class FanLoadMoreCallback implements ResultCallback
{
	final UserfanHotActivity activity;
	
    FanLoadMoreCallback(UserfanHotActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onSuccess(JSONArray response)
	{
		if (response.length() > 0)
		{
			activity.adapter.appendUsers(response);
			activity.adapter.notifyDataSetChanged();
			
			activity.listView.setLoadMoreSuccess();
		} else
		{
			activity.listView.stopLoadMore();
		}
	}
	
	@Override
	public void onSuccess(JSONObject response)
	{
		
	}
	
	@Override
	public void onError(ApiError error)
	{
		// The failed page is asked for again at the next load-more.
		activity.pageNum--;
		activity.listView.setLoadMoreSuccess();
	}
}
