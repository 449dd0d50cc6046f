/*
 * Handles the sign-in reply from NearbyActivity.punch and dismisses the loading dialog in every
 * case. For an object reply, signStatus takes the ok value. A value of 1 (HAS_SIGN) shows a
 * success toast and swaps the sign button for the unsign button. Other values show a failure
 * toast, and errors show nothing.
 */
package com.solvalio.found;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

class PunchCallback implements com.solvalio.api.ResultCallback {
	final NearbyActivity activity;
	
	PunchCallback(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject object) {
		activity.loadingDialog.dismiss();
		activity.signStatus = object.optInt("ok");
		if(activity.signStatus == NearbyActivity.HAS_SIGN) {
			Toast.makeText(activity, "签到成功", Toast.LENGTH_LONG).show();
			activity.signButton.setVisibility(View.INVISIBLE);
			activity.unsignButton.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(activity, "签到失败，请重试", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSuccess(JSONArray array) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(com.solvalio.api.ApiError error) {
		activity.loadingDialog.dismiss();
	}

}
