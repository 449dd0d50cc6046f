package com.solvalio.home;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentAppendCallback implements ResultCallback {
	final VideoDetailActivity activity;

	CommentAppendCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray data) {
		// A non-empty page is appended and setLoadMoreSuccess() is called. An empty page calls
		// stopLoadMore() and leaves the adapter unchanged.
		if (data.length() > 0) {
			activity.commentAdapter.addComments(data);
			activity.commentAdapter.notifyDataSetChanged();
			activity.commentList.setLoadMoreSuccess();
		}else{
		    activity.commentList.stopLoadMore();
		}
	}

	@Override
	public void onSuccess(JSONObject data) {}

	@Override
	public void onError(ApiError error) {
		// The failed page is asked for again by the next load-more.
		activity.pageNum--;
		activity.commentList.setLoadMoreSuccess();
	}
}
