/*
 * Toggles the small player between pause and play, keeping the stop point through ImageUtils under
 * the data path. Pausing saves the position, clears VisionOrientation's flag, which halts the
 * small progress updates, and relabels the button. Resuming seeks to the saved point before
 * starting and sets the flag again.
 */
package com.Player.videoplayer;

import android.util.Log;
import android.view.View;

import com.a.ImageUtils;
import com.Player.motion.VisionOrientation;

class VideoSurfaceSmallPlayClickListener implements android.view.View.OnClickListener
{
    final VideoSurfaceViewSmall smallSurface;

    VideoSurfaceSmallPlayClickListener(VideoSurfaceViewSmall videoSurfaceViewsmall)
    {
        smallSurface = videoSurfaceViewsmall;
    }

    public void onClick(View mediaplayer)
    {
    	/**播放暂停按钮**/
        if(smallSurface.mediaPlayer.isPlaying())
        {
            smallSurface.mediaPlayer.pause();
            // Read after pause so the saved value is where playback stopped.
            int currentPosition=smallSurface.mediaPlayer.getCurrentPosition();
            Log.d("--播放—》暂停--","保存pos="+currentPosition);
            ImageUtils.saveVideoPosition(smallSurface.context, smallSurface.dataPath, currentPosition);
            VisionOrientation.setPlaying(false);
            smallSurface.actionButton.setText("播放");
        } else
        {
            /**从之前播放的地方继续播放**/
            int curPos=ImageUtils.queryVideoPosition(smallSurface.context, smallSurface.dataPath);
            Log.d("--暂停—》播放--","seekTo到curPos="+curPos);
            smallSurface.mediaPlayer.seekTo(curPos);
            smallSurface.mediaPlayer.start();
            VisionOrientation.setPlaying(true);
            smallSurface.actionButton.setText("暂停");
        }
    }
}
