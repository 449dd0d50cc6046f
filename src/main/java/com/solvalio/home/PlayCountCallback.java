/*
 * Applies the reply to a play-count request: the video's count is set and the adapter redrawn on
 * success and on failure alike.
 */
package com.solvalio.home;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayCountCallback implements ResultCallback {
	final VideoDetailAdapter adapter;
	final VideoInfo video;
	/**
	 * The count read when the request was made, used only as the base on error.
	 */
	final int playCount;
	PlayCountCallback(VideoDetailAdapter adapter, VideoInfo video, int playCount) {
		this.adapter = adapter;
		this.video = video;
		this.playCount = playCount;
	}
	@Override
	public void onSuccess(JSONObject object) {
		// optInt gives 0 when play_num is missing.
		int count = object.optInt("play_num");
		video.setPlayCount(count);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onSuccess(JSONArray array) {}
	 
	@Override
	public void onError(ApiError e) {
		// A failed call still shows one more play than the count read before the request, 41 becomes 42.
		video.setPlayCount(playCount + 1);
		adapter.notifyDataSetChanged();
	}
}
