/*
 * Runs as the full-size view's progress loop. Every 500 ms, while enabled stays true, it copies
 * the static player's position to the seek bar and posts the formatted time to the view's handler
 * as a what-0 message. It updates only while Near720Orientation and the player both report
 * playing.
 */
package com.Player.videoplayer;

import android.os.Message;
import android.util.Log;

import com.Player.motion.Near720Orientation;

class VideoSurfaceProgressThread implements Runnable
{
    final VideoSurfaceView videoSurface;

    VideoSurfaceProgressThread(VideoSurfaceView videoSurfaceview)
    {
        videoSurface = videoSurfaceview;
    }

    public void run()
    {
        // Set here, so clearing enabled before the thread starts does not stop it.
        videoSurface.enabled = true;
        Log.d("--curPosThread--","flag="+videoSurface.enabled+",mMediaPlayer.hashCode="+VideoSurfaceView.mediaPlayer.hashCode());
        while(videoSurface.enabled) {
            if(VideoSurfaceView.mediaPlayer != null && Near720Orientation.isPlaying() && VideoSurfaceView.mediaPlayer.isPlaying())
            {
                int i = VideoSurfaceView.mediaPlayer.getCurrentPosition();
                // Passing the bar's max ends the loop; for example, a max of 60000 with position
                // 60500 stops it.
                if(i <= videoSurface.seekBar.getMax())
                {
                    videoSurface.seekBar.setProgress(VideoSurfaceView.mediaPlayer.getCurrentPosition());
                    Message message = videoSurface.handler.obtainMessage(0, videoSurface.formatTime(i));
                    videoSurface.handler.sendMessage(message);
                } else
                {
                    videoSurface.enabled = false;
                }
            }
            try
            {
                // Polling continues at this rate while paused; it only skips the updates.
                Thread.sleep(500L);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
