/*
 * Writes the is_followed value of a follow reply into one HotUser and notifies PlayedUserAdapter,
 * whose getView then hides or shows the row's follow button from that flag.
 */
package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayedFollowCallback implements ResultCallback
{
	final PlayedUserAdapter adapter;
	final HotUser user;
	
	PlayedFollowCallback(PlayedUserAdapter adapter, HotUser theUser)
	{
		this.adapter = adapter;
		user = theUser;
	}

	@Override
	public void onSuccess(JSONArray response)
	{
		
	}
	
	@Override
	public void onSuccess(JSONObject response)
	{
		// A missing key reads as 0; values other than 0 and 1 keep the old flag.
		if (response.optInt("is_followed") == 0)
		{
			// is_followed 0表示未关注
			user.setFollowed(0);
		} else if (response.optInt("is_followed") == 1)
		{
			// is_followed 1表示已关注
			user.setFollowed(1);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onError(ApiError error)
	{
		
	}
}
