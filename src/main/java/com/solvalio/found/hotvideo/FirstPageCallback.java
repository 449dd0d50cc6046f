/*
 * Handles the reply to a first-page request: a non-empty array replaces the list items, marks the
 * refresh successful and reopens load-more, an error shows its message as a failed refresh, and an
 * object reply is ignored.
 */
package com.solvalio.found.hotvideo;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

class FirstPageCallback implements ResultCallback {

	final VideoAllTypeHotActivity activity;

	FirstPageCallback(final VideoAllTypeHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray result) {
		if (result.length() > 0) {
			activity.adapter.replaceItems(result);
			activity.adapter.notifyDataSetChanged();

			activity.listView.setRefreshSuccess("加载成功");
			activity.listView.startLoadMore();
		}
	}

	@Override
	public void onSuccess(JSONObject result) {

	}

	@Override
	public void onError(ApiError error) {
		activity.listView.setRefreshFail(error.getErrorMsg());
	}

}
