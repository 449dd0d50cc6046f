/*
 * Handles the first page of nearby videos for MoreNearVideoActivity. A non-empty array replaces
 * the adapter's items, refreshes the grid, ends the pull-to-refresh as a success and starts
 * load-more for the following pages. An API error ends the refresh as a failure that shows its
 * message.
 */
package com.solvalio.found;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

/**
 * 加载回调接口实现
 */
class VideoFirstPageCallback implements ResultCallback {
    final MoreNearVideoActivity activity;

    VideoFirstPageCallback(MoreNearVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        if (jsonArray.length() > 0) {
            activity.videoAdapter.replaceItems(jsonArray);
            activity.videoAdapter.notifyDataSetChanged();
            activity.listView.setRefreshSuccess("加载成功"); //刷新成功
            activity.listView.startLoadMore();
        }
    }

    @Override
    public void onError(ApiError error) {
        activity.listView.setRefreshFail(error.getErrorMsg());
    }
}
