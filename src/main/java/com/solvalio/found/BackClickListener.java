/*
 * Closes the MoreNearUsersActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.solvalio.found;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener{

	final MoreNearUsersActivity activity;
	BackClickListener(MoreNearUsersActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
