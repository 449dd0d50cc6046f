/*
 * Closes the hot-video screen when the view it is attached to, the back button, is clicked.
 */
package com.solvalio.found.hotvideo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final VideoAllTypeHotActivity activity;

	FinishClickListener(final VideoAllTypeHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
