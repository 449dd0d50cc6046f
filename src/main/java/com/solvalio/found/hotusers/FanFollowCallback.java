/*
 * Writes a follow reply into one HotUser, taking the fans count from fans_num and the flag from
 * is_followed, then notifies the adapter so the rows redraw.
 */
package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class FanFollowCallback implements ResultCallback
{
	final HotUserAdapter adapter;
	final HotUser user;
	
	FanFollowCallback(HotUserAdapter adapter, HotUser theUser)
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
		user.setFansNum(response.optInt("fans_num"));
		// A missing is_followed reads as 0 (unfollowed); values other than 0 and 1 keep the old
		// flag.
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
