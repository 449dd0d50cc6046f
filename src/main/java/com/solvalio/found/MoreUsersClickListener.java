/*
 * Opens MoreNearUsersActivity with NearbyActivity's current coordinates as the float extras lat
 * and lon. Before the first location fix these are still the 720 sentinel.
 */
package com.solvalio.found;

import android.content.Intent;
import android.view.View;

class MoreUsersClickListener implements View.OnClickListener {
	
	final NearbyActivity activity;
	
	MoreUsersClickListener(NearbyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MoreNearUsersActivity.class);
		intent.putExtra("lat", activity.latitude);
		intent.putExtra("lon", activity.longitude);
		activity.startActivity(intent);
	}
	
}
