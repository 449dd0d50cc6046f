package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayedLoadMoreCallback implements ResultCallback{
	final UserPlayedVideoHotActivity activity;
	PlayedLoadMoreCallback(UserPlayedVideoHotActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONArray response) {
		
		// On an empty page nothing is appended, but pageNum has already advanced, so the next
		// load-more asks for the page after.
		if(response.length() > 0){
			activity.adapter.appendUsers(response);
			activity.adapter.notifyDataSetChanged();
			activity.listView.k();
		}
	}
	@Override
	public void onSuccess(JSONObject response) {
		
	}
	@Override
	public void onError(ApiError error) {
		
	}
}
