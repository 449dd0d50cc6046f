/*
 * Applies a follow request's JSON object reply to the user's item and redraws the list, so the
 * follow icon reflects it. Array replies and errors change nothing.
 */
package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class UserFavHotFollowCallback implements ResultCallback
{
    final UserFavHotUserAdapter adapter;
    final HotUser item;

    UserFavHotFollowCallback(UserFavHotUserAdapter adapter, HotUser item)
    {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
    public void onSuccess(JSONObject result)
    {
		item.setFansNum(result.optInt("fans_num"));

		// Only 0 or 1 updates the flag, and a missing key reads as 0.
		if (result.optInt("is_followed") == 0)
		{
			item.setFollowed(0);
		}
		else if (result.optInt("is_followed") == 1)
		{
			item.setFollowed(1);
		}

		adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(JSONArray result)
    {

    }

    @Override
    public void onError(ApiError error)
    {


    }
}
