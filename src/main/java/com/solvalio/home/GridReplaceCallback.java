package com.solvalio.home;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class GridReplaceCallback implements ResultCallback {
	final HomeSquareGridActivity activity;
	
	GridReplaceCallback(HomeSquareGridActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject obj) {
		
	}
	@Override
	public void onSuccess(JSONArray array) {
		// onRefreshComplete() runs on both branches; an empty result keeps the old items rather than
		// clearing them.
		if (array.length() > 0) {
			activity.gridAdapter.replaceVideos(array);
			activity.gridView.onRefreshComplete();
		} else {
			activity.gridView.onRefreshComplete();
		}
	}
	@Override
	public void onError(ApiError e) {
		activity.gridView.onRefreshComplete();
	}
}
