/*
 * On a tap of the cover's play button, starts inline playback in this row through the adapter's
 * shared player, then reports one play so the row's count updates.
 */
package com.solvalio.follow;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

	
	
	final FollowAdapter adapter;
	final VideoInfo video;
	final PersonalPageItemHolder holder;
	final int position;
	
	PlayClickListener(FollowAdapter adapter, VideoInfo video, PersonalPageItemHolder holder, int position){
		this.adapter = adapter;
		this.video = video;
		this.holder = holder;
		this.position = position;
	}
	
	
	@Override
	public void onClick(View view) {
		String playUrl = video.getPlayUrl();
		int playType = video.getState();				
		adapter.startPlayback(holder, position, playUrl, playType);
		adapter. recordPlay(video, adapter.context);
	}

}
