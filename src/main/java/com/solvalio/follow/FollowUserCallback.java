/*
 * Applies the server's reply to a follow toggle: it stores the new fans count on the user, sets
 * the follow state and relabels the tapped button when is_followed is 0 or 1, then redraws so the
 * header counts match.
 */
package com.solvalio.follow;

import android.view.View;
import android.widget.Button;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class FollowUserCallback implements ResultCallback {
	final FollowAdapter adapter;
	final UserDetail user;
	final View view;

	FollowUserCallback(FollowAdapter adapter, UserDetail user, View view) {
		this.adapter = adapter;
		this.user = user;
		this.view = view;
	}

	@Override
	public void onSuccess(JSONArray response) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		user.setFansCount(response.optInt("fans_num"));
		if (response.optInt("is_followed") == 0) {
			user.setFollowState(0);
			((Button) view).setText("加关注");
		} else if (response.optInt("is_followed") == 1) {
			user.setFollowState(1);
			((Button) view).setText("取消关注");
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(ApiError error) {
	}
}
