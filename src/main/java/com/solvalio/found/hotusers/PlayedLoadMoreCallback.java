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
		
		// On an empty page nothing is appended and the load-more stops.
		if(response.length() > 0){
			activity.adapter.appendUsers(response);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setLoadMoreSuccess();
		}else{
			activity.listView.stopLoadMore();
		}
	}
	@Override
	public void onSuccess(JSONObject response) {
		
	}
	@Override
	public void onError(ApiError error) {
		// The failed page is asked for again at the next load-more.
		activity.pageNum--;
		activity.listView.setLoadMoreSuccess();
	}
}
