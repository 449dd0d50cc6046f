/*
 * Closes the scan screen when the cancel button it is attached to is clicked.
 */
package com.solvalio.found;

import android.view.View;

class CaptureCancelListener implements View.OnClickListener {
		
	final CaptureActivity activity;
	
	CaptureCancelListener(CaptureActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
