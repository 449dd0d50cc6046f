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
     * Resets this view's player to idle. Returning false makes
     * MediaPlayer also call the completion listener, which restarts playback.
     */
    public boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
    	if (smallSurface.mediaPlayer != null) {
    		smallSurface.mediaPlayer.reset();
    		Log.d("--mp.setOnErrorListener--", "mp.reset()what="+what+"extra="+extra);
    	}
        return false;
    }
}
