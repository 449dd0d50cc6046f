/*
 * Ends a pull-to-refresh of the follow list in HomeSquareGridActivity: a non-empty array replaces
 * the adapter's items, while an error or an empty array ends the refresh as failed; object results
 * are ignored.
 */
package com.solvalio.home;

import android.widget.Toast;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class FollowReplaceCallback implements ResultCallback {
	final HomeSquareGridActivity activity;
	
	FollowReplaceCallback(HomeSquareGridActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject obj) {
		
	}
	@Override
	public void onSuccess(JSONArray array) {
		// An empty result keeps the current items, shows the toast and ends the refresh as failed.
		if (array.length() > 0) {
			activity.videoAdapter.replaceItems(array);
			activity.videoAdapter.notifyDataSetChanged();
			activity.followListView.setRefreshSuccess("加载成功");
			// Load-more is restarted only after a page has replaced the items.
			activity.followListView.startLoadMore();
		} else {
			Toast.makeText(activity.getApplicationContext(), "先关注视频发布人哦", Toast.LENGTH_LONG).show();
			activity.followListView.setRefreshFail("暂无数据");
		}
	}
	@Override
	public void onError(ApiError e) {
		activity.followListView.setRefreshFail(e.getErrorMsg());
	}
}
