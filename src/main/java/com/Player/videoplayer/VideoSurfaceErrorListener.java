/*
 * Handles a playback error by resetting VideoSurfaceView's static player, not the one passed in,
 * and logging the codes; returning false makes MediaPlayer call the completion listener next.
 */
package com.Player.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;

class VideoSurfaceErrorListener implements MediaPlayer.OnErrorListener
{
    final VideoSurfaceView videoSurface;

    VideoSurfaceErrorListener(VideoSurfaceView videoSurfaceview)
    {
        videoSurface = videoSurfaceview;
    }

    public boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
    	if (VideoSurfaceView.mediaPlayer != null) {
    		VideoSurfaceView.mediaPlayer.reset();
    		Log.d("--mp.setOnErrorListener--", "mp.reset()what="+what+"extra="+extra);
    	}
        return false;
    }
}
