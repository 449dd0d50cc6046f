package com.solvalio.found.hotusers;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends a further page. Object results are ignored; an error steps the page back, so the next
 * load-more asks for it again.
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
		// An empty page adds nothing and stops the load-more.
		if (result.length() > 0)
		{
			activity.adapter.addItems(result);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setLoadMoreSuccess();
		} else
		{
			activity.listView.stopLoadMore();
		}
	}

    @Override
    public void onError(ApiError error)
    {
		activity.pageNum--;
		activity.listView.setLoadMoreSuccess();
    }
}
