/*
 * Opens the full-screen player for one video, passing its play URL and its state as the video
 * type; NEW_TASK lets the start work from a non-Activity context.
 */
package com.solvalio.follow;

import android.content.Intent;
import android.view.View;

import com.Player.videoplayer.Near720FullScreenPlayActivity;

class OpenFullScreenListener implements View.OnClickListener {

	
	final FollowAdapter adapter;
	final VideoInfo video;
	OpenFullScreenListener(FollowAdapter adapter, VideoInfo video){
		this.adapter = adapter;
		this.video = video;
	}
	
	@Override
	public void onClick(View v) {

			Intent intent=new Intent(adapter.context, Near720FullScreenPlayActivity.class);
			String videoURL = video.getPlayUrl();
			int videoType = video.getState();
			intent.putExtra("videoURL", videoURL);
			intent.putExtra("videoType", videoType);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		
	
	}
	

}
