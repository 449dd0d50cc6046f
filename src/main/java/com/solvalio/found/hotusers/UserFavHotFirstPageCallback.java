package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the first-page response. Only a JSON array changes the list; object results are
 * ignored, and an error ends the refresh as failed.
 */
class UserFavHotFirstPageCallback implements ResultCallback
{
    final UserFavVideoHotActivity activity;

    UserFavHotFirstPageCallback(UserFavVideoHotActivity activity)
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
		// An empty array leaves the current rows and the list state untouched.
		if (result.length() > 0)
		{
			activity.adapter.setItems(result);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setRefreshSuccess("加载成功");
			activity.listView.startLoadMore();
		}
	}

    @Override
    public void onError(ApiError error)
    {
		activity.listView.setRefreshFail(error.getErrorMsg());
    }
}
