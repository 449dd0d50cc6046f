/*
 * Handles the nearby-videos reply. An array fills a newly created VideoGridAdapter that replaces
 * the grid's adapter, and every reply, including object replies and errors, dismisses the loading
 * dialog.
 */
package com.solvalio.found;

import org.json.JSONArray;
import org.json.JSONObject;

class NearbyVideoCallback implements com.solvalio.api.ResultCallback {
	final NearbyActivity activity;
	
	NearbyVideoCallback(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject object) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONArray array) {
		activity.loadingDialog.dismiss();
		activity.videoAdapter = new VideoGridAdapter(activity);
		activity.videoAdapter.appendVideos(array);
		activity.videoGridView.setAdapter(activity.videoAdapter);
	}

	@Override
	public void onError(com.solvalio.api.ApiError error) {
		activity.loadingDialog.dismiss();
	}

}
