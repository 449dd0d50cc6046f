package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends a page. An empty page stops the load-more; an error steps the page back, so the next
 * load-more asks for it again.
 */
class PubVideoLoadMoreCallback implements ResultCallback
{
	final UserPubVideoHotActivity activity;
	
    PubVideoLoadMoreCallback(UserPubVideoHotActivity activity)
    {
    	this.activity = activity;
    }

	@Override
	public void onSuccess(JSONArray response)
	{
		if (response.length() > 0)
		{
			activity.adapter.appendUsers(response);
			// Must follow appendUsers so the new rows are drawn.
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
		activity.pageNum--;
		activity.listView.setLoadMoreSuccess();
	}
}
