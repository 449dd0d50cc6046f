/*
 * Opens the video detail screen when a row's comment button is tapped, passing the row's video id
 * under the extra key currentVideID with NEW_TASK set.
 */
package com.solvalio.follow;

import android.content.Intent;
import android.view.View;

import com.solvalio.home.VideoDetailActivity;

class VideoDetailClickListener implements View.OnClickListener {
	final FollowAdapter adapter;
	final VideoInfo video;

	VideoDetailClickListener(FollowAdapter adapter, VideoInfo video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		String videoId = video.getVideoId();
		Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("currentVideID", videoId);
		adapter.context.startActivity(intent);
	}
}
