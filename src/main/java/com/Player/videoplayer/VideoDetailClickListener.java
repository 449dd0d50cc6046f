/*
 * Opens VideoDetailActivity for the tapped list item, passing its video id as the currentVideID
 * extra.
 */
package com.Player.videoplayer;

import android.content.Intent;
import android.view.View;

import com.solvalio.home.VideoDetailActivity;

class VideoDetailClickListener implements View.OnClickListener {
    final VideoAdapter owner;
    final VideoInfo video;

    VideoDetailClickListener(VideoAdapter adapter, VideoInfo videoinfo)
    {
        owner = adapter;
        video = videoinfo;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(owner.context, VideoDetailActivity.class);
        intent.putExtra("currentVideID", video.getVideoId());
        owner.context.startActivity(intent);
    }
}
