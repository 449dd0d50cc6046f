package com.solvalio.home;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class GridAppendCallback implements ResultCallback {
	final HomeSquareGridActivity activity;
	
	GridAppendCallback(HomeSquareGridActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject obj) {
		
	}
	@Override
	public void onSuccess(JSONArray array) {
		// onRefreshComplete() runs on both branches; an empty page leaves the grid unchanged.
		if (array.length() > 0) {
			activity.gridAdapter.appendVideos(array);	
			activity.gridView.onRefreshComplete();
		} else {
			activity.gridView.onRefreshComplete();
		}
	}
	@Override
	public void onError(ApiError e) {
		// The failed page is asked for again by the next pull up.
		activity.pageNum--;
		activity.gridView.onRefreshComplete();
	}
}
