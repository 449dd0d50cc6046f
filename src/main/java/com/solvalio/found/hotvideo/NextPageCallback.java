/*
 * Handles the reply to a next-page request: a non-empty array is appended and load-more stays
 * open, while an empty array means there are no more pages, so load-more stops. Object replies are
 * ignored, and an error steps the page counter back.
 */
package com.solvalio.found.hotvideo;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

class NextPageCallback implements ResultCallback {

	final VideoAllTypeHotActivity activity;

	NextPageCallback(final VideoAllTypeHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray result) {
		if (result.length() > 0) {
			activity.adapter.addItems(result);
			activity.adapter.notifyDataSetChanged();
			activity.listView.startLoadMore();
		} else {
			activity.listView.stopLoadMore();
		}
	}

	@Override
	public void onSuccess(JSONObject result) {

	}

	@Override
	public void onError(ApiError error) {
		// The failed page is asked for again at the next load-more.
		activity.page--;
		activity.listView.setLoadMoreSuccess();
	}
}
