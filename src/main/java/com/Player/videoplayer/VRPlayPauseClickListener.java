/*
 * Toggles VRActivity's player between playing and paused from its current state and swaps the
 * button image to show the other action.
 */
package com.Player.videoplayer;

import android.view.View;

import com.solvalio.pano.R;

class VRPlayPauseClickListener
    implements android.view.View.OnClickListener
{

    final VRActivity owner;

    VRPlayPauseClickListener(VRActivity vractivity)
    {
        owner = vractivity;
    }

    @Override
    public void onClick(View view)
    {
        if(owner.mediaPlayer.isPlaying())
        {
            owner.mediaPlayer.pause();
            owner.playButton.setImageResource(R.drawable.btn_play);
        } else
        {
            owner.mediaPlayer.start();
            owner.playButton.setImageResource(R.drawable.btn_pause);
        }
    }
}
