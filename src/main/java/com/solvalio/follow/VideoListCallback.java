/*
 * Handles a further page of the personal page's videos: a non-empty array is appended to the
 * adapter, an empty one stops load-more, and an error steps pageNum back.
 */
package com.solvalio.follow;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

class VideoListCallback implements ResultCallback {
	final TabMyFollowPersonalPageActivity activity;

	VideoListCallback(TabMyFollowPersonalPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray json) {
		// 分页控制
		if (json.length() > 0) {
			activity.adapter.addVideos(json);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setLoadMoreSuccess();
		} else {
			// An empty page does not step pageNum back, unlike the error path.
			activity.listView.stopLoadMore();
		}
	}

	@Override
	public void onSuccess(JSONObject json) {
	}

	@Override
	public void onError(ApiError error) {
		// The failed page is asked for again by the next load-more.
		activity.pageNum--;
		activity.listView.setLoadMoreSuccess();
	}
}
