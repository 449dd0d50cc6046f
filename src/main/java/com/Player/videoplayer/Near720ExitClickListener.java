/*
 * Handles the exit choice of Near720FullScreenPlayActivity's warning alert by closing the alert
 * and then finishing the activity.
 */
package com.Player.videoplayer;

import android.content.DialogInterface;

class Near720ExitClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Near720FullScreenPlayActivity owner;

    Near720ExitClickListener(Near720FullScreenPlayActivity near720fullscreenplayactivity)
    {
        owner = near720fullscreenplayactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        owner.finish();
    }
}
