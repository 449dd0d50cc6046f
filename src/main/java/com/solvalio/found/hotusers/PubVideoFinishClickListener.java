/*
 * Closes the UserPubVideoHotActivity it holds when the bound view is clicked, by calling finish on
 * it.
 */
package com.solvalio.found.hotusers;

import android.view.View;

class PubVideoFinishClickListener implements View.OnClickListener
{
	final UserPubVideoHotActivity activity;
	
    PubVideoFinishClickListener(UserPubVideoHotActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
    	activity.finish();
    }
}
