/*
 * Handles the video detail reply. The JSON object goes into the adapter, which is then redrawn,
 * and favorite_num and comment_num fill the like and comment labels. A missing count shows as 0
 * through optInt, and errors and array replies change nothing.
 */
package com.solvalio.home;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoDetailCallback implements ResultCallback {
	final VideoDetailActivity activity;

	VideoDetailCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray data) {}

	@Override
	public void onSuccess(JSONObject data) {
		activity.commentAdapter.setVideo(data);
		activity.commentAdapter.notifyDataSetChanged();
		activity.favourView.setText("喜欢(" + data.optInt("favorite_num") + ")");
		activity.commentCountView.setText("发评论(" + data.optInt("comment_num") + ")");
	}

	@Override
	public void onError(ApiError error) {}
}
