/*
 * Closes only the non-wifi warning alert that FullVideoDialog shows, so the full-screen dialog and
 * its player stay open.
 */
package com.Player.videoplayer;

import android.content.DialogInterface;

class ContinuePlayClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final FullVideoDialog owner;

    ContinuePlayClickListener(FullVideoDialog fullvideodialog)
    {
        owner = fullvideodialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
