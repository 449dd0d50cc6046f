/*
 * Handles the reply to NearbyActivity.clearPunch and dismisses the loading dialog in every case.
 * For an object reply, signStatus takes the ok value: 1 (HAS_SIGN) hides the unsign button and
 * shows the sign button again. Any other ok value, or an error, shows a failure toast, and an
 * array reply only closes the dialog.
 */
package com.solvalio.found;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

class ClearPunchCallback implements com.solvalio.api.ResultCallback {
	final NearbyActivity activity;
	
	ClearPunchCallback(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject object) {
		activity.loadingDialog.dismiss();
		activity.signStatus = object.optInt("ok");
		if(activity.signStatus == NearbyActivity.HAS_SIGN) {
			Toast.makeText(activity, "清除签到成功", Toast.LENGTH_LONG).show();
			activity.unsignButton.setVisibility(View.INVISIBLE);
			activity.signButton.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(activity, "清除签到失败，请重试", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSuccess(JSONArray array) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(com.solvalio.api.ApiError error) {
		Toast.makeText(activity, "清除签到失败，请重试哦", Toast.LENGTH_LONG).show();
		activity.loadingDialog.dismiss();
	}

}
