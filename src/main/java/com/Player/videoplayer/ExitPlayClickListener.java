/*
 * Handles the exit choice of FullVideoDialog's non-wifi warning by closing the alert and then the
 * owning dialog.
 */
package com.Player.videoplayer;

import android.content.DialogInterface;

class ExitPlayClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final FullVideoDialog owner;

    ExitPlayClickListener(FullVideoDialog fullvideodialog)
    {
        owner = fullvideodialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        // The owner's dismiss saves the playback position, releases the player and unregisters the
        // sensors.
        owner.dismiss();
    }
}
