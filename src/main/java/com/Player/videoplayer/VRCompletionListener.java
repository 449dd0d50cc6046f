/*
 * Restarts VRActivity's player whenever playback completes, so the VR video loops.
 */
package com.Player.videoplayer;

import android.media.MediaPlayer;

class VRCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    final VRActivity owner;

    VRCompletionListener(VRActivity vractivity)
    {
        owner = vractivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        owner.mediaPlayer.start();
    }
}
