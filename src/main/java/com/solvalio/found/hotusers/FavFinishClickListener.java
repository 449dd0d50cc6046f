/*
 * Closes the UserFavVideoHotActivity it holds when the bound view is clicked, by calling finish on
 * it.
 */
package com.solvalio.found.hotusers;

import android.view.View;

class FavFinishClickListener implements View.OnClickListener
{
	final UserFavVideoHotActivity activity;
	
    FavFinishClickListener(UserFavVideoHotActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
    	activity.finish();
    }
}
