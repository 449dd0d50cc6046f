/*
 * Toggles the shared auto-orientation flag in Near720Orientation and relabels the activity's
 * autoOrHandButton to match. The rule is the same one PlayModeClickListener applies for
 * FullVideoDialog.
 */
package com.Player.videoplayer;

import android.view.View;

import com.Player.motion.Near720Orientation;

class Near720PlayModeClickListener
    implements android.view.View.OnClickListener
{

    final Near720FullScreenPlayActivity owner;

    Near720PlayModeClickListener(Near720FullScreenPlayActivity near720fullscreenplayactivity)
    {
        owner = near720fullscreenplayactivity;
    }

    @Override
    public void onClick(View view)
    {
        Near720Orientation.toggleEnabled();
        if(Near720Orientation.isEnabled())
            owner.autoOrHandButton.setText("手动");
        else
            owner.autoOrHandButton.setText("自动");
    }
}
