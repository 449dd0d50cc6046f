/*
 * Applies a follow reply for one published-video row. is_followed 1 hides the clicked follow view
 * and marks the HotUser followed, while 0 shows the view and marks the user unfollowed. The
 * adapter is then notified so getView redraws from the flag.
 */
package com.solvalio.found.hotusers;

import android.view.View;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PubUserFollowCallback implements ResultCallback
{
	final PubUserAdapter adapter;
	final View followStateView;
	final HotUser user;
	
	PubUserFollowCallback(PubUserAdapter adapter, View view, HotUser theUser)
	{
		this.adapter = adapter;
		followStateView = view;
		user = theUser;
	}
	
	@Override
    public void onSuccess(JSONArray response)
    {
    	
    }
	
	@Override
	public void onSuccess(JSONObject response)
	{
		// A missing key reads as 0; any other value changes nothing but still triggers the notify.
		if (response.optInt("is_followed") == 0)
		{
			followStateView.setVisibility(View.VISIBLE);
			user.setFollowed(0);
		} else if (response.optInt("is_followed") == 1)
		{
			followStateView.setVisibility(View.GONE);
			user.setFollowed(1);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onError(ApiError error)
	{
		
	}
}
