package com.solvalio.home;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class FollowAppendCallback implements ResultCallback {
	final HomeSquareGridActivity activity;
	
	FollowAppendCallback(HomeSquareGridActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject obj) {
		
	}
	@Override
	public void onSuccess(JSONArray array) {
		// Non-empty pages are appended and redrawn before setLoadMoreSuccess(); an empty page calls
		// stopLoadMore() instead.
		if (array.length() > 0) {
			activity.videoAdapter.addItems(array);
			activity.videoAdapter.notifyDataSetChanged();
			activity.followListView.setLoadMoreSuccess();
		} else {
			activity.followListView.stopLoadMore();
		}
	}
	@Override
	public void onError(ApiError e) {
		// The failed page is asked for again by the next load-more.
		activity.followPageNum--;
		activity.followListView.setLoadMoreSuccess();
	}
}
