/*
 * Closes the UserfanHotActivity it holds when the bound view is clicked, by calling finish on it.
 */
package com.solvalio.found.hotusers;

import android.view.View;

class FanFinishClickListener implements View.OnClickListener
{
	final UserfanHotActivity activity;
	
    FanFinishClickListener(UserfanHotActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
    	activity.finish();
    }
}
