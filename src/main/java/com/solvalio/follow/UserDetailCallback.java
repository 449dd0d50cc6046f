/*
 * Puts a "1/user/detail" object response into the personal page adapter as its user and redraws
 * the list; array responses and errors are ignored, leaving the previous user shown.
 */
package com.solvalio.follow;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

class UserDetailCallback implements ResultCallback {
	final TabMyFollowPersonalPageActivity activity;

	UserDetailCallback(TabMyFollowPersonalPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray json) {
	}

	@Override
	public void onSuccess(JSONObject json) {
		activity.adapter.setUser(json);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(ApiError error) {

	}
}
