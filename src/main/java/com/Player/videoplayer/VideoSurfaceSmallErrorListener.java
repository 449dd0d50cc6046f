package com.Player.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;

class VideoSurfaceSmallErrorListener implements MediaPlayer.OnErrorListener
{
    final VideoSurfaceViewSmall smallSurface;

    VideoSurfaceSmallErrorListener(VideoSurfaceViewSmall videoSurfaceViewsmall)
    {
        smallSurface = videoSurfaceViewsmall;
    }

    /**
     * Resets the shared static player, not the instance passed in, to idle. Returning false makes
     * MediaPlayer also call the completion listener, which restarts playback.
     */
    public boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
    	if (VideoSurfaceViewSmall.mediaPlayer != null) {
    		VideoSurfaceViewSmall.mediaPlayer.reset();
    		Log.d("--mp.setOnErrorListener--", "mp.reset()what="+what+"extra="+extra);
    	}
        return false;
    }
}
