/*
 * Updates a video's play count after the play report: a reply sets it to the server's play_num, a
 * failure falls back to the count taken before the tap plus one, and either way the adapter
 * redraws.
 */
package com.solvalio.follow;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayCountCallback implements ResultCallback {

		final FollowAdapter adapter;
		final VideoInfo video;
		final int playCount;

		PlayCountCallback(FollowAdapter adapter, VideoInfo video, int playCount) {
			this.adapter = adapter;
			this.video = video;
			this.playCount = playCount;
		}

		@Override
		public void onSuccess(JSONArray response) {
		}

		@Override
		public void onSuccess(JSONObject response) {
			// A reply without play_num sets the count to 0.
			int count = response.optInt("play_num");
			video.setViewCount(count);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onError(ApiError error) {
			// playCount was captured before the request, so a failure still shows
			// one more play, e.g. 41 becomes 42.
			video.setViewCount(playCount + 1);
			adapter.notifyDataSetChanged();
		}
	}
