/*
 * Finishes the held UserPlayedVideoHotActivity on any click; that activity attaches it to its
 * title-bar back view.
 */
package com.solvalio.found.hotusers;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	final UserPlayedVideoHotActivity activity;

	FinishClickListener(UserPlayedVideoHotActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
