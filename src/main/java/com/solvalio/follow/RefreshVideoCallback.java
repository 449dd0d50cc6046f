/*
 * Handles the page-one video response for the personal page: a non-empty array replaces the
 * adapter's videos and starts a load-more, while an empty array or an error shows a refresh
 * failure.
 */
package com.solvalio.follow;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

class RefreshVideoCallback implements ResultCallback {
	final TabMyFollowPersonalPageActivity activity;

	RefreshVideoCallback(TabMyFollowPersonalPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray json) {
		if (json.length() > 0) {
			activity.adapter.setVideos(json);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setRefreshSuccess("刷新成功");
			activity.listView.startLoadMore();
		} else {
			activity.listView.setRefreshFail("暂无数据");
		}
		
	}

	@Override
	public void onSuccess(JSONObject json) {
	}

	/**
	 * pageNum is left at 2 here; the next refresh resets it.
	 */
	@Override
	public void onError(ApiError error) {
		activity.listView.setRefreshFail("暂无数据");
	}
}
