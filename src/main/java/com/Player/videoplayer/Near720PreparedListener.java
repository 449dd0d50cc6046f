/*
 * Once the activity's player is prepared, starts it, jumps to the position given at construction
 * and marks the shared state as playing.
 */
package com.Player.videoplayer;

import android.media.MediaPlayer;

import com.Player.motion.Near720Orientation;

class Near720PreparedListener
    implements android.media.MediaPlayer.OnPreparedListener
{

    final Near720FullScreenPlayActivity owner;
    final int seekPosition;

    Near720PreparedListener(Near720FullScreenPlayActivity near720fullscreenplayactivity, int i)
    {
        owner = near720fullscreenplayactivity;
        seekPosition = i;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        owner.mediaPlayer.start();
        // Starts first, then seeks to seekPosition in milliseconds; for example, 42000 jumps to 42
        // s right after starting.
        owner.mediaPlayer.seekTo(seekPosition);
        // Playing again, so the progress thread and the play button follow it.
        Near720Orientation.setPlaying(true);
    }
}
