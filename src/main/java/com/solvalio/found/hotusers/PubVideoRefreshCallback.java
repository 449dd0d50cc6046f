package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces all rows with the first page. An empty array leaves the old rows and the list state
 * untouched; an error ends the refresh as failed.
 */
class PubVideoRefreshCallback implements ResultCallback
{
	final UserPubVideoHotActivity activity;
	
    PubVideoRefreshCallback(UserPubVideoHotActivity activity)
    {
    	this.activity = activity;
    }
	
	@Override
	public void onSuccess(JSONArray response)
	{
		if (response.length() > 0)
		{
			activity.adapter.replaceUsers(response);
			// Must follow replaceUsers so the list redraws with the new rows.
			activity.adapter.notifyDataSetChanged();
			
			activity.listView.setRefreshSuccess("加载成功");
			activity.listView.startLoadMore();
		}
	}
	
	@Override
	public void onSuccess(JSONObject response)
	{
		
	}
	
	@Override
	public void onError(ApiError error)
	{
		activity.listView.setRefreshFail(error.getErrorMsg());
	}
}
