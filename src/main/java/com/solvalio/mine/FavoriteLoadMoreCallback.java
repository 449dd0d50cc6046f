/*
 * Handles the reply to a request for the next page of favorite records. A non-empty array is
 * parsed, appended to the activity's adapter, redrawn, and the list is told that load-more
 * succeeded. An empty array stops further load-more. Object replies and errors change nothing.
 */
package com.solvalio.mine;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载下页收藏记录回调
 * 
 *
 */
class FavoriteLoadMoreCallback implements ResultCallback {

    final MineFavoriteRecordActivity activity;

    FavoriteLoadMoreCallback(MineFavoriteRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray response) {
        if (response.length() > 0) {
            this.activity.adapter.appendItems(response);
            this.activity.adapter.notifyDataSetChanged();

            this.activity.listView.setLoadMoreSuccess();
        } else {
            this.activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {}

    @Override
    public void onError(ApiError error) {}

}
