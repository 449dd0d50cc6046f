/*
 * Handles the nearby-users reply for NearbyActivity. An array reply is kept in nearbyUsers and
 * shown through a newly built NearUserAdapter that replaces the list's previous adapter. An object
 * reply or an error only dismisses the loading dialog.
 */
package com.solvalio.found;

import org.json.JSONArray;
import org.json.JSONObject;

class NearbyUserCallback implements com.solvalio.api.ResultCallback {
	
	final NearbyActivity activity;	
	
	NearbyUserCallback(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject object) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONArray array) {
		activity.nearbyUsers = array;
		activity.loadingDialog.dismiss();
		activity.userAdapter = new NearUserAdapter(activity);
		activity.peopleListView.setAdapter(activity.userAdapter);
		activity.userAdapter.appendUsers(array);
		activity.userAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(com.solvalio.api.ApiError error) {
		activity.loadingDialog.dismiss();
	}

}
