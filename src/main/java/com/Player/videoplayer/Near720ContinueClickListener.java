/*
 * Closes only the non-wifi warning alert of Near720FullScreenPlayActivity, so the activity stays
 * open and playback can continue.
 */
package com.Player.videoplayer;

import android.content.DialogInterface;

class Near720ContinueClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Near720FullScreenPlayActivity owner;

    Near720ContinueClickListener(Near720FullScreenPlayActivity near720fullscreenplayactivity)
    {
        owner = near720fullscreenplayactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
