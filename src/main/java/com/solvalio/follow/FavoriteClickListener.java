/*
 * Forwards a tap on a video row's favorite button to the adapter's toggle, for the video bound
 * when the row was last drawn.
 */
package com.solvalio.follow;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {

	final FollowAdapter adapter;
	final VideoInfo video;

	FavoriteClickListener(FollowAdapter adapter, VideoInfo video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(View view) {
		adapter.toggleFavorite(video);
	}
}
