/*
 * Handles the user-info request result: a JSON object is parsed into the activity's profile, the
 * avatar URL is saved to the session, and the mine menu adapter is given the profile and redrawn.
 * Array results and errors are ignored, so the previous profile stays in place.
 */
package com.solvalio.home;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;
import com.solvalio.login.UserSession;
import com.solvalio.mine.UserInfoParser;

class UserInfoLoadCallback implements ResultCallback {
	final HomeSquareGridActivity activity;

	UserInfoLoadCallback(HomeSquareGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {
		if (jsonObj != null) {
			activity.userProfile = UserInfoParser.parse(jsonObj);

			UserSession.getInstance().saveAvatar(activity.getApplicationContext(), activity.userProfile.getAvatarUrl());

			activity.mineAdapter.setUserInfo(activity.userProfile);
			activity.mineAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(JSONArray jsonArr) {
	}

	@Override
	public void onError(ApiError error) {
	}
}
