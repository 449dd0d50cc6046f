package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayedRefreshCallback implements ResultCallback{
	final UserPlayedVideoHotActivity activity;
	
	PlayedRefreshCallback(UserPlayedVideoHotActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONArray response) {
		// An empty page leaves the old rows and the list's refresh state untouched. An error ends
		// the refresh as failed.
		if(response.length() > 0){
			activity.adapter.replaceUsers(response);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setRefreshSuccess("加载成功");
			activity.listView.startLoadMore();
		}
	}
	@Override
	public void onSuccess(JSONObject response) {

	}
	@Override
	public void onError(ApiError error) {
		activity.listView.setRefreshFail(error.getErrorMsg());
	}
	
}
