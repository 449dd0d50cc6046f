package com.Player.videoplayer;

import android.os.Message;

import com.Player.motion.VisionOrientation;

class VideoSurfaceSmallProgressThread implements Runnable
{
    final VideoSurfaceViewSmall smallSurface;

    VideoSurfaceSmallProgressThread(VideoSurfaceViewSmall videoSurfaceViewsmall)
    {
        smallSurface = videoSurfaceViewsmall;
    }

    /**
     * Like the full-size loop, but gated only on VisionOrientation.isPlaying(), not on the player's.
     * The play button clears that flag on pause, which halts updates until playback resumes.
     * Updates every 500 ms and stops past the bar's max.
     */
    public void run()
    {
        smallSurface.enabled = true;
        while(smallSurface.enabled) {
            if(smallSurface.mediaPlayer != null && VisionOrientation.isPlaying())
            {
                int currPos = smallSurface.mediaPlayer.getCurrentPosition();
                if(currPos <= smallSurface.seekBar.getMax())
                {
                    smallSurface.seekBar.setProgress(smallSurface.mediaPlayer.getCurrentPosition());
                    Message message = smallSurface.handler.obtainMessage(11, smallSurface.formatTime(currPos));
                    smallSurface.handler.sendMessage(message);
                } else
                {
                    smallSurface.enabled = false;
                }
            }
            try
            {
                Thread.sleep(500L);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
