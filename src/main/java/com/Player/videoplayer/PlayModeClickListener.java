/*
 * Toggles the shared auto-orientation flag in Near720Orientation and relabels FullVideoDialog's
 * modeButton from the new state, as onCreate does.
 */
package com.Player.videoplayer;

import android.view.View;

import com.Player.motion.Near720Orientation;

class PlayModeClickListener
    implements android.view.View.OnClickListener
{

    final FullVideoDialog owner;

    PlayModeClickListener(FullVideoDialog fullvideodialog)
    {
        owner = fullvideodialog;
    }

    @Override
    public void onClick(View view)
    {
        Near720Orientation.toggleEnabled();
        if(Near720Orientation.isEnabled())
            owner.modeButton.setText("手动");
        else
            owner.modeButton.setText("自动");
    }
}
