/*
 * Closes the given activity by calling finish on it when the view this listener is attached to is
 * clicked.
 */
package com.solvalio.found.hotusers;

import android.view.View;

class UserNewPubFinishClickListener implements View.OnClickListener
{
    final UserNewPubVideoHotActivity activity;

    UserNewPubFinishClickListener(UserNewPubVideoHotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
