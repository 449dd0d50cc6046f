/*
 * Opens VideoDetailActivity for the video at the position given when the listener was built. It
 * first records that video's id in the adapter's currentVideoId, then sends it under the extra key
 * "currentVideID", which the receiver must read with that exact spelling.
 */
package com.solvalio.found;

import android.content.Intent;
import android.view.View;

import com.solvalio.home.VideoDetailActivity;

class VideoClickListener implements android.view.View.OnClickListener {
    final VideoGridAdapter adapter;
    final int position;
    VideoClickListener(VideoGridAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
		//点击缩略图，播放此视频
		adapter.currentVideoId = adapter.getVideo(position).getVideoId();
		Intent intent = new Intent(adapter.context,VideoDetailActivity.class);
		intent.putExtra("currentVideID", adapter.currentVideoId);
		adapter.context.startActivity(intent);
    }
}
