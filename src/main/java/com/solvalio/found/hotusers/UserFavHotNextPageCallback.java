package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends a further page. Object results and errors are ignored.
 */
class UserFavHotNextPageCallback implements ResultCallback
{
    final UserFavVideoHotActivity activity;

    UserFavHotNextPageCallback(UserFavVideoHotActivity activity)
    {
		this.activity = activity;
	}

	@Override
    public void onSuccess(JSONObject result)
    {

    }

    @Override
    public void onSuccess(JSONArray result)
    {
		// An empty page adds nothing and skips both list calls below.
		if (result.length() > 0)
		{
			activity.adapter.addItems(result);
			activity.adapter.notifyDataSetChanged();
			activity.listView.k();
		}
	}

    @Override
    public void onError(ApiError error)
    {

    }
}
