/*
 * Starts inline playback in the header: it swaps the snapshot for the small player and points the
 * adapter's MediaPlayer at the current video. It then hands the row's controls to the surface view
 * and reports the play through countPlay.
 */
package com.solvalio.home;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.IOException;

class VideoPlayClickListener implements OnClickListener {
	final VideoDetailAdapter adapter;
	final VideoDetailViewHolder holder;
	VideoPlayClickListener(VideoDetailAdapter adapter, VideoDetailViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		holder.snapshotLayout.setVisibility(View.GONE);
		holder.smallPlayLayout.setVisibility(View.VISIBLE);// 点击视频播放按钮后，小屏播放窗口显示
		adapter.currentVideoUrl = adapter.videos.get(0).getVideoUrl();
		int videoType=adapter.videos.get(0).getVideoType();
		if(adapter.mediaPlayer==null){
			adapter.mediaPlayer = new MediaPlayer();
		}
		// 设置需要播放的视频
		try {
			// An IOException is only printed, so init still runs with the player as it was left.
			adapter.mediaPlayer.setDataSource(adapter.currentVideoUrl);
			Log.d("---setDataSource---", "dataPath=" + adapter.currentVideoUrl);
		} catch (IOException e) {
			e.printStackTrace();
		}

		holder.surfaceView.init(adapter.context, adapter.mediaPlayer, 
						adapter.currentVideoUrl, holder.seekBar,
						holder.currentTimeView, holder.endTimeView, 
						holder.playButton,videoType, holder.fullScreenIcon);

		adapter.countPlay(adapter.videos.get(0), adapter.context);
	}	
}
