/*
 * Stores every fix's coordinates in NearbyActivity, even when the fix has no address. Only fixes
 * with an address dismiss the dialog, show the address and possibly reload nearby content.
 */
package com.solvalio.found;

import com.baidu.location.BDLocation;

public class LocationUpdateListener implements com.baidu.location.BDLocationListener {

	final NearbyActivity activity;

	public LocationUpdateListener(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.latitude = (float) location.getLatitude();
		activity.longitude = (float) location.getLongitude();
		String addr = location.getAddrStr();
		if (addr != null) {
			activity.loadingDialog.dismiss();
			activity.locationView.setText(addr);
			// A reload needs a move of more than 0.01 degrees on either axis. The last values
			// start at 720, so the first fix with an address always reloads; 31.230 after 31.225
			// differs by only 0.005 and does not.
			if(Math.abs(activity.latitude-activity.lastLatitude) > 0.01 || Math.abs(activity.longitude - activity.lastLongitude) > 0.01) {
				activity.loadNearbyVideos();
				activity.loadNearbyUsers();
				activity.lastLatitude = activity.latitude;
				activity.lastLongitude = activity.longitude;
			}
		}
	}
}
