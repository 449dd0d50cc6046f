/*
 * Receives the reply to a follow request and copies its is_followed flag into the held HotUser. It
 * then asks the adapter to redraw so the row's follow state reflects the change.
 */
package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class FollowCallback implements ResultCallback{
	final HotUser user;
	final UserNewPubUserAdapter adapter;
	FollowCallback(UserNewPubUserAdapter adapter, HotUser user){
		this.adapter = adapter;
 		this.user = user;
	}
	
	@Override
	public void onSuccess(JSONArray response) {
		
	}
	@Override
	public void onSuccess(JSONObject response) {
        // optInt yields 0 for a missing flag. Any value other than 0 or 1 leaves the user as it
        // was, but the list is still redrawn.
        if (response.optInt("is_followed") == 0) {
			user.setFollowed(0);
		} else if (response.optInt("is_followed") == 1) {
			user.setFollowed(1);
		}
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onError(ApiError error) {
		
	}
}
